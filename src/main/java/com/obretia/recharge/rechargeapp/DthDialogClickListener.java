/*
 * Dialog button listener holding a DTH_Activity; its onClick does nothing, whichever button is
 * pressed.
 */
package com.obretia.recharge.rechargeapp;

import android.content.DialogInterface;

class DthDialogClickListener implements DialogInterface.OnClickListener {

    final DTH_Activity activity;

    DthDialogClickListener ( DTH_Activity activity ) {
        this.activity = activity;
    }

    public void onClick ( DialogInterface dialog, int which ) {

    }
}
