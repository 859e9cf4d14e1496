/*
 * Connects an Android activity to a managed peer through the mono.android runtime. The class is
 * registered once when it loads, and each instance is activated with its own managed peer. Each of
 * the four overridden callbacks passes its arguments unchanged to a native method that the runtime
 * binds to a managed handler, so the activity's behaviour is decided on the managed side.
 */
package app.ui;

public class DetailActivity extends app.ui.BaseActivity
	implements
		mono.android.IGCUserPeer
{
	/**
	 * Each newline-ended entry reads name:JNI signature:handler, so (ILandroid/view/KeyEvent;)Z
	 * means an int and a KeyEvent returning a boolean; each entry must match a native declaration
	 * below.
	 */
	public static final String __md_methods = "n_onCreate:(Landroid/os/Bundle;)V:GetOnCreate_Landroid_os_Bundle_Handler\nn_onDestroy:()V:GetOnDestroyHandler\nn_onKeyDown:(ILandroid/view/KeyEvent;)Z:GetOnKeyDown_ILandroid_view_KeyEvent_Handler\nn_onActivityResult:(IILandroid/content/Intent;)V:GetOnActivityResult_IILandroid_content_Intent_Handler\n";

static {
	mono.android.Runtime.register ("b3j, itransfer", DetailActivity.class, __md_methods);
}

public DetailActivity ()
{
	super ();
	// Only the exact class activates here, so a subclass constructor can activate its own peer
	// without creating a second one.
	if (getClass () == DetailActivity.class) {
		mono.android.TypeManager.Activate ("b3j, itransfer", "", this, new java.lang.Object[] {  });
	}
}

@Override public void onCreate (android.os.Bundle p0)
{
	n_onCreate (p0);
}

private native void n_onCreate (android.os.Bundle p0);

@Override public void onDestroy ()
{
	n_onDestroy ();
}

private native void n_onDestroy ();

@Override public boolean onKeyDown (int p0, android.view.KeyEvent p1)
{
	return n_onKeyDown (p0, p1);
}

private native boolean n_onKeyDown (int p0, android.view.KeyEvent p1);

@Override public void onActivityResult (int p0, int p1, android.content.Intent p2)
{
	n_onActivityResult (p0, p1, p2);
}

private native void n_onActivityResult (int p0, int p1, android.content.Intent p2);

// keep the list of objects that need to have their managed side kept alive
// because of reference from the native to the managed side
private java.util.ArrayList refList;
@Override public void monodroidAddReference (java.lang.Object obj)
{
	if (refList == null) {
		refList = new java.util.ArrayList ();
	}
	refList.add (obj);
}

@Override public void monodroidClearReferences ()
{
	if (refList != null) {
		refList.clear ();
	}
}
}
