// Stand-in for the channel SDK's manager: its sign-in and billing are not rebuilt here. It asks for
// a user name in a plain dialog, answers every payment unpaid unless a test sets paysSucceed, and
// puts a small float on the game's activity that opens the SDK's float window or logs out.
package com.wancms.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.vellalor.sdk.ui.FloatActivity;
import com.wancms.sdk.domain.LoginErrorMsg;
import com.wancms.sdk.domain.LogincallBack;
import com.wancms.sdk.domain.LogoutcallBack;
import com.wancms.sdk.domain.OnInstanceLinstener;
import com.wancms.sdk.domain.OnLoginListener;
import com.wancms.sdk.domain.OnLogoutListener;
import com.wancms.sdk.domain.OnPaymentListener;
import com.wancms.sdk.domain.PaymentCallbackInfo;
import com.wancms.sdk.domain.PaymentErrorMsg;

import org.json.JSONObject;

public class WancmsSDKManager {
    private final Activity activity;
    private OnLogoutListener logoutListener;
    private View floatView;
    private String username;
    // The last role report: roleId, roleName, roleLevel, serverId, serverName, and its JSON.
    public String[] roleData;
    public JSONObject roleJson;
    public boolean paysSucceed = false;

    private WancmsSDKManager(Activity activity) {
        this.activity = activity;
    }

    // InstanceSuccess comes later, on the main thread, as a real init would.
    public static WancmsSDKManager getInstance(Activity activity, final OnInstanceLinstener listener) {
        new Handler(Looper.getMainLooper()).post(listener::InstanceSuccess);
        return new WancmsSDKManager(activity);
    }

    public void showLogin(Activity activity, final OnLoginListener listener) {
        final EditText nameView = new EditText(activity);
        new AlertDialog.Builder(activity).setTitle("用户名").setView(nameView).setCancelable(false)
                .setPositiveButton("登录", (dialog, which) -> {
                    username = nameView.getText().toString();
                    listener.loginSuccess(new LogincallBack(username, System.currentTimeMillis() / 1000));
                })
                .setNegativeButton("取消", (dialog, which) -> listener.loginError(new LoginErrorMsg("取消登录")))
                .show();
    }

    public void showFloatView(OnLogoutListener listener) {
        logoutListener = listener;
        if (floatView != null) return;
        LinearLayout bar = new LinearLayout(activity);
        bar.addView(button("订单", v -> activity.startActivity(new Intent(activity, FloatActivity.class))));
        bar.addView(button("注销", v -> {
            LogoutcallBack callBack = new LogoutcallBack(username);
            username = null;
            logoutListener.logoutSuccess(callBack);
        }));
        activity.addContentView(bar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.CENTER_VERTICAL));
        floatView = bar;
    }

    private Button button(String text, View.OnClickListener listener) {
        Button button = new Button(activity);
        button.setText(text);
        button.setOnClickListener(listener);
        return button;
    }

    // Removes the float and forgets the login.
    public void recycle() {
        if (floatView != null) ((ViewGroup) floatView.getParent()).removeView(floatView);
        floatView = null;
        username = null;
    }

    public void ReStartServer() {
        if (logoutListener != null) showFloatView(logoutListener);
    }

    public void setRoleDate(Context context, String roleId, String roleName, String roleLevel, String serverId,
                            String serverName, JSONObject json) {
        roleData = new String[]{roleId, roleName, roleLevel, serverId, serverName};
        roleJson = json;
    }

    public void showPay(Context context, String roleId, String money, String serverid, String productName,
                        String productDesc, String attach, OnPaymentListener listener) {
        if (paysSucceed) {
            listener.paymentSuccess(new PaymentCallbackInfo(money, "支付成功"));
        } else {
            listener.paymentError(new PaymentErrorMsg("未支付"));
        }
    }
}
