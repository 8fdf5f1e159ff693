// Stand-in: the channel SDK's type, not rebuilt here.
package com.wancms.sdk.domain;

public class PaymentErrorMsg {
    public String msg;

    public PaymentErrorMsg(String msg) {
        this.msg = msg;
    }
}
