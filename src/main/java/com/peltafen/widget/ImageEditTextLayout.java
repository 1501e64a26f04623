/*
 * Combines an EditText with a leading icon and a trailing value icon inflated from one layout,
 * styling them from XML attributes in the two-argument constructor. initViews must run before any
 * attribute is read because it fills the three view fields. setupInput prepares the field for
 * editing: it may limit length, shows a suggested value together with the value icon, and makes
 * that icon restore a hidden value or clear the text. The other methods are thin setters and
 * getters over the child views.
 */
package com.peltafen.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import unnamed.Dimens;
import unnamed.LayoutIds;
import unnamed.StyleableResources;
import unnamed.UiUtils;
import unnamed.ViewIdConstants;

/**
 * View giup hien thi Image button + EditText (Mau sac, nen ... ) can chinh trong xml
 */
@SuppressWarnings("UnusedDeclaration")
public class ImageEditTextLayout extends RelativeLayout {
    /**
     * Package-private, unlike the other view fields, so classes in this package can reach the
     * EditText directly.
     */
    EditText editText;
    private ImageView image;
    private ImageView valueImage;
    private Context context;

    public ImageEditTextLayout(Context context) {
        super(context);

        initViews();
    }

    @SuppressLint("Recycle")
    public ImageEditTextLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The child views must exist before the attributes below are applied to them.
        initViews();
        TypedArray attributesArray = context.obtainStyledAttributes(attrs, StyleableResources.ImageEditTextLayout);

        // Set image
        Drawable drawable = attributesArray.getDrawable(StyleableResources.ImageEditTextLayout_ImageEditTextIcon);
        // The icon is shown only when ImageEditTextIcon is set; otherwise it is GONE and takes no
        // space.
        if (drawable != null) {
            image.setVisibility(VISIBLE);
            image.setImageDrawable(drawable);
        } else {
            image.setVisibility(GONE);
        }

        Drawable valueIcon = attributesArray.getDrawable(StyleableResources.ImageEditTextLayout_ImageEditTextIconValue);
        if (valueIcon != null) {
            valueImage.setVisibility(VISIBLE);
            valueImage.setImageDrawable(valueIcon);
        } else {
            valueImage.setVisibility(GONE);
        }

        String hint = attributesArray.getString(StyleableResources.ImageEditTextLayout_ImageEditTextHint);
        editText.setHint(hint);

        int hintColor = attributesArray.getColor(StyleableResources.ImageEditTextLayout_android_textColorHint, Color.BLACK);
        editText.setHintTextColor(hintColor);

        int textColor = attributesArray.getColor(StyleableResources.ImageEditTextLayout_ImageEditTextColor, Color.BLACK);
        editText.setTextColor(textColor);

        // The tint is applied even when the attribute is absent: MULTIPLY with the black default
        // turns every opaque pixel of the icon black.
        int tintColor = attributesArray.getColor(StyleableResources.ImageEditTextLayout_ImageEditTextTint, Color.BLACK);
        image.setColorFilter(tintColor, PorterDuff.Mode.MULTIPLY);

        boolean allCap = attributesArray.getBoolean(StyleableResources.ImageEditTextLayout_ImageEditTextAllCaps, false);
        editText.setAllCaps(allCap);

        Drawable backgroundDrawable = attributesArray.getDrawable(StyleableResources.ImageEditTextLayout_ImageEditTextBkg);
        if (backgroundDrawable != null) {
            // setBackground exists from API 16; older versions use the deprecated
            // setBackgroundDrawable.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                editText.setBackground(backgroundDrawable);
            } else {
                editText.setBackgroundDrawable(backgroundDrawable);
            }
        }

        // Without android:inputType the field gets only the no-suggestions flag.
        int inputType = attributesArray.getInt(StyleableResources.ImageEditTextLayout_android_inputType, EditorInfo.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        editText.setInputType(inputType);

        float textSize = attributesArray.getDimension(StyleableResources.ImageEditTextLayout_android_textSize, getResources().getDimension(Dimens.font_body_one));
        editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

        // The default IME action is NEXT, which moves focus to the following field.
        int imeOptions = attributesArray.getInt(StyleableResources.ImageEditTextLayout_android_imeOptions, EditorInfo.IME_ACTION_NEXT);
        editText.setImeOptions(imeOptions);

        attributesArray.recycle();
    }

    private void initViews() {
        context = getContext();
        LinearLayout.inflate(context, LayoutIds.widget_image_edittext, this);

        editText = (EditText) findViewById(ViewIdConstants.ImageEditTextLayout_EditText);

        image = (ImageView) findViewById(ViewIdConstants.ImageEditTextLayout_Image);
        valueImage = (ImageView) findViewById(ViewIdConstants.ImageEditTextLayout_ValueImage);
    }

    /**
     * The argument goes straight to setColorFilter and is read as an ARGB color, not resolved as a
     * resource.
     */
    public void setImageTint(int resId) {
        image.setColorFilter(resId);
    }

    public void setValueImageTint(int resId) {
        valueImage.setColorFilter(resId);
    }

    public void hideValueImage() {
        UiUtils.hideView(valueImage);
    }

    public void showValueImage() {
        UiUtils.showView(valueImage);
    }

    public ImageView getValueImage() {
        return valueImage;
    }

    public EditText getEditText() {
        return editText;
    }

    public void setEditTextColor(int colorResId) {
        editText.setTextColor(colorResId);
    }

    public void setAllCapsFilter() {
        // Replaces the whole filter array, so it drops a limit set by setMaxLength, and
        // setMaxLength in turn drops this filter.
        editText.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
    }

    public ImageView getImage() {
        return image;
    }

    public void setBold() {
        editText.setTypeface(null, Typeface.BOLD);
    }

    public String getText() {
        // Surrounding spaces are trimmed, so input of only spaces returns an empty string.
        return editText.getText().toString().trim();
    }

    public void setMaxLength(int maxLength) {
        InputFilter[] FilterArray = new InputFilter[1];
        FilterArray[0] = new InputFilter.LengthFilter(maxLength);
        editText.setFilters(FilterArray);
    }

    public <T> void setText(T text) {
        // An Integer is taken as a string resource id and resolved by TextView; anything else is
        // shown through toString(), so null must not be passed.
        if (text instanceof Integer) {
            editText.setText((Integer) text);
        } else {
            editText.setText(text.toString());
        }
    }

    public void setEditorActionListener(TextView.OnEditorActionListener listener) {
        editText.setOnEditorActionListener(listener);
    }

    public void addTextWatcher(TextWatcher textWatcher) {
        editText.addTextChangedListener(textWatcher);
    }

    public void setupInput(int maxLength, String showData, String hiddenValue, TextWatcher textWatcher) {
        // Zero or a negative length keeps the current filters.
        if (maxLength > 0) {
            setMaxLength(maxLength);
        }

        hideValueImage();
        // Focusing the field selects all of its text so typing replaces it.
        editText.setSelectAllOnFocus(true);
        editText.selectAll();

        // The value icon stays hidden unless showData is non-empty.
        if (!TextUtils.isEmpty(showData)) {
            editText.setText(showData);
            showValueImage();
        }

        // Clicking the value icon puts the hidden value back, or clears the input when there is none
        getValueImage().setOnClickListener(view -> {
            if (!TextUtils.isEmpty(hiddenValue)) {
                editText.setText(hiddenValue);
                editText.selectAll();
            } else {
                editText.setText("");
            }
        });

        // Each call attaches one more watcher; watchers from earlier calls stay attached.
        if (textWatcher != null) {
            editText.addTextChangedListener(textWatcher);
        } else {
            editText.addTextChangedListener(new DefaultTextWatcher(this));
        }
    }
}
