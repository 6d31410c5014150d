// Stand-in for Play services' OnSuccessListener (not served on Maven Central); only what the bundled fragments call.
package com.google.android.gms.tasks;

public interface OnSuccessListener<TResult> {
    void onSuccess(TResult result);
}
