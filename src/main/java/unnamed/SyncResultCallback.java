/*
 * Handles the outcome of a RetryWaitingDialog sync. Errors and null responses put the dialog in
 * its retry state. An all-empty response with no newer server version finishes unsuccessfully
 * without touching the database. Otherwise, every non-empty list is written in one SQLite
 * transaction, its paired int is copied into syncData, and syncData is saved in the same
 * transaction. The dialog reports success only if that save returns true and no exception occurs;
 * otherwise it shows retry. checkVersion is a separate hook that restarts the sync with a newer
 * server version.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

class SyncResultCallback implements ProtocolCallback<SyncResponse> {
    final RetryWaitingDialog dialog;

    SyncResultCallback(RetryWaitingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void notifyFinished(int requestId) {
    }

    @Override
    public void notifyError(int requestId, Throwable t) {
        dialog.showRetry();
    }

    @Override
    public void notifySuccess(int requestId, SyncResponse response) {
        if (response == null) dialog.showRetry();
        else {
            // Strictly greater: server 5 with local 4 gives true, while equal values give false.
            boolean needSwitchServerVersion = response.serverVersion > dialog.syncData.localVersion;
            // Finishes with succeeded false but shows no retry state.
            if (response.isEmptyAll() && !needSwitchServerVersion) dialog.onSyncFinished(false, response, false);
            else {
                boolean saved = false;
                SQLiteDatabase db = null;
                try {
                    db = DatabaseManager.getInstance(dialog.activity).getWritableDatabase();
                    // All list writes and the version save commit together or not at all.
                    db.beginTransaction();
                    if (!response.isCommandsEmpty()) {
                        CommandDao.recreateAndInsert(db, response.commands);
                        // The paired value changes only when its list was written, so an empty
                        // list keeps the old value for the next request.
                        dialog.syncData.bookingType = response.bookingType;
                    }
                    if (!response.isLandmarksEmpty()) {
                        LandmarkTable.saveLandmarks(db, response.landmarks);
                        dialog.syncData.serviceType = response.serviceType;
                    }
                    if (!response.isVehicleTypesEmpty()) {
                        VehicleTypeDao.saveVehicleTypes(db, response.vehicleTypes);
                        dialog.syncData.feeType = response.feeType;
                    }
                    if (!response.isSettingsEmpty()) {
                        SettingTable.saveSettings(db, response.settings, AppConfig.getItems());
                        dialog.syncData.paymentType = response.paymentType;
                    }
                    if (!response.isAcronymsEmpty()) {
                        AcronymTable.insertAcronyms(db, response.acronyms);
                        dialog.syncData.acronyms = response.serviceOption;
                    }
                    if (!response.isQuotationsEmpty()) {
                        QuotationTable.saveQuotations(db, response.quotations);
                        dialog.syncData.quotation = response.tripType;
                    }
                    if (!response.isAdditionalFeeTypesEmpty()) {
                        AdditionalFeeTypeTable.insertAdditionalFeeTypes(db, response.additionalFeeTypes);
                        dialog.syncData.additionalFeeType = response.channel;
                    }
                    // The local version is only raised here, never lowered.
                    if (needSwitchServerVersion) dialog.syncData.localVersion = response.serverVersion;
                    boolean versionSaved = VersionDataDao.saveVersionData(db, dialog.syncData);
                    // Reached even when saveVersionData returns false; the writes then commit, but
                    // saved stays false and the dialog shows retry.
                    db.setTransactionSuccessful();
                    saved = versionSaved;
                } catch (Exception ex) {
                    // An exception skips setTransactionSuccessful, so endTransaction rolls back.
                    // In-memory syncData changes remain, but startSync reloads syncData before the
                    // next request.
                    ErrorLogger.log("", ex);
                } finally {
                    if (db != null) db.endTransaction();
                    // The database is closed after every run, whether it succeeded or not.
                    DatabaseManager.getInstance(dialog.activity).close();
                }
                // needSwitchServerVersion becomes reLocalize, so the result listener is used only
                // when the server version moved ahead.
                if (saved) dialog.onSyncFinished(true, response, needSwitchServerVersion);
                else dialog.showRetry();
            }
        }
    }

    protected boolean checkVersion(int local, int server) {
        // Server 0, or local 3 with server 3, returns true. Local 3 with server 5 stores 5 on the
        // profile, restarts the sync and returns false.
        if (server <= 0 || local >= server) return true;
        dialog.request.setVersionServer(server);
        dialog.startSync();
        return false;
    }
}
