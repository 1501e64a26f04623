/*
 * Holds a named id with an enabled flag; describe returns the name rather than the id.
 */
package unnamed;

public class NamedItem implements Describable {

    @PropertyField(index = 0)
    public String name;

    @PropertyField(index = 1)
    public String id;

    @PropertyField(index = 2)
    public boolean enabled;

    @Override
    public String describe() {
        return name;
    }
}
