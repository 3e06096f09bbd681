/*
 * Click handler that dismisses the dialog held by the given ProfileFragment; it keeps no state
 * beyond that fragment reference.
 */
package com.obretia.recharge.profile;

import android.view.View;

class DialogDismissListener implements View.OnClickListener {

    final ProfileFragment fragment;

    DialogDismissListener(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.dialog.dismiss();
    }
}
