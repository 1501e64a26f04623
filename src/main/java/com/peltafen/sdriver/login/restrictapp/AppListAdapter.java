/*
 * Backs a ListView of installed applications, where each row shows an app's icon and label loaded
 * from the PackageManager whenever the row is bound. The adapter keeps the caller's list itself
 * rather than a copy. setApps swaps that reference and removeApp removes from the same list, and
 * each then calls notifyDataSetChanged to redraw.
 */
package com.peltafen.sdriver.login.restrictapp;

import android.content.pm.ApplicationInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.peltafen.widget.ExtendedTextView;

import java.util.List;

import unnamed.LayoutIds;
import unnamed.ViewIdConstants;

class AppListAdapter extends BaseAdapter {

    private List<ApplicationInfo> apps;

    public AppListAdapter(List<ApplicationInfo> apps) {
        this.apps = apps;
    }

    @Override
    public int getCount() {
        return apps.size();
    }

    @Override
    public Object getItem(int i) {
        return getAppInfo(i);
    }

    @Override
    public long getItemId(int i) {
        // Positions double as ids, so every later item's id shifts when an earlier item is
        // removed.
        return i;
    }

    public void setApps(List<ApplicationInfo> data) {
        this.apps = data;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ApplicationInfo app = getAppInfo(position);
        ViewHolder holder;
        // A row is inflated only when no recycled view is offered; its child views are cached in a
        // ViewHolder stored as the view's tag, and recycled rows read that tag back.
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            convertView = inflater.inflate(LayoutIds.login_faked_app_item, parent, false);
            holder = new ViewHolder(this);
            holder.icon = (ImageView) convertView.findViewById(ViewIdConstants.ic_station);
            holder.name = (com.peltafen.widget.ExtendedTextView) convertView.findViewById(ViewIdConstants.name);
            holder.selection = (ImageView) convertView.findViewById(ViewIdConstants.item_selection);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.icon.setBackgroundDrawable(app.loadIcon(parent.getContext().getPackageManager()));
        holder.name.setTextValue(app.loadLabel(parent.getContext().getPackageManager()));

        return convertView;
    }

    public ApplicationInfo getAppInfo(int position) {
        return apps.get(position);
    }

    public void removeApp(int position) {
        // The list given to the constructor or setApps must be mutable, since removal happens on
        // that very list.
        apps.remove(position);
        notifyDataSetChanged();
    }
}
