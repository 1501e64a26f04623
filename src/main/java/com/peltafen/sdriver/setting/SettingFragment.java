/*
 * Builds the settings screen inside MainActivity. initViews wires each item and reads current
 * values from AppPrefs and AppConfig flags. Some clicks go to item lambdas that flip a preference,
 * redraw the toggle and push the change to the activity. Others go to onClick, which picks an
 * action by view id: data sync, clearing background apps, the restricted-app list or log upload.
 * Toggle appearance always goes through setItemColors, which tints and swaps the item's arrow
 * icon. The setup methods that touch the activity rely on mainActivity having been set in
 * onViewAttached.
 */
package com.peltafen.sdriver.setting;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.speech.tts.TextToSpeech;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.peltafen.base.base.AbstractFragment;
import com.peltafen.base.base.BackPressHandler;
import com.peltafen.base.dialog.BaseDialog;
import com.peltafen.base.dialog.SimpleDialogBuilder;
import com.peltafen.base.dialog.ThreeButtonDialog;
import com.peltafen.sdriver.main.MainActivity;
import com.peltafen.sdriver.setting.advance.SettingAdvanceDialogFragment;
import com.peltafen.sdriver.setting.restrictapp.RestrictedAppFragment;
import com.peltafen.widget.SettingItemView;

import java.io.File;
import java.io.FileInputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import unnamed.AppConfig;
import unnamed.AppPrefs;
import unnamed.BluetoothConfig;
import com.peltafen.driver.resources.ColorResources;
import unnamed.DrawableResources;
import unnamed.FtpCallback;
import org.apache.commons.net.ftp.FTPClient;
import unnamed.FtpConfig;
import unnamed.FtpUploadTask;
import unnamed.LayoutIds;
import unnamed.ErrorLogger;
import unnamed.PreferenceStore;
import unnamed.RetryListener;
import unnamed.RetryWaitingDialog;
import unnamed.ScreenMode;
import unnamed.StringResourceIds;
import unnamed.ToastUtils;
import unnamed.TripState2;
import unnamed.TtsDialog;
import unnamed.TtsInitCallback;
import unnamed.UiUtils;
import unnamed.ViewIdConstants;

/**
 * Serves as the shared click listener for the four items wired with this, and reports
 * TripState2.SETTING through ModelProvider.
 */
public class SettingFragment extends AbstractFragment
        implements View.OnClickListener, BackPressHandler, com.peltafen.sdriver.general.ModelProvider {

    /**
     * Assigned by casting getActivity in onViewAttached and null before that.
     */
    protected MainActivity mainActivity;

    /**
     * Kept in a field so onActivityResult can hand results to the most recently created dialog; it
     * stays null until the user first tries to enable text to speech.
     */
    protected TtsDialog ttsDialog;

    /**
     * Stores the title string id and layout id from newArguments as the fragment's arguments
     * before returning it.
     */
    public static SettingFragment newInstance() {
        SettingFragment fragment = new SettingFragment();
        Bundle bundle = newArguments(StringResourceIds.setting_title, LayoutIds.setting_fragment);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onViewAttached(View v) {
        super.onViewAttached(v);
        // The cast throws ClassCastException if any activity other than MainActivity hosts this
        // fragment.
        mainActivity = (MainActivity) getActivity();
        mainActivity.resetActionBar();
        mainActivity.setFooterVisibility(0);
        mainActivity.setHeaderVisibility(0);
        mainActivity.setMenuItemSelected(ViewIdConstants.menu_developer, true);
    }

    @Override
    public void initViews(View v) {
        // initViews2 wires the fixed items first; the three later calls each decide their own
        // section's visibility from device or config state.
        initViews2(v);
        setupBlackboxConnection(v);
        setupOtherLayout(v);
        setupAdvanceItem(v);
    }


    public void initViews2(View v) {
        setupScreenOnButton(v);
        setupAlwaysPlayAudioButton(v);
        setupClearRamButton(v);
        setupCheckApplicationButton(v);
        setupSyncDataButton(v);
        setupReportErrorButton(v);
    }

    /**
     * Hiển thị nút Đ để giải phóng bộ nhớ
     */
    protected void setupClearRamButton(View v) {
        v.findViewById(ViewIdConstants.setting_clear_ram).setOnClickListener(this);
    }

    /**
     * Hiển thị nút Đ để kiểm tra các ứng dụng bị hệ thống cấm chạy
     */
    protected void setupCheckApplicationButton(View v) {
        v.findViewById(ViewIdConstants.setting_check_application).setOnClickListener(this);
    }

    /**
     * Hiển thị nút Đ để đồng bộ dữ liệu lên tổng đài
     */
    protected void setupSyncDataButton(View v) {
        v.findViewById(ViewIdConstants.setting_sync_data_btn).setOnClickListener(this);
    }

    /**
     * Hiển thị nút Đ để gửi file log lỗi lên máy chủ
     */
    protected void setupReportErrorButton(View v) {
        View sendErrorLayout = v.findViewById(ViewIdConstants.setting_sent_report_error);
        sendErrorLayout.setOnClickListener(this);
        // This is the only one of the id-dispatched items that this method forces visible.
        sendErrorLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Hiển thị nút Đ giữ đèn màn hình
     */
    public SettingItemView setupScreenOnButton(View v) {
        final SettingItemView keepScrOnLayout = (SettingItemView) v.findViewById(ViewIdConstants.setting_screen_on_btn);
        // The initial check state comes from the stored mode, not from the view.
        updateToggleState(keepScrOnLayout, AppPrefs.getKeepScreen() == ScreenMode.SCREEN_ON);
        keepScrOnLayout.setOnClickListener(view -> {
            // Flips whatever is stored: a stored SCREEN_ON yields SCREEN_OFF, so the item turns
            // unchecked, the mode is saved and the activity applies it at once.
            ScreenMode mode = (AppPrefs.getKeepScreen() == ScreenMode.SCREEN_ON)
                    ? ScreenMode.SCREEN_OFF
                    : ScreenMode.SCREEN_ON;
            updateToggleState(keepScrOnLayout, mode == ScreenMode.SCREEN_ON);
            AppPrefs.setKeepScreen(mode);
            mainActivity.setScreenOn(mode);
        });
        return keepScrOnLayout;
    }

    /**
     * Hiển thị nút Đ giữ việc phát âm thanh khi dừng hoạt động
     */
    protected void setupAlwaysPlayAudioButton(View v) {
        final SettingItemView audioLayout = (SettingItemView) v.findViewById(ViewIdConstants.setting_alway_play_audio);
        updateToggleState(audioLayout, AppPrefs.isAlwaysPlayAudio());
        audioLayout.setOnClickListener(view -> {
            // Reads the preference on each click instead of the view, so stored true becomes false
            // and the item switches to gray_dark_sub with the empty check box.
            boolean flag = !AppPrefs.isAlwaysPlayAudio();
            updateToggleState(audioLayout, flag);
            AppPrefs.setAlwaysPlayAudio(flag);
            mainActivity.setAlwaysPlayAudio(flag);
        });
    }

    /**
     * Hiển thị thông tin blackbox ở setting nếu dụng blackbox
     */
    protected void setupBlackboxConnection(View v) {
        View connectionLayout = v.findViewById(ViewIdConstants.setting_blackbox_connection_layout);

        BluetoothConfig blackboxConfig = AppConfig.getBlackboxConfig();
        // The whole section hides when the device has no Bluetooth adapter or
        // MainHelper.canProceed rejects the user profile and blackbox config; the early return
        // leaves the toggle unwired.
        if ((BluetoothAdapter.getDefaultAdapter() == null) || !com.peltafen.sdriver.main.MainHelper.canProceed(
                mainActivity.getUserProfile(), blackboxConfig)) {
            connectionLayout.setVisibility(View.GONE);
            return;
        }
        connectionLayout.setVisibility(View.VISIBLE);

        // setting connect bluetooth
        SettingItemView enableBTLayout = (SettingItemView) v.findViewById(ViewIdConstants.setting_enable_bb_bluetooth);
        enableBTLayout.setVisibility(View.VISIBLE);

        // Colours here reflect MainHelper.isReadyForTrip rather than a preference, and the off
        // state uses gray_main instead of the gray_dark_sub that updateToggleState uses.
        if (com.peltafen.sdriver.main.MainHelper.isReadyForTrip(mainActivity)) {
            setItemColors(enableBTLayout, ColorResources.positive_btn_bg, DrawableResources.ic_checked);
        } else {
            setItemColors(enableBTLayout, ColorResources.gray_main, DrawableResources.ic_check_box);
        }

        // A tap only opens Bluetooth settings through the activity; the colours are recomputed
        // when onSettingClosed runs this method again.
        enableBTLayout.setOnClickListener(view -> {
            showDeveloperOptions();
        });
    }

    protected void showDeveloperOptions() {
        mainActivity.openBluetoothSettings();
    }

    /**
     * hiển thị setting khác: xử lý text to speech
     */
    protected void setupOtherLayout(View v) {
        View layout = v.findViewById(ViewIdConstants.setting_other_layout);

        // The section's visibility follows setupTextToSpeech's result, so a disabled config flag
        // hides it.
        if (setupTextToSpeech(v)) {
            layout.setVisibility(View.VISIBLE);
        } else {
            layout.setVisibility(View.GONE);
        }
    }

    /**
     * setting Bật text to speech
     *
     * @return false -> có thể không hiển thị
     */
    protected boolean setupTextToSpeech(View v) {
        // With ENABLE_SETTING_TEXT_TO_SPEECH off, the item is not touched and the caller hides the
        // section.
        if (!AppConfig.getBoolean("ENABLE_SETTING_TEXT_TO_SPEECH")) {
            return false;
        }

        final SettingItemView ttsLayout = (SettingItemView) v.findViewById(ViewIdConstants.setting_enable_tts);
        ttsLayout.setVisibility(View.VISIBLE);
        updateToggleState(ttsLayout, AppPrefs.isEnableTextToSpeech());

        // When the Pico engine package is installed, a language-support note is appended to the
        // item's hint text.
        if (UiUtils.isPackageInstalled(mainActivity, getString(StringResourceIds.TTS_PACKAGE_PICO))) {
            ttsLayout.hintView.append(getString(StringResourceIds.setting_support_language_tts_pico_alert));
        }

        ttsLayout.setOnClickListener(view -> {
            // Turning the option off skips all dialogs and goes straight to saving false and the
            // restart prompt. Turning it on first opens a TtsDialog. Only once its engine
            // initialises does a three-button dialog appear: the left button dismisses every base
            // dialog, the center button saves true and asks for a restart, and the right button
            // cancels the TtsDialog.
            if (AppPrefs.isEnableTextToSpeech()) {
                applyRestartSetting(ttsLayout, false);
            } else {
                ttsDialog = new TtsDialog(mainActivity);
                // A new TtsDialog replaces the field on each enable attempt, so earlier instances
                // no longer receive activity results.
                ttsDialog.setDismissListener(dialog -> ttsDialog.dismiss());
                ttsDialog.callback = new TtsInitCallback() {
                    @Override
                    public boolean onInit(TextToSpeech tts) {
                        // Mở Dialog hỏi người dùng có muốn restart app để set tts cho default app
                        ThreeButtonDialog ad = new ThreeButtonDialog(mainActivity, StringResourceIds.setting_choice_app_alert,
                                StringResourceIds.btn_dismiss,
                                StringResourceIds.btn_ok, StringResourceIds.btn_setting);
                        ad.setLeftListener(v -> mainActivity.dismissAllBaseDialogs());
                        ad.setCenterListener(v -> applyRestartSetting(ttsLayout, true));
                        ad.setRightListener(v -> ttsDialog.cancel());
                        mainActivity.showDialog(ad);
                        return false;
                    }

                    @Override
                    public boolean onError(TextToSpeech tts) {
                        ToastUtils.showSimple(mainActivity, StringResourceIds.setting_not_support_language_alert);
                        // On this path applyRestartSetting is never reached, so the stored
                        // preference stays false.
                        ttsDialog.cancel();
                        return true;
                    }
                };
                ttsDialog.show();
            }
        });

        return true;
    }

    /**
     * Hỏi người dùng có muốn restart app để apply setting hay không
     */
    public void applyRestartSetting(SettingItemView enabler, boolean enable) {
        // The preference is saved and the toggle redrawn before the prompt appears; restartApp
        // runs only from the prompt's click listener.
        AppPrefs.saveEnableTextToSpeech(enable);
        updateToggleState(enabler, enable);

        new SimpleDialogBuilder()
                .setMessage(StringResourceIds.setting_require_restart_app)
                .setOnClickListener(v -> mainActivity.restartApp())
                .show(mainActivity);
    }

    /**
     * The blackbox dialog opened from here closed: shows the blackbox section again.
     */
    public void onSettingClosed() {
        // getView returns null once the fragment's view is gone, and setupBlackboxConnection calls
        // findViewById on it immediately.
        setupBlackboxConnection(getView());
    }

    /**
     * Used by every preference-backed toggle: checked shows positive_btn_bg with ic_checked,
     * unchecked shows gray_dark_sub with ic_check_box.
     */
    final void updateToggleState(SettingItemView view, boolean enable) {
        if (enable) {
            setItemColors(view, ColorResources.positive_btn_bg, DrawableResources.ic_checked);
        } else {
            setItemColors(view, ColorResources.gray_dark_sub, DrawableResources.ic_check_box);
        }
    }

    private void setItemColors(SettingItemView view, int colorResId, @DrawableRes int drawableResId) {
        // Resolves the colour resource id to a colour int against the activity, then applies it as
        // the arrow tint together with the new drawable.
        int textColor = ContextCompat.getColor(mainActivity, colorResId);
        view.setArrowTint(textColor);
        view.setArrowResource(drawableResId);
    }

    protected void setupAdvanceItem(View v) {
        View advanceItem = v.findViewById(ViewIdConstants.setting_advance_item);
        // Without ENABLE_SETTING_ADVANCE the item is hidden and gets no click listener.
        if (!AppConfig.getBoolean("ENABLE_SETTING_ADVANCE")) {
            advanceItem.setVisibility(View.GONE);
        } else {
            advanceItem.setVisibility(View.VISIBLE);
            advanceItem.setOnClickListener(view -> {
                // The advanced settings fragment opens only from PasswordDialog's success
                // listener, which runs after the password matches and the dialog has been
                // dismissed.
                PasswordDialog passwordDialog = new PasswordDialog(mainActivity,
                        v1 -> mainActivity.showDialogFragment(SettingAdvanceDialogFragment.newInstance()));
                mainActivity.showDialog(passwordDialog);
            });
        }
    }


    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id; an id that matches none of the branches does
        // nothing.
        int id = v.getId();
        if (id == ViewIdConstants.setting_sent_report_error) {
            uploadLogFiles();
        } else if (id == ViewIdConstants.setting_sync_data_btn) {
            // On a successful result, confirming the message clears settings through
            // AppConfig.clearSettings and restarts the app; otherwise only a toast is shown.
            final RetryWaitingDialog syncDialog = new RetryWaitingDialog(
                    mainActivity, mainActivity.getUserProfile(), new RetryListener() {
                        @Override
                        public void onResultReady(BaseDialog disDiablog, Object result) {
                            // Uses the dialog passed in because the outer syncDialog is still
                            // being initialised when this anonymous class is created, and Java
                            // does not allow it to be referenced there.
                            RetryWaitingDialog syncDialog = (RetryWaitingDialog) disDiablog;
                            if (syncDialog.succeeded) {
                                View.OnClickListener okListener = view -> {
                                    AppConfig.clearSettings();
                                    syncDialog.getActivity().restartApp();
                                };
                                new SimpleDialogBuilder()
                                        .setMessage(StringResourceIds.sync_has_data)
                                        .setOnClickListener(okListener)
                                        .show(mainActivity);
                            } else {
                                ToastUtils.showSimple(mainActivity, StringResourceIds.sync_not_data);
                            }
                        }

                        @Override
                        public void onRetryRequested(BaseDialog disDiablog) {
                            // A retry request does not start another sync; it closes the dialog
                            // and shows a toast saying the sync is incomplete.
                            disDiablog.dismiss();
                            ToastUtils.showSimple(mainActivity, StringResourceIds.sync_not_complete);
                        }
                    });
            // The dialog is shown before startSync, so it is already on screen while the sync
            // runs.
            mainActivity.showDialog(syncDialog);
            syncDialog.startSync();
        } else if (id == ViewIdConstants.setting_clear_ram) {
            UiUtils.killBackgroundApps(mainActivity);
            ToastUtils.showSimple(mainActivity, "Bạn đã thực hiện thành công");
        } else if (id == ViewIdConstants.setting_check_application) {
            mainActivity.showFragment(RestrictedAppFragment.newInstance());
        }
    }

    private void sendReportError() {
        String subject = "[Report Error] " + mainActivity.getUserProfile().lastName;
        String text = "Thông tin lái xe: \n" + " mã lái xe: " + mainActivity.getUserProfile().code + "\n" + "tên lái xe: " + mainActivity.getUserProfile().name + "\n" + "Số điện thoại: " + mainActivity.getUserProfile().phone + "\n" + "Thông tin xe: biển số xe: " + mainActivity.getUserProfile().lastName + "\n" + "số hiệu: " + mainActivity.getUserProfile().displayName + "\n" + "Thông tin tài khoản: tên đăng nhập: " + mainActivity.getUserProfile().sessionKey;
        Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND_MULTIPLE);
        emailIntent.setType("plain/text");

        String[] emails = {"reports@company.example"};
        emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, emails);
        emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, subject);
        emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, text);


        try {
            if (ErrorLogger.logFile != null) {
                Calendar calendar = Calendar.getInstance();
                String date = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).format(calendar.getTime());
                ArrayList<Uri> filesPath = new ArrayList<Uri>();
                for (File file : ErrorLogger.logFile.getParentFile().listFiles()) {
                    if (file.isFile() && file.getName().startsWith(date)) {
                        filesPath.add(Uri.fromFile(file));
                    }
                }
                emailIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, filesPath);
            }

            startActivity(Intent.createChooser(emailIntent, "Gửi báo cáo lỗi qua Gmail"));
        } catch (Exception e) {
            ErrorLogger.log("SettingFragment - sentReportError " + e.getMessage());
        }
    }

    private void uploadLogFiles() {
        try {
            ErrorLogger.flush();
            // Without network nothing is uploaded and no message is shown.
            if (mainActivity.isNetworkAvailable()) {
                FtpConfig ftpConfig = PreferenceStore.getFtpConfig();
                final FtpUploadTask uploadTask = new FtpUploadTask(ftpConfig);

                uploadTask.listener = new FtpCallback() {

                    @Override
                    public boolean onReady(FTPClient client, FtpConfig ftpConfig) {
                        try {
                            String strFolderPath = Environment.getExternalStorageDirectory().toString() + "/" + mainActivity.getString(StringResourceIds.Log_FOLDER);
                            File folder = new File(strFolderPath);
                            for (File folderChild : folder.listFiles()) {
                                ErrorLogger.log("folderChild = " + folderChild.getName());
                                if (folderChild.isDirectory()) {
                                    uploadTask.ensureDirectory("/" + mainActivity.getString(StringResourceIds.Log_FOLDER) + "/" + folderChild.getName());
                                    for (File file : folderChild.listFiles()) {
                                        // Each file has its own try, so one failed upload does not
                                        // stop the rest; the outer try catches only failures while
                                        // listing the folders.
                                        try {
                                            if (file.isFile()) {
                                                String fileName = mainActivity.getUserProfile().lastName + "_" + mainActivity.getUserProfile().displayName + "_" + file.getName();
                                                FileInputStream fileLog = new FileInputStream(file);
                                                boolean upResult = client.storeFile(fileName, fileLog);
                                                fileLog.close();
                                                ErrorLogger.log("SendFileViewFTP : Send file: " + file.getName() + "; trạng thái: " + upResult);
                                                // Only a successful upload deletes the local copy.
                                                // When that copy is the logger's current file,
                                                // clearLogFile runs first.
                                                if (upResult) {
                                                    this.onComplete(file.getName());
                                                    ErrorLogger.log("file.getName() = " + file.getName());
                                                    ErrorLogger.log("LogFile.fileName = " + ErrorLogger.logFileName);
                                                    if (file.getName().equalsIgnoreCase(ErrorLogger.logFileName))
                                                        ErrorLogger.clearLogFile();
                                                    // If the delete fails, the path is only logged and
                                                    // the file stays in place for the next upload.
                                                    if (!file.delete()) {//xóa file
                                                        ErrorLogger.log("folderChild file.getPath()= " + file.getPath());
                                                    }
                                                } else {
                                                    this.onError(file.getName());
                                                }
                                            }
                                        } catch (Exception e2) {
                                            ErrorLogger.log("Exception: " + e2.getMessage());
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                            ErrorLogger.log(e.getMessage());
                        }
                        return true;
                    }

                    @Override
                    public void onError(Object error) {
                        ToastUtils.showSimple(mainActivity, "Lỗi khi gửi file: " + error.toString());
                    }

                    @Override
                    public void onComplete(Object value) {
                        ToastUtils.showSimple(mainActivity, "Gửi file thành công:  " + value.toString());
                    }
                };
                uploadTask.start();
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onBackPressed() {
        // Clears the developer menu selection made in onViewAttached, then has the activity's
        // navigator show the trip-wait screen.
        mainActivity.setMenuItemSelected(ViewIdConstants.menu_developer, false);
        mainActivity.getNavigator().showTripWait();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every activity result goes to the latest TtsDialog if one has been created; otherwise
        // the result is dropped.
        if (ttsDialog != null) {
            ttsDialog.handleActivityResult(requestCode, resultCode, data);
        }
    }

    /// Dong vai tro Trả về trạng thái hiện tại của lái xe
    @Override
    public TripState2 getTripState() {
        return TripState2.SETTING;
    }
}
