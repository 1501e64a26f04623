package com.peltafen.base.dialog;

/**
 * Listener được gọi ngay trước khi dialog hiển thị
 */
public interface OnDialogShowListener {
	/**
	 * Runs before dialog.show(), on every show call.
	 */
	void onShow(BaseDialog baseDialog);
}
