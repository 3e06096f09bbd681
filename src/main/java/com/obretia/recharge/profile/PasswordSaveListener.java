/*
 * Validates the change-password dialog and, when all checks pass, hides the dialog, stores the new
 * password in ProfileFragment.newPassword and starts PasswordUpdateTask. The three inputs come
 * from showChangePasswordDialog, and storedPassword must already hold the saved "a_password"
 * value, which that method loads before wiring this listener.
 */
package com.obretia.recharge.profile;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.obretia.recharge.SecretHash;

class PasswordSaveListener implements View.OnClickListener {
    private final EditText oldPasswordInput;
    private final EditText newPasswordInput;
    private final EditText confirmPasswordInput;

    final ProfileFragment fragment;
    PasswordSaveListener( ProfileFragment fragment, EditText oldPasswordInput, EditText newPasswordInput, EditText confirmPasswordInput) {
        this.fragment = fragment;
        this.oldPasswordInput = oldPasswordInput;
        this.newPasswordInput = newPasswordInput;
        this.confirmPasswordInput = confirmPasswordInput;
    }

    @Override
    public void onClick(View v) {
        String oldPasswordString;
        oldPasswordString = oldPasswordInput.getText().toString();
        // Checks run in order and stop at the first failure: empty old, empty new, empty confirm,
        // then SecretHash.matches on the old one, then new equals confirm. For example, an old
        // value that does not match gives "Old Password is Incorrect" even when new and confirm
        // also differ.
        if (oldPasswordInput.getText().length() == 0)
            Toast.makeText(fragment.b(), "Enter Password", Toast.LENGTH_LONG).show();
        else if (newPasswordInput.getText().length() == 0)
            Toast.makeText( fragment.b(), "Enter New Password", Toast.LENGTH_LONG).show();
        else if (confirmPasswordInput.getText().length() == 0)
            Toast.makeText( fragment.b(), "Enter Confirm Password", Toast.LENGTH_LONG).show();
        else if (SecretHash.matches(oldPasswordString, fragment.storedPassword)){
            if (newPasswordInput.getText().toString().equals(confirmPasswordInput.getText().toString())) {
                fragment.dialog.hide();
                fragment.newPassword = newPasswordInput.getText().toString();
                new PasswordUpdateTask(fragment).execute(new String[0]);
            } else {
                Toast.makeText(fragment.b(), "Password & Confirm password is Not Match", Toast.LENGTH_LONG).show();
            }

        }
        else {
            Toast.makeText(fragment.b(), "Old Password is Incorrect", Toast.LENGTH_LONG).show();
        }
    }
}
