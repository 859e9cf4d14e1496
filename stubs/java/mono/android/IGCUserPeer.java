// Stand-in for Xamarin.Android's runtime (Mono.Android), which is not part of this project: the peer interface of the Java wrappers.
package mono.android;

public interface IGCUserPeer
{
	void monodroidAddReference (java.lang.Object obj);

	void monodroidClearReferences ();
}
