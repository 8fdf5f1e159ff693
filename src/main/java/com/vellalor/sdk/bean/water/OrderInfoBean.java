package com.vellalor.sdk.bean.water;

import org.json.JSONObject;

/**
 * One order's details; cpStatusStr tells whether the game has shipped it.
 */
public class OrderInfoBean extends OrderItem {
    public String cpStatusStr;

    public OrderInfoBean(JSONObject json) {
        super(json);
        cpStatusStr = json.optString("cpStatusStr");
    }
}
