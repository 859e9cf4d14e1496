/*
 * Lets a managed peer build this fragment's view. The class registers with the mono.android
 * runtime when it loads, and the constructor activates the peer. onCreateView forwards its three
 * arguments to a native method bound to the managed handler and returns the view it gets back.
 */
package app.ui;

public class HeaderFragment extends app.ui.BaseFragment
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods = "n_onCreateView:(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Landroid/os/Bundle;)Landroid/view/View;:GetOnCreateView_Landroid_view_LayoutInflater_Landroid_view_ViewGroup_Landroid_os_Bundle_Handler\n";

static {
	mono.android.Runtime.register ("b3u, itransfer", HeaderFragment.class, __md_methods);
}

public HeaderFragment ()
{
	super ();
	// Only the exact class activates here, so a subclass constructor activates its own peer and no
	// second peer is made.
	if (getClass () == HeaderFragment.class) {
		mono.android.TypeManager.Activate ("b3u, itransfer", "", this, new java.lang.Object[] {  });
	}
}

@Override public android.view.View onCreateView (android.view.LayoutInflater p0, android.view.ViewGroup p1, android.os.Bundle p2)
{
	return n_onCreateView (p0, p1, p2);
}

private native android.view.View n_onCreateView (android.view.LayoutInflater p0, android.view.ViewGroup p1, android.os.Bundle p2);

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
