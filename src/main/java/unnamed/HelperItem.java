/*
 * Holds one helper entry (id, update time, name) in PropertyField index order; the constructor
 * fills every field, including the unannotated task reference.
 */
package unnamed;

public class HelperItem {

    final HelperListTask task;

    @PropertyField(index = 0)
    public int helperId;

    @PropertyField(index = 1)
    public long updatedAt;

    @PropertyField(index = 2)
    public String name;

    public HelperItem(HelperListTask task, int helperId, long updatedAt, String name) {
        this.task = task;
        this.helperId = helperId;
        this.updatedAt = updatedAt;
        this.name = name;
    }
}
