/*
 * Pairs a text with an int type. create always sets TYPE_NONE (0).
 */
package unnamed;

public class ValueHolder {
    public static final int TYPE_NONE = 0;
    @PropertyField
    public int type;
    @PropertyField(index = 1)
    public String text;

    public static ValueHolder create(String text) {
        ValueHolder item = new ValueHolder();
        item.type = TYPE_NONE;
        item.text = text;
        return item;
    }
}
