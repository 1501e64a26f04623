/*
 * Request body for a driver sync, filled field by field in RetryWaitingDialog.startSync from the
 * user profile and stored version data. Each field has a distinct PropertyField index, 0 to 13 in
 * declaration order. serverVersion is a byte, so the dialog narrows the profile's value to fit.
 */
package unnamed;

public class SyncRequest {

    @PropertyField(index = 0)
    public int bookingType;
    @PropertyField(index = 1)
    public int serviceType;
    @PropertyField(index = 2)
    public int feeType;
    @PropertyField(index = 3)
    public int tripId;
    @PropertyField(index = 4)
    public String sessionKey;
    @PropertyField(index = 5)
    public String token;
    @PropertyField(index = 6)
    public int paymentType;
    @PropertyField(index = 7)
    public String email;
    @PropertyField(index = 8)
    public int fareType;
    @PropertyField(index = 9)
    public int serviceOption;
    @PropertyField(index = 10)
    public int tripType;
    @PropertyField(index = 11)
    public int channel;
    @PropertyField(index = 12)
    public int localVersion;
    @PropertyField(index = 13)
    public byte serverVersion;

}
