/*
 * Value object pairing a library name with a version. The version must be non-null, and equality,
 * hashing and toString all use both fields.
 */
package unnamed;

public final class LibraryVersion {
    public final String libraryName;
    public final String version;

    public LibraryVersion(String libraryName, String version) {
        this.libraryName = libraryName;
        // A null version goes to Exceptions.raiseNullPointer, and throw null raises a
        // NullPointerException if that call returns. libraryName is not checked, so a null name
        // makes equals and hashCode throw.
        if (version != null) {
            this.version = version;
            return;
        }
        Exceptions.raiseNullPointer("Null version");
        throw null;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof LibraryVersion)) {
            return false;
        }
        LibraryVersion libraryVersion = (LibraryVersion) obj;
        if (!this.libraryName.equals(libraryVersion.libraryName) || !this.version.equals(libraryVersion.version)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Name hash XOR 1000003, multiplied by 1000003, then XOR the version hash; the
        // multiplication wraps on int overflow.
        return ((this.libraryName.hashCode() ^ 1000003) * 1000003) ^ this.version.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("LibraryVersion{libraryName=");
        sb.append(this.libraryName);
        sb.append(", version=");
        // Produces, for example, LibraryVersion{libraryName=a, version=b}.
        return ConstantUtils.appendTwo(sb, this.version, "}");
    }
}
