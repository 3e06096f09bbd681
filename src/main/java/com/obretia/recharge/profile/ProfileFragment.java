/*
 * Shows the agent's stored name and email and opens one of four modal dialogs for editing name,
 * email, password or PIN. onClick picks the dialog by comparing the clicked view to the four
 * cached views, and each show method builds a new Dialog into the shared dialog field before
 * attaching its listeners. The shown listeners dismiss or hide dialog, fill newEmail, newPassword
 * or newPin and start an update task with this fragment, so those fields carry the typed values to
 * the task.
 */
package com.obretia.recharge.profile;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.obretia.recharge.JsonParser;
import com.obretia.recharge.R;
import com.obretia.recharge.cview.AnyButton;
import com.obretia.recharge.cview.AnyTextView;

import java.util.List;

public class ProfileFragment extends android.support.v4.a.o implements View.OnClickListener {

    ProgressBar nameProgress, emailProgress;
    ImageView editNameIcon, editEmailIcon;
    AnyTextView userNameText, userEmailText;
    EditText nameInput, emailInput;
    AnyButton changePasswordButton, changePinButton;
    /**
     * Holds only the most recently built dialog; listeners look it up at click time, so a cancel
     * or save acts on whichever dialog was shown last.
     */
    Dialog dialog;
    SharedPreferences preferences;
    SharedPreferences.Editor preferencesEditor;
    ProgressDialog progressDialog;
    /**
     * storedPassword is reloaded from "a_password" each time the password or PIN dialog opens, and
     * is an empty string when nothing is saved.
     */
    String storedPassword, newPassword, newName;
    String newPin=null, newEmail=null;
    static String updateUrl = "https://topup-portal.example/app/UpdateUserPro.php";
    JsonParser requester = new JsonParser();
    List postParams = null;
    int unusedCount = 0;
    int responseCode;


    /**
     * setCancelable(false) stops back presses and outside taps from closing it, leaving the save
     * and cancel buttons, via PasswordSaveListener and CancelPasswordListener, as the way out.
     */
    private void showChangePasswordDialog() {
        dialog = new Dialog(b());
        dialog.setTitle("Edit Password");
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_changepass);

        EditText oldPasswordInput = (EditText) dialog.findViewById(R.id.editOldPassword);
        EditText newPasswordInput = (EditText) dialog.findViewById(R.id.editNewPassword);
        EditText confirmPasswordInput = (EditText) dialog.findViewById(R.id.editConfirmPassword);
        Button saveButton = (Button) dialog.findViewById(R.id.btnSavePass);
        Button cancelButton = (Button) dialog.findViewById(R.id.btnCancelPass);
        // Read here rather than once in a, so each opening sees the value currently in
        // preferences.
        storedPassword = preferences.getString("a_password", "");
        saveButton.setOnClickListener(new PasswordSaveListener( this, oldPasswordInput, newPasswordInput, confirmPasswordInput ));
        cancelButton.setOnClickListener(new CancelPasswordListener(this));
        dialog.show();
    }

    /**
     * Same wiring as the password dialog, and it uses the same save and cancel ids (btnSavePass,
     * btnCancelPass); its old-password field is checked by PinSaveListener against the account
     * password.
     */
    private void showChangePinDialog() {
        dialog = new Dialog(b());
        dialog.setTitle("Edit PIN");
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_changepin);

        EditText oldPasswordInput = ((EditText) dialog.findViewById(R.id.editOldPassword));
        EditText newPinInput = ((EditText) dialog.findViewById(R.id.editNewPin));
        EditText confirmPinInput = ((EditText) dialog.findViewById(R.id.editConfirmPin));
        Button saveButton = ((Button) dialog.findViewById(R.id.btnSavePass));
        Button cancelButton = ((Button) dialog.findViewById(R.id.btnCancelPass));
        storedPassword = preferences.getString("a_password", "");
        saveButton.setOnClickListener(new PinSaveListener( this, oldPasswordInput, newPinInput, confirmPinInput ));
        cancelButton.setOnClickListener(new CancelPinListener( this ));

        dialog.show();
    }

    /**
     * emailInput is reassigned to the new dialog's field each time, because EmailSaveListener
     * reads it through the fragment and holds no reference of its own.
     */
    private void showEditEmailDialog() {
        dialog = new Dialog(b());
        dialog.setTitle("Edit User Email Id");
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_emailedit);
        Button saveButton = (Button) dialog.findViewById(R.id.btnEmSave);
        Button cancelButton = (Button) dialog.findViewById(R.id.btnEmCancel);
        emailInput = ((EditText) dialog.findViewById(R.id.editEmail));
        saveButton.setOnClickListener(new EmailSaveListener( this ));
        cancelButton.setOnClickListener(new CancelEmailListener( this ));
        dialog.show();
    }

    /**
     * nameInput is likewise refreshed per dialog; UsernameSubmitListener and DialogDismissListener
     * receive only the fragment.
     */
    private void showEditNameDialog() {
        dialog = new Dialog(b());
        dialog.setTitle("Edit User Name");
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_editprofile);
        Button saveButton = (Button) dialog.findViewById(R.id.btnSave);
        Button cancelButton = (Button) dialog.findViewById(R.id.btnCancel);
        nameInput = (EditText) dialog.findViewById(R.id.editName);

        saveButton.setOnClickListener( new UsernameSubmitListener( this ) );
        cancelButton.setOnClickListener( new DialogDismissListener( this ) );

        dialog.show();
    }


    /**
     * Fills the name and email labels from the "agent_name" and "a_emailid" preferences, blank
     * when absent, and makes this fragment the click listener for all four triggers. preferences
     * must be set here before any dialog opens, since the password and PIN dialogs read it.
     */
    @Override
    public View a(
            LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View rootView =  layoutInflater.inflate(
                R.layout.myprofile, viewGroup, false);
        nameProgress = (ProgressBar) rootView.findViewById( R.id.pbar_name );
        emailProgress = (ProgressBar) rootView.findViewById( R.id.pbar_email );
        userNameText = (AnyTextView)rootView.findViewById(R.id.txtUserName);
        userEmailText = (AnyTextView)rootView.findViewById(R.id.txtUserEmail);
        changePasswordButton = (AnyButton)rootView.findViewById(R.id.btnChngPass);
        changePinButton = (AnyButton)rootView.findViewById(R.id.btnChngPIN);
        editNameIcon = (ImageView)rootView.findViewById(R.id.imgEditName);
        editEmailIcon = (ImageView)rootView.findViewById(R.id.imgEditEmail);
        preferences = b().getSharedPreferences("busapp", b().MODE_PRIVATE);
        preferencesEditor = preferences.edit();
        userNameText.setText(preferences.getString( "agent_name", "") );
        userEmailText.setText(preferences.getString( "a_emailid", ""));
        editNameIcon.setOnClickListener(this);
        editEmailIcon.setOnClickListener(this);
        changePasswordButton.setOnClickListener(this);
        changePinButton.setOnClickListener(this);
        rootView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
        return rootView;
    }
    @Override
    public void d(Bundle savedInstanceState) {
        super.d(savedInstanceState);

        b(true);
    }

    @Override
    public void onClick(View v) {
        // Four separate ifs rather than else-if; views are compared by reference, so a click that
        // matches one of them opens that one dialog.
        if (v == editNameIcon)
        {
            showEditNameDialog();
        }
        if (v == editEmailIcon)
        {
            showEditEmailDialog();
        }
        if (v == changePasswordButton)
        {
            showChangePasswordDialog();
        }
        if (v == changePinButton)
        {
            showChangePinDialog();
        }
    }
}
