/*
 * Hands the messages posted to an Android Handler to a managed peer. Each constructor activates
 * the peer with matching arguments. handleMessage passes each dequeued Message to a native method
 * bound to the managed handler, and this runs on the thread of the Handler's looper.
 */
package app.ui;

public class ReaderHandler extends android.os.Handler
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods = "n_handleMessage:(Landroid/os/Message;)V:GetHandleMessage_Landroid_os_Message_Handler\n";

static {
	mono.android.Runtime.register ("b3y+a, itransfer", ReaderHandler.class, __md_methods);
}

/**
 * The no-argument Handler binds to the looper of the constructing thread, so that thread must have
 * one.
 */
public ReaderHandler ()
{
	super ();
	if (getClass () == ReaderHandler.class) {
		mono.android.TypeManager.Activate ("b3y+a, itransfer", "", this, new java.lang.Object[] {  });
	}
}

public ReaderHandler (android.os.Looper p0)
{
	super (p0);
	if (getClass () == ReaderHandler.class) {
		mono.android.TypeManager.Activate ("b3y+a, itransfer", "Android.OS.Looper, Mono.Android", this, new java.lang.Object[] { p0 });
	}
}

/**
 * The activity reaches only the managed constructor, which is named by the type string that
 * ReaderActivity registers under; the Java Handler keeps no reference to it.
 */
public ReaderHandler (app.ui.ReaderActivity p0)
{
	super ();
	if (getClass () == ReaderHandler.class) {
		mono.android.TypeManager.Activate ("b3y+a, itransfer", "b3y, itransfer", this, new java.lang.Object[] { p0 });
	}
}

@Override public void handleMessage (android.os.Message p0)
{
	n_handleMessage (p0);
}

private native void n_handleMessage (android.os.Message p0);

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
