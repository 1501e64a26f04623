/*
 * Lifecycle and query contract for tracking a trip's vehicle, covering status, start, pause and
 * stop, items held per trip request, elapsed time and a blackbox connection.
 */
package unnamed;

import com.peltafen.module.blackbox.BlackboxStatus;

public interface VehicleTracker {
	void setStatus(int status);

	void onTripUpdated(CommandEvent newTrip);

	boolean isActive();

	boolean canStart(BaseRequest trip);

	void reset();

	void removeItem(BaseRequest trip);

	void stop();

	void connectBlackbox();

	boolean containsItem(BaseRequest trip);

	BlackboxStatus getBlackbox();

	void pause();

	long getElapsedTime();

	boolean isRunning();
}
