/*
 * Shows the details of one order in a fragment. getContentView inflates the layout into
 * mContentView, and initFragment then finds the views and creates an OrderPresenter, attaches this
 * view and calls orderInfo(type, orderId). The presenter answers through waterDetails, which fills
 * the views. The back button asks the host FloatActivity to go back, and onDestroy detaches the
 * presenter.
 */
package com.vellalor.sdk.ui.water;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.sdk.base.BaseFirstFragment;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.vellalor.sdk.bean.water.OrderInfoBean;
import com.vellalor.sdk.mvp.IViewContract;
import com.vellalor.sdk.mvp.presenter2.water.OrderPresenter;
import com.vellalor.sdk.ui.FloatActivity;
import com.vellalor.sdk.util.MResource;
import com.vellalor.sdk.view.OnClick;

public class WaterDetailsFragment extends BaseFirstFragment implements IViewContract.IWaterDetailsView {
    /**
     * Set only in initData, so onDestroy expects initFragment to have run before it.
     */
    private OrderPresenter presenter;
    private final String type;
    private final String orderId;

    /**
     * Both values are kept unchanged and used only as the arguments to orderInfo.
     */
    public WaterDetailsFragment(String type, String order_id){
        this.type = type;
        this.orderId = order_id;
    }

    private ImageView logoView;
    private TextView gameNameView;
    private TextView moneyView;
    private TextView payTypeView;
    private TextView payStatusView ;
    private TextView shipmentsStatusView;
    private TextView orderTimeView;
    private TextView orderCodeView ;

    @Override
    public void closePageFragment() {

    }

    @Override
    public void firstLoadData() {

    }

    @Override
    public View getContentView() {
        // This sets the base class's mContentView, which initView and setupData read later. It
        // must run before initFragment.
        mContentView = LayoutInflater.from(getActivity()).inflate(MResource.getIdByName(getActivity(),"layout","vellalor_layout_fragment_water_details"),null);
        return mContentView;
    }

    @Override
    public void initFragment() {
        // The views are found before initData sends the request, so setupData has all its fields
        // set when the result arrives.
        initView();
        initListener();
        initData();
    }

    private void initData() {
        presenter = new OrderPresenter();
        presenter.attachView(this);
        presenter.orderInfo(type,orderId);
    }

    private void initListener() {

    }

    private void initView() {
        // The click handler casts mContext to FloatActivity, so the fragment must be hosted by
        // that activity or the tap throws a ClassCastException.
        ImageView backView = mContentView.findViewById(MResource.getIdByName(mContentView.getContext(),"id","vellalor_water_back"));
        backView.setOnClickListener(OnClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((FloatActivity)mContext ).goChildFragmentBack();
            }
        }));

        logoView  = mContentView.findViewById(MResource.getIdByName(mContentView.getContext(),"id","vellalor_logo"));
        gameNameView  = mContentView.findViewById(MResource.getIdByName(mContentView.getContext(),"id","vellalor_game_name"));
        moneyView  = mContentView.findViewById(MResource.getIdByName(mContentView.getContext(),"id","vellalor_money"));
        payTypeView  = mContentView.findViewById(MResource.getIdByName(mContentView.getContext(),"id","vellalor_pay_type"));
        payStatusView  = mContentView.findViewById(MResource.getIdByName(mContentView.getContext(),"id","vellalor_pay_status"));
        shipmentsStatusView  = mContentView.findViewById(MResource.getIdByName(mContentView.getContext(),"id","vellalor_shipments_status"));
        orderTimeView  = mContentView.findViewById(MResource.getIdByName(mContentView.getContext(),"id","vellalor_order_time"));
        orderCodeView  = mContentView.findViewById(MResource.getIdByName(mContentView.getContext(),"id","vellalor_order_code"));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaching the presenter after the base teardown stops further view callbacks to this
        // fragment.
        presenter.detachView();
    }


    @Override
    public void waterDetails(OrderInfoBean orderBean) {
        // Called by the presenter with the orderInfo result and passed straight to setupData.
        setupData(orderBean);
    }

    private void setupData(OrderInfoBean orderBean) {
        gameNameView.setText(orderBean.gameName);
        // The "元" suffix is added to the raw amount string, the same way the list rows show it.
        moneyView.setText(orderBean.amount+"元");
        payTypeView.setText(orderBean.payTypeStr);
        payStatusView.setText(orderBean.statusStr);
        shipmentsStatusView.setText(orderBean.cpStatusStr);
        orderTimeView.setText(orderBean.createTime);
        orderCodeView.setText(orderBean.orderId);

        RequestOptions requestOptions = new RequestOptions()
                .placeholder(MResource.getIdByName(mContentView.getContext(), "drawable", "vellalor_ic_defaule_head"))
                .error(MResource.getIdByName(mContentView.getContext(), "drawable", "vellalor_ic_defaule_head"));
                // Loads the logo as a circle-cropped bitmap, with one drawable used as both
                // placeholder and error image.
                Glide.with(mContext)
                .asBitmap()
                .load(orderBean.logo)
                .apply(RequestOptions.circleCropTransform())
                .apply(requestOptions)
                .into(logoView);

        // Both status views get the same color. Values other than 0 and 1 match no case and keep
        // the layout's colors, or those from an earlier call.
        switch (orderBean.status){
            case 0:
                payStatusView.setTextColor(Color.parseColor("#F15847"));
                shipmentsStatusView.setTextColor(Color.parseColor("#F15847"));
                break;
            case 1:
                payStatusView.setTextColor(Color.parseColor("#333333"));
                shipmentsStatusView.setTextColor(Color.parseColor("#333333"));
                break;
        }
    }
}
