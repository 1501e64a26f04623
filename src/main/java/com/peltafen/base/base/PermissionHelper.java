/*
 * Permission checks and runtime requests for location and phone calls. The request methods return
 * true when every permission in the group is already held. Otherwise they start a system request
 * and return false, and the answer reaches the activity's onRequestPermissionsResult tagged with
 * REQUEST_LOCATION (1) or REQUEST_CALL_PHONE (2).
 */
package com.peltafen.base.base;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;

public class PermissionHelper {

	public static final int REQUEST_LOCATION = 1;
	public static final int REQUEST_CALL_PHONE = 2;

	private static final String[] LOCATION_PERMISSIONS = {
			Manifest.permission.ACCESS_COARSE_LOCATION,
			Manifest.permission.ACCESS_FINE_LOCATION
	};

	private static final String[] CALL_PHONE_PERMISSIONS = {
			Manifest.permission.CALL_PHONE
	};

	public static boolean requestLocationPermission(Activity activity) {
		boolean requesting = true;
		if (!hasPermissions(activity, LOCATION_PERMISSIONS)) {
			// The request is asynchronous, so the caller must wait for the result callback before
			// using location.
			ActivityCompat.requestPermissions(activity, LOCATION_PERMISSIONS, REQUEST_LOCATION);
			requesting = false;
		}
		return requesting;
	}

	public static boolean requestCallPermission(Activity activity) {
		boolean requesting = true;
		if (!hasPermissions(activity, CALL_PHONE_PERMISSIONS)) {
			ActivityCompat.requestPermissions(activity, CALL_PHONE_PERMISSIONS, REQUEST_CALL_PHONE);
			requesting = false;
		}
		return requesting;
	}

	/**
	 * Before Android M, permissions are granted at install, so this returns true. On M and later,
	 * one missing permission gives false and an empty list gives true.
	 */
	public static boolean hasPermissions(Activity activity, @NonNull String... permissions) {
		boolean isPermissionGranted = true;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			for (String permission : permissions) {
				if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED)
				{
					isPermissionGranted = false;
					break;
				}
			}
		}
		return isPermissionGranted;
	}
}
