/*
 * Names the three preset ranges that the filter dialog builds: today, week and month.
 */
package com.peltafen.sdriver.history.filter;

public enum FilterType {
	TODAY, WEEK, ON_MONTH;
}
