/*
 * Backs a RecyclerView adapter with a managed peer. After registration and activation, the three
 * adapter callbacks forward to native methods, so the item count, holder creation and binding are
 * all computed on the managed side. RecyclerView asks getItemCount for the size, then calls
 * onCreateViewHolder and onBindViewHolder with positions inside that range.
 */
package app.ui;

public class ItemAdapter
	extends android.support.v7.widget.RecyclerView.Adapter
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods = "n_onBindViewHolder:(Landroid/support/v7/widget/RecyclerView$ViewHolder;I)V:GetOnBindViewHolder_Landroid_support_v7_widget_RecyclerView_ViewHolder_IHandler\nn_onCreateViewHolder:(Landroid/view/ViewGroup;I)Landroid/support/v7/widget/RecyclerView$ViewHolder;:GetOnCreateViewHolder_Landroid_view_ViewGroup_IHandler\nn_getItemCount:()I:GetGetItemCountHandler\n";

static {
	mono.android.Runtime.register ("b3p, itransfer", ItemAdapter.class, __md_methods);
}

public ItemAdapter ()
{
	super ();
	if (getClass () == ItemAdapter.class) {
		mono.android.TypeManager.Activate ("b3p, itransfer", "", this, new java.lang.Object[] {  });
	}
}

/**
 * The RecyclerView argument goes only to the managed constructor; the Java superclass is built
 * with no arguments.
 */
public ItemAdapter (android.support.v7.widget.RecyclerView p0)
{
	super ();
	if (getClass () == ItemAdapter.class) {
		// The second string lists the managed parameter types of the constructor, one for each
		// element of the argument array.
		mono.android.TypeManager.Activate ("b3p, itransfer", "Android.Support.V7.Widget.RecyclerView, Xamarin.Android.Support.v7.RecyclerView", this, new java.lang.Object[] { p0 });
	}
}

@Override public void onBindViewHolder (android.support.v7.widget.RecyclerView.ViewHolder p0, int p1)
{
	n_onBindViewHolder (p0, p1);
}

private native void n_onBindViewHolder (android.support.v7.widget.RecyclerView.ViewHolder p0, int p1);

@Override public android.support.v7.widget.RecyclerView.ViewHolder onCreateViewHolder (android.view.ViewGroup p0, int p1)
{
	return n_onCreateViewHolder (p0, p1);
}

private native android.support.v7.widget.RecyclerView.ViewHolder n_onCreateViewHolder (android.view.ViewGroup p0, int p1);

/**
 * A result of zero leaves the list empty, with no holders created or bound.
 */
@Override public int getItemCount ()
{
	return n_getItemCount ();
}

private native int n_getItemCount ();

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
