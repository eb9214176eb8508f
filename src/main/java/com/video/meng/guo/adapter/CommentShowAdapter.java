package com.video.meng.guo.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.video.meng.guo.R;
import com.video.meng.guo.bean.CommentBean;
import com.video.meng.guo.dialog.CommentDetailDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * The player's comment list: the comment rows of CommentDetailDialog, with the reply button shown
 * and reported to the listener as well.
 */
public class CommentShowAdapter extends CommentDetailDialog.CommentAdapter {
    private final List<CommentBean.ListBean> list = new ArrayList<>();
    private OnClickListener listener;

    public CommentShowAdapter(Context mContext) {
        super(mContext);
    }

    public interface OnClickListener extends CommentDetailDialog.OnClickListener {
    }

    @Override
    public void setPathList(List<CommentBean.ListBean> pathList) {
        list.clear();
        list.addAll(pathList);
        super.setPathList(pathList);
    }

    public void setOnClickListener(OnClickListener clickListener) {
        this.listener = clickListener;
        // The row keeps "not yet liked" as iv_zan's enabled state; the player reads it from the clicked ll_zan.
        super.setOnClickListener((v, bean) -> {
            v.setEnabled(v.findViewById(R.id.iv_zan).isEnabled());
            clickListener.onClick(v, bean);
            v.setEnabled(true);
        });
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        CommentBean.ListBean bean = list.get(position);
        View answer = holder.itemView.findViewById(R.id.ll_answer);
        answer.setVisibility(View.VISIBLE);
        List<CommentBean.ListBean> sub = bean.getSub();
        ((TextView) holder.itemView.findViewById(R.id.tv_answer_num)).setText(sub == null || sub.isEmpty() ? "回复" : "" + sub.size());
        answer.setOnClickListener(v -> listener.onClick(v, bean));
    }
}
