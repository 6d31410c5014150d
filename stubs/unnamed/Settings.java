// Stand-in for an RxAndroidBle injected helper (CheckerLocationProvider-like, renamed library internal); only what the fragments name.
package unnamed;

public class Settings {
}
