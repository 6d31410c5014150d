/*
 * Plain mutable holder grouping one session's suppliers and factories. It has no behaviour, and
 * every field stays null until assigned.
 */
package unnamed;

public final class SessionState {
    public ValueSupplier deviceSupplier;
    public ValueSupplier clock;
    public ValueSupplier statusSupplier;
    public ValueSupplier callbackSupplier;
    public FlagSupplier collector;
    public DependencyLink tokenSupplier;
    public ValueSupplier nameSupplier;
    public ValueSupplier enabledSupplier;
    public ValueSupplier flagSupplier;
    public ValueSupplier timeoutSupplier;
    public ValueFactory logSupplier;
    public ValueSupplier retrySupplier;
}
