/*
 * Click listener that does one thing: asks the MobileActivity it holds to show its pin dialog
 * through showPinDialog.
 */
package com.obretia.recharge.rechargeapp;

import android.view.View;

class MobileActionClickListener implements View.OnClickListener {

    final MobileActivity activity;

    MobileActionClickListener ( MobileActivity activity ) {
        this.activity = activity;
    }

    public void onClick ( View v ) {
        activity.showPinDialog();
    }
}
