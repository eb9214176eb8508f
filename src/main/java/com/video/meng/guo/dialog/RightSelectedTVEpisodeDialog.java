/*
 * A side dialog that lists episode names in a five-column grid and reports the tapped name and its
 * index through OnItemSelectedClickListener. The data and the selected index may be set before the
 * dialog is laid out, in which case they are stored and used when the adapter is first built. If
 * they are set afterwards, they are pushed into the existing adapter.
 */
package com.video.meng.guo.dialog;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.flyco.dialog.widget.base.RightBaseDialog;
import com.video.meng.guo.R;
import com.video.meng.guo.adapter.WindowTVEpisodesAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 选集弹窗
 */
public class RightSelectedTVEpisodeDialog extends RightBaseDialog<RightSelectedTVEpisodeDialog> {

    private RecyclerView mRecyclerView;
    /**
     * The list handed to the adapter; setDataList refills it in place instead of replacing it.
     */
    private ArrayList<String> mData = new ArrayList<>();
    private WindowTVEpisodesAdapter bottomDialogAdapter;
    private int currentPosition = 0; //当前选中位置

    private OnItemSelectedClickListener onItemSelectedClickListener;

    public RightSelectedTVEpisodeDialog(Context context) {
        super(context);
    }

    public RightSelectedTVEpisodeDialog(Context context, List<String> dataList) {
        super(context);
        mData.clear();
        // The entries are copied, so later changes to the caller's list do not reach the dialog.
        mData.addAll(dataList);
    }

    @Override
    public View onCreateView() {
        //1、使用自定义布局
        View inflate = View.inflate(mContext, R.layout.dialog_right_selected_tv_episode, null);
        mRecyclerView = inflate.findViewById(R.id.recycler_view);

        return inflate;
    }

    @Override
    public void setUiBeforShow() {
        //高度为屏高
        widthScale(0f);
        heightScale(1.0f);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        //2、设置RecyclerView
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 5);
        mRecyclerView.setLayoutManager(layoutManager);

        // The adapter and its click wiring are created only once; later showings reuse them, while
        // the grid layout manager is rebuilt each time.
        if (bottomDialogAdapter == null) {
            bottomDialogAdapter = new WindowTVEpisodesAdapter(mContext, mData);
            // The stored index is passed with false here, while setCurrentPosition passes true
            // once the adapter exists and then refreshes the whole list.
            bottomDialogAdapter.setCurrentPosition(currentPosition, false);
            mRecyclerView.setAdapter(bottomDialogAdapter);
            bottomDialogAdapter.setOnItemClickListener((episode, position) -> {
                // Clicks are dropped while no listener is set, and the dialog is not closed here.
                if (onItemSelectedClickListener != null) {
                    onItemSelectedClickListener.onItemSelected(episode, position);
                }
            });
        }
    }

    public void setDataList(ArrayList<String> allData) {
        if (mData != null) {
            mData.clear();
            mData.addAll(allData);
        } else {
            this.mData = allData;
        }
        if (bottomDialogAdapter != null) {
            bottomDialogAdapter.setAllDataList(mData);
        }
    }


    /**
     * 设置当前选中位置
     *
     * @param currentPosition 位置
     */
    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
        if (bottomDialogAdapter != null) {
            bottomDialogAdapter.setCurrentPosition(currentPosition, true);
            bottomDialogAdapter.notifyDataSetChanged();
        }
    }

    public interface OnItemSelectedClickListener {
        void onItemSelected(String episode, int position);
    }

    public void setOnItemSelectedClickListener(OnItemSelectedClickListener onItemSelectedClickListener) {
        this.onItemSelectedClickListener = onItemSelectedClickListener;
    }

}
