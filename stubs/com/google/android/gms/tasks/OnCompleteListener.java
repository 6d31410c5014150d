// Stand-in for Play services' OnCompleteListener (not served on Maven Central); only what the bundled fragments call.
package com.google.android.gms.tasks;

public interface OnCompleteListener<TResult> {
    void onComplete(Task<TResult> task);
}
