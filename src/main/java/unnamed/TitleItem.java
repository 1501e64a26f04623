/*
 * Holds a single title at index 1, which describe returns.
 */
package unnamed;

public class TitleItem implements Describable {

    @PropertyField(index = 1)
    public String title;

    @Override
    public String describe() {
        return title;
    }
}
