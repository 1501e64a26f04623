/*
 * Delegates both directions to SerializerHelper, passing this instance itself as the target or the
 * source.
 */
package unnamed;

public class BinaryMessage {

    public BinaryMessage() {
    }

    public Object deserialize(byte[] binary) {
        return SerializerHelper.deserializeInto(this, binary);
    }

    public byte[] serialize() {
        return SerializerHelper.serialize(this);
    }
}
