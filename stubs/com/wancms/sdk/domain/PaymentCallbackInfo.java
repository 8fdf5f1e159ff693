// Stand-in: the channel SDK's type, not rebuilt here.
package com.wancms.sdk.domain;

public class PaymentCallbackInfo {
    public String money;
    public String msg;

    public PaymentCallbackInfo(String money, String msg) {
        this.money = money;
        this.msg = msg;
    }
}
