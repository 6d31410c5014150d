// Stand-in for Firebase Auth's TotpSecret (renamed library internal); only what the bundled fragments call.
package unnamed;

public class SecretRecord {
    public String id;
    public int length;
    public int interval;
    public long deadline;
    public String label;
}
