package com.vellalor.sdk.bean.pay;

import org.json.JSONObject;

/**
 * One row of the pay details, read from the server's JSON. A spending has a negative amount.
 */
public class PayDetailsItem {
    public String orderId;
    public String gameName;
    public String logo;
    public String amount;
    public String typeStr;
    public String createTime;

    public PayDetailsItem(JSONObject json) {
        orderId = json.optString("orderId");
        gameName = json.optString("gameName");
        logo = json.optString("logo");
        amount = json.optString("amount");
        typeStr = json.optString("typeStr");
        createTime = json.optString("createTime");
    }
}
