/*
 * Uploads an image as a form POST with the async HTTP client and turns the outcome into
 * BaseResultCallback calls. Start and finish map to onBefore and onAfter. A decoded reply carrying
 * the success code becomes a StringDTO holding the result string. Any other outcome reaches
 * onError with a null request. The request carries a DES3-encoded default BasePostParam as param
 * and the image string as file. Subclasses expose this through their own uploadPhoto.
 */
package com.milavo.nstlines.biz;

import com.apkfuns.logutils.LogUtils;
import com.milavo.nstlines.Bean.BasePostParam;
import com.milavo.nstlines.Entity.StringDTO;
import com.milavo.nstlines.http.callback.BaseResultCallback;
import com.milavo.nstlines.http.callback.ErrorCode;
import com.milavo.nstlines.http.callback.ServerError;
import com.milavo.nstlines.http.security.DES3;
import com.milavo.nstlines.util.GsonUtil;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import org.json.JSONObject;

public class UploadPhotoBiz {

    protected void handleRequestPhotoMet(final BaseResultCallback<StringDTO> callback, String imageStr) {
                RequestParams params = new RequestParams();
                try {
                    // If encoding fails the exception is only printed, and the upload still goes
                    // out without param.
                    params.put("param", DES3.encode(GsonUtil.convertToString(new BasePostParam())));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                params.put("file", imageStr);
                // A new client is made for each call, so uploads share no client state.
                AsyncHttpClient client = new AsyncHttpClient();
                // The nst.upload.url system property overrides the endpoint; without it the
                // built-in address is used.
                String url = System.getProperty("nst.upload.url", "http://api.example/v1/upload/img");//上传图片接口
                client.post(url, params, new AsyncHttpResponseHandler() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        // There is no okhttp Request here, so null is passed; callbacks must not
                        // rely on that argument.
                        callback.onBefore(null);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        callback.onAfter();
                    }

                    @Override
                    public void onSuccess(String content) {
                        super.onSuccess(content);
                        try {
                            // The body is expected to be DES3-encoded JSON with code, msg and
                            // result; a decode failure, bad JSON or a missing key throws into the
                            // catch below.
                            String decoded = DES3.decode(content);
                            LogUtils.d(decoded);
                            JSONObject json = new JSONObject(decoded);
                            int code = json.getInt("code");
                            String msg = json.getString("msg");
                            // Only ErrorCode.CODE_SUCCESS produces a DTO; any other code sends msg
                            // wrapped in a ServerError to onError.
                            if (code == ErrorCode.CODE_SUCCESS) {
                                String url = json.getString("result");
                                StringDTO dto = new StringDTO();
                                dto.setCode(code);
                                dto.setResult(url);
                                callback.onSuccessMet(dto);
                            } else {
                                callbackError(callback, new ServerError(msg));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Parse and decode failures reach the callback as the raw exception
                            // rather than a ServerError.
                            callbackError(callback, e);
                        }
                    }

                    @Override
                    public void onFailure(Throwable error) {
                        super.onFailure(error);
                        // error.getMessage() can be null, which gives a ServerError with no
                        // message.
                        callbackError(callback, new ServerError(error.getMessage()));
                    }
                });
    }

    /**
     * All failures funnel through onError with a null request, matching the null passed to
     * onBefore.
     */
    private void callbackError(BaseResultCallback<StringDTO> callback, Exception e) {
        callback.onError(null, e);
    }
}
