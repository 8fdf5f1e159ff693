/*
 * Connects the game's QILINSDKImpl calls to WancmsSDKManager. onCreate stores the Activity and
 * requests the manager instance. A login made before the instance-success callback is kept in
 * onceLogin and run from that callback. isLogin is set by the login listener and cleared by the
 * logout paths. It gates logout and role reporting, but not payment. Results go back through the
 * callbacks the game passes in, with code 1 for success and -1 for failure. Many lifecycle hooks
 * are empty.
 */
package com.ql.sdk.lizi;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.widget.Toast;

import com.vellalor.sdk.util.MgLog;
import com.ql.sdk.bean.RoleInfo;
import com.ql.sdk.impl.QILINSDKImpl;
import com.ql.sdk.listener.LoginResultParam;
import com.ql.sdk.listener.OnExitCallback;
import com.ql.sdk.listener.OnLoginCallback;
import com.ql.sdk.listener.OnLogoutCallback;
import com.ql.sdk.listener.OnPayCallback;
import com.ql.sdk.listener.OnUploadCallback;
import com.ql.sdk.listener.OnVerifiedInfoCallback;
import com.ql.sdk.listener.PayParam;
import com.wancms.sdk.WancmsSDKManager;
import com.wancms.sdk.domain.LoginErrorMsg;
import com.wancms.sdk.domain.LogincallBack;
import com.wancms.sdk.domain.LogoutErrorMsg;
import com.wancms.sdk.domain.LogoutcallBack;
import com.wancms.sdk.domain.OnInstanceLinstener;
import com.wancms.sdk.domain.OnLoginListener;
import com.wancms.sdk.domain.OnLogoutListener;
import com.wancms.sdk.domain.OnPaymentListener;
import com.wancms.sdk.domain.PaymentCallbackInfo;
import com.wancms.sdk.domain.PaymentErrorMsg;

import org.json.JSONException;
import org.json.JSONObject;

public class QILINSDK implements QILINSDKImpl {
    /**
     * Set only in onCreate. It is used to show the login UI and to guard onResume.
     */
    private Activity mActivity;
    /**
     * Becomes true only inside InstanceSuccess. Until then, login defers to onceLogin.
     */
    private boolean isInit = false;
    private boolean isLogin = false;
    private OnLoginCallback mOnLoginCallback;
    private OnLogoutCallback onLogoutCallback;
    private String userToken;
    private String tt_appid = "";
    /**
     * Holds at most one pending login. A second early call replaces it, and the login it starts
     * reports to whichever callback was stored last.
     */
    private Runnable onceLogin;
    private boolean isShowFloatView = false;
    /**
     * Stays null until onCreate runs. onResume, onRestart and onBackPressed check for null, but
     * logout, login, updateGameRoleData and pay use it directly.
     */
    public WancmsSDKManager wancmssdkmanager;

    // 当前第三方用户id
    private String mThirdUid = "";

    private long exitTime = 0;


    @Override
    public void initApplication(Context context) {


    }

//绑定上下文
    @Override
    public void attachBaseContext(Activity activity, Context context) {


    }

    @Override
    public void onCreate(Context context) {

        // The context must be an Activity, otherwise the cast throws before the SDK is set up.
        mActivity = (Activity) context;
        initSDK();

    }

    @Override
    public void onStart(Context context) {
    }

    @Override
    public void onStop(Context context) {
    }

    @Override
    public void onConfigurationChanged(Context activity, final Configuration newConfig) {
    }

    @Override
    public void onNewIntent(Context context, Intent intent) {
    }


    @Override
    public void onActivityResult(Context context, int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {

    }

    @Override
    public void onPause(Context context) {
    }


    //初始化
    private void initSDK() {
        wancmssdkmanager = WancmsSDKManager.getInstance(mActivity, new OnInstanceLinstener() {
            @Override
            public void InstanceSuccess() {
                //执行等待中的登录
                isInit = true;
                if (onceLogin != null) {
                    onceLogin.run();

                }

            }
        });

    }

    //QILINSDK内部注销sdk接口
    public void doSDKLogout(final Context context) {
        // 判断上次是否已成功登录
        if (!isLogin) {
            Toast.makeText(context, "请先登录", Toast.LENGTH_SHORT).show();
            return;
        }
        // recycle runs before the game's callback, and isLogin is cleared last, so a repeated call
        // only shows the prompt.
        wancmssdkmanager.recycle();
        MgLog.msg("sdk注销回调：注销成功");
        if (onLogoutCallback != null) {

            onLogoutCallback.onSuccess();
        } else {
            MgLog.msg("onLogoutCallback == null");
        }
        isLogin = false;

    }

    //自定义注销
    @Override
    public void logout(Context context) {
        // 判断上次是否已成功登录
        if (!isLogin) {
            Toast.makeText(context, "请先登录", Toast.LENGTH_SHORT).show();
            return;
        }
        // doSDKLogout repeats the isLogin check, and the result is the same either way.
        doSDKLogout(context);

    }

    //设置注销监听
    @Override
    public void setUserLogoutCallback(OnLogoutCallback onLogoutCallback) {
        this.onLogoutCallback = onLogoutCallback;
    }

    /**
     * Passed to showFloatView on each resume, so a logout made from the SDK's floating view
     * reaches the game's logout callback and clears isLogin. Errors are ignored.
     */
    private OnLogoutListener onlogoutlistener = new OnLogoutListener() {
        @Override
        public void logoutSuccess(LogoutcallBack logoutcallBack) {
            MgLog.msg(logoutcallBack.username + "退出登录");
            if (onLogoutCallback != null) {
                onLogoutCallback.onSuccess();
            }
            isLogin = false;
        }

        @Override
        public void logoutError(LogoutErrorMsg msg) {

        }
    };

    //开始登陆
    private void doLogin() {

        wancmssdkmanager.showLogin(mActivity, new OnLoginListener() {
            @Override
            public void loginSuccess(LogincallBack param) {

                LoginResultParam loginResultParam = new LoginResultParam();
                loginResultParam.setUsername(param.username);
                // The token passed to the game is the SDK's logintime value turned into text, not
                // a separate token.
                loginResultParam.setToken(param.logintime + "");
                loginResultParam.setMsg("登录成功");
                loginResultParam.setCode(1);
                isLogin = true;
                MgLog.msg("登陆成功回调");
                MgLog.msg("username:" + loginResultParam.getUsername());
                MgLog.msg("logintime:" + loginResultParam.getToken());
                // mOnLoginCallback must be non-null. It is the callback given to the last
                // three-argument login call.
                mOnLoginCallback.onLoginSuccess(loginResultParam);

            }

            @Override
            public void loginError(LoginErrorMsg msg) {
                // 登录错误回调msg
                mOnLoginCallback.onLoginFailure(-1, msg.msg);
            }
        });


    }

    /**
     * This overload stores no callback and starts no login.
     */
    @Override
    public void login(Context context, boolean sub) {

    }

    @Override
    public void login(Context context, boolean sub, OnLoginCallback onLoginCallback) {
        // Stored before the init check, so a deferred login still reports to this callback.
        mOnLoginCallback = onLoginCallback;
        // 是否初始化成功，如果没有还无法登录，待初始化成功后再登录
        if (!isInit) {
            MgLog.msg("初始化还未成功");
            onceLogin = new Runnable() {
                @Override
                public void run() {
                    doLogin();
                    // Clearing itself means a later InstanceSuccess will not start the same login
                    // again.
                    onceLogin = null;
                }
            };
            return;
        }
        doLogin();
    }


    //上报角色信息
    @Override
    public void updateGameRoleData(Context context, RoleInfo roleInfo, OnUploadCallback onUploadCallback) {
        // If the player is not logged in, nothing is sent. onUploadCallback is not called on any
        // path in this method.
        if (!isLogin) {
            Toast.makeText(context, "请先登录", Toast.LENGTH_SHORT).show();
            return;
        }
        MgLog.msg("roleInfo.roleName=" + roleInfo.roleName);
        MgLog.msg("roleInfo.roleId=" + roleInfo.roleId);
        MgLog.msg("roleInfo.serverName=" + roleInfo.serverName);
        MgLog.msg("roleInfo.serverId=" + roleInfo.serverId);
        MgLog.msg("roleInfo.roleLevel=" + roleInfo.roleLevel);
        MgLog.msg("roleInfo.roleBalance=" + roleInfo.roleBalance);
        MgLog.msg("roleInfo.partyName=" + roleInfo.partyName);
        MgLog.msg("roleInfo.vipLevel=" + roleInfo.vipLevel);
        MgLog.msg("roleInfo.roleEvent=" + roleInfo.roleEvent);


        JSONObject jsonObject;

        try {
            // Round-trips the bean's JSON. If toJson returned "" after an internal error, parsing
            // "" throws, and this becomes an unchecked RuntimeException.
            jsonObject = new JSONObject(roleInfo.toJson());
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }

        // The key fields are passed one by one, and the full JSON is passed as the last argument.
        wancmssdkmanager.setRoleDate(context, roleInfo.roleId, roleInfo.roleName, roleInfo.roleLevel, roleInfo.serverId, roleInfo.serverName, jsonObject);



    }


    /**
     * Runs without checking isLogin or isInit. onCreate must have run so that the manager is
     * non-null.
     */
    @Override
    public void pay(Context context, final PayParam payParam, final OnPayCallback onPayCallback) {
        // Each payment's result goes to the callback given with that payment.
        wancmssdkmanager.showPay(context, payParam.roleId, payParam.money, payParam.serverid, payParam.productName, payParam.productDesc, payParam.attach, new OnPaymentListener() {
            @Override
            public void paymentSuccess(PaymentCallbackInfo param) {
                MgLog.msg("充值金额数" + param.money + " 消息提示：" + param.msg);
                // Success is always reported with code 1, and errors below use -1, matching the
                // login codes.
                onPayCallback.paySuccess(1, param.msg);
            }

            @Override
            public void paymentError(PaymentErrorMsg msg) {
                onPayCallback.payError(-1, msg.msg);
            }
        });

    }

    // 显示悬浮窗
    @Override
    public void onResume(Context context) {


        // Skips the float view when onResume arrives before onCreate has set up the manager.
        if (mActivity == null || wancmssdkmanager == null) return;

        wancmssdkmanager.showFloatView(onlogoutlistener);

    }


    @Override
    public void onDestroy(Context context) {
    }

    // 退出游戏
    @Override
    public void exit(Context context, OnExitCallback onExitCallback) {


        // Cancel only closes the dialog. Confirm calls onExitCallback.success first, then finishes
        // the Activity (the context must be one) and kills the process.
        new AlertDialog.Builder(context).setMessage("是否退出游戏？").setNegativeButton("取消", (dialog, which) -> {
            dialog.dismiss();
        }).setPositiveButton("确定", (dialog, which) -> {
                    onExitCallback.success();
                    ((Activity) context).finish();
                    android.os.Process.killProcess(android.os.Process.myPid());
                }).create().show();
    }

    @Override
    public void getVerifiedInfo(Context context, OnVerifiedInfoCallback onVerifiedInfoCallback) {

    }

    @Override
    public void onRestart(Context context) {
        if (wancmssdkmanager == null) return;
        // Forwards the restart to the SDK only when the manager exists.
        wancmssdkmanager.ReStartServer();

    }

    @Override
    public JSONObject getExtJson() {
        // Always returns null, so callers must handle a null result.
        return null;
    }

    // 按返回键
    @Override
    public void onBackPressed(Context context) {
        if (wancmssdkmanager == null) return;
        // Calls recycle like logout does, but leaves isLogin set and calls no logout callback.
        wancmssdkmanager.recycle();

    }

}
