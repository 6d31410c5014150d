/*
 * When invoked with a RecordBuilder, puts the stored long under RecordKeys.KEY and returns null.
 */
package unnamed;

public final class PutLongAction implements RecordHandler {
    public final long value;

    public PutLongAction(long value) {
        this.value = value;
    }

    @Override
    public final Object invoke(Object builder) {
        RecordBuilder recordBuilder = (RecordBuilder) builder;

        String key = RecordKeys.KEY;
        long value = this.value;
        recordBuilder.put(key, value);

        return null;
    }
}
