// Stand-in: the channel SDK's type, not rebuilt here.
package com.wancms.sdk.domain;

public class LogincallBack {
    public String username;
    public long logintime;

    public LogincallBack(String username, long logintime) {
        this.username = username;
        this.logintime = logintime;
    }
}
