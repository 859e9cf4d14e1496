/*
 * Extends HomeActivity2 and sends seven lifecycle and key callbacks to native methods bound to
 * managed handlers, after registering with the mono.android runtime and activating a managed peer
 * for each instance. Android drives the order: onCreate, then onResume and onPostResume, then
 * onPause and onStop, then onDestroy. Each call passes straight through without calling the Java
 * superclass.
 */
package app.ui;

public class ReaderActivity extends app.ui.HomeActivity2
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods = "n_onCreate:(Landroid/os/Bundle;)V:GetOnCreate_Landroid_os_Bundle_Handler\nn_onPostResume:()V:GetOnPostResumeHandler\nn_onPause:()V:GetOnPauseHandler\nn_onDestroy:()V:GetOnDestroyHandler\nn_onKeyDown:(ILandroid/view/KeyEvent;)Z:GetOnKeyDown_ILandroid_view_KeyEvent_Handler\nn_onStop:()V:GetOnStopHandler\nn_onResume:()V:GetOnResumeHandler\n";

static {
	mono.android.Runtime.register ("b3y, itransfer", ReaderActivity.class, __md_methods);
}

public ReaderActivity ()
{
	super ();
	// HomeActivity2's constructor runs first but activates only for its exact class, so this check
	// is what activates the ReaderActivity peer.
	if (getClass () == ReaderActivity.class) {
		mono.android.TypeManager.Activate ("b3y, itransfer", "", this, new java.lang.Object[] {  });
	}
}

@Override public void onCreate (android.os.Bundle p0)
{
	n_onCreate (p0);
}

private native void n_onCreate (android.os.Bundle p0);

@Override public void onPostResume ()
{
	n_onPostResume ();
}

private native void n_onPostResume ();

@Override public void onPause ()
{
	n_onPause ();
}

private native void n_onPause ();

@Override public void onDestroy ()
{
	n_onDestroy ();
}

private native void n_onDestroy ();

/**
 * The returned boolean tells Android whether the key press was consumed; false lets default
 * handling run.
 */
@Override public boolean onKeyDown (int p0, android.view.KeyEvent p1)
{
	return n_onKeyDown (p0, p1);
}

private native boolean n_onKeyDown (int p0, android.view.KeyEvent p1);

@Override public void onStop ()
{
	n_onStop ();
}

private native void n_onStop ();

@Override public void onResume ()
{
	n_onResume ();
}

private native void n_onResume ();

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
