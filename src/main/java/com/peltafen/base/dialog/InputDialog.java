/*
 * Dialog with a header, a text field and two buttons, built from the dialog_input layout on first
 * show. Both buttons dismiss first. The negative button then calls navNativeListener; the positive
 * button calls positiveListener and then resultListener with the typed text. The setters for hint,
 * text, header and button labels act on views assigned in populateContent, so they work only after
 * the first show(). The generic setters treat an Integer as a string resource id and any other
 * value through its toString.
 */
package com.peltafen.base.dialog;

import android.app.Dialog;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.peltafen.base.base.BaseActivity;

import unnamed.LayoutIds;
import unnamed.ViewIdConstants;

/**
 * Dialog hiển thị các nút chức năng, chức năng cụ thể được người lập trình implement qua listener
 */
public class InputDialog extends BaseDialog {
    /**
     * Receives the field's text when the positive button is clicked; if it is null, no text is
     * delivered.
     */
    public OnInputConfirmedListener resultListener;
    EditText input;
    OnClickListener navNativeListener, positiveListener;
    private BaseActivity activity2;
    private TextView header;
    private Button nativeButton, positiveButton;

    /**
     * Constructor mặc định, dialog cho phép hủy
     */
    public <T> InputDialog(BaseActivity base) {
        this(base,null,true);
    }

    public <T> InputDialog(BaseActivity base, OnClickListener listener) {
        this(base, listener, true);
    }

    /**
     * autoDismiss is passed as BaseDialog's cancelable flag, so it only decides whether the back
     * key cancels the Dialog; both buttons dismiss either way.
     */
    public <T> InputDialog(BaseActivity base, OnClickListener listener, boolean autoDismiss) {
        super(base, LayoutIds.dialog_input, autoDismiss);
        activity2 = base;
        positiveListener = listener;
    }

    @Override
    public void populateContent(Dialog dialog) {
        header = (TextView) dialog.findViewById(ViewIdConstants.dialog_input_header);
        input = (EditText) dialog.findViewById(ViewIdConstants.dialog_input_edt);
        // Focus moves to the text field each time the Dialog is built.
        input.requestFocus();
        nativeButton = (Button) dialog.findViewById(ViewIdConstants.dialog_input_btn_navitive);
        nativeButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
                if (navNativeListener != null) navNativeListener.onClick(v);
            }
        });
        positiveButton = (Button) dialog.findViewById(ViewIdConstants.dialog_input_btn_positive);
        positiveButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
            	// The text is read after dismiss; the EditText keeps its content, so
            	// resultListener still receives what was typed.
            	dismiss();
                if (positiveListener != null) positiveListener.onClick(v);
                if (resultListener != null) {
                    resultListener.onInputConfirmed(input.getText().toString());
                }
            }
        });
    }

    public void setResultListener(OnInputConfirmedListener listener) {
        this.resultListener = listener;
    }

    public <T> void setHint(T hint) {
        if (hint != null) {
            // An Integer is treated as a string resource id: its string form is parsed back to the
            // int and passed to setHint(int).
            if (hint instanceof Integer) {
                input.setHint(Integer.parseInt(hint.toString()));
            } else {
                input.setHint(hint.toString());
            }
        }
    }

    public <T> void setInputText(T text) {
        if (text != null) {
            String txt = text.toString();
            if (text instanceof Integer) {
                // An Integer is first resolved to the string with that resource id.
                txt = activity.getString(Integer.parseInt(txt));
            }
            input.setText(txt);
            // Places the cursor after the last character, for example at 5 for a five-letter text.
            input.setSelection(txt.length());
        }
    }

    public String getInputText() {
        return input.getText().toString();
    }

    public <T> void setHeader(T text) {
        if (text != null) {
            if (text instanceof Integer) {
                header.setText(Integer.parseInt(text.toString()));
            } else {
                header.setText(text.toString());
            }
        }
    }
    
    /**
     * Sets the negative button text from a resource id.
     */
    public void setNativeButtonText(int textRes){
    	// Like the other view setters, this needs the Dialog to be built first, since nativeButton
    	// is assigned in populateContent.
    	nativeButton.setText(textRes);
    }

    public void setNativeButtonText(String nativeButtonText) {
        nativeButton.setText(nativeButtonText);
    }

    public void setPositiveButtonText(int text) {
        positiveButton.setText(text);
    }
    public void setPositiveButtonText(String text) {
        positiveButton.setText(text);
    }
    
    public void setNativeListener(OnClickListener listener) {
        navNativeListener = listener;
    }
    public void setPositiveListener(OnClickListener listener) {
        positiveListener = listener;
    }

    public EditText getInputView(){
        return input;
    }

}
