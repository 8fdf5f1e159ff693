/*
 * Building the activity runs onCreate, which asks the SDK to log in with the activity as listener;
 * the test fills in and confirms the dialog that follows. The login callback then reports a role
 * and asks to pay, and both answers come back to the same activity. The test next clicks the first
 * view showing "订单", builds the activity that click started, and polls its list for rows from a
 * local OrderServer listening on the port of the SDK's server URL.
 */
package example;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ql.sdk.bean.RoleInfo;
import com.ql.sdk.lizi.QILINSDK;
import com.ql.sdk.listener.LoginResultParam;
import com.ql.sdk.listener.OnLoginCallback;
import com.ql.sdk.listener.OnPayCallback;
import com.ql.sdk.listener.PayParam;
import com.vellalor.sdk.ui.FloatActivity;
import com.vellalor.sdk.util.MResource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;

import platform.OrderServer;

/**
 * An example game, run under Robolectric with the order server replacement:
 * mvn -q test -Dtest=GameExample -Dplayer=NAME. It logs in as NAME, reports its role, asks to pay,
 * then opens the float window from the float view and prints the orders. It asserts nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class GameExample {

    /**
     * Acts as its own login and pay listener, so each SDK result lands in one of the four
     * callbacks below, which only print it.
     */
    public static class GameActivity extends Activity implements OnLoginCallback, OnPayCallback {
        final QILINSDK sdk = new QILINSDK();

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            sdk.onCreate(this);
            sdk.setUserLogoutCallback(() -> System.out.println("logout: done"));
            sdk.login(this, false, this);
        }

        @Override
        public void onLoginSuccess(LoginResultParam param) {
            System.out.println("login: " + param.getCode() + " " + param.getUsername() + " token=" + param.getToken() + " " + param.getMsg());
            // The role gets the fixed id 1001 and the login name as its name, and the pay request
            // reuses that id.
            RoleInfo role = new RoleInfo();
            role.roleId = "1001";
            role.roleName = param.getUsername();
            sdk.updateGameRoleData(this, role, null);
            // Reads the SDK's public wancmssdkmanager field directly to show the role JSON right
            // after the report.
            System.out.println("role report: " + sdk.wancmssdkmanager.roleJson);
            PayParam pay = new PayParam();
            pay.roleId = role.roleId;
            pay.money = "6";
            sdk.pay(this, pay, this);
        }

        @Override
        public void onLoginFailure(int code, String msg) {
            System.out.println("login: " + code + " " + msg);
        }

        @Override
        public void paySuccess(int code, String msg) {
            System.out.println("pay: " + code + " " + msg);
        }

        @Override
        public void payError(int code, String msg) {
            System.out.println("pay: " + code + " " + msg);
        }

        @Override
        protected void onResume() {
            super.onResume();
            sdk.onResume(this);
        }

        @Override
        protected void onRestart() {
            super.onRestart();
            sdk.onRestart(this);
        }

        @Override
        public void onBackPressed() {
            // The SDK hears of the back press before super, because Activity's default
            // onBackPressed finishes the activity.
            sdk.onBackPressed(this);
            super.onBackPressed();
        }
    }

    @Test
    public void play() throws Exception {
        // setup() runs create, start and resume, so login has already been asked for when this
        // returns.
        GameActivity game = Robolectric.buildActivity(GameActivity.class).setup().get();
        String url = game.getString(MResource.getIdByName(game, "string", "vellalor_server_url"));
        // The URL must carry an explicit port: without one getPort gives -1, which the server's
        // socket address refuses.
        OrderServer server = new OrderServer(Uri.parse(url).getPort(), OrderServer.DATA_FILE);
        // Runs the work queued on the main looper during setup before the latest dialog is read.
        shadowOf(getMainLooper()).idle();
        // The casts expect an AlertDialog whose view is an EditText; the name typed comes from
        // -Dplayer, default "player".
        AlertDialog login = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) shadowOf(login).getView()).setText(System.getProperty("player", "player"));
        login.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();

        ArrayList<View> found = new ArrayList<>();
        // Matches any view whose text contains "订单", ignoring case; get(0) throws if none matched.
        game.getWindow().getDecorView().findViewsWithText(found, "订单", View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
        // Robolectric only records started intents, so the float window is built here from the
        // recorded one.
        FloatActivity window = Robolectric.buildActivity(FloatActivity.class, shadowOf(game).getNextStartedActivity()).setup().get();
        RecyclerView list = (RecyclerView) window.getSupportFragmentManager().getFragments().get(0).getView();
        // At most 500 rounds, each moving the looper clock 20 ms and sleeping 10 ms of real time
        // so the server's threads can answer: about 5 s real before giving up with an empty list.
        for (int i = 0; i < 500 && list.getChildCount() == 0; i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
        }
        // getChildCount counts only laid-out rows, so rows past the list's height are not printed.
        for (int i = 0; i < list.getChildCount(); i++) {
            StringBuilder row = new StringBuilder("order:");
            for (String id : new String[]{"vellalor_game_name", "vellalor_money", "vellalor_pay_status"}) {
                row.append(' ').append(((TextView) list.getChildAt(i).findViewById(MResource.getIdByName(game, "id", id))).getText());
            }
            System.out.println(row);
        }
        server.stop();
    }
}
