// Stand-in for a Dagger-built RxAndroidBle service (renamed library internal); only what the fragments name.
package unnamed;

public class DefaultService {
}
