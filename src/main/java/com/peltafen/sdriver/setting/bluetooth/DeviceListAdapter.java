/*
 * Adapter that draws each Bluetooth device in the fragment's list as a row with a name, an address
 * and two buttons. The list object is the one passed in by BluetoothDeviceDialogFragment, so
 * changes on either side are shared. The fragment supplies the BLE check and the saved black-box
 * address. The first button switches between unpair and pair based on bond state. The second reads
 * "not selected" for the saved device and "select" for the others. Each bind attaches new click
 * listeners bound to this adapter and the row's device.
 */
package com.peltafen.sdriver.setting.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import java.util.List;

import com.peltafen.driver.resources.ColorResources;
import unnamed.LayoutIds;
import unnamed.StringResourceIds;
import unnamed.ViewIdConstants;

/**
 * Danh sách hiển thị các thiết bị bluetooth tìm được.
 */
public class DeviceListAdapter extends BaseAdapter {

    private BluetoothDeviceDialogFragment fragment;
    /**
     * Set by setListener; package-private, so classes in this package can read it.
     */
    DeviceActionListener listener;
    private Context context;
    private List<BluetoothDevice> devices;

    public DeviceListAdapter(BluetoothDeviceDialogFragment fragment, List<BluetoothDevice> devices) {
        this.fragment = fragment;
        // Captured once at construction; a fragment that is not attached returns a null context.
        this.context = fragment.getContext();
        this.devices = devices;
    }

    public void replaceDevices(List<BluetoothDevice> devices) {
        // A null argument is ignored. Otherwise the shared list is cleared and refilled in place,
        // so the fragment keeps seeing the same object.
        if (devices != null) {
            this.devices.clear();
            this.devices.addAll(devices);
            this.notifyDataSetChanged();
        }
    }

    public List<BluetoothDevice> getDevices() {
        return this.devices;
    }

    public void setListener(DeviceActionListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows.
        return this.devices == null ? 0 : this.devices.size();
    }

    @Override
    public Object getItem(int position) {
        return getDevice(position);
    }

    public BluetoothDevice getDevice(int position) {
        return this.devices.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(LayoutIds.setting_bluetooth_device_item, null);
            holder = new ItemViewHolder();
            holder.titleText = (TextView) convertView.findViewById(ViewIdConstants.tv_name);
            holder.subtitleText = (TextView) convertView.findViewById(ViewIdConstants.tv_address);
            holder.statusText = (Button) convertView.findViewById(ViewIdConstants.btn_pair);
            holder.detailText = (Button) convertView.findViewById(ViewIdConstants.btn_connect);

            convertView.setTag(holder);
        } else {
            holder = (ItemViewHolder) convertView.getTag();
        }
        final BluetoothDevice device = getDevice(position);
        String nameSuffix;
        // BLE devices get the BLE suffix and have the pair button hidden. Other devices get the
        // other suffix string and show the button.
        if (fragment.isBleDevice(device)) {
            nameSuffix = this.context.getResources().getString(StringResourceIds.setting_bluetooth_name_ble_prefix);
            holder.statusText.setVisibility(View.GONE);
        } else {
            nameSuffix = this.context.getResources().getString(StringResourceIds.setting_bluetooth_not_ble_password);
            holder.statusText.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(device.getName())) {
            // With no name, the suffix is passed as the format argument of the unknown-name
            // string; otherwise it is appended straight to the name.
            holder.titleText.setText(this.context.getResources().getString(StringResourceIds.setting_bluetooth_name_unknown, nameSuffix));
        } else {
            holder.titleText.setText(device.getName().concat(nameSuffix));
        }
        holder.subtitleText.setText(device.getAddress());
        // A bonded device shows the unpair label on green; any other bond state, including bonding
        // in progress, shows the pair label on dark gray.
        boolean paired = device.getBondState() == BluetoothDevice.BOND_BONDED;
        if (paired) {
            holder.statusText.setText(StringResourceIds.setting_unpaired_btn);
            setPairButtonTint(holder.statusText, ColorResources.green_main);
            holder.statusText.setOnClickListener(new UnpairClickListener(this, device));

        } else {
            holder.statusText.setText(StringResourceIds.setting_paired_btn);
            setSelectButtonTint(holder.statusText, ColorResources.gray_dark);
            holder.statusText.setOnClickListener(new PairClickListener(this, device));
        }
        // Matches the saved address ignoring case, so "aa:bb" and "AA:BB" count as the same. A
        // device with an empty address never matches.
        if (!TextUtils.isEmpty(device.getAddress()) && device.getAddress().equalsIgnoreCase(fragment.blackBoxSetting.address)) {
            holder.detailText.setText(StringResourceIds.setting_bluetooth_not_selected_btn);
            setPairButtonTint(holder.detailText, ColorResources.blue_light);
            holder.detailText.setOnClickListener(new DisconnectClickListener(this, device));

        } else {
            holder.detailText.setText(StringResourceIds.setting_bluetooth_selected_btn);
            setSelectButtonTint(holder.detailText, ColorResources.gray_dark);
            holder.detailText.setOnClickListener(new ConnectClickListener(this, device));
        }
        return convertView;
    }

    /**
     * Resolves the color resource id against the context and sets it as the view's background;
     * setSelectButtonTint does the same.
     */
    private void setPairButtonTint(View view, int color) {
        view.setBackgroundColor(ContextCompat.getColor(context, color));
    }

    private void setSelectButtonTint(View view, int color) {
        view.setBackgroundColor(ContextCompat.getColor(context, color));
    }

}
