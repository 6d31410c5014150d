package unnamed;

import androidx.window.sidecar.SidecarDisplayFeature;

public final class DisplayFeatureEdgeCheck extends FunctionBase implements RecordHandler {
    public static final DisplayFeatureEdgeCheck INSTANCE = new DisplayFeatureEdgeCheck(1);

    public DisplayFeatureEdgeCheck(int i) {
        super(i);
    }

    /** True when the feature's bounds start at the left or the top edge. */
    public final Boolean touchesLeadingEdge(SidecarDisplayFeature feature) {
        return feature.getRect().left == 0 || feature.getRect().top == 0;
    }

    @Override
    public final Object invoke(Object obj) {
        return touchesLeadingEdge((SidecarDisplayFeature) obj);
    }
}
