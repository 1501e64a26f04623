/*
 * Sync response holding seven data lists, each paired with an int whose PropertyField index is one
 * below the list's. SyncResultCallback copies that int into the dialog's syncData only when its
 * list was saved. The pairs are: bookingType with commands, serviceType with landmarks, feeType
 * with vehicleTypes, paymentType with settings, serviceOption with acronyms, tripType with
 * quotations, and channel with additionalFeeTypes. The emptiness checks treat null and empty lists
 * alike. isEmptyAll lets the callback skip the database when nothing arrived.
 */
package unnamed;

import java.util.List;

public class SyncResponse {

    @PropertyField(index = 0)
    public int bookingType;
    @PropertyField(index = 1)
    public List<MobileOperationCommand> commands;
    @PropertyField(index = 2)
    public int serviceType;
    @PropertyField(index = 3)
    public List<Landmark> landmarks;
    @PropertyField(index = 4)
    public int feeType;
    @PropertyField(index = 5)
    public List<SeatCategory> vehicleTypes;
    @PropertyField(index = 6)
    public int paymentType;
    @PropertyField(index = 7)
    public List<ConfigValue> settings;
    @PropertyField(index = 8)
    public int serviceOption;
    @PropertyField(index = 9)
    public List<AcronymEntry> acronyms;
    @PropertyField(index = 10)
    public int tripType;
    @PropertyField(index = 11)
    public List<Quotation> quotations;
    @PropertyField(index = 12)
    public int channel;
    @PropertyField(index = 13)
    public List<AdditionalFeeTypeEntry> additionalFeeTypes;
    @PropertyField(index = 14)
    public int serverVersion;
    @PropertyField(index = 15)
    public byte status;

    public boolean isCommandsEmpty() {
        // A null list counts as empty, so the callback skips it and keeps the old paired value.
        return commands == null || commands.isEmpty();
    }

    public boolean isLandmarksEmpty() {
        return landmarks == null || landmarks.isEmpty();
    }

    public boolean isVehicleTypesEmpty() {
        return vehicleTypes == null || vehicleTypes.isEmpty();
    }

    public boolean isSettingsEmpty() {
        return settings == null || settings.isEmpty();
    }

    public boolean isQuotationsEmpty() {
        return quotations == null || quotations.isEmpty();
    }

    public boolean isAdditionalFeeTypesEmpty() {
        return additionalFeeTypes == null || additionalFeeTypes.isEmpty();
    }

    public boolean isAcronymsEmpty() {
        return acronyms == null || acronyms.isEmpty();
    }

    public boolean isEmptyAll() {
        // True only when all seven lists are null or empty; serverVersion and status are not
        // considered.
        return isCommandsEmpty() && isLandmarksEmpty() && isVehicleTypesEmpty()
                && isSettingsEmpty() && isAcronymsEmpty() && isQuotationsEmpty() && isAdditionalFeeTypesEmpty();
    }

}
