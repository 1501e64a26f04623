/*
 * Base fragment that reads its layout, title, menu, controller id and next-fragment flag from a
 * bundle built by newArguments. It inflates that layout as a full-size content view and runs a
 * fixed setup once the host activity exists. onActivityCreated registers back handling, hides the
 * keyboard and enables the menu, then initContent runs onViewAttached, applies the title, runs
 * initViews and onViewReady, and notifies the FragmentHost. The host must be a BaseActivity, and
 * on destroy the fragment is passed back to it. The value, packet and write callbacks are empty.
 */
package com.peltafen.base.base;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import unnamed.Handler2;
import unnamed.ErrorLogger;
import unnamed.Packet;
import unnamed.Packet2;
import unnamed.UiUtils;
import unnamed.Writer;

public abstract class AbstractFragment
        extends Fragment
        implements ValueSetter, Writer, Handler2 {
    /**
     * -1 means "not set" for the title, controller and menu ids, and applyTitle and
     * onActivityCreated skip their step when the value equals it.
     */
    public static final int NO_ID = -1;

    /**
     * Set in onCreate and stays 0 if the arguments are missing.
     */
    protected int layoutResId;
    protected int titleResId = NO_ID;
    protected int controllerId = NO_ID;
    private int menuId = NO_ID;
    private FragmentHost listener;
    protected BaseActivity activity;
    /**
     * Set in onActivityCreated and never cleared in this class. inflateLayout requires it.
     */
    private boolean attached;
    protected Menu optionsMenu;

    protected boolean nextFragment;

    /**
     * False from attach until initContent has run initViews.
     */
    protected boolean contentReady;
    protected boolean stopped, released;
    public View contentView;

    protected static Bundle newArguments(@LayoutRes int resource) {
        return newArguments(NO_ID, resource);
    }

    protected static Bundle newArguments(int title, @LayoutRes int resource) {
        return newArguments(NO_ID, title, resource, NO_ID, false);
    }

    protected static Bundle newArguments(int controllerId, int title, @LayoutRes int resource) {
        return newArguments(controllerId, title, resource, NO_ID, false);
    }

    protected static Bundle newArguments(int controllerId, int title, @LayoutRes int resource, int menuId) {
        return newArguments(controllerId, title, resource, menuId, false);
    }

    /**
     * The keys written here must match the ones read in onCreate. For example,
     * newArguments(layout) stores controllerId -1, title -1, menuId -1 and false.
     */
    protected static Bundle newArguments(int controllerId, int title, @LayoutRes int resource,
                                         int menuId, boolean nextFragment) {
        Bundle args = new Bundle();
        args.putInt("ControllerId", controllerId);
        args.putInt("title", title);
        args.putInt("resource", resource);
        args.putInt("menuId", menuId);
        args.putBoolean("isNextFragment", nextFragment);
        return args;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        contentReady = false;
        // Throws ClassCastException if the host is not a BaseActivity.
        this.activity = (BaseActivity) activity;
        onActivityAttached(this.activity);
    }

    @TargetApi (23)
    @Override
    public void onAttach(Context c) {
        super.onAttach(c);
        contentReady = false;
        // If super.onAttach(c) has already gone through onAttach(Activity), activity equals c and
        // onActivityAttached is not called a second time.
        if (activity != c) {
            activity = (BaseActivity) c;
            onActivityAttached(activity);
        }
    }

    @CallSuper
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A null arguments bundle throws here and is only logged, leaving the defaults (ids -1,
        // layout 0, flag false). Keys missing from the bundle read as 0 or false.
        try {
            controllerId = getArguments().getInt("ControllerId");
            titleResId = getArguments().getInt("title");
            layoutResId = getArguments().getInt("resource");
            menuId = getArguments().getInt("menuId");
            nextFragment = getArguments().getBoolean("isNextFragment");
        } catch (final Exception e) {
            ErrorLogger.log("", e);
        }
    }

    @Override
    public View onCreateView(LayoutInflater i, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated against the container but not attached to it. Its params are then
        // replaced with match-parent in both directions.
        contentView = i.inflate(resolveLayoutRes(activity), container, false);
        contentView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                                               ViewGroup.LayoutParams.MATCH_PARENT));
        return contentView;
    }

    /**
     * The default layout is the one from the arguments, and subclasses may pick another based on
     * the activity.
     */
    protected int resolveLayoutRes(final BaseActivity activity) {
        return layoutResId;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        attached = true;

        // A fragment that implements BackPressHandler registers itself with the activity.
        if (this instanceof BackPressHandler) {
            activity.setBackPressHandler((BackPressHandler) this);
        }
        // cai nay chi de an ban phim
        UiUtils.hideSoftKeyboard(activity);
        if (menuId != NO_ID) {
            setHasOptionsMenu(true);
        }

        // set touch event to hide keyboard
        contentView.setOnTouchListener(new KeyboardHideTouchListener(activity));

        // When a subclass returns false, initContent is skipped, so initViews never runs and
        // contentReady stays false.
        if (!isAllowProcessContent()) {
            ErrorLogger.log(getClass(), "onActivityCreated: " + getClass().getSimpleName() +
                                           "; isAllowProcessContent = true");
        } else {
            initContent(contentView);
        }
    }

    /**
     * Hàm dùng kiểm tra nội dung của class cần khởi tạo có cho phép khởi tạo hay không
     *
     * @return true/false
     */
    public boolean isAllowProcessContent() {
        return true;
    }

    /**
     * Order matters: isContentReady is false inside initViews and true in onViewReady, and the
     * host is told last.
     */
    protected void initContent(View view) {
        onViewAttached(contentView);
        applyTitle();
        initViews(contentView);
        contentReady = true;
        onViewReady(contentView);

        if (listener != null) {
            listener.showFragment(this);
        }

        ErrorLogger.log(getClass(), "onActivityCreated: " + getClass().getSimpleName());
    }

    /**
     * Throws before onActivityCreated. The new layout is inflated with no parent, so its root
     * layout params are dropped. It replaces every child of the content view, which must be a
     * ViewGroup or the cast throws. The view is returned even when there is no content view yet.
     */
    public View inflateLayout(@LayoutRes int id) {
        if (!attached) {
            throw new IllegalArgumentException("Không thể setViewLayout khi chưa attach được activity");
        }

        LayoutInflater inflater =
                (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(id, null);

        if (this.contentView != null) {
            ViewGroup root = (ViewGroup) this.contentView;
            root.removeAllViews();
            root.addView(contentView);
        }

        return contentView;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The framework calls this when the options menu is enabled, which onActivityCreated does
        // only when the menu id is not -1.
        inflater.inflate(menuId, menu);
        super.onCreateOptionsMenu(menu, inflater);
        this.optionsMenu = menu;
    }

    public void applyTitle() {
        if (titleResId == -1) {
            return;
        }
        getActivity().setTitle(titleResId);
    }

    public void setTitle2(String title) {
        getActivity().setTitle(title);
    }

    public void onViewAttached(View view) {

    }

    public void onViewDetached(View view) {
        // NO-OP
    }

    protected void onViewReady(View v) {
        // NO-OP
    }

    public int getControllerId() {
        return controllerId;
    }

    public BaseActivity getBaseActivity() {
        return activity;
    }

    /**
     * Unchecked cast: the caller's target type decides T, and a mismatch throws ClassCastException
     * where the result is assigned. contentView must exist, so this works only after onCreateView.
     */
    public <T extends View> T findView(@IdRes int id) {
        return (T) contentView.findViewById(id);
    }

    @Override
    public synchronized <T> void setValue(int fieldId, T fieldData) {

    }

    public synchronized void onIdChanged(int id) {

    }

    @Override
    public synchronized void handle(Packet2 packet) {
    }

    @Override
    public synchronized void handle(int from, Packet2 packet) {
    }

    @Override
    public synchronized <T> void write(Packet packet) {
    }

    @Override
    public <T> void write(T o) {

    }

    public boolean isContentReady() {
        return contentReady;
    }

    public Menu getOptionsMenu() {
        return optionsMenu;
    }

    public boolean isController(int id) {
        return controllerId == id;
    }

    @Override
    public void onResume() {
        super.onResume();
        // stopped follows onResume and onStop only, not pause.
        stopped = false;
    }

    @Override
    public void onStop() {
        super.onStop();
        stopped = true;
    }

    public FragmentHost getListener() {
        return listener;
    }

    public void setListener(FragmentHost listener) {
        this.listener = listener;
    }

    @CallSuper
    public void release() {
        released = true;
    }

    public boolean isReleased() {
        return released;
    }

    public boolean isAttached() {
        return attached;
    }

    public boolean isNextFragment() {
        return nextFragment;
    }

    public View getContentView() {
        return contentView;
    }

    /**
     * Subclasses build their UI here. initContent calls it with the content view before
     * contentReady is set.
     */
    abstract protected void initViews(View v);

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The fragment passes itself to the host activity when it is destroyed.
        activity.sendToApplication(this);
    }

    public void onActivityAttached(BaseActivity activity) {
    }

    public void onUnbind(Object object) {
    }
}
