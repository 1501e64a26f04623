/*
 * Dialog base that nests the subclass layout inside a shared frame. applyContentLayout, which
 * BaseDialog.show calls before populateContent, sets dialog_abstract_layout as the content and
 * inflates layoutRes into its dialog_content_layout group, so subclasses can look up their views
 * as usual.
 */
package com.peltafen.base.dialog;

import android.app.Dialog;
import android.view.ViewGroup;

import com.peltafen.base.base.BaseActivity;
import com.peltafen.base.base.ValueSetter;

import unnamed.LayoutIds;
import unnamed.ViewIdConstants;

public abstract class AbstractLayoutDialog extends BaseDialog implements ValueSetter {

	public AbstractLayoutDialog(BaseActivity activity, int layoutResource) {
		super(activity, layoutResource);
	}

	@Override
	protected void applyContentLayout(Dialog dialog) {
		dialog.setContentView(LayoutIds.dialog_abstract_layout);
		final ViewGroup content = (ViewGroup) dialog.findViewById(ViewIdConstants.dialog_content_layout);
		ViewGroup.inflate(activity, layoutRes, content);
	}

}
