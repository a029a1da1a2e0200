/*
 * Builds an OkHttp request from an HttpTypeBean, sends it on the shared client from OkHttpUtils,
 * and reports the outcome on the main thread through IRequestResultListener. quest picks the
 * method and body by type and drops any parameter whose value is null. It adds a bearer token from
 * MyApplication when one is set, then enqueues the call. requestCode is passed back untouched, so
 * one listener can tell several calls apart.
 */
package com.cyvenix.master.utils.net;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.cyvenix.master.MyApplication;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class MyHttpUtils {

    /**
     * Both callbacks run on the main thread. json is the response body, or an error text when
     * there is none.
     */
    public interface IRequestResultListener {
        void onSuccess(String json, int requestCode);

        void onError(String json, int requestCode);
    }

    public static void quest(HttpTypeBean bean, final int requestCode, final IRequestResultListener listener) {
        Request.Builder builder = new Request.Builder();
        Map<String, String> params = bean.getParams();
        switch (bean.getType()) {
            case GET:
                // HttpUrl.get throws IllegalArgumentException for a malformed URL, before any
                // network work starts.
                HttpUrl.Builder urlBuilder = HttpUrl.get(bean.getUrl()).newBuilder();
                if (params != null) {
                    for (Map.Entry<String, String> entry : params.entrySet()) {
                        if (entry.getValue() != null) {
                            urlBuilder.addQueryParameter(entry.getKey(), entry.getValue());
                        }
                    }
                }
                builder.url(urlBuilder.build()).get();
                break;
            case POST:
                // A non-null JSON string takes priority, and params are then ignored for this
                // POST.
                if (bean.getMediaJson() != null) {
                    builder.url(bean.getUrl()).post(RequestBody.create(MediaType.get("application/json; charset=utf-8"), bean.getMediaJson()));
                } else {
                    builder.url(bean.getUrl()).post(formBody(params));
                }
                break;
            case PUT:
                builder.url(bean.getUrl()).put(formBody(params));
                break;
            case FILE:
                MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
                if (params != null) {
                    for (Map.Entry<String, String> entry : params.entrySet()) {
                        if (entry.getValue() != null) {
                            multipart.addFormDataPart(entry.getKey(), entry.getValue());
                        }
                    }
                }
                if (bean.getSinglePath() != null) {
                    addFile(multipart, bean.getFileKey(), bean.getSinglePath());
                }
                if (bean.getAllPaths() != null) {
                    // Each path i is paired with fileKeys entry i, so fileKeys must be set
                    // whenever allPaths is.
                    for (int i = 0; i < bean.getAllPaths().size(); i++) {
                        addFile(multipart, bean.getFileKeys().get(i), bean.getAllPaths().get(i));
                    }
                }
                builder.url(bean.getUrl()).post(multipart.build());
                break;
        }
        // The token is read on each call, so setting or clearing it after login affects the next
        // request.
        if (!TextUtils.isEmpty(MyApplication.platformToken)) {
            builder.header("Authorization", "Bearer " + MyApplication.platformToken);
        }
        // OkHttp calls back on its own worker thread; posting to the main looper lets listeners
        // touch views.
        final Handler handler = new Handler(Looper.getMainLooper());
        OkHttpUtils.getInstance().getOkHttpClient().newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // String.valueOf turns a null exception message into the text "null".
                        listener.onError(String.valueOf(e.getMessage()), requestCode);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) {
                // Only the HTTP status decides success: any 2xx goes to onSuccess, even if the
                // body itself reports an error.
                final boolean ok = response.isSuccessful();
                String body;
                try {
                    // The body can be read only once. Closing in finally releases the connection
                    // on both paths, and a read error is sent down the failure path so the
                    // listener still gets onError.
                    body = response.body().string();
                } catch (IOException e) {
                    onFailure(call, e);
                    return;
                } finally {
                    response.close();
                }
                // When the status is not successful and the body is empty, a status text is sent
                // instead; for example, a 404 with no body yields "HTTP 404".
                final String json = ok || !TextUtils.isEmpty(body) ? body : "HTTP " + response.code();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (ok) {
                            listener.onSuccess(json, requestCode);
                        } else {
                            listener.onError(json, requestCode);
                        }
                    }
                });
            }
        });
    }

    // 表单请求体，值为null的参数不发送
    private static RequestBody formBody(Map<String, String> params) {
        // Used by both the form POST and the PUT paths; a null map yields an empty form body.
        FormBody.Builder form = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (entry.getValue() != null) {
                    form.add(entry.getKey(), entry.getValue());
                }
            }
        }
        return form.build();
    }

    private static void addFile(MultipartBody.Builder multipart, String key, String path) {
        File file = new File(path);
        // Guesses the type from the extension, so photo.png gives image/png. An unknown or missing
        // extension gives null, and the part falls back to application/octet-stream. Only the
        // file's name, not its folder, is sent as the part's filename.
        String mime = URLConnection.guessContentTypeFromName(file.getName());
        multipart.addFormDataPart(key, file.getName(),
                RequestBody.create(MediaType.get(mime != null ? mime : "application/octet-stream"), file));
    }
}
