/*
 * Lets the user pick a card type from a three-column grid, enter a count, and ask the server to
 * create that many activation codes. initView builds the grid and starts the card type fetch.
 * Tapping an item stores it in curCardType and leaves it as the only selected item. The build
 * button checks the input and calls createNewCard, which returns RESULT_OK and closes on response
 * code 1. Every request's Call goes into callSet so onDestroy can cancel any that are still
 * pending.
 */
package com.video.meng.guo.person;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.video.meng.guo.R;
import com.video.meng.guo.adapter.CardTypeAdapter;
import com.video.meng.guo.base.BaseActivity;
import com.video.meng.guo.base.BasePresenter;
import com.video.meng.guo.bean.BaseResponse;
import com.video.meng.guo.bean.CardTypeBean;
import com.video.meng.guo.http.OkHttpRequestManager;
import com.video.meng.guo.http.OkHttpTask;
import com.video.meng.guo.manager.UserInfoManager;
import com.video.meng.guo.utils.ToastUtil;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import okhttp3.Call;

public class AddCardActivity extends BaseActivity {

    @BindView(R.id.imv_back)
    ImageView imvBack;
    @BindView(com.video.enlienli.R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.etNumber)
    EditText etNumber;
    @BindView(R.id.btnBuild)
    TextView btnBuild;
    @BindView(R.id.tvNeedScore)
    TextView tvNeedScore;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Filled by getCardLists; its items also carry the selection flag that the grid shows.
     */
    private CardTypeAdapter cardTypeAdapter;
    /**
     * Created in initView before any request starts; getCardLists and createNewCard both add to
     * it, and onDestroy cancels and empties it.
     */
    private Set<Call> callSet;
    /**
     * Stays null until the user taps a type, and the build button refuses to send a request while
     * it is null.
     */
    private CardTypeBean.CardType curCardType;

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is used; requests go straight through OkHttpTask with callbacks defined in
        // this class.
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        tvTitle.setText("生成激活码");
        callSet = new HashSet<>();

        // Three card types per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(gridLayoutManager);

        cardTypeAdapter = new CardTypeAdapter(this);
        recyclerView.setAdapter(cardTypeAdapter);
        cardTypeAdapter.setItemClick(new CardTypeAdapter.OnItemClick() {
            @Override
            public void onItemClick(CardTypeBean.CardType item) {
                // All flags are cleared before the tapped one is set, so only one item is ever
                // shown selected; the whole grid is redrawn because the old selection's position
                // is not tracked.
                if (item != null){
                    curCardType = item;
                    clearCardTypeSelect();
                    item.setSelect(true);
                    cardTypeAdapter.notifyDataSetChanged();
                }

            }
        });

        // Runs after the adapter is attached, so the success callback always has an adapter to
        // fill.
        getCardLists();
    }

    /**
     * Clears the selection flag on every item the adapter holds; does nothing while the list is
     * null or empty, for example before the fetch returns.
     */
    private void clearCardTypeSelect() {
        List<CardTypeBean.CardType> cardList = cardTypeAdapter.getCardList();
        if (cardList != null && !cardList.isEmpty()){
            for (CardTypeBean.CardType cardType : cardList) {
                cardType.setSelect(false);
            }
        }
    }

    @Override
    public int getView() {
        return R.layout.activity_add_card;
    }

    @Override
    public void initListener() {

    }

    @OnClick({R.id.imv_back, R.id.btnBuild})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imv_back:
                finish();
                break;
            case R.id.btnBuild:
                // Checks run in order: empty text, then a count of zero, then no type chosen; each
                // shows a toast and returns without sending anything.
                String numberStr = etNumber.getText().toString();
                if (TextUtils.isEmpty(numberStr)){
                    ToastUtil.showMsgToast( "请输入生成激活码数量");
                    return ;
                }
                // Apart from a count that does not fit an int, only zero is rejected here, so
                // input "5" is sent as cardCounts 5 together with the chosen type's id.
                int cardCounts;
                try {
                    cardCounts = Integer.parseInt(numberStr);
                } catch (NumberFormatException e) {
                    ToastUtil.showMsgToast( "请输入生成激活码数量");
                    return ;
                }
                if (cardCounts == 0){
                    ToastUtil.showMsgToast("激活码数量不能为0");
                    return;
                }
                CardTypeBean.CardType cardType = curCardType;
                if (cardType == null){
                    ToastUtil.showMsgToast("请选择激活时间");
                    return ;
                }
                // cardTypeid 类型
                String cardTypeId = cardType.getId();

                createNewCard(cardCounts,cardTypeId);

                break;
        }
    }

    /**
     * Sends the count and type id with the stored token. Code 1 ends the screen with RESULT_OK,
     * and the list screen refreshes on that result. Any other code toasts the server msg, which
     * appears as "null" when it is absent. An empty body or a null parse result does nothing.
     */
    private void createNewCard(int cardCounts,String cardTypeId) {
        String token = UserInfoManager.getInstance(this).getToken();
        Log.e("调试", "createNewCard");
        Call call = OkHttpTask.createCard(this,token, cardCounts, cardTypeId, new OkHttpRequestManager.ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                Log.e("调试", "createNewCard result = " + result);
                if (!TextUtils.isEmpty(result)) {
                    BaseResponse baseResponse = new Gson().fromJson(result, BaseResponse.class);
                    if (baseResponse != null) {
                        int code = baseResponse.getCode();
                        String msg = baseResponse.getMsg();
                        if (code == 1) {
                            // The result is set before finish so the calling screen receives
                            // RESULT_OK.
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            ToastUtil.showMsgToast( msg + "");
                        }


                    }
                }
            }

            @Override
            public void onReqFailed(String errorMsg) {
                // Network failure leaves the screen open, so the user can press build again.
                ToastUtil.showMsgToast( "获取失败，errorMsg = " + errorMsg);
            }
        });
        // Tracked so that leaving the screen cancels the request before its callback runs.
        callSet.add(call);
    }

    /**
     * Loads the selectable card types; only a response with code 1 and non-null data replaces the
     * adapter's list, other codes are ignored silently, and failures show a toast.
     */
    private void getCardLists() {
        String token = UserInfoManager.getInstance(this).getToken();
        Log.e("调试", "getCardTypeLists");
        Call call = OkHttpTask.getCardTypeLists(this,token, new OkHttpRequestManager.ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                Log.e("调试", "getCardTypeLists result = " + result);
                if (!TextUtils.isEmpty(result)) {
                    CardTypeBean cardTypeBean = new Gson().fromJson(result, CardTypeBean.class);
                    if (cardTypeBean != null && cardTypeBean.getCode() == 1) {
                        if (cardTypeBean.getData() != null) {
                            List<CardTypeBean.CardType> dataList = cardTypeBean.getData();
                            cardTypeAdapter.setCardList(dataList);
                        }
                    }
                }
            }

            @Override
            public void onReqFailed(String errorMsg) {
                ToastUtil.showMsgToast("获取失败，errorMsg = " + errorMsg);
            }
        });
        callSet.add(call);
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
