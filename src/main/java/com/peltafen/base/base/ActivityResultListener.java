/*
 * Callback contract for receiving an activity result as request code, result code and Intent.
 */
package com.peltafen.base.base;

import android.content.Intent;

public interface ActivityResultListener {

	void onActivityResult(int requestCode, int resultCode, Intent data);
}
