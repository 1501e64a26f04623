package unnamed;

/** Ends the scan once the scan period has passed. */
final class ScanTimeoutTask implements Runnable {
	private final BlackboxBleConnection owner;

	private ScanTimeoutTask(BlackboxBleConnection owner) {
		this.owner = owner;
	}

	public static Runnable create(BlackboxBleConnection owner) {
		return new ScanTimeoutTask(owner);
	}

	@Override
	public final void run() {
		owner.onFinishedScan();
	}
}
