/*
 * Base for dialog fragments hosted by a BaseActivity, built from a shared shell layout with an
 * optional toolbar and a caller-supplied content layout. Callers put the title, layout, theme and
 * toolbar flag into the arguments with createArguments, and onCreate reads them back. onCreateView
 * inflates the shell and sets up the toolbar. onActivityCreated then inflates the content layout
 * into the shell's frame and passes the view to the hooks. Back presses from the dialog window and
 * from the toolbar arrow both reach onBackPressed, which by default dismisses through the activity
 * using this instance's random tag.
 */
package com.peltafen.base.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.annotation.StyleRes;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import com.peltafen.base.base.BackPressHandler;
import com.peltafen.base.base.BaseActivity;
import com.peltafen.base.base.ValueSetter;

import java.util.UUID;

import unnamed.AttrIds;
import unnamed.DrawableResources;
import unnamed.Handler2;
import unnamed.LayoutIds;
import unnamed.ErrorLogger;
import unnamed.Packet2;
import com.peltafen.driver.resources.ColorResources;
import unnamed.ResourceUtils;
import unnamed.StyleRes2;
import unnamed.ViewIdConstants;

public abstract class AbstractDialogFragment extends DialogFragment implements BackPressHandler,
        ValueSetter, Handler2 {
    protected FrameLayout mFrameLayout;
    protected BaseActivity mActivity;
    protected View mContentView;
    /**
     * Random for each instance, so two fragments of the same class do not share a tag; it is both
     * the tag passed to show and the key used by dismissDialog.
     */
    private final String mTag = UUID.randomUUID().toString();
    protected Toolbar mToolbar;
    protected @StringRes
    int mTitle;
    protected @LayoutRes
    int mResource;
    protected @StyleRes
    int mTheme;
    /**
     * Stays false unless the arguments say otherwise; the createArguments overloads without a flag
     * set it to true.
     */
    protected boolean hasToolBar = false;

    /**
     * Uses the default dialog-fragment style and shows the toolbar.
     */
    protected static Bundle createArguments(@StringRes int title, @LayoutRes int resource) {
        return createArguments(title, resource, StyleRes2.DIALOG_FRAGMENT, true);
    }

    protected static Bundle createArguments(@StringRes int title, @LayoutRes int resource, boolean hasToolBar) {
        return createArguments(title, resource, StyleRes2.DIALOG_FRAGMENT, hasToolBar);
    }

    protected static Bundle createArguments(@StringRes int title, @LayoutRes int resource,
                                            @StyleRes int theme) {
        return createArguments(title, resource, theme, true);
    }

    /**
     * These keys must match the ones read in onCreate; the shorter overloads fill in the default
     * theme and a visible toolbar.
     */
    protected static Bundle createArguments(@StringRes int title, @LayoutRes int resource,
                                            @StyleRes int theme, boolean hasToolBar) {
        Bundle args = new Bundle();
        args.putInt("title", title);
        args.putInt("resource", resource);
        args.putInt("theme", theme);
        args.putBoolean("hasToolBar", hasToolBar);
        return args;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // Only BaseActivity hosts are accepted; any other activity fails attachment with a
            // ClassCastException naming it.
            mActivity = (BaseActivity) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement mActivity");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments bundle the read throws, the error is logged, and the fields keep their
        // defaults: title, layout and theme 0 and no toolbar.
        try {
            mTitle = getArguments().getInt("title");
            mResource = getArguments().getInt("resource");
            mTheme = getArguments().getInt("theme");
            hasToolBar = getArguments().getBoolean("hasToolBar");
        } catch (Exception exception) {
            ErrorLogger.log("", exception);
        }

        // STYLE_NO_FRAME drops the standard dialog frame; with a zero theme the choice of theme is
        // left to DialogFragment.
        setStyle(DialogFragment.STYLE_NO_FRAME, mTheme);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The shell holds the toolbar and the frame that onActivityCreated fills, and it is kept
        // in mContentView because that method looks the frame up in it.
        mContentView = inflater.inflate(LayoutIds.dialog_action_bar, container, false);
        mToolbar = (Toolbar) mContentView.findViewById(ViewIdConstants.toolbar);
        // The navigation arrow calls onBackPressed, so it behaves like the hardware back key that
        // FragmentBackDialog forwards.
        if (hasToolBar) {
            mToolbar.setVisibility(View.VISIBLE);
            mToolbar.setNavigationIcon(DrawableResources.ic_arrow_back);
            mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    onBackPressed();
                }

            });
            mToolbar.setTitle(mTitle);
        } else {
            mToolbar.setVisibility(View.GONE);
        }
        return mContentView;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // FragmentBackDialog sends the window's back key to this fragment's onBackPressed instead
        // of the default cancel.
        final Dialog dialog = new FragmentBackDialog(this, getActivity(),
                getTheme());
        // Title removal must be requested before any content is set on the dialog, and
        // DialogFragment only attaches the fragment's view to it later in the lifecycle.
        if (dialog.getWindow() != null) {
            dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }

        return dialog;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The content layout is inflated here rather than in onCreateView, so mContentView must
        // already exist; FrameLayout.inflate attaches the result to the frame.
        mFrameLayout = (FrameLayout) mContentView.findViewById(ViewIdConstants.frame_layout_dialog);
        FrameLayout.inflate(mActivity, mResource, mFrameLayout);

        // Only dialogs with a toolbar change the host activity's status bar color.
        if (hasToolBar) {
            mActivity.setStatusBarColor2(ResourceUtils.resolveThemeColor(mActivity, AttrIds.status_bar_color,
                    ColorResources.toolbar_header_color));
        }

        // getView returns the shell inflated in onCreateView; the optional onContentReady hook
        // runs before the required setupContent.
        onContentReady(getView());
        setupContent(getView());
    }

    protected abstract void setupContent(View contentView);

    /**
     * The returned tag lets callers find or dismiss this fragment later.
     */
    public String showDialog(FragmentManager manager) {
        super.show(manager, mTag);
        return mTag;
    }


    public String getDialogTag() {
        return mTag;
    }

    public void onContentReady(View contentView) {

    }

    @Override
    public void onBackPressed() {
        dismissDialog();
    }

    /**
     * Dismissal goes through the host activity by tag rather than through DialogFragment.dismiss,
     * so mActivity must already be attached.
     */
    public void dismissDialog() {
        mActivity.dismissDialogFragment(mTag);
    }

    public BaseActivity getBaseActivity() {
        return mActivity;
    }

    /**
     * Default no-op implementations of the ValueSetter and Handler2 callbacks; subclasses override
     * the ones they need.
     */
    @Override
    public synchronized <T> void setValue(int index, T value) {}

    @Override
    public synchronized void handle(Packet2 packet2) {}

    @Override
    public synchronized void handle(int actionId, Packet2 packet2) {}
}
