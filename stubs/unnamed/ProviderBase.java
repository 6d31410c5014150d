// Stand-in for a base interface of androidx.credentials provider holders (renamed library internal); only what ProviderHolder names.
package unnamed;

public interface ProviderBase {
}
