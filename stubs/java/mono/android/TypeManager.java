// Stand-in for Xamarin.Android's runtime (Mono.Android), which is not part of this project:
// the real one creates the managed peer of a wrapper; here no managed side is loaded.
package mono.android;

public class TypeManager
{
	public static void Activate (String typeName, String signature, java.lang.Object instance, java.lang.Object[] parameters)
	{
	}
}
