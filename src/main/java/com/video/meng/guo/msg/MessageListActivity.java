/*
 * Shows a paged message list with pull-to-refresh and scroll-triggered loading of further pages,
 * backed by MessagePresenter. initData sets the refresh flag and page number, asks the presenter
 * for a page and keeps the returned Call. The presenter answers through getDataSuccessCallBack or
 * getDataFailCallBack, which replace or append adapter data and end the refresh header. The fields
 * isRefresh, page and hasMore are shared by the request side and these callbacks, so each reply is
 * read with the flag of the most recent request. Every Call kept in callSet is cancelled in
 * onDestroy.
 */
package com.video.meng.guo.msg;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.video.meng.guo.R;
import com.video.meng.guo.base.BaseActivity;
import com.video.meng.guo.base.BasePresenter;
import com.video.meng.guo.bean.MessageListBean;
import com.video.meng.guo.manager.UserInfoManager;
import com.video.meng.guo.utils.ToastUtil;
import com.video.meng.guo.utils.ViewUtil;
import com.video.meng.guo.widget.EndlessRecyclerOnScrollListener;
import com.video.meng.library.ptr.PtrFrameLayout;
import com.video.meng.library.ptr.PtrHandler;
import com.video.meng.library.ptr.header.MaterialHeader;

import java.util.HashSet;
import java.util.Set;

import okhttp3.Call;

public class MessageListActivity extends BaseActivity implements IMessageContact.View {

	@BindView(R.id.imv_back)
	ImageView imvBack;
	@BindView(com.video.enlienli.R.id.tv_title)
	TextView tvTitle;
	@BindView(R.id.msg_recycler_view)
	RecyclerView msgRecyclerView;
	@BindView(R.id.ptr_layout)
	PtrFrameLayout ptrLayout;

	private MessageAdapter messageAdapter;
	/**
	 * Holds every request Call started here, both list pages and read marks, so onDestroy can
	 * cancel them; it is created in initView, so no request may start before that.
	 */
	private Set<Call> callSet;

	/**
	 * Tells the success callback whether the pending reply replaces the list (true) or is appended
	 * to it (false).
	 */
	private boolean isRefresh = true;
	/**
	 * Cleared once a page comes back empty; while false, reaching the list end only shows the
	 * last-page toast instead of requesting. A non-empty reply sets it back to true.
	 */
	private boolean hasMore = true;
	/**
	 * 1-based page of the latest request: after a refresh page is 1, two load-mores send 2 then 3,
	 * and a failed load-more of page 3 steps back to 2.
	 */
	private int page = 1;
	private int pageSize = 20;

	@Override
	public int getView() {
		return R.layout.activity_message_list;
	}

	@Override
	public void initView() {
		tvTitle.setText("消息中心");

		// Must exist before the initData call below, which adds the first Call to it.
		callSet = new HashSet<>();

		MaterialHeader materialHeader = new MaterialHeader(this);
		// The same header object is both the shown view and a UI handler, so it animates with the
		// pull state.
		ptrLayout.setHeaderView(materialHeader);
		ptrLayout.addPtrUIHandler(materialHeader);

		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
		linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		msgRecyclerView.setLayoutManager(linearLayoutManager);
		messageAdapter = new MessageAdapter(this);
		msgRecyclerView.setAdapter(messageAdapter);

		// The first load runs as a refresh, so page starts at 1 and the reply replaces the adapter
		// contents.
		initData(true);
	}

	/**
	 * Sets isRefresh before the request so the success callback knows whether to replace or
	 * append. Paging advances before the reply; a failed load-more steps page back again.
	 */
	private void initData(boolean refresh) {
		isRefresh = refresh;
		if (isRefresh) {
			page = 1;
		}else {
			++page;
		}
		if (iPresenter instanceof MessagePresenter) {
			String token = UserInfoManager.getInstance(this).getToken();
			Call call = ((MessagePresenter) iPresenter).getMessageList(this, token, page, pageSize);
			callSet.add(call);
		}
	}

	@Override
	protected BasePresenter createPresenter() {
		// getInstance builds a new presenter on each call.
		return MessagePresenter.getInstance();
	}

	@Override
	public void initListener() {
		ptrLayout.setPtrHandler(new PtrHandler() {
			@Override
			public boolean checkCanDoRefresh(PtrFrameLayout ptrFrameLayout, View view, View view1) {
				// With items, pull-to-refresh depends on the scroll position; on an empty list it
				// is always allowed.
				if (messageAdapter.getDataList() != null && messageAdapter.getDataList().size() > 0) {
					return ViewUtil.booleanRefresh(msgRecyclerView);
				}
				return true;
			}

			@Override
			public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
				initData(true);
			}
		});

		msgRecyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
			@Override
			public void onLoadMore() {
				if (hasMore) {
					initData(false);
				}else {
					setLoadMoreIsLastPage();
				}
			}
		});

		// Marks the tapped message as read on the server; its Call joins callSet so it is
		// cancelled with the activity.
		messageAdapter.setOnItemReadListener((bean, position) -> {
			if (iPresenter instanceof MessagePresenter) {
				String token = UserInfoManager.getInstance(this).getToken();
				Call call = ((MessagePresenter) iPresenter).messageRead(this, token, bean.getId());
				callSet.add(call);
			}
		});
	}

	private void setLoadMoreIsLastPage() {
		hasMore = false;
		ToastUtil.showMsgToast("没有数据了");
	}

	private void stopLoadData() {
		// The view binding's unbind sets ptrLayout to null, so a late callback then skips the
		// header reset.
		if (ptrLayout != null) {
			ptrLayout.refreshComplete();
		}
	}

	@Override
	public void getDataFailCallBack(String response) {
		stopLoadData();
		// Undoes the increment initData made for a failed load-more, so the next scroll asks for
		// the same page again; a failed refresh leaves page at 1.
		if (!isRefresh && page > 1) {
			--page;
		}
		ToastUtil.showMsgToast("获取数据失败，请重试");
	}

	@Override
	public void getDataSuccessCallBack(String response) {
		stopLoadData();
		MessageListBean bean = new Gson().fromJson(response, MessageListBean.class);
		// A null parse result only shows the failure toast; unlike getDataFailCallBack it does not
		// step page back.
		if (bean != null) {
			if (bean.getList() != null && bean.getList().size() > 0) {
				hasMore = true;
				if (isRefresh) {
					messageAdapter.setAllDataList(bean.getList());
				}else {
					messageAdapter.addAllDataList(bean.getList());
				}
			}else {
				// An empty refresh clears the list, while an empty load-more keeps the existing
				// items; both stop further load-more until a non-empty reply.
				if (isRefresh && bean.getList() != null) {
					messageAdapter.setAllDataList(bean.getList());
				}
				setLoadMoreIsLastPage();
			}
		}else {
			ToastUtil.showMsgToast("获取数据失败，请重试");
		}
	}

	@OnClick(R.id.imv_back)
	public void onViewClicked() {
		finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (callSet != null) {
			for (Call call : callSet) {
				if (call != null) {
					call.cancel();
				}
			}
			callSet.clear();
		}
	}
}
