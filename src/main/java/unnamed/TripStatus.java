/*
 * Trip outcome statuses, each tied to a numeric code, a label string resource and a ColorResources
 * entry stored as detailResId. DONE and CANCEL have their own colors, and the other three share
 * one.
 */
package unnamed;

import com.peltafen.driver.resources.ColorResources;

public enum TripStatus {
    DONE(0, StringResourceIds.history_status_done, ColorResources.history_detail_item_status_done),
    TIMEOUT(1, StringResourceIds.history_status_timeout, ColorResources.history_detail_item_status),
    REJECT(2, StringResourceIds.history_status_reject, ColorResources.history_detail_item_status),
    CANCEL(3, StringResourceIds.history_status_cancel, ColorResources.history_detail_item_status_cancel),
    WRONG_PASS(4, StringResourceIds.history_status_wrong_passanger, ColorResources.history_detail_item_status);

    private int code;
    private int labelResId;
    private int detailResId;

    TripStatus(int code, int labelResId, int detailResId) {
        this.code = code;
        this.labelResId = labelResId;
        this.detailResId = detailResId;
    }

    public final int getCode() {
        return code;
    }

    public final int getLabelResId() {
        return labelResId;
    }

    public final int getDetailResId() {
        return detailResId;
    }

    /**
     * Matches by ordinal, not by code; the two agree for all five constants as declared, so
     * reordering the constants changes the lookup. Unknown values such as 5 or -1 return null.
     */
    public static TripStatus fromCode(int code) {
        for (TripStatus status : TripStatus.values()) {
            if (code == status.ordinal()) {
                return status;
            }
        }
        return null;
    }
}
