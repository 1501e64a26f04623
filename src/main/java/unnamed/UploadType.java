/*
 * Eleven upload categories, from LOGFILE to SHOT_SCREEN, with a signed 8-bit hint.
 */
package unnamed;

import android.renderscript.Element;

@DataTypeHint(dataType = Element.DataType.SIGNED_8)
public enum UploadType {
	LOGFILE,
	LOGFILE_BB,
	TRIP_INFO,
	V_STATUS,
	COMMAND, SETTING, VEHICLE_TYPE, LANDMARK, VESION_DATA, CURRENT_APP, SHOT_SCREEN;
}
