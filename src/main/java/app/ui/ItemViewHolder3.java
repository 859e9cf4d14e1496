package app.ui;

public class ItemViewHolder3
	extends android.support.v7.widget.RecyclerView.ViewHolder
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods = "";

static {
	// The type is registered even though it has no bound methods, so its peer can still be
	// activated.
	mono.android.Runtime.register ("b3p+a, itransfer", ItemViewHolder3.class, __md_methods);
}

public ItemViewHolder3 (android.view.View p0)
{
	// p0 becomes itemView and must not be null, because RecyclerView.ViewHolder rejects null.
	super (p0);
	if (getClass () == ItemViewHolder3.class) {
		// The type string names one parameter, matching the single array element p0.
		mono.android.TypeManager.Activate ("b3p+a, itransfer", "Android.Views.View, Mono.Android", this, new java.lang.Object[] { p0 });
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
