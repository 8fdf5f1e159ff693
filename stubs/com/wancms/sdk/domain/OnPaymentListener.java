// Stand-in: the channel SDK's type, not rebuilt here.
package com.wancms.sdk.domain;

public interface OnPaymentListener {
    void paymentSuccess(PaymentCallbackInfo param);

    void paymentError(PaymentErrorMsg msg);
}
