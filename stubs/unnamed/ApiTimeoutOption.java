// Stand-in for a renamed Play services internal (an Api option holder); only what the bundled fragments call.
package unnamed;

public final class ApiTimeoutOption {
    public final int value;

    public ApiTimeoutOption(int value) {
        this.value = value;
    }
}
