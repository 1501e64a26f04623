/*
 * Routes onResult to accept, so implementers and lambdas supply only accept.
 */
package unnamed;

/**
 * {@link ResultCallback} whose implementers name the method accept.
 */
public interface ValueCallback<T> extends ResultCallback<T> {
	void accept(T value);

	@Override
	default void onResult(T result) {
		accept(result);
	}
}
