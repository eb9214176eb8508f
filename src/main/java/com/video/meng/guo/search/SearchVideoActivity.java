/*
 * Runs the search entry screen: a two-column grid of hot searches fetched through the shared
 * SearchVideoPresenter, and a flow of saved keyword chips read through CommonUtil. initView builds
 * the grid and the delete-history button. It then calls initData, which draws the chips and starts
 * the hot-search request, keeping its okhttp Call in callSet for cancellation in onDestroy. Typing
 * a keyword, tapping the search icon, a hot-search item or a chip all lead to
 * SearchResultActivity.newInstance; the first two also store the keyword first. onRestart redraws
 * the chips so keywords saved on another screen show when the user returns.
 */
package com.video.meng.guo.search;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.video.meng.guo.Icontract.ISearchContact;
import com.video.meng.guo.R;
import com.video.meng.guo.adapter.HotSearchAdapter;
import com.video.meng.guo.base.BaseActivity;
import com.video.meng.guo.base.BasePresenter;
import com.video.meng.guo.bean.HotSearchBean;
import com.video.meng.guo.presenter.SearchVideoPresenter;
import com.video.meng.guo.utils.CommonUtil;
import com.video.meng.guo.utils.StringUtils;
import com.video.meng.guo.utils.ToastUtil;
import com.video.meng.guo.widget.FluidLayout;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import okhttp3.Call;

/**
 * 搜索视频页面
 */
public class SearchVideoActivity extends BaseActivity implements ISearchContact.View {
	@BindView(R.id.et_search_keyword)
	EditText etSearchKeyword;
	@BindView(R.id.imv_search)
	ImageView imvSearch;
	@BindView(R.id.fl_search)
	FrameLayout flSearch;
	@BindView(R.id.tv_cancel)
	TextView tvCancel;
	@BindView(R.id.hot_search_recycler_view)
	RecyclerView hotSearchRecyclerView;
	@BindView(R.id.fl_search_history)
	FluidLayout flSearchHistory;
	@BindView(R.id.tv_title_search)
	TextView tvTitleSearch;
	@BindView(R.id.iv_delete)
	ImageView iv_delete;
	private HotSearchAdapter hotSearchAdapter;
	/**
	 * Holds the requests started here so onDestroy can cancel them; created in initView before
	 * initData adds to it.
	 */
	private Set<Call> callSet;

	@Override
	public int getView() {
		return R.layout.activity_search_video;
	}

	@Override
	public void initView() {
		callSet = new HashSet<>();
		GridLayoutManager linearLayoutManager = new GridLayoutManager(this, 2);
		hotSearchRecyclerView.setLayoutManager(linearLayoutManager);
		// Nested scrolling is turned off, so the grid does not dispatch nested scroll events to a
		// parent.
		hotSearchRecyclerView.setNestedScrollingEnabled(false);
		hotSearchAdapter = new HotSearchAdapter(this);
		hotSearchRecyclerView.setAdapter(hotSearchAdapter);
		iv_delete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showDialog();
			}
		});
		initData();

	}

	/**
	 * 加载数据
	 */
	private void initData() {
		//搜索历史
		showKeyWords(flSearchHistory);

		// The instanceof check skips the request, instead of failing the cast, when iPresenter is
		// some other type.
		if (iPresenter instanceof SearchVideoPresenter) {
			Call hotSearchData = ((SearchVideoPresenter) iPresenter).getHotSearchData(this);
			callSet.add(hotSearchData);
		}
	}

	/**
	 * 清除搜索历史
	 */
	private void showDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("温馨提示");
		builder.setMessage("是否清空搜索记录");
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				CommonUtil.resetSearchKey(SearchVideoActivity.this);
				// Confirming deletes the stored keywords, removes the drawn chips and hides the
				// container; the next showKeyWords call makes it visible again.
				flSearchHistory.removeAllViews();
				flSearchHistory.setVisibility(View.GONE);
			}
		});
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.show();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Chips are rebuilt from storage each time the activity restarts, which picks up keywords
		// saved while another screen was on top.
		showKeyWords(flSearchHistory);
	}

	@Override
	protected BasePresenter createPresenter() {
		return SearchVideoPresenter.getInstance();
	}


	@Override
	public void initListener() {
		hotSearchAdapter.setOnItemClickListener((bean, position) -> {
			//跳转搜索结果页面
			SearchResultActivity.newInstance(SearchVideoActivity.this, bean.getName());

		});
		//键盘完成按钮
		etSearchKeyword.setOnEditorActionListener((v, actionId, event) -> {
			// With IME_ACTION_DONE and a blank keyword, it returns true so the event is consumed
			// and only a toast appears. A valid keyword is saved, the result screen opens and
			// false is returned. Every other action is consumed without searching.
			switch (actionId) {
				case EditorInfo.IME_ACTION_DONE:
					String searchKeyWords = etSearchKeyword.getText().toString();
					if (StringUtils.isNullOrBlank(searchKeyWords)) {
						ToastUtil.showMsgToast(R.string.string_text_input_search_keyword);
						return true;
					}
					CommonUtil.saveKeyWords(SearchVideoActivity.this, searchKeyWords);
					SearchResultActivity.newInstance(SearchVideoActivity.this, searchKeyWords);
					return false;
			}
			return true;
		});
	}

	@Override
	public void getDataFailCallBack(String message) {
		ToastUtil.showMsgToast(message);
	}

	@Override
	public void getDataSuccessCallBack(String data) {
		HotSearchBean mHotSearchBean = new Gson().fromJson(data, HotSearchBean.class);
		// Unlike the result screen, a null bean, a null result or an empty hot_search list leaves
		// the grid as it was and shows nothing.
		if (mHotSearchBean != null) {
			parserJson(mHotSearchBean);
		}

	}

	/**
	 * 解析数据
	 *
	 * @param mHotSearchBean 热播搜索实体类
	 */
	private void parserJson(HotSearchBean mHotSearchBean) {
		if (mHotSearchBean.getResult() != null) {
			if (mHotSearchBean.getResult().getHot_search() != null && mHotSearchBean.getResult().getHot_search().size() > 0) {
				hotSearchAdapter.setAllDataList(mHotSearchBean.getResult().getHot_search());
			}
		}
	}

	@OnClick({R.id.imv_search, R.id.tv_cancel})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.imv_search://前往搜索结果页面
				String searchKeyWords = etSearchKeyword.getText().toString();
				if (StringUtils.isNullOrBlank(searchKeyWords)) {
					ToastUtil.showMsgToast(R.string.string_text_input_search_keyword);
				} else {
					CommonUtil.saveKeyWords(SearchVideoActivity.this, searchKeyWords);
					SearchResultActivity.newInstance(SearchVideoActivity.this, searchKeyWords);
				}
				break;
			case R.id.tv_cancel://关闭页面
				finish();
				break;
		}
	}

	/**
	 * 显示搜索记录
	 *
	 * @param fl_search_history 搜索布局
	 */
	private void showKeyWords(FluidLayout fl_search_history) {
		// The container is made visible first, which undoes the GONE set by the clear-history
		// dialog. Old chips are then removed so repeated calls do not stack duplicates.
		flSearchHistory.setVisibility(View.VISIBLE);
		ArrayList<String> searchKeyList = CommonUtil.getSearchKey(this);
		fl_search_history.removeAllViews();
		// With no saved keywords, only the title is hidden and the emptied container stays
		// visible. For example, two stored keywords produce two chips, each opening
		// SearchResultActivity with its own text.
		if (searchKeyList == null || searchKeyList.size() == 0) {
			tvTitleSearch.setVisibility(View.GONE);
		} else {
			tvTitleSearch.setVisibility(View.VISIBLE);
			for (int i = 0; i < searchKeyList.size(); i++) {
				TextView tv = createTextView();
				if (!StringUtils.isNullOrBlank(searchKeyList.get(i))) {
					tv.setText(searchKeyList.get(i));
				}
				tv.setOnClickListener(v -> SearchResultActivity.newInstance(SearchVideoActivity.this, tv.getText().toString()));
				FluidLayout.LayoutParams lp = new FluidLayout.LayoutParams(FluidLayout.LayoutParams.WRAP_CONTENT, FluidLayout.LayoutParams.WRAP_CONTENT);
				// setMargins takes pixels, so these left, top, right and bottom gaps do not scale
				// with screen density.
				lp.setMargins(10, 20, 15, 10);
				fl_search_history.addView(tv, lp);
			}
		}
	}

	/**
	 * 创建搜索记录的布局
	 *
	 * @return TextView
	 */
	private TextView createTextView() {
		TextView tv = new TextView(this);
		// setTextSize with a single float uses scaled pixels, so chips follow the user's font size
		// setting.
		tv.setTextSize(12.0f);
		tv.setTextColor(getResources().getColor(
				R.color.color_text_purple3));
		tv.setGravity(Gravity.CENTER);
		tv.setBackgroundResource(R.drawable.shape_bg_corners_and_stroke);
		return tv;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancels each pending request started here and empties the set; the null checks cover a
		// destroy before initView and a null Call.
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
