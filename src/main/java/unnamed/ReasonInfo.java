/*
 * Pairs a MoveReason with explanatory text, indexed from 1.
 */
package unnamed;

public class ReasonInfo {

    @PropertyField(index = 1)
    public MoveReason reason;

    @PropertyField(index = 2)
    public String text;
}
