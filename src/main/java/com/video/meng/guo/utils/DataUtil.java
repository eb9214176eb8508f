/*
 * Supplies fixed menu lists of CommonBean entries for the home tabs, the profile page and the
 * feedback form. It also wraps OkHttpTask requests so that callers receive the raw response string
 * through OnRequestListener. Each request method returns the OkHttp Call it started, which a
 * caller can keep in order to cancel it. doTasks works differently: it takes no listener, parses
 * the reply itself and, on success, posts an EventObject with code 5 on the default EventBus.
 */
package com.video.meng.guo.utils;

import android.content.Context;

import com.google.gson.Gson;
import com.video.meng.guo.R;
import com.video.meng.guo.bean.CommonBean;
import com.video.meng.guo.bean.EventObject;
import com.video.meng.guo.bean.MsgBean;
import com.video.meng.guo.http.OkHttpRequestManager;
import com.video.meng.guo.http.OkHttpTask;

import java.util.ArrayList;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class DataUtil {

    /**
     * The first constructor argument runs from 0 to 4 in list order, so it matches the tab
     * position; the second argument is 0 for every entry.
     */
    public static ArrayList<CommonBean> getTabHomeTitleData() {
        ArrayList<CommonBean> data = new ArrayList<CommonBean>();
        data.add(new CommonBean(0, 0, "精选"));
        data.add(new CommonBean(1, 0, "电影"));
        data.add(new CommonBean(2, 0, "电视剧"));
        data.add(new CommonBean(3, 0, "动漫"));
        data.add(new CommonBean(4, 0, "综艺"));
        return data;
    }

    /**
     * Each entry pairs a list-order id with a mipmap resource and a label; getOtherList follows
     * the same pattern with ids 0 to 3.
     */
    public static ArrayList<CommonBean> getNormalList() {
        ArrayList<CommonBean> data = new ArrayList<CommonBean>();
        data.add(new CommonBean(0, R.mipmap.icon_recharge_vip, "充值会员"));
        data.add(new CommonBean(1, R.mipmap.icon_collect, "我的收藏"));
        data.add(new CommonBean(2, R.mipmap.icon_offline_cache, "离线缓存"));
        data.add(new CommonBean(3, R.mipmap.icon_leave_msg, "求片反馈"));
        return data;
    }

    public static ArrayList<CommonBean> getOtherList() {
        ArrayList<CommonBean> data = new ArrayList<CommonBean>();
        data.add(new CommonBean(0, R.mipmap.icon_contact_service, "联系客服"));
        data.add(new CommonBean(1, R.mipmap.icon_discount_buy, "优惠购"));
        data.add(new CommonBean(2, R.mipmap.icon_common_problem, "常见问题"));
        data.add(new CommonBean(3, R.mipmap.icon_me_cpa,"我要推广"));
        return data;
    }

    /**
     * Ids here start at 2, not 0, so a handler must read the id rather than use the list position;
     * position 0, for example, carries id 2.
     */
    public static ArrayList<CommonBean> getNeedFilmProblemData() {
        ArrayList<CommonBean> data = new ArrayList<CommonBean>();
        data.add(new CommonBean(2, 0, "求片"));
        data.add(new CommonBean(3, 0, "无法播放"));
        data.add(new CommonBean(4, 0, "新功能建议"));
        data.add(new CommonBean(5, 0, "其他"));
        return data;
    }

    /**
     * The listener is dereferenced in both callbacks, so it must not be null; success and failure
     * strings are passed on unchanged.
     */
    public static Call collectAdd(Context mContext, String filmCode, int type, final OnRequestListener listener) {
        Call call = OkHttpTask.collectAdd(mContext, filmCode, type, new OkHttpRequestManager.ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                listener.onSuccess(result);
            }

            @Override
            public void onReqFailed(String errorMsg) {
                listener.onFail(errorMsg);
            }
        });
        return call;
    }

    /**
     * Forwards results the same way as collectAdd, but this request takes the token as an explicit
     * argument, while collectAdd passes none.
     */
    public static Call collectDelete(Context mContext, String id, String token, final OnRequestListener listener) {
        Call call = OkHttpTask.collectDelete(mContext, id, token, new OkHttpRequestManager.ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                listener.onSuccess(result);
            }

            @Override
            public void onReqFailed(String errorMsg) {
                listener.onFail(errorMsg);
            }
        });
        return call;
    }

    /**
     * 得到广告栏
     *
     * @param mContext
     * @param page
     * @param listener
     * @return
     */
    public static Call getAdvert(Context mContext, String page, final OnRequestListener listener) {
        Call call = OkHttpTask.getAdvert(mContext, page, new OkHttpRequestManager.ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                listener.onSuccess(result);
            }

            @Override
            public void onReqFailed(String errorMsg) {
                listener.onFail(errorMsg);
            }
        });
        return call;
    }

    /**
     * 得到会员站点
     *
     * @param mContext
     * @param page
     * @param listener
     * @return
     */
    public static Call getBuyStore(Context mContext, String page, final OnRequestListener listener) {
        // This requests the same endpoint as getAdvert; the page argument alone decides which
        // content is returned. Failures are passed on to the listener.
        Call call = OkHttpTask.getAdvert(mContext, page, new OkHttpRequestManager.ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                listener.onSuccess(result);
            }

            @Override
            public void onReqFailed(String errorMsg) {
                listener.onFail(errorMsg);
            }
        });
        return call;
    }


    /**
     *
     * 每日任务
     *
     * @param mContext
     * @param token
     * @param type
     * @return
     */
    public static Call doTasks(Context mContext, String token, int type) {
        // The reply is handled here rather than by the caller, and CompleteTask ignores the
        // returned Call.
        Call call = OkHttpTask.doTasks(mContext, token,type,new OkHttpRequestManager.ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                Gson gson = new Gson();
                // A null or empty body gives a null bean, which the check below skips; a body that
                // is not valid JSON makes Gson throw JsonSyntaxException inside this callback.
                MsgBean bean = gson.fromJson(result, MsgBean.class);
                if (bean != null && bean.getCode() == 1) {
                    // Only code 1 counts as success. Any other code, like a failed request, posts
                    // nothing, so subscribers receive no event.
                    EventBus.getDefault().post(new EventObject(5, null));
                }
            }

            @Override
            public void onReqFailed(String errorMsg) {
            }
        });
        return call;
    }







    /**
     * The request wrappers forward onReqSuccess to onSuccess and onReqFailed to onFail, passing
     * the string through as received.
     */
    public interface OnRequestListener {
        void onSuccess(String result);

        void onFail(String error);
    }
}
