// Stand-in for Xamarin.Android's runtime (Mono.Android), which is not part of this project:
// the real one loads the managed assemblies for the application's context; here there are none.
package mono;

public class MonoPackageManager
{
	public static void setContext (android.content.Context context)
	{
	}
}
