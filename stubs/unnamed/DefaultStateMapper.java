// Stand-in for a renamed RxAndroidBle internal (the default state mapper); only what the bundled fragments call.
package unnamed;

public class DefaultStateMapper extends UniversalStateMapper {
}
