package app.ui;

public class BaseActivity extends android.app.Activity
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods = "";

static {
	mono.android.Runtime.register ("b3w, itransfer", BaseActivity.class, __md_methods);
}

public BaseActivity ()
{
	super ();
	if (getClass () == BaseActivity.class) {
		mono.android.TypeManager.Activate ("b3w, itransfer", "", this, new java.lang.Object[] {  });
	}
}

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
