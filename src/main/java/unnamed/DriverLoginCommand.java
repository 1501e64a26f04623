/*
 * Login request of type DRIVER_LOGIN answered by ACK_LOGIN, with fourteen property fields indexed
 * 0 to 13 and no constructor, so every field starts at its Java default until the caller assigns
 * it.
 */
package unnamed;

public class DriverLoginCommand extends BaseCommand {
	@PropertyField(index = 0)
	public int id;

	@PropertyField(index = 1)
	public String name;

	@PropertyField(index = 2)
	public String phone;

	@PropertyField(index = 3)
	public String password;

	@PropertyField(index = 4)
	public String token;

	@PropertyField(index = 5)
	public String version;

	@PropertyField(index = 6)
	public boolean remember;

	@PropertyField(index = 7)
	public int level;

	@PropertyField(index = 8)
	public int code;

	@PropertyField(index = 9)
	public long time;

	/**
	 * Stored as a raw byte rather than an enum.
	 */
	@PropertyField(index = 10)
	public byte type;
	
	@PropertyField(index = 11)
	public String device;
	
	@PropertyField(index = 12)
	public String imei;
	
	@PropertyField(index = 13)
	public int flag;

	@Override
	public MessageType2 getType() {
		return MessageType2.DRIVER_LOGIN;
	}

	@Override
	public MessageType2 getAckType() {
		return MessageType2.ACK_LOGIN;
	}
}
