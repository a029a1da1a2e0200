// Stand-in for hongyang's okhttputils LoggerInterceptor (not served): logs each request and response under its tag.
package com.zhy.http.okhttp.log;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;

public class LoggerInterceptor implements Interceptor {
    private static final long MAX_BODY = 1024 * 1024;
    private final String tag;

    public LoggerInterceptor(String tag) {
        this.tag = tag;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        logRequest(request);
        Response response = chain.proceed(request);
        logResponse(response);
        return response;
    }

    private void logRequest(Request request) throws IOException {
        StringBuilder sb = new StringBuilder("--> ").append(request.method()).append(' ').append(request.url());
        if (request.headers().size() > 0) {
            sb.append('\n').append(request.headers());
        }
        RequestBody body = request.body();
        if (body != null) {
            if (isText(body.contentType())) {
                Buffer buffer = new Buffer();
                body.writeTo(buffer);
                sb.append("\nbody: ").append(buffer.readUtf8());
            } else {
                sb.append("\nbody: (").append(body.contentType()).append(", ").append(body.contentLength()).append(" bytes)");
            }
        }
        // Logs at debug level, whereas the library's interceptor writes its logs at error level.
        Log.d(tag, sb.toString());
    }

    private void logResponse(Response response) throws IOException {
        StringBuilder sb = new StringBuilder("<-- ").append(response.code()).append(' ').append(response.message())
                .append(' ').append(response.request().url());
        ResponseBody body = response.body();
        if (body != null) {
            String encoding = response.header("Content-Encoding");
            if (isText(body.contentType()) && (encoding == null || "identity".equalsIgnoreCase(encoding))) {
                sb.append("\nbody: ").append(response.peekBody(MAX_BODY).string());
            } else {
                sb.append("\nbody: (").append(body.contentType()).append(", ").append(body.contentLength()).append(" bytes)");
            }
        }
        Log.d(tag, sb.toString());
    }

    // 只打印文本类内容
    private static boolean isText(MediaType mediaType) {
        if (mediaType == null) return false;
        String subtype = mediaType.subtype();
        return "text".equals(mediaType.type()) || subtype.contains("json") || subtype.contains("xml")
                || subtype.contains("html") || subtype.equals("x-www-form-urlencoded");
    }
}
