/*
 * Builds the client's API calls as static one-shot wrappers that return nothing. Each method gets
 * a string-keyed parameter map, either filled by hand or taken from a param bean's getParam(). It
 * joins a relative path from Urls onto the base address with makeRequestUrl, then hands the URL,
 * the map and the caller's callback to OkHttpClientManager.postEnAsyn. No state is kept between
 * calls, so results reach the caller only through the callback. The verify-code and set-password
 * requests also run input through MD5Util before sending.
 */
package com.milavo.nstlines.http;

import com.milavo.nstlines.Bean.AuthAddParam;
import com.milavo.nstlines.Bean.AuthGetParam;
import com.milavo.nstlines.Bean.BankCardAddParam;
import com.milavo.nstlines.Bean.CarAddParam;
import com.milavo.nstlines.Bean.CarListParam;
import com.milavo.nstlines.Bean.LineAddParam;
import com.milavo.nstlines.Bean.LineDeleteParam;
import com.milavo.nstlines.Bean.LoginParam;
import com.milavo.nstlines.Bean.MemberIdParam;
import com.milavo.nstlines.Bean.PostParam;
import com.milavo.nstlines.Entity.LineListEntity;
import com.milavo.nstlines.Entity.LoginResultEntity;
import com.milavo.nstlines.base.NullEntity;
import com.milavo.nstlines.http.callback.BaseResultCallback;
import com.milavo.nstlines.http.util.OkHttpClientManager;
import com.milavo.nstlines.util.MD5Util;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class Request {


    private static final String DEVICE_TYPE = "0";

    /**
     * Plain string concatenation with no separator handling, so the base must end with '/': the
     * Urls paths have no leading slash. For example, a base of "B/" with NEW_LOGIN gives
     * "B/v1/member/login", but a base of "B" gives "Bv1/member/login".
     */
    public static String makeRequestUrl(String subUrl) {

        // The nst.api.url system property is read on every call, not cached. Setting or changing
        // it takes effect for later requests only, and the built-in default is used while it is
        // unset.
        return System.getProperty("nst.api.url", "https://nstapi.example/") + subUrl;
    }


    // 用户登录
    public static void postLogin(BaseResultCallback<LoginResultEntity> baseResultCallback, LoginParam bean) {

        // The bean must be non-null, because getParam() is called on it before any request is
        // sent. Every method in this class passes true as the final postEnAsyn argument.
        OkHttpClientManager.postEnAsyn(Request.makeRequestUrl(Urls.NEW_LOGIN), bean.getParam(), baseResultCallback, true);
    }

    // 退出登录
    public static void postLogout(BaseResultCallback baseResultCallback, PostParam bean) {

        OkHttpClientManager.postEnAsyn(Request.makeRequestUrl(Urls.LOGOUT), bean.getParam(), baseResultCallback, true);
    }

    // 注册
    public static void postRegister(BaseResultCallback<NullEntity> baseResultCallback, String account, String verifyCode) {

        // A fresh HashMap per call, so concurrent callers never share parameters. HashMap accepts
        // null values, so a null account or verifyCode is put into the map as is.
        Map<String, String> params = new HashMap<>();
        params.put("account", account);
        params.put("verifyCode", verifyCode);

        OkHttpClientManager.postEnAsyn(makeRequestUrl(Urls.NEW_REGISTER), params, baseResultCallback, true);
    }

    // 发送验证码
    public static void postGetCode(BaseResultCallback baseResultCallback, String mobile, int type) {

        Map<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("type", String.valueOf(type));

        // encryptStr is the MD5 of the mobile number followed by a fixed suffix, then uppercased.
        // Locale.US keeps the uppercasing the same on every device locale; under a Turkish locale,
        // for example, 'i' would otherwise become a dotted capital I.
        params.put("encryptStr", MD5Util.MD5(mobile + "YOUR_MD5_SALT").toUpperCase(Locale.US));

        OkHttpClientManager.postEnAsyn(makeRequestUrl(Urls.NEW_GET_VERIFYCODE), params, baseResultCallback, true);
    }

    /**
     * 忘记密码
     */
    public static void postForget(BaseResultCallback<NullEntity> baseResultCallback, String account, String verifyCode) {

        Map<String, String> params = new HashMap<>();
        params.put("account", account);
        params.put("verifyCode", verifyCode);

        OkHttpClientManager.postEnAsyn(makeRequestUrl(Urls.NEW_FORGET_PWD), params, baseResultCallback, true);
    }

    /**
     * 设置密码
     */
    public static void postSetPassword(BaseResultCallback baseResultCallback, String account, String password, String type) {

        // Only account, password and type come from the caller. The level and regetype values
        // below are fixed, so every password set through this method is sent with the same user
        // level and channel.
        Map<String, String> params = new HashMap<>();
        params.put("account", account);
        // This hashes with the same suffix as encryptStr in postGetCode but is not uppercased. The
        // two values therefore differ in case even for identical input.
        params.put("password", MD5Util.MD5(password + "YOUR_MD5_SALT")); // 密码需MD5
        params.put("type", type); // 注册类型 0：注册 1：忘记密码

        //注册用户级别 1：司机用户,2：货主用户
        params.put("level", "2");

        //渠道类型 设备类型（11:ios 10:android 20:pc端司机 21:微信司机公众号 22:M端司机 23:手机网页 24:pc网页 30:pc货主 31:微信货主公众号 32:M端货主）
        params.put("regetype", "10");

        OkHttpClientManager.postEnAsyn(makeRequestUrl(Urls.NEW_SET_PWD), params, baseResultCallback, true);
    }


    /**
     * Only pageNum varies between calls. The coordinates, city, weight, page size of 10, empty
     * userId and app tag are fixed in the map below, so every call queries the same location.
     */
    public static void postMainGoodsList(BaseResultCallback baseResultCallback, String pageNum) {

        Map<String, String> params = new HashMap<>();
        params.put("hundredweight", "0");
        params.put("clat", "22.542934");
        params.put("clng", "114.05778");
        params.put("mCity", "深圳市");
        params.put("pageNum", pageNum);
        params.put("pageSize", "10");
        params.put("userId", "");
        params.put("app", "ad");

        OkHttpClientManager.postEnAsyn(makeRequestUrl(Urls.GOOD_SEARCH), params, baseResultCallback, true);
    }

    // 获取线路列表
    public static void postLinesList(BaseResultCallback<LineListEntity> callback, String memberId, String pageNum) {

        Map<String, String> params = new HashMap<>();
        params.put("pageNum", pageNum);
        params.put("memberId", memberId);

        OkHttpClientManager.postEnAsyn(makeRequestUrl(Urls.QUERY_MEMBER_LINE), params, callback, true);
    }

    // 添加线路
    public static void lineAdd(OkHttpClientManager.ResultCallback callback, LineAddParam bean) {

        // Adding and deleting lines take their whole parameter set from the bean and add nothing
        // to it.
        OkHttpClientManager.postEnAsyn(makeRequestUrl(Urls.SAVE_MEMBER_LINE), bean.getParam(), callback, true);
    }

    // 删除线路
    public static void lineDelete(OkHttpClientManager.ResultCallback callback, LineDeleteParam bean) {

        OkHttpClientManager.postEnAsyn(makeRequestUrl(Urls.DELETE_MEMBER_LINE), bean.getParam(), callback, true);
    }


    // 车源地址列表
    public static void getCarList(OkHttpClientManager.ResultCallback callback, String memberId, String pageNum) {

        // This posts to the same endpoint as getAllCarList. This version sends only memberId and
        // pageNum, while getAllCarList sends whatever its CarListParam bean supplies.
        Map<String, String> params = new HashMap<>();
        params.put("memberId", memberId);
        params.put("pageNum", pageNum);

        OkHttpClientManager.postEnAsyn(makeRequestUrl(Urls.QUERY_MEMBER_CAR), params, callback, true);
    }

    // 车源地址详情
    public static void getCarDetail(OkHttpClientManager.ResultCallback callback, String memberId, String carId) {

        Map<String, String> params = new HashMap<>();
        params.put("memberId", memberId);
        // The car id is sent under the key "id", not "carId".
        params.put("id", carId);

        OkHttpClientManager.postEnAsyn(makeRequestUrl(Urls.CAR_DETAIL_BY_ID), params, callback, true);
    }


    // 获取车源地址列表
    public static void getAllCarList(OkHttpClientManager.ResultCallback callback, CarListParam bean) {

        // This shares QUERY_MEMBER_CAR with getCarList, so both methods read the same paged list.
        OkHttpClientManager.postEnAsyn(makeRequestUrl(Urls.QUERY_MEMBER_CAR), bean.getParam(), callback, true);

    }

    //删除车源地址信息
    public static void deleteCar(OkHttpClientManager.ResultCallback callback, String memberId, String id) {
        Map<String, String> params = new HashMap<>();
        params.put("memberId", memberId);
        params.put("id", id);

        OkHttpClientManager.postEnAsyn(makeRequestUrl(Urls.DELETE_MEMBER_CAR), params, callback, true);
    }

    //保存车源地址信息
    public static void addCar(OkHttpClientManager.ResultCallback callback, CarAddParam bean) {

        // The bean's map is passed on unchanged, with no extra keys added here.
        Map<String, String> params = bean.getParam();

        OkHttpClientManager.postEnAsyn(makeRequestUrl(Urls.SAVE_MEMBER_CAR), params, callback, true);
    }

    // 上传头像字节流
    public static void uploadPhotoStr(OkHttpClientManager.ResultCallback callback, String imageStr) {

        Map<String, String> params = new HashMap<>();

        // The image travels as an ordinary string value under the "file" key in the same parameter
        // map, not as a separate file part.
        params.put("file", imageStr);

        OkHttpClientManager.postEnAsyn(makeRequestUrl(Urls.UPDATE_IMAGE_STRING), params, callback, true);
    }


    // 获取订单列表
    public static void getOrderList(OkHttpClientManager.ResultCallback callback, PostParam bean) {

        OkHttpClientManager.postEnAsyn(makeRequestUrl(Urls.QUERY_ORDER_LIST), bean.getParam(), callback, true);
    }

    // 订单详情
    public static void getOrderDetail(OkHttpClientManager.ResultCallback callback, PostParam bean) {

        OkHttpClientManager.postEnAsyn(makeRequestUrl(Urls.QUERY_ORDER_DETAIL), bean.getParam(), callback, true);
    }
    // 订单取消
    public static void orderCancel(OkHttpClientManager.ResultCallback callback, PostParam bean) {

        // ORDER_CANCEL and CANCEL_ORDER_BEFORE in Urls hold the same path. This method and
        // cancelOrderBefore therefore post to one endpoint, each with its own bean's parameters.
        OkHttpClientManager.postEnAsyn(makeRequestUrl(Urls.ORDER_CANCEL), bean.getParam(), callback, true);
    }

    // 货物详情
    public static void queryGoodsDetail(OkHttpClientManager.ResultCallback callback, PostParam bean) {

        OkHttpClientManager.postEnAsyn(makeRequestUrl(Urls.QUERY_GOODS_DETAIL), bean.getParam(), callback, true);
    }

    // 订单数量
    public static void queryOrderQuantity(OkHttpClientManager.ResultCallback callback, PostParam bean) {

        OkHttpClientManager.postEnAsyn(makeRequestUrl(Urls.QUERY_ORDER_QUANTITY), bean.getParam(), callback, true);
    }

    // 创建订单
    public static void createOrderBefore(OkHttpClientManager.ResultCallback callback, PostParam bean) {

        OkHttpClientManager.postEnAsyn(makeRequestUrl(Urls.CREATE_ORDER_BEFORE), bean.getParam(), callback, true);
    }

    // 取消订单
    public static void cancelOrderBefore(OkHttpClientManager.ResultCallback callback, PostParam bean) {

        OkHttpClientManager.postEnAsyn(makeRequestUrl(Urls.CANCEL_ORDER_BEFORE), bean.getParam(), callback, true);
    }

    // 获取顶级地区
    public static void getProvince(OkHttpClientManager.ResultCallback callback) {

        // Top-level areas take no parameters, so null is passed as the map rather than an empty
        // one.
        OkHttpClientManager.postEnAsyn(makeRequestUrl(Urls.AREA_TOP_AREA), null, callback, true);
    }

    // 获取地区子类
    public static void getAreaChild(OkHttpClientManager.ResultCallback callback, String parentId) {

        Map<String, String> params = new HashMap<>();
        // Children are fetched one level at a time: a parentId taken from a getProvince or earlier
        // getAreaChild result returns the next level down.
        params.put("parentId", parentId);
        OkHttpClientManager.postEnAsyn(makeRequestUrl(Urls.AREA_CHILD_AREA), params, callback, true);
    }


    // 更新头像url
    public static void updateMemberIcon(String memberId, String iconUrl, OkHttpClientManager.ResultCallback callback) {
        // Unlike most methods here, the callback is the last parameter, so callers must pass it
        // after memberId and iconUrl.
        Map<String, String> params = new HashMap<>();
        params.put("memberId", memberId);
        params.put("iconUrl", iconUrl);

        OkHttpClientManager.postEnAsyn(makeRequestUrl(Urls.UPDATE_MEMBER_ICON), params, callback, true);
    }

    // 货源列表
    public static void getMainGoodsList(BaseResultCallback baseResultCallback, PostParam bean) {

        OkHttpClientManager.postEnAsyn(makeRequestUrl(Urls.QUERY_GOODS_ALL), bean.getParam(), baseResultCallback, true);
    }

    // 热门货源列表
    public static void queryGoodsList(BaseResultCallback baseResultCallback, PostParam bean) {

        OkHttpClientManager.postEnAsyn(makeRequestUrl(Urls.QUERY_GOODS_LIST), bean.getParam(), baseResultCallback, true);
    }

    // 首页小广告
    public static void queryNewAd(BaseResultCallback baseResultCallback, PostParam bean) {

        OkHttpClientManager.postEnAsyn(makeRequestUrl(Urls.QUERY_NEW_AD), bean.getParam(), baseResultCallback, true);
    }

    // 手持认证保存
    public static void authSave(BaseResultCallback baseResultCallback, AuthAddParam bean) {

        // Saving and fetching the identity certification both forward the bean's map unchanged.
        // Only the endpoint and the bean type differ.
        Map<String, String> params = bean.getParam();
        OkHttpClientManager.postEnAsyn(makeRequestUrl(Urls.MEMBER_SAVE_CER_INFO), params, baseResultCallback, true);
    }

    // 手持认证获取
    public static void authGet(BaseResultCallback baseResultCallback, AuthGetParam bean) {

        Map<String, String> params = bean.getParam();
        OkHttpClientManager.postEnAsyn(makeRequestUrl(Urls.MEMBER_GET_CER_INFO), params, baseResultCallback, true);
    }


    // 绑定银行卡
    public static void bankCardAdd(BaseResultCallback baseResultCallback, BankCardAddParam bean) {

        // Binding and updating a bank card both take a BankCardAddParam. The only difference is
        // the endpoint, BIND_BANK here versus MODIFY_BIND_BANK.
        Map<String, String> params = bean.getParam();
        OkHttpClientManager.postEnAsyn(makeRequestUrl(Urls.BIND_BANK), params, baseResultCallback, true);
    }

    // 修改银行卡
    public static void bankCardUpdate(BaseResultCallback baseResultCallback, BankCardAddParam bean) {

        Map<String, String> params = bean.getParam();
        OkHttpClientManager.postEnAsyn(makeRequestUrl(Urls.MODIFY_BIND_BANK), params, baseResultCallback, true);
    }

    // 获取绑定银行卡信息
    public static void bankCardGet(OkHttpClientManager.ResultCallback baseResultCallback, PostParam bean) {

        // This takes an OkHttpClientManager.ResultCallback while its neighbours take a
        // BaseResultCallback. postEnAsyn accepts both kinds.
        Map<String, String> params = bean.getParam();
        OkHttpClientManager.postEnAsyn(makeRequestUrl(Urls.GET_BIND_BANK_INFO), params, baseResultCallback, true);
    }

    // 根据银行卡号查询银行名称
    public static void bankCardType(BaseResultCallback baseResultCallback, String bankCardNo) {
        Map<String, String> params = new HashMap<>();

        // This sends only the raw card number. The bank name comes back through the callback.
        params.put("bankCardNo", bankCardNo);

        OkHttpClientManager.postEnAsyn(makeRequestUrl(Urls.GET_BANK_NAME), params, baseResultCallback, true);
    }


    // 会员数据统计
    public static void memberCount(OkHttpClientManager.ResultCallback baseResultCallback, MemberIdParam bean) {

        OkHttpClientManager.postEnAsyn(makeRequestUrl(Urls.MEMBER_COUNT_API), bean.getParam(), baseResultCallback, true);
    }

    // 获取用户详细信息
    public static void userGetInfo(OkHttpClientManager.ResultCallback baseResultCallback, PostParam bean) {

        OkHttpClientManager.postEnAsyn(makeRequestUrl(Urls.GET_USER_INFO), bean.getParam(), baseResultCallback, true);
    }

    // 修改用户名
    public static void userUpdateName(OkHttpClientManager.ResultCallback baseResultCallback, PostParam bean) {

        OkHttpClientManager.postEnAsyn(makeRequestUrl(Urls.UPDATE_USER_NAME), bean.getParam(), baseResultCallback, true);
    }


    /**
     * 下一步
     */
    public static void postNextStep(BaseResultCallback<NullEntity> baseResultCallback, String account, String verifyCode) {

        Map<String, String> params = new HashMap<>();
        params.put("account", account);
        params.put("verifyCode", verifyCode);

        // MODIFY_PASSWORD and NEW_FORGET_PWD hold the same path. This method and postForget build
        // the same account and verifyCode map, so both send the same request.
        OkHttpClientManager.postEnAsyn(makeRequestUrl(Urls.MODIFY_PASSWORD), params, baseResultCallback, true);
    }


    /**
     * 订单运费支付
     */
    public static void orderPayFreight(OkHttpClientManager.ResultCallback callback, PostParam bean) {

        // The payment parameters come entirely from the bean, and nothing is added or hashed here.
        Map<String, String> map = bean.getParam();
        OkHttpClientManager.postEnAsyn(makeRequestUrl(Urls.PAY), map, callback, true);
    }

    /**
     * 更新手机号码
     */
    public static void updateMobile(BaseResultCallback callback, PostParam bean) {

        Map<String, String> map = bean.getParam();
        OkHttpClientManager.postEnAsyn(makeRequestUrl(Urls.UPDATE_MOBILE), map, callback, true);
    }

    /**
     * 用户选择货物服务类型
     */
    public static void updateServiceType(BaseResultCallback callback, PostParam bean) {

        Map<String, String> map = bean.getParam();
        OkHttpClientManager.postEnAsyn(makeRequestUrl(Urls.MEMBER_SERVICE_TYPE), map, callback, true);
    }

    /**
     * 保存电话呼叫记录
     */
    public static void saveCall(BaseResultCallback callback, PostParam bean) {

        Map<String, String> map = bean.getParam();
        OkHttpClientManager.postEnAsyn(makeRequestUrl(Urls.SAVE_CALL), map, callback, true);
    }

    /**
     * 获取检查更新url
     */
    public static String getCheckUrl() {
        // This returns only the address of the version-check endpoint and sends no request. The
        // caller must perform the request itself, and the base is resolved at the moment this is
        // called.
        return makeRequestUrl(Urls.CHECK_APP_VESION);
    }

}
