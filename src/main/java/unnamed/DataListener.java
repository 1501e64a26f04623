/*
 * Single-method callback that receives the new state as a plain int.
 */
package unnamed;

/**
 * Told when a state value changes.
 */
public interface DataListener {
	void onStateChanged(int state);
}
