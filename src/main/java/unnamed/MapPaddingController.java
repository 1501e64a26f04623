/*
 * Turns the on-screen size of an overlay above the map and one below it into map padding, in two
 * layout passes. applyPaddingOnLayout waits for the upper view's layout, applyPaddingWithViews
 * then stores its size in topPadding and waits for the lower view, and updateBottomPadding stores
 * that height before dispatchPadding gives a Margins to the subclass. In landscape the upper
 * panel's width becomes a left inset rather than a top one, both in the Margins and in
 * applyMapPadding. The setters write the same topPadding field, so a value set between passes is
 * overwritten by the next measurement.
 */
package unnamed;

import android.view.View;

import com.peltafen.base.map.Margins;
import com.peltafen.sdriver.main.MainActivity;
import com.google.android.gms.maps.GoogleMap;

public abstract class MapPaddingController {
    protected int topPadding = 0;
    protected int bottomPadding = 0;
    protected MainActivity activity;

    public MapPaddingController(MainActivity activity) {
        this.activity = activity;
    }

    public void applyPaddingOnLayout(final View aboveView, final View belowView) {
        UiUtils.whenViewLaidOut(aboveView, PaddingLayoutListener.create(this, aboveView, belowView));
    }

    final void applyPaddingWithViews(View aboveView, View belowView) {
        if (aboveView != null) {
            if (activity.isLandscape()) {
                topPadding = aboveView.getWidth();
            } else {
                topPadding = aboveView.getHeight();
            }
        } else {
            topPadding = 0;
        }
        UiUtils.whenViewLaidOut(belowView, PaddingHeightListener.create(this, belowView));
    }

    void updateBottomPadding(View belowView) {
        if (belowView != null) {
            bottomPadding = belowView.getHeight();
        } else {
            bottomPadding = 0;
        }
        dispatchPadding();
    }

    private void dispatchPadding() {
        // Skips the dispatch when either value is negative; measured view sizes are never
        // negative, so only a setter can cause this.
        if (topPadding >= 0 && bottomPadding >= 0) {
            Margins margins = new Margins();
            if (activity.isLandscape()) {
                margins.left = topPadding;
                margins.bottom = bottomPadding;
            } else {
                margins.top = topPadding;
                margins.bottom = bottomPadding;
            }
            applyPaddingLayout(margins);
        }
    }

    public void applyMapPadding(GoogleMap map) {
        if (map != null) {
            if (activity.isLandscape()) {
                // Arguments run left, top, right, bottom, so a top padding of 300 and a bottom
                // padding of 120 give setPadding(300, 0, 0, 120) in landscape.
                map.setPadding(topPadding, 0, 0, bottomPadding);
            } else {
                map.setPadding(0, topPadding, 0, bottomPadding);
            }
        }
    }

    public void setTopPadding(int topPadding) {
        this.topPadding = topPadding;
    }

    public void setTopOffset(int offset) {
        this.topPadding = offset;
    }

    public abstract void applyPaddingLayout(Margins margins);

    public void clearMapPadding(GoogleMap map) {
        if (map != null) {
            map.setPadding(0, 0, 0, 0);
        }
    }
}
