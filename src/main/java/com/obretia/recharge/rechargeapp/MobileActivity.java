/*
 * Form for recharging a prepaid mobile number, built the same way as the DTH screen: method a
 * inflates activity_mobile, attaches adapters for the operator and circle name lists, preselects
 * the first real circle, and wires info, reset, selection and recharge listeners that each receive
 * this instance. The two PIN checks and showPinDialog mirror DTH_Activity and differ only in the
 * dialog's click listener.
 */
package com.obretia.recharge.rechargeapp;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.Toast;

import com.obretia.recharge.ApiClient;
import com.obretia.recharge.R;
import com.obretia.recharge.SecretHash;
import com.obretia.recharge.cview.AnyButton;
import com.obretia.recharge.cview.AnyEditTextView;
import com.obretia.recharge.cview.LoadingDialog;

import java.util.List;

import org.json.JSONObject;

@SuppressLint("NewApi")
public class MobileActivity extends android.support.v4.a.o {

	LoadingDialog progress;
	SharedPreferences prefs;
	SharedPreferences.Editor prefsEditor;
	ImageView infoIcon;
	Spinner operatorSpinner, circleSpinner;
	AnyButton rechargeButton;
	AnyButton resetButton;
	AnyEditTextView mobileNumberField, amountField, pinField;
	String selectedOperator,selectedCircle;
	ApiClient apiClient;
	String opcodeType = "";
	/**
	 * Twenty icons, matching operatorNames entry for entry; several operators share a drawable,
	 * e.g. the four BSNL entries at indices 9 to 12 all use bsnl_mobile, and both Docomo entries
	 * use tata_docomo.
	 */
	int[] operatorIcons = { R.drawable.ic_opr, R.drawable.idea,
			R.drawable.vodafone, R.drawable.airtel, R.drawable.tata_docomo,
			R.drawable.tata_docomo, R.drawable.tata_indicom,
			R.drawable.reliance, R.drawable.reliance, R.drawable.bsnl_mobile,
			R.drawable.bsnl_mobile, R.drawable.bsnl_mobile,
			R.drawable.bsnl_mobile, R.drawable.aircel, R.drawable.uninor,
			R.drawable.uninor, R.drawable.videocon, R.drawable.videocon,
			R.drawable.mts, R.drawable.loop_ic };
			
	String[] operatorNames = { "Select Operator", "Idea", "Vodafone",
			"Airtel", "Docomo", "Docomo Special", "TATA INDICOM", 
			"Reliance GSM",  "Reliance CDMA", 
			"BSNL Recharge", "BSNL - 3G", "BSNL – STV",
			"BSNL – TOPUP", "Aircel", 
			"Uninor", 
			"Uninor Special", "Videocon",
			"Videocon Special", "MTS" , "LOOP MOBILE"};

	/**
	 * The same 27 entries as on the DTH screen, with a prompt at index 0.
	 */
	String[] circleNames = { "Select Operator", "Gujarat", "Andhra Pradesh",
			"Assam", "Bihar", "Jharkhand", "Chennai", "Delhi", "Haryana",
			"Himachal Pradesh", "Jammu", "Kashmir", "Karnataka", "Kerala",
			"Kolkata", "Maharashtra & Goa (except Mumbai)", "Madhya Pradesh",
			"Chhattisgarh", "Mumbai", "North East",  "Orissa",
			"Punjab",  "Rajasthan", "Tamil Nadu",
			"Uttar Pradesh – East", "Uttar Pradesh – West", "West Bengal" };

	JSONObject jsonResponse = null;
	int resultCode = 0;
	JsonRequestHelper requestHelper = new JsonRequestHelper();
	List postParams = null;

	/**
	 * Same rule as the DTH form: blank input and input longer than four characters are rejected,
	 * with the error shown on pinField.
	 */
	final boolean isPinValid() {
		if (pinField.getText().toString().trim().isEmpty()) {
			pinField.setError("Please Enter Pin");
			return false;
		} else if (pinField.getText().toString().length() > 4) {
			pinField.setError("Pin Only 4 Digit");
			return false;
		} else {
			return true;
		}
	}

	/**
	 * a_pin is the key under which PinUpdateTask saves SecretHash.hash of a new PIN, so matches
	 * receives the plain typed PIN together with that stored hash.
	 */
	final boolean isPinCorrect() {
		if (!SecretHash.matches(pinField.getText().toString(),
				prefs.getString("a_pin", ""))) {
			Toast.makeText(b(), "Your Pin was Incorrect....!", Toast.LENGTH_SHORT)
					.show();
			return false;
		} else {

			return true;
		}
	}

	
	void showToast(String message) {
		 Toast.makeText(b(), message,
				 Toast.LENGTH_LONG).show();
	}
	
	/**
	 * Same prompt as the DTH screen, but the DONE! action goes to a MobileDialogClickListener for
	 * this screen.
	 */
	public void showPinDialog() {
		new android.support.v7.a.ab(b())
				.a("Transection PIN")
				.a(android.R.drawable.ic_dialog_info)
				.b("You Need to enter your Secure transection PIN to proceed Recharge!")
				.a("DONE!", new MobileDialogClickListener(this)).c();
	}

	@Override
	public View a(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.activity_mobile, container, false);
		infoIcon = (ImageView) rootView.findViewById(R.id.btnInfo);
		apiClient = new ApiClient(b());
		prefs = b().getSharedPreferences("busapp",Context.MODE_PRIVATE);
		prefsEditor = prefs.edit();
		operatorSpinner = (Spinner) rootView.findViewById(R.id.spn_operaters);
		circleSpinner = (Spinner) rootView.findViewById(R.id.spn_circle);
		circleSpinner.setAdapter(new MobileCircleAdapter(this, b(),
				R.layout.circle_row, circleNames));
		operatorSpinner.setAdapter(new MobileOperatorAdapter(this, b(),
				R.layout.row, operatorNames));
		// Index 1 skips the prompt at index 0, making Gujarat the default circle, while the
		// operator spinner stays on its prompt at index 0.
		circleSpinner.setSelection(1);
		rechargeButton = (AnyButton) rootView.findViewById(R.id.btn_recharge);
		resetButton = (AnyButton) rootView.findViewById(R.id.btn_reset);
		mobileNumberField = (AnyEditTextView) rootView.findViewById(R.id.edt_mobile_no);
		amountField = (AnyEditTextView) rootView.findViewById(R.id.edt_amount);
		pinField = (AnyEditTextView) rootView.findViewById(R.id.edt_pin);
		// The info icon and the recharge button use separate listener classes, each built with
		// this instance.
		infoIcon.setOnClickListener(new MobileActionClickListener(this));
		resetButton.setOnClickListener(new MobileClearClickListener(this));
		circleSpinner.setOnItemSelectedListener(new MobileCircleSelectedListener(this));
		operatorSpinner.setOnItemSelectedListener(new MobileOperatorSelectedListener(this));
		rechargeButton.setOnClickListener(new MobileRechargeClickListener(this));
		return rootView;
	}

}
