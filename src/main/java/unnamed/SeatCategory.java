/*
 * Holds one seat category: a seat count, a label, an optional note, a category and display fields
 * such as order and icon.
 */
package unnamed;

public class SeatCategory {
    @PropertyField(
            index = 0
    )
    public int seats;
    @PropertyField(
            index = 1
    )
    public String label = "4 Chỗ";
    /**
     * Defaults to empty so hasNote is false until a note is set.
     */
    public String note = "";
    @PropertyField(
            index = 3
    )
    public String category;
    public int code;
    public int order;
    public String iconCode;
    public String icon;

    public SeatCategory() {
    }

    public SeatCategory(int seats) {
        this.seats = seats;
    }

    public String getLabel() {
        return this.label;
    }

    /**
     * A note containing only spaces still counts, since only null and empty are excluded.
     */
    public boolean hasNote() {
        return this.note != null && !this.note.isEmpty();
    }
}
