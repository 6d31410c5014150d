/*
 * Delegates message-info work to the first source in the array that accepts a class. Support
 * checks and creation walk the array in the same order, so when several sources accept a class,
 * the earliest one wins.
 */
package unnamed;

public final class CompositeMessageInfoSource implements MessageInfoSource {
    public MessageInfoSource[] factories;

    @Override
    public final boolean isSupported(Class clazz) {
        MessageInfoSource[] factories = this.factories;
        for (MessageInfoSource factory : factories) {
            if (factory.isSupported(clazz)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final MessageSchemaInfo createMessageInfo(Class clazz) {
        MessageInfoSource[] factories = this.factories;
        for (MessageInfoSource factory : factories) {
            if (factory.isSupported(clazz)) {
                return factory.createMessageInfo(clazz);
            }
        }
        // Reached when no source accepts the class, including when the array is empty.
        throw new UnsupportedOperationException("No factory is available for message type: " + clazz.getName());
    }
}
