/*
 * Profile screen of UserActivity. It fills the avatar, name, rating, contact, vehicle and trip
 * rows from the activity's UserProfile and wires the change password and company info buttons.
 * initViews reads the activity and user fields set in onViewAttached, so that method must run
 * first. Rows whose source value is empty are left unset rather than hidden. A back press closes
 * the whole activity.
 */
package com.peltafen.sdriver.user;

import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.peltafen.base.base.AbstractFragment;
import com.peltafen.base.base.BackPressHandler;
import com.peltafen.widget.ExtendedTextView;
import com.peltafen.widget.ExtendedTextViewValueWidget;
import com.peltafen.widget.ImageTextViewLayout;
import com.peltafen.widget.image.RoundedImageView;

import java.util.Locale;

import unnamed.AppConfig;
import unnamed.LayoutIds;
import unnamed.UiUtils;
import unnamed.StringResourceIds;
import unnamed.UserProfile;
import unnamed.ViewIdConstants;

public class ProfileFragment extends AbstractFragment implements BackPressHandler {
    /**
     * Read by the profile click listeners in the same package to open dialogs.
     */
    protected UserActivity activity;
    protected UserProfile user;
    protected MenuItem menuItem;

    public static ProfileFragment newInstance() {
        ProfileFragment instance = new ProfileFragment();
        instance.setArguments(newArguments(StringResourceIds.user_profile_title, LayoutIds.user_profile_fragment));
        return instance;
    }

    @Override
    public void onViewAttached(View contentView) {
        activity = (UserActivity) getBaseActivity();
        // The same UserProfile instance the activity loaded in onCreate, shared with the dialogs
        // it opens.
        user = activity.user;
        activity.detectScreenSize();
    }

    @Override
    public void initViews(View contentView) {
        RoundedImageView userAvatar = (RoundedImageView) contentView.findViewById(ViewIdConstants.user_avatar);
        user.showAvatar(activity.getApplicationContext(), userAvatar);
        ExtendedTextView userName = (ExtendedTextView) contentView.findViewById(ViewIdConstants.user_name_view);
        if (!TextUtils.isEmpty(user.name)) {
            userName.setText(user.name);
        }
        final ImageTextViewLayout userRatingNumber = (ImageTextViewLayout) contentView.findViewById(ViewIdConstants.user_rating_number);
        // Locale.US forces a dot separator, and "%.1f" keeps one decimal, so a distance of 3.14
        // shows as "3.1" and 4 shows as "4.0".
        userRatingNumber.setText("" + String.format(Locale.US, "%.1f", Float.valueOf(user.distance)));
        ExtendedTextViewValueWidget userEmail = (ExtendedTextViewValueWidget) contentView.findViewById(ViewIdConstants.user_email_view);
        // The email row is filled from user.address and the phone row from user.code.
        if (!TextUtils.isEmpty(user.address)) {
            userEmail.setValue(user.address);
        }
        ExtendedTextViewValueWidget userPhone = (ExtendedTextViewValueWidget) contentView.findViewById(ViewIdConstants.used_phone_view);
        if (!TextUtils.isEmpty(user.code)) {
            userPhone.setValue(user.code);
        }
        ExtendedTextViewValueWidget userVehicleType = (ExtendedTextViewValueWidget) contentView.findViewById(ViewIdConstants.user_vehicle_type);
        // account may be null, so it is checked before its label is read.
        if(user.account != null && !TextUtils.isEmpty(user.account.getLabel())){
            userVehicleType.setValue(user.account.getLabel());
        }
        ExtendedTextViewValueWidget userVehiclePlate = (ExtendedTextViewValueWidget) contentView.findViewById(ViewIdConstants.user_vehicle_plate);
        // The plate row is filled from user.lastName.
        if (!TextUtils.isEmpty(user.lastName)) {
            userVehiclePlate.setValue(user.lastName);
        }
        ExtendedTextViewValueWidget tripNo = (ExtendedTextViewValueWidget) contentView.findViewById(ViewIdConstants.user_trip_no);
        // Set unconditionally, so a count of 0 shows as "0".
        tripNo.setValue(String.valueOf(user.tripNo));
        ViewGroup.LayoutParams userTripNoTextParams = tripNo.getTitleView().getLayoutParams();
        // Changes the title view's existing layout params object in place to wrap its content.
        userTripNoTextParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        contentView.findViewById(ViewIdConstants.ProfileFragment_user_change_pw_btn).setOnClickListener(ProfileChangePasswordClickListener.create(this));
        final View companyInfoBtn = contentView.findViewById(ViewIdConstants.ProfileFragment_user_company_info_btn);
        // Hidden first, so the button appears only when ENABLE_COMPANY_INFO is true. Without the
        // flag it also gets no click listener.
        UiUtils.hideView(companyInfoBtn);
        boolean isEnable = AppConfig.getBoolean("ENABLE_COMPANY_INFO");
        if(isEnable) {
            UiUtils.showView(companyInfoBtn);
            companyInfoBtn.setOnClickListener(ProfileCompanyInfoClickListener.create(this));
        }
        UiUtils.hideSoftKeyboard(activity);
    }

    @Override
    public void onBackPressed() {
        // Finishes the activity instead of popping back to an earlier fragment.
        activity.finish();
    }
}
