package com.peltafen.base.base;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.google.android.gms.maps.GoogleMap;
import com.peltafen.android.serializer.model.ArrayMapStream;
import com.peltafen.application.Application;
import com.peltafen.base.dialog.AbstractDialogFragment;
import com.peltafen.base.dialog.BaseDialog;
import com.peltafen.base.dialog.LocationSettingsDialog;
import com.peltafen.base.dialog.NoNetworkDialog;
import com.peltafen.base.dialog.OnDialogShowListener;
import com.peltafen.base.map.MapManager;
import com.peltafen.base.map.UpdateGoogleServicesDialog;

import java.util.ArrayList;

import unnamed.ResConfigIds;
import unnamed.StringResourceIds;
import unnamed.ToastUtils;
import unnamed.UiUtils;
import unnamed.VehicleType;

/**
 * Base of every screen: keeps the dialogs and dialog fragments it shows (so they can be closed by
 * id, by tag, the top one or all), routes back presses to a handler or asks for a second press
 * before leaving, and offers the screen, network, location and map checks the screens share.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * A second back press within this time leaves the screen.
     */
    private static final long EXIT_PRESS_INTERVAL_MS = 2000;

    /**
     * Set by the first back press; while it is true the next back press leaves the screen.
     */
    protected boolean exitPending;
    protected BackPressHandler backPressHandler;
    protected AbstractFragment currentFragment;
    /**
     * Set by the screens that show a map.
     */
    public MapManager mapManager;

    /**
     * Shown base dialogs by the id showDialog returned.
     */
    private final SparseArray<BaseDialog> baseDialogs = new SparseArray<>();
    /**
     * Shown dialog fragments by their tag.
     */
    private final ArrayMapStream<String, AbstractDialogFragment> dialogFragments = new ArrayMapStream<>();
    /**
     * Base dialogs and dialog fragments in the order they were shown; the last is the top one.
     */
    private final ArrayList<Object> shownDialogs = new ArrayList<>();
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyOrientation();
    }

    /**
     * Screens that are not large stay in portrait; large screens follow the rotation chosen in the
     * drawer (written to the system setting by the load screen).
     */
    public void applyOrientation() {
        if (!isLargeScreen()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    public boolean isLargeScreen() {
        return getResources().getBoolean(ResConfigIds.IS_TABLET);
    }

    public boolean isLandscape() {
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public int getDimensionPixels(int dimenId) {
        return getResources().getDimensionPixelSize(dimenId);
    }

    public boolean getBooleanRes(int boolId) {
        return getResources().getBoolean(boolId);
    }

    public int getIntResource(int integerId) {
        return getResources().getInteger(integerId);
    }

    public void setStatusBarColor2(int color) {
        if (DeviceCheck.isLollipopOrLater()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(color);
        }
    }

    public VehicleType getServiceType() {
        return ((Application) getApplication()).getAppType();
    }

    /**
     * Only the main screen holds a logged-in session; it overrides this.
     */
    public boolean isLoggedIn() {
        return false;
    }

    /**
     * Starts the app again from its launcher screen in a new task.
     */
    public void restartApp() {
        Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    /**
     * Hook through which screens hand themselves or a message on; the main screen overrides it to
     * send messages to the server.
     */
    public void sendToApplication(Object object) {
    }

    /**
     * Puts a view over the content of this screen.
     */
    public void addFrameContent(View view) {
        ((ViewGroup) findViewById(android.R.id.content)).addView(view);
    }

    // ---------------------------------------------------------------- network and location

    public boolean isNetworkAvailable() {
        ConnectivityManager manager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Returns true when online; otherwise shows the no-network dialog and returns false.
     */
    public boolean checkNetwork() {
        return new NoNetworkDialog(this, null).isActivityReady();
    }

    /**
     * Returns true when GPS is on; otherwise shows the dialog that leads to the location
     * settings.
     */
    public boolean checkGps() {
        if (UiUtils.isGpsEnabled(this)) {
            return true;
        }
        showDialog(new LocationSettingsDialog(this));
        return false;
    }

    /**
     * Returns true unless Google Play services must be updated, in which case the update dialog
     * is shown.
     */
    public boolean checkLocationServices() {
        UpdateGoogleServicesDialog dialog = new UpdateGoogleServicesDialog(this);
        if (dialog.isGoogleServicesAvailable()) {
            return true;
        }
        showDialog(dialog);
        return false;
    }

    // ---------------------------------------------------------------- map and fragments

    public GoogleMap getMap() {
        return mapManager == null ? null : mapManager.getGoogleMap();
    }

    public boolean isMapLoaded() {
        return mapManager != null && mapManager.isMapLoaded();
    }

    public AbstractFragment getCurrentFragment() {
        return currentFragment;
    }

    public boolean isCurrentFragmentVisible() {
        return currentFragment != null && currentFragment.isVisible();
    }

    // ---------------------------------------------------------------- dialogs

    /**
     * Shows the dialog on this activity and returns the id to close it with dismissDialogById.
     */
    public int showDialog(BaseDialog dialog) {
        return showDialog(dialog, null);
    }

    public int showDialog(BaseDialog dialog, OnDialogShowListener listener) {
        int id = dialog.getInstanceCount();
        baseDialogs.put(id, dialog);
        shownDialogs.remove(dialog);
        shownDialogs.add(dialog);
        dialog.show(this, listener);
        return id;
    }

    public void showDialogFragment(AbstractDialogFragment fragment) {
        String tag = fragment.showDialog(getSupportFragmentManager());
        dialogFragments.put(tag, fragment);
        shownDialogs.add(fragment);
    }

    public void dismissDialogById(int id) {
        BaseDialog dialog = baseDialogs.get(id);
        if (dialog != null) {
            dismissBaseDialog(dialog);
        }
    }

    public void dismissDialogFragment(String tag) {
        AbstractDialogFragment fragment = dialogFragments.remove(tag);
        if (fragment != null) {
            shownDialogs.remove(fragment);
            fragment.dismissAllowingStateLoss();
        }
    }

    /**
     * The base dialog or dialog fragment shown last that is still on screen, or null.
     */
    public Object getTopDialog() {
        for (int i = shownDialogs.size() - 1; i >= 0; i--) {
            Object dialog = shownDialogs.get(i);
            if (isOnScreen(dialog)) {
                return dialog;
            }
            shownDialogs.remove(i);
        }
        return null;
    }

    /**
     * The base dialog shown last that is still on screen, or null; dialog fragments are skipped.
     */
    public BaseDialog getCurrentDialog() {
        for (int i = shownDialogs.size() - 1; i >= 0; i--) {
            Object dialog = shownDialogs.get(i);
            if (dialog instanceof BaseDialog && ((BaseDialog) dialog).isShowing()) {
                return (BaseDialog) dialog;
            }
        }
        return null;
    }

    public void dismissTopDialog() {
        Object dialog = getTopDialog();
        if (dialog instanceof BaseDialog) {
            dismissBaseDialog((BaseDialog) dialog);
        } else if (dialog instanceof AbstractDialogFragment) {
            dismissDialogFragment(((AbstractDialogFragment) dialog).getDialogTag());
        }
    }

    /**
     * Closes every base dialog this activity showed; dialog fragments stay.
     */
    public void dismissAllBaseDialogs() {
        for (int i = shownDialogs.size() - 1; i >= 0; i--) {
            if (shownDialogs.get(i) instanceof BaseDialog) {
                ((BaseDialog) shownDialogs.remove(i)).dismiss();
            }
        }
        baseDialogs.clear();
    }

    /**
     * Closes every dialog fragment this activity showed.
     */
    public void dismissAllDialogFragments() {
        dialogFragments.forEachValue(DialogDismissListener.getInstance());
        shownDialogs.removeAll(dialogFragments.values());
        dialogFragments.clear();
    }

    private void dismissBaseDialog(BaseDialog dialog) {
        shownDialogs.remove(dialog);
        for (int i = baseDialogs.size() - 1; i >= 0; i--) {
            if (baseDialogs.valueAt(i) == dialog) {
                baseDialogs.removeAt(i);
            }
        }
        dialog.dismiss();
    }

    private static boolean isOnScreen(Object dialog) {
        if (dialog instanceof BaseDialog) {
            return ((BaseDialog) dialog).isShowing();
        }
        // Added to a fragment manager (possibly not yet committed) and not being removed.
        AbstractDialogFragment fragment = (AbstractDialogFragment) dialog;
        return fragment.getFragmentManager() != null && !fragment.isRemoving();
    }

    // ---------------------------------------------------------------- back

    public void setBackPressHandler(BackPressHandler handler) {
        this.backPressHandler = handler;
    }

    /**
     * A set back handler takes the press. Otherwise the first press only shows a hint and a second
     * one within two seconds leaves the screen.
     */
    @Override
    public void onBackPressed() {
        if (backPressHandler != null) {
            backPressHandler.onBackPressed();
            return;
        }
        if (exitPending) {
            super.onBackPressed();
            return;
        }
        exitPending = true;
        ToastUtils.showSimple(this, Integer.valueOf(StringResourceIds.exit_app_alert_when_back));
        handler.postDelayed(ActivityTaskRunnable.create(this), EXIT_PRESS_INTERVAL_MS);
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        dismissAllBaseDialogs();
        dismissAllDialogFragments();
        super.onDestroy();
    }
}
