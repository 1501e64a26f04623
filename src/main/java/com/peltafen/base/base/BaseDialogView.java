/*
 * Base for dialog content views. The layout is inflated once in the constructor, and createView
 * runs the onBind and onAttach hooks in that order before returning it. Callers can attach an
 * untyped payload with setData and read it back with getData.
 */
package com.peltafen.base.base;

import android.app.Activity;
import android.content.Context;
import android.view.View;

public abstract class BaseDialogView {

	private Activity activity;
	protected View view;
	private int titleResId;
	private Object data;

	public BaseDialogView(Activity activity, int titleResId, int viewResId) {
		super();
		this.activity = activity;
		this.titleResId = titleResId;
		this.view = View.inflate(this.activity, viewResId, null);
	}
	
	public View createView() {
		onBind();
		onAttach();
		return view;
	}

	public void onBind() {}

	public void onAttach() {}

	public void onOpen(Object ... params) {}

	public void onClose(Object ... params) {}

	public View getView() {
		return view;
	}

	public String getTitle() {
		// A titleResId of -1 means there is no title, so an empty string is returned.
		return titleResId == -1? "" : activity.getResources().getString(titleResId);
	}

	public <T> T getData() {
		// This is an unchecked cast, so a type mismatch surfaces as a ClassCastException where the
		// caller assigns the result.
		return (T) data;
	}

	public <T> void setData(T data) {
		this.data = data;
	}

	public Context getContext() {
		return activity;
	}
}
