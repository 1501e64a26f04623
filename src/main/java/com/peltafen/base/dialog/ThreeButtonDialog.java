/*
 * Dialog with a content text and left, center and right buttons, whose labels and listeners are
 * kept in SparseArrays keyed by button view id. Labels come from the constructor or from the
 * setters called before the first show(), since populateContent applies them once when the Dialog
 * is built. Listeners, in contrast, are looked up on each click. Any button click dismisses the
 * dialog and then calls the listener stored for that button's id, if there is one.
 */
package com.peltafen.base.dialog;

import android.app.Dialog;
import android.util.SparseArray;
import android.view.View;
import android.view.View.OnClickListener;

import com.peltafen.base.base.BaseActivity;
import com.peltafen.widget.ExtendedTextView;

import unnamed.LayoutIds;
import unnamed.ViewIdConstants;

public class ThreeButtonDialog extends BaseDialog implements OnClickListener {
	private Object content;
	private SparseArray<Object> buttonTexts;
	/**
	 * Sets the order for constructor labels: index 0 is left, 1 is center and 2 is right; with
	 * three entries here, at most three labels can be passed.
	 */
	private static final int [] buttonIds = new int[] {
		ViewIdConstants.left_btn,ViewIdConstants.center_btn,ViewIdConstants.right_btn
	};
	private SparseArray<OnClickListener> buttonListeners;
	
	public ThreeButtonDialog(BaseActivity baseActivity,Object content, Object ... buttons){
		super(baseActivity,LayoutIds.dialog_three_button);
		this.buttonListeners = new SparseArray<OnClickListener>(3);
		this.buttonTexts = new SparseArray<Object>(3);
		this.content = content;
		// For example, new ThreeButtonDialog(activity, msg, "No", "Yes") labels the left button No
		// and the center button Yes, and the right button keeps its layout text.
		if (buttons != null){
			for (int i=0;i<buttons.length;++i){
				this.buttonTexts.put(buttonIds[i],buttons[i]);
			}
		}
	}
	
	/**
	 * Passes a null activity, so setActivity or show(BaseActivity, listener) must provide one
	 * before the dialog is shown.
	 */
	public ThreeButtonDialog(Object content){
		this(null,content);
	}
	
	@Override
	public void populateContent(Dialog dialog) {
		final ExtendedTextView tv = (ExtendedTextView) dialog.findViewById(ViewIdConstants.dialog_three_btn_content);
		tv.setTextValue(content);
		final ExtendedTextView leftBtn = (ExtendedTextView) dialog.findViewById(ViewIdConstants.left_btn);
		applyButtonText(ViewIdConstants.left_btn);
		leftBtn.setOnClickListener(this);
		
		final ExtendedTextView centerBtn = (ExtendedTextView) dialog.findViewById(ViewIdConstants.center_btn);
		applyButtonText(ViewIdConstants.center_btn);
		centerBtn.setOnClickListener(this);
		
		final ExtendedTextView rightBtn = (ExtendedTextView) dialog.findViewById(ViewIdConstants.right_btn);
		rightBtn.setOnClickListener(this);
		applyButtonText(ViewIdConstants.right_btn);
	}

	/**
	 * Sets the stored button text for the given id; unset ids keep the
	 * layout's text.
	 */
	private void applyButtonText(int id){
		// getDialog is already assigned when show calls populateContent, so this lookup works
		// while the Dialog is being built.
		final ExtendedTextView eTextView = (ExtendedTextView) getDialog().findViewById(id);
		Object obj = buttonTexts.get(id);
		if (obj != null){
			eTextView.setTextValue(obj);
		}
	}

	public void setLeftText(Object textRes){
		buttonTexts.put(ViewIdConstants.left_btn, textRes);
	}
	public void setCenterText(Object textRes){
		buttonTexts.put(ViewIdConstants.center_btn, textRes);
	}
	public void setRightText(Object textRes){
		buttonTexts.put(ViewIdConstants.right_btn, textRes);
	}
	public void setLeftListener(OnClickListener listener){
		buttonListeners.put(ViewIdConstants.left_btn,listener);
	}
	public void setCenterListener(OnClickListener listener){
		buttonListeners.put(ViewIdConstants.center_btn,listener);
	}
	public void setRightListener(OnClickListener listener){
		buttonListeners.put(ViewIdConstants.right_btn,listener);
	}
	
	public void setLeftButton(Object textRes, OnClickListener listener){
		setLeftText(textRes);
		setLeftListener(listener);
	}
	public void setCenterButton(Object textRes, OnClickListener listener){
		setCenterText(textRes);
		setCenterListener(listener);
	}
	public void setRightButton(Object textRes, OnClickListener listener){
		setRightText(textRes);
		setRightListener(listener);
	}
	
	@Override
	public void onClick(View v) {
		dismiss();
		int id = v.getId();
		// A button with no stored listener only dismisses the dialog.
		for(int i=0; i<buttonListeners.size(); i++) {
		   OnClickListener ref = buttonListeners.valueAt(i);
		   if (buttonListeners.keyAt(i) == id){
			   ref.onClick(v);
			   break;
		   }
		}
	}

}
