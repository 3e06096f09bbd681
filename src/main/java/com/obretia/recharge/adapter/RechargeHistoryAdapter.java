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
    private List items;

    public RechargeHistoryAdapter(Activity activity,List items) {
        this.activity = activity;
        this.items = items;
    }
    private int operatorImages(final String cod){
        int cur_ver_img;
        switch(cod){
                case "A":
                cur_ver_img= R.drawable.airtel;
                break;
                case "B":
                cur_ver_img= R.drawable.bsnl_mobile;
                break;
                case "I":
                cur_ver_img= R.drawable.idea;
                break;
                case "M":
                cur_ver_img= R.drawable.mts;
                break;
                case "BS":
                cur_ver_img= R.drawable.bsnl_mobile;
                break;
                case "U":
                cur_ver_img=R.drawable.uninor;
                break;
                case "US":
                cur_ver_img=R.drawable.uninor;
                break;
                case "LM":
                cur_ver_img=R.drawable.loop_ic;
                break;
                case "BR":
                cur_ver_img=R.drawable.bsnl_mobile;
                break;
                case "BT":
                cur_ver_img=R.drawable.bsnl_mobile;
                break;
                case "B3":
                cur_ver_img= R.drawable.bsnl_mobile;
                break;
                case "T":
                cur_ver_img=R.drawable.tata_indicom;
                break;
                case "D":
                cur_ver_img=R.drawable.tata_docomo;
                break;
                case "DS":
                cur_ver_img=R.drawable.tata_docomo;
                break;
                case "R":
                cur_ver_img=R.drawable.reliance;
                break;
                case "RC":
                    cur_ver_img=R.drawable.reliance;
                break;
                case "RG":
                    cur_ver_img=R.drawable.reliance;
                break;
                case "V":
                cur_ver_img=R.drawable.vodafone;
                break;
                case "VD":
                    cur_ver_img=R.drawable.videocon;
                break;
                case "VS":
                    cur_ver_img=R.drawable.videocon;
                break;
                case "VG":
                    cur_ver_img=R.drawable.virgin_mobile;
                break;
                case "VC":
                    cur_ver_img=R.drawable.virgin_mobile;
                break;

                case "DTV":
                cur_ver_img= R.drawable.dishtv_dth;
                    break;
                case "BTV":
                    cur_ver_img= R.drawable.big_tv_dth;
                    break;
                case "TTV":
                    cur_ver_img= R.drawable.tatasky_dth;
                    break;
                case "STV":
                    cur_ver_img=R.drawable.sun_dth;
                    break;
                case "MTR":
                    cur_ver_img=R.drawable.mtnl;
                    break;
                case "MTT":
                    cur_ver_img=R.drawable.mtnl;
                    break;
                case "ATV":
                    cur_ver_img=R.drawable.airtel_digital;
                    break;
                case "AIR":
                    cur_ver_img=R.drawable.aircel;
                    break;
                case "VTV":
                    cur_ver_img=R.drawable.videocon_dth;
                    break;

            default:
                cur_ver_img=R.drawable.ic_launcher;
        }


        return cur_ver_img;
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
            convertView = inflater.inflate(R.layout.rc_his_item, null);

        AnyTextView rc_it=(AnyTextView)convertView.findViewById(R.id.txt_rc_it);
        AnyTextView amount_it=(AnyTextView)convertView.findViewById(R.id.txt_amount_it);
        AnyTextView mno_it=(AnyTextView)convertView.findViewById(R.id.txt_mno_it);
        CircleImageView img_oper=(CircleImageView)convertView.findViewById(R.id.img_operator);
        AnyTextView img_st=(AnyTextView)convertView.findViewById(R.id.img_status);
        AnyTextView txt_dt=(AnyTextView)convertView.findViewById(R.id.txt_date_it);
        AnyTextView txt_opAmount=(AnyTextView)convertView.findViewById(R.id.txt_opening_bal);
        AnyTextView txt_comAmount=(AnyTextView)convertView.findViewById(R.id.txt_commission);
        AnyTextView txt_clAmount=(AnyTextView)convertView.findViewById(R.id.txt_closing_bal);

        String[] date = ((RechargeItem)items.get(position)).date.toString().split(" ");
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

        rc_it.setText(((RechargeItem)items.get(position)).rechargeId);
        amount_it.setText(((RechargeItem)items.get(position)).amount);
        mno_it.setText(((RechargeItem)items.get(position)).mobileNumber);
        txt_opAmount.setText(((RechargeItem)items.get(position)).openingBalance);
        txt_clAmount.setText(((RechargeItem)items.get(position)).closingBalance);
        txt_comAmount.setText(((RechargeItem)items.get(position)).commission);

        txt_dt.setText(finalDate);
        img_oper.setImageResource(operatorImages(((RechargeItem)items.get(position)).operatorCode));
        switch(((RechargeItem)items.get(position)).status.toUpperCase()) {
            case "SUCCESS":
                img_st.setText("Success");
                img_st.setTextColor(Color.parseColor("#068506"));
                break;
            case "FAILURE":
                img_st.setText("Failure");
                img_st.setTextColor(Color.parseColor("#FF0000"));
                break;
            case "PENDING":
                img_st.setText("Pending");
                img_st.setTextColor(Color.parseColor("#FFD500"));
                break;
            case "REFUNDED":
                img_st.setText("Refunded");
                img_st.setTextColor(Color.parseColor("#FF8000"));
                break;
            default:
                img_st.setText("Wrong");
                img_st.setTextColor(Color.parseColor("#FF0000"));
        }




        return convertView;
    }
}
