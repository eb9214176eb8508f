/*
 * Lists JhmBean entries as rows showing a card password, points, add time, a used or unused label
 * and a price, each with a copy button. setPathList copies the given entries into the adapter's
 * own list and redraws. A tap on a row's copy button hands that row's bean to the callback
 * registered through setItemClick.
 */
package com.video.meng.guo.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.video.meng.guo.R;
import com.video.meng.guo.bean.JhmListBean;

import java.util.ArrayList;
import java.util.List;

public class JhmAdapter extends RecyclerView.Adapter<JhmAdapter.ImageHolder> {
    private Context mContext;
    /**
     * Created empty and never reassigned, so the null check in getItemCount never triggers for it.
     */
    private List<JhmListBean.JhmBean> list = new ArrayList<>();
    private LayoutInflater mLayoutInflater;

    public JhmAdapter(Context context) {
        this.mContext = context;
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    public void setPathList(List<JhmListBean.JhmBean> data) {
        // Copying keeps the rows unaffected by later changes to the caller's list.
        this.list.clear();
        this.list.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    @NonNull
    @Override
    public ImageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View mView = mLayoutInflater.inflate(R.layout.item_jhm, parent, false);
        return new ImageHolder(mView);
    }

    @Override
    public void onBindViewHolder(@NonNull ImageHolder holder, int position) {
        JhmListBean.JhmBean item = list.get(position);
        holder.tv_card_pwd.setText(item.getCard_pwd());
        holder.tv_points.setText(item.getPoints());
        holder.tv_add_time.setText(item.getAdd_time());
        // Only an is_use of 1 counts as used and is drawn in grey; any other value, such as 0, is
        // labelled unused in white. Both branches set the color because holders are reused.
        if (item.getIs_use() == 1) {
            holder.tv_is_use.setText("已使用");
            holder.tv_is_use.setTextColor(Color.parseColor("#8C8C8C"));
        } else {
            holder.tv_is_use.setText("未使用");
            holder.tv_is_use.setTextColor(Color.parseColor("#FFFFFF"));
        }
        // The money value follows a full-width yen sign with no number formatting.
        holder.tv_money.setText("￥" + item.getMoney());
        // Set on every bind so the closure holds the bean of the row now shown. The click field is
        // read at tap time, so a callback set later still works.
        holder.tv_copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (click != null) click.onChildClick(item);
            }
        });
    }


    OnItemClick click;

    public JhmAdapter setItemClick(OnItemClick click) {
        this.click = click;
        return this;
    }

    public interface OnItemClick {
        void onChildClick(JhmListBean.JhmBean item);
    }

    class ImageHolder extends RecyclerView.ViewHolder {
        private TextView tv_card_pwd, tv_copy, tv_points, tv_add_time, tv_is_use, tv_money;

        public ImageHolder(@NonNull View view) {
            super(view);
            tv_card_pwd = view.findViewById(R.id.tv_card_pwd);
            tv_copy = view.findViewById(R.id.tv_copy);
            tv_points = view.findViewById(R.id.tv_points);
            tv_add_time = view.findViewById(R.id.tv_add_time);
            tv_is_use = view.findViewById(R.id.tv_is_use);
            tv_money = view.findViewById(R.id.tv_money);
        }
    }

}
