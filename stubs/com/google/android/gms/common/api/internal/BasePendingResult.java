// Stand-in for Play services' common.api.internal.BasePendingResult (not served on Maven Central); only what the bundled fragments call.
package com.google.android.gms.common.api.internal;

import com.google.android.gms.common.api.Status;

import unnamed.ApiResult;

public abstract class BasePendingResult {
    /**
     * The client argument is ignored here, unlike Play services, which keeps it for delivering
     * results.
     */
    protected BasePendingResult(Object client) {
    }

    public abstract ApiResult createFailedResult(Status status);
}
