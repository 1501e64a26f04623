/*
 * Decoded registration reply: the registered flag at index 0, then device details at indexes 1 to
 * 5, filled by the owning request's onSuccess.
 */
package unnamed;

public class DriverRegisterResponse {
    final DriverRegisterRequest owner;

    @PropertyField(index = 0)
    public boolean registered;

    @PropertyField(index = 1)
    public String deviceId;

    @PropertyField(index = 2)
    public String model;

    @PropertyField(index = 3)
    public String manufacturer;

    @PropertyField(index = 4)
    public int osVersion;

    @PropertyField(index = 5)
    public String operator;

    public DriverRegisterResponse(DriverRegisterRequest owner) {
        this.owner = owner;
    }
}
