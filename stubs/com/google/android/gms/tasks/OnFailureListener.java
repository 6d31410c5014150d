// Stand-in for Play services' OnFailureListener (not served on Maven Central); only what the bundled fragments call.
package com.google.android.gms.tasks;

public interface OnFailureListener {
    void onFailure(Exception e);
}
