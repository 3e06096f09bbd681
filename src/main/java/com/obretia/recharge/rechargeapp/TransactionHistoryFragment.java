/*
 * Lists the agent's balance transactions page by page, reusing the recharge history layout with
 * its date row hidden. fetchHistory sends agent_id, offset and limit on a GET URL through
 * MyApplication's queue. TransactionResponseListener prepends entries and advances paging, and
 * TransactionErrorListener stops the spinner. a() loads prefs and d() creates the list, adapter
 * and swipe layout; both must run before the first fetch, which d() posts through
 * TransactionInitialLoad.
 */
package com.obretia.recharge.rechargeapp;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.obretia.recharge.R;
import com.obretia.recharge.adapter.BalanceHistoryAdapter;

import java.util.ArrayList;
import java.util.List;

public class TransactionHistoryFragment extends android.support.v4.a.o {
    /*views*/
    LinearLayout dateLayout;
    ListView listView;
    SwipeRefreshLayout swipeRefresh;
    /*global fields*/
    SharedPreferences prefs;
    SharedPreferences.Editor prefsEditor;
    /*Adapters and Lists*/
    BalanceHistoryAdapter adapter;
    List items;
    /*Request fields*/
    String logTag = "RC Log";
    private String url = "https://topupservice.example/app/getAgentTransections.php?";
    /**
     * The window starts at 0 and 20, and only the response listener moves it; this list has no
     * filter that resets it.
     */
    int offset = 0, limit = 20;

    final void fetchHistory() {
        swipeRefresh.setRefreshing(true);
        // With no stored agent_id the parameter is sent empty.
        String currentUrl = url + "agent_id=" + prefs.getString("agent_id", "") + "&offset=" + offset + "&limit=" + limit;
        Log.d("Link", currentUrl);
        com.a.a.a.n transactionRequest = new com.a.a.a.n(currentUrl, new TransactionResponseListener(this), new TransactionErrorListener(this));
        MyApplication.getInstance().addToRequestQueue(transactionRequest);
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.mobile_rc_history, container, false);
        dateLayout = (LinearLayout) view.findViewById(R.id.laydate);
            // Hides the date filter controls of the shared layout, since this list has no date
            // filter.
            dateLayout.setVisibility(View.GONE);
        prefs = b().getSharedPreferences("busapp", b().MODE_PRIVATE);
        prefsEditor = prefs.edit();
        return view;
    }

    @Override
    public void c(Bundle savedInstanceState) {
        super.c(savedInstanceState);
    }

    @Override
    public void d(Bundle savedInstanceState) {
        super.d(savedInstanceState);
        listView = ((ListView) g().findViewById(R.id.list_rc_list));
        swipeRefresh = (SwipeRefreshLayout)g().findViewById(R.id.swipe_refresh_layout);
        items = new ArrayList();
        adapter = new BalanceHistoryAdapter(b(),items);
        listView.setAdapter(adapter);
        swipeRefresh.setOnRefreshListener(new TransactionRefreshListener(this));
        // The first page loads once this post runs; later pages load on each pull.
        swipeRefresh.post(new TransactionInitialLoad(this));
    }
}
