// Stand-in for Xamarin.Android's runtime (Mono.Android), which is not part of this project:
// the real one binds a wrapper's n_* natives to its managed type; here no managed side is loaded.
package mono.android;

public class Runtime
{
	public static void register (String managedType, java.lang.Class type, String methods)
	{
	}
}
