/*
 * Lookup reply: found at index 0 decides whether onSuccess builds a CompanyInfo from the driver
 * name, phone, plate, version and token at indexes 1 to 5.
 */
package unnamed;

public class RegisterByImeiResponse {
    final RegisterByImeiRequest owner;

    @PropertyField(index = 0)
    public boolean found;

    @PropertyField(index = 1)
    public String driverName;

    @PropertyField(index = 2)
    public String driverPhone;

    @PropertyField(index = 3)
    public String plateNumber;

    @PropertyField(index = 4)
    public int version;

    @PropertyField(index = 5)
    public String token;

    public RegisterByImeiResponse(RegisterByImeiRequest owner) {
        this.owner = owner;
    }
}
