/*
 * Registration data filled in by DriverRegisterRequest.sendRegistration: the token, device
 * identifiers, OS version, carrier name and app type. Each annotated field has a distinct index
 * from 0 to 7; the owner field carries no annotation.
 */
package unnamed;

public class DriverRegisterBody {
    final DriverRegisterRequest owner;

    @PropertyField(index = 0)
    public String token;

    @PropertyField(index = 1)
    public String deviceId;

    @PropertyField(index = 2)
    public String model;

    @PropertyField(index = 3)
    public String manufacturer;

    @PropertyField(index = 4)
    public String osVersion;

    @PropertyField(index = 5)
    public String operator;

    @PropertyField(index = 6)
    public String device;

    @PropertyField(index = 7)
    public byte appType;

    public DriverRegisterBody(DriverRegisterRequest owner) {
        this.owner = owner;
    }
}
