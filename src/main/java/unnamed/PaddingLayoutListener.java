/*
 * Layout callback for the upper overlay: it holds both views so the controller can measure the
 * upper one and then wait for the lower one, which chains the two layout passes.
 */
package unnamed;

import android.view.View;

final class PaddingLayoutListener implements ViewAction {
    private final MapPaddingController controller;
    private final View aboveView, belowView;

    private PaddingLayoutListener(MapPaddingController controller, View aboveView, View belowView) {
        this.controller = controller;
        this.aboveView = aboveView;
        this.belowView = belowView;
    }

    public static ViewAction create(MapPaddingController controller, View aboveView, View belowView) {
        return new PaddingLayoutListener(controller, aboveView, belowView);
    }

    @Override
    public final void onAction(View v) {
        controller.applyPaddingWithViews(aboveView, belowView);
    }
}
