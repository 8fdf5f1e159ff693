/*
 * Builds a RecyclerView page, attaches an OrderPresenter, and asks for pay details once, on the
 * first show; the answer arrives in payDetailsList on the main thread and refills the list handed
 * to the adapter.
 */
package com.vellalor.sdk.ui.pay;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.sdk.base.BaseFirstFragment;
import com.vellalor.sdk.bean.pay.PayDetailsItem;
import com.vellalor.sdk.mvp.IViewContract;
import com.vellalor.sdk.mvp.presenter2.water.OrderPresenter;
import com.vellalor.sdk.util.MResource;

import java.util.ArrayList;
import java.util.List;

/**
 * The float window's pay details page: the player's payments and spendings from the server.
 */
public class PayDetailsFragment extends BaseFirstFragment implements IViewContract.IPayDetailsView {
    private final OrderPresenter presenter = new OrderPresenter();
    private final List<PayDetailsItem> items = new ArrayList<>();
    private PayDetailsAdapter adapter;

    @Override
    public View getContentView() {
        // Inflated with no parent; initFragment casts the result, so the layout's root must be a
        // RecyclerView.
        mContentView = LayoutInflater.from(getActivity()).inflate(MResource.getIdByName(getActivity(), "layout", "vellalor_layout_fragment_list"), null);
        return mContentView;
    }

    @Override
    public void initFragment() {
        RecyclerView listView = (RecyclerView) mContentView;
        listView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new PayDetailsAdapter(items);
        listView.setAdapter(adapter);
        // Attaching here, inside onCreateView, sets the server address before firstLoadData can
        // send a request from onResume.
        presenter.attachView(this);
    }

    @Override
    public void firstLoadData() {
        presenter.payDetailsList();
    }

    @Override
    public void closePageFragment() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // With the view cleared, an answer arriving after destruction is dropped by the presenter.
        presenter.detachView();
    }

    @Override
    public void payDetailsList(List<PayDetailsItem> list) {
        items.clear();
        items.addAll(list);
        adapter.notifyDataSetChanged();
    }
}
