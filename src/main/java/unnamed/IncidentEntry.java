/*
 * Immutable value: every field is final, so recording a newer revision means storing a new entry.
 */
package unnamed;

/**
 * The latest known revision of one incident in the audit vault's incident index: its revision
 * number, its sha256 and the incident JSON as recorded.
 */
public final class IncidentEntry {
    public final int revision;
    public final String sha256;
    public final String json;

    public IncidentEntry(int revision, String sha256, String json) {
        this.revision = revision;
        this.sha256 = sha256;
        this.json = json;
    }
}
