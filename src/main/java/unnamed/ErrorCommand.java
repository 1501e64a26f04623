/*
 * Alert message of type ACK_ALERT with a code and optional text; the int code is narrowed to a
 * byte, so 200 becomes -56.
 */
package unnamed;

public class ErrorCommand extends BaseCommand {
	@PropertyField
	public byte code;

	@PropertyField(index = 1)
	public String text;
	
	public ErrorCommand(int code) {
		this.code = (byte) code;
	}

	public ErrorCommand(int code, String text) {
		this.code = (byte) code;
		this.text = text;
	}

	@Override
	public MessageType2 getType() {
		return MessageType2.ACK_ALERT;
	}
}
