/*
 * Base for screens inflated into the activity's frame. Each loadContent runs onInit and onLayout
 * only on the first call, then register, onCreateView if there is no view, and onRender. show
 * loads and then adds contentView to the activity.
 */
package com.peltafen.base.base;

import android.view.View;

import unnamed.ServiceException;

public abstract class BaseScreen implements BackPressHandler {

	protected String title = "";
	protected View contentView;
	private boolean initialized = false;
	BaseActivity activity;

	public BaseScreen(BaseActivity activity, int screenId) {
		super();
		this.activity = activity;
		contentView = View.inflate(activity, screenId, null);
	}

	/**
	 * The data argument is ignored; this only reruns loadContent.
	 */
	public <T> void refresh(T data) {
		loadContent();
	}

	public void loadContent() {
		if (!initialized) {
			onInit();
			onLayout();
		}
		// Registration with the application and onRender repeat on every load, not just the first.
		register();
		if (contentView == null) {
			onCreateView();
		}
		onRender();

		initialized = true;
	}

	/**
	 * Reruns onInit and onLayout unconditionally and ignores fromCache.
	 */
	public void reload(boolean fromCache) {
		initialized = true;
		onInit();
		onLayout();
	}

	public void show() {
		loadContent();
		activity.addFrameContent(contentView);
	}

	public void onInit() {}

	public void onLayout() {}

	protected void onCreateView() {}

	public abstract void onRender();

	public void register() {
		activity.sendToApplication(this);
	}

	public void onError(ServiceException exception) {
		// Posted to the UI thread because a toast must be shown from there.
		activity.runOnUiThread(new ErrorToastRunnable(this));
	}

	public View getContentView() {
		return contentView;
	}

	public String getTitle() {
		return title;
	}

	public void invalidateContent() {
		if (contentView != null) {
			contentView.invalidate();
		}
	}
}
