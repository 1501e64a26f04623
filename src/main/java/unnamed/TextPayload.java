/*
 * Holds text with a kind byte and an extra string; describe returns the text only.
 */
package unnamed;

public class TextPayload implements Describable {

    @PropertyField(index = 0)
    public String text;

    @PropertyField(index = 1)
    public byte kind;

    @PropertyField(index = 2)
    public String extra;

    @Override
    public String describe() {
        return text;
    }
}
