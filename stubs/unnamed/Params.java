// Stand-in for an RxAndroidBle injected helper (CheckerLocationPermission-like, renamed library internal); only what ConfigProvider names.
package unnamed;

public class Params {
}
