/*
 * Hosts the support screens. It reads the data model from its launching intent, opens the support
 * list, and forwards activity results to the current fragment. surveyResult keeps the loaded
 * helper list so that a new support list can skip the request.
 */
package com.peltafen.sdriver.support;

import android.content.Intent;
import android.os.Bundle;

import com.peltafen.base.base.NavigationBackActivity;

import unnamed.HelperListResponse;

public class SupportActivity extends NavigationBackActivity {
    public SupportDataModel dataModel;
    public Object extra;
    public HelperListResponse surveyResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.dataModel = getIntent().getParcelableExtra("TRANSFER_ACTIVITY");
        showFragment( SupportFragment.newInstance() );
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are dropped while no fragment is shown.
        if( this.currentFragment != null ) {
            this.currentFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    public <T> void setExtra( T extra ) {
        this.extra = extra;
    }

    public Object getExtra()
    {
        return this.extra;
    }
}
