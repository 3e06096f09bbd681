/*
 * Shows the agent's recharge history in a list loaded page by page from a server query, with an
 * optional from/to date filter. fetchHistory builds a GET URL from the stored agent_id, offset and
 * limit, plus both button texts when filtering, and queues it on MyApplication.
 * RechargeHistoryResponseListener prepends rows and advances paging, and
 * RechargeHistoryErrorListener stops the spinner. The listener classes share this fragment's
 * package-private fields, so a() and d() must both run before any fetch: a() loads prefs and the
 * date controls, and d() creates items, adapter and swipeRefresh.
 */
package com.obretia.recharge.rechargeapp;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;

import com.obretia.recharge.R;
import com.obretia.recharge.adapter.RechargeHistoryAdapter;
import com.obretia.recharge.cview.AnyButton;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.ArrayList;
import java.util.List;

public class RechargeHistoryFragment extends android.support.v4.a.o implements DatePickerDialog.OnDateSetListener {
    /*Views*/
    AnyButton toDateButton, fromDateButton;
    CheckBox dateCheckBox;
    ListView listView;
    SwipeRefreshLayout swipeRefresh;
    /*Adapters and Lists*/
    RechargeHistoryAdapter adapter;
    List items;
    /*Global fields*/
    SharedPreferences prefs;
    SharedPreferences.Editor prefsEditor;
    /*Request fields*/
    String logTag = "RC Log";
    /**
     * Set by DateFilterToggleListener; when true, fetchHistory appends the f and t date
     * parameters.
     */
    boolean filterEnabled;
    private String url = "https://topupservice.example/app/getRechargeHistory.php?";
    /**
     * Either "to" or "frm", set by the date click listeners so that onDateSet knows which button
     * gets the picked date.
     */
    String dateTarget="";
    /**
     * Paging window sent with each request; it starts at 0 and 20, filter and date changes reset
     * it to those values, and the response listener advances it.
     */
    int offset = 0, limit = 20;
    /**
     * Pads to two characters: 0 gives "00", 7 gives "07", 12 gives "12".
     */
    private static String twoDigits(int n) {
        return (n==0)?"00":((n/10)==0)?("0"+n):String.valueOf(n);
    }

    /**
     * After one non-empty page the unfiltered query ends in offset=20&limit=40; a missing agent_id
     * is sent as an empty value.
     */
    final void fetchHistory() {
        swipeRefresh.setRefreshing(true);
        String currentUrl = "";
        if(filterEnabled){
            currentUrl = url + "agent_id=" + prefs.getString("agent_id", "") + "&offset=" + offset + "&limit=" + limit+"&f="+fromDateButton.getText()+"&t="+toDateButton.getText();
        }else{
            currentUrl = url + "agent_id=" + prefs.getString("agent_id", "") + "&offset=" + offset + "&limit=" + limit;
        }
        Log.d("DT Url", currentUrl);
        com.a.a.a.n historyRequest = new com.a.a.a.n(currentUrl,new RechargeHistoryResponseListener(this),new RechargeHistoryErrorListener(this));
        MyApplication.getInstance().addToRequestQueue(historyRequest);
    }

    /**
     * Inflate the history view and set up the date filter controls.
     *
     * @param inflater
     * @param container
     * @param savedInstanceState
     * @return View
     */
    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The same layout is used by TransactionHistoryFragment, which hides its date row.
        View view = inflater.inflate(R.layout.mobile_rc_history, container, false);
        dateCheckBox = (CheckBox) view.findViewById(R.id.checkBox1);
        dateCheckBox.setOnCheckedChangeListener(new DateFilterToggleListener(this));
        toDateButton = (AnyButton) view.findViewById(R.id.txtToDate);
        fromDateButton = (AnyButton) view.findViewById(R.id.txtFormDate);
        prefs = b().getSharedPreferences("busapp", b().MODE_PRIVATE);
        prefsEditor = prefs.edit();
        toDateButton.setOnClickListener(new ToDateClickListener(this));
        fromDateButton.setOnClickListener(new FromDateClickListener(this));
        // Date buttons start disabled with the filter off, matching an unchecked box.
        toDateButton.setEnabled(false);
        fromDateButton.setEnabled(false);
        filterEnabled=false;
        return view;
    }

    @Override
    public void onDateSet(DatePickerDialog view, int y, int m, int d) {
        // The picker month is zero-based, like the Calendar.MONTH it was opened with, hence m + 1:
        // m = 0 and d = 9 give year-01-09.
        String date = String.valueOf(y) +"-"+ twoDigits(m + 1) + "-" + twoDigits(d);
        // Any new date drops the loaded rows and restarts paging from offset 0.
        offset=0;
        limit = 20;
        items.clear();
        adapter.notifyDataSetChanged();
        // Only the to date starts a fetch; a from date just fills its button and waits.
        if (dateTarget.equals("to")) {
            toDateButton.setText(date);
            fetchHistory();
        } else {
            fromDateButton.setText(date);
        }
    }

    @Override
    public void c(Bundle savedInstanceState) {
        super.c(savedInstanceState);
    }

    @Override
    public void d(Bundle savedInstanceState) {
        super.d(savedInstanceState);
        // List and swipe layout are looked up here from g(), not from the view inflated in a().
        listView = ((ListView) g().findViewById(R.id.list_rc_list));
        swipeRefresh = (SwipeRefreshLayout) g().findViewById(R.id.swipe_refresh_layout);
        items = new ArrayList();
        adapter = new RechargeHistoryAdapter(b(), items);
        listView.setAdapter(adapter);
        swipeRefresh.setOnRefreshListener(new HistoryRefreshListener(this));
        // The first fetch is posted to swipeRefresh and runs later on the UI thread through
        // HistoryInitialLoad.
        swipeRefresh.post(new HistoryInitialLoad(this));
    }
}
