// Stand-in for androidx.window.sidecar.SidecarDisplayFeature (device window sidecar; not on Maven Central); only what the fragments call.
package androidx.window.sidecar;

import android.graphics.Rect;

/**
 * There are no setters here: getRect always gives an empty Rect and getType always gives 0, unlike
 * the sidecar class, which has setRect and setType.
 */
public final class SidecarDisplayFeature {
    private Rect rect = new Rect();
    private int type;

    public Rect getRect() {
        return this.rect;
    }

    public int getType() {
        return this.type;
    }
}
