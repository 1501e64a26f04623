/*
 * Sends a work code string as START_WORK and expects an ACK_START reply, decoded as
 * AckStartMessage.
 */
package unnamed;

public class StartWorkRequest extends BaseRequest {
    @PropertyField(index = 0)
    public String workCode;

    public StartWorkRequest(String workCode) {
        this.workCode = workCode;
    }

    @Override
    public MessageType getType() {
        return MessageType.START_WORK;
    }

    @Override
    public MessageType getAckType() {
        return MessageType.ACK_START;
    }
}
