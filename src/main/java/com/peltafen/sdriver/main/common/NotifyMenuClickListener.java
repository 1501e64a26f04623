/*
 * Click handler for the notification menu's action view. When the notification list is not already
 * open, it sets the badge to zero, hides the menu item and empties the manager's list. It then
 * sends the copied notifications to the activity as event 1017.
 */
package com.peltafen.sdriver.main.common;

import android.view.MenuItem;
import android.view.View;

import com.peltafen.widget.ExtendedTextView;
import com.peltafen.widget.notify.NotifyItem;

import java.util.ArrayList;
import java.util.List;

final class NotifyMenuClickListener implements View.OnClickListener {

	private final NotifyMenuManager manager;
	private final ExtendedTextView textView;
	private final MenuItem menuItem;
	private NotifyMenuClickListener(NotifyMenuManager manager, ExtendedTextView badge, MenuItem menuItem) {
		this.manager = manager;
		this.textView = badge;
		this.menuItem = menuItem;
	}
	
	public static View.OnClickListener create(NotifyMenuManager manager, ExtendedTextView badge, MenuItem menuItem) {
		return new NotifyMenuClickListener(manager, badge, menuItem);
	}

	@Override
	public final void onClick(View v) {
		// Copied first: resetList clears this same list.
		List<NotifyItem> notifies = new ArrayList<>(manager.getNotifies());
		// If the list is already open, the badge and the list stay as they are, but the items are
		// still sent.
		if (!manager.activity.isNotifyListOpen()) {
			textView.setText("0");
			menuItem.setVisible(false);
			textView.setTag(0);
			manager.resetList();
		}
		manager.activity.handleEvent(1017, notifies);
		
	}

}
