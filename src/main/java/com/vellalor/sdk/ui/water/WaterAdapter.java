/*
 * Lists OrderItem records as tappable rows. Binding fills the texts, then uses item.status to
 * choose the status color and whether the cancel view is shown, and loads the logo with Glide. It
 * wires two listeners that report through the Callback given to the constructor: a row tap passes
 * the whole item, and a cancel tap passes only its orderId. Both listeners are wrapped by
 * OnClick.setOnClickListener.
 */
package com.vellalor.sdk.ui.water;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.vellalor.sdk.bean.water.OrderItem;
import com.vellalor.sdk.util.MResource;
import com.vellalor.sdk.view.OnClick;

import java.util.List;

public class WaterAdapter extends RecyclerView.Adapter<WaterAdapter.ViewHolder> {

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Public and not final, so other code can swap the list. Count and bind read the field each
     * time, and the caller must notify the adapter after a change.
     */
    public List<OrderItem> list;
    /**
     * Not checked for null; it is first used when a row or cancel view is tapped.
     */
    private final Callback callback;

    public WaterAdapter(List<OrderItem> list, Callback callback) {
        this.list = list;
        this.callback = callback;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        OrderItem item = list.get(position);
        // A new listener is set on each bind and replaces the one on the reused row, so the
        // captured item always matches the row's current position.
        holder.itemView.setOnClickListener(OnClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.callback(item);
            }
        }));

        holder.gameNameView.setText(item.gameName);
        holder.payStatusView.setText(item.statusStr);
        holder.payTypeView.setText(item.payTypeStr);
        holder.timeView.setText(item.createTime);
        // The amount string is shown with the "元" suffix added; no number formatting is done.
        holder.moneyView.setText(item.amount + "元");
        // only unpaid orders (status 0) can be cancelled
        switch (item.status){
            // A status other than 0, 1 or 2 matches no case, so this holder keeps the color and
            // cancel visibility from its previous bind.
            case 0:
                holder.payStatusView.setTextColor(Color.parseColor("#F15847"));
                holder.cancelPayView.setVisibility(View.VISIBLE);
                break;
            case 1:
                holder.payStatusView.setTextColor(Color.parseColor("#3ED694"));
                holder.cancelPayView.setVisibility(View.GONE);
                break;
            case 2:
                holder.payStatusView.setTextColor(Color.parseColor("#999999"));
                holder.cancelPayView.setVisibility(View.GONE);
                break;
        }

        // The placeholder and error image share one drawable. Loading into the reused ImageView
        // replaces any earlier request on it.
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(MResource.getIdByName(holder.logoView.getContext(), "drawable", "vellalor_ic_defaule_head"))
                .error(MResource.getIdByName(holder.logoView.getContext(), "drawable", "vellalor_ic_defaule_head"));
                Glide.with(holder.logoView.getContext())
                .asBitmap()
                .load(item.logo)
                .apply(RequestOptions.circleCropTransform())
                .apply(requestOptions)
                .into(holder.logoView);

        // The listener is reset on every bind. It reads orderId from the item captured at bind
        // time, even when the view is hidden.
        holder.cancelPayView.setOnClickListener(OnClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.cancelOrder(item.orderId);
            }
        }));
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // With a null root, the row's XML layout_* attributes are dropped, and RecyclerView gives
        // it default layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(MResource.getIdByName(parent.getContext(),"layout","vellalor_layout_item_order"),null);
        return new ViewHolder(view);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder{

        TextView gameNameView;
        ImageView logoView;
        TextView payTypeView;
        TextView payStatusView ;
        TextView moneyView ;
        TextView timeView;
        TextView cancelPayView ;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Each view is found once per holder by id name; a name missing from the layout leaves
            // its field null.
            gameNameView = itemView.findViewById(MResource.getIdByName(itemView.getContext(),"id","vellalor_game_name"));
            logoView = itemView.findViewById(MResource.getIdByName(itemView.getContext(),"id","vellalor_logo"));
            payTypeView = itemView.findViewById(MResource.getIdByName(itemView.getContext(),"id","vellalor_pay_type"));
            payStatusView = itemView.findViewById(MResource.getIdByName(itemView.getContext(),"id","vellalor_pay_status"));
            moneyView = itemView.findViewById(MResource.getIdByName(itemView.getContext(),"id","vellalor_money"));
            timeView = itemView.findViewById(MResource.getIdByName(itemView.getContext(),"id","vellalor_time"));
            cancelPayView = itemView.findViewById(MResource.getIdByName(itemView.getContext(),"id","vellalor_cancel_pay"));
        }
    }

    /**
     * This interface is package-private, so implementers must live in com.vellalor.sdk.ui.water. Both
     * methods are called from click handlers.
     */
    interface Callback{
        /**
         * Receives the OrderItem of the row that was tapped.
         */
        void callback(OrderItem item);
        /**
         * Receives only the id string of the order whose cancel view was tapped.
         */
        void cancelOrder(String orderId);
    }
}
