/*
 * Feeds the navigation drawer list, drawing each row's title and icon and tinting the row by its
 * item's selected flag. Selection lives on the items themselves. applySelection sets the flag on
 * items matching one id, clears it on all others, then tells the list to redraw. Inactive text
 * defaults to white and both backgrounds come from theme attributes. The active color stays 0
 * until setActiveColor is called. Rows cache their child views in a ScreenSize holder kept as the
 * view tag.
 */
package com.peltafen.sdriver.general;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.peltafen.base.menu.NavigationItem;
import com.peltafen.widget.ExtendedTextView;

import java.util.List;

import unnamed.AttrIds;
import unnamed.LayoutIds;
import com.peltafen.driver.resources.ColorResources;
import unnamed.ResourceUtils;
import unnamed.ViewIdConstants;

public class NavigationAdapter extends BaseAdapter {

    private List<NavigationItem> items;
    private Context context;
    private LayoutInflater inflater;
    /**
     * activeColor starts at 0, so selected rows draw with color 0 unless setActiveColor runs
     * before the first draw.
     */
    private int activeColor, inactiveColor;
    private int activeBackground, inactiveBackground;

    public NavigationAdapter(Context context, List<NavigationItem> items) {

        this.items = items;
        this.context = context;
        inactiveColor = ContextCompat.getColor(context, ColorResources.white_full);
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        activeBackground = ResourceUtils.resolveThemeColor(context, AttrIds.nav_active_item_bg, ColorResources.nav_active_item_bg);
        inactiveBackground = ResourceUtils.resolveThemeColor(context, AttrIds.nav_inactive_item_bg, ColorResources.nav_inactive_item_bg);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return getNavigationItem(position);
    }

    /**
     * Position must lie in 0 to size-1, or List.get throws IndexOutOfBoundsException.
     */
    public NavigationItem getNavigationItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is the position, not the item's own id field.
        return position;
    }

    public void setItemSelected(int index, boolean selected) {
        this.applySelection(index, selected);
    }

    /**
     * Returns true as soon as any item carries this id, ignoring its selected flag, and false for
     * an empty list.
     */
    public boolean isItemSelected(int id) {

        for (NavigationItem navigationItem: items) {
            if(navigationItem.id == id) {
                return true;
            }
        }
        return false;
    }

    public void applySelection(int index, boolean isSelected) {

        for (int i = 0; i < items.size(); i++) {
            NavigationItem item = items.get(i);
            // The index parameter is compared with item ids, not positions. For example,
            // applySelection(8, true) flags the item with id 8 and clears every other item; if
            // several items share id 8, all of them get the flag.
            if (item.id == index)
                item.selected = isSelected;
            else
                item.selected = false;
        }
        // Without this the ListView keeps showing the old colors until it redraws for some other
        // reason.
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ScreenSize size;
        NavigationItem item = items.get(position);

        // A fresh row is inflated and its children are looked up once. Recycled rows reuse the
        // holder from their tag, so every row must have gone through this branch first.
        if (convertView == null) {
            size = new ScreenSize(this);
            convertView = inflater.inflate(LayoutIds.navigation_list_item, parent, false);
            size.title = (ExtendedTextView) convertView.findViewById(ViewIdConstants.title);
            size.bookStatus = (ExtendedTextView) convertView.findViewById(ViewIdConstants.book_status);
            size.icon = (ImageView) convertView.findViewById(ViewIdConstants.icon);
            size.divider = convertView.findViewById(ViewIdConstants.navigation_divider);

            convertView.setTag(size);
        }
        else {
            size = (ScreenSize) convertView.getTag();
        }

        size.title.setText(item.name);
        size.icon.setImageResource(item.iconRes);

        // Both branches set text, icon tint and background, so a recycled row never keeps the
        // previous item's look.
        if (item.selected) {
            size.title.setTextColor(activeColor);
            size.icon.setColorFilter(activeColor);
            convertView.setBackgroundColor(activeBackground);
        } else {
            size.title.setTextColor(inactiveColor);
            size.icon.setColorFilter(inactiveColor);
            convertView.setBackgroundColor(inactiveBackground);
        }
        return convertView;
    }

    public void setActiveColor(int color) {
        activeColor = color;
    }

    public void setInactiveColor(int color) {
        inactiveColor = color;
    }
}
