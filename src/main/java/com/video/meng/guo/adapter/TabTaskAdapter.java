/*
 * Renders task rows for a RecyclerView by extending BaseRVAdapter. It supplies the row layout, a
 * holder factory and setBindData, which fills one row from a task bean. Each row shows an icon, a
 * title, an optional note, the points and a done/total count. Its action button is styled and
 * enabled according to whether the task is finished. Taps on an enabled button go to an optional
 * OnClickCompleteListener with the task and its position.
 */
package com.video.meng.guo.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.video.meng.guo.R;
import com.video.meng.guo.base.BaseRVAdapter;
import com.video.meng.guo.bean.TaskListBean;
import com.video.meng.guo.utils.StringUtils;

public class TabTaskAdapter extends BaseRVAdapter<TaskListBean.TaskBean, TabTaskAdapter.TaskViewHolder> {
    private OnClickCompleteListener onClickCompleteListener;

    public TabTaskAdapter(Context context) {
        super(context, false, false);
    }

    @Override
    public int getItemLayoutRes() {
        return R.layout.item_tab_task;
    }

    @Override
    public TaskViewHolder getViewHolder(View view) {
        return new TaskViewHolder(view);
    }

    @Override
    public void setBindData(@NonNull TaskViewHolder holder, TaskListBean.TaskBean bean, int position) {
        // Fits the icon inside the view with no crossfade. The same placeholder shows while
        // loading and when the load fails.
        Glide.with(mContext)
                .load(bean.getIcon())
                .placeholder(R.mipmap.icon_total_integral)
                .error(R.mipmap.icon_total_integral)
                .fitCenter()
                .dontAnimate()
                .into(holder.imvShareLeft1);

        holder.tvShareTopMsg1.setText(bean.getTitle());
        // Both branches set visibility because holders are reused. A row that hid its note must
        // show it again when bound to a task that has one.
        if ((StringUtils.isNullOrBlank(bean.getNote()))) {
            holder.tvShareTopMsg2.setVisibility(View.GONE);
        } else {
            holder.tvShareTopMsg2.setVisibility(View.VISIBLE);
            holder.tvShareTopMsg2.setText(bean.getNote());
        }

        // Both counts are inserted with %s, so they print in their string form whatever numeric
        // type the getters return.
        holder.tvshareIntegral.setText(String.format("+%s积分", bean.getPoints()));
        holder.tvShareNum.setText(String.format("已完成%s/%s", bean.getDone(), bean.getTotal()));
        // Only an exact match of done and total marks the task finished. For example, 3/3 shows
        // the grey, disabled state, while 2/3 or 4/3 shows the purple, enabled state. Text,
        // colour, background and enabled are set in both branches, so a reused row keeps none of
        // its earlier state.
        if (bean.getDone() == bean.getTotal()) {
            holder.tvCompleteShare.setText("已完成");
            holder.tvCompleteShare.setTextColor(mContext.getResources().getColor(R.color.color_text_gray21));
            holder.tvCompleteShare.setBackgroundResource(R.drawable.shape_bg_corners_and_stroke9);
            holder.tvCompleteShare.setEnabled(false);
        } else {
            holder.tvCompleteShare.setText("去完成");
            holder.tvCompleteShare.setTextColor(mContext.getResources().getColor(R.color.color_text_purple9));
            holder.tvCompleteShare.setBackgroundResource(R.drawable.shape_bg_corners_and_stroke8);
            holder.tvCompleteShare.setEnabled(true);
        }

        // The listener is attached in both states, but a disabled view does not dispatch clicks,
        // so it fires only for unfinished tasks.
        holder.tvCompleteShare.setOnClickListener(v -> {
            if (onClickCompleteListener != null) {
                onClickCompleteListener.clickComplete(bean, position);
            }
        });
    }

    static class TaskViewHolder extends BaseRVAdapter.BaseViewHolder {
        @BindView(R.id.imv_share_left1)
        ImageView imvShareLeft1;
        @BindView(R.id.tv_complete_share)
        TextView tvCompleteShare;
        @BindView(R.id.tv_share_top_msg1)
        TextView tvShareTopMsg1;
        @BindView(R.id.tv_share_top_msg2)
        TextView tvShareTopMsg2;
        @BindView(R.id.tv_share_integral)
        TextView tvshareIntegral;
        @BindView(R.id.tv_share_num)
        TextView tvShareNum;

        private TaskViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Receives the task and the position it was bound at when its action button is tapped.
     */
    public interface OnClickCompleteListener {
        void clickComplete(TaskListBean.TaskBean bean, int position);
    }

    public void setOnClickCompleteListener(OnClickCompleteListener listener) {
        onClickCompleteListener = listener;
    }
}
