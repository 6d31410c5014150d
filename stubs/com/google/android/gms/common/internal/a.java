// Stand-in for Play services' BaseGmsClient (shrunk name "a", not served on Maven Central); only the fields the bundled fragments read.
package com.google.android.gms.common.internal;

import android.os.Handler;

import java.util.concurrent.atomic.AtomicInteger;

import unnamed.ServiceBroker;

public abstract class a {
    /** Handler of the client's connection messages. */
    public Handler e;
    /** Lock for the connection state m. */
    public final Object f = new Object();
    /** Lock for the service broker h. */
    public final Object g = new Object();
    public ServiceBroker h;
    /** Connection state. */
    public int m;
    public boolean u;
    /** Current connection generation. */
    public final AtomicInteger w = new AtomicInteger(0);
}
