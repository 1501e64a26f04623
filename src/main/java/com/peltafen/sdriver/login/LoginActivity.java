/*
 * Drives the driver login screen. onCreate drops any TCP connection, loads the stored UserProfile
 * and the active trip, and fills three registered fields. It then sets the button to the in-work
 * or the login state from the AVAILABLE_SESSION intent data. The button and the keyboard's Go
 * action both run login(), which passes location, mock-location, location-mode and network gates
 * before starting a LoginTask. The TripDetail handlers rebuild and store the profile from the
 * form, then either reset the form, start a ReloginHelper, or run the data sync that ends in
 * openMain. State shared across these steps lives in userConfig, session, fieldLayouts,
 * reloginHelper and mainModel, and mainModel must be set before openMain() is called.
 */
package com.peltafen.sdriver.login;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.util.Pair;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peltafen.base.base.BaseActivity;
import com.peltafen.base.base.KeyboardListener;
import com.peltafen.base.base.KeyboardVisibilityDetector;
import com.peltafen.base.dialog.AlertDialogBuilder;
import com.peltafen.base.dialog.BaseDialog;
import com.peltafen.base.dialog.SimpleDialog;
import com.peltafen.base.dialog.SimpleDialogBuilder;
import com.peltafen.module.advert.sync.AdvertSyncManager;
import com.peltafen.module.blackbox.BlackBoxSettingStore;
import com.peltafen.parcelable.LoginModel;
import com.peltafen.parcelable.ReloginModel;
import com.peltafen.sdriver.general.GeneralDriver;
import com.peltafen.sdriver.login.restrictapp.FakedLocationAppActivity;
import com.peltafen.widget.ExtendedTextView;
import com.peltafen.widget.IconTextButton;
import com.peltafen.widget.ImageEditTextLayout;
import com.peltafen.widget.image.RecyclingImageView;

import unnamed.AppConfig;
import unnamed.AppDataCleaner;
import unnamed.AppPrefs;
import unnamed.Dimens;
import unnamed.DriverLoginCommand;
import unnamed.LayoutIds;
import unnamed.LocationMode;
import unnamed.ErrorLogger;
import com.peltafen.driver.resources.ColorResources;
import unnamed.RetryListener;
import unnamed.RetryWaitingDialog;
import unnamed.SerializerHelper;
import unnamed.ServerAddress;
import unnamed.StringResourceIds;
import unnamed.TcpClient;
import unnamed.TripDetail;
import unnamed.TripSession;
import unnamed.TripTable;
import unnamed.ToastUtils;
import unnamed.UiUtils;
import unnamed.UserDao;
import unnamed.UserProfile;
import unnamed.ViewIdConstants;

public class LoginActivity extends BaseActivity
		implements View.OnClickListener, TextView.OnEditorActionListener, KeyboardListener {

	private IconTextButton loginButton;

	/**
	 * Loaded in onCreate and replaced by handleUserUpdate; it stays null when loading throws,
	 * which is why onResume checks it.
	 */
	private UserProfile userConfig;
	/**
	 * Created lazily by handleWrongVersionIntent and replaced outright by handleVersionUpdate and
	 * startRelogin, so onActivityResult forwards only to the latest helper.
	 */
	private ReloginHelper reloginHelper;
	/**
	 * The stored active trip, or null when there is none; showWorkInProgress clears it, which
	 * turns isFirstLogin true.
	 */
	protected TripSession session;
	/**
	 * Keyed by view id, holding the user name, password and login_bsx layouts; the loops in
	 * setFieldsEnabled and areFieldsFilled cover every entry.
	 */
	protected SparseArray<ImageEditTextLayout> fieldLayouts;
	/** The main screen's model of this login, opened once the data sync and the advert list are done. */
	private Parcelable mainModel;

	@Override
	protected void onCreate(Bundle savedInstance) {
		super.onCreate(savedInstance);

		// Any connection left from an earlier screen is dropped first, so each login attempt opens
		// its own.
		TcpClient.getInstance().disconnect();
		UiUtils.killBackgroundApps(this, AppConfig.getKilledApps());

		setStatusBarColor2(ContextCompat.getColor(this, ColorResources.login_bg));

		try {
			userConfig = UserDao.loadUser(this);
		} catch (Exception e) {
			showDialog(new SimpleDialog(this, "Lỗi khi lấy thông tin của người dùng, yêu cầu khởi động lại ứng dụng",
					v -> restartApp()));
			return;
		}

		// Every login command reads trip fields in buildLoginCommand, so the screen is not built
		// without a trip.
		if (userConfig.trip == null) {
			showDialog(new TwoButtonDialog(this, Integer.valueOf(StringResourceIds.error_load_company_sql)));
			return;
		}

		SerializerHelper.serialize(userConfig.getVersionServer());

		detectScreenSize();
		setContentView(LayoutIds.login_activity);
		adjustLogoSize();

		fieldLayouts = new SparseArray<>();
		// addField must run before anything reads fieldLayouts; buildCredentials, buildUserProfile
		// and buildLoginCommand all look fields up by these ids.
		addField(ViewIdConstants.login_user_name, userConfig.sessionKey);
		addField(ViewIdConstants.login_password, userConfig.token).getEditText()
				.setTransformationMethod(new PasswordTransformationMethod());
		addField(ViewIdConstants.login_bsx, userConfig.lastName);

		loginButton = (IconTextButton) findViewById(ViewIdConstants.login_btn);
		loginButton.setOnClickListener(this);

		// With no extra, a plain START_APP transfer record is used, so later code always has
		// non-null data here.
		Parcelable parcelableExtra = getIntent().getParcelableExtra("AVAILABLE_SESSION");
		WorkedTranferData data;
		if (parcelableExtra != null) {
			data = (WorkedTranferData) parcelableExtra;
		} else {
			data = new WorkedTranferData();
			data.leaveAccountType = LoginErrorType.START_APP;
		}

		ErrorLogger.log("LoginActivity WorkedTranferData: leaveAccountType = " + data.leaveAccountType);
		session = TripTable.getActiveTrip(this);
		// No active trip plus the profile's notifications flag selects the in-work state;
		// otherwise the form is reset to the plain login state.
		if (isAutoLoginAllowed()) {
			showWorkInProgress(data);
		} else {
			resetLoginForm(data);
		}

		ExtendedTextView info = (ExtendedTextView) findViewById(ViewIdConstants.about_copyright);
		info.setText(getString(StringResourceIds.about_copyright));
		info.append(" - ");
		info.append(UiUtils.getAppVersionName(this));

		if (isLoggedIn()) {
			ExtendedTextView debugInfo = (ExtendedTextView) findViewById(ViewIdConstants.debug_show_ip);
			if (debugInfo != null) {
				debugInfo.setVisibility(View.VISIBLE);
				ServerAddress serverAddress = AppPrefs.getTcpConfig();
				if (serverAddress != null) {
					debugInfo.setText(serverAddress.getHost());
					debugInfo.append(":");
					debugInfo.append(String.valueOf(serverAddress.getPort()));
				}
			}
		}
		bindHotline((ExtendedTextView) findViewById(ViewIdConstants.login_hotline));

		KeyboardVisibilityDetector keyboardDetector = new KeyboardVisibilityDetector(findViewById(ViewIdConstants.login_root_view));
		keyboardDetector.setKeyboardListener(this);

		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
				| WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

		// This runs last because buildCredentials needs the fields registered above.
		handleWrongVersionIntent(getIntent());
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		handleWrongVersionIntent(intent);
	}

	/**
	 * The HOTLINE_NUMBER config value wins, and the string resource is only a fallback. When both
	 * are empty the view is hidden rather than showing a blank number.
	 */
	protected void bindHotline(ExtendedTextView txtHotline) {
		String hotline = AppConfig.getString("HOTLINE_NUMBER");
		if (TextUtils.isEmpty(hotline)) {
			hotline = getString(StringResourceIds.HOTLINE_NUMBER);
		}
		if (!TextUtils.isEmpty(hotline)) {
			UiUtils.showView(txtHotline);
			if (txtHotline != null) {
				txtHotline.setText(getString(StringResourceIds.login_hotline, hotline));
			}
		} else {
			UiUtils.hideView(txtHotline);
		}
	}

	/**
	 * Only intents that carry WRONG_VERSION_FILE_PATH_KEY are handled. A helper that already
	 * exists is reused, so credentials captured earlier are kept instead of being re-read.
	 */
	private void handleWrongVersionIntent(Intent intent) {
		if (intent != null && intent.hasExtra("WRONG_VERSION_FILE_PATH_KEY")) {
			if (reloginHelper == null) {
				reloginHelper = new ReloginHelper(this, buildCredentials());
			}
			reloginHelper.getUpdateHandler().handleIntent(intent);
		}
	}

	public void detectScreenSize() {
	}

	/**
	 * Returns the layout so callers can keep configuring it, as onCreate does to mask the
	 * password. A null value leaves the layout's current text untouched.
	 */
	protected ImageEditTextLayout addField(int fieldId, String value) {
		ImageEditTextLayout field = (ImageEditTextLayout) findViewById(fieldId);
		if (value != null) {
			field.setText(value);
		}
		field.setEditorActionListener(this);
		fieldLayouts.put(fieldId, field);
		return field;
	}

	/**
	 * Applies the same enabled flag to the edit text of every registered field.
	 */
	protected void setFieldsEnabled(boolean isLoggedIn) {
		for (int i = 0; i < fieldLayouts.size(); i++) {
			fieldLayouts.valueAt(i).getEditText().setEnabled(isLoggedIn);
		}
	}

	/**
	 * Persists the notifications flag only when it is off, which avoids a database write on each
	 * call. Clearing session also makes isFirstLogin true for the next login.
	 */
	protected void showWorkInProgress(WorkedTranferData data) {
		if (!userConfig.getNotificationsEnabled()) {
			userConfig.setNotificationsEnabled(true);
			UserDao.updateUserStatus(this, userConfig);
		}
		session = null;
		loginButton.setText(Integer.valueOf(StringResourceIds.btn_in_work));
		setFieldsEnabled(true);
		if (data != null) {
			data.handleLoggedIn(this);
		}
	}

	protected void resetLoginForm(WorkedTranferData data) {
		loginButton.setText(Integer.valueOf(StringResourceIds.btn_login));
		setFieldsEnabled(false);
		if (data != null) {
			data.handleNotLoggedIn(this);
		}
	}

	/**
	 * The gates run in order and each one stops at its first failure. Because of the
	 * short-circuit, isLocationModeValid is not called while a fake-location dialog is showing, so
	 * only one blocking dialog appears at a time.
	 */
	protected void login() {
		if (!checkLocationServices()) {
			return;
		}

		if (!checkGps()) {
			return;
		}

		if (hasFakeLocationIssue() || !isLocationModeValid()) {
			return;
		}

		if (!isNetworkAvailable()) {
			ToastUtils.showSimple(this, Integer.valueOf(StringResourceIds.confirm_not_network));
			return;
		}

		if (areFieldsFilled()) {
			new LoginTask(this, new LoginResponseHandler(this)).execute(new Void[0]);
		}
	}

	/**
	 * The connection is closed straight away, not when the dialog is dismissed.
	 */
	protected <T> void showLoginFailure(T message, View.OnClickListener listener) {
		ErrorLogger.log("loginFail >>>>>>>>>>>>>>>>>>>>>>>");
		showDialog(new SimpleDialog(this, message, listener));
		TcpClient.getInstance().disconnect();
	}

	/**
	 * The reset in the click handler runs only when the user confirms. The disconnect below runs
	 * immediately.
	 */
	protected <T> void showDialogMessage(T message) {
		final SimpleDialogBuilder alert = new SimpleDialogBuilder();
		alert.setMessage(message);
		alert.setOnClickListener(v -> {
			// start over with a fresh user and open the registration screen
			AppDataCleaner.clear(getApplicationContext());
			// Registration is cleared before the fresh profile is written, so the register screen
			// starts from an unregistered device.
			AppPrefs.setRegisterDevice(false);
			UserProfile freshUser = new UserProfile();
			freshUser.setNotificationsEnabled(true);
			freshUser.lastLoginTime = System.currentTimeMillis();
			UserDao.updateUserStatus(getApplicationContext(), freshUser);
			startActivity(new Intent(this, GeneralDriver.REGISTER.getActivityClass()));
			finish();
		});
		alert.show(this);

		TcpClient.getInstance().disconnect();
	}

	protected void showLoginError(Object message) {
		showLoginFailure(message, null);
	}

	/**
	 * A userId of -1 is treated as a failed insert; otherwise the old trip is carried over, since
	 * buildUserProfile does not set one.
	 */
	protected void handleUserUpdate(TripDetail command) {
		UserProfile newUser = buildUserProfile(command);

		if (newUser.userId == -1) {
			showLoginError(StringResourceIds.login_wrong_update_user);
		} else {
			newUser.trip = userConfig.trip;
			userConfig = newUser;

			WorkedTranferData data = new WorkedTranferData();
			data.leaveAccountType = LoginErrorType.START_APP;
			resetLoginForm(data);
		}
	}

	/**
	 * The new profile is written to the database and returned with the id that insertUser
	 * assigned.
	 */
	private UserProfile buildUserProfile(TripDetail command) {
		String licenseNumber = fieldLayouts.get(ViewIdConstants.login_bsx).getText();

		// Xoa data enableBlackbox khi nhap sai lastName.
		if (!licenseNumber.equalsIgnoreCase(userConfig.lastName)) {
			AppPrefs.setEnableBlackbox(false);
			BlackBoxSettingStore.remove(getApplicationContext(), "BLUETOOTH_CONFIG");
		}

		UserProfile newUser = new UserProfile();
		newUser.lastName = licenseNumber;
		newUser.sessionKey = fieldLayouts.get(ViewIdConstants.login_user_name).getText();
		newUser.token = fieldLayouts.get(ViewIdConstants.login_password).getText();
		// Every profile built here starts with the flag off, which makes isAutoLoginAllowed false
		// until showWorkInProgress turns it on again.
		newUser.setNotificationsEnabled(false);
		// The enabled flag stays on for a user not yet stored. For example, previous userId 0 with
		// enabled false still gives true, while userId 5 with enabled false gives false.
		newUser.enabled = userConfig.userId == 0 || userConfig.enabled;
		newUser.lastLoginTime = System.currentTimeMillis();

		newUser.updateFrom(command);

		// insert user into SQL
		newUser.userId = UserDao.insertUser(this, newUser);

		return newUser;
	}

	/**
	 * After clearing the stored trips, session is nulled by showWorkInProgress, so the login()
	 * that follows runs as a first login.
	 */
	protected void handleMissingSession() {
		ErrorLogger.log("loginFailNotSessionKey >>>>>>>>>>>>>>>>>>>>>>>");
		TcpClient.getInstance().disconnect();

		if (session != null) {
			TripTable.deleteTripsByUser(getApplicationContext(), session.tripId);
		}
		showWorkInProgress(null);
		login();
	}

	protected void handleReloginResult(TripDetail command) {
		final UserProfile u = buildUserProfile(command);
		// Unlike handleUserUpdate, which rejects only -1, this accepts only positive ids, so 0 is
		// also an error.
		if (u.userId > 0) {
			LoginModel model = new LoginModel();
			model.userId = u.userId;
			model.companyId = command.seats;
			model.sessionKey = command.sessionKey;

			mainModel = model;
			startDataSync();
		} else {
			showLoginError(StringResourceIds.login_wrong_update_user);
		}
	}

	protected void openMain(Parcelable typeClass) {
		navigateToMain(typeClass);
	}

	public void openMain() {
		openMain(mainModel);
	}

	/**
	 * CLEAR_TOP with NEW_TASK plus finish() leaves this login screen off the back stack. The model
	 * is passed under the Message extra.
	 */
	private void navigateToMain(Parcelable reloginModel) {
		final Intent activity = new Intent(this, GeneralDriver.MAIN.getActivityClass());
		activity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		activity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		activity.putExtra("Message", reloginModel);
		startActivity(activity);
		finish();
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == ViewIdConstants.login_btn) {
			login();
		}
	}

	/**
	 * Stops at the first empty field and shows a single toast; an empty map counts as filled.
	 */
	private boolean areFieldsFilled() {
		for (int i = 0; i < fieldLayouts.size(); i++) {
			if (fieldLayouts.valueAt(i).getText().isEmpty()) {
				ToastUtils.showSimple(this, Integer.valueOf(StringResourceIds.login_alert_empty));
				return false;
			}
		}
		return true;
	}

	/**
	 * Reads live field text and userConfig.trip, which onCreate guarantees is non-null. The
	 * field-to-member pairing is used exactly as written.
	 */
	public DriverLoginCommand buildLoginCommand() {
		DriverLoginCommand command = new DriverLoginCommand();

		command.id = UiUtils.getAppVersionCode(this);
		command.password = fieldLayouts.get(ViewIdConstants.login_bsx).getText();
		command.name = fieldLayouts.get(ViewIdConstants.login_user_name).getText();
		command.phone = fieldLayouts.get(ViewIdConstants.login_password).getText();
		command.token = userConfig.trip.time2;
		command.version = userConfig.trip.time3;
		command.remember = true;
		command.level = 17;
		command.code = UiUtils.getAppVersionCode(this);
		// The cast keeps only the low 8 bits, so a service id of 200 would be sent as -56.
		command.type = (byte) getServiceType().getId();
		command.device = Build.VERSION.RELEASE;
		command.flag = userConfig.trip.tripId;
		return command;
	}

	@Override
	public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
		// Any other action returns false so the platform keeps its default handling, for example
		// moving focus on Next.
		if (actionId == EditorInfo.IME_ACTION_GO) {
			login();
			return true;
		}

		return false;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// No user when onCreate could not load one and shows the restart dialog instead.
		if (userConfig != null) {
			SerializerHelper.serialize(userConfig.getVersionServer());
		}
	}

	/**
	 * The server version from count is stored in both the profile and the serializer before
	 * checking, so the helper sees the new value.
	 */
	public void handleVersionUpdate(TripDetail command) {
		// Check version server.
		userConfig.setVersionServer(command.count);
		SerializerHelper.serialize(command.count);

		reloginHelper = new ReloginHelper(this, buildCredentials());
		reloginHelper.checkVersion();
	}

	public void startRelogin() {
		reloginHelper = new ReloginHelper(this, buildCredentials());
		reloginHelper.relogin();
	}

	/**
	 * A snapshot of the field text at call time; later edits do not reach a helper already built.
	 */
	private Pair<String, String> buildCredentials() {
		return new Pair<>(fieldLayouts.get(ViewIdConstants.login_user_name).getText(),
				fieldLayouts.get(ViewIdConstants.login_password).getText());
	}

	public UserProfile getUserConfig() {
		return userConfig;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onKeyboardShown(int height) {
		if (!isLargeScreen() || isLandscape()) {
			findViewById(ViewIdConstants.driver_login_title).setVisibility(View.GONE);
			findViewById(ViewIdConstants.about_copyright_layout).setVisibility(View.GONE);
		}
	}

	@Override
	public void onKeyboardHidden() {
		if (!isLargeScreen() || isLandscape()) {
			findViewById(ViewIdConstants.driver_login_title).setVisibility(View.VISIBLE);
			findViewById(ViewIdConstants.about_copyright_layout).setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Large screens keep the layout's own size. Otherwise new LinearLayout params replace the old
	 * ones, setting a square of the login_logo dimension.
	 */
	public void adjustLogoSize() {
		RecyclingImageView logo = (RecyclingImageView) findViewById(ViewIdConstants.login_logo);
		if (!isLargeScreen()) {
			int size = getDimensionPixels(Dimens.login_logo);
			logo.setLayoutParams(new LinearLayout.LayoutParams(size, size));
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Nếu yêu cầu tắt ứng dụng FakeGPS và mới tắt xong chỗ tắt fakeGPS trong
		// messageBox startFakeGPSApp thì không handle dùm.
		boolean isMockLocationAppAndHasAgain = requestCode == 171
				&& hasFakeLocationIssue();

		boolean isOffDoNotDisturbAndHasAgain =
				requestCode == 172 && isDoNotDisturbOff();

		// The result reaches the helper only when no helper-blocking check fired. A 171 result
		// where the fake-location check still fails, and a 172 result with do-not-disturb now off,
		// are both held back.
		if (!isMockLocationAppAndHasAgain && !isOffDoNotDisturbAndHasAgain && reloginHelper != null) {
			reloginHelper.onActivityResult(requestCode, resultCode, data);
		}
	}

	/**
	 * The dialog is shown before startSync runs. Both the retry and the result paths end in
	 * openMain(), so a failed sync still opens the main screen after a toast.
	 */
	public void startDataSync() {
		RetryWaitingDialog waiting = new RetryWaitingDialog(this, getUserConfig(), new RetryListener() {
			@Override
			public void onRetryRequested(BaseDialog dialog) {
				dialog.dismiss();
				ToastUtils.showSimple(LoginActivity.this, StringResourceIds.sync_not_complete);
				openMain();
			}

			@Override
			public void onResultReady(BaseDialog dialog, Object result) {
				openMain();
			}
		});
		waiting.setResultListener((dialog, result) -> new AdvertSyncManager(this).requestAdverts());
		showDialog(waiting);

		waiting.startSync();
	}

	/**
	 * Returns true when login must be blocked. When the config allows fake location, nothing is
	 * checked. Otherwise the mock-location setting is tested before installed mock-location apps,
	 * and each case shows its own dialog.
	 */
	public boolean hasFakeLocationIssue() {
		boolean hasError = !AppConfig.getBoolean("ENABLE_FAKE_LOCATION");
		if (hasError) {
			if (UiUtils.isMockLocationEnabled(this)) {
				SimpleDialogBuilder alert = new SimpleDialogBuilder();
				alert.setMessage(Integer.valueOf(StringResourceIds.login_error_require_disable_mock_location));
				alert.setOnClickListener(v -> UiUtils.openDeveloperSettings(this));
				alert.show(this);
			}

			else if (UiUtils.hasMockLocationAppExcluding(this, AppConfig.getMockLocationApps())) {
				SimpleDialogBuilder alert = new SimpleDialogBuilder();
				alert.setMessage(Integer.valueOf(StringResourceIds.login_error_require_uninstall_app_fake_location));
				alert.setOnClickListener(v -> startActivity(new Intent(this, FakedLocationAppActivity.class)));
				alert.show(this);
			} else {
				hasError = false;
			}
		}

		return hasError;
	}

	/**
	 * This returns false at once without waiting for a choice. Pressing Allow turns on AGPS and
	 * calls login() again, which reruns every gate from the start.
	 */
	public boolean isLocationModeValid() {
		boolean isValid = true;
		if (UiUtils.getLocationMode(getApplicationContext()) != LocationMode.HIGH_ACCURACY && !AppPrefs.isEnableAgps()) {
			isValid = false;
			AlertDialogBuilder alert = new AlertDialogBuilder();
			alert.setMessage(Integer.valueOf(StringResourceIds.location_mode_gps_alert))
					.setNegativeListener(v -> {
						AppPrefs.setEnableAgps(true);
						login();
					}).setNegativeText(StringResourceIds.btn_allow)
					.setPositiveText(Integer.valueOf(StringResourceIds.btn_setting))
					.setPositiveListener(v -> UiUtils.openLocationSettings(this))
					.show((BaseActivity) this);
		}
		return isValid;
	}

	/**
	 * No stored active trip to take up again, so a plain login is sent rather than a relogin.
	 */
	public boolean isFirstLogin() {
		return session == null;
	}

	public boolean isAutoLoginAllowed() {
		return session == null && userConfig.getNotificationsEnabled();
	}

	@RequiresApi(api = 23)
	public boolean isDoNotDisturbOff() {
		if (UiUtils.isDoNotDisturbOn(this)) {
			new SimpleDialogBuilder().setMessage(Integer.valueOf(StringResourceIds.permission_require_turn_off_do_not_disturb))
					.setButtonText(Integer.valueOf(StringResourceIds.btn_ok)).show(this);
			return false;
		}

		return true;

	}
}
