/*
 * Hosts the lock history pager: it reads the transfer extra whose email and trip id every tab
 * request uses, hides the toolbar shadow and shows the pager fragment.
 */
package com.peltafen.sdriver.lock.history;

import android.os.Bundle;
import android.view.View;

import com.peltafen.base.base.NavigationBackActivity;
import com.peltafen.sdriver.wallet.WalletDataTranfers;

public class LockHistoryActivity extends NavigationBackActivity {
    protected WalletDataTranfers transfer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        detectScreenSize();
        shadowToolbar.setVisibility(View.GONE);
        transfer = getIntent().getParcelableExtra("TRANSFER_ACTIVITY");
        showFragment(LockHistoryPagerFragment.newInstance());
    }

    @Override
    public void onBackPressed() {
        // Back closes the screen outright.
        finish();
    }
}
