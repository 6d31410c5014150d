/*
 * Concrete builder over a LiteMessage: clone delegates to cloneBuilder, and the default instance
 * comes from the inherited defaultInstance field.
 */
package unnamed;

public final class GeneratedMessageBuilder extends LiteMessageBuilder implements MessageTypeProvider {
    public GeneratedMessageBuilder(LiteMessage message) {
        super(message);
    }

    @Override
    public final Object clone() {
        return cloneBuilder();
    }

    @Override
    public final LiteMessage getDefaultInstanceForType() {
        return defaultInstance;
    }
}
