/*
 * Runs the float window against a local OrderServer bound to the port of the configured server
 * address, opening the window as a player would from the game's float view. Each test waits for
 * the presenter's background requests with waitFor, then checks the rows, colours and pages shown.
 */
package com.vellalor.sdk.ui;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ql.sdk.lizi.QILINSDK;
import com.vellalor.sdk.ui.water.WaterDetailsFragment;
import com.vellalor.sdk.util.MResource;
import com.vellalor.sdk.util.MgLog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

import platform.OrderServer;

@RunWith(RobolectricTestRunner.class)
public class FloatActivityTest {
    private OrderServer server;
    private FloatActivity window;

    // Opens the window from the game's float view, as a player does.
    @Before
    public void setUp() throws Exception {
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        // The port comes from the same string resource OrderPresenter reads, so its requests reach
        // this server.
        String url = game.getString(MResource.getIdByName(game, "string", "vellalor_server_url"));
        server = new OrderServer(Uri.parse(url).getPort(), OrderServer.DATA_FILE);
        QILINSDK sdk = new QILINSDK();
        sdk.onCreate(game);
        sdk.onResume(game);
        ArrayList<View> found = new ArrayList<>();
        game.getWindow().getDecorView().findViewsWithText(found, "订单", View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
        // Robolectric only records the started intent, so the window is built from
        // getNextStartedActivity.
        window = Robolectric.buildActivity(FloatActivity.class, shadowOf(game).getNextStartedActivity()).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Up to 500 rounds, each moving the main looper 20 ms and then sleeping 10 ms of real time for
     * the request thread, so about 5 s pass before fail.
     */
    private void waitFor(BooleanSupplier done) {
        for (int i = 0; i < 500; i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20));
            if (done.getAsBoolean()) return;
            LockSupport.parkNanos(10_000_000);
        }
        fail("timed out");
    }

    private List<Fragment> pages() {
        // The two tab pages come first in the order they were added, then child pages, so index 2
        // is the first child.
        return window.getSupportFragmentManager().getFragments();
    }

    private RecyclerView rowsOf(int page, int count) {
        RecyclerView list = (RecyclerView) pages().get(page).getView();
        // The rows are counted only after the presenter's answer has reached the adapter.
        waitFor(() -> list.getChildCount() == count);
        return list;
    }

    private static View find(View view, String id) {
        return view.findViewById(MResource.getIdByName(view.getContext(), "id", id));
    }

    private static TextView text(View view, String id) {
        return (TextView) find(view, id);
    }

    @Test
    public void ordersShowStatusColoursAndCancelOnlyWhenUnpaid() {
        RecyclerView list = rowsOf(0, 3);
        int[] colours = {Color.parseColor("#F15847"), Color.parseColor("#3ED694"), Color.parseColor("#999999")};
        for (int i = 0; i < 3; i++) {
            assertEquals(colours[i], text(list.getChildAt(i), "vellalor_pay_status").getCurrentTextColor());
            // Only the first row shows its cancel control, and each of the three rows has its own
            // status colour.
            assertEquals(i == 0, find(list.getChildAt(i), "vellalor_cancel_pay").isShown());
        }
        assertEquals("30元", text(list.getChildAt(0), "vellalor_money").getText().toString());
    }

    @Test
    public void cancelAnUnpaidOrderReloadsTheList() {
        RecyclerView list = rowsOf(0, 3);
        find(list.getChildAt(0), "vellalor_cancel_pay").performClick();
        // The cancel leads the presenter to ask for the list again, so the first row's status text
        // changes once the reload lands.
        waitFor(() -> text(list.getChildAt(0), "vellalor_pay_status").getText().toString().equals("已取消"));
        assertFalse(find(list.getChildAt(0), "vellalor_cancel_pay").isShown());
    }

    @Test
    public void aTapOpensTheOrderAndBackReturnsToTheList() {
        RecyclerView list = rowsOf(0, 3);
        list.getChildAt(1).performClick();
        // The details page is the third fragment; its shipping status is filled only after
        // orderInfo answers.
        waitFor(() -> pages().size() == 3 && text(pages().get(2).getView(), "vellalor_shipments_status").length() > 0);
        View details = pages().get(2).getView();
        assertEquals("已发货", text(details, "vellalor_shipments_status").getText().toString());
        assertEquals("QL202612020002", text(details, "vellalor_order_code").getText().toString());
        assertFalse(list.isShown());
        // After its back control is pressed, only the two tab pages remain and the list shows
        // again.
        find(details, "vellalor_water_back").performClick();
        waitFor(() -> pages().size() == 2);
        assertTrue(list.isShown());
    }

    @Test
    public void aRefusedRequestIsLoggedAndLeavesThePage() {
        window.startChildFragment(new WaterDetailsFragment("1", "no-such-order"));
        // The server refuses the unknown order; the presenter only logs it, so the game name stays
        // empty.
        waitFor(() -> ShadowLog.getLogsForTag(MgLog.TAG).stream().anyMatch(log -> log.msg.contains("refused")));
        assertEquals("", text(pages().get(2).getView(), "vellalor_game_name").getText().toString());
    }

    @Test
    public void payDetailsGreyNegativeAmounts() {
        // The tab's debounce lets this first click through, because its last-click time starts a
        // full interval in the past.
        find(window.getWindow().getDecorView(), "vellalor_tab_pay").performClick();
        RecyclerView list = rowsOf(1, 2);
        assertEquals(Color.parseColor("#FFAC6D"), text(list.getChildAt(0), "vellalor_money").getCurrentTextColor());
        assertEquals(Color.parseColor("#333333"), text(list.getChildAt(1), "vellalor_money").getCurrentTextColor());
        // Switching tabs hid the order page.
        assertFalse(pages().get(0).getView().isShown());
    }
}
