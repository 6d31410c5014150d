/*
 * Contract for exposing the default ProtoMessage instance of a type.
 */
package unnamed;

public interface MessageTypeProvider {
    ProtoMessage getDefaultInstanceForType();
}
