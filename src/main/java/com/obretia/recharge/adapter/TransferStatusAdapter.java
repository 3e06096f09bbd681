/*
 * Fills list rows from three parallel lists — transaction ids, amounts and statuses — all indexed
 * by the same position. The row count comes from transIds alone, so amounts and statuses must be
 * at least as long, or getView throws IndexOutOfBoundsException.
 */
package com.obretia.recharge.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.obretia.recharge.R;
import com.obretia.recharge.cview.AnyTextView;

import java.util.List;

public class TransferStatusAdapter  extends BaseAdapter {
    private Activity activity;
    private LayoutInflater inflater;
    private List transIds,amounts,statuses;


    public TransferStatusAdapter(Activity activity,List transIds,List amounts,List statuses) {
        this.activity = activity;
        this.transIds = transIds;
        this.amounts = amounts;
        this.statuses = statuses;
    }




    @Override
    public int getCount() {
        return transIds.size();
    }

    @Override
    public Object getItem(int location) {
        // Returns only the transaction id, not the amount or status.
        return transIds.get(location);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The inflater is created lazily on the first row and reused after that.
        if (inflater == null)
            inflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (convertView == null)
            convertView = inflater.inflate(R.layout.st_it, null);

        AnyTextView transId=(AnyTextView)convertView.findViewById(R.id.txtTransId);
        AnyTextView amount=(AnyTextView)convertView.findViewById(R.id.txtRcAmount);
        AnyTextView status=(AnyTextView)convertView.findViewById(R.id.txtCompSt);


        // Elements must be CharSequence values, such as Strings; any other type throws
        // ClassCastException.
        transId.setText((CharSequence)transIds.get(position));

        amount.setText((CharSequence)amounts.get(position));

        status.setText((CharSequence) statuses.get(position));

        return convertView;
    }
}
