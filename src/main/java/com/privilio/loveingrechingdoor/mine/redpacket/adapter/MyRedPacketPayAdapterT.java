/*
 * Adapts a list of an order's red packets to rows of item_myred_packet_pay, letting the user
 * toggle each row's highlight by tapping it. The selection flags live in the static isClicks list,
 * shared by every instance of this adapter and by the static TextHolder. The constructor resets
 * the flags to null, and onBindViewHolder rebuilds them as all false whenever their count differs
 * from the data. Each tap flips the flag at that row's position and recolors the row to match.
 */
package com.privilio.loveingrechingdoor.mine.redpacket.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.pelsanor.asm.R;

import com.privilio.loveingrechingdoor.domain.AsmGoodsOrderDetailBean;

import java.util.ArrayList;
import java.util.List;

public class MyRedPacketPayAdapterT extends RecyclerView.Adapter<MyRedPacketPayAdapterT.TextHolder> {


    private Context mContext;
    private List<AsmGoodsOrderDetailBean.RedbagListBean> mList;
    /**
     * Static so that the static TextHolder can read it; it holds one flag per row and is shared by
     * every instance of the adapter.
     */
    private static List<Boolean> isClicks;

    public MyRedPacketPayAdapterT(Context context, List<AsmGoodsOrderDetailBean.RedbagListBean> mList) {
        this.mContext = context;
        this.mList = mList;
        isClicks = null;
    }

    @Override
    public TextHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_myred_packet_pay, parent, false);
        return new TextHolder(view);
    }

    @Override
    public void onBindViewHolder(final TextHolder holder, final int position) {

        // Rebuilds the flags when the adapter is new or the list size has changed, which also
        // clears any earlier selections.
        if (isClicks == null || isClicks.size() != mList.size()) {
         isClicks = new ArrayList<>();
        for (int i = 0; i < mList.size(); i++) {
            isClicks.add(false);
        }
        }

  // The holder fills its views from the model and keeps the bound position for its click handler.
  final AsmGoodsOrderDetailBean.RedbagListBean model = mList.get(position);
  holder.bindText(model,position);



    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public  static class TextHolder extends RecyclerView.ViewHolder {
        private TextView tv_red_price;
        private TextView tv_need_je;
        private TextView tv_type_name;
        private TextView tv_time;
        private LinearLayout ll_hongbao_bac;

        public TextHolder(View itemView) {
            super(itemView);
            tv_red_price = itemView.findViewById(R.id.tv_red_price);
            tv_need_je = itemView.findViewById(R.id.tv_need_je);
            tv_type_name = itemView.findViewById(R.id.tv_type_name);
            tv_time = itemView.findViewById(R.id.tv_time);
            ll_hongbao_bac = itemView.findViewById(R.id.ll_hongbao_bac);
        }

        /**
         * Writes the model's fields into the row and installs a click listener that captures this
         * bind's position as its index into isClicks.
         */
        public void bindText( AsmGoodsOrderDetailBean.RedbagListBean model, final int position) {
            tv_red_price.setText(MyRedPacketPayAdapterT.getNullData(model.getMoney()));
            tv_need_je.setText(MyRedPacketPayAdapterT.getNullData(model.getNeed_je()));
            tv_type_name.setText(MyRedPacketPayAdapterT.getNullData(model.getTip()));
            // The times are joined as "create-end".
            tv_time.setText(MyRedPacketPayAdapterT.getNullData(model.getCreate_time()+"-"+model.getEnd_time()));

            ll_hongbao_bac.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Flips the flag for this row, then applies the colors for the new state.
                isClicks.set(position, !isClicks.get(position));
                if (isClicks.get(position)) {
                    ll_hongbao_bac.setBackgroundResource(R.drawable.order_hb_bacrighted);
                    tv_red_price.setTextColor(Color.parseColor("#ffffff"));
                    tv_need_je.setTextColor(Color.parseColor("#ffffff"));
                    tv_type_name.setTextColor(Color.parseColor("#ffffff"));
                    // This overrides the white set three lines earlier, so a selected row shows
                    // its price in #ff3b3b with the other two labels in white.
                    tv_red_price.setTextColor(Color.parseColor("#ff3b3b"));
                  } else {
                    // A deselected row gets the plain background and gray text on all three
                    // labels.
                    ll_hongbao_bac.setBackgroundResource(R.drawable.order_hb_bacright);
                    tv_red_price.setTextColor(Color.parseColor("#898989"));
                    tv_need_je.setTextColor(Color.parseColor("#898989"));
                    tv_type_name.setTextColor(Color.parseColor("#898989"));
                    tv_red_price.setTextColor(Color.parseColor("#898989"));
                  }
            }
        });

        }

    }

    /**
     * Returns an empty string for null and the input unchanged otherwise; TextHolder also calls
     * it.
     */
    public static String getNullData(String str) {
        return str == null ? "" : str;
    }
}
