// Stand-in for a Dagger-provided RxAndroidBle dependency (renamed library internal); only what the fragments name.
package unnamed;

public class ServiceListener {
}
