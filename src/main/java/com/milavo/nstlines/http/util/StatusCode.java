/*
 * Maps a server result code to a message: -999, -1, -2 and -3 each have fixed text and any other
 * code yields an empty string. Only a non-empty result is logged, together with the server's error
 * message.
 */
package com.milavo.nstlines.http.util;

import android.text.TextUtils;

import com.apkfuns.logutils.LogUtils;

/**
 * 返回码状态工具类
 * 
 */
public class StatusCode {

	public static String getHttpRequestResultCode(int code, String errorMessage) {
		String msg = "";

		switch (code) {
		case -999:
			msg = "登录失效";
			break;
		case -2:
			msg = "账号错误";
			break;
		case -3:
			msg = "密码错误";
			break;
		case -1:
			msg = "服务器返回失败";
			break;
		}
		if (!TextUtils.isEmpty(msg)) {

			LogUtils.e("服务端返回失败：" + msg + ",后台返回错误信息:" + errorMessage);
		}

		return msg;
	}
}
