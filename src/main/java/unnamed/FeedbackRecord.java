/*
 * Feedback entry with title, subtitle, note, images as ByteArrayItem wrappers, and an int rating,
 * at indexes 0 to 4.
 */
package unnamed;

import java.util.List;

public class FeedbackRecord {
    @PropertyField(index = 0)
    public String title;

    @PropertyField(index = 1)
    public String subtitle;

    @PropertyField(index = 2)
    public String note;

    @PropertyField(index = 3)
    public List<ByteArrayItem> images;

    @PropertyField(index = 4)
    public int rating;
}
