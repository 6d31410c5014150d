/*
 * Merges source into target. It returns target as is when source is empty, and otherwise copies an
 * immutable target before writing, so an immutable input is never changed.
 */
package unnamed;

public final class MapMerger {
    public static ProtoMapField merge(Object paramA, Object paramB) {
        ProtoMapField target = (ProtoMapField) paramA;
        ProtoMapField source = (ProtoMapField) paramB;
        if (source.isEmpty()) {
            return target;
        }
        if (!target.isMutable) {
            target = target.mutableCopy();
        }
        target.ensureMutable();
        if (!source.isEmpty()) {
            target.putAll(source);
        }
        return target;
    }
}
