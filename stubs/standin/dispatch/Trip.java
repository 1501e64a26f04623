/* Stand-in for the taxi dispatch server (the real one can't be had), not the real server. */
package standin.dispatch;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.DoneCommand;
import unnamed.TripInfo;

/**
 * A trip the stand-in offered to a driver, and what became of it: the offer as sent (NEW_TRIP),
 * its state, the app's answers in order, and the finish report (DONE) once it came.
 */
public class Trip {
	/** OFFERED until the driver answers; ACCEPTED or REFUSED; DONE when reported finished, FINISHED once the app confirmed; CANCELLED by the driver; MISSED when the driver carried another guest. */
	public enum Status {
		OFFERED, ACCEPTED, REFUSED, DONE, FINISHED, CANCELLED, MISSED
	}

	public final String id;
	public final String user;
	public final TripInfo info;
	public volatile Status status = Status.OFFERED;
	/** One line per message of the app about this trip, e.g. "CONFIRM_TRIP accept=true". */
	public final List<String> answers = new CopyOnWriteArrayList<>();
	public volatile DoneCommand done;

	Trip(String user, TripInfo info) {
		this.id = info.tripId;
		this.user = user;
		this.info = info;
	}
}
