/*
 * Shows a list of PayDetailsItem records in a RecyclerView, one row per item. onCreateViewHolder
 * inflates a row layout found by name through MResource, the ViewHolder looks up its child views
 * once by id name, and onBindViewHolder copies the item's strings into them, colors the amount and
 * loads the logo with Glide. The list is stored as passed, not copied, so the rows show whatever
 * the caller puts in it.
 */
package com.vellalor.sdk.ui.pay;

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
import com.vellalor.sdk.bean.pay.PayDetailsItem;
import com.vellalor.sdk.util.MResource;

import java.util.List;

public class PayDetailsAdapter extends RecyclerView.Adapter<PayDetailsAdapter.ViewHolder> {

    /**
     * The caller's list, read on every count and bind; the caller must notify the adapter after
     * changing it.
     */
    private final List<PayDetailsItem> list;

    public PayDetailsAdapter(List<PayDetailsItem> list) {
        this.list = list;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        PayDetailsItem item = list.get(position);

        holder.gameNameView.setText(item.gameName);
        holder.timeView.setText(item.createTime);
        // The amount is shown as raw text with no unit added, and the same string is searched for
        // "-" just below, so it must not be null.
        holder.moneyView.setText(item.amount);
        holder.orderCodeView.setText(item.orderId);
        holder.typeView.setText(item.typeStr);
        // negative amounts are shown in grey, positive ones highlighted
        if(item.amount.contains("-")){
            // The test is a substring search, so a "-" anywhere in the text picks this color. Both
            // branches set a color because holders are reused and would otherwise keep the
            // previous row's color.
            holder.moneyView.setTextColor(Color.parseColor("#333333"));
        }else{
            holder.moneyView.setTextColor(Color.parseColor("#FFAC6D"));
        }

        // The placeholder and the error image are the same drawable, resolved by name on each
        // bind.
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(MResource.getIdByName(holder.logoView.getContext(), "drawable", "vellalor_ic_defaule_head"))
                .error(MResource.getIdByName(holder.logoView.getContext(), "drawable", "vellalor_ic_defaule_head"));
                // Loading into the holder's ImageView replaces any earlier Glide request on that
                // view, so a reused row does not show the previous item's logo.
                Glide.with(holder.logoView.getContext())
                .asBitmap()
                .load(item.logo)
                .apply(RequestOptions.circleCropTransform())
                .apply(requestOptions)
                .into(holder.logoView);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // With a null root, the row layout's own layout_* attributes are not applied, and
        // RecyclerView gives the row default layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(MResource.getIdByName(parent.getContext(),"layout","vellalor_layout_item_pay_details"),null);
        return new ViewHolder(view);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder{

        TextView gameNameView;
        ImageView logoView;
        TextView moneyView;
        TextView timeView;
        TextView orderCodeView;
        TextView typeView;

        /**
         * Each lookup resolves an id by name and calls findViewById once per holder, not on every
         * bind. A name missing from the row layout leaves that field null.
         */
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            gameNameView = itemView.findViewById(MResource.getIdByName(itemView.getContext(),"id","vellalor_game_name"));
            logoView = itemView.findViewById(MResource.getIdByName(itemView.getContext(),"id","vellalor_logo"));
            moneyView = itemView.findViewById(MResource.getIdByName(itemView.getContext(),"id","vellalor_money"));
            timeView = itemView.findViewById(MResource.getIdByName(itemView.getContext(),"id","vellalor_time"));
            orderCodeView = itemView.findViewById(MResource.getIdByName(itemView.getContext(),"id","vellalor_order_code"));
            typeView = itemView.findViewById(MResource.getIdByName(itemView.getContext(),"id","vellalor_type"));
        }
    }
}
