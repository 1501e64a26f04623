/*
 * Dialog that shows the user's company details, read from activity.user.trip, with a button that
 * refreshes them from the server. setupContent reads companyInfo without a null check, so
 * onContentReady must run first. The update button hands off to CompanyInfoUpdateClickListener,
 * whose callback later reaches the activity through this fragment.
 */
package com.peltafen.sdriver.user;

import android.text.TextUtils;
import android.view.View;

import com.peltafen.base.dialog.AbstractDialogFragment;
import com.peltafen.widget.ExtendedTextViewValueWidget;

import unnamed.CollectionUtils;
import unnamed.LayoutIds;
import unnamed.StringResourceIds;
import unnamed.CompanyInfo;
import unnamed.ViewIdConstants;

public class CompanyInfoDialogFragment extends AbstractDialogFragment{
    /**
     * Package-private so the update callback and the restart listener can reach the activity
     * through this fragment.
     */
    UserActivity activity;
    private CompanyInfo companyInfo;

    public static CompanyInfoDialogFragment newInstance() {
        CompanyInfoDialogFragment instance = new CompanyInfoDialogFragment();
        instance.setArguments(createArguments(StringResourceIds.company_info_title, LayoutIds.company_info_dialog_fragment));
        return instance;
    }

    @Override
    public void onContentReady(View contentView) {
        activity = (UserActivity) getActivity();
        activity.detectScreenSize();
        companyInfo = activity.user.trip;
    }

    @Override
    public void setupContent(View contentView) {
        ExtendedTextViewValueWidget companyName = (ExtendedTextViewValueWidget) contentView.findViewById(ViewIdConstants.company_info_name);
        // Only the name row is hidden when empty. Brand name, phone and address are set whatever
        // their value.
        if (!TextUtils.isEmpty(companyInfo.name)) {
            companyName.setValue(companyInfo.name);
        } else {
            companyName.setVisibility(View.GONE);
        }
        ExtendedTextViewValueWidget companyNickName = (ExtendedTextViewValueWidget) contentView.findViewById(ViewIdConstants.company_info_brand_name);
        companyNickName.setValue(companyInfo.brandName);
        ExtendedTextViewValueWidget companyPhone = (ExtendedTextViewValueWidget) contentView.findViewById(ViewIdConstants.company_info_phone);
        // The phone passes through formatPhoneNumber before display.
        companyPhone.setValue(CollectionUtils.formatPhoneNumber(companyInfo.phone));
        ExtendedTextViewValueWidget companyAddress = (ExtendedTextViewValueWidget) contentView.findViewById(ViewIdConstants.company_info_address);
        companyAddress.setValue(companyInfo.address);
        final View updateBtn = contentView.findViewById(ViewIdConstants.company_info_update_btn);
        updateBtn.setOnClickListener(CompanyInfoUpdateClickListener.create(this));
    }
}
