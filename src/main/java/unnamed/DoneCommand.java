/*
 * Trip completion command of type DONE, answered by CONFIRM_DONE and always in RELOGIN mode;
 * describe() returns the key.
 */
package unnamed;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class DoneCommand extends BaseCommand implements Describable {
	// key
	@PropertyField
	public String key;
	@PropertyField(index = 1)
	public String name;
	// duration
	@PropertyField(index = 2)
	public float duration;
	// fee
	@PropertyField(index = 3)
	public float fare;
	@PropertyField(index = 4)
	public String note;
	@PropertyField(index = 5)
	public LatLng location;
	@PropertyField(index = 6)
	public float distance;
	@PropertyField(index = 7)
	public List<RouteItem> items;
	@PropertyField(index = 8)
	public float speed;
	@PropertyField(index = 9)
	public float bearing;
	@PropertyField(index = 10)
	public int priority;
	@PropertyField(index = 11)
	public int rating;
	@PropertyField(index = 12)
	public int count;
	@PropertyField(index = 13)
	public int stars;

	public DoneCommand() {
	}

	/**
	 * Sets name to empty and fare and duration to zero; other fields keep defaults, so items stays
	 * null until setItems runs.
	 */
	public DoneCommand(String key, LatLng location) {
		this.key = key;
		this.name = "";
		this.fare = 0;
		this.duration = 0;
		this.location = location;
	}

	@Override
	public MessageType2 getType() {
		return MessageType2.DONE;
	}

	@Override
	public MessageType2 getAckType() {
		return MessageType2.CONFIRM_DONE;
	}

	@Override
	public ReloginMode getMode() {
		return ReloginMode.RELOGIN;
	}

	@Override
	public String describe() {
		return key;
	}

	/**
	 * Always replaces items with a new list, one RouteItem per entry using feeType.id and amount;
	 * a null list yields an empty list rather than null.
	 */
	public void setItems(List<AdditionalFeeEntry> list) {
		items = new ArrayList<>();
		if (list != null) {
			for (AdditionalFeeEntry e : list) {
				items.add(new RouteItem(e.feeType.id, e.amount));
			}
		}
	}
}
