/*
 * Fills list rows for a recharge history from a list of RechargeItem objects. Each row shows its
 * text fields as given, a reformatted date, an operator logo and a coloured status label.
 * operatorImage maps the item's operator code to a drawable. The status switch sets both label and
 * colour in every branch, so recycled rows carry nothing over from their last use.
 */
package com.obretia.recharge.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.obretia.recharge.CircleImageView;
import com.obretia.recharge.R;
import com.obretia.recharge.cview.AnyTextView;

import java.util.List;

public class RechargeHistoryAdapter extends BaseAdapter {
    private Activity activity;
    private LayoutInflater inflater;
    /**
     * Raw list; getView casts each element to RechargeItem.
     */
    private List items;

    public RechargeHistoryAdapter(Activity activity,List items) {
        this.activity = activity;
        this.items = items;
    }
    /**
     * Maps an operator code to a drawable, matching case-sensitively, so "a" falls to the default
     * launcher icon. Several codes share one drawable; for example B, BS, BR, BT and B3 all give
     * bsnl_mobile. A null code throws NullPointerException, because switching on a null String
     * does.
     */
    private int operatorImage(final String code){
        int image;
        switch(code){
                case "A":
                image= R.drawable.airtel;
                break;
                case "B":
                image= R.drawable.bsnl_mobile;
                break;
                case "I":
                image= R.drawable.idea;
                break;
                case "M":
                image= R.drawable.mts;
                break;
                case "BS":
                image= R.drawable.bsnl_mobile;
                break;
                case "U":
                image=R.drawable.uninor;
                break;
                case "US":
                image=R.drawable.uninor;
                break;
                case "LM":
                image=R.drawable.loop_ic;
                break;
                case "BR":
                image=R.drawable.bsnl_mobile;
                break;
                case "BT":
                image=R.drawable.bsnl_mobile;
                break;
                case "B3":
                image= R.drawable.bsnl_mobile;
                break;
                case "T":
                image=R.drawable.tata_indicom;
                break;
                case "D":
                image=R.drawable.tata_docomo;
                break;
                case "DS":
                image=R.drawable.tata_docomo;
                break;
                case "R":
                image=R.drawable.reliance;
                break;
                case "RC":
                    image=R.drawable.reliance;
                break;
                case "RG":
                    image=R.drawable.reliance;
                break;
                case "V":
                image=R.drawable.vodafone;
                break;
                case "VD":
                    image=R.drawable.videocon;
                break;
                case "VS":
                    image=R.drawable.videocon;
                break;
                case "VG":
                    image=R.drawable.virgin_mobile;
                break;
                case "VC":
                    image=R.drawable.virgin_mobile;
                break;

                case "DTV":
                image= R.drawable.dishtv_dth;
                    break;
                case "BTV":
                    image= R.drawable.big_tv_dth;
                    break;
                case "TTV":
                    image= R.drawable.tatasky_dth;
                    break;
                case "STV":
                    image=R.drawable.sun_dth;
                    break;
                case "MTR":
                    image=R.drawable.mtnl;
                    break;
                case "MTT":
                    image=R.drawable.mtnl;
                    break;
                case "ATV":
                    image=R.drawable.airtel_digital;
                    break;
                case "AIR":
                    image=R.drawable.aircel;
                    break;
                case "VTV":
                    image=R.drawable.videocon_dth;
                    break;

            // Any code not listed above, including an empty one, gets the app launcher icon.
            default:
                image=R.drawable.ic_launcher;
        }


        return image;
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
        // Row ids are just positions, so they change if the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The inflater is fetched once, on the first getView call, and reused for later rows.
        if (inflater == null)
            inflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A recycled row keeps its old content, so every field below is set again for each
        // position.
        if (convertView == null)
            convertView = inflater.inflate(R.layout.rc_his_item, null);

        AnyTextView rechargeIdText=(AnyTextView)convertView.findViewById(R.id.txt_rc_it);
        AnyTextView amountText=(AnyTextView)convertView.findViewById(R.id.txt_amount_it);
        AnyTextView mobileNumberText=(AnyTextView)convertView.findViewById(R.id.txt_mno_it);
        CircleImageView operatorImageView=(CircleImageView)convertView.findViewById(R.id.img_operator);
        AnyTextView statusText=(AnyTextView)convertView.findViewById(R.id.img_status);
        AnyTextView dateText=(AnyTextView)convertView.findViewById(R.id.txt_date_it);
        AnyTextView openingBalanceText=(AnyTextView)convertView.findViewById(R.id.txt_opening_bal);
        AnyTextView commissionText=(AnyTextView)convertView.findViewById(R.id.txt_commission);
        AnyTextView closingBalanceText=(AnyTextView)convertView.findViewById(R.id.txt_closing_bal);

        // Expects "year-month-day hours:minutes:seconds". A date with no space throws
        // ArrayIndexOutOfBoundsException.
        String[] dateAndTime = ((RechargeItem)items.get(position)).date.split(" ");
        // Keeps hours and minutes; a time part shorter than five characters throws
        // StringIndexOutOfBoundsException.
        String time = dateAndTime[1].substring(0, 5);
        // Remains "Invalid" when the month number is not 1–12.
        String mon="Invalid";
        final String[] yearMonthDay = dateAndTime[0].split("-");
        // "11" parses to 11 and becomes NOV. A non-numeric month throws NumberFormatException and
        // stops the row from being built.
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
        // Year, month abbreviation, day, then time; a month part of 11 and day part of 05 give
        // "<year> NOV 05 HH:MM".
        String finalDate=year+" "+mon+" "+day+" "+time;

        // These fields are shown exactly as stored, with no number formatting.
        rechargeIdText.setText(((RechargeItem)items.get(position)).rechargeId);
        amountText.setText(((RechargeItem)items.get(position)).amount);
        mobileNumberText.setText(((RechargeItem)items.get(position)).mobileNumber);
        openingBalanceText.setText(((RechargeItem)items.get(position)).openingBalance);
        closingBalanceText.setText(((RechargeItem)items.get(position)).closingBalance);
        commissionText.setText(((RechargeItem)items.get(position)).commission);

        dateText.setText(finalDate);
        // The operator code decides the logo through operatorImage; unknown codes show the
        // launcher icon.
        operatorImageView.setImageResource(operatorImage(((RechargeItem)items.get(position)).operatorCode));
        // Upper-casing first makes "success", "Success" and "SUCCESS" all match the same case.
        switch(((RechargeItem)items.get(position)).status.toUpperCase()) {
            case "SUCCESS":
                statusText.setText("Success");
                statusText.setTextColor(Color.parseColor("#068506"));
                break;
            case "FAILURE":
                statusText.setText("Failure");
                statusText.setTextColor(Color.parseColor("#FF0000"));
                break;
            case "PENDING":
                statusText.setText("Pending");
                statusText.setTextColor(Color.parseColor("#FFD500"));
                break;
            case "REFUNDED":
                statusText.setText("Refunded");
                statusText.setTextColor(Color.parseColor("#FF8000"));
                break;
            // An unrecognised status shows "Wrong" in the same colour as FAILURE.
            default:
                statusText.setText("Wrong");
                statusText.setTextColor(Color.parseColor("#FF0000"));
        }




        return convertView;
    }
}
