// Stand-in: the channel SDK's type, not rebuilt here.
package com.wancms.sdk.domain;

public class LogoutcallBack {
    public String username;

    public LogoutcallBack(String username) {
        this.username = username;
    }
}
