/*
 * Keeps the in-memory list of pending notifications and mirrors its size in a badge on the
 * activity's options menu. Adding or removing an item changes the list first and then the badge.
 * refreshBadge finds the notify menu item, shows the count, stores it as an Integer in the badge's
 * tag and installs a click listener. removeNotify reads the badge tag, not the list, as its
 * counter. While the activity has no options menu, the badge is left unchanged, but list changes
 * still take effect.
 */
package com.peltafen.sdriver.main.common;

import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.peltafen.sdriver.main.MainActivity;
import com.peltafen.widget.ExtendedTextView;
import com.peltafen.widget.notify.NotifyItem;
import com.peltafen.widget.notify.TripType;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.ErrorLogger;
import com.peltafen.driver.resources.ResourceIds;

public class NotifyMenuManager {
	public MainActivity activity;
	/**
	 * Never null after construction, because the constructor calls resetList.
	 */
	private List<NotifyItem> notifies;
	public NotifyMenuManager(MainActivity activity){
		this.activity = activity;
		resetList();
	}
	
	public void addNotify(NotifyItem notifyItem) {
		if(notifyItem != null){			
			notifies.add(notifyItem);
			// Passes the list size, so the badge shows the absolute count rather than a delta.
			updateBadgeCount(getCount());
		}
	}
	

	public List<NotifyItem> getNotifies(){
		return notifies;
	}
	
	public int getCount(){
		return notifies == null ? 0 :notifies.size();
	}
	

	public void updateBadge(View.OnClickListener... doClick) {
		refreshBadge(getCount(),false, doClick);
	}
	
	public void updateBadgeCount(int count){
		refreshBadge(count, false);		
	}
	
	public void resetNotifies(){
		resetList();
		refreshBadge(0,false);		
	}
	
	/**
	 * When isAdding is true, count is added to the number stored in the badge tag; a tag of 3 and
	 * a count of 2 show 5.
	 */
	public void refreshBadge(int count, boolean isAdding, View.OnClickListener... doClick) {
		if (getMenu() != null) {
			MenuItem item = getMenu().findItem(ResourceIds.menu_notify);
			
			ExtendedTextView badge = (ExtendedTextView) item.getActionView().findViewById(ResourceIds.notify_menu_textview);
			
			if (isAdding) {
				int currentCounter = 0;
				try {
					if (badge.getTag() != null) {
						currentCounter = (Integer) badge.getTag();
					}
				} catch (Exception e) {
					ErrorLogger.logObject(e);
				}
				
				count += currentCounter; 
			}
			
			if (count > 0) {
				if(doClick == null || doClick.length == 0)
					item.getActionView().setOnClickListener(NotifyMenuClickListener.create(this, badge, item));
				else 
					item.getActionView().setOnClickListener(doClick[0]);
				
				// Counts of 10 or more show "..." instead of the number; 9 still shows "9".
				if (count >= 10) {
					badge.setText("...");
				}
				else {
					badge.setText(String.valueOf(count));
				}
				badge.invalidate();
				badge.setTag(count);
				item.setVisible(true);		
				activity.handleEvent(1018, count);
			}else{
				badge.setText("0");
				item.setVisible(false);
				badge.setTag(0);
				resetList();
			}
		}

	}

	/**
	 * Matches items by id and removes only the first match.
	 */
	private boolean removeFromList(NotifyItem notifyItem) {
		if(notifies != null && !notifies.isEmpty() && notifyItem != null){
			Iterator<NotifyItem> it = notifies.iterator();
			while(it.hasNext()){
				NotifyItem ni = it.next();
				if(ni != null && ni.id == notifyItem.id){
					notifies.remove(ni);
					return true;
				}
			}
		}
		return false;
	}

	final void resetList() {
		if(notifies == null){
			notifies = new ArrayList<NotifyItem>();
		}else{
			notifies.clear();
		}		
	}
	
	public void removeInTripNotifies(){
		int total = 0, shouldRemove = 0;
		if(notifies != null && !notifies.isEmpty()){
			Iterator<NotifyItem> it = notifies.iterator();
			total = notifies.size();
			while(it.hasNext()){
				NotifyItem ni = it.next();
				if(ni != null && ni.tripType == TripType.IN_TRIP){
					it.remove();
					shouldRemove ++;
				}				
			}
		}
		
		// For example, 5 items of which 2 are in-trip leave a badge of 3. An empty list gives 0,
		// which hides the item.
		refreshBadge(total - shouldRemove, false);
	}

	public void removeNotify(NotifyItem notifyItem) {
		if (getMenu() != null && removeFromList(notifyItem)) {
			MenuItem item = getMenu().findItem(ResourceIds.menu_notify);
			ExtendedTextView badge = (ExtendedTextView) item.getActionView().findViewById(ResourceIds.notify_menu_textview);
			try {
				int count = 0;
				if (badge.getTag() != null) {
					// Decrements the tag value, so the badge drops by one for each removed item
					// regardless of the list size; a missing tag gives 0.
					count = (Integer) badge.getTag() - 1;
				}
				if (count > 0) {
					item.setVisible(true);
					badge.setText(String.valueOf(count));
					badge.invalidate();
				} else {
					badge.setText("0");
					item.setVisible(false);
				}
				badge.setTag(count);
			} catch (NumberFormatException e) {
				item.setVisible(false);
			}
		}
	}

	private Menu getMenu() {
		return activity.getOptionsMenu();
	}
	
}
