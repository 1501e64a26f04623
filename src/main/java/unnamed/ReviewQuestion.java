/*
 * Holds one survey question, filled from server data in PropertyField index order, together with
 * the view state the question list keeps. validate decides whether the driver's answer is complete
 * and records which error the choice views should show.
 */
package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * One survey question as the server sends it (the PropertyField indexes give the wire order), plus
 * the state the question list keeps while the driver answers it.
 */
public class ReviewQuestion {
    @PropertyField(index = 0)
    public int id;

    @PropertyField(index = 1)
    public String questionName;

    @PropertyField(index = 2)
    public QuestionType type;

    /**
     * Starts as an empty list, so validate can loop over the options of a question that has none.
     */
    @PropertyField(index = 3)
    public List<AnswerOption> options = new ArrayList<AnswerOption>();

    /**
     * The text answer of a comment question.
     */
    @PropertyField(index = 4)
    public String answer;

    /**
     * Zero-based position in the list; the list adapter sets it on every draw.
     */
    public int number;

    /**
     * False once validate failed, which shows the question's error line.
     */
    public boolean valid = true;

    /**
     * False when the last validate failed because a chosen option still lacks its comment; the
     * choice views then show the "enter a comment" error instead of the "no answer" one.
     */
    public boolean commentEnabled = true;

    /**
     * A comment question needs a non-empty answer; a choice question needs at least one chosen
     * option, and every chosen option that asks for a comment needs one.
     */
    public boolean validate() {
        // Reset first so that a comment error from an earlier call does not stay once the comment
        // has been entered.
        commentEnabled = true;
        if (type == QuestionType.COMMENT) {
            return !TextUtils.isEmpty(answer);
        }
        boolean chosen = false;
        for (AnswerOption option : options) {
            if (option.selected) {
                chosen = true;
                // Example: option A selected, requiresComment set and comment empty gives false
                // with commentEnabled false. With no option selected, the loop ends and false is
                // returned with commentEnabled still true.
                if (option.requiresComment && TextUtils.isEmpty(option.comment)) {
                    commentEnabled = false;
                    return false;
                }
            }
        }
        return chosen;
    }
}
