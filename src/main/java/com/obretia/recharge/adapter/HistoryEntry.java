package com.obretia.recharge.adapter;

/**
 * Custom model class to set the BalanceHistoryAdapter data item.
 *
 *  */
public class HistoryEntry {
    String date,amount,status;
    /**
     * Arguments come in the order amount, date, status, which differs from the field order above.
     */
    public HistoryEntry(String amount,String date,String status) {
        this.date=date;
        this.amount=amount;
        this.status=status;
    }

}
