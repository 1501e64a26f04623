/*
 * Routes onEvent to onValue, so implementers and lambdas supply only onValue.
 */
package unnamed;

/**
 * {@link EventCallback} whose implementers name the method onValue.
 */
public interface ValueListener<T> extends EventCallback<T> {
	void onValue(T value);

	@Override
	default void onEvent(T data) {
		onValue(data);
	}
}
