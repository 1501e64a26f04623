package com.peltafen.base.base;

import android.content.Context;
import android.graphics.Typeface;

/**
 * Holds a shared Roboto typeface; it stays null until loadFonts is called.
 */
public class FontLoader {

	public static final String ROBOTO_FONT_PATH = "fonts/Roboto-Regular.ttf";

	public static Typeface robotoTypeface;

	public static void loadFonts(Context context) {
		robotoTypeface = Typeface
				.createFromAsset(context.getAssets(), ROBOTO_FONT_PATH);
	}
}
