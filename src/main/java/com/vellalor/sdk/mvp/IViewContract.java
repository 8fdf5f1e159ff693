/*
 * OrderPresenter keeps one view as IBaseView and casts it to the sub-interface its request needs.
 */
package com.vellalor.sdk.mvp;

import android.content.Context;

import com.vellalor.sdk.bean.pay.PayDetailsItem;
import com.vellalor.sdk.bean.water.OrderInfoBean;
import com.vellalor.sdk.bean.water.OrderItem;

import java.util.List;

/**
 * The views that OrderPresenter hands its results to, on the main thread.
 */
public interface IViewContract {

    interface IBaseView {
        /**
         * OrderPresenter.attachView reads the server address from resources through this context,
         * so it must be non-null when attaching.
         */
        Context getContext();
    }

    interface IWaterView extends IBaseView {
        void waterList(List<OrderItem> list);
    }

    interface IWaterDetailsView extends IBaseView {
        void waterDetails(OrderInfoBean orderBean);
    }

    interface IPayDetailsView extends IBaseView {
        void payDetailsList(List<PayDetailsItem> list);
    }
}
