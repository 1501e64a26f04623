/*
 * Holds the single result string deserialized from the change-password reply, tied to the task
 * that created it.
 */
package unnamed;

public class ChangePassResult {

    final ChangePassTask task;

    @PropertyField(index = 0)
    public String result;

    public ChangePassResult(ChangePassTask task) {
        this.task = task;
    }
}
