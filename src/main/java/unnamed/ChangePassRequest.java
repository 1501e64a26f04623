/*
 * Carries the change-password request fields in PropertyField index order; the task reference has
 * no PropertyField annotation and is set only by the constructor.
 */
package unnamed;

public class ChangePassRequest {

    final ChangePassTask task;

    @PropertyField(index = 0)
    public String accountId;

    @PropertyField(index = 1)
    public String oldPassword;

    @PropertyField(index = 2)
    public String newPassword;

    @PropertyField(index = 3)
    public String token;

    @PropertyField(index = 4)
    public int platform;

    public ChangePassRequest(ChangePassTask task) {
        this.task = task;
    }
}
