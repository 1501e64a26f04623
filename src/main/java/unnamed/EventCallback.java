/*
 * The default accept forwards to onEvent, so implementers write only onEvent.
 */
package unnamed;

/**
 * {@link StateCallback} whose implementers name the method onEvent.
 */
public interface EventCallback<T> extends StateCallback<T> {
	void onEvent(T data);

	@Override
	default void accept(T value) {
		onEvent(value);
	}
}
