/*
 * List adapter for the clock-type picker in ClockChoiceDialog. It shows every ClockType constant
 * as a radio row and keeps the current choice in the dialog's selectedItem field. The constructor
 * seeds that choice from the saved BlackBoxSetting.clockType ordinal. A tap on a row, its title or
 * its description all end in selectClock, which redraws only when the choice changes.
 */
package com.peltafen.sdriver.setting.bluetooth;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.peltafen.module.blackbox.BlackBoxSetting;
import com.peltafen.module.blackbox.BlackBoxSettingStore;
import com.peltafen.widget.ExtendedTextView;

import java.util.Arrays;
import java.util.List;

import unnamed.AppConstants;
import com.peltafen.sdriver.setting.bluetooth.ClockType;
import unnamed.CollectionUtils;
import unnamed.DrawableResources;
import unnamed.LayoutIds;
import unnamed.ViewIdConstants;

class ClockChoiceAdapter extends BaseAdapter {

    final ClockChoiceDialog owner;
    private List<ClockType> clocks;

    ClockChoiceAdapter(ClockChoiceDialog owner) {
        this.owner = owner;
        // Loads the saved setting through the dialog's activity, so the adapter needs its owner to
        // be fully built first.
        BlackBoxSetting blackBoxSetting = BlackBoxSettingStore.load(owner.activity);
        this.clocks = Arrays.asList(ClockType.values());
        if (!CollectionUtils.isEmptyList(clocks)) {
            // clockType is an ordinal. A value from 0 to size-1 picks that constant; any other
            // value, such as -1 or one past the end, falls back to the DEFAULT_CLOCK_TYPE integer
            // resource used as an index.
            if (blackBoxSetting.clockType >= 0 && blackBoxSetting.clockType < clocks.size()) {
                owner.selectedItem = clocks.get(blackBoxSetting.clockType);
            } else {
                owner.selectedItem = clocks.get(owner.activity.getIntResource(AppConstants.DEFAULT_CLOCK_TYPE));
            }
        }

    }

    @Override
    public int getCount() {
        return this.clocks.size();
    }

    @Override
    public Object getItem(int position) {
        return this.getClock(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public ClockType getClock(int position) {
        return this.clocks.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ClockType clock = getClock(position);
        // The holder is stored in the view tag, so recycled rows skip the three findViewById
        // lookups.
        DeviceViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.choice_clock_item, parent, false);
            ExtendedTextView tvPrimary = (ExtendedTextView) convertView.findViewById(ViewIdConstants.ChoiceClock_title);
            ExtendedTextView tvSecondary = (ExtendedTextView) convertView.findViewById(ViewIdConstants.ChoiceClock_desc);
            ImageView imgIcon = (ImageView) convertView.findViewById(ViewIdConstants.ChoiceClock_icon_choice);
            holder = new DeviceViewHolder(this, tvPrimary, tvSecondary, imgIcon);
            convertView.setTag(holder);
        } else {
            holder = (DeviceViewHolder) convertView.getTag();
        }

        holder.primaryText.setText(clock.title);
        holder.secondaryText.setText(clock.description);
        // An identity comparison is enough, because each enum constant is a single instance.
        if (owner.selectedItem == clock) {
            holder.icon.setImageResource(DrawableResources.ic_btn_radio_on);
        } else {
            holder.icon.setImageResource(DrawableResources.ic_btn_radio_off);
        }

        // Listeners are rebuilt on every bind, because a recycled row may now show a different
        // clock.
        holder.primaryText.setOnClickListener(ClockTitleClickListener.create(this, clock));
        holder.secondaryText.setOnClickListener(ClockDescClickListener.create(this, clock));
        convertView.setOnClickListener(AdapterItemClickListener.create(this, clock));

        return convertView;
    }

    /**
     * Thiết lập chế độ tính cước đang được chọn
     */
    void selectClock(ClockType clock) {
        // A repeated tap on the chosen clock changes nothing and causes no redraw.
        if (clock != owner.selectedItem) {
            owner.selectedItem = clock;
            this.notifyDataSetChanged();
        }
    }


}
