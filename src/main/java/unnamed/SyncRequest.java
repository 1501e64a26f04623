package unnamed;

/**
 * Wire order follows the ProtocolField indexes, not the field order; changing an index changes the
 * encoding the server expects.
 */
public class SyncRequest {

    @ProtocolField(index = 0)
    public int bookingType;
    @ProtocolField(index = 1)
    public int serviceType;
    @ProtocolField(index = 2)
    public int feeType;
    @ProtocolField(index = 3)
    public int tripId;
    @ProtocolField(index = 4)
    public String sessionKey;
    @ProtocolField(index = 5)
    public String token;
    @ProtocolField(index = 6)
    public int paymentType;
    @ProtocolField(index = 7)
    public String email;
    @ProtocolField(index = 8)
    public int fareType;
    @ProtocolField(index = 9)
    public int serviceOption;
    @ProtocolField(index = 10)
    public int tripType;
    @ProtocolField(index = 11)
    public int channel;
    @ProtocolField(index = 12)
    public int localVersion;
    /**
     * Only a single byte on the wire, unlike the int fields.
     */
    @ProtocolField(index = 13)
    public byte serverVersion;

}
