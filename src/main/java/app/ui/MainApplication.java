package app.ui;

public class MainApplication extends android.app.Application
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods = "n_onCreate:()V:GetOnCreateHandler\nn_onTerminate:()V:GetOnTerminateHandler\n";

public MainApplication ()
{
	super ();
	// This runs during construction, so the context is set before Android calls onCreate on the
	// application.
	mono.MonoPackageManager.setContext (this);
}

@Override public void onCreate ()
{
	n_onCreate ();
}

private native void n_onCreate ();

@Override public void onTerminate ()
{
	// Android calls onTerminate only in emulated processes, so cleanup placed here does not run on
	// real devices.
	n_onTerminate ();
}

private native void n_onTerminate ();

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
