/*
 * Keeps the signed-in session and the user profile as fastjson JSON strings in SpUtils, under the
 * keys "login" and "user", and keeps the last account under "account". Entities are rebuilt from
 * those strings on every read, with no caching. A non-empty "login" string is what counts as
 * logged in. Each field setter reads the stored record, changes one field and writes the whole
 * record back, so the other fields are kept. Logout clears both JSON keys, and the broadcast
 * helpers send the action strings declared here to receivers registered for them.
 */
package com.milavo.nstlines.util;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.milavo.nstlines.Entity.LoginResultEntity;
import com.milavo.nstlines.Entity.UserInfoEntity;
import com.milavo.nstlines.R;
import com.milavo.nstlines.app.AppManager;
import com.milavo.nstlines.ui.LoginActivity;

public class AccountHelperUtils {

    /**
     * 登录后发送广播
     */
    public static final String ACTION_LOGIN = "com.hxjr.mbcb.action.login";
    /**
     * 登出后发送广播
     */
    public static final String ACTION_LOGOUT = "com.hxjr.mbcb.action.logout";
    /**
     * 用户信息变化时发送广播
     */
    public static final String ACTION_USER_INFORMATION_CHANGE = "com.hxjr.mbcb.action.user_information_change";
    /**
     * 添加和删除地址时发送广播
     */
    public static final String ACTION_ADDRESS_LIST_UPDATE = "com.hxjr.mbcb.action.address_list_update";

    /**
     * Replaces the whole stored login record; isLogin, getUserToken and getUserId all read from
     * it.
     */
    public static void setLoginInfo(LoginResultEntity loginUser) {
        SpUtils.putString("login", JSON.toJSONString(loginUser));
    }

    private static LoginResultEntity getLoginInfo() {
        String login = SpUtils.getString("login", null);
        // Null or empty stored text means there is no session and gives null, so callers must
        // handle null.
        return !TextUtils.isEmpty(login) ? JSON.parseObject(login, LoginResultEntity.class) : null;
    }

    public static void setAccount(String account) {
        // clearUserInfo does not touch "account", so this value survives logout.
        SpUtils.putString("account", account);
    }

    public static String getAccount() {
        return SpUtils.getString("account", "");
    }

    public static String getUserToken() {
        // Parses the stored JSON on each call to getLoginInfo; gives "" when no session is stored,
        // otherwise the stored token.
        return getLoginInfo() == null ? "" : getLoginInfo().getToken();
    }

    public static void setUserToken(String token) {
        // With no session, a blank entity holding only the token is created. Once it is saved, the
        // "login" text is non-empty, so isLogin returns true even though no memberId is set.
        LoginResultEntity loginResultEntity = getLoginInfo();
        if (loginResultEntity == null) {
            loginResultEntity = new LoginResultEntity();
        }
        loginResultEntity.setToken(token);
        setLoginInfo(loginResultEntity);
    }

    /**
     * 判断是否登录，true表示登录，false表示未登录
     */
    public static boolean isLogin() {
        LoginResultEntity loginResultEntity = getLoginInfo();
        // Only checks that a login record is stored; the token inside is not checked.
        return loginResultEntity != null;
    }

    /**
     * 获取用户id
     */
    public static String getUserId() {
        LoginResultEntity loginResultEntity = getLoginInfo();
        // Unlike getUserToken, this gives null rather than "" when logged out.
        return loginResultEntity == null ? null : loginResultEntity.getMemberId();
    }

    /**
     * 判断是否登录，如果未登录则跳转到登录界面
     */
    public static boolean isLoginAndOpenLogin(Context context) {
        LoginResultEntity loginResultEntity = getLoginInfo();
        boolean login = loginResultEntity != null;
        // LoginActivity is opened only when logged out; the caller still gets false and should
        // stop its own action.
        if (!login) {
            Intent loginIntent = new Intent(context, LoginActivity.class);
            context.startActivity(loginIntent);
        }
        return login;
    }

    /**
     * 跳转到登录界面
     */
    public static void login(Context context) {
        // Starts LoginActivity whether or not a session exists, without clearing stored data or
        // adding flags.
        Intent loginIntent = new Intent(context, LoginActivity.class);
        context.startActivity(loginIntent);
    }

    /**
     * 退出登录
     */
    public static void logout(Context context) {
        // Clears the stored session and profile and shows a toast; open screens and "account" stay
        // as they are.
        clearUserInfo();
        ToastUtils.showCustomToast(context, R.string.logout_success);
    }

    /**
     * 登出，登出之前关闭之前的页面
     *
     * @param context 上下文参数
     */
    public static void logoutKillBefore(Context context) {
        clearUserInfo();
        // Closes every activity tracked by AppManager before login starts, so Back does not lead
        // to signed-in pages.
        AppManager.getAppManager().finishAllActivity();
        startLoginNewTask(context);
    }

    private static void startLoginNewTask(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        // LoginActivity receives ARG_BACK_MAIN set to true.
        intent.putExtra("ARG_BACK_MAIN", true);
        // Android needs NEW_TASK when an activity is started from a context that is not an
        // Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 清除本地用户信息
     */
    private static void clearUserInfo() {
        // Writes null under both keys; getLoginInfo and getUser treat null or empty text as
        // absent, so isLogin turns false and the profile getters fall back to their defaults.
        SpUtils.putString("login", null);
        SpUtils.putString("user", null);
    }

    /**
     * 发送登录成功的广播
     */
    public static void sendLoginBroadCast(Context context) {
        // Implicit broadcast; only receivers registered for ACTION_LOGIN get it.
        Intent intent = new Intent(ACTION_LOGIN);
        context.sendBroadcast(intent);
    }

    /**
     * 用户信息更新成功广播
     */
    public static void sendUserChangeBroadcast(Context context) {
        Intent intent = new Intent(ACTION_USER_INFORMATION_CHANGE);
        context.sendBroadcast(intent);
    }

    public static void sendAddressUpdateBroadcast(Context context) {
        Intent intent = new Intent(ACTION_ADDRESS_LIST_UPDATE);
        context.sendBroadcast(intent);
    }

    public static void setUser(UserInfoEntity user) {
        // Overwrites the whole profile; the single-field setters below call this after merging
        // their change into the current record.
        SpUtils.putString("user", JSON.toJSONString(user));
    }

    public static UserInfoEntity getUser() {
        String user = SpUtils.getString("user", null);
        // Same absent rule as getLoginInfo: null or empty text yields null.
        return !TextUtils.isEmpty(user) ? JSON.parseObject(user, UserInfoEntity.class) : null;
    }

    /**
     * @return 会员账号
     */
    public static String getUserName() {
        return getUser() == null ? "" : getUser().getUserName();
    }

    public static void setUserName(String userName) {
        // Read, change, write back. With no profile stored, a blank one is created, so after
        // setUserName alone getUser is no longer null. The other setters follow the same pattern.
        UserInfoEntity user = getUser();
        if (user == null) {
            user = new UserInfoEntity();
        }
        user.setUserName(userName);
        setUser(user);
    }

    /**
     * @return 会员姓名
     */
    public static String getRealName() {
        return getUser() == null ? "" : getUser().getRealName();
    }

    public static void setRealName(String realName) {
        UserInfoEntity user = getUser();
        if (user == null) {
            user = new UserInfoEntity();
        }
        user.setRealName(realName);
        setUser(user);
    }

    /**
     * @return 会员头像路径
     */
    public static String getIconUrl() {
        return getUser() == null ? "" : getUser().getIconUrl();
    }

    public static void setIconUrl(String iconUrl) {
        UserInfoEntity user = getUser();
        if (user == null) {
            user = new UserInfoEntity();
        }
        user.setIconUrl(iconUrl);
        setUser(user);
    }

    /**
     * @return 手机号码
     */
    public static String getMobile() {
        return getUser() == null ? "" : getUser().getMobile();
    }

    public static void setMobile(String mobile) {
        UserInfoEntity user = getUser();
        if (user == null) {
            user = new UserInfoEntity();
        }
        user.setMobile(mobile);
        setUser(user);
    }

    /**
     * 判断是否为已认证货主 true表示认证，false表示未认证
     */
    public static boolean isCertified() {
        boolean certified = getUser() != null;
        if (certified) {
            // Only status 2 counts as certified; with no profile stored the result is false.
            certified = getUser().getCerStatus() == 2;
        }
        return certified;
    }

    /**
     * @return 认证状态 默认未认证返回0，
     */
    public static int getCerStatus() {
        // 0 is also the fallback when no profile is stored, so a missing profile and a stored
        // status of 0 look the same here.
        return getUser() == null ? 0 : getUser().getCerStatus();
    }

    public static void setCerStatus(int cerStatus) {
        UserInfoEntity user = getUser();
        if (user == null) {
            user = new UserInfoEntity();
        }
        user.setCerStatus(cerStatus);
        setUser(user);
    }

    /**
     * @return 服务类型
     */
    public static String getServerType() {
        return getUser() == null ? "" : getUser().getServiceType();
    }

    public static void setServerType(String serverType) {
        UserInfoEntity user = getUser();
        if (user == null) {
            user = new UserInfoEntity();
        }
        user.setServiceType(serverType);
        setUser(user);
    }

    public static String getRegtype() {
        return getUser() == null ? "" : getUser().getRegtype();
    }

}
