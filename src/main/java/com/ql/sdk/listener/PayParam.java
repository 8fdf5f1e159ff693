package com.ql.sdk.listener;

/**
 * What the game asks to pay for.
 */
public class PayParam {
    public String roleId;
    public String money;
    public String serverid;
    public String productName;
    public String productDesc;
    public String attach;
}
