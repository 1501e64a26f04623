/*
 * Contact record with name, address, phone, a raw byte type and an ArticleType, indexed 0 through
 * 4.
 */
package unnamed;

public class ContactData {
	@PropertyField(index = 0)
	public String name;

	@PropertyField(index = 1)
	public String address;

	@PropertyField(index = 2)
	public byte type;

	@PropertyField(index = 3)
	public String phone;

	@PropertyField(index = 4)
	public com.peltafen.sdriver.general.ArticleType contact;
}
