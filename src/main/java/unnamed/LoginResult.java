/*
 * Enumerates login outcomes, each tied at construction to the string resource id of the message
 * shown for it, which getMessageResId returns. The enum is hinted as signed 8-bit data and
 * TripDetail.status holds one; inserting or reordering constants shifts the ordinal of every later
 * constant.
 */
package unnamed;

import android.renderscript.Element;

@DataTypeHint(dataType = Element.DataType.SIGNED_8)
public enum LoginResult {

	UNKNOW(StringResourceIds.login_unknown),
	SUCCESS(StringResourceIds.login_success),
	WRONG_USERNAME(StringResourceIds.login_wrong_username),
	WRONG_PASSWORD(StringResourceIds.login_wrong_password),
	WRONG_CODE(StringResourceIds.driver_login_wrong_code_alert),
	NOT_ACTIVE(StringResourceIds.login_account_not_active),
	WRONG_VEHICLE_PLATE(StringResourceIds.login_wrong_plate), // Sai biển số xe
	OTHER_DRIVER_LOGIN_VEHICLE(StringResourceIds.login_other_logined_this_account),
	ACOUNT_DELETE(StringResourceIds.login_account_delete),
	HAS_DRIVER_LOGIN(StringResourceIds.login_account_is_logined),
	UPDATE_SW(StringResourceIds.login_require_update),
	BEFORE_NOT_LOGIN(StringResourceIds.login_relogin_when_not_login),
	ACCOUNT_LOGINING_IN_ORTHER(StringResourceIds.login_accout_login_other_app),
	NEGATIVE_WALLET(StringResourceIds.login_expired_wallet),
	LOCKED_ACCOUNT(StringResourceIds.lock_logout_alert),
	REQUIRE_RELOGIN(StringResourceIds.login_require_relogin),
	;

	/**
	 * Set once per constant by the constructor; there is no setter, so the mapping cannot change
	 * at runtime.
	 */
	private int messageResId;

	private LoginResult(int aMessageResId) {
		this.messageResId = aMessageResId;
	}

	public final int getMessageResId() {
		return messageResId;
	}

}
