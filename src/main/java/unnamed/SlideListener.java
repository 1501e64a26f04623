/*
 * Turns slide panel show and hide events into setExpanded(true) and setExpanded(false), which does
 * nothing here and is meant to be overridden.
 */
package unnamed;

import android.view.View;

import com.peltafen.widget.ViewCallback;

public class SlideListener implements ViewCallback {
    @Override
    public void onViewShown(View view) {
        setExpanded(true);
    }

    @Override
    public void onViewHidden(View view) {
        setExpanded(false);
    }

    public void setExpanded(boolean expanded) {

    }
}
