/*
 * A RecyclerView adapter for a list of post comments: each row shows the avatar, nickname, time
 * and text of a GetPostingsByIdBean.CommentsBean.ListBean entry. The adapter keeps the caller's
 * list reference, so the caller and the adapter share one list; setItems swaps that reference and
 * clearData empties it in place, and both then refresh every row. Null strings show as empty text
 * through getNullData.
 */
package com.privilio.loveingrechingdoor.domain;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.pelsanor.asm.R;

import com.privilio.loveingrechingdoor.view.Utils;

import java.util.List;

public  class TestBean extends RecyclerView.Adapter<TestBean.ViewHoader> {
    private List<GetPostingsByIdBean.CommentsBean.ListBean> data;

    public TestBean(List<GetPostingsByIdBean.CommentsBean.ListBean> data) {
        this.data = data;
    }


    /**
     * Passes attachToRoot as false, so the RecyclerView attaches the row itself while parent still
     * supplies the layout params.
     */
    @Override
    public ViewHoader onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_comment, parent, false);
        return new ViewHoader(view);
    }

    /**
     * Reads data by position directly; getItemCount keeps position below data.size().
     */
    @Override
    public void onBindViewHolder(ViewHoader holder, int position) {
        GetPostingsByIdBean.CommentsBean.ListBean entity = data.get(position);
        Utils.setRoundedImage(entity.getAvatar(), 10, 3, R.drawable.defalut_c, holder.img_head);
        holder.tv_name.setText(getNullData(entity.getNickname()));
        holder.tv_time.setText(getNullData(entity.getShow_time()));
        holder.tv_value_content.setText(getNullData(entity.getCom_content()));
    }

    /**
     * Calls notifyDataSetChanged after the swap, so every row is bound again from the new list.
     */
    public void setItems(List<GetPostingsByIdBean.CommentsBean.ListBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    /**
     * Empties the shared list itself, so the caller's list ends up empty too; data must be
     * non-null and support clear().
     */
    public void clearData() {
        data.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list shows zero rows instead of failing.
        return data == null ? 0 : data.size();
    }

    /**
     * Maps null to "" and leaves any other value as it is, for example "abc" stays "abc".
     */
    public static String getNullData(String arg) {
        return arg == null ? "" : arg;
    }

    /**
     * Looks up the row's views once when created, so binding does not repeat findViewById for
     * every row.
     */
    public class ViewHoader extends RecyclerView.ViewHolder {
        private ImageView img_head;
        private TextView tv_name;
        private TextView tv_time;
        private TextView tv_value_content;

        public ViewHoader(View itemView) {
            super(itemView);
            tv_name = (TextView) itemView.findViewById(cn.smssdk.gui.R.id.tv_name);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            tv_value_content = (TextView) itemView.findViewById(R.id.tv_value_content);
            img_head = (ImageView) itemView.findViewById(R.id.img_head);
        }
    }
}
