// Stand-in for a renamed protobuf-lite internal (GeneratedMessageLite); only what the bundled fragments call.
package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class Registry {
    public static final Map<Class, Object> DEFAULT_INSTANCES = new ConcurrentHashMap<>();

    public static void registerDefault(Class clazz, Object defaultInstance) {
        DEFAULT_INSTANCES.put(clazz, defaultInstance);
    }

    public static void registerDefaultInstance(Class clazz, Object defaultInstance) {
        DEFAULT_INSTANCES.put(clazz, defaultInstance);
    }

    public static void register(Class clazz, Object defaultInstance) {
        DEFAULT_INSTANCES.put(clazz, defaultInstance);
    }

    public static void register(Class clazz) {
        try {
            Class.forName(clazz.getName(), true, clazz.getClassLoader());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * All three parse methods always throw; GeneratedMessageLite parses the input into a message.
     */
    public static Object parseMessage(Registry defaultInstance, ByteData data, ExtensionSet extensions) throws RetryableIoException {
        throw new RetryableIoException("Protocol message parsing is not available");
    }

    public static Object parseFrom(Registry defaultInstance, ImmutableBytes bytes, ExtensionLookup extensions) throws InvalidMessageException {
        throw new InvalidMessageException("Protocol message parsing is not available");
    }

    public static Object parsePartialFrom(Registry defaultInstance, CodedInput input, ExtensionRegistry extensions) throws RetryableIoException {
        throw new RetryableIoException("Protocol message parsing is not available");
    }

    public Object handleMethod(int method) {
        return dispatch(method);
    }

    public Object dispatch(int method) {
        return dynamicMethod(method);
    }

    /**
     * Returns null; in GeneratedMessageLite this is abstract and each message implements it.
     */
    public Object dynamicMethod(int method) {
        return null;
    }

    public Object createBuilder() {
        return handleMethod(5);
    }

    public Object newInstance() {
        return handleMethod(5);
    }
}
