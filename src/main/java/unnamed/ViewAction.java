/*
 * An interface with one method, so a lambda fits; whenViewLaidOut passes the view back to it.
 */
package unnamed;

import android.view.View;

/**
 * Something to do with a view once it is ready (see UiUtils.whenViewLaidOut).
 */
public interface ViewAction {
    void onAction(View view);
}
