/*
 * Parcelable tag-and-value pair whose subclasses supply a normalized copy.
 */
package unnamed;

public abstract class SessionInfo extends AbstractSafeParcelable {
    public abstract String getTag();

    public abstract String getValue();

    public abstract SessionInfo normalize();
}
