package com.obretia.recharge.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.obretia.recharge.R;
import com.obretia.recharge.cview.AnyTextView;

import java.util.List;

public class BalanceHistoryAdapter  extends BaseAdapter {
    private Activity activity;
    private LayoutInflater inflater;
    private List items;

    public BalanceHistoryAdapter(Activity activity,List items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int location) {
        return items.get(location);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (inflater == null)
            inflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (convertView == null)
            convertView = inflater.inflate(R.layout.tras_item, null);

        AnyTextView txt_dt=(AnyTextView)convertView.findViewById(R.id.txt_dt_balhis);
        AnyTextView amount=(AnyTextView)convertView.findViewById(R.id.txt_amount_ithis);
        ImageView img_s=(ImageView)convertView.findViewById(R.id.img_st_balhis);
        String[] date = ((HistoryEntry)items.get(position)).date.toString().split(" ");
        String code =date[0];
        String time = date[1].substring(0, 5);
        String getDat=code;
        String mon="Invalid";
        final String[] dayMonthYear = getDat.split("-");
        int month = Integer.parseInt(dayMonthYear[1]);
        switch (month) {
            case 1:
                mon = "JAN";
                break;
            case 2:
                mon = "FEB";
                break;
            case 3:
                mon = "MAR";
                break;
            case 4:
                mon = "APR";
                break;
            case 5:
                mon = "MAY";
                break;
            case 6:
                mon = "JUN";
                break;
            case 7:
                mon = "JUL";
                break;
            case 8:
                mon = "AUG";
                break;
            case 9:
                mon = "SEP";
                break;
            case 10:
                mon = "OCT";
                break;
            case 11:
                mon = "NOV";
                break;
            case 12:
                mon = "DEC";
                break;
        }
        final String month_name=mon;
        String rc_year=dayMonthYear[0];
        String rc_month=month_name;
        String rc_date=dayMonthYear[2];
        String rc_time = time;
        String finalDate=rc_year+" "+rc_month+" "+rc_date+" "+rc_time;

        txt_dt.setText(finalDate);
        amount.setText(((HistoryEntry)items.get(position)).amount);

        switch(((HistoryEntry)items.get(position)).status.toUpperCase()) {
            case "CASH":
                img_s.setImageDrawable(activity.getResources().getDrawable(R.drawable.success));
                break;
            case "PENDING":
                img_s.setImageDrawable(activity.getResources().getDrawable(R.drawable.pending));
                break;
            default:
                img_s.setImageDrawable(null);
        }


        return convertView;
    }
}
