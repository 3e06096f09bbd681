/*
 * Handles the Yes button of the logout dialog; its click calls MobileHome.logout, which clears the
 * stored session and opens LoginActivity.
 */
package com.obretia.recharge.rechargeapp;

import android.content.DialogInterface;

class LogoutConfirmListener implements DialogInterface.OnClickListener {

    final MobileHome home;

    LogoutConfirmListener(MobileHome home) {
        this.home = home;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        home.logout();
    }
}
