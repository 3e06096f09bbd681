/*
 * Empties the mobile number, amount and pin fields and puts the operator spinner back to position
 * 0; the circle selection is left alone.
 */
package com.obretia.recharge.rechargeapp;

import android.view.View;

class MobileClearClickListener implements View.OnClickListener {

    final MobileActivity activity;

    MobileClearClickListener ( MobileActivity activity ) {
        this.activity = activity;
    }

    public void onClick ( View v ) {
        activity.mobileNumberField.setText( "" );
        activity.amountField.setText( "" );
        activity.pinField.setText( "" );
        activity.operatorSpinner.setSelection( 0 );
    }
}
