/*
 * Shows each common question as a row whose answer stays hidden until the row is tapped.
 * setBindData fills in the title and answer, resets the row to collapsed, and installs a click
 * listener that toggles the answer's visibility and the arrow icon together.
 */
package com.video.meng.guo.question;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.video.meng.guo.R;
import com.video.meng.guo.base.BaseRVAdapter;
import com.video.meng.guo.bean.UsualQuestionBean;

public class UsualQuestionAdapter extends BaseRVAdapter<UsualQuestionBean.QuestionBean, UsualQuestionAdapter.QuestionViewHolder> {

    public UsualQuestionAdapter(Context context) {
        super(context, true,false);
    }

    @Override
    public void setBindData(@NonNull QuestionViewHolder holder, UsualQuestionBean.QuestionBean item, int position) {
        String content = item.getContent();

        // Only the literal <p> and </p> tags are removed; any other markup stays in the text that
        // is shown.
        content = content.replace("<p>", "");
        content = content.replace("</p>", "");

        holder.tvSmallTitle.setText(item.getTitle());
        holder.tvContent.setText(content);
        // Every bind starts collapsed, so a recycled holder never shows the previous item's open
        // state. The open state lives only in the view and is lost when the row is bound again.
        holder.tvContent.setVisibility(View.GONE);
        holder.imvDirection.setImageResource(R.mipmap.icon_down_gray);
        // Each bind replaces the earlier listener. It reads the current visibility rather than a
        // stored flag, so the arrow always matches whether the answer is shown.
        holder.itemView.setOnClickListener(v->{
            if(holder.tvContent.getVisibility()==View.GONE){
                holder.tvContent.setVisibility(View.VISIBLE);
                holder.imvDirection.setImageResource(R.mipmap.icon_up_gray);
            }else{
                holder.tvContent.setVisibility(View.GONE);
                holder.imvDirection.setImageResource(R.mipmap.icon_down_gray);
            }
        });
    }

    @Override
    public int getItemLayoutRes() {
        return R.layout.item_usual_question;
    }

    @Override
    public QuestionViewHolder getViewHolder(View view) {
        return new QuestionViewHolder(view);
    }

    static class QuestionViewHolder extends BaseRVAdapter.BaseViewHolder {

        @BindView(R.id.tv_small_title)
        TextView tvSmallTitle;
        @BindView(R.id.imv_direction)
        ImageView imvDirection;
        @BindView(R.id.tv_content)
        TextView tvContent;

        private QuestionViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
