/*
 * Dialog button listener holding a MobileActivity; its onClick ignores both the dialog and the
 * button and does nothing.
 */
package com.obretia.recharge.rechargeapp;

import android.content.DialogInterface;

class MobileDialogClickListener implements DialogInterface.OnClickListener {

    final MobileActivity activity;

    MobileDialogClickListener ( MobileActivity activity ) {
        this.activity = activity;
    }

    public void onClick( DialogInterface dialog, int which ) {

    }
}
