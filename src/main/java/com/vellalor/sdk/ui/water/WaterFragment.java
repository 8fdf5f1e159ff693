/*
 * Shows the order list in a RecyclerView: initFragment attaches the presenter, the first show asks
 * for orders, and each answer replaces the adapter's list. Row taps and cancel presses come back
 * through WaterAdapter.Callback; cancel goes to the server, which triggers a fresh orderList whose
 * answer lands in waterList again.
 */
package com.vellalor.sdk.ui.water;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.sdk.base.BaseFirstFragment;
import com.vellalor.sdk.bean.water.OrderItem;
import com.vellalor.sdk.mvp.IViewContract;
import com.vellalor.sdk.mvp.presenter2.water.OrderPresenter;
import com.vellalor.sdk.ui.FloatActivity;
import com.vellalor.sdk.util.MResource;

import java.util.ArrayList;
import java.util.List;

/**
 * The float window's order page: the player's orders from the server. A tap on a row opens its
 * details as a child page; cancel asks the server to cancel the order and shows the list again.
 */
public class WaterFragment extends BaseFirstFragment implements IViewContract.IWaterView, WaterAdapter.Callback {
    private final OrderPresenter presenter = new OrderPresenter();
    private WaterAdapter adapter;

    @Override
    public View getContentView() {
        mContentView = LayoutInflater.from(getActivity()).inflate(MResource.getIdByName(getActivity(), "layout", "vellalor_layout_fragment_list"), null);
        return mContentView;
    }

    @Override
    public void initFragment() {
        RecyclerView listView = (RecyclerView) mContentView;
        listView.setLayoutManager(new LinearLayoutManager(mContext));
        // Starts empty so rows appear only after the server answers.
        adapter = new WaterAdapter(new ArrayList<OrderItem>(), this);
        listView.setAdapter(adapter);
        presenter.attachView(this);
    }

    @Override
    public void firstLoadData() {
        presenter.orderList();
    }

    @Override
    public void closePageFragment() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }

    @Override
    public void waterList(List<OrderItem> list) {
        // The presenter's new list replaces the adapter's field outright rather than being copied
        // into it.
        adapter.list = list;
        adapter.notifyDataSetChanged();
    }

    /**
     * mContext must be the FloatActivity hosting this page, or the cast fails; the details page
     * gets the type and id it needs for orderInfo.
     */
    @Override
    public void callback(OrderItem item) {
        ((FloatActivity) mContext).startChildFragment(new WaterDetailsFragment(item.type, item.orderId));
    }

    @Override
    public void cancelOrder(String orderId) {
        presenter.cancelOrder(orderId);
    }
}
