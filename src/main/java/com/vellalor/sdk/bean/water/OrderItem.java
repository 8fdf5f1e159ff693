/*
 * Every field is read with optString or optInt, so a missing key gives an empty string or 0
 * instead of an exception, and a row without status reads as status 0.
 */
package com.vellalor.sdk.bean.water;

import org.json.JSONObject;

/**
 * One row of the order list, read from the server's JSON. status: 0 unpaid, 1 paid, 2 cancelled.
 */
public class OrderItem {
    public String orderId;
    public String type;
    public String gameName;
    public String logo;
    public String amount;
    public int status;
    public String statusStr;
    public String payTypeStr;
    public String createTime;

    public OrderItem(JSONObject json) {
        orderId = json.optString("orderId");
        // type is sent back with orderId when a row's details are asked for.
        type = json.optString("type");
        gameName = json.optString("gameName");
        logo = json.optString("logo");
        amount = json.optString("amount");
        status = json.optInt("status");
        statusStr = json.optString("statusStr");
        payTypeStr = json.optString("payTypeStr");
        createTime = json.optString("createTime");
    }
}
