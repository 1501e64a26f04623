/*
 * A menu entry with id, name, icon resource and flags. Entries sort by their index field.
 */
package com.peltafen.base.menu;

import unnamed.Label;

@Label(text = "NavigationItem")
public class NavigationItem implements Comparable<NavigationItem> {
	@Label(text = "ID")
	public int id;
	@Label(text = "Index")
	public int index; // display order
	@Label(text = "Name")
	public String name;
	@Label(text = "IconRs")
	public int iconRes;
	@Label(text = "Enable")
	public boolean enabled= false;
	public boolean selected = false;

	@Override
	public int compareTo(NavigationItem another) {
		return compareIndex(another);
	}
	
	public NavigationItem (){
		
	}
	
	public NavigationItem ( String name, int iconRes){
		this.name = name;
		this.iconRes = iconRes;
	}

	public int compareIndex(NavigationItem another) {
		// A negative result puts this entry first. For example, index 2 against index 5 gives -3,
		// so sorting is ascending by index.
		return index - another.index;
	}
}
