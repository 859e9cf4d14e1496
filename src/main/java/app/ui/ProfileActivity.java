package app.ui;

public class ProfileActivity extends app.ui.BaseActivity
	implements
		mono.android.IGCUserPeer
{
	/**
	 * This must list every native method in the class. Only onCreate is declared, so there is a
	 * single entry.
	 */
	public static final String __md_methods = "n_onCreate:(Landroid/os/Bundle;)V:GetOnCreate_Landroid_os_Bundle_Handler\n";

static {
	mono.android.Runtime.register ("b3i, itransfer", ProfileActivity.class, __md_methods);
}

public ProfileActivity ()
{
	super ();
	// Only a direct ProfileActivity instance activates here; subclasses activate themselves.
	if (getClass () == ProfileActivity.class) {
		mono.android.TypeManager.Activate ("b3i, itransfer", "", this, new java.lang.Object[] {  });
	}
}

@Override public void onCreate (android.os.Bundle p0)
{
	// The bundle passes through unchanged, null included.
	n_onCreate (p0);
}

private native void n_onCreate (android.os.Bundle p0);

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
