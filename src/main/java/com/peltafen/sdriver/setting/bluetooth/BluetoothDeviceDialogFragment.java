/*
 * Dialog for finding, pairing and choosing the Bluetooth black-box device, and for saving that
 * choice as a BlackBoxSetting. onContentReady registers one receiver for adapter state and
 * discovery and one for bonding, loads the stored setting, and prepares the name filter, the BLE
 * scanner and the PIN bytes. setupContent builds the list from the bonded devices plus the saved
 * address. A search runs classic discovery together with a BLE scan. The devices list is the same
 * object the adapter shows, so every change must be followed by notifyDataSetChanged. Listener
 * objects created here are given this fragment, and the static handlers take it as a parameter.
 */
package com.peltafen.sdriver.setting.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.peltafen.base.base.DeviceCheck;
import com.peltafen.base.dialog.AbstractDialogFragment;
import com.peltafen.base.dialog.AlertDialogBuilder;
import com.peltafen.base.dialog.Dialogs;
import com.peltafen.base.dialog.ProgressDialog;
import com.peltafen.module.blackbox.BlackBoxPairing;
import com.peltafen.module.blackbox.BlackBoxSetting;
import com.peltafen.module.blackbox.BlackBoxSettingStore;
import com.peltafen.protocol.http.bluetooth.RegisterBluetoothController;
import com.peltafen.protocol.http.bluetooth.RegisterBluetoothRequest;
import com.peltafen.sdriver.main.MainActivity;
import com.peltafen.widget.ExtendedTextView;
import com.peltafen.widget.IconTextButton;
import com.peltafen.widget.NestedListView;
import com.peltafen.widget.SettingItemView;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import unnamed.AppConstants;
import unnamed.AppLogger;
import unnamed.AppPrefs;
import com.peltafen.sdriver.setting.bluetooth.ClockType;
import com.peltafen.driver.resources.ColorResources;
import unnamed.DrawableResources;
import unnamed.ErrorLogger;
import unnamed.LayoutIds;
import unnamed.StringResourceIds;
import unnamed.ToastUtils;
import unnamed.ViewIdConstants;

/**
 * Hộp thoại tìm kiếm thiết bị Bluetooth
 */
public class BluetoothDeviceDialogFragment extends AbstractDialogFragment {

    MainActivity mainActivity;
    BluetoothAdapter bluetoothAdapter;
    DeviceListAdapter deviceAdapter;
    /**
     * The current device choice. It is read by DeviceListAdapter to mark the saved row, replaced
     * by clearSelection, and saved by selectDevice and saveAndClose.
     */
    protected BlackBoxSetting blackBoxSetting;
    /**
     * Set in onContentReady to the PIN string resource encoded as UTF-8 bytes.
     */
    byte[] pinBytes;

    private SettingItemView enableBluetoothItem;
    private NestedListView deviceListView;
    private ExtendedTextView alertText;
    private IconTextButton finishButton;
    private ProgressDialog searchingDialog;
    /**
     * Upper-cased prefix that release builds require in a device name; see filterDevice.
     */
    private String nameFilter;
    /**
     * BLE scanner started and stopped through onDiscoveryStart and onDiscoveryStop, and only used
     * where DeviceCheck reports BLE support.
     */
    private BluetoothScanner discoveryCallback;
    /**
     * Danh sách thiết bị
     */
    private List<BluetoothDevice> devices;

    public static BluetoothDeviceDialogFragment newInstance() {
        return newInstance(null);
    }

    public static BluetoothDeviceDialogFragment newInstance(PickerCallback callback) {
        BluetoothDeviceDialogFragment fragment = new BluetoothDeviceDialogFragment();
        fragment.setArguments(AbstractDialogFragment.createArguments(StringResourceIds.setting_bluetooth_title, LayoutIds.setting_bluetooth_devices));
        return fragment;
    }

    @Override
    public void onContentReady(View view) {
        mainActivity = (MainActivity) getBaseActivity();
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // The receiver fields are filled by their initializers when the fragment is constructed,
        // so they already exist here. They are unregistered in onDestroy.
        registerFoundReceiver();
        registerBondReceiver();
        blackBoxSetting = BlackBoxSettingStore.load(mainActivity);
        // Upper-casing here pairs with upper-casing the device name in filterDevice, so the name
        // check ignores case.
        nameFilter = mainActivity.getString(StringResourceIds.PREFIX_BLUETOOTH_NAME).toUpperCase();
        discoveryCallback = new BluetoothScanner(this);
        // The black box is reset only when it is not connected, so a live connection is left alone
        // while the user browses.
        if (!mainActivity.isBlackboxConnected()) {
            mainActivity.getBlackbox().reset();
        }
        pinBytes = mainActivity.getString(StringResourceIds.BLUETOOTH_PIN).getBytes(Charset.forName("UTF8"));
    }

    @Override
    protected void setupContent(View view) {
        final TextView notification = (TextView) view.findViewById(ViewIdConstants.BluetoothDeviceDialogFragment_notification);

        //Nếu máy hỗ trợ bluetooth low energy thì ẩn đi
        if (hasBleFeature()) {
            notification.setVisibility(View.GONE);
        } else {
            notification.setVisibility(View.VISIBLE);
        }

        // Built once here and shown by startSearch; its cancel listener is given this fragment.
        searchingDialog = new ProgressDialog(mainActivity, Integer.valueOf(StringResourceIds.setting_bluetooth_searching_alert),
                new CancelDiscoveryClickListener(this));

        alertText = view.findViewById(ViewIdConstants.BluetoothDeviceDialogFragment_alert);
        deviceListView = view.findViewById(ViewIdConstants.setting_paired_listview);
        // Thiết lập nút bật Bluetooth
        setupEnableToggle(view);
        View btnCancel = view.findViewById(ViewIdConstants.BluetoothDeviceDialogFragment_cancel_btn);
        // When the profile's hasStateBit2 is true the cancel button is hidden; otherwise it gets a
        // ScanClickListener.
        if (mainActivity.getUserProfile().hasStateBit2()) {
            btnCancel.setVisibility(View.GONE);
        } else {
            btnCancel.setOnClickListener(ScanClickListener.create(this));
        }
        finishButton = (IconTextButton) view.findViewById(ViewIdConstants.BluetoothDeviceDialogFragment_btn_finish);
        finishButton.setOnClickListener(StopScanClickListener.create(this));
        view.findViewById(ViewIdConstants.BluetoothDeviceDialogFragment_btn_search).setOnClickListener(RefreshClickListener.create(this));
        // Must come after alertText and deviceListView are looked up, because it calls showAlert
        // or showDeviceList, which change both views.
        setupDeviceList(view);
    }

    /**
     * Đóng hộp thoại, không dùng hộp đen
     */
    static void onCancelClick(BluetoothDeviceDialogFragment fragment, View view) {
        // Gives up on the black box: stops the BLE scan, clears the enable flag in AppPrefs and
        // resets the black box. The stored BlackBoxSetting is not touched.
        fragment.dismiss();
        fragment.onDiscoveryStop();
        AppPrefs.setEnableBlackbox(false);
        fragment.mainActivity.getBlackbox().reset();
    }

    /**
     * Hoàn tất: chọn chế độ tính cước nếu có cấu hình, sau đó lưu
     */
    static void onFinishClick(BluetoothDeviceDialogFragment fragment, View view) {
        // A negative DEFAULT_CLOCK_TYPE integer resource skips the clock picker. For example, -1
        // saves and closes at once, while 0 first opens a ClockChoiceDialog that can be cancelled.
        if (fragment.mainActivity.getIntResource(AppConstants.DEFAULT_CLOCK_TYPE) >= 0) {
            ClockChoiceDialog dialog = new ClockChoiceDialog(fragment.mainActivity, FragmentClockSelectListener.create(fragment));
            dialog.setCanCancelable(true);
            fragment.mainActivity.showDialog(dialog);
        } else {
            fragment.saveAndClose();
        }
    }

    static void onClockSelected(BluetoothDeviceDialogFragment fragment, ClockType clock) {
        // Stores the enum ordinal. ClockChoiceAdapter reads it back as an index into
        // ClockType.values(), so the order of the constants defines what saved values mean.
        fragment.blackBoxSetting.clockType = clock.ordinal();
        fragment.saveAndClose();
    }

    static void onSearchClick(BluetoothDeviceDialogFragment fragment, View view) {
        fragment.startSearch();
    }

    /**
     * Chọn hộp đen khác khi đang làm việc: hỏi xác nhận đăng xuất, rồi lưu thiết bị và đăng xuất
     */
    static void showLogoutConfirmDialog(BluetoothDeviceDialogFragment fragment, BluetoothDevice device) {
        new AlertDialogBuilder().setMessage(StringResourceIds.driver_logout_question)
                .setPositiveListener(new LogoutConfirmClickListener(fragment, device))
                .show(fragment.mainActivity);
    }

    /**
     * Lưu config thiết bị đã chọn
     */
    final void saveAndClose() {
        // Stops the BLE scan, saves blackBoxSetting, closes the dialog and sets the black box as
        // enabled in AppPrefs, resetting the black box before and after that flag is set.
        onDiscoveryStop();
        ErrorLogger.log("mBtnComplete Lưu config: " + blackBoxSetting.deviceType);
        BlackBoxSettingStore.save(mainActivity, blackBoxSetting);
        dismiss();
        mainActivity.getBlackbox().reset();
        AppPrefs.setEnableBlackbox(true);
        mainActivity.getBlackbox().reset();
    }

    final void startSearch() {
        // With Bluetooth off, only the alert is shown and no scan starts.
        if (!bluetoothAdapter.isEnabled()) {
            showAlert(StringResourceIds.setting_bluetooth_require_turn_on);
        } else {
            mainActivity.showDialog(searchingDialog);
            showDeviceList();
            // Unbonded results from an earlier search are dropped first (the saved device is
            // kept), so repeated searches do not collect stale entries. Classic discovery and the
            // BLE scan then start together.
            removeUnbondedDevices();
            bluetoothAdapter.startDiscovery();
            onDiscoveryStart();
        }
    }

    final void onSearchFinished() {
        // dismissTopDialog closes whichever dialog is on top, which is searchingDialog when
        // startSearch opened it.
        mainActivity.dismissTopDialog();
        onDiscoveryStop();
        // With no devices, the settings prompt opens and the alert replaces the list. Otherwise
        // the list is shown and redrawn.
        if (devices.isEmpty()) {
            showNoDeviceDialog();
            showAlert(StringResourceIds.setting_bluetooth_device_not_found);
        } else {
            showDeviceList();
            deviceAdapter.notifyDataSetChanged();
        }
    }

    private void setupEnableToggle(View view) {
        enableBluetoothItem = view.findViewById(ViewIdConstants.setting_enable_bb_bluetooth);
        enableBluetoothItem.setOnClickListener(new BluetoothToggleClickListener(this));
        // The initial look follows the adapter state at setup time; later state changes are shown
        // by calling showBluetoothEnabled or showBluetoothDisabled.
        if (bluetoothAdapter.isEnabled()) {
            showBluetoothEnabled();
        } else {
            showBluetoothDisabled();
        }
    }

    final void showBluetoothEnabled() {
        enableBluetoothItem.setArrowTint(ContextCompat.getColor(mainActivity, ColorResources.positive_btn_bg));
        enableBluetoothItem.setArrowResource(DrawableResources.ic_checked);
        showDeviceList();
    }

    final void showBluetoothDisabled() {
        enableBluetoothItem.setArrowTint(ContextCompat.getColor(mainActivity, ColorResources.gray_main));
        enableBluetoothItem.setArrowResource(DrawableResources.ic_check_box);
        showAlert(StringResourceIds.setting_bluetooth_require_turn_on_paired);
        // Unlike showBluetoothEnabled, this also resets the black box.
        mainActivity.getBlackbox().reset();
    }

    private void setupDeviceList(View view) {
        //Lấy danh sách thiết bị đã ghép cặp
        devices = filterBondedDevices(bluetoothAdapter.getBondedDevices());
        if (devices == null) {
            devices = new ArrayList<>();
        }
        // The saved device is added even if it is no longer bonded or would fail the name filter,
        // so the current choice stays listed; addDevice skips it if it is already there.
        // getRemoteDevice throws IllegalArgumentException for a string that is not a valid
        // Bluetooth address.
        if (!TextUtils.isEmpty(blackBoxSetting.address)) {
            BluetoothDevice device = bluetoothAdapter.getRemoteDevice(blackBoxSetting.address);
            addDevice(device);
        }
        // The adapter wraps this same list object, so later edits to devices appear after
        // notifyDataSetChanged.
        deviceAdapter = new DeviceListAdapter(this, devices);
        // Hiển thị danh sách các thiết bị đã ghép cặp
        deviceListView.setAdapter(deviceAdapter);
        deviceAdapter.setListener(new DeviceActionHandler(this));

        if (!bluetoothAdapter.isEnabled()) {
            showAlert(StringResourceIds.setting_bluetooth_require_turn_on);
        } else {
            showDeviceList();
            final Handler handler = new Handler();
            // When Bluetooth is on, a VisibilityPollRunnable is posted to the current thread's
            // looper to run after 1000 ms; it also receives the handler.
            handler.postDelayed(new VisibilityPollRunnable(this, handler), 1000);
        }
    }

    /**
     * Shows a progress dialog and sends the device's address, name and PIN to the server. The PIN
     * is the second "_"-separated part of the name: "AB_1234_X" gives "1234", while "AB" or an
     * empty name gives "". ServerRegisterCallback receives the device along with the reply.
     */
    private void registerDevice(final BluetoothDevice device) {
        Dialogs.show(mainActivity);
        RegisterBluetoothRequest request = new RegisterBluetoothRequest(mainActivity.getUserProfile());
        request.deviceAddress = device.getAddress();
        request.deviceName = device.getName();
        String[] splitString = null;
        if (!TextUtils.isEmpty(device.getName())) {
            splitString = device.getName().split("_");
        }
        if (splitString != null && splitString.length >= 2) {
            request.devicePin = splitString[1];
        } else {
            request.devicePin = "";
        }
        RegisterBluetoothController controller = new RegisterBluetoothController(new ServerRegisterCallback(this, device));
        controller.execute(request);
    }

    /**
     * Đăng ký bắt sự kiện Bluetooth được bật lên, tắt đi hoặc tìm kiếm thiết bị.
     */
    public void registerFoundReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        filter.addAction(BluetoothDevice.ACTION_FOUND);
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_STARTED);
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        // Uses mainActivity, so it can only be called after onContentReady has set it.
        mainActivity.registerReceiver(foundReceiver, filter);
    }

    /**
     * Nghe phát hiện thiết bị
     */
    private final BroadcastReceiver foundReceiver = new FoundReceiver(this);

    /**
     * Đăng ký bắt sự kiện ghép đôi Bluetooth
     */
    public void registerBondReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
        // The pairing-request action is added only where DeviceCheck reports support for it.
        if (DeviceCheck.supportsPairingRequest()) {
            filter.addAction(BluetoothDevice.ACTION_PAIRING_REQUEST);
        }
        mainActivity.registerReceiver(bondReceiver, filter);
    }

    /**
     * Nghe sự kiện ghép đôi bluetooth
     */
    private final BroadcastReceiver bondReceiver = new BluetoothStateReceiver(this);

    @Override
    public void onPause() {
        // Only classic discovery is cancelled here; the BLE scan and both receivers stay active
        // until onDiscoveryStop or onDestroy.
        if (bluetoothAdapter != null && bluetoothAdapter.isDiscovering()) {
            bluetoothAdapter.cancelDiscovery();
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Unregistering a receiver that was never registered throws IllegalArgumentException, so
        // this depends on onContentReady having registered both.
        mainActivity.unregisterReceiver(foundReceiver);
        mainActivity.unregisterReceiver(bondReceiver);
        super.onDestroy();
    }

    final void enablePairing(BluetoothDevice device) {
        ToastUtils.showSimple(mainActivity, Integer.valueOf(StringResourceIds.setting_bluetooth_enable_pairing_alert));
        // Shows the pairing hint toast, then asks BlackBoxPairing to pair.
        BlackBoxPairing.pair(device);
    }

    final void unpairDevice(BluetoothDevice device) {
        BlackBoxPairing.unpair(device);
    }

    /**
     * Tìm thiết bị trong danh sách các thiết bị đã ghép cặp
     */
    private ArrayList<BluetoothDevice> filterBondedDevices(Set<BluetoothDevice> devices) {
        // Returns null rather than an empty list when the input is null or empty.
        ArrayList<BluetoothDevice> filteredDevices = null;
        if (devices != null && devices.size() != 0) {
            filteredDevices = new ArrayList<BluetoothDevice>();
            for (BluetoothDevice device : devices) {
                device = filterDevice(device);
                if (device != null) {
                    filteredDevices.add(device);
                }
            }
        }
        return filteredDevices;
    }

    final BluetoothDevice filterDevice(BluetoothDevice device) {

        // Debug builds keep every device. Release builds drop a device with no address, no name,
        // or a name that lacks nameFilter when compared ignoring case. For example, with a filter
        // of "BB", the name "my_bb_01" upper-cases to "MY_BB_01" and is kept.
        if (!mainActivity.isDebugMode()) { // nếu bản release
            if (TextUtils.isEmpty(device.getAddress())) {
                device = null;
            } else if (TextUtils.isEmpty(device.getName())) {
                device = null;
            } else if (!device.getName().toUpperCase().contains(nameFilter)) {
                device = null;
            }
        }
        return device;
    }

    /**
     * Thêm thiết bị vào danh sách.
     */
    public void addDevice(BluetoothDevice device) {
        // Duplicates are found by comparing addresses ignoring case, in a linear scan. The adapter
        // is not notified here, so callers must redraw it.
        for (BluetoothDevice d : this.devices) {
            if (d.getAddress().equalsIgnoreCase(device.getAddress())) {
                return;
            }
        }
        this.devices.add(device);
        ErrorLogger.log("Thiết bị được thêm vào: " + device.getAddress());
    }

    public void clearDevices() {
        devices.clear();
        deviceAdapter.notifyDataSetChanged();
    }

    public void removeUnbondedDevices() {
        ArrayList<BluetoothDevice> newDevices = new ArrayList<>();
        for (BluetoothDevice device : devices) {
            // Keeps bonded devices, and also the saved device even when it is unbonded.
            if (device.getBondState() == BluetoothDevice.BOND_BONDED ||
                    device.getAddress().equalsIgnoreCase(blackBoxSetting.address)) {
                newDevices.add(device);
            }
        }
        // The list is refilled in place rather than replaced, because deviceAdapter holds this
        // same object.
        devices.clear();
        devices.addAll(newDevices);
        deviceAdapter.notifyDataSetChanged();
    }

    /**
     * Click nút "Không chọn"
     */
    final void clearSelection() {
        ErrorLogger.log("doNotSelected: ngắt nghép đôi thiết bị");
        // Replaces the choice with a new BlackBoxSetting and saves it at once; the redraw updates
        // the rows that compare against its address.
        blackBoxSetting = new BlackBoxSetting();
        AppLogger.debug("doNotSelected Lưu config: " + blackBoxSetting.deviceType);
        BlackBoxSettingStore.save(mainActivity, blackBoxSetting);
        deviceAdapter.notifyDataSetChanged();
    }

    final void selectDevice(BluetoothDevice device) {
        blackBoxSetting.address = device.getAddress();
        blackBoxSetting.deviceName = device.getName();
        // deviceType is updated only where DeviceCheck reports BLE support; otherwise the previous
        // value is kept.
        if (DeviceCheck.supportsBluetoothLe()) {
            blackBoxSetting.deviceType = device.getType();
        }
        // The choice is saved immediately, before the user taps Finish.
        BlackBoxSettingStore.save(mainActivity, blackBoxSetting);
        deviceAdapter.notifyDataSetChanged();
    }

    /**
     * Hiển thị cảnh báo chưa bật bluetooth hoặc không tìm thấy thiết bị, thay cho danh sách các thiết bị.
     */
    private void showAlert(@StringRes int messageId) {
        // The list and the alert are shown one at a time; showDeviceList reverses this.
        deviceListView.setVisibility(View.GONE);
        alertText.setVisibility(View.VISIBLE);
        alertText.setText(messageId);
    }

    /**
     * Hiển thị danh sách các thiết bị, ẩn thông báo cảnh báo.
     */
    private void showDeviceList() {
        deviceListView.setVisibility(View.VISIBLE);
        alertText.setVisibility(View.GONE);
    }

    /**
     * Hiển thị cảnh báo khi quét thiết bị nhưng không thấy thiết bị nào.
     */
    private void showNoDeviceDialog() {
        // The positive button is labelled with btn_setting and handled by an ActionClickListener
        // that is given this fragment.
        new AlertDialogBuilder().setMessage(Integer.valueOf(StringResourceIds.setting_bluetooth_require_setting_os_when_not_device))
                .setPositiveText(StringResourceIds.btn_setting)
                .setPositiveListener(new ActionClickListener(this))
                .show(mainActivity);
    }

    protected void onDiscoveryStart() {
        // discoveryCallback is null until onContentReady runs, which the null check covers.
        if (DeviceCheck.supportsBluetoothLe() && this.discoveryCallback != null)
            this.discoveryCallback.startScan();
    }

    protected void onDiscoveryStop() {
        if (DeviceCheck.supportsBluetoothLe() && this.discoveryCallback != null)
            this.discoveryCallback.stopScan();
    }

    /**
     * Both LE-only and dual-mode devices count as BLE. DeviceListAdapter uses this to choose the
     * name suffix and to hide the pair button.
     */
    protected boolean isBleDevice(BluetoothDevice device) {
        return DeviceCheck.supportsBluetoothLe() &&
                device != null &&
                (device.getType() == BluetoothDevice.DEVICE_TYPE_LE || device.getType() == BluetoothDevice.DEVICE_TYPE_DUAL);
    }

    final boolean hasBleFeature() {
        // Needs both the platform check from DeviceCheck and the package manager's BLE system
        // feature.
        return DeviceCheck.supportsBluetoothLe() && mainActivity.getPackageManager()
                .hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // After the base back handling, the host's setting callback is told that settings closed,
        // if one is set.
        if (mainActivity.getSettingCallback() != null) {
            mainActivity.getSettingCallback().onSettingClosed();
        }
    }

}
