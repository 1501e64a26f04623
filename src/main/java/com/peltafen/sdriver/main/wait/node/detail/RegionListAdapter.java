/*
 * Adapts the fragment's regions list to list rows. It reads the list through the fragment on every
 * call, so the count and items always follow the list's current contents. Rows are recycled
 * through a RegionViewHolder stored in the view tag. Each bind sets the pin icon, tinted with the
 * toolbar color, the landmark name and a listener on the map button.
 */
package com.peltafen.sdriver.main.wait.node.detail;

import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.peltafen.widget.ExtendedTextView;

import unnamed.DrawableResources;
import unnamed.LayoutIds;
import com.peltafen.driver.resources.ColorResources;
import unnamed.ViewIdConstants;

class RegionListAdapter extends BaseAdapter {
    final DetailRegionsDialogFragment fragment;

    RegionListAdapter(final DetailRegionsDialogFragment fragment) {
        this.fragment = fragment;
    }

    public Object getItem(final int n) {
        return this.getRegion(n);
    }

    /**
     * A null convertView inflates a new row and caches its views in the tag; otherwise the tag
     * from the earlier inflate is reused, so every recycled row must have been created here.
     */
    public View getView(final int n, View inflate, final ViewGroup viewGroup) {
        final RegionItem region = this.getRegion(n);
        RegionViewHolder tag;
        if (inflate == null) {
            inflate = LayoutInflater.from(viewGroup.getContext()).inflate(LayoutIds.node_detail_region_item, viewGroup, false);
            (tag = new RegionViewHolder(this)).name = (ExtendedTextView)inflate.findViewById(ViewIdConstants.node_detail_item_name);
            tag.icon = (ImageView)inflate.findViewById(ViewIdConstants.node_detail_item_icon);
            tag.mapButton = inflate.findViewById(ViewIdConstants.node_detail_item_view_on_map);
            inflate.setTag((Object)tag);
        }
        else {
            tag = (RegionViewHolder)inflate.getTag();
        }
        tag.icon.setImageResource(DrawableResources.ic_location_on_white_36dp);
        // The color is resolved through the fragment's activity, so binding needs onContentReady
        // to have run first.
        tag.icon.setColorFilter(ContextCompat.getColor(this.fragment.activity, ColorResources.toolbar_header_color));
        tag.name.setText((CharSequence)region.node.name);
        // The listener is set again on every bind, because a recycled row may previously have
        // shown a different region.
        tag.mapButton.setOnClickListener(RegionMapClickListener.create(this, region));
        return inflate;
    }

    /**
     * Returns null when regions is null; otherwise an index outside the list throws
     * IndexOutOfBoundsException.
     */
    public RegionItem getRegion(final int n) {
        RegionItem regionItem;
        if (this.fragment.regions == null) {
            regionItem = null;
        }
        else {
            regionItem = this.fragment.regions.get(n);
        }
        return regionItem;
    }

    public int getCount() {
        int size;
        if (this.fragment.regions == null) {
            size = 0;
        }
        else {
            size = this.fragment.regions.size();
        }
        return size;
    }

    public long getItemId(final int n) {
        return n;
    }
}
