/*
 * Drives QILINSDK on a bare Robolectric activity used as the game. The test class is itself the
 * login and pay listener and writes each outcome as one space-separated string into results, so
 * tests compare outcomes in call order. Dialogs and toasts are read through Robolectric shadows,
 * and the main looper is idled wherever the SDK posts work.
 */
package com.ql.sdk.lizi;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import com.ql.sdk.bean.RoleInfo;
import com.ql.sdk.listener.LoginResultParam;
import com.ql.sdk.listener.OnLoginCallback;
import com.ql.sdk.listener.OnPayCallback;
import com.ql.sdk.listener.PayParam;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class QILINSDKTest implements OnLoginCallback, OnPayCallback {
    private final List<String> results = new ArrayList<>();
    private Activity game;
    private QILINSDK sdk;

    @Override
    public void onLoginSuccess(LoginResultParam param) {
        // Joined as code, name, token, message; the later split on spaces works only while none of
        // them contains a space.
        results.add(param.getCode() + " " + param.getUsername() + " " + param.getToken() + " " + param.getMsg());
    }

    @Override
    public void onLoginFailure(int code, String msg) {
        results.add(code + " " + msg);
    }

    @Override
    public void paySuccess(int code, String msg) {
        results.add(code + " " + msg);
    }

    @Override
    public void payError(int code, String msg) {
        results.add(code + " " + msg);
    }

    @Before
    public void setUp() {
        game = Robolectric.buildActivity(Activity.class).setup().get();
        sdk = new QILINSDK();
        // Every logout that reaches the game adds "logout" to results.
        sdk.setUserLogoutCallback(() -> results.add("logout"));
        sdk.onCreate(game);
    }

    // Logs in through the stand-in's dialog; a null name cancels it.
    private void login(String name) {
        sdk.login(game, false, this);
        // The SDK shows its dialog only after posted work runs, so the looper is idled before
        // reading it.
        shadowOf(getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        if (name != null) ((EditText) shadowOf(dialog).getView()).setText(name);
        dialog.getButton(name != null ? DialogInterface.BUTTON_POSITIVE : DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(getMainLooper()).idle();
    }

    private View floatButton(String text) {
        ArrayList<View> found = new ArrayList<>();
        game.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // Returns the first view whose text contains the given text, or null when none does.
        return found.isEmpty() ? null : found.get(0);
    }

    /**
     * Only id, name, server name, prefix and sign are set; other fields keep their defaults.
     */
    private static RoleInfo role() {
        RoleInfo role = new RoleInfo();
        role.roleId = "r1";
        role.roleName = "张三";
        role.serverName = "一区";
        role.prefix = "ql";
        role.sign = "abc";
        return role;
    }

    @Test
    public void loginAskedBeforeInitRunsOnceInitIsDone() {
        sdk.login(game, false, this);
        sdk.login(game, false, this);
        // Neither call has shown a dialog before the looper runs; afterwards exactly one has, so
        // the second request adds no second dialog.
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());
        shadowOf(getMainLooper()).idle();
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void loginGivesTheNameAndTheLoginTimeAsTokenOrFails() {
        login("alice");
        String[] result = results.get(0).split(" ");
        assertEquals(Arrays.asList("1", "alice", "登录成功"), Arrays.asList(result[0], result[1], result[3]));
        // The token is the third word and must parse as a positive long.
        assertTrue(Long.parseLong(result[2]) > 0);
        login(null);
        assertEquals("-1 取消登录", results.get(1));
    }

    @Test
    public void logoutWantsALoginAndTellsTheGame() {
        sdk.logout(game);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        login("alice");
        // Cleared so the last check can only pass on a toast shown by the second logout, not the
        // first.
        ShadowToast.reset();
        sdk.logout(game);
        assertEquals("logout", results.get(1));
        sdk.logout(game);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void floatViewLogoutLogsThePlayerOut() {
        login("alice");
        sdk.onResume(game);
        floatButton("注销").performClick();
        assertEquals("logout", results.get(1));
        login("bob");
        // With no logout listener, the float button must still log out without failing; the later
        // role report proves it by asking for a login.
        sdk.setUserLogoutCallback(null);
        floatButton("注销").performClick();
        sdk.updateGameRoleData(game, role(), null);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void roleReportGivesTheFieldsAndTheJson() throws Exception {
        login("alice");
        sdk.updateGameRoleData(game, role(), null);
        // wancmssdkmanager.roleData keeps id, name and server name in the first, second and fifth
        // places; the third and fourth stay null for this role.
        assertArrayEquals(new String[]{"r1", "张三", null, null, "一区"}, sdk.wancmssdkmanager.roleData);
        assertEquals("ql", sdk.wancmssdkmanager.roleJson.getString("channel_mark"));
        assertEquals("abc", sdk.wancmssdkmanager.roleJson.getString("sign"));
    }

    @Test
    public void payIsUnpaidUnlessTheBillingAnswersPaid() {
        PayParam param = new PayParam();
        param.money = "6";
        sdk.pay(game, param, this);
        // The first pay runs before the flag is set and comes back unpaid; setting it makes the
        // second succeed.
        sdk.wancmssdkmanager.paysSucceed = true;
        sdk.pay(game, param, this);
        assertEquals(Arrays.asList("-1 未支付", "1 支付成功"), results);
    }

    @Test
    public void exitAsksFirst() {
        sdk.exit(game, () -> results.add("exit"));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("是否退出游戏？", shadowOf(dialog).getMessage());
        // Declining closes the dialog, leaves the activity running and calls no listener, as the
        // final results list shows.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(game.isFinishing());
        sdk.exit(game, () -> results.add("exit"));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(Arrays.asList("exit"), results);
        assertTrue(game.isFinishing());
    }

    @Test
    public void backRemovesTheFloatAndRestartShowsItAgain() {
        // Idled first so any work the SDK posted in onCreate has run before the float view is
        // looked for.
        shadowOf(getMainLooper()).idle();
        sdk.onResume(game);
        assertTrue(floatButton("订单").isShown());
        sdk.onBackPressed(game);
        assertEquals(null, floatButton("订单"));
        sdk.onRestart(game);
        assertTrue(floatButton("订单").isShown());
    }
}
