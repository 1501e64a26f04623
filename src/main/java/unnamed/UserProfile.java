/*
 * Holds a user's profile, session and status data. updateFrom fills many fields from a TripDetail.
 * showAvatar shows the avatar from a cached bitmap, a default icon, or an image loaded from
 * avatarUrl that AvatarImageListener then caches. The state field is a bit set read and changed
 * through BitUtils using the STATE_BIT constants. setVersionServer also passes the version to
 * VersionStore.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.peltafen.widget.image.RoundedImageView;

public class UserProfile {
   /**
    * Single bits that can be combined in state. For example, STATE_BIT_1 | STATE_BIT_8 gives 9.
    */
   public static final int STATE_BIT_1 = 1;
   public static final int STATE_BIT_2 = 2;
   public static final int STATE_BIT_4 = 4;
   public static final int STATE_BIT_8 = 8;
   public static final int STATE_BIT_16 = 16;
   public static final int STATE_BIT_32 = 32;
   public long userId = 0L;
   public String name = "";
   public String code = "";
   public String avatarUrl = "";
   /**
    * Set by AvatarImageListener after a successful load, and showAvatar checks it first.
    */
   public Bitmap avatarBitmap;
   public String address = "";
   public boolean enabled = false;
   public String token = "";
   public String sessionKey = "";
   public String lastName = "";
   public boolean loggedIn = false;
   @JsonField(
      name = "tripNo",
      serialize = true
   )
   public int tripNo = 0;
   public boolean verified;
   public long expiresAt;
   public String email;
   public  float distance;
  /**
   * updateFrom replaces this with a new SeatCategory whose seats value is trip.rating.
   */
  public SeatCategory account;
   public long lastLoginTime;
   public long lastSyncTime;
   private boolean notificationsEnabled = true;
   public String displayName;
   @JsonField(
      name = "blackboxBookId",
      serialize = true
   )
   public int blackboxBookId;
   @JsonField(
      name = "versionServer",
      serialize = true
   )
   private int versionServer;
   @JsonField(
      name = "state",
      serialize = true
   )
   public int state;
   @JsonField(
      name = "serverAppType",
      serialize = true
   )
   public int serverAppType;
   public CompanyInfo trip;
   public String nickname;
   public String phone;
   public int watchKm;
   /** The active flag as last read from the database. */
   public boolean savedActive;
   public NetworkState connectionState = NetworkState.ONLINE;

   /**
    * Zero marks a profile with no user id set.
    */
   public boolean hasUserId() {
      return this.userId != 0L;
   }

   /**
    * Each call replaces the trip and account objects with new ones instead of changing the
    * existing ones.
    */
   public void updateFrom(TripDetail trip) {
      this.name = trip.token;
      this.tripNo = trip.code;
      this.distance = trip.rate;
      // seconds to milliseconds, shifted by the time delta
      this.expiresAt = trip.endTime * 1000L - PreferenceStore.getDeltaTime();
      this.displayName = trip.plate;
      // Goes through the setter so VersionStore receives the same value.
      this.setVersionServer(trip.count);
      this.trip = new CompanyInfo();
      this.trip.seats = trip.seats;
      this.email = trip.driverPhone;
      // Both email and code take the driver phone.
      this.code = trip.driverPhone;
      this.account = new SeatCategory(trip.rating);
      this.avatarUrl = trip.address;
      this.state = trip.version;
      this.serverAppType = trip.flags;
   }

   /**
    * The checks run in order: a null view is only logged, then the cached bitmap, then the default
    * icon when there is no URL, and only then a network load.
    */
   public void showAvatar(Context context, RoundedImageView roundedImageView) {
      if(roundedImageView == null) {
         Log.d("User", "showAvatar: RoundedImageView is null");
      } else if(this.avatarBitmap != null) {
         roundedImageView.setImageBitmap(this.avatarBitmap);
      } else if(TextUtils.isEmpty(this.avatarUrl)) {
         roundedImageView.setImageResource(DrawableResources.ic_user_menu);
      } else {
         ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(context));
         ImageLoader.getInstance().displayImage(this.avatarUrl, roundedImageView, new AvatarImageListener(this,  roundedImageView));
      }

   }

   public boolean getNotificationsEnabled() {
      return this.notificationsEnabled;
   }

   public void setNotificationsEnabled(boolean sound) {
      this.notificationsEnabled = sound;
   }

   public void setConnectionState(NetworkState state) {
      this.connectionState = state;
   }

   public NetworkState getConnectionState() {
      return this.connectionState;
   }

   /**
    * If connectionState is null or any value other than OFFLINE and ONLINE, both isOffline and
    * isOnline return false.
    */
   public boolean isOffline() {
      return this.connectionState == NetworkState.OFFLINE;
   }

   public boolean isOnline() {
      return this.connectionState == NetworkState.ONLINE;
   }

   public void setEnabled(boolean enabled) {
      this.enabled = enabled;
   }

   /**
    * Whether every bit given is set in state depends on BitUtils.hasFlag.
    */
   public boolean hasStateFlag(int state) {
      return BitUtils.hasFlag(this.state, state);
   }

   /**
    * This calls setFlag, so adding a flag sets its bits in state.
    */
   public void addStateFlag(int state) {
      this.state = BitUtils.setFlag(this.state, state);
   }

   /**
    * This calls clearFlag, so removing a flag clears its bits in state.
    */
   public void removeStateFlag(int state) {
      this.state = BitUtils.clearFlag(this.state, state);
   }

   /**
    * Every call also passes the value to VersionStore.setMode, so setting the field through this
    * method keeps the two in step.
    */
   public void setVersionServer(int versionServer) {
      this.versionServer = versionServer;
      VersionStore.setMode(versionServer);
   }

   public int getVersionServer() {
      return this.versionServer;
   }

   /**
    * Tests STATE_BIT_2, while hasStateBit1 below tests STATE_BIT_1.
    */
   public boolean hasStateBit2() {
      return this.hasStateFlag(2);
   }

   public boolean hasStateBit1() {
      return this.hasStateFlag(1);
   }
}
