/*
 * Gives ProtocolCallback implementations an empty notifyFinished, so subclasses supply only
 * notifySuccess and notifyError.
 */
package unnamed;

public abstract class AbstractCallback<T> implements ProtocolCallback<T> {

    @Override
    public void notifyFinished(int requestCode) {

    }
}
