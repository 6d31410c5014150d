// Stand-in for androidx.credentials.playservices.CredentialProviderPlayServicesImpl (not on Maven Central here); only what the fragments use.
package androidx.credentials.playservices;

public final class CredentialProviderPlayServicesImpl {
    /**
     * Companion is a plain Object here, not the library's companion type.
     */
    public static final Object Companion = new Object();
}
