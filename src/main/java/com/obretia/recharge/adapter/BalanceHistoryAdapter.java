/*
 * Fills list rows for a balance history from a list of HistoryEntry objects. Each row shows a
 * reformatted date, the raw amount text and a status icon.
 */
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

/**
 * items is a raw List whose elements getView casts to HistoryEntry. getItemId simply returns the
 * position.
 */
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
        // The inflater is fetched once, on the first getView call, and reused for later rows.
        if (inflater == null)
            inflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A recycled row is reused, so every view inside it must be overwritten below.
        if (convertView == null)
            convertView = inflater.inflate(R.layout.tras_item, null);

        AnyTextView dateText=(AnyTextView)convertView.findViewById(R.id.txt_dt_balhis);
        AnyTextView amountText=(AnyTextView)convertView.findViewById(R.id.txt_amount_ithis);
        ImageView statusImage=(ImageView)convertView.findViewById(R.id.img_st_balhis);
        // Expects "year-month-day hours:minutes:seconds". A date with no space throws
        // ArrayIndexOutOfBoundsException.
        String[] dateAndTime = ((HistoryEntry)items.get(position)).date.split(" ");
        // Keeps the first five characters, hours and minutes; a shorter time part throws.
        String time = dateAndTime[1].substring(0, 5);
        // Stays "Invalid" when the month number is outside 1–12.
        String mon="Invalid";
        final String[] yearMonthDay = dateAndTime[0].split("-");
        // A month part of "03" parses to 3 and becomes MAR below. Text that is not a number throws
        // NumberFormatException.
        int month = Integer.parseInt(yearMonthDay[1]);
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
        String year=yearMonthDay[0];
        String day=yearMonthDay[2];
        // Year comes first, so a month part of 03 and day part of 07 give "<year> MAR 07 HH:MM".
        String finalDate=year+" "+mon+" "+day+" "+time;

        dateText.setText(finalDate);
        amountText.setText(((HistoryEntry)items.get(position)).amount);

        // Status matching ignores case. The default branch clears the icon so a recycled row does
        // not keep the previous row's image.
        switch(((HistoryEntry)items.get(position)).status.toUpperCase()) {
            case "CASH":
                statusImage.setImageDrawable(activity.getResources().getDrawable(R.drawable.success));
                break;
            case "PENDING":
                statusImage.setImageDrawable(activity.getResources().getDrawable(R.drawable.pending));
                break;
            default:
                statusImage.setImageDrawable(null);
        }


        return convertView;
    }
}
