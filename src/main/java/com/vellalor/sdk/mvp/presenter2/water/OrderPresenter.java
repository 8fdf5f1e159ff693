package com.vellalor.sdk.mvp.presenter2.water;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.vellalor.sdk.bean.pay.PayDetailsItem;
import com.vellalor.sdk.bean.water.OrderInfoBean;
import com.vellalor.sdk.bean.water.OrderItem;
import com.vellalor.sdk.mvp.IViewContract;
import com.vellalor.sdk.util.MResource;
import com.vellalor.sdk.util.MgLog;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.function.Consumer;
import java.util.function.Function;

/**
 * Asks the platform's server (the string vellalor_server_url) for orders and pay details. Each
 * request runs on its own thread; its result reaches the view on the main thread, and only while a
 * view is attached. A request the server refuses is logged and the view hears nothing of it.
 */
public class OrderPresenter {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private IViewContract.IBaseView view;
    private String serverUrl;

    public void attachView(IViewContract.IBaseView view) {
        this.view = view;
        Context context = view.getContext();
        serverUrl = context.getString(MResource.getIdByName(context, "string", "vellalor_server_url"));
    }

    public void detachView() {
        view = null;
    }

    public void orderList() {
        request("order/list", data -> ((IViewContract.IWaterView) view).waterList(list(data, OrderItem::new)));
    }

    // The list is asked for again once the server has cancelled the order.
    public void cancelOrder(String orderId) {
        request("order/cancel?order_id=" + Uri.encode(orderId), data -> orderList());
    }

    public void orderInfo(String type, String orderId) {
        request("order/info?type=" + Uri.encode(type) + "&order_id=" + Uri.encode(orderId),
                data -> ((IViewContract.IWaterDetailsView) view).waterDetails(new OrderInfoBean((JSONObject) data)));
    }

    public void payDetailsList() {
        request("pay/list", data -> ((IViewContract.IPayDetailsView) view).payDetailsList(list(data, PayDetailsItem::new)));
    }

    private static <T> List<T> list(Object data, Function<JSONObject, T> make) {
        JSONArray array = (JSONArray) data;
        List<T> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            list.add(make.apply(array.optJSONObject(i)));
        }
        return list;
    }

    // The server answers {"code":1,"data":...}, or another code with "msg" when it refuses.
    private void request(final String path, final Consumer<Object> result) {
        final String url = serverUrl + path;
        new Thread(() -> {
            try (InputStream in = new URL(url).openStream()) {
                JSONObject json = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
                if (json.optInt("code") != 1) {
                    MgLog.msg(path + " refused: " + json.optString("msg"));
                    return;
                }
                mainHandler.post(() -> {
                    if (view != null) result.accept(json.opt("data"));
                });
            } catch (Exception e) {
                MgLog.msg(path + " failed: " + e);
            }
        }).start();
    }
}
