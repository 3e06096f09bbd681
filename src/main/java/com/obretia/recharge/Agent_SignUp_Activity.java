/*
 * Shows the agent sign-up form and looks up every input field once in onCreate. The fields are
 * package-visible so that SignUpClickListener can validate them and SignUpTask can read them.
 * SignUpTask also writes params, signUpResult and progressDialog here, so this activity holds the
 * state of a sign-up attempt.
 */
package com.obretia.recharge;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.EditText;

import com.obretia.recharge.cview.AnyButton;

import java.util.List;

public class Agent_SignUp_Activity extends Activity {
	AnyButton signUpButton;
	EditText agentNameField, mobileField, shopNameField, addressField,
			emailField, proofTypeField, proofDataField, userNameField,
			passwordField, balanceField, pinField, joinDateField;
	ProgressDialog progressDialog;
	SharedPreferences prefs;
	SharedPreferences.Editor prefsEditor;
	String errorMessage = null;
	JsonParser parser = new JsonParser();
	/**
	 * Stays 0 until a server reply's success value is read, and SignUpTask treats only 1 as
	 * success.
	 */
	int signUpResult = 0;
	List params = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.agent_signup_layout);
		// This is the same preferences name that LoginActivity reads its stored agent_name and
		// a_password from.
		prefs = getSharedPreferences("busapp", MODE_PRIVATE);
		prefsEditor = prefs.edit();

		signUpButton = (AnyButton) findViewById(R.id.btnAgentsign);
		agentNameField = (EditText) findViewById(R.id.edtAgentName);
		mobileField = (EditText) findViewById(R.id.edtMobile);
		shopNameField = (EditText) findViewById(R.id.edtShopName);
		addressField = (EditText) findViewById(R.id.edtAddress);
		emailField = (EditText) findViewById(R.id.edtEmail);
		proofTypeField = (EditText) findViewById(R.id.edtProofType);
		proofDataField = (EditText) findViewById(R.id.edtProofData);
		userNameField = (EditText) findViewById(R.id.edtUserName);
		passwordField = (EditText) findViewById(R.id.edtPassword);
		balanceField = (EditText) findViewById(R.id.edtBalance);
		pinField = (EditText) findViewById(R.id.edtPinNo);
		// The join date is sent with the other fields, but the click listener does not check it
		// for emptiness.
		joinDateField = (EditText) findViewById(R.id.edtJoinDate);
		signUpButton.setOnClickListener(new SignUpClickListener(this));
	}
}
