// Stand-in for androidx.fragment's BackStackRecord (renamed library internal); only what BackStackFilter calls.
package unnamed;

public class BackStackRecord {
    public boolean reorderingAllowed;

    public BackStackRecord getTransaction() {
        return this;
    }

    public boolean isReorderingAllowed() {
        return this.reorderingAllowed;
    }
}
