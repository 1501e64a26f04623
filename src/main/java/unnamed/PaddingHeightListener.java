/*
 * Layout callback for the lower overlay: when it fires, it passes that view to the controller, so
 * bottomPadding is read only after the view has a height.
 */
package unnamed;

import android.view.View;

final class PaddingHeightListener implements ViewAction {
    private final MapPaddingController controller;
    private final View view;

    private PaddingHeightListener(MapPaddingController controller, View view) {
        this.controller = controller;
        this.view = view;
    }

    public static ViewAction create(MapPaddingController controller, View view) {
        return new PaddingHeightListener(controller, view);
    }

    @Override
    public final void onAction(View v) {
        controller.updateBottomPadding(view);
    }
}
