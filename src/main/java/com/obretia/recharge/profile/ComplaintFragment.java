/*
 * Shows a complaint form and posts its three text fields, plus the stored agent id and name, to
 * the complaint endpoint. a inflates the layout, caches the inputs, builds the progress dialog,
 * loads preferences and wires the button to ComplaintClickListener. The click starts
 * SubmitComplaintTask, which calls submitComplaint in the background and then reads responseCode,
 * so responseCode is the only result passed between them.
 */
package com.obretia.recharge.profile;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obretia.recharge.JsonParser;
import com.obretia.recharge.R;
import com.obretia.recharge.cview.AnyButton;
import com.obretia.recharge.cview.AnyEditTextView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class ComplaintFragment extends android.support.v4.a.o {
    AnyEditTextView mobileInput;
    AnyEditTextView amountInput;
    AnyEditTextView descriptionInput;
    AnyButton submitButton;
    View rootView;
    JsonParser requester = new JsonParser();
    List postParams = null;
    JSONObject response = null;
    ProgressDialog progressDialog;
    SharedPreferences preferences;
    int responseCode;

    /**
     * Blocking request that SubmitComplaintTask calls from doInBackground. It leaves responseCode
     * as the server's "success" integer, or 0 when reading it throws, for example for a reply
     * without that key.
     */
    final void submitComplaint() {
        postParams = new ArrayList();
        postParams.add(new BasicNameValuePair("transectionid", mobileInput.getText().toString()));
        postParams.add(new BasicNameValuePair("amount", amountInput.getText().toString()));
        postParams.add(new BasicNameValuePair("discription", descriptionInput.getText().toString()));
        // Falls back to "0" and "DefaultAgent" when the preferences hold no agent id or name.
        postParams.add(new BasicNameValuePair("a", preferences.getString("agent_id", "0")));
        postParams.add(new BasicNameValuePair("aname", preferences.getString("agent_name", "DefaultAgent")));
        response = requester.makeHttpRequest("https://topup-portal.example/app/complaintdata.php", "POST", postParams);
        try {
            responseCode = response.getInt("success");
        } catch (Exception e) {
            responseCode = 0;
            e.printStackTrace();
        }
    }
    @Override
    public View a(
            LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        rootView =  layoutInflater.inflate(
                R.layout.complaint, viewGroup, false);
        mobileInput = (AnyEditTextView)rootView.findViewById(R.id.edt_mobile_noc);
        amountInput = (AnyEditTextView)rootView.findViewById(R.id.edtAmountC);
        descriptionInput = (AnyEditTextView)rootView.findViewById(R.id.edtDiscriptionC);
        submitButton = (AnyButton)rootView.findViewById(R.id.btn_mk_c);
        progressDialog = new ProgressDialog(b());
        progressDialog.setTitle("Submitting Request");
        progressDialog.setMessage("Please Wait...");
        submitButton.setOnClickListener(new ComplaintClickListener(this));

        // Must be set before any click, since submitComplaint reads agent_id and agent_name from
        // it.
        preferences = b().getSharedPreferences("busapp", b().MODE_PRIVATE);
        return rootView;
    }
}
