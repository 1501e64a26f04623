package com.peltafen.base.base;

/**
 * Host that can display an AbstractFragment.
 */
public interface FragmentHost {

	<T> void showFragment(AbstractFragment fragment);
}
