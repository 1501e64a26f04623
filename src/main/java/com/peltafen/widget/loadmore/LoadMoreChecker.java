package com.peltafen.widget.loadmore;

/**
 * Load more interface used to check if loading process should be started
 *
 */
public interface LoadMoreChecker {

	/**
	 * 
	 * @return true if have reached to the bottom of list and loading should be
	 *         started
	 */
	boolean hasMore();

}
