/*
 * Holds one history filter choice: its preset type, display label, and start and end Calendars.
 */
package com.peltafen.sdriver.history.filter;

import java.util.Calendar;

public class FilterOption implements Cloneable {

	public FilterType type = FilterType.TODAY;
	public String label; 
	public Calendar fromDate;
	public Calendar toDate;
	
	public FilterOption() {
		
	}
	
	public FilterOption(Calendar fromDate, Calendar toDate) {
		this.fromDate = fromDate;
		this.toDate = toDate;
	}
	
	@Override
	public Object clone() throws CloneNotSupportedException {
		// Object.clone copies fields as they are, so the copy shares its Calendar objects with the
		// source.
		Object newObject =  super.clone();
		return newObject;
	}
}
