/*
 * Builds and starts the app's asynchronous server requests, one static method per endpoint,
 * keeping no state between calls. Most methods fill a HashMap of parameters and pass it, with a
 * path and a verb constant, to requestAsync on the manager from
 * OkHttpRequestManager.getInstance(context). The methods return the okhttp Call they get back,
 * which callers can keep, for example to cancel it. Results arrive only through the supplied
 * ReqCallBack. A few methods instead post a JSON string through requestPostByAsync, upload files
 * through asyncPostFile, or call a full address through requestGetByAsyncUrl or its New variant.
 * Account methods pass passwords through MD5Utils.toMD5Pwd before they go into the map.
 */
package com.video.meng.guo.http;

import android.content.Context;
import android.util.Log;

import com.video.meng.guo.manager.UserInfoManager;
import com.video.meng.library.Util.MD5Utils;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only static request builders with no fields, so callers need just a Context and a
 * callback, and each call builds its own parameter map.
 */
public class OkHttpTask {

    /**
     * 首页tab频道推荐数据
     */
    public static Call getHomeContentData(Context context, int id, int page, OkHttpRequestManager.ReqCallBack<String> callBack) {
        // Sends the channel id and page number under the keys id and page with TYPE_GET; the page
        // value is passed through unchecked, so the caller must count pages the way the server
        // does.
        Call call = null;
        String method = "provide/home_data";
        HashMap<String, Object> params = new HashMap<>();
        // Integer ids and pages are autoboxed into the Object-valued map, so the manager receives
        // Integer objects rather than strings.
        params.put("id", id);
        params.put("page", page);
        // requestAsync receives the path, the verb constant and the map; the Call it produces is
        // handed straight back, and the response body reaches callBack, not the return value.
        call = OkHttpRequestManager.getInstance(context).requestAsync(method, OkHttpRequestManager.TYPE_GET, params, callBack);
        return call;
    }

    /**
     * 首页不同频道推荐数据
     */
    public static Call getHomeContentChange(Context context, int typeId,int page, OkHttpRequestManager.ReqCallBack<String> callBack) {
        Call call = null;
        // Unlike the home_data request, the channel id goes under the key typeid here, so callers
        // moving between the two requests must not reuse the same key.
        String method = "/provide/rotate";
        HashMap<String, Object> params = new HashMap<>();
        params.put("typeid", typeId);
        params.put("page", page);
        call = OkHttpRequestManager.getInstance(context).requestAsync(method, OkHttpRequestManager.TYPE_GET, params, callBack);
        return call;
    }

    /**
     * 首页频道数据
     *
     * @param context
     * @param callBack
     */
    public static Call getHomeNavData(Context context, OkHttpRequestManager.ReqCallBack<String> callBack) {
        // The map stays empty but is still passed instead of null, so this call has the same shape
        // as the parameterised ones.
        Call call = null;
        String method = "provide/home_nav";
        HashMap<String, Object> params = new HashMap<>();
        call = OkHttpRequestManager.getInstance(context).requestAsync(method, OkHttpRequestManager.TYPE_GET, params, callBack);
        return call;
    }

    /**
     * 首页公告提示数据
     *
     * @param context
     * @param callBack
     */
    public static Call getAdvanceData(Context context, OkHttpRequestManager.ReqCallBack<String> callBack) {
        // Same shape as getHomeNavData: no parameters, a GET, and the Call returned to the caller.
        Call call = null;
        String method = "provide/video_announce";
        HashMap<String, Object> params = new HashMap<>();
        call = OkHttpRequestManager.getInstance(context).requestAsync(method, OkHttpRequestManager.TYPE_GET, params, callBack);
        return call;
    }

    /**
     * 首页搜索热榜数据
     *
     * @param context
     * @param callBack
     */
    public static Call getHotSearchData(Context context, OkHttpRequestManager.ReqCallBack<String> callBack) {
        // Parameterless GET for the hot search list; the list itself is delivered only through
        // callBack.
        Call call = null;
        String method = "provide/hot_search";
        HashMap<String, Object> params = new HashMap<>();
        call = OkHttpRequestManager.getInstance(context).requestAsync(method, OkHttpRequestManager.TYPE_GET, params, callBack);
        return call;
    }

    /**
     * 搜索结果数据
     *
     * @param context
     * @param callBack
     */
    public static Call getSearchResultData(Context context, String videoName, OkHttpRequestManager.ReqCallBack<String> callBack) {
        // The search text goes in unchanged under video_name; a null name is stored as a null
        // value because HashMap permits null values.
        Call call = null;
        String method = "provide/search_result";
        HashMap<String, Object> params = new HashMap<>();
        params.put("video_name", videoName);
        call = OkHttpRequestManager.getInstance(context).requestAsync(method, OkHttpRequestManager.TYPE_GET, params, callBack);
        return call;
    }

    /**
     * 获取影片详情数据
     *
     * @param context
     * @param callBack
     */
    public static Call getVideoDetail(Context context, String ac, int id, OkHttpRequestManager.ReqCallBack<String> callBack) {
        Call call = null;
        String method = "provide/vod_detail";
        HashMap<String, Object> params = new HashMap<>();
        // The token is read from UserInfoManager rather than taken as an argument, so detail
        // requests use whatever login state is stored at call time.
        String token = UserInfoManager.getInstance(context).getToken();
        // ac is forwarded verbatim as a string; this method places no restriction on its value.
        params.put("ac", ac);
        params.put("id", id);
        params.put("token", token);
        call = OkHttpRequestManager.getInstance(context).requestAsync(method, OkHttpRequestManager.TYPE_GET, params, callBack);
        return call;
    }

    /**
     * 获取影片演员数据
     *
     * @param context
     * @param callBack
     */
    public static Call getActors(Context context, int id, OkHttpRequestManager.ReqCallBack<String> callBack) {
        Call call = null;
        String method = "provide/actors";
        HashMap<String, Object> params = new HashMap<>();
        // Like getVideoDetail, this looks up the stored token here instead of taking one from the
        // caller.
        String token = UserInfoManager.getInstance(context).getToken();
        params.put("id", id);
        params.put("token", token);
        call = OkHttpRequestManager.getInstance(context).requestAsync(method, OkHttpRequestManager.TYPE_GET, params, callBack);
        return call;
    }

    /**
     * 获取评论列表
     *
     * @param context
     * @param callBack
     */
    public static Call getCommentList(Context context, int vodId, int page, OkHttpRequestManager.ReqCallBack<String> callBack) {
        // vod_id picks the film and page picks the slice of its comments; page is sent as given,
        // with no lower-bound check.
        Call call = null;
        String method = "provide/comments";
        HashMap<String, Object> params = new HashMap<>();
        params.put("vod_id", vodId);
        params.put("page", page);
        call = OkHttpRequestManager.getInstance(context).requestAsync(method, OkHttpRequestManager.TYPE_GET, params, callBack);
        return call;
    }

    /**
     * 验证接口
     *
     * @param context
     * @param callBack
     */
    public static Call checkPermission(Context context, String name, OkHttpRequestManager.ReqCallBack<String> callBack) {
        // Sends only the name argument, with a GET, to a path outside the provide/ group that most
        // endpoints here use.
        Call call = null;
        String method = "/demo/hello/test";
        HashMap<String, Object> params = new HashMap<>();
        params.put("name", name);
        call = OkHttpRequestManager.getInstance(context).requestAsync(method, OkHttpRequestManager.TYPE_GET, params, callBack);
        return call;
    }

    /**
     * 请求指定范围的弹幕数据
     *
     * @param context
     * @param callBack
     */
    public static Call requestDanmuList(Context context,int vodId,int startSecond,int endSecond, OkHttpRequestManager.ReqCallBack<String> callBack) {
        // Requests danmu for a time window given in seconds; for seconds 60 to 120 the caller
        // passes 60 and 120. Nothing here checks that start is below end.
        Call call = null;
        String method = "provide/screen_comment_list";
        HashMap<String, Object> params = new HashMap<>();
        params.put("vod_id", vodId);
        params.put("start_second", startSecond);
        params.put("end_second", endSecond);
        call = OkHttpRequestManager.getInstance(context).requestAsync(method, OkHttpRequestManager.TYPE_GET, params, callBack);
        return call;
    }

    /**
     * 存储弹幕
     *
     * @param context
     * @param callBack
     */
    public static Call saveDanmu(Context context,int vodId,int process,String content,String token, OkHttpRequestManager.ReqCallBack<String> callBack) {
        // Unlike getVideoDetail, the token here comes from the caller, so the caller must supply a
        // current one; vod_id, process and content travel in the same GET.
        Call call = null;
        String method = "provide/screen_comment_save";
        HashMap<String, Object> params = new HashMap<>();
        params.put("vod_id", vodId);
        params.put("process", process);
        params.put("content", content);
        params.put("token", token);
        call = OkHttpRequestManager.getInstance(context).requestAsync(method, OkHttpRequestManager.TYPE_GET, params, callBack);
        return call;
    }

    /**
     * 发送点赞
     *
     * @param context
     * @param id
     * @param type
     * @param callBack
     */
    public static Call sendZan(Context context, String id,String type, OkHttpRequestManager.ReqCallBack<String> callBack) {
        // Both id and type are strings here, unlike most ids in this class, so the caller formats
        // them; type is passed through untouched.
        Call call = null;
        String method = "provide/comment_upordown";
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", id);
        params.put("type", type);
        call = OkHttpRequestManager.getInstance(context).requestAsync(method, OkHttpRequestManager.TYPE_GET, params, callBack);
        return call;
    }

    /**
     * 获取视频json
     *
     * @param context
     * @param videoUrl
     * @param callBack
     */
    public static Call analyticHtmlToVideo(Context context, String videoUrl, OkHttpRequestManager.ReqCallBack<String> callBack) {
        // Builds the JSON body. With literal keys these puts do not hit JSONException in practice.
        // On Android, putting a null videoUrl removes the key, so the body would then lack
        // video_url.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("video_url", videoUrl);
            jsonObject.put("authkey","YOUR_AUTH_KEY");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // An absolute address replaces the relative path, and the first argument is false, whereas
        // the relative-path posts in this class pass true; the JSON text is the whole body.
        return OkHttpRequestManager.getInstance(context).requestPostByAsync(false,"http://video-parse.example:1088/video_api", jsonObject.toString(),callBack);
    }

    /**
     * 获取视频json
     *
     * @param context
     * @param videoUrl
     * @param callBack
     */
    public static Call analyticHtmlToVideo(Context context, String requestUrl, String videoUrl, OkHttpRequestManager.ReqCallBack<String> callBack) {
        // Overload that takes the parse service address from the caller: url holds the video page
        // address and wap is fixed to the string "1".
        HashMap<String, Object> params = new HashMap<>();
        params.put("url", videoUrl);
        params.put("wap","1");
        return OkHttpRequestManager.getInstance(context).requestGetByAsyncUrl(requestUrl,params,callBack);
    }

    /**
     * 获取视频json
     *
     * @param context
     * @param requestUrl
     * @param videoUrl
     * @param callBack
     */
    public static Call analyticHtmlToVideoNew(Context context, String requestUrl, String videoUrl, OkHttpRequestManager.ReqCallBack<String> callBack) {
        // tm is System.currentTimeMillis() as a long, so two requests for the same url carry
        // different parameters; compared with the overload above, wap is dropped and
        // requestGetByAsyncUrlNew is used.
        HashMap<String, Object> params = new HashMap<>();
        params.put("url", videoUrl);
        params.put("tm",System.currentTimeMillis());
        return OkHttpRequestManager.getInstance(context).requestGetByAsyncUrlNew(requestUrl,params,callBack);
    }

    /**
     * 获取加密视频json
     *
     * @param context
     * @param url
     * @param playCode
     * @param callBack
     */
    public static Call getRsaVideoJson(Context context, String url, String playCode, OkHttpRequestManager.ReqCallBack<String> callBack) {
        Call call = null;
        // Sends the address and player_code through the app's own provide/parse_url endpoint via
        // requestAsync, not to an outside address like the analyticHtmlToVideo variants.
        String method = "provide/parse_url";
        HashMap<String, Object> params = new HashMap<>();
        params.put("url", url);
        params.put("player_code",playCode);
        call = OkHttpRequestManager.getInstance(context).requestAsync(method, OkHttpRequestManager.TYPE_GET, params, callBack);
        return call;
    }

    /**
     * 获取筛选列表数据
     *
     * @param context
     * @param id
     * @param page
     * @param type
     * @param area
     * @param year
     * @param callBack
     */
    public static Call getSiftingData(Context context, int id, int page, String type, String area, String year, OkHttpRequestManager.ReqCallBack<String> callBack) {
        // Filter strings are put even when null or empty, so every request carries all five keys:
        // id, page, type, area and year.
        Call call = null;
        String method = "provide/vod_list";
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", id);
        params.put("page", page);
        params.put("type", type);
        params.put("area", area);
        params.put("year", year);
        call = OkHttpRequestManager.getInstance(context).requestAsync(method, OkHttpRequestManager.TYPE_GET, params, callBack);
        return call;
    }

    /**
     * 上传图片
     *
     * @param context
     * @param token
     * @param fileData
     * @param callBack
     */
    public static Call uploadImageOne(Context context, String token, String fileData, OkHttpRequestManager.ReqCallBack<String> callBack) {
        // Wraps token and fileData into a JSON body; if fileData is null, Android's JSONObject.put
        // removes the key instead of storing null.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", token);
            jsonObject.put("fileData", fileData);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Posts with the true flag and a relative path, the same form that editPortrait,
        // getBaseInfo and getConfigInfo use.
        return OkHttpRequestManager.getInstance(context).requestPostByAsync(true,"provide/upload",jsonObject.toString(),callBack);
    }

    /**
     * 上传图片
     *
     * @param context
     * @param token
     * @param callBack
     */
    public static Call uploadImage(Context context, String token,ArrayList<String> imgList, OkHttpRequestManager.ReqCallBack<String> callBack) {
        // Only token goes into the form map; the image paths are handed to asyncPostFile
        // separately and as given.
        String url = "provide/upload";
        HashMap<String, Object> params = new HashMap<>();
        params.put("token", token);
        return OkHttpRequestManager.getInstance(context).asyncPostFile(url,params,imgList,callBack);
    }

    /**
     * 提交意见反馈
     * @param context
     * @param type
     * @param content
     * @param phone
     * @param imgs
     */
    public static Call submitFeedback(Context context,int type,String content,String phone,ArrayList<String> imgs,
                                      String token, OkHttpRequestManager.ReqCallBack<String> callBack) {
        Call call = null;
        String method = "provide/save_book";
        JSONObject jsonObject = new JSONObject();
        // imgsStr stays the empty string when imgs is null or empty, so the imgs key is present in
        // every request.
        String imgsStr = "";
        if(imgs != null && imgs.size() > 0){
            // Each entry is appended followed by a | separator; for ["a.png","b.png"] the builder
            // ends as "a.png|b.png|".
            StringBuilder sb = new StringBuilder();
            for(String str : imgs){
                sb.append(str).append("|");
            }
            // Cuts the trailing separator, turning "a.png|b.png|" into "a.png|b.png". The size
            // check above guarantees at least one character, so length minus one is never
            // negative.
            imgsStr = sb.toString().substring(0,sb.toString().length() - 1);
        }
        HashMap<String, Object> params = new HashMap<>();
        // type and content go under gbook_ keys while phone, imgs and token use plain names; the
        // data is submitted with a GET.
        params.put("gbook_type", type);
        params.put("gbook_content", content);
        params.put("phone", phone);
        params.put("imgs", imgsStr);
        params.put("token", token);
        call = OkHttpRequestManager.getInstance(context).requestAsync(method, OkHttpRequestManager.TYPE_GET, params, callBack);
        return call;
    }

    /**
     * 基本参数
     * @param context
     * @return
     * @param callBack
     */
    public static Call baseInfo(Context context,OkHttpRequestManager.ReqCallBack<String> callBack){
        // Uses the same path as getBaseInfo, but through requestAsync with TYPE_POST_FORM and an
        // empty map, whereas getBaseInfo posts an empty string body through requestPostByAsync.
        Call call = null;
        String url = "provide/baseinfo";
        HashMap<String, Object> params = new HashMap<>();
        call = OkHttpRequestManager.getInstance(context).requestAsync(url, OkHttpRequestManager.TYPE_POST_FORM, params, callBack);
        return call;
    }

    /**
     * 登录
     * @param context
     * @return
     * @param callBack
     */
    public static Call login(Context context,String userName,String userPwd,OkHttpRequestManager.ReqCallBack<String> callBack){
        // The password is never sent as typed. login, nameRegister, register and EditPwd all pass
        // it through MD5Utils.toMD5Pwd, so these four must keep using the same helper to send a
        // given password in the same form.
        Call call = null;
        String url = "provide/login";
        HashMap<String, Object> params = new HashMap<>();
        params.put("user_name",userName);
        params.put("user_pwd", MD5Utils.toMD5Pwd(userPwd));
        call = OkHttpRequestManager.getInstance(context).requestAsync(url, OkHttpRequestManager.TYPE_GET, params, callBack);
        return call;
    }

    /**
     * 用户名注册
     * @param callBack
     */
    public static Call nameRegister(Context context,String userName,String userPwd,String inviteCode,OkHttpRequestManager.ReqCallBack<String> callBack){
        // Registers by username with no verification code field, unlike register; invite_code may
        // be null or empty and is sent as given.
        Call call = null;
        String url = "provide/reg_username";
        HashMap<String, Object> params = new HashMap<>();
        params.put("user_name",userName);
        params.put("user_pwd",MD5Utils.toMD5Pwd(userPwd));
        params.put("invite_code",inviteCode);
        call = OkHttpRequestManager.getInstance(context).requestAsync(url, OkHttpRequestManager.TYPE_GET, params, callBack);
        return call;
    }

    /**
     * 注册
     * @param callBack
     */
    public static Call register(Context context,String userName,String userPwd,String code,String inviteCode,OkHttpRequestManager.ReqCallBack<String> callBack){
        // Adds the code sent back by getRegisterCode; this method does not enforce that order, it
        // only forwards code.
        Call call = null;
        String url = "provide/reg";
        HashMap<String, Object> params = new HashMap<>();
        params.put("user_name",userName);
        params.put("user_pwd",MD5Utils.toMD5Pwd(userPwd));
        params.put("code",code);
        params.put("invite_code",inviteCode);
        call = OkHttpRequestManager.getInstance(context).requestAsync(url, OkHttpRequestManager.TYPE_GET, params, callBack);
        return call;
    }

    /**
     * 请求注册验证码
     * @param callBack
     */
    public static Call getRegisterCode(Context context,String userName,OkHttpRequestManager.ReqCallBack<String> callBack){
        // Asks for a code for user_name by form POST; register is the call that later sends the
        // received code.
        Call call = null;
        String url = "provide/regcode";
        HashMap<String, Object> params = new HashMap<>();
        params.put("user_name",userName);
        call = OkHttpRequestManager.getInstance(context).requestAsync(url, OkHttpRequestManager.TYPE_POST_FORM, params, callBack);
        return call;
    }

    /**
     * 绑定手机号验证码
     * @param callBack
     */
    public static Call getBindPhoneCode(Context context,String phone,OkHttpRequestManager.ReqCallBack<String> callBack){
        // Form POST with only the phone; the code it triggers is later passed to toBindPhone
        // together with the openid.
        Call call = null;
        String url = "provide/wx_bind_msg";
        HashMap<String, Object> params = new HashMap<>();
        params.put("phone",phone);
        call = OkHttpRequestManager.getInstance(context).requestAsync(url, OkHttpRequestManager.TYPE_POST_FORM, params, callBack);
        return call;
    }

    /**
     * qq绑定手机号验证码
     * @param callBack
     */
    public static Call getQQBindPhoneCode(Context context,String phone,OkHttpRequestManager.ReqCallBack<String> callBack){
        // Same as getBindPhoneCode but on the qq_bind_msg path; the two binding flows use separate
        // paths for the code and for the binding.
        Call call = null;
        String url = "provide/qq_bind_msg";
        HashMap<String, Object> params = new HashMap<>();
        params.put("phone",phone);
        call = OkHttpRequestManager.getInstance(context).requestAsync(url, OkHttpRequestManager.TYPE_POST_FORM, params, callBack);
        return call;
    }

    /**
     * 用户微信号绑定手机号
     * @param openId
     * @param phone
     * @param code
     * @param callBack
     */
    public static Call toBindPhone(Context context,String openId,String phone,String code,OkHttpRequestManager.ReqCallBack<String> callBack){
        // Sends openid, phone and code in one form POST; nothing here checks that a code was
        // requested first.
        Call call = null;
        String url = "provide/wx_bind_acount";
        HashMap<String, Object> params = new HashMap<>();
        params.put("openid",openId);
        params.put("phone",phone);
        params.put("code",code);
        call = OkHttpRequestManager.getInstance(context).requestAsync(url, OkHttpRequestManager.TYPE_POST_FORM, params, callBack);
        return call;
    }

    /**
     * qq绑定手机号
     * @param openId
     * @param phone
     * @param code
     * @param callBack
     */
    public static Call toBindQQPhone(Context context,String openId,String phone,String code,OkHttpRequestManager.ReqCallBack<String> callBack){
        // Mirrors toBindPhone on the qq_bind_acount path; the parameter keys are identical, so
        // only the path tells the two apart.
        Call call = null;
        String url = "provide/qq_bind_acount";
        HashMap<String, Object> params = new HashMap<>();
        params.put("openid",openId);
        params.put("phone",phone);
        params.put("code",code);
        call = OkHttpRequestManager.getInstance(context).requestAsync(url, OkHttpRequestManager.TYPE_POST_FORM, params, callBack);
        return call;
    }

    /**
     * 微信登录
     * @param openId
     * @param callBack
     */
    public static Call getBindStateWeChat(Context context,String openId,OkHttpRequestManager.ReqCallBack<String> callBack){
        // Sends only the openid, by form POST, to wx_login; the callback decides what the response
        // means.
        Call call = null;
        String url = "provide/wx_login";
        HashMap<String, Object> params = new HashMap<>();
        params.put("openid",openId);
        call = OkHttpRequestManager.getInstance(context).requestAsync(url, OkHttpRequestManager.TYPE_POST_FORM, params, callBack);
        return call;
    }

    /**
     * qq登录
     * @param openId
     * @param callBack
     */
    public static Call getBindStateQQ(Context context,String openId,OkHttpRequestManager.ReqCallBack<String> callBack){
        // Same as getBindStateWeChat except for the qq_login path.
        Call call = null;
        String url = "provide/qq_login";
        HashMap<String, Object> params = new HashMap<>();
        params.put("openid",openId);
        call = OkHttpRequestManager.getInstance(context).requestAsync(url, OkHttpRequestManager.TYPE_POST_FORM, params, callBack);
        return call;
    }

    /**
     * 微信注册
     * @param context
     * @param openId
     * @param nickname
     * @param avatar
     * @param invite
     * @param callBack
     * @return
     */
    public static Call getBindStateWeChatRegister(Context context,String openId,String nickname,String avatar,
                                                  String invite,OkHttpRequestManager.ReqCallBack<String> callBack){
        // openid, nickname, avatar and the invite argument go in one form POST; invite is renamed
        // to the invite_code key.
        Call call = null;
        String url = "provide/wx_reg";
        HashMap<String, Object> params = new HashMap<>();
        params.put("openid",openId);
        params.put("nickname",nickname);
        params.put("avatar",avatar);
        params.put("invite_code",invite);
        call = OkHttpRequestManager.getInstance(context).requestAsync(url, OkHttpRequestManager.TYPE_POST_FORM, params, callBack);
        return call;
    }

    /**
     * qq注册
     * @param context
     * @param openId
     * @param nickname
     * @param avatar
     * @param invite
     * @param callBack
     * @return
     */
    public static Call getBindStateQQRegister(Context context,String openId,String nickname,String avatar,
                                              String invite,OkHttpRequestManager.ReqCallBack<String> callBack){
        // Same parameters as getBindStateWeChatRegister, sent to qq_reg.
        Call call = null;
        String url = "provide/qq_reg";
        HashMap<String, Object> params = new HashMap<>();
        params.put("openid",openId);
        params.put("nickname",nickname);
        params.put("avatar",avatar);
        params.put("invite_code",invite);
        call = OkHttpRequestManager.getInstance(context).requestAsync(url, OkHttpRequestManager.TYPE_POST_FORM, params, callBack);
        return call;
    }

    /**
     * 签到信息
     * @param token
     * @param callBack
     */
    public static Call getSignInfo(Context context,String token,OkHttpRequestManager.ReqCallBack<String> callBack){
        // Reads sign-in state with a GET, while toSign below uses a form POST with the same token
        // key.
        Call call = null;
        String url = "provide/signin_info";
        HashMap<String, Object> params = new HashMap<>();
        params.put("token",token);
        call = OkHttpRequestManager.getInstance(context).requestAsync(url, OkHttpRequestManager.TYPE_GET, params, callBack);
        return call;
    }

    /**
     * 签到
     * @param token
     * @param callBack
     */
    public static Call toSign(Context context,String token,OkHttpRequestManager.ReqCallBack<String> callBack){
        // Form POST with only the token; calling it again sends a second request, with no guard
        // here against repeats.
        Call call = null;
        String url = "provide/signin";
        HashMap<String, Object> params = new HashMap<>();
        params.put("token",token);
        call = OkHttpRequestManager.getInstance(context).requestAsync(url, OkHttpRequestManager.TYPE_POST_FORM, params, callBack);
        return call;
    }

    /**
     * 积分明细
     * @param token
     * @param type
     * @param page
     * @param num
     * @param callBack
     */
    public static Call getPointList(Context context,String token,int type,int page,int num,OkHttpRequestManager.ReqCallBack<String> callBack){
        // type, page and num are ints forwarded unchanged, so paging depends entirely on the page
        // and num the caller passes.
        Call call = null;
        String url = "provide/user_point_log";
        HashMap<String, Object> params = new HashMap<>();
        params.put("token",token);
        params.put("type",type);
        params.put("page",page);
        params.put("num",num);
        call = OkHttpRequestManager.getInstance(context).requestAsync(url, OkHttpRequestManager.TYPE_POST_FORM, params, callBack);
        return call;
    }

    /**
     * 获取兑换码页面的分类信息和码
     * @param context
     * @return
     */
    public static Call getCardTypeLists(Context context,String token,OkHttpRequestManager.ReqCallBack<String> callBack){
        Call call = null;
        // Uses the card/ path group rather than provide/, with a form POST that carries only the
        // token.
        String url = "card/card_type";
        HashMap<String, Object> params = new HashMap<>();
        params.put("token",token);
        call = OkHttpRequestManager.getInstance(context).requestAsync(url, OkHttpRequestManager.TYPE_POST_FORM, params, callBack);
        return call;
    }

    /**
     * 获取影片分享等级下的代理和会员
     * @param context
     * @param callBack
     * @return
     */
    public static Call getGradeUsersLists(Context context,String token,int grade,OkHttpRequestManager.ReqCallBack<String> callBack){
        Call call = null;
        // page is fixed to 1 and limit to 1000, so the list is requested in one call and callers
        // cannot page through it.
        String url = "user/grade_users";
        HashMap<String, Object> params = new HashMap<>();
        params.put("token",token);
        params.put("grade",grade);
        params.put("page",1);
        params.put("limit",1000);
        call = OkHttpRequestManager.getInstance(context).requestAsync(url, OkHttpRequestManager.TYPE_POST_FORM, params, callBack);
        return call;
    }

    /**
     * 获取提成记录
     * @param context
     * @param callBack
     * @return
     */
    public static Call getGradeUsersLog(Context context,String token,OkHttpRequestManager.ReqCallBack<String> callBack){
        Call call = null;
        // Form POST with only the token, under the user/ path group.
        String url = "user/grade_log";
        HashMap<String, Object> params = new HashMap<>();
        params.put("token",token);
        call = OkHttpRequestManager.getInstance(context).requestAsync(url, OkHttpRequestManager.TYPE_POST_FORM, params, callBack);
        return call;
    }

    /**
     * 生成兑换码
     * @param context
     * @param callBack
     * @return
     */
    public static Call createCard(Context context,String token,int num,String cardtype,OkHttpRequestManager.ReqCallBack<String> callBack){
        Call call = null;
        // num and the cardtype argument are forwarded as given, with cardtype renamed to the
        // card_type key.
        String url = "card/create";
        HashMap<String, Object> params = new HashMap<>();
        params.put("token",token);
        params.put("num",num);
        params.put("card_type",cardtype);
        call = OkHttpRequestManager.getInstance(context).requestAsync(url, OkHttpRequestManager.TYPE_POST_FORM, params, callBack);
        return call;
    }

    /**
     * 兑换码列表
     * @param context
     * @param callBack
     * @return
     */
    public static Call getCardLists(Context context,String token,int page,OkHttpRequestManager.ReqCallBack<String> callBack){
        Call call = null;
        // limit is fixed at 20 and is_use at 0, so only page varies between calls; to load the
        // next 20 the caller increments page.
        String url = "card/lists";
        HashMap<String, Object> params = new HashMap<>();
        params.put("token",token);
        params.put("page",page);
        params.put("limit",20);
        params.put("is_use",0);
        call = OkHttpRequestManager.getInstance(context).requestAsync(url, OkHttpRequestManager.TYPE_POST_FORM, params, callBack);
        return call;
    }

    /**
     * 升级代理
     * @param context
     * @param callBack
     * @return
     */
    public static Call upgradeYys(Context context,String token,OkHttpRequestManager.ReqCallBack<String> callBack){
        Call call = null;
        // GET with only the token; no other options go with the request.
        String url = "user/provier_upgrade";
        HashMap<String, Object> params = new HashMap<>();
        params.put("token",token);
        call = OkHttpRequestManager.getInstance(context).requestAsync(url, OkHttpRequestManager.TYPE_GET, params, callBack);
        return call;
    }

    /**
     * 我的信息
     * @param context
     * @param token
     * @param callBack
     */
    public static Call getMyInfo(Context context,String token,OkHttpRequestManager.ReqCallBack<String> callBack){
        Call call = null;
        // Profile request by GET; the token is an argument here, not read from UserInfoManager.
        String url = "provide/my_info";
        HashMap<String, Object> params = new HashMap<>();
        params.put("token",token);
        call = OkHttpRequestManager.getInstance(context).requestAsync(url, OkHttpRequestManager.TYPE_GET, params, callBack);
        return call;
    }

    /**
     * 添加收藏
     * @param token
     * @param id
     * @param callBack
     */
    public static Call collectAdd(Context context,String token,int id,OkHttpRequestManager.ReqCallBack<String> callBack){
        // id is a single int here, while collectDelete takes ids as one string.
        Call call = null;
        String url = "provide/collect_add";
        HashMap<String, Object> params = new HashMap<>();
        params.put("token",token);
        params.put("id",id);
        call = OkHttpRequestManager.getInstance(context).requestAsync(url, OkHttpRequestManager.TYPE_GET, params, callBack);
        return call;
    }

    /**
     * 删除收藏
     * @param context
     * @param token
     * @param ids
     * @param callBack
     * @return
     */
    public static Call collectDelete(Context context,String token,String ids,OkHttpRequestManager.ReqCallBack<String> callBack){
        Call call = null;
        // ids is forwarded as one string; when removing several items, the caller chooses how they
        // are joined.
        String url = "provide/collect_delete";
        HashMap<String, Object> params = new HashMap<>();
        params.put("token",token);
        params.put("ids",ids);
        call = OkHttpRequestManager.getInstance(context).requestAsync(url, OkHttpRequestManager.TYPE_GET, params, callBack);
        return call;
    }

    /**
     * 收藏列表
     * @param context
     * @param token
     * @param page
     * @param limit
     * @param callBack
     * @return
     */
    public static Call getCollectionList(Context context,String token,int page,int limit,OkHttpRequestManager.ReqCallBack<String> callBack){
        Call call = null;
        // Paged GET where page and limit both come from the caller.
        String url = "provide/collects";
        HashMap<String, Object> params = new HashMap<>();
        params.put("token",token);
        params.put("page",page);
        params.put("limit",limit);
        call = OkHttpRequestManager.getInstance(context).requestAsync(url, OkHttpRequestManager.TYPE_GET, params, callBack);
        return call;
    }

    /**
     * 修改昵称
     * @param context
     * @param token
     * @param userName
     * @param callBack
     */
    public static Call editNickName(Context context,String token,String userName,OkHttpRequestManager.ReqCallBack<String> callBack){
        Call call = null;
        // The new nickname goes under user_name, the key login uses for the account name, and is
        // sent by form POST.
        String url = "provide/editnick";
        HashMap<String, Object> params = new HashMap<>();
        params.put("token",token);
        params.put("user_name",userName);
        call = OkHttpRequestManager.getInstance(context).requestAsync(url, OkHttpRequestManager.TYPE_POST_FORM, params, callBack);
        return call;
    }

    /**
     * 上传头像
     * @param token
     * @param fileData
     * @param callBack
     */
    public static Call editPortrait(Context context,String token, String fileData, OkHttpRequestManager.ReqCallBack<String> callBack) {
        // Same JSON body shape as uploadImageOne, with token and fileData, but posted to
        // provide/portrait; on Android a null fileData drops that key.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", token);
            jsonObject.put("fileData", fileData);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return OkHttpRequestManager.getInstance(context).requestPostByAsync(true,"provide/portrait",jsonObject.toString(),callBack);
    }

    /**
     * 广告参数
     * @param flag
     * @param callBack
     */
    public static Call getAdvert(Context context,String flag,OkHttpRequestManager.ReqCallBack<String> callBack){
        Call call = null;
        // flag is the only parameter and is forwarded as a string without checks.
        String url = "provide/advert";
        HashMap<String, Object> params = new HashMap<>();
        params.put("flag",flag);
        call = OkHttpRequestManager.getInstance(context).requestAsync(url, OkHttpRequestManager.TYPE_GET, params, callBack);
        return call;
    }

    /**
     * 购买推广
     * @param context
     * @param callBack
     */
    public static Call getBuyStore(Context context,OkHttpRequestManager.ReqCallBack<String> callBack){
        Call call = null;
        // Parameterless GET; the result reaches callBack only.
        String url = "provide/buy_url";
        HashMap<String, Object> params = new HashMap<>();
        call = OkHttpRequestManager.getInstance(context).requestAsync(url, OkHttpRequestManager.TYPE_GET, params, callBack);
        return call;
    }

    /**
     * 客服相关参数
     * @param context
     * @param callBack
     */
    public static Call getCustomerService(Context context,OkHttpRequestManager.ReqCallBack<String> callBack){
        Call call = null;
        // Parameterless GET for the customer service settings.
        String url = "provide/service";
        HashMap<String, Object> params = new HashMap<>();
        call = OkHttpRequestManager.getInstance(context).requestAsync(url, OkHttpRequestManager.TYPE_GET, params, callBack);
        return call;
    }

    /**
     * 问答列表
     * @param context
     * @param page
     * @param limit
     * @param callBack
     * @return
     */
    public static Call getQuestionList(Context context,int page,int limit,OkHttpRequestManager.ReqCallBack<String> callBack){
        // Paged GET with page and limit from the caller and no token.
        Call call = null;
        String url = "provide/help";
        HashMap<String, Object> params = new HashMap<>();
        params.put("page",page);
        params.put("limit",limit);
        call = OkHttpRequestManager.getInstance(context).requestAsync(url, OkHttpRequestManager.TYPE_GET, params, callBack);
        return call;
    }

    /**
     * 任务列表
     * @param context
     * @param token
     * @param callBack
     * @return
     */
    public static Call getTasksList(Context context,String token,OkHttpRequestManager.ReqCallBack<String> callBack){
        // GET with only the token; the task list arrives through callBack.
        Call call = null;
        String url = "provide/tasks";
        HashMap<String, Object> params = new HashMap<>();
        params.put("token",token);
        call = OkHttpRequestManager.getInstance(context).requestAsync(url, OkHttpRequestManager.TYPE_GET, params, callBack);
        return call;
    }

    /**
     * 执行任务
     * @param context
     * @param token
     * @param callBack
     * @return
     */
    public static Call doTasks(Context context,String token,int ptype,OkHttpRequestManager.ReqCallBack<String> callBack){
        // ptype is an int passed unchanged alongside the token.
        Call call = null;
        String url = "provide/task_do";
        HashMap<String, Object> params = new HashMap<>();
        params.put("token",token);
        params.put("ptype",ptype);
        call = OkHttpRequestManager.getInstance(context).requestAsync(url, OkHttpRequestManager.TYPE_GET, params, callBack);
        return call;
    }

    /**
     * 获取免费影片列表
     * @param context
     * @param token
     * @param callBack
     * @return
     */
    public static Call getMoiveFree(Context context,String token,OkHttpRequestManager.ReqCallBack<String> callBack){
        // Form POST to provide/user_share carrying only the token.
        Call call = null;
        String url = "provide/user_share";
        HashMap<String, Object> params = new HashMap<>();
        params.put("token",token);
        call = OkHttpRequestManager.getInstance(context).requestAsync(url, OkHttpRequestManager.TYPE_POST_FORM, params, callBack);
        return call;
    }

    /**
     * 获取系统消息列表
     * @param context
     * @param token
     * @param page
     * @param limit
     * @param callBack
     * @return
     */
    public static Call getMessageList(Context context,String token,int page,int limit,OkHttpRequestManager.ReqCallBack<String> callBack){
        Call call = null;
        // Paged GET with token, page and limit.
        String url = "provide/message_list";
        HashMap<String, Object> params = new HashMap<>();
        params.put("token",token);
        params.put("page",page);
        params.put("limit",limit);
        call = OkHttpRequestManager.getInstance(context).requestAsync(url, OkHttpRequestManager.TYPE_GET, params, callBack);
        return call;
    }

    /**
     * 消息已读
     * @param context
     * @param token
     * @param id
     * @param callBack
     * @return
     */
    public static Call messageRead(Context context,String token,int id,OkHttpRequestManager.ReqCallBack<String> callBack){
        // Shares the message_read path with setMessageRead but sends a GET with an int id;
        // setMessageRead sends a form POST with a string id.
        Call call = null;
        String url = "provide/message_read";
        HashMap<String, Object> params = new HashMap<>();
        params.put("token",token);
        params.put("id",id);
        call = OkHttpRequestManager.getInstance(context).requestAsync(url, OkHttpRequestManager.TYPE_GET, params, callBack);
        return call;
    }

    /**
     * 获取会员相关信息
     * @param context
     * @param token
     * @param callBack
     * @return
     */
    public static Call getVIPInfo(Context context,String token,OkHttpRequestManager.ReqCallBack<String> callBack){
        Call call = null;
        String url = "provide/vip_info";
        HashMap<String, Object> params = new HashMap<>();
        params.put("token",token);
        call = OkHttpRequestManager.getInstance(context).requestAsync(url, OkHttpRequestManager.TYPE_GET, params, callBack);
        return call;
    }

    /**
     * 充值卡充值
     * @param context
     * @param token
     * @param cardNumber
     * @param cardPwd
     * @param callBack
     * @return
     */
    public static Call chargeCard(Context context,String token,String cardNumber, String cardPwd,OkHttpRequestManager.ReqCallBack<String> callBack){
        Call call = null;
        String url = "provide/charge_card";
        HashMap<String, Object> params = new HashMap<>();
        params.put("token",token);
        params.put("card_pwd",cardPwd);
        call = OkHttpRequestManager.getInstance(context).requestAsync(url, OkHttpRequestManager.TYPE_GET, params, callBack);
        return call;
    }

    /**
     * 提现
     * @param context
     * @param token
     * @param bankName
     * @param bankNo
     * @param payeeName
     * @param callBack
     * @return
     */
    public static Call takeOutCash(Context context,String token,String bankName,String bankNo,String payeeName,
                                   int money,OkHttpRequestManager.ReqCallBack<String> callBack){
        // All payout fields are separate keys in one GET. money is an int, so 10 is sent as 10,
        // and an amount like 10.5 must be converted by the caller before the call.
        Call call = null;
        String url = "provide/cash";
        HashMap<String, Object> params = new HashMap<>();
        params.put("token",token);
        params.put("cash_bank_name",bankName);
        params.put("cash_bank_no",bankNo);
        params.put("cash_payee_name",payeeName);
        params.put("cash_money",money);
        call = OkHttpRequestManager.getInstance(context).requestAsync(url, OkHttpRequestManager.TYPE_GET, params, callBack);
        return call;
    }

    /**
     * app升级
     * @param context
     * @param sys
     * @param callBack
     * @return
     */
    public static Call upgradeApp(Context context,String sys,OkHttpRequestManager.ReqCallBack<String> callBack){
        Call call = null;
        // sys is the only parameter, passed as a string without validation.
        String url = "provide/upgrade";
        HashMap<String, Object> params = new HashMap<>();
        params.put("sys",sys);
        call = OkHttpRequestManager.getInstance(context).requestAsync(url, OkHttpRequestManager.TYPE_GET, params, callBack);
        return call;
    }

    /**
     * 检测系统消息文字弹窗
     * @param context
     * @param token
     * @param callBack
     */
    public static Call checkMessage(Context context,String token,OkHttpRequestManager.ReqCallBack<String> callBack){
        // Form POST with only the token; setMessageRead is the matching call that marks a shown
        // message read.
        Call call = null;
        String url = "provide/message_pop";
        HashMap<String, Object> params = new HashMap<>();
        params.put("token",token);
        call = OkHttpRequestManager.getInstance(context).requestAsync(url, OkHttpRequestManager.TYPE_POST_FORM, params, callBack);
        return call;
    }

    /**
     * 设置消息状态为已读
     * @param context
     * @param token
     * @param id
     * @param callBack
     * @return
     */
    public static Call setMessageRead(Context context,String token,String id,OkHttpRequestManager.ReqCallBack<String> callBack){
        Call call = null;
        // Form POST with id as a string; see messageRead for the GET variant on the same path.
        String url = "provide/message_read";
        HashMap<String, Object> params = new HashMap<>();
        params.put("token",token);
        params.put("id",id);
        call = OkHttpRequestManager.getInstance(context).requestAsync(url, OkHttpRequestManager.TYPE_POST_FORM, params, callBack);
        return call;
    }

    /**
     * 重置密码获取短信验证码
     * @param context
     * @param phone
     * @param callBack
     * @return
     */
    public static Call setPsdCode(Context context,String phone,OkHttpRequestManager.ReqCallBack<String> callBack){
        Call call = null;
        // Sends the phone by GET; the code it triggers is later passed to EditPwd.
        String url = "provide/setpass_code";
        HashMap<String, Object> params = new HashMap<>();
        params.put("phone",phone);
        call = OkHttpRequestManager.getInstance(context).requestAsync(url, OkHttpRequestManager.TYPE_GET, params, callBack);
        return call;
    }

    /**
     * 重置密码
     * @param context
     * @param useToken
     * @param account
     * @param userPwd
     * @param code
     * @param callBack
     * @return
     */
    public static Call EditPwd(Context context,boolean useToken,String account,String userPwd,
                               String code,OkHttpRequestManager.ReqCallBack<String> callBack){
        // account holds either a token or a phone number, chosen by useToken: true stores it under
        // token, false under phone, so each request carries exactly one of the two keys.
        Call call = null;
        String url = "provide/editpwd";
        HashMap<String, Object> params = new HashMap<>();
        if(useToken){
            params.put("token",account);
        }else{
            params.put("phone",account);
        }
        // The new password goes through the same MD5Utils helper as login and registration; code
        // is forwarded as given.
        params.put("user_pwd",MD5Utils.toMD5Pwd(userPwd));
        params.put("code",code);
        call = OkHttpRequestManager.getInstance(context).requestAsync(url, OkHttpRequestManager.TYPE_GET, params, callBack);
        return call;
    }

    /**
     * 创建充值订单
     * @param context
     * @param token
     * @param price
     * @param callBack
     * @return
     */
    public static Call chargeBuy(Context context,String token,String price,OkHttpRequestManager.ReqCallBack<String> callBack){
        Call call = null;
        // price is a string forwarded unchanged; chargeGoPay later takes an order_code argument,
        // and nothing here passes data between the two.
        String url = "provide/charge_buy";
        HashMap<String, Object> params = new HashMap<>();
        params.put("token",token);
        params.put("price",price);
        call = OkHttpRequestManager.getInstance(context).requestAsync(url, OkHttpRequestManager.TYPE_GET, params, callBack);
        return call;
    }

    /**
     * 获取支付url
     * @param context
     * @param token
     * @param orderCode
     * @param callBack
     * @return
     */
    public static Call chargeGoPay(Context context, String token, String orderCode, String payType,OkHttpRequestManager.ReqCallBack<String> callBack){
        Call call = null;
        String url = "provide/gopay";
        HashMap<String, Object> params = new HashMap<>();
        // payment is set to the same constant on every request, so callers only influence the type
        // value.
        params.put("token",token);
        params.put("order_code",orderCode);
        params.put("payment","mgpay");
        // Calling equals on the constant means a null payType does not throw and falls to type
        // "1"; only an exact, case-sensitive match gives "2".
        if ("alipay".equals(payType)) {
            params.put("type","2");
        }else{
            params.put("type","1");
        }
        // 不记录token
        Log.e("获取支付参数","order_code = "+orderCode+", type = "+params.get("type"));
        call = OkHttpRequestManager.getInstance(context).requestAsync(url, OkHttpRequestManager.TYPE_GET, params, callBack);
        return call;
    }

    /**
     * 获取充值路由
     * @param context
     * @param callBack
     * @return
     */
    public static Call chargeCardPathPay(Context context,OkHttpRequestManager.ReqCallBack<String> callBack){
        Call call = null;
        // Parameterless GET for the payment route settings.
        String url = "provide/config_pay";
        HashMap<String, Object> params = new HashMap<>();
        call = OkHttpRequestManager.getInstance(context).requestAsync(url, OkHttpRequestManager.TYPE_GET, params, callBack);
        return call;
    }

    /**
     * 升级会员
     * @param context
     * @param token
     * @param duration
     * @param callBack
     * @return
     */
    public static Call UpgradeVipDuration(Context context,String token,String duration,
                                          OkHttpRequestManager.ReqCallBack<String> callBack){
        Call call = null;
        // duration is sent under the key long as a string, so the caller decides its format.
        String url = "provide/vip_upgrade";
        HashMap<String, Object> params = new HashMap<>();
        params.put("token",token);
        params.put("long",duration);
        call = OkHttpRequestManager.getInstance(context).requestAsync(url, OkHttpRequestManager.TYPE_GET, params, callBack);
        return call;
    }

    /**
     * 基本信息
     * @param context
     * @param callBack
     * @return
     */
    public static Call getBaseInfo(Context context,OkHttpRequestManager.ReqCallBack<String> callBack){
        // Posts an empty string as the body with the true flag; baseInfo reaches the same path
        // through requestAsync instead.
        return OkHttpRequestManager.getInstance(context).requestPostByAsync(true,"provide/baseinfo","",callBack);
    }

    /**
     * 获取配置信息
     * @param context
     * @param callBack
     * @return
     */
    public static Call getConfigInfo(Context context,OkHttpRequestManager.ReqCallBack<String> callBack){
        // Same pattern as getBaseInfo for provide/config: an empty body, the true flag, and the
        // Call returned.
        return OkHttpRequestManager.getInstance(context).requestPostByAsync(true,"provide/config","",callBack);
    }

    /**
     * 影片购买
     * @param context
     * @param token
     * @param id
     * @param callBack
     * @return
     */
    public static Call buyVideo(Context context,String token,int id,OkHttpRequestManager.ReqCallBack<String> callBack){
        Call call = null;
        // The film id is an int sent with the token in a GET.
        String url = "provide/buy";
        HashMap<String, Object> params = new HashMap<>();
        params.put("token",token);
        params.put("id",id);
        call = OkHttpRequestManager.getInstance(context).requestAsync(url, OkHttpRequestManager.TYPE_GET, params, callBack);
        return call;
    }

    /**
     * 评论提交或回复
     * @param context
     * @param token
     * @param vodId
     * @param pid
     * @param content
     * @param imgs
     * @param callBack
     * @return
     */
    public static Call submitComment(Context context,String token,int vodId,int pid,String content,String imgs,OkHttpRequestManager.ReqCallBack<String> callBack){
        // vod_id and pid are ints; imgs arrives here as a ready string, unlike submitFeedback,
        // which joins a list with | itself.
        Call call = null;
        String url = "provide/save_comment";
        HashMap<String, Object> params = new HashMap<>();
        params.put("token",token);
        params.put("vod_id",vodId);
        params.put("pid",pid);
        params.put("content",content);
        params.put("imgs",imgs);
        call = OkHttpRequestManager.getInstance(context).requestAsync(url, OkHttpRequestManager.TYPE_GET, params, callBack);
        return call;
    }

    /**
     * 请求专题列表
     * @param context
     * @param params
     * @param callBack
     * @return
     */
    public static Call requestTopicData(Context context,HashMap<String,Object> params,OkHttpRequestManager.ReqCallBack<String> callBack){
        Call call = null;
        // The caller builds the whole parameter map; this method adds no keys and passes the same
        // map object to requestAsync.
        String url = "provide/topic_list";
        call = OkHttpRequestManager.getInstance(context).requestAsync(url, OkHttpRequestManager.TYPE_GET, params, callBack);
        return call;
    }

    /**
     * 请求专题详情数据
     * @param context
     * @param params
     * @param callBack
     * @return
     */
    public static Call requestTopicDetail(Context context,HashMap<String,Object> params,OkHttpRequestManager.ReqCallBack<String> callBack){
        Call call = null;
        // Same as requestTopicData but on the topic_detail path; the caller supplies every
        // parameter.
        String url = "provide/topic_detail";
        call = OkHttpRequestManager.getInstance(context).requestAsync(url, OkHttpRequestManager.TYPE_GET, params, callBack);
        return call;
    }

    /**
     * 获取邀请码海报
     * @param context
     * @param token
     * @param callBack
     * @return
     */
    public static Call getInviPoster(Context context, String token, OkHttpRequestManager.ReqCallBack<String> callBack){
        Call call = null;
        // GET with only the token, under the user/ path group.
        String url = "user/poster";
        HashMap<String, Object> params = new HashMap<>();
        params.put("token",token);
        call = OkHttpRequestManager.getInstance(context).requestAsync(url, OkHttpRequestManager.TYPE_GET, params, callBack);
        return call;
    }

    /**
     * 生成短连接
     * @param context
     * @param longurl
     * @param token
     * @param callBack
     * @return
     */
    public static Call getShortLink(Context context, String longurl, String token, OkHttpRequestManager.ReqCallBack<String> callBack){
        Call call = null;
        // Calls an outside address directly through requestGetByAsyncUrl instead of a relative
        // path; the token argument goes to that address, and format is fixed to the string text.
        String url = "http://urlw.cc/api/create";
        HashMap<String, Object> params = new HashMap<>();
        params.put("token", token);
        params.put("longurl", longurl);
        params.put("format", "text");
        call = OkHttpRequestManager.getInstance(context).requestGetByAsyncUrl(url,params, callBack);
        return call;
    }
}
