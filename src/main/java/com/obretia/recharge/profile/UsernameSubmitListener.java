/*
 * Click handler that trims the name typed in the dialog, stores it on the fragment as newName,
 * hides the dialog and starts a UsernameUpdateTask.
 */
package com.obretia.recharge.profile;

import android.view.View;

class UsernameSubmitListener implements View.OnClickListener {

    final ProfileFragment fragment;

    UsernameSubmitListener(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.newName = fragment.nameInput.getText().toString().trim();
        fragment.dialog.hide();
        new UsernameUpdateTask(fragment).execute(new String[0]);
    }
}
