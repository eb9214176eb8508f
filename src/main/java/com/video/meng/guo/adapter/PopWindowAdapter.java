/*
 * Shows StringUrlBean entries in a popup list, each with a name and an icon loaded from the
 * entry's image URL, falling back to a default drawable. The entry at index currnt gets white text
 * and an animated GIF icon in place of its own icon. Other entries use the plain item text colour.
 * A tap passes the entry and its position to the registered listener, if one is set.
 */
package com.video.meng.guo.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.video.meng.guo.Icontract.OnItemClickListener;
import com.video.meng.guo.R;
import com.video.meng.guo.bean.StringUrlBean;

import java.util.ArrayList;

public class PopWindowAdapter extends RecyclerView.Adapter<PopWindowAdapter.DialogViewHolder> {

    private Context mContext;
    /**
     * Index of the marked entry, 0 by default. setCurrnt only stores the value and does not
     * redraw, so the list has to be refreshed before the change appears.
     */
    private int currnt = 0;
    private OnItemClickListener<StringUrlBean> onItemClickListener;


    private ArrayList<StringUrlBean> list;

    public PopWindowAdapter(Context mContext, ArrayList<StringUrlBean> list) {
        this.mContext = mContext;
        this.list = list;
    }


    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public void setCurrnt(int currnt) {
        this.currnt = currnt;
    }

    @NonNull
    @Override
    public DialogViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false takes the row's layout parameters
        // from the parent, while RecyclerView attaches the row itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_list_dialog_popwindow, parent, false);
        return new DialogViewHolder(view);
    }

    public void setOnItemClickListener(OnItemClickListener<StringUrlBean> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void onBindViewHolder(@NonNull DialogViewHolder holder, int position) {
        final StringUrlBean bean = list.get(position);
        // With an empty URL no load is started; the view is cleared and shows the default icon.
        if (!TextUtils.isEmpty(bean.getImgUrl())) {
            Glide.with(mContext).load(bean.getImgUrl())
                    .placeholder(R.drawable.icon_popwindow_mguo)
                    .error(R.drawable.icon_popwindow_mguo)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(holder.imvIcon);
        } else {
            // Clearing cancels any load still pending on a recycled view, which could otherwise
            // finish later and replace the default icon.
            Glide.with(mContext).clear(holder.imvIcon);
            holder.imvIcon.setImageResource(R.drawable.icon_popwindow_mguo);
        }

        if (currnt != position) {
            holder.tvName.setTextColor(mContext.getResources().getColor(R.color.popwindow_text_item));
        } else {
            // For the marked row a second load is started on the same view. Glide replaces the
            // earlier request on that target, so the GIF is what ends up shown.
            Glide.with(mContext).asGif()
                    .load(R.drawable.icon_popwindow_aiqiyi)
                    .placeholder(R.drawable.icon_popwindow_mguo)
                    .error(R.drawable.icon_popwindow_mguo)
                    .into(holder.imvIcon);
            holder.tvName.setTextColor(mContext.getResources().getColor(R.color.white));
        }
        holder.tvName.setText(bean.getTitle());
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(bean, position);
            }
        });
    }

    class DialogViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.imv_icon)
        ImageView imvIcon;

        private DialogViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }
}
