/*
 * Form for recharging a DTH subscription. Method a inflates the layout, fills the operator and
 * circle spinners through their adapters, and attaches reset, info, recharge and selection
 * listeners that are each constructed with this instance. The entered PIN can be checked in two
 * steps: isPinValid for its form, and isPinCorrect against the hash kept under a_pin in the busapp
 * preferences.
 */
package com.obretia.recharge.rechargeapp;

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

public class DTH_Activity extends android.support.v4.a.o {

	ImageView infoIcon;
	Spinner operatorSpinner,circleSpinner;
	AnyButton rechargeButton;
	AnyButton resetButton;
	AnyEditTextView pinField, amountField,subscriberNumberField;
	ApiClient apiClient;
	LoadingDialog progress;

	SharedPreferences prefs;
	SharedPreferences.Editor prefsEditor;			

	String selectedOperator,selectedCircle;
	/**
	 * Holds seven entries, as operatorNames does, and the drawable names follow the same order,
	 * with the generic icon first for the prompt entry.
	 */
	int[] operatorIcons = { R.drawable.ic_opr, R.drawable.airtel_digital,
			R.drawable.dishtv_dth, R.drawable.tatasky_dth,
			R.drawable.videocon_dth, R.drawable.big_tv_dth,R.drawable.sun_dth
	};

	String[] operatorNames = { "Select DTH Operator","Airtel DTH",
			"Dish TV DTH", "Tata Sky DTH", "Videocon D2H", "Big TV DTH", "Sun TV DTH"};
	/**
	 * Entry 0 is a prompt rather than a region; the remaining 26 are regions.
	 */
	String[] circleNames = {"Select Operator","Gujarat",
			"Andhra Pradesh", "Assam", "Bihar", "Jharkhand", "Chennai", "Delhi",
			"Haryana", "Himachal Pradesh", "Jammu", "Kashmir", "Karnataka",
			"Kerala", "Kolkata", "Maharashtra & Goa (except Mumbai)", "Madhya Pradesh",
			"Chhattisgarh", "Mumbai", "North East", "Orissa",
			"Punjab",  "Rajasthan", "Tamil Nadu", "Uttar Pradesh – East",
			"Uttar Pradesh – West",  "West Bengal"};
	
	JSONObject jsonResponse = null;
	int resultCode = 0;
	JsonRequestHelper requestHelper = new JsonRequestHelper();
	List postParams = null;

	@Override
	public View a(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.activity_dth, container, false);
		apiClient = new ApiClient(b());
		prefs = b().getSharedPreferences("busapp",Context.MODE_PRIVATE);
		infoIcon = (ImageView) rootView.findViewById(R.id.btnInfoDth);
		prefsEditor = prefs.edit();
		circleSpinner = (Spinner) rootView.findViewById(R.id.spn_circle);
		circleSpinner.setAdapter(new DthCircleAdapter(this, b(),
				R.layout.circle_row, circleNames));
		// Index 1 skips the prompt at index 0, so Gujarat is the circle chosen by default.
		circleSpinner.setSelection(1);
		pinField = (AnyEditTextView) rootView.findViewById(R.id.edt_pin);
		resetButton = (AnyButton) rootView.findViewById(R.id.btn_reset);
		operatorSpinner = (Spinner) rootView.findViewById(R.id.spn_dth_operaters);
		operatorSpinner.setAdapter(new DthOperatorAdapter(this, b(),
				R.layout.row, operatorNames));
		rechargeButton = (AnyButton) rootView.findViewById(R.id.btn_recharge_dth);
		subscriberNumberField = (AnyEditTextView) rootView.findViewById(R.id.edt_dth_no);
		amountField = (AnyEditTextView) rootView.findViewById(R.id.edt_dth_amount);
		resetButton.setOnClickListener(new ClearFormListener(this));
		// The info icon gets a SubmitListener, while the recharge button has its own
		// DthSubmitListener.
		infoIcon.setOnClickListener(new SubmitListener(this));
		rechargeButton.setOnClickListener(new DthSubmitListener(this));
		circleSpinner.setOnItemSelectedListener(new DthCodeSelectedListener(this));
		operatorSpinner.setOnItemSelectedListener(new DthOperatorSelectedListener(this));
		return rootView;
	}

	/**
	 * Checks form only: blank or whitespace-only input fails with "Please Enter Pin", and input
	 * longer than four characters, e.g. 12345, fails with "Pin Only 4 Digit"; the message is shown
	 * on pinField.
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
	 * Compares the typed PIN with the hash saved under a_pin by passing both to
	 * SecretHash.matches, and shows a short toast when they do not match.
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
	 * Chains the prompt texts, the system info icon and a DthDialogClickListener bound to this
	 * screen onto a new instance made from b(), ending with c().
	 */
	public void showPinDialog() {
		new android.support.v7.a.ab(b())
				.a("Transection PIN")
				.a(android.R.drawable.ic_dialog_info)
				.b("You Need to enter your Secure transection PIN to proceed Recharge!")
				.a("DONE!", new DthDialogClickListener(this)).c();
	}
}
