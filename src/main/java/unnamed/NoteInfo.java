/*
 * Holds a name, a boolean flag and a memo; describe returns the name alone.
 */
package unnamed;

public class NoteInfo implements Describable {

    @PropertyField(index = 0)
    public String name;

    @PropertyField(index = 1)
    public boolean flag;

    @PropertyField(index = 2)
    public String memo;

    @Override
    public String describe() {
        return name;
    }
}
