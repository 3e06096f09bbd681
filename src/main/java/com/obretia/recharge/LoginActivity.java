/*
 * Login screen. On opening, it checks the shared preferences for stored agent_name and a_password
 * values, and if both are present it starts MobileHome and closes itself. Otherwise the button
 * checks that both fields are filled, showing a toast for the first empty one, and then starts a
 * LoginTask with this activity.
 */
package com.obretia.recharge;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.obretia.recharge.cview.AnyButton;
import com.obretia.recharge.cview.AnyEditTextView;
import com.obretia.recharge.rechargeapp.MobileHome;

import java.util.List;

import org.json.JSONObject;

public class LoginActivity extends Activity implements View.OnClickListener {
	AnyEditTextView userField, passwordField;
	AnyButton loginButton;
	SharedPreferences prefs;
	SharedPreferences.Editor prefsEditor;
	ProgressDialog progressDialog;
	JSONObject response = null;
	int loginResult = 0;
	JsonParser parser = new JsonParser();
	List params = null;
	String savedName = null, savedKey;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login_activity);
		prefs = getSharedPreferences("busapp", MODE_PRIVATE);
		prefsEditor = prefs.edit();
		loginButton = (AnyButton) findViewById(R.id.btn);
		userField = (AnyEditTextView) findViewById(R.id.edtUser);
		passwordField = (AnyEditTextView) findViewById(R.id.edtPassword);
		loginButton.setOnClickListener(this);
		// Skip the login screen when credentials are already stored
		if (!prefs.getString("agent_name", "a").equals("a")
				&& !prefs.getString("a_password","p").equals("p")) {
		
			Intent intent = new Intent(getApplicationContext(), MobileHome.class);
			startActivity(intent);
			// finish destroys the login screen, so Back from MobileHome does not return here.
			finish();
		}
	}

	@Override
	public void onClick(View view) {
		if (view == loginButton) {
			// The user field is checked first, and its toast asks for an email id.
			if (userField.getText().toString().length() == 0) {
				Toast.makeText(getApplicationContext(),
						"Plz Enter Email Id....!", Toast.LENGTH_SHORT).show();
			} else if (passwordField.getText().toString().length() == 0) {
				Toast.makeText(getApplicationContext(),
						"Plz Enter Password....!", Toast.LENGTH_SHORT).show();
			} else {
				new LoginTask(this).execute(new String[0]);
			}
		}
	}

}
