/*
 * Pairs an id with a name; describe reports the id, not the name.
 */
package unnamed;

public class IdNamePair implements Describable {

    @PropertyField(index = 0)
    public String id;

    @PropertyField(index = 1)
    public String name;

    @Override
    public String describe() {
        return id;
    }
}
