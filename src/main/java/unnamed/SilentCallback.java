/*
 * Gives ProtocolCallback implementations empty error and finish handlers, so subclasses supply
 * only notifySuccess.
 */
package unnamed;

public abstract class SilentCallback<T> implements ProtocolCallback<T> {
    @Override
    public void notifyError(int requestCode, Throwable error) {

    }

    @Override
    public void notifyFinished(int requestCode) {

    }
}
