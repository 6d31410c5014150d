/*
 * Mutable builder whose build passes its four fields to Options and fills each remaining parameter
 * with null or false.
 */
package unnamed;

public final class OptionsBuilder {
    public String label;
    public String description;
    public boolean enabled;
    public boolean verbose;

    public Options build() {
        return new Options(this.enabled, this.label, this.description, this.verbose, null, null, false, null, null);
    }
}
