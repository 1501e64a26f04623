/*
 * Single-method callback that hands one value to accept; it has no return value and no error path.
 */
package unnamed;

/**
 * Takes one value. {@link EventCallback} and {@link ValueListener} are the same callback under the
 * names their implementers use, so any of them can be passed where this one is expected.
 */
public interface StateCallback<T> {
	void accept(T value);
}
