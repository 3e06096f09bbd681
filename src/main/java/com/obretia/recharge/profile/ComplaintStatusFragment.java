/*
 * Lists the agent's complaints with their amount and status, and offers a menu entry that opens
 * ComplaintFragment. a clears the three parallel lists and starts LoadComplaintStatusTask, which
 * runs loadComplaints in the background and, on success, binds the lists to a
 * TransferStatusAdapter. loadComplaints appends one entry to each list per returned record, so the
 * three stay index-aligned.
 */
package com.obretia.recharge.profile;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.a.am;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.obretia.recharge.JsonParser;
import com.obretia.recharge.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class ComplaintStatusFragment extends android.support.v4.a.o {
    View rootView;
    ArrayList transactionIds = new ArrayList();
    ArrayList amounts = new ArrayList();
    ArrayList statuses = new ArrayList();
    ListView listView;
    JsonParser requester = new JsonParser();
    List postParams = null;
    ProgressDialog progressDialog;
    JSONObject response = null;
    SharedPreferences preferences;
    protected String statusType = "St";
    int responseCode;

    /**
     * Fills the lists only when "success" is 1. A record missing any of the three keys throws,
     * which leaves the earlier records already appended and resets responseCode to 0.
     */
    final void loadComplaints() {
        postParams = new ArrayList();
        postParams.add(new BasicNameValuePair("agent_id", preferences.getString("agent_id", "0")));
        response = requester.makeHttpRequest("https://topup-portal.example/app/getComplaintSt.php", "POST", postParams);
        try {
            responseCode = response.getInt("success");
            if (responseCode == 1) {
                JSONArray jsonArray = response.getJSONArray("user");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject object = jsonArray.getJSONObject(i);
                    transactionIds.add(object.getString("transectionid"));
                    amounts.add(object.getString("rc_amount"));
                    statuses.add(object.getString("status"));

                }
            }
        } catch (Exception e) {
            responseCode = 0;
            e.printStackTrace();
        }
    }


    @Override
    public View a(
            LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        rootView =  layoutInflater.inflate(
                R.layout.complaint_status, viewGroup, false);
        listView = (ListView) rootView.findViewById(R.id.list_st_list);
        progressDialog = new ProgressDialog(b());

        preferences = b().getSharedPreferences("busapp", b().MODE_PRIVATE);
        progressDialog.setTitle("Submitting Request");
        progressDialog.setMessage("Please Wait...");
        // Clearing here keeps a rebuilt view from appending a second copy of the records, since
        // the lists are fields that outlive the view.
        transactionIds.clear();


        amounts.clear();
        statuses.clear();
        // Started after the progress dialog and preferences exist, because the task shows the
        // dialog first and loadComplaints reads agent_id.
        new LoadComplaintStatusTask(this).execute();
        b(true);
        return rootView;
    }
    @Override
        public void a(Menu menu, MenuInflater inflater) {
            inflater.inflate(R.menu.menu, menu);
            super.a(menu, inflater);
        }


        @Override
        public boolean a(MenuItem item) {
        // Handles only the addComplaint item; any other id goes to the superclass, and true is
        // returned only for the handled item.
        switch (item.getItemId()) {
            case R.id.addComplaint:
            {
                am ft =b().f().a();
                ft.a(R.id.rc_frame_home, new ComplaintFragment());
                ft.a("Complaint");
                ft.a();
            }
                break;
            default:
                return super.a(item);
        }
        return true;
    }

}
