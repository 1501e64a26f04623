/*
 * Wraps a single string as a PropertyField value.
 */
package unnamed;

public class TextValue {

    @PropertyField
    public String text;

    public TextValue(String text) {
        this.text = text;
    }
}
