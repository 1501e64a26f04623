/*
 * Hosts a list of notify items in a panel that slides up from the bottom and slides down when its
 * top or header area is clicked. Items go into a lazily created NotifyItemAdapter, and adding or
 * setting items can show the panel. Visibility drives state: show animates only from a non-visible
 * state, hide animates only from a non-GONE state, and the animation end listeners set the final
 * visibility.
 */
package com.peltafen.widget.notify;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.peltafen.animation.GeneralAnimationUtils;
import com.peltafen.base.base.BaseActivity;

import java.util.List;

import unnamed.LayoutIds;
import unnamed.UiUtils;
import unnamed.ViewIdConstants;

/**
 * General command bar, which may be toggled
 *
 */
public class NotifyCommandLayout extends RelativeLayout implements AdapterView.OnItemClickListener {

    private BaseActivity activity;

    private View bottomView;

    private ListView listView;

    private NotifyItemAdapter adapter;

    // External listener
    public AdapterView.OnItemClickListener itemClickListener;

    private RelativeLayout rootLayout;

    public NotifyCommandLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    public NotifyCommandLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public NotifyCommandLayout(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        // The context must resolve to a BaseActivity; the activity is used for the adapter and the
        // slide animations.
        activity = (BaseActivity) UiUtils.findActivity(getContext());
        rootLayout = (RelativeLayout) inflate(getContext(), LayoutIds.notify_command_layout, this);
        bottomView = rootLayout.findViewById(ViewIdConstants.NotifyCommandLayout_layout_bottom);
        rootLayout.findViewById(ViewIdConstants.layout_notify_command_top).setOnClickListener(new TopHideClickListener(this));
        rootLayout.findViewById(ViewIdConstants.NotifyCommandLayout_layout_header).setOnClickListener(new HeaderHideClickListener(this));
        listView = (ListView) findViewById(ViewIdConstants.NotifyCommandLayout_listview);
        listView.setOnItemClickListener(this);
    }


    /**
     * Creates and attaches a default adapter on first use, so setItems, setItemsAndShow and
     * addItem work without an earlier setAdapter.
     */
    private void ensureAdapter() {
        if (this.adapter == null) {
            this.adapter = new NotifyItemAdapter((BaseActivity) activity);
            this.listView.setAdapter(adapter);
        }
    }

    public void setAdapter(NotifyItemAdapter customAdapter) {
        this.adapter = customAdapter;
        this.listView.setAdapter(customAdapter);
    }

    public NotifyItemAdapter getAdapter() {
        return this.adapter;
    }

    public void setItems(List<NotifyItem> notifyItems) {
        ensureAdapter();
        this.adapter.setItems(notifyItems);
    }

    /**
     * With visible false the items are replaced but the panel's current visibility is left
     * unchanged.
     */
    public void setItemsAndShow(List<NotifyItem> notifyItems, boolean visible) {
        ensureAdapter();
        this.adapter.setItems(notifyItems);
        if (visible) {
            show();
        }
    }

    /**
     * Add the new item to the top the the list, then show up
     *
     * @param notifyItem to add
     * @return result size of the adapter
     */
    public int addItem(NotifyItem notifyItem) {
        ensureAdapter();
        int result = adapter.addItem(notifyItem);
        show();
        return result;
    }

    /**
     * Works when no adapter exists yet; the panel is hidden either way.
     */
    public void clearAndHide() {
        if (adapter != null) {
            adapter.clear();
        }
        hide();
    }

    public boolean isEmpty() {
        if (adapter == null) {
            return true;
        } else {
            return adapter.isEmpty();
        }
    }

    public int getItemCount() {
        return adapter == null ? 0 : adapter.getCount();
    }

    /**
     * List item click handler
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Process internal event handler
        NotifyItem notifyItem = (NotifyItem) parent.getItemAtPosition(position);
        if (notifyItem.clickListener != null) {
            notifyItem.clickListener.onClick(view);
        }
        // Marked read after the item's own listener and before the external one, so the external
        // listener already sees read as true.
        notifyItem.read = true;
        // Process external event handler
        if (this.itemClickListener != null) {
            this.itemClickListener.onItemClick(parent, view, position, id);
        }
    }

    public void show() {
        // Visibility is set before the animation so the bottom view is drawn while it slides up; a
        // panel already VISIBLE is not animated again.
        if (getVisibility() != View.VISIBLE) {
            setVisibility(VISIBLE);
            bottomView.setVisibility(VISIBLE);
            GeneralAnimationUtils.moveViewToTop(activity, bottomView, new ShowAnimationEndListener(this));
        }
    }

    public void hide() {
        // The panel stays VISIBLE until HideAnimationEndListener sets GONE, so a call during the
        // slide-down starts another animation.
        if (getVisibility() != View.GONE) {
            GeneralAnimationUtils.moveViewToDown(activity, bottomView, new HideAnimationEndListener(this));
        }
    }

    public void toggle() {
        // An INVISIBLE panel matches neither branch, so toggle does nothing in that state.
        if (getVisibility() == View.VISIBLE) {
            hide();
        } else if (getVisibility() == View.GONE) {
            show();
        }
    }

    public boolean isShowing() {
        return getVisibility() == VISIBLE;
    }

    /**
     * Stores the listener called after the internal item handling in onItemClick; it replaces any
     * previous one.
     */
    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemLongClickListener) {
        this.itemClickListener = onItemLongClickListener;
    }
}
