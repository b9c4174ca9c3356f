/*
 * Posts form requests on a shared OkHttp client and turns each reply into a response object typed
 * by the callback's own type argument. postEnAsyn builds the form, calls onBefore on the calling
 * thread and enqueues the call. Every outcome reaches deliver, whether a build failure, network
 * failure, HTTP error or parse error, and deliver runs onError or onResponse and then onAfter on
 * the main thread. parse copies code and msg from the reply, and resultType finds the response
 * class by reflection.
 */
package com.milavo.nstlines.http.util;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.milavo.nstlines.base.BaseEntity;
import com.milavo.nstlines.base.BaseListEntity;
import com.milavo.nstlines.http.security.DES3;
import com.milavo.nstlines.util.GsonUtil;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * 网络请求：表单POST，字段param为参数JSON的3DES密文；返回的内容为3DES加密的{code, msg, result}，
 * 解析成回调的类型参数X（new BaseResultCallback&lt;X&gt;(context){...}）。回调都在主线程执行。
 */
public class OkHttpClientManager {

    /**
     * One client for the whole process, so connections are shared. The 15-second connect and read
     * limits apply to every request sent here.
     */
    private static final OkHttpClient mOkHttpClient = new OkHttpClient();

    static {
        mOkHttpClient.setConnectTimeout(15, TimeUnit.SECONDS);
        mOkHttpClient.setReadTimeout(15, TimeUnit.SECONDS);
    }

    /**
     * @param params    请求参数，null表示没有参数
     * @param encrypted 参数和返回内容是否3DES加密
     */
    public static void postEnAsyn(String url, Map<String, String> params, final ResultCallback callback, final boolean encrypted) {
        FormEncodingBuilder form = new FormEncodingBuilder();
        final Request request;
        try {
            // With null params, the form has no fields and an empty body is posted.
            if (params != null) {
                String json = GsonUtil.convertToString(params);
                form.add("param", encrypted ? DES3.encode(json) : json);
            }
            request = new Request.Builder().url(url).post(form.build()).build();
        } catch (Exception e) {
            // Build failures, such as an encryption error or a malformed url, skip onBefore. They
            // still reach onError, with a null request, and then onAfter.
            deliver(callback, null, null, e);
            return;
        }
        // Runs on the caller's thread, unlike the other callbacks, which deliver posts to the main
        // thread.
        callback.onBefore(request);
        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Request req, IOException e) {
                deliver(callback, request, null, e);
            }

            @Override
            public void onResponse(Response response) {
                try {
                    // The body is read before the status check. A non-2xx reply becomes an
                    // IOException such as "HTTP 500" and is reported through onError.
                    String body = response.body().string();
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    // Decryption and parsing happen on OkHttp's worker thread, and only the
                    // finished object is passed to the main thread.
                    deliver(callback, request, parse(encrypted ? DES3.decode(body) : body, callback), null);
                } catch (Exception e) {
                    deliver(callback, request, null, e);
                }
            }
        });
    }

    /**
     * 按回调的类型参数创建返回对象；StringDTO的result转成字符串，NullEntity的result丢弃
     */
    private static Object parse(String json, ResultCallback callback) throws Exception {
        // The reply text must be a JSON object. getIntValue gives code 0 when the field is
        // missing.
        JSONObject object = JSON.parseObject(json);
        Object result = object.get("result");
        // The type argument must be a concrete class with an accessible no-argument constructor.
        // Otherwise newInstance throws and the request ends in onError.
        Object entity = resultType(callback.getClass()).newInstance();
        // Anything that is not a BaseListEntity is cast to BaseEntity, so a type argument outside
        // both hierarchies ends in a ClassCastException, reported through onError.
        if (entity instanceof BaseListEntity) {
            BaseListEntity listEntity = (BaseListEntity) entity;
            listEntity.setCode(object.getIntValue("code"));
            listEntity.setMsg(object.getString("msg"));
            listEntity.setResult(result);
        } else {
            BaseEntity baseEntity = (BaseEntity) entity;
            baseEntity.setCode(object.getIntValue("code"));
            baseEntity.setMsg(object.getString("msg"));
            Class impClass = baseEntity.getObjectImpClass();
            // Example: getObjectImpClass returning Object.class gives a null result even when the
            // reply has one. String.class turns a JSON object result into its JSON text, and any
            // other class keeps the fastjson value as parsed.
            if (impClass == Object.class) {
                result = null;
            } else if (impClass == String.class && result != null) {
                result = result.toString();
            }
            baseEntity.setResult(result);
        }
        return entity;
    }

    /**
     * 回调所在类继承链上第一个带类型参数的父类的类型参数
     */
    private static Class<?> resultType(Class<?> clazz) {
        // Walks up from the callback's class to the first superclass declared with type arguments.
        // For an anonymous subclass written with <UserInfoEntity>, the first step already matches
        // and returns UserInfoEntity.
        Type type = clazz.getGenericSuperclass();
        // If no parameterized superclass exists, the walk reaches Object, getSuperclass returns
        // null and a NullPointerException follows, which onResponse catches and reports through
        // onError.
        while (!(type instanceof ParameterizedType)) {
            clazz = clazz.getSuperclass();
            type = clazz.getGenericSuperclass();
        }
        return (Class<?>) ((ParameterizedType) type).getActualTypeArguments()[0];
    }

    private static void deliver(final ResultCallback callback, final Request request, final Object response, final Exception error) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // An exception thrown by onResponse, such as its declared JSONException, becomes
                // an onError call for the same request. One request can therefore see onError
                // after part of onResponse has already run.
                try {
                    if (error != null) {
                        callback.onError(request, error);
                    } else {
                        callback.onResponse(response);
                    }
                } catch (Exception e) {
                    callback.onError(request, e);
                }
                // Runs after onError or onResponse returns, which makes it the place to end any
                // progress display started in onBefore.
                callback.onAfter();
            }
        });
    }

    public static abstract class ResultCallback<T> {

        public abstract void onBefore(Request request);

        public abstract void onAfter();

        public abstract void onError(Request request, Exception e);

        public abstract void onResponse(T response) throws org.json.JSONException;
    }
}
