/*
 * Lists GradeUser entries from a GradeUserRsp page as rows showing user id, user name and
 * registration time. setCardList copies the given entries into a list the adapter owns and
 * redraws. getCardList hands back that same live list. A click callback can be stored through
 * setItemClick, which returns the adapter so calls can be chained.
 */
package com.video.meng.guo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.video.meng.guo.R;
import com.video.meng.guo.bean.GradeUserRsp;

import java.util.ArrayList;
import java.util.List;

public class GradeUserAdapter extends RecyclerView.Adapter<GradeUserAdapter.ImageHolder> {
    private Context mContext;
    /**
     * Created empty and never reassigned, so it is never null and callers of getCardList always
     * see the same object.
     */
    private List<GradeUserRsp.GradeUserPage.GradeUser> list = new ArrayList<>();
    private LayoutInflater mLayoutInflater;

    public GradeUserAdapter(Context context) {
        this.mContext = context;
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    public List<GradeUserRsp.GradeUserPage.GradeUser> getCardList() {
        // Returns the internal list itself; changes made through it skip notifyDataSetChanged, so
        // the view only catches up on the next refresh.
        return list;
    }

    public void setCardList(List<GradeUserRsp.GradeUserPage.GradeUser> data) {
        // Copying rather than keeping the argument means later changes to the caller's list do not
        // alter the rows; a null argument throws from addAll.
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
        View mView = mLayoutInflater.inflate(R.layout.item_fensi, parent, false);
        return new ImageHolder(mView);
    }

    @Override
    public void onBindViewHolder(@NonNull ImageHolder holder, int position) {
        GradeUserRsp.GradeUserPage.GradeUser model = list.get(position);

        // Each line is a fixed label with a full-width colon followed by the raw bean value; the
        // registration time is not reformatted.
        holder.tvUserId.setText("UID："+model.getUser_id());
        holder.tvUserName.setText("用户："+model.getUser_name());
        holder.tvUserRegTime.setText("注册时间："+model.getUser_reg_time());

    }
    private OnItemClick itemClick;

    public OnItemClick getItemClick() {
        return itemClick;
    }

    public GradeUserAdapter setItemClick(OnItemClick itemClick) {
        this.itemClick = itemClick;
        return this;
    }

    public interface OnItemClick {
        void onItemClick(GradeUserRsp.GradeUserPage.GradeUser gradeUser);
    }


    class ImageHolder extends RecyclerView.ViewHolder {
        private TextView tvUserId;
        private TextView tvUserName;
        private TextView tvUserRegTime;

        public ImageHolder(@NonNull View itemView) {
            super(itemView);
            tvUserId = itemView.findViewById(R.id.tv_user_id);
            tvUserName = itemView.findViewById(R.id.tv_user_name);
            tvUserRegTime = itemView.findViewById(R.id.tv_user_reg_time);

        }
    }

}
