/*
 * Handles the No button of the logout dialog built in MobileHome.showLogoutDialog; its click does
 * nothing, so the stored session stays.
 */
package com.obretia.recharge.rechargeapp;

import android.content.DialogInterface;

class LogoutCancelListener implements DialogInterface.OnClickListener {

    final MobileHome home;

    LogoutCancelListener(MobileHome home) {
        this.home = home;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        //Cancel
    }
}
