/*
 * Holds the incident entries found in the vault, plus two flags that mark an index that is partial
 * or inconsistent.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.regex.Pattern;

/**
 * In-memory index of the incidents found in the audit vault, keyed by incident id in insertion
 * order (AuditVault keeps at most 128 and evicts the oldest). truncated is set when an incident
 * is first seen past revision 1 or an entry was evicted; conflict when a revision does not chain.
 */
public final class IncidentIndex {
    /**
     * matches() below requires the whole string to fit, so "inc-01" passes while "a b", the empty
     * string or 129 characters fail.
     */
    private static final Pattern TOKEN = Pattern.compile("[A-Za-z0-9_.:-]{1,128}");
    public final LinkedHashMap byId = new LinkedHashMap();
    public boolean truncated;
    public boolean conflict;

    // Incident ids and hashes are plain tokens: letters, digits and _ . : -, 1 to 128 characters.
    public static boolean isValid(String value) {
        // null is rejected before matching, so callers need no null check of their own.
        return value != null && TOKEN.matcher(value).matches();
    }
}
