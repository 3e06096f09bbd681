/*
 * Holds one recharge history row as nine strings, stored as given by the constructor. The fields
 * are package-private, so code in the same package reads them directly.
 */
package com.obretia.recharge.adapter;

/**
 * Custom model class to set the recharge history adapter data item.
 */
public class RechargeItem {
    String mobileNumber, operatorCode, amount, status, date, commission, rechargeId, closingBalance, openingBalance;

    /**
     * Arguments are stored in their declared order, and all are strings, so swapping two of them
     * at a call site would misplace values with no error.
     */
    public RechargeItem(String mobileNumber, String operatorCode, String amount, String status, String date,
            String commission, String rechargeId, String closingBalance, String openingBalance) {
        this.mobileNumber = mobileNumber;
        this.operatorCode = operatorCode;
        this.amount = amount;
        this.status = status;
        this.date = date;
        this.commission = commission;
        this.rechargeId = rechargeId;
        this.closingBalance = closingBalance;
        this.openingBalance = openingBalance;
    }
}
