/*
 * Outcomes of a trip confirmation, each mapped to the string resource id of the message shown for
 * it.
 */
package unnamed;

public enum TripConfirmResult {
    NO_SELECTED(StringResourceIds.trip_confirm_no_selected),
    SELECTED(StringResourceIds.trip_confirm_selected_trip),
    LATER(StringResourceIds.trip_confirm_later),
    TIMEOUT(StringResourceIds.trip_confirm_full_time),
    CANCEL_SUCCESSFUL(StringResourceIds.trip_confirm_cancel_successful),
    ;

    /**
     * Fixed per constant at construction; getMessageResId returns it unchanged.
     */
    private int messageResId;

    private TripConfirmResult(int aMessageResId) {
        this.messageResId = aMessageResId;
    }

    private TripConfirmResult() {
        this.messageResId = 0;
    }

    public final int getMessageResId() {
        return messageResId;
    }
}
