/*
 * Implements a view touch listener whose decision is made by a managed peer. The class registers
 * with the mono.android runtime, and the constructors activate the peer. onTouch forwards the view
 * and the MotionEvent to a native method bound to the managed handler.
 */
package app.ui;

public class TextTouchListener
	extends java.lang.Object
	implements
		mono.android.IGCUserPeer,
		android.view.View.OnTouchListener
{
	/**
	 * A fourth field names the invoker type that supplies the handler, which is needed because
	 * onTouch comes from an interface rather than from a superclass.
	 */
	public static final String __md_methods = "n_onTouch:(Landroid/view/View;Landroid/view/MotionEvent;)Z:GetOnTouch_Landroid_view_View_Landroid_view_MotionEvent_Handler:Android.Views.View/IOnTouchListenerInvoker, Mono.Android, Version=0.0.0.0, Culture=neutral, PublicKeyToken=null\n";

static {
	mono.android.Runtime.register ("b3t+a, itransfer", TextTouchListener.class, __md_methods);
}

public TextTouchListener ()
{
	super ();
	if (getClass () == TextTouchListener.class) {
		mono.android.TypeManager.Activate ("b3t+a, itransfer", "", this, new java.lang.Object[] {  });
	}
}

public TextTouchListener (android.content.Context p0, android.widget.TextView p1)
{
	super ();
	if (getClass () == TextTouchListener.class) {
		// The context and TextView reach only the managed constructor; the colon in the type
		// string separates their two parameter types.
		mono.android.TypeManager.Activate ("b3t+a, itransfer", "Android.Content.Context, Mono.Android:Android.Widget.TextView, Mono.Android", this, new java.lang.Object[] { p0, p1 });
	}
}

/**
 * Returning true tells Android the touch was consumed, so the view's own handling of that event
 * does not run.
 */
@Override public boolean onTouch (android.view.View p0, android.view.MotionEvent p1)
{
	return n_onTouch (p0, p1);
}

private native boolean n_onTouch (android.view.View p0, android.view.MotionEvent p1);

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
