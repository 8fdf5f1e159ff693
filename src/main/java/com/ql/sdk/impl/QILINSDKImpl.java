/*
 * Lists the calls a game makes into the SDK: host lifecycle hooks that mirror the Activity
 * callbacks of the same names, plus initApplication and attachBaseContext for setup before the
 * first screen. Outcomes of login, pay and exit come back through the listener objects passed in,
 * not through return values; only getExtJson returns anything.
 */
package com.ql.sdk.impl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

import com.ql.sdk.bean.RoleInfo;
import com.ql.sdk.listener.OnExitCallback;
import com.ql.sdk.listener.OnLoginCallback;
import com.ql.sdk.listener.OnLogoutCallback;
import com.ql.sdk.listener.OnPayCallback;
import com.ql.sdk.listener.OnUploadCallback;
import com.ql.sdk.listener.OnVerifiedInfoCallback;
import com.ql.sdk.listener.PayParam;

import org.json.JSONObject;

/**
 * What a game calls: its lifecycle, login, logout, role reports, pay and exit.
 */
public interface QILINSDKImpl {
    void initApplication(Context context);

    void attachBaseContext(Activity activity, Context context);

    void onCreate(Context context);

    void onStart(Context context);

    void onStop(Context context);

    void onConfigurationChanged(Context activity, Configuration newConfig);

    void onNewIntent(Context context, Intent intent);

    void onActivityResult(Context context, int requestCode, int resultCode, Intent data);

    void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults);

    void onPause(Context context);

    /**
     * logout takes no listener; the game hears of a logout only through the one set with
     * setUserLogoutCallback.
     */
    void logout(Context context);

    void setUserLogoutCallback(OnLogoutCallback onLogoutCallback);

    void login(Context context, boolean sub);

    /**
     * The two login overloads differ only in whether a listener for the outcome is passed along
     * with sub.
     */
    void login(Context context, boolean sub, OnLoginCallback onLoginCallback);

    void updateGameRoleData(Context context, RoleInfo roleInfo, OnUploadCallback onUploadCallback);

    void pay(Context context, PayParam payParam, OnPayCallback onPayCallback);

    void onResume(Context context);

    void onDestroy(Context context);

    void exit(Context context, OnExitCallback onExitCallback);

    void getVerifiedInfo(Context context, OnVerifiedInfoCallback onVerifiedInfoCallback);

    void onRestart(Context context);

    JSONObject getExtJson();

    void onBackPressed(Context context);
}
