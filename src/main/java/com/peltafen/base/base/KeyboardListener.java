package com.peltafen.base.base;

public interface KeyboardListener {

	void onKeyboardHidden();
	void onKeyboardShown(int height);
}
