/*
 * Command record whose id starts at NONE (-1) until a real id is set, and whose state defaults to
 * the offline trip-status code. hasId and isOffline test those two defaults.
 */
package unnamed;

import com.peltafen.sdriver.main.common.TripStatus;

public class MobileOperationCommand {
  /**
   * Sentinel for "no id yet"; a real id therefore must never be -1, or hasId would report false.
   */
  public static final int NONE = -1;

  @PropertyField(index = 0)
  public int id = NONE;
  @PropertyField(index = 1)
  public int state;
  public String remark;
  @PropertyField(index = 2)
  public String token;
  @PropertyField(index = 3)
  public boolean enabled;
  @PropertyField(index = 4)
  public int retryCount;
  @PropertyField(index = 5)
  public int maxRetries;
  @PropertyField(index = 6)
  public int priority;
  @PropertyField(index = 7)
  public boolean active;
  @PropertyField(index = 8)
  public String message;
  @PropertyField(index = 9)
  public int sequence;
  @PropertyField(index = 10)
  public int timeout;
  @PropertyField(index = 11)
  public String region;
  @PropertyField(index = 12)
  public byte code;
  @PropertyField(index = 13)
  public int errorCode;
  @PropertyField(index = 14)
  public String extra;
  @PropertyField(index = 15)
  public int status;

  /**
   * The no-argument constructor starts in the offline state; the other constructor takes any state
   * code as given.
   */
  public MobileOperationCommand() {
    state = TripStatus.OFFLINE.getCode();
  }

  public MobileOperationCommand(int state) {
    this.state = state;
  }

  public boolean isOffline() {
    return this.state == TripStatus.OFFLINE.getCode();
  }

  public boolean hasId() {
    return this.id != NONE;
  }

}
