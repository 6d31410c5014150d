// Stand-in for the Firebase Auth plugin's TOTP secret reply (renamed library internal); only what the bundled fragments call.
package unnamed;

public final class SecretInfo {
    public final int length;
    public final int interval;
    public final long deadline;
    public final String label;
    public final String id;

    public SecretInfo(int length, int interval, long deadline, String label, String id) {
        this.length = length;
        this.interval = interval;
        this.deadline = deadline;
        this.label = label;
        this.id = id;
    }
}
