// Stand-in for a renamed Play services internal (a SortKey comparator); only what the bundled fragments call.
package unnamed;

public interface KeyComparator {
    int compare(SortKey first, SortKey second);
}
