/*
 * Closes the dialog that ProfileFragment.dialog holds when the email dialog's cancel button is
 * clicked, discarding what was typed.
 */
package com.obretia.recharge.profile;

import android.view.View;

class CancelEmailListener implements View.OnClickListener {
    final ProfileFragment fragment;

    CancelEmailListener( ProfileFragment fragment )
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.dialog.dismiss();
    }
}
