/*
 * Holds an approval flag and a comment; describe returns the comment, which may be null.
 */
package unnamed;

public class CommentPayload implements Describable {

    @PropertyField(index = 0)
    public boolean approved;

    @PropertyField(index = 1)
    public String comment;

    @Override
    public String describe() {
        return comment;
    }
}
