// Stand-in for a type of the channel SDK, which is not rebuilt here.
package com.wancms.sdk.domain;

public class LogincallBack {
    public String username;
    public long logintime;

    public LogincallBack(String username, long logintime) {
        this.username = username;
        this.logintime = logintime;
    }
}
