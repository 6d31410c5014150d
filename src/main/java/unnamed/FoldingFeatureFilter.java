/*
 * Predicate over sidecar display features, used as a one-argument function. The shared INSTANCE is
 * built with arity 1, and the untyped invoke casts its argument before delegating to the typed
 * overload.
 */
package unnamed;

import androidx.window.sidecar.SidecarDisplayFeature;

public final class FoldingFeatureFilter extends FunctionBase implements RecordHandler {
    public static final FoldingFeatureFilter INSTANCE = new FoldingFeatureFilter(1);

    public FoldingFeatureFilter(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object obj) {
        return invoke((SidecarDisplayFeature) obj);
    }

    // True for features of another type or with an empty bounding box.
    public final Boolean invoke(SidecarDisplayFeature sidecarDisplayFeature) {
        // For example, a type 1 feature with a 0 by 300 rect returns true, and a type 1 feature
        // with a 10 by 300 rect returns false.
        return sidecarDisplayFeature.getType() != 1
                || sidecarDisplayFeature.getRect().width() == 0
                || sidecarDisplayFeature.getRect().height() == 0;
    }
}
