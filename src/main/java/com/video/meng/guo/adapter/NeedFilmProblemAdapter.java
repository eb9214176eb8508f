/*
 * Shows a list of CommonBean titles as rows, drawing the row at currentPosition with red text on a
 * red outline and every other row with white text on a purple outline. Callers replace the data
 * through setAllDataList and move the highlight through setCurrentPosition, and both redraw the
 * whole list. A tap on a row hands that row's bean and position to the registered listener, if one
 * is set.
 */
package com.video.meng.guo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.video.meng.guo.Icontract.OnItemClickListener;
import com.video.meng.guo.R;
import com.video.meng.guo.bean.CommonBean;

import java.util.ArrayList;

public class NeedFilmProblemAdapter extends RecyclerView.Adapter<NeedFilmProblemAdapter.TypeViewHolder> {


    private ArrayList<CommonBean> titleList;
    private Context mContext;
    /**
     * Index of the highlighted row. It starts at 0, so the first row is highlighted before any
     * call to setCurrentPosition. No range check is made, so a value outside the list highlights
     * no row.
     */
    private int currentPosition = 0;
    private OnItemClickListener<CommonBean> onItemClickListener;

    public NeedFilmProblemAdapter(Context context) {
        mContext = context;
    }


    public NeedFilmProblemAdapter(Context context, ArrayList<CommonBean> titlteList) {
        mContext = context;
        this.titleList = titlteList;
    }

    @Override
    public int getItemCount() {
        // A null list, as left by the one-argument constructor, counts as empty.
        return titleList == null ? 0 : titleList.size();
    }

    //传递数据
    public void setAllDataList(ArrayList<CommonBean> titleData) {
        // If a list is already held and a different one is passed, its contents are copied into
        // the held list so that list object stays the same. Otherwise, including the first call,
        // the passed list itself is kept. Passing the held list again skips the clear, which would
        // otherwise empty it before copying from it.
        if (titleList != null && titleList != titleData) {
            titleList.clear();
            titleList.addAll(titleData);
        } else {
            titleList = titleData;
        }
        notifyDataSetChanged();
    }


    @NonNull
    @Override
    public TypeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_need_film_problem, null);

        return new TypeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TypeViewHolder holder, int position) {
        final CommonBean title = titleList.get(position);
        holder.tvProblem.setText(title.getTitle());

        if (currentPosition == position) {
            holder.tvProblem.setTextColor(mContext.getResources().getColor(R.color.color_text_red3));
            holder.tvProblem.setBackgroundResource(R.drawable.shape_half_circle_stroke_red);
        } else {
            holder.tvProblem.setTextColor(mContext.getResources().getColor(R.color.color_white));
            holder.tvProblem.setBackgroundResource(R.drawable.shape_half_circle_stroke_purple);
        }

        // The listener is read when the click happens, so one registered after binding still
        // receives clicks.
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(title, position);
            }
        });
    }

    public void setCurrentPosition(int position) {
        currentPosition = position;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener<CommonBean> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    static class TypeViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_problem)
        TextView tvProblem;

        private TypeViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
