/*
 * Lists the user's activation codes page by page. The user can copy a code, select several and
 * export them to a text file, or open AddCardActivity to generate more. getCardLists serves both
 * refresh, which resets to page 1 and replaces the list, and load-more, which appends. Each
 * response sets currPage and totalPage from the server, then advances currPage so the next load
 * asks for the following page. A RESULT_OK on request 111 triggers a refresh, and onDestroy
 * cancels every tracked call.
 */
package com.video.meng.guo.person;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.google.gson.Gson;
import com.video.meng.guo.R;
import com.video.meng.guo.adapter.JhmAdapter_;
import com.video.meng.guo.base.BaseActivity;
import com.video.meng.guo.base.BasePresenter;
import com.video.meng.guo.bean.JhmListBean;
import com.video.meng.guo.http.OkHttpRequestManager;
import com.video.meng.guo.http.OkHttpTask;
import com.video.meng.guo.manager.UserInfoManager;
import com.video.meng.guo.utils.SaveFileUtil;
import com.video.meng.guo.utils.ToastUtil;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import okhttp3.Call;

public class JhmListActivity extends BaseActivity  {

    @BindView(R.id.imv_back)
    ImageView imvBack;
    @BindView(com.video.enlienli.R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_top_right_btn)
    TextView tvRightBtn;
    @BindView(R.id.tv_top_right_btn2)
    TextView tvRightBtn2;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private JhmAdapter_ jhmAdapter;
    private Set<Call> callSet;

    /**
     * Page to request next; reset to 1 on refresh, then set from the response and incremented by
     * one.
     */
    public int currPage = 1;
    /**
     * Page count from the last response; it is 0 after a refresh until that response arrives.
     */
    public  int totalPage ;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        tvTitle.setText("激活码");
        tvRightBtn.setText("选择导出");
        tvRightBtn2.setText("生成");

        callSet = new HashSet<>();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);

        jhmAdapter = new JhmAdapter_(R.layout.item_jhm);
        recyclerView.setAdapter(jhmAdapter);

        jhmAdapter.setItemClick(new JhmAdapter_.OnItemClick() {
            @Override
            public void onChildClick(View childView,JhmListBean.JhmBean model) {
                // The ivSelect view toggles the item's selection flag for export; tv_copy puts its
                // card_pwd on the clipboard.
                if (model != null){
                    int viewId = childView.getId();
                    switch (viewId){
                        case R.id.ivSelect:
                            model.setSelected(!model.isSelected());
                            jhmAdapter.notifyDataSetChanged();
                            break;
                        case R.id.tv_copy:
                            String password = model.getCard_pwd();
                            copyTextToClipboard(password);
                            ToastUtil.showMsgToast( "复制成功");
                            break;
                    }
                }
            }
        });

        jhmAdapter.setLoadMoreView(new LoadMoreView() {
            @Override
            public int getLayoutId() {
                return R.layout.recyclerview_load_more;
            }
            @Override
            protected int getLoadingViewId() {
                return R.id.load_more_loading_view_;
            }
            @Override
            protected int getLoadFailViewId() {
                return R.id.load_more_load_fail_view_;
            }
            @Override
            protected int getLoadEndViewId() {
                return R.id.load_more_load_end_view_;
            }
        });

        jhmAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {

                // Once the last page is loaded, currPage is one past totalPage, so a further
                // scroll ends load-more without a request; for example, after page 3 of 3,
                // currPage is 4, which is greater than 3.
                if (currPage > totalPage){
                    jhmAdapter.loadMoreEnd();
                }else {
                    loadMore();
                }
            }
        }, recyclerView);

        refreshData();
    }

    public void copyTextToClipboard(final String textToCopy) {
        // Posted to the UI thread; "playerId" is only the clip's label, and the copied text is the
        // code itself.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // 复制到系统剪切板
                ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clipData = ClipData.newPlainText("playerId", textToCopy);
                clipboardManager.setPrimaryClip(clipData);
            }
        });
    }

    public void refreshData(){
        getCardLists(true);
    }

    private void loadMore(){
        getCardLists(false);
    }

    @Override
    public int getView() {
        return R.layout.activity_jhm_list;
    }

    @Override
    public void initListener() {

    }

    @OnClick({R.id.imv_back, R.id.tv_top_right_btn, R.id.tv_top_right_btn2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imv_back:
                finish();
                break;
            case R.id.tv_top_right_btn:
                String operaTxt = tvRightBtn.getText().toString();
                // The button's own text holds the mode: the first tap switches the adapter into
                // edit mode, and the second exports the selected codes and switches back.
                if ("选择导出".equals(operaTxt)){
                    tvRightBtn.setText("开始导出");
                    jhmAdapter.setEdit(true);
                }else if ("开始导出".equals(operaTxt)){
                    List<JhmListBean.JhmBean> selectedList = jhmAdapter.getSelectedList();
                    if (selectedList != null && !selectedList.isEmpty()){
                        String saveInfo = "";
                        // Each code becomes a line "pwd - points - add_time" with a newline before
                        // it, so two codes give "\nA - 10 - t1\nB - 20 - t2" and the text starts
                        // with an empty line.
                        for (JhmListBean.JhmBean jhmBean : selectedList) {
                            String jhm = jhmBean.getCard_pwd();
                            String score = String.valueOf(jhmBean.getPoints());
                            String time = String.valueOf(jhmBean.getAdd_time());

                            String content = jhm + " - " + score + " - " + time;
                            saveInfo = saveInfo + "\n" + content;
                        }

                        SaveFileUtil.saveTxt(saveInfo);
                        ToastUtil.showMsgToast("导出成功，保存地址为 sdcard/萌果卡密.txt");

                        // Edit mode is reset only after an export; with nothing selected, the
                        // screen stays in export mode and shows a prompt.
                        tvRightBtn.setText("选择导出");
                        jhmAdapter.setEdit(false);
                    }else {
                        ToastUtil.showMsgToast( "请选择需要导出的激活码");
                    }
                }

                break;
            case R.id.tv_top_right_btn2:
                Intent intent = new Intent(this,AddCardActivity.class);
                // Request code 111 is matched in onActivityResult to refresh after new codes are
                // generated.
                startActivityForResult(intent, 111);
                break;
        }
    }


    private void getCardLists(boolean isRefresh) {

        // A refresh starts from page 1 and forgets the old page count before the request is sent.
        if (isRefresh){
            currPage = 1;
            totalPage = 0;
        }

        String token = UserInfoManager.getInstance(this).getToken();
        Log.e("调试", "getCardLists");
        Call call = OkHttpTask.getCardLists(this,token, currPage, new OkHttpRequestManager.ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                // Load-more is re-enabled and marked ended first; the check further down switches
                // it to loadMoreComplete when more pages remain.
                jhmAdapter.setEnableLoadMore(true);
                jhmAdapter.loadMoreEnd(false);

                Log.e("调试", "getCardLists result = " + result);
                if (!TextUtils.isEmpty(result)) {
                    JhmListBean jhmListBean = new Gson().fromJson(result, JhmListBean.class);

                    // The page the server reports replaces currPage, so later steps use the
                    // server's numbering rather than the page that was requested.
                    currPage = jhmListBean.getPage();
                    totalPage = jhmListBean.getPagecount();

                    if (jhmListBean != null && jhmListBean.getCode() == 1) {
                        if (jhmListBean.getList() != null) {
                            List<JhmListBean.JhmBean> dataList = jhmListBean.getList();
                            // Appends only for a later page loaded by scrolling; a refresh or page
                            // 1 replaces the adapter's data with the new list.
                            if (currPage > 1 && !isRefresh){
                                List<JhmListBean.JhmBean> data = jhmAdapter.getData();
                                data.addAll(dataList);
                                jhmAdapter.setNewData(data);
                            }else {
                                jhmAdapter.setNewData(dataList);
                            }
                        }
                    }

                    // Example: page 2 of 5 keeps load-more open and currPage becomes 3, while page
                    // 5 of 5 ends it and currPage becomes 6.
                    if (currPage >= totalPage){
                        // 加载结束
                        jhmAdapter.loadMoreEnd(false);
                    }else {
                        // 可以继续加载
                        jhmAdapter.loadMoreComplete();
                    }

                    currPage++;
                }
            }

            @Override
            public void onReqFailed(String errorMsg) {
                jhmAdapter.setEnableLoadMore(true);
                // Marks the load as failed, so the load-more footer shows its fail view instead of
                // loading.
                jhmAdapter.loadMoreFail();

                ToastUtil.showMsgToast("获取失败，errorMsg = " + errorMsg);
            }
        });
        callSet.add(call);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from AddCardActivity refreshes; a cancelled return leaves the
        // list as it is.
        if (requestCode == 111 && resultCode == RESULT_OK){
            // 表示新生成了激活码，需要刷新
            refreshData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers destruction before initView has created the set.
        if (callSet != null) {
            for (Call call : callSet) {
                call.cancel();
            }
            callSet.clear();
        }
    }
}
