/*
 * The ordinals are 0, 1 and 2, well within the signed byte range the hint sets.
 */
package unnamed;

import android.renderscript.Element;

/**
 * Kind of a survey question; it picks the answer view a question row shows. Sent as a signed byte
 * by ordinal, so entries must keep their order.
 */
@DataTypeHint(dataType = Element.DataType.SIGNED_8)
public enum QuestionType {
    SINGLE_CHOICE,
    MULTI_CHOICE,
    COMMENT
}
