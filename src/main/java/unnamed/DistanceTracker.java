package unnamed;

/**
 * Counts consecutive flagged points, then sums distance and calls the mapper once the configured
 * distance is reached.
 */
public class DistanceTracker {
	/**
	 * Passed to DistanceUtil for every distance calculation.
	 */
	private       int                 accuracy   = 40;
	private       AutoCreateConfig    config;
	private       Mapper<Float, Boolean> mapper;
	private       float               accumulatedDistance;
	private AckPingMessage lastPoint;
	private int              pointCount;

	public DistanceTracker(Mapper<Float, Boolean> mapper) {
		this.mapper = mapper;
		// Config is read once here, so later changes need a new tracker.
		config = AppConfig.getAutoCreateConfig();
	}


	public synchronized void onLocationChanged(Packet packet) {
		if (config.autoEnabled) {
			AckPingMessage trackerPoint = (AckPingMessage) packet.getMessage();
			// once enough consecutive flagged points arrived, accumulate travelled distance
			if (pointCount >= config.number) {
				accumulatedDistance += distanceFrom(trackerPoint);
				if (accumulatedDistance >= config.distance) {
					ErrorLogger.log("Tự động tạo cuốc deltaDistance = " + accumulatedDistance + ";number = " + pointCount);
					// The mapper is given the travelled distance, then both counters reset so the
					// next trigger must count points again.
					mapper.map(accumulatedDistance);
					pointCount = 0;
					accumulatedDistance = 0;
				}
			} else {
				// Distance only builds up after enough flagged points in a row; any unflagged
				// point starts the count over.
				accumulatedDistance = 0f;
				lastPoint = null;
				if (trackerPoint.isBitSet20()) {
					pointCount++;
				} else {
					pointCount = 0;
				}
			}
		}
	}


	private float distanceFrom(AckPingMessage trackerPoint) {
		// The first point gives 0 and only sets the start; lastPoint is cleared while counting,
		// so distance after a reset is measured from the first accumulated point.
		if (lastPoint == null) {
			lastPoint = trackerPoint;
			return 0f;
		} else {
			float dis = DistanceUtil.distanceBetween(lastPoint, trackerPoint, accuracy);
			lastPoint = trackerPoint;
			return dis;
		}
	}
}
