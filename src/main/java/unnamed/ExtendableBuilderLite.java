/*
 * Builder whose clone delegates to copyBuilder() and which reports the MessageLite given at
 * construction as its default instance.
 */
package unnamed;

public final class ExtendableBuilderLite extends BuilderBase implements MessageTypeProvider {
    @Override
    public final Object clone() {
        return copyBuilder();
    }

    @Override
    public final MessageLite getDefaultInstanceForType() {
        return this.defaultInstance;
    }

    public ExtendableBuilderLite(MessageLite messageLite) {
        super(messageLite);
    }
}
