// Stand-in: the channel SDK's type, not rebuilt here.
package com.wancms.sdk.domain;

public interface OnLoginListener {
    void loginSuccess(LogincallBack param);

    void loginError(LoginErrorMsg msg);
}
