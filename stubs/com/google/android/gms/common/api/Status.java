// Stand-in for Play services' common.api.Status (not served on Maven Central); only what the bundled fragments call.
package com.google.android.gms.common.api;

import unnamed.ApiResult;

/**
 * Holds only a status code here, unlike Play services' Status, which also carries a message and a
 * PendingIntent.
 */
public final class Status implements ApiResult {
    /** RESULT_SUCCESS. */
    public static final Status e = new Status(0);
    /** RESULT_CANCELED. */
    public static final Status x = new Status(16);
    /** The status code. */
    public final int a;

    public Status(int statusCode) {
        this.a = statusCode;
    }

    @Override
    public Status getStatus() {
        return this;
    }
}
