/*
 * Shows the result list for one search keyword, taken from the "content" extra that newInstance
 * puts on the launching intent. initView sets up a vertical list with SearchResultAdapter and
 * calls initData. initData echoes the keyword in the search box, asks the shared
 * SearchVideoPresenter instance for results, and keeps the returned okhttp Call in callSet. The
 * presenter answers through getDataSuccessCallBack or getDataFailCallBack; on success the JSON is
 * parsed with Gson and either fills the adapter or clears it with a no-results toast. A new search
 * from this screen saves the keyword and launches this activity again, and onDestroy cancels every
 * request still held in callSet.
 */
package com.video.meng.guo.search;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.video.meng.guo.Icontract.ISearchContact;
import com.video.meng.guo.R;
import com.video.meng.guo.adapter.SearchResultAdapter;
import com.video.meng.guo.base.BaseActivity;
import com.video.meng.guo.base.BasePresenter;
import com.video.meng.guo.bean.SearchResultBean;
import com.video.meng.guo.presenter.SearchVideoPresenter;
import com.video.meng.guo.utils.CommonUtil;
import com.video.meng.guo.utils.StringUtils;
import com.video.meng.guo.utils.ToastUtil;
import com.video.meng.guo.videoplayer.VideoPlayerActivity3;

import java.util.HashSet;
import java.util.Set;

import okhttp3.Call;

public class SearchResultActivity extends BaseActivity implements ISearchContact.View{
    @BindView(R.id.et_search_keyword)
    EditText etSearchKeyword;
    @BindView(R.id.imv_search)
    ImageView imvSearch;
    @BindView(R.id.fl_search)
    FrameLayout flSearch;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.search_result_recycler_view)
    RecyclerView searchResultRecyclerView;
    private SearchResultAdapter searchResultAdapter;
    private String videoName ="";
    /**
     * Collects every search request started by this screen so onDestroy can cancel them; initView
     * must create it before initData adds to it.
     */
    private Set<Call> callSet;
    /**
     * Starts this activity with the keyword under the "content" extra, the only key that initView
     * and onNewIntent read.
     */
    public static void newInstance(Context context,String  videoName){
        Intent intent = new Intent(context,SearchResultActivity.class);
        intent.putExtra("content",videoName);
        context.startActivity(intent);
    }
    @Override
    public int getView() {
        return R.layout.activity_search_result;
    }

    @Override
    public void initView() {
        callSet=new HashSet<>();
        if(getIntent()!=null){
            videoName = getIntent().getStringExtra("content");
        }

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        searchResultRecyclerView.setLayoutManager(linearLayoutManager);
        searchResultAdapter = new SearchResultAdapter(this);
        searchResultRecyclerView.setAdapter(searchResultAdapter);
        initData();

    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if(intent!=null){
            setIntent(intent);
            videoName = intent.getStringExtra("content");
        }
        initData();
    }

    private void initData() {
        etSearchKeyword.setText(videoName);
        // The instanceof check skips the request, rather than failing the cast, when iPresenter is
        // not a SearchVideoPresenter.
        if (iPresenter instanceof SearchVideoPresenter) {
            Call searchResultData = ((SearchVideoPresenter) iPresenter).getSearchResultData(this, videoName);
            callSet.add(searchResultData);
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        return SearchVideoPresenter.getInstance();
    }

    @Override
    public void initListener() {
        searchResultAdapter.setOnItemClickListener((bean, position) -> {
            //跳转至播放页面
            VideoPlayerActivity3.startPlayerAct(SearchResultActivity.this,bean.getId());

        });
        etSearchKeyword.setOnEditorActionListener((v, actionId, event) -> {
            // Only IME_ACTION_UNSPECIFIED triggers a search; both paths return false, so the
            // editor's default handling of the action still runs.
            switch (actionId) {
                case EditorInfo.IME_ACTION_UNSPECIFIED:
                    String searchKeyWords = etSearchKeyword.getText().toString();
                    if (StringUtils.isNullOrBlank(searchKeyWords)) {
                        ToastUtil.showMsgToast(R.string.string_text_input_search_keyword);
                    } else {
                        CommonUtil.saveKeyWords(SearchResultActivity.this, searchKeyWords);
                        SearchResultActivity.newInstance(SearchResultActivity.this,searchKeyWords);
                    }
                    return false;
            }
            return false;
        });
    }

    @Override
    public void getDataFailCallBack(String message) {
        ToastUtil.showMsgToast(message);
    }

    @Override
    public void getDataSuccessCallBack(String data) {
        // A null bean, a null result, and a null or empty search_result list all end the same way.
        // The list is cleared, so results from an earlier keyword disappear, and a no-results
        // toast is shown.
        SearchResultBean mSearchResultBean = new Gson().fromJson(data, SearchResultBean.class);
        if(mSearchResultBean!=null){
            parserJson(mSearchResultBean);
        }else{
            searchResultAdapter.clearData();
            ToastUtil.showMsgToast("没有搜到您想看的影片，请重试");
        }

    }
    private void parserJson(SearchResultBean mSearchResultBean) {
        if(mSearchResultBean.getResult()!=null){
            if(mSearchResultBean.getResult().getSearch_result()!=null && mSearchResultBean.getResult().getSearch_result().size()>0){
                searchResultAdapter.setAllDataList(mSearchResultBean.getResult().getSearch_result());
            }else{
                searchResultAdapter.clearData();
                ToastUtil.showMsgToast("没有搜到您想看的影片，请重试");
            }
        }else{
            searchResultAdapter.clearData();
            ToastUtil.showMsgToast("没有搜到您想看的影片，请重试");
        }
    }

    @OnClick({R.id.imv_search, R.id.tv_cancel})
    public void onViewClicked(View view) {
        // imv_search repeats the keyboard path. A blank keyword only shows a toast; otherwise the
        // keyword is stored through CommonUtil.saveKeyWords before the new result screen opens.
        switch (view.getId()) {
            case R.id.imv_search:
                String searchKeyWords = etSearchKeyword.getText().toString();
                if (StringUtils.isNullOrBlank(searchKeyWords)) {
                    ToastUtil.showMsgToast(R.string.string_text_input_search_keyword);
                } else {
                    CommonUtil.saveKeyWords(SearchResultActivity.this, searchKeyWords);
                    SearchResultActivity.newInstance(SearchResultActivity.this,searchKeyWords);
                }
                break;
            case R.id.tv_cancel:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each pending request started here is cancelled, then the set is emptied. callSet is null
        // if initView never ran, and a null Call is skipped.
        if(callSet!=null){
            for(Call call:callSet){
                if(call!=null){
                    call.cancel();
                }
            }
            callSet.clear();
        }
    }
}
