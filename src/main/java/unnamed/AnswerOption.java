/*
 * Survey choice that holds server data and local answer state side by side; its raw Comparable
 * sorts options by id.
 */
package unnamed;

import android.support.annotation.NonNull;

/**
 * One choice of a survey question. The PropertyField indexes give the wire order; selected and
 * comment hold what the driver picks and types on this device.
 */
public class AnswerOption implements Comparable {
    @PropertyField(index = 0)
    public int id;

    @PropertyField(index = 1)
    public String text;

    /**
     * Choosing this option asks for a comment as well.
     */
    @PropertyField(index = 2)
    public boolean requiresComment;

    /**
     * The driver's earlier choice, as stored on the server.
     */
    @PropertyField(index = 3)
    public boolean selectedFromServer;

    /**
     * The driver's earlier comment for this option, as stored on the server.
     */
    @PropertyField(index = 4)
    public String answer;

    /**
     * Local choice; it starts false and is not filled from selectedFromServer by this class.
     */
    public boolean selected;

    public String comment;

    /**
     * Options are listed by ascending id.
     */
    @Override
    public int compareTo(@NonNull Object another) {
        // The difference gives the sign the sort needs, for example ids 3 and 7 give -4; it
        // assumes ids small enough for the difference to fit in an int, and a non-AnswerOption
        // argument throws ClassCastException.
        return id - ((AnswerOption) another).id;
    }
}
