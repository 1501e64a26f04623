/*
 * Lookup body: the device id at index 1 and the app type byte at index 2.
 */
package unnamed;

public class RegisterByImeiBody {
    final RegisterByImeiRequest owner;

    @PropertyField(index = 1)
    public String imei;

    @PropertyField(index = 2)
    public byte type;

    public RegisterByImeiBody(RegisterByImeiRequest owner) {
        this.owner = owner;
    }
}
