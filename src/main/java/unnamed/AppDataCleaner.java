/*
 * One static wipe that deletes, in order, the company row, all users, all trips and the stored
 * version data, each through its own table helper.
 */
package unnamed;

import android.content.Context;

/**
 * Wipes what the app stored about the device's registration and its driver (company, users,
 * trips, synced version data), so the next start registers again. The server address and other
 * preferences stay.
 */
public class AppDataCleaner {

	public static void clear(Context context) {
		CompanyTable.deleteCompany(context);
		UserDao.deleteAllUsers(context);
		TripTable.deleteAllTrips(context);
		VersionDataDao.deleteVersionData(context);
	}
}
