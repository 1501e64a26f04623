/*
 * Receives an ApiTask's result together with the task id; BaseProtocol implements it.
 */
package unnamed;

public interface ResultCallback2<T> {
    void onResult(int taskId, ApiResult<T> result);
}
