/*
 * Callback contract that hands a single value of type T to its implementer through onResult.
 */
package unnamed;

/**
 * Receives one result.
 */
public interface ResultCallback<T> {
	void onResult(T result);
}
