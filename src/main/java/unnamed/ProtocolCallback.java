/*
 * Receives BaseProtocol results by request code: notifyFinished first, then notifySuccess or
 * notifyError. If notifySuccess throws, notifyError follows it.
 */
package unnamed;

public interface ProtocolCallback<T> {
    void notifyFinished(int requestCode);
    void notifySuccess(int requestCode, T result);
    void notifyError(int requestCode, Throwable error);
}
