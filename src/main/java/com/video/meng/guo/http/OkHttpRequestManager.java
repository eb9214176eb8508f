/*
 * Wraps one shared OkHttpClient for the app's API. Each public request method builds a GET, form
 * POST, JSON POST or multipart POST and ends in enqueue, which runs the call asynchronously.
 * enqueue turns each outcome into a string and posts it through a main-looper Handler, so
 * ReqCallBack methods run on the UI thread. Relative paths are joined to BASE_URL; absolute URLs
 * are used as given. The instance is a lazily built singleton, so every caller shares one client
 * and its connection pool.
 */
package com.video.meng.guo.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** One OkHttp client for the app's API; results come back on the main thread. */
public class OkHttpRequestManager {
    /**
     * Read once at class load from the meng.api.url system property, with a built-in default.
     * relative() appends paths directly, so the value must end with a slash. Because it is public
     * and not final, reassigning it changes the prefix only for later requests.
     */
    public static String BASE_URL = System.getProperty("meng.api.url", "https://video-api.example/api.php/");
    /**
     * requestAsync checks only for TYPE_POST_FORM; any other value, including 1, is sent as a GET.
     */
    public static final int TYPE_GET = 0;
    public static final int TYPE_POST_FORM = 2;
    private static final MediaType MEDIA_TYPE_JSON = MediaType.parse("application/json; charset=utf-8");
    private static final MediaType MEDIA_TYPE_STREAM = MediaType.parse("application/octet-stream");
    /**
     * volatile so the double-checked lock in getInstance publishes a fully constructed instance.
     */
    private static volatile OkHttpRequestManager mInstance;
    private final OkHttpClient mOkHttpClient;
    private final Handler okHttpHandler;

    private OkHttpRequestManager(Context context) {
        // Connect, read and write timeouts are 15 seconds each. A timeout reaches enqueue's
        // onFailure as an IOException and the caller as onReqFailed.
        mOkHttpClient = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .writeTimeout(15, TimeUnit.SECONDS)
                .build();
        // OkHttp calls back on its own worker threads; this handler moves results to the UI
        // thread.
        okHttpHandler = new Handler(Looper.getMainLooper());
    }

    public static OkHttpRequestManager getInstance(Context context) {
        if (mInstance == null) {
            synchronized (OkHttpRequestManager.class) {
                if (mInstance == null) mInstance = new OkHttpRequestManager(context.getApplicationContext());
            }
        }
        return mInstance;
    }

    private static String relative(String path) {
        // Strips one leading slash, so "user/info" and "/user/info" both give BASE_URL +
        // "user/info".
        return BASE_URL + (path.startsWith("/") ? path.substring(1) : path);
    }

    /**
     * Adds each param as an encoded query parameter, and a null value becomes the text "null".
     * Parameter order follows HashMap iteration, so it is not fixed. HttpUrl.get throws
     * IllegalArgumentException for a string that is not a valid http or https URL.
     */
    private static HttpUrl withQuery(String url, HashMap<String, Object> params) {
        HttpUrl.Builder builder = HttpUrl.get(url).newBuilder();
        if (params != null) {
            for (Map.Entry<String, Object> e : params.entrySet()) {
                builder.addQueryParameter(e.getKey(), String.valueOf(e.getValue()));
            }
        }
        return builder.build();
    }

    /**
     * Sends a form POST for TYPE_POST_FORM and otherwise a GET with the params in the query
     * string. Both resolve path against BASE_URL.
     */
    public Call requestAsync(String path, int type, HashMap<String, Object> params, ReqCallBack<String> callBack) {
        if (type == TYPE_POST_FORM) {
            FormBody.Builder form = new FormBody.Builder();
            if (params != null) {
                for (Map.Entry<String, Object> e : params.entrySet()) {
                    form.add(e.getKey(), String.valueOf(e.getValue()));
                }
            }
            return enqueue(new Request.Builder().url(relative(path)).post(form.build()).build(), callBack);
        }
        return enqueue(new Request.Builder().url(withQuery(relative(path), params)).get().build(), callBack);
    }

    /**
     * The relative flag chooses between joining url to BASE_URL and using it as given. json is
     * sent as a UTF-8 JSON body.
     */
    public Call requestPostByAsync(boolean relative, String url, String json, ReqCallBack<String> callBack) {
        RequestBody body = RequestBody.create(MEDIA_TYPE_JSON, json);
        return enqueue(new Request.Builder().url(relative ? relative(url) : url).post(body).build(), callBack);
    }

    /**
     * Takes an absolute URL, unlike requestAsync.
     */
    public Call requestGetByAsyncUrl(String url, HashMap<String, Object> params, ReqCallBack<String> callBack) {
        return enqueue(new Request.Builder().url(withQuery(url, params)).get().build(), callBack);
    }

    public Call requestGetByAsyncUrlNew(String url, HashMap<String, Object> params, ReqCallBack<String> callBack) {
        // Sends the same request as requestGetByAsyncUrl.
        return requestGetByAsyncUrl(url, params, callBack);
    }

    /**
     * Params become text parts, and each path becomes a part named "file" that carries the file's
     * own name, so several files repeat the same field name. OkHttp reads each file when it writes
     * the body, so the files must still exist at that point.
     */
    public Call asyncPostFile(String path, HashMap<String, Object> params, ArrayList<String> filePaths, ReqCallBack<String> callBack) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (params != null) {
            for (Map.Entry<String, Object> e : params.entrySet()) {
                builder.addFormDataPart(e.getKey(), String.valueOf(e.getValue()));
            }
        }
        if (filePaths != null) {
            for (String filePath : filePaths) {
                File file = new File(filePath);
                builder.addFormDataPart("file", file.getName(), RequestBody.create(MEDIA_TYPE_STREAM, file));
            }
        }
        return enqueue(new Request.Builder().url(relative(path)).post(builder.build()).build(), callBack);
    }

    /**
     * The returned Call can be cancelled, and a cancelled call gets no callback because onFailure
     * checks isCanceled. Each request ends in at most one ReqCallBack method.
     */
    private Call enqueue(Request request, final ReqCallBack<String> callBack) {
        Call call = mOkHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (!call.isCanceled()) failedCallBack(e.toString(), callBack);
            }

            @Override
            public void onResponse(Call call, Response response) {
                // try-with-resources closes the response on every path, which frees the
                // connection. The body is read in full before the status check, so error bodies
                // are consumed too.
                try (Response r = response) {
                    String body = r.body() == null ? "" : r.body().string();
                    if (r.isSuccessful()) {
                        successCallBack(body, callBack);
                    } else {
                        // A non-2xx status reports "HTTP " plus the code and reason phrase, for
                        // example "HTTP 404 Not Found", instead of the body.
                        failedCallBack("HTTP " + r.code() + " " + r.message(), callBack);
                    }
                } catch (IOException e) {
                    // A failure while reading the body is reported the same way as a network
                    // failure.
                    onFailure(call, e);
                }
            }
        });
        return call;
    }

    private void successCallBack(final String result, final ReqCallBack<String> callBack) {
        // A null callback is allowed and makes the request fire-and-forget.
        okHttpHandler.post(() -> {
            if (callBack != null) callBack.onReqSuccess(result);
        });
    }

    private void failedCallBack(final String errorMsg, final ReqCallBack<String> callBack) {
        okHttpHandler.post(() -> {
            if (callBack != null) callBack.onReqFailed(errorMsg);
        });
    }

    public interface ReqCallBack<T> {
        void onReqSuccess(T result);

        void onReqFailed(String errorMsg);
    }
}
