// Stand-in for a renamed RxAndroidBle internal (a state mapper); only what the bundled fragments call.
package unnamed;

public class UniversalStateMapper {
}
