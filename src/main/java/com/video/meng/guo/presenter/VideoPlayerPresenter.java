/*
 * Sends the video player screen's network requests through OkHttpTask and routes each response
 * back to the screen. Each public method starts one request and returns its OkHttp Call so the
 * caller can cancel it. The callbacks check that the inherited reference is set, still points at a
 * view, and that the view is a VideoPlayerActivity3. Only then do they call its matching success
 * or failure method, so results for any other view, or for a view that is gone, are dropped.
 * saveDanmu is the exception: it never calls the view and reacts to only one response code.
 */
package com.video.meng.guo.presenter;

import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.video.meng.guo.base.BaseActivity;
import com.video.meng.guo.base.BasePresenter;
import com.video.meng.guo.http.OkHttpRequestManager;
import com.video.meng.guo.http.OkHttpTask;
import com.video.meng.guo.manager.UserInfoManager;
import com.video.meng.guo.utils.LogUtil;
import com.video.meng.guo.utils.ToastUtil;
import com.video.meng.guo.videoplayer.VideoPlayerActivity3;

import okhttp3.Call;

public class VideoPlayerPresenter extends BasePresenter<BaseActivity> {

    /**
     * Returns a new presenter on every call rather than a shared instance, so presenters are not
     * shared between callers.
     */
    public static VideoPlayerPresenter getInstance(){
        VideoPlayerPresenter presenter = new VideoPlayerPresenter();
        return presenter;
    }

    //获取自己个人信息
    public Call getMyInfo(Context context, String token) {
        // The raw response string is passed on unparsed; reading it is left to the activity.
        return OkHttpTask.getMyInfo(context, token, new OkHttpRequestManager.ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                // The three checks run in order and short-circuit, so the cast is reached only
                // when the view is a VideoPlayerActivity3 and cannot throw ClassCastException.
                if (reference!=null && reference.get()!=null && reference.get() instanceof VideoPlayerActivity3) {
                    ((VideoPlayerActivity3) reference.get()).getMyInfoSuccessCallBack(result);
                }
            }

            @Override
            public void onReqFailed(String errorMsg) {
                if (reference!=null && reference.get()!=null && reference.get() instanceof VideoPlayerActivity3) {
                    ((VideoPlayerActivity3) reference.get()).getMyInfoFailCallBack(errorMsg);
                }
            }
        });
    }

    //获取vip信息
    public Call getVIPInfo(Context context, String token) {
        Log.e("获取vip页面数据", "token = ***");
        return OkHttpTask.getVIPInfo(context, token, new OkHttpRequestManager.ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                // The full response body is logged before it is handed to the view.
                Log.e("获取vip页面数据", "成功 result = " + result);
                if (reference!=null && reference.get()!=null && reference.get() instanceof VideoPlayerActivity3) {
                    ((VideoPlayerActivity3) reference.get()).getVipInfoSuccessCallBack(result);
                }
            }

            @Override
            public void onReqFailed(String errorMsg) {
                Log.e("获取vip页面数据", "失败 errorMsg = " + errorMsg);
                if (reference!=null && reference.get()!=null && reference.get() instanceof VideoPlayerActivity3) {
                    ((VideoPlayerActivity3) reference.get()).getVipInfoFailCallBack(errorMsg);
                }
            }
        });
    }

    //获取视频详情
    public Call getVideoDetail(Context context, String id, int userId) {
        // Both outcomes go to the activity's general data callbacks, getDataSuccessCallBack and
        // getDataFailCallBack.
        return OkHttpTask.getVideoDetail(context, id, userId, new OkHttpRequestManager.ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                if (reference!=null && reference.get()!=null && reference.get() instanceof VideoPlayerActivity3) {
                    ((VideoPlayerActivity3) reference.get()).getDataSuccessCallBack(result);
                }
            }

            @Override
            public void onReqFailed(String errorMsg) {
                if (reference!=null && reference.get()!=null && reference.get() instanceof VideoPlayerActivity3) {
                    ((VideoPlayerActivity3) reference.get()).getDataFailCallBack(errorMsg);
                }
            }
        });
    }

    public Call getActors(Context context, int videoId) {
        return OkHttpTask.getActors(context, videoId, new OkHttpRequestManager.ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                if (reference!=null && reference.get()!=null && reference.get() instanceof VideoPlayerActivity3) {
                    ((VideoPlayerActivity3) reference.get()).getActorsSuccessCallBack(result);
                }
            }

            @Override
            public void onReqFailed(String errorMsg) {
                // Failure reuses getDataFailCallBack, the same handler a failed video-detail
                // request uses, so the activity cannot tell the two failures apart from the
                // callback alone.
                if (reference!=null && reference.get()!=null && reference.get() instanceof VideoPlayerActivity3) {
                    ((VideoPlayerActivity3) reference.get()).getDataFailCallBack(errorMsg);
                }
            }
        });
    }

    public Call getCommentList(Context context, int videoId, int page) {
        // page is passed straight through; paging state is kept by the caller, not here.
        return OkHttpTask.getCommentList(context, videoId, page,  new OkHttpRequestManager.ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                if (reference!=null && reference.get()!=null && reference.get() instanceof VideoPlayerActivity3) {
                    ((VideoPlayerActivity3) reference.get()).getCommentListSuccess(result);
                }
            }

            @Override
            public void onReqFailed(String errorMsg) {
                if (reference!=null && reference.get()!=null && reference.get() instanceof VideoPlayerActivity3) {
                    ((VideoPlayerActivity3) reference.get()).getCommentListFail(errorMsg);
                }
            }
        });
    }

    public Call requestDanmuList(Context context, int videoid, int page, int page_size){
        // Both page and page_size come from the caller and are sent unchanged.
        return OkHttpTask.requestDanmuList(context, videoid, page, page_size,  new OkHttpRequestManager.ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                if (reference!=null && reference.get()!=null && reference.get() instanceof VideoPlayerActivity3) {
                    ((VideoPlayerActivity3) reference.get()).requestDanmuListSuccess(result);
                }
            }

            @Override
            public void onReqFailed(String errorMsg) {
                if (reference!=null && reference.get()!=null && reference.get() instanceof VideoPlayerActivity3) {
                    ((VideoPlayerActivity3) reference.get()).requestDanmuListFail(errorMsg);
                }
            }
        });
    }

    public Call saveDanmu(Context context,int video_id, int time, String text) {
        // The token is read from UserInfoManager at send time rather than passed in, so the
        // request uses whatever login is stored at that moment.
        String token = UserInfoManager.getInstance(context).getToken();
        return OkHttpTask.saveDanmu(context, video_id, time, text, token, new OkHttpRequestManager.ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                // Only the code field of the JSON reply is read; 2002 shows a login prompt toast
                // and every other code is ignored.
                int code = JSONObject.parseObject(result).getInteger("code");
                if (code == 2002) {
                    ToastUtil.showMsgToast("请先登录");
                }
            }

            @Override
            public void onReqFailed(String errorMsg) {

            }
        });
    }

    public Call sendZan(Context context, String video_id, String user_id) {
        // Unlike getActors and getCommentList, the ids here are passed as strings.
        return OkHttpTask.sendZan(context, video_id, user_id, new OkHttpRequestManager.ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                if (reference!=null && reference.get()!=null && reference.get() instanceof VideoPlayerActivity3) {
                    ((VideoPlayerActivity3) reference.get()).sendZanSuccessResult(result);
                }
            }

            @Override
            public void onReqFailed(String errorMsg) {
                if (reference!=null && reference.get()!=null && reference.get() instanceof VideoPlayerActivity3) {
                    ((VideoPlayerActivity3) reference.get()).sendZanFailResult(errorMsg);
                }
            }
        });
    }

    public Call analyticHtmlToVideo(Context context,String htmlUrl,int index, String videoCode) {
        // index is not sent with the request; the callback captures it and hands it back with the
        // result. For example, analyticHtmlToVideo(ctx, url, 2, code) later calls
        // analyticHtmlSuccessCallBack(2, result).
        return OkHttpTask.analyticHtmlToVideoNew(context, htmlUrl, videoCode, new OkHttpRequestManager.ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                if (reference!=null && reference.get()!=null && reference.get() instanceof VideoPlayerActivity3) {
                    ((VideoPlayerActivity3) reference.get()).analyticHtmlSuccessCallBack(index, result);
                }
            }

            @Override
            public void onReqFailed(String errorMsg) {
                // The failure is logged before the view check, so it is recorded even when no
                // player activity is attached.
                LogUtil.log_e("解析地址失败:" + errorMsg);
                if (reference!=null && reference.get()!=null && reference.get() instanceof VideoPlayerActivity3) {
                    ((VideoPlayerActivity3) reference.get()).analyticHtmlFailCallBack(errorMsg);
                }
            }
        });
    }

    public Call getPassWordUrl(Context context,String videoUrl, String videoCode) {
        LogUtil.log_e("解析地址: url = " + videoUrl + ", player_code = " + videoCode);
        return OkHttpTask.getRsaVideoJson(context, videoUrl, videoCode, new OkHttpRequestManager.ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                // code stays 0 on every success; the view receives it together with the result and
                // the videoUrl captured from this call.
                int code = 0;
                if (reference!=null && reference.get()!=null && reference.get() instanceof VideoPlayerActivity3) {
                    ((VideoPlayerActivity3) reference.get()).passWordUrlSuccessCallBack(code, result, videoUrl);
                }
            }

            @Override
            public void onReqFailed(String errorMsg) {
                LogUtil.log_e("解析地址失败:" + errorMsg);
                if (reference!=null && reference.get()!=null && reference.get() instanceof VideoPlayerActivity3) {
                    ((VideoPlayerActivity3) reference.get()).passWordUrlFailCallBack(errorMsg);
                }
            }
        });
    }

    public Call buyVideo(Context context, String unique_code, int rate) {
        // unique_code and rate are forwarded unchanged; both outcomes go to the activity's buy
        // callbacks.
        return OkHttpTask.buyVideo(context,  unique_code, rate, new OkHttpRequestManager.ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                if (reference!=null && reference.get()!=null && reference.get() instanceof VideoPlayerActivity3) {
                    ((VideoPlayerActivity3) reference.get()).buyVideoSuccessCallBack(result);
                }
            }

            @Override
            public void onReqFailed(String errorMsg) {
                if (reference!=null && reference.get()!=null && reference.get() instanceof VideoPlayerActivity3) {
                    ((VideoPlayerActivity3) reference.get()).buyVideoFailCallBack(errorMsg);
                }
            }
        });
    }



}
