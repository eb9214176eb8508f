// Stand-in for BaseRecyclerViewAdapterHelper 2.x BaseQuickAdapter: one row layout bound by convert, child clicks, a load-more footer.
package com.chad.library.adapter.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.loadmore.LoadMoreView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {
    private static final int FOOTER = 0x222;
    private final int layoutResId;
    private List<T> data;
    /**
     * This stays null until setLoadMoreView is called, so no footer shows before that;
     * BaseQuickAdapter starts with its own default load-more view.
     */
    private LoadMoreView loadMoreView;
    private RequestLoadMoreListener loadMoreListener;
    private RecyclerView recyclerView;
    private boolean loadMoreEnable, loadEndGone;
    private int loadStatus = LoadMoreView.STATUS_DEFAULT;
    private OnItemChildClickListener childClickListener;

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    public BaseQuickAdapter(int layoutResId) {
        this(layoutResId, null);
    }

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.layoutResId = layoutResId;
        this.data = data == null ? new ArrayList<>() : data;
    }

    protected abstract void convert(K helper, T item);

    public List<T> getData() {
        return data;
    }

    public void setNewData(List<T> data) {
        this.data = data == null ? new ArrayList<>() : data;
        if (loadMoreListener != null) {
            loadMoreEnable = true;
            loadStatus = LoadMoreView.STATUS_DEFAULT;
        }
        notifyDataSetChanged();
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        childClickListener = listener;
    }

    OnItemChildClickListener getOnItemChildClickListener() {
        return childClickListener;
    }

    public void setLoadMoreView(LoadMoreView loadMoreView) {
        this.loadMoreView = loadMoreView;
    }

    public void setOnLoadMoreListener(RequestLoadMoreListener listener, RecyclerView recyclerView) {
        loadMoreListener = listener;
        this.recyclerView = recyclerView;
        loadMoreEnable = true;
        loadStatus = LoadMoreView.STATUS_DEFAULT;
    }

    public void setEnableLoadMore(boolean enable) {
        loadMoreEnable = enable;
        notifyDataSetChanged();
    }

    public void loadMoreComplete() {
        setStatus(LoadMoreView.STATUS_DEFAULT);
    }

    public void loadMoreEnd() {
        loadMoreEnd(false);
    }

    public void loadMoreEnd(boolean gone) {
        loadEndGone = gone;
        setStatus(LoadMoreView.STATUS_END);
    }

    public void loadMoreFail() {
        setStatus(LoadMoreView.STATUS_FAIL);
    }

    private void setStatus(int status) {
        loadStatus = status;
        notifyDataSetChanged();
    }

    private boolean hasFooter() {
        return loadMoreListener != null && loadMoreView != null && loadMoreEnable && !data.isEmpty()
                && !(loadStatus == LoadMoreView.STATUS_END && loadEndGone);
    }

    @Override
    public int getItemCount() {
        return data.size() + (hasFooter() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        return position == data.size() ? FOOTER : 0;
    }

    @SuppressWarnings("unchecked")
    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = viewType == FOOTER ? loadMoreView.getLayoutId() : layoutResId;
        // A plain BaseViewHolder is always built and cast to K, whereas BaseQuickAdapter creates
        // an instance of the subclass K by reflection.
        BaseViewHolder holder = new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
        holder.adapter = this;
        if (viewType == FOOTER) {
            View fail = loadMoreView.failView(holder.itemView);
            if (fail != null) fail.setOnClickListener(v -> setStatus(LoadMoreView.STATUS_DEFAULT));
        }
        return (K) holder;
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        if (holder.getItemViewType() != FOOTER) {
            convert(holder, data.get(position));
            return;
        }
        // A footer shown while idle starts the next load.
        if (loadStatus == LoadMoreView.STATUS_DEFAULT) {
            loadStatus = LoadMoreView.STATUS_LOADING;
            final RequestLoadMoreListener listener = loadMoreListener;
            (recyclerView != null ? recyclerView : holder.itemView).post(listener::onLoadMoreRequested);
        }
        loadMoreView.show(holder.itemView, loadStatus);
    }
}
