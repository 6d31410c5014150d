// Stand-in for Play services' BaseGmsClient connection callback message (renamed library internal); only what the bundled fragments call.
package unnamed;

public final class ServiceCallback {
    public final com.google.android.gms.common.internal.a client;
    public final int status;
    public final Object extras;

    public ServiceCallback(com.google.android.gms.common.internal.a client, int status, Object extras) {
        this.client = client;
        this.status = status;
        this.extras = extras;
    }
}
