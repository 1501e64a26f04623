/*
 * Listener stored on a BaseCommand, reporting readiness and receiving a command result.
 */
package unnamed;

public interface CommandListener {
	public boolean isReady();
	public void notifyResult(BaseCommand cmd);
}
