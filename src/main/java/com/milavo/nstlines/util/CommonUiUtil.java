/*
 * Turns order, vehicle, goods and address values into display strings, mostly through formatted
 * string resources read via UIUtils, and loads images into ImageViews with Glide. Negative car
 * lengths are sentinels for "other" and "no limit". A zero weight, size or price means "not given"
 * and is dropped or replaced. Several builders join optional parts with a space or a slash.
 * Certification and service-type codes map to fixed strings, and the user-name lookup falls back
 * from account name to real name through AccountHelperUtils.
 */
package com.milavo.nstlines.util;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.milavo.nstlines.Entity.City;
import com.milavo.nstlines.Entity.OrderDetail;
import com.milavo.nstlines.R;
import com.milavo.nstlines.util.glide.GlideCircleTransform;

public class CommonUiUtil {

    /**
     * Sentinel length meaning no limit; getCarLength compares it with exact equality.
     */
    private static final double CAR_NO_LIMIT = -1.0;

    /**
     * Sentinel length meaning any other length.
     */
    private static final double CAR_OTHER = -2.0;

    /**
     * sendGoodsType code for which getNeedCar leaves out the send-type text.
     */
    private static final String SEND_GOODS_TYPE_NO_LIMIT = "1";

    /**
     * 获取车长
     */
    public static String getCarLength(double carLength) {
        String length;
        // Exact double comparison works because the sentinels are exact values: -2.0 gives the
        // "other" label, -1.0 gives the "no limit" label, and a value such as 9.6 is formatted
        // through f_car_length.
        if (CAR_OTHER == carLength) {
            length = "其他";
        } else if (CAR_NO_LIMIT == carLength) {
            length = "不限";
        } else {
            length = UIUtils.getString(R.string.f_car_length, carLength);
        }
        return length;
    }

    /**
     * 获取载重量
     */
    public static String getCarLoad(double carLoad) {
        return UIUtils.getString(R.string.f_car_capacity, carLoad);
    }

    /**
     * 商品货物件数
     *
     * @param totalSize 件数
     */
    public static String getTotalSize(int totalSize) {
        return UIUtils.getString(R.string.f_total_size, totalSize);
    }

    /**
     * 设置认证图标
     *
     * @param iv         要显示的ImageView控件
     * @param authStatus 状态
     */
    public static void setAuthIcon(ImageView iv, int authStatus) {
        boolean isAuth = 2 == authStatus;
        // Only status 2 shows the certified icon, the same value AccountHelperUtils.isCertified
        // checks.
        iv.setImageResource(isAuth ? R.mipmap.icon_already_certified : R.mipmap.icon_huozhu_no_certified);
    }

    /**
     * 加载显示圆形头像
     */
    public static void setIconImage(Context context, ImageView iv, String url) {
        setIconImage(context, iv, url, R.mipmap.icon_user_headpic);
    }

    /**
     * 加载显示圆形头像
     */
    public static void setIconImage(Context context, ImageView iv, String url, int placeholder) {
        // Crops to fill the view, then applies GlideCircleTransform; the placeholder shows while
        // loading, and crossFade animates the swap.
        Glide.with(context).load(url).centerCrop().transform(new GlideCircleTransform(context)).placeholder(placeholder).crossFade().into(iv);
    }

    /**
     * 货物总重量
     *
     * @param totalWeight 重量
     */
    public static String getTotalWeight(double totalWeight) {
        return UIUtils.getString(R.string.f_total_weight, totalWeight);
    }

    /**
     * 目的地距离
     *
     * @param mileage 里程数
     */
    public static String getDestination(double mileage) {
        return UIUtils.getString(R.string.f_mileage, mileage);
    }

    /**
     * 装车日期
     */
    public static String getSendDate(String sendDate) {
        // Reformats the date through DateUtil.getyMdHmsDate, which returns the input unchanged if
        // it cannot be parsed, then appends a space and the loading label.
        return DateUtil.getyMdHmsDate(sendDate) + SPACE + "装车";
    }

    private static final String SLASH = "/";

    private static final String SPACE = " ";

    /**
     * 获取总重量和总件数
     */
    public static String getGoodsWeightSize(double totalWeight, int totalSize) {
        StringBuilder weightSize = new StringBuilder();
        // Zero means not given. Weight 5 with size 0 gives only the weight text, and weight 0 with
        // size 3 gives only the size text. Both set gives weight/size, and both zero gives "".
        if (totalWeight != 0) {
            weightSize.append(getTotalWeight(totalWeight));
        }
        if (totalSize != 0) {
            // The slash is added only when weight text comes before the size.
            if (weightSize.length() > 0) {
                weightSize.append(SLASH);
            }
            weightSize.append(getTotalSize(totalSize));
        }
        return weightSize.toString();
    }

    /**
     * 货物运费，如果0代表面议
     */
    public static String getFreight(double price) {
        // Exact comparison with 0: 0 gives the negotiable text, while 0.01 is still formatted as a
        // price.
        return price == 0 ? UIUtils.getString(R.string.discuss) : UIUtils.getString(R.string.f_freight, price);
    }

    /**
     * 获取订单列表及详情运费，运费为0则不显示
     */
    public static String getOrderFreight(double price) {
        // Same format as getFreight; only the zero case differs, giving "" here and null in
        // getInfoFreight.
        return price == 0 ? "" : UIUtils.getString(R.string.f_freight, price);
    }

    /**
     * 获取运费，运费为0则返回null
     */
    public static String getInfoFreight(double price) {
        return price == 0 ? null : UIUtils.getString(R.string.f_freight, price);
    }

    /**
     * 需要车型详情
     */
    public static String getNeedCar(OrderDetail orderDetailEntity) {
        StringBuilder car = new StringBuilder();
        // getCarLength applies the -1 and -2 sentinels before the car type is appended after a
        // space.
        String carLength = getCarLength(orderDetailEntity.getCarLength());
        car.append(carLength).append(SPACE);
        car.append(orderDetailEntity.getCarTypeStr());
        String sendGoodsTypeStr = orderDetailEntity.getSendGoodsType();
        // A null send type is not equal to "1", so its text is still appended; only exactly "1"
        // leaves it out. For example, length 9.6 with code "2" gives the length, type and
        // send-type texts separated by spaces.
        if (!SEND_GOODS_TYPE_NO_LIMIT.equals(sendGoodsTypeStr)) {
            car.append(SPACE).append(orderDetailEntity.getSendGoodsTypeStr());
        }
        return car.toString();
    }

    /**
     * 获取联系人的地址
     */
    public static String getAddressDetail(City province, City city, City area) {
        StringBuilder addressDetail = new StringBuilder();
        if (province != null) {
            // Each present part except area is followed by a space, so a missing area leaves a
            // trailing space: province A and city B give "A B ".
            addressDetail.append(province.getArea()).append(" ");
        }
        if (city != null) {
            addressDetail.append(city.getArea()).append(" ");
        }
        if (area != null) {
            addressDetail.append(area.getArea());
        }
        return addressDetail.toString();
    }

    /**
     * 获取联系人的地址
     */
    public static String getAddressDetail(String province, String city, String area) {
        StringBuilder addressDetail = new StringBuilder();
        // Same joining rules as the City overload, using the strings directly.
        if (province != null) {
            addressDetail.append(province).append(" ");
        }
        if (city != null) {
            addressDetail.append(city).append(" ");
        }
        if (area != null) {
            addressDetail.append(area);
        }
        return addressDetail.toString();
    }

    // 认证状态： 0-待审核；1已通过；2未通过；
    public static String getAuthStatusStr(int cerStatus) {
        // Any code other than 0, 1 or 2 gives "".
        return cerStatus == 0 ? UIUtils.getString(R.string.in_review) : 1 == cerStatus ? UIUtils.getString
                (R.string.pass) : 2 == cerStatus ? UIUtils.getString(R.string.no_pass) : "";
    }

    /**
     * 获取司机车辆的详细信息
     */
    public static String getDriverCar(OrderDetail orderDetailEntity) {
        StringBuilder carInfo = new StringBuilder();
        // Always four slash-separated parts: plate, type text, length via getCarLength, and load
        // via f_car_capacity.
        carInfo.append(orderDetailEntity.getDriverCarNumber()).append(SLASH);
        carInfo.append(orderDetailEntity.getDriverCarTypeStr()).append(SLASH);
        carInfo.append(getCarLength(orderDetailEntity.getDriverCarLength())).append(SLASH);
        String carInfos = getCarLoad(orderDetailEntity.getDriverCarLoad());
        carInfo.append(carInfos);
        return carInfo.toString();
    }

    /**
     * 获取货物信息
     */
    public static String getGoodsInfo(OrderDetail orderDetail) {
        StringBuilder goodsInfo = new StringBuilder();
        String needCar = orderDetail.getCarTypeStr();
        String goodsTypeStr = orderDetail.getGoodsTypeStr();
        double totalWeight = orderDetail.getTotalWeight();
        int totalSize = orderDetail.getTotalSize();
        // Each optional part carries its own trailing space, so skipped parts leave no double
        // spaces; car length and car type are always appended last.
        if (!TextUtils.isEmpty(goodsTypeStr)) {
            goodsInfo.append(goodsTypeStr).append(SPACE);
        }
        if (totalWeight != 0) {
            String sWeight = UIUtils.getString(R.string.f_total_weight, totalWeight);
            goodsInfo.append(sWeight).append(SPACE);
        }
        if (totalSize != 0) {
            String sSize = UIUtils.getString(R.string.f_total_size, totalSize);
            goodsInfo.append(sSize).append(SPACE);
        }
        String carLength = getCarLength(orderDetail.getCarLength());
        goodsInfo.append(carLength).append(SPACE);
        goodsInfo.append(needCar);
        return goodsInfo.toString();
    }

    /**
     * 距离
     */
    public static String getMileage(double mileage) {
        // Plain concatenation of the double, so 12 gives "12.0" before the unit; getDestination
        // formats through a resource instead.
        return mileage + "公里";
    }

    /**
     * 装车时间
     */
    public static String getLoadingTime(String loadingTime) {
        return DateUtil.getyMdHmsDate(loadingTime) + SPACE + "装车";
    }

    /**
     * 获取服务类型
     *
     * @param serverType 服务类型
     */
    public static String getServerTypeStr(String serverType) {
        String serverTypeStr = null;
        // "2" maps to same city and "1" to main line; anything else, including null, gives null.
        if ("2".equals(serverType)) {
            serverTypeStr = UIUtils.getString(R.string.same_city);
        } else if ("1".equals(serverType)) {
            serverTypeStr = UIUtils.getString(R.string.main_line);
        }
        return serverTypeStr;
    }

    /**
     * 显示普通图片，带默认占位图片
     *
     * @param context   上下文参数
     * @param imageView 图片视图
     * @param uri       加载图片地址
     */
    public static void setImageCommon(Context context, ImageView imageView, String uri) {
        // Uses the shared default placeholder; the Uri overload below takes its placeholder from
        // the caller.
        Glide.with(context).load(uri).centerCrop().placeholder(R.mipmap.nst_common_placeholder).crossFade().into(imageView);
    }

    /**
     * 显示普通图片，需要指定占位符图片
     *
     * @param context     上下文参数
     * @param imageView   图片视图
     * @param uri         加载图片地址
     * @param placeholder 占位图片
     */
    public static void setImageCommon(Context context, ImageView imageView, Uri uri, int placeholder) {
        Glide.with(context).load(uri).centerCrop().placeholder(placeholder).crossFade().into(imageView);
    }

    /**
     * 获取用户名称，如果用户会员账号为空，则显示用户姓名
     *
     * @return 用户名称
     */
    public static String getUserName() {
        // Both names come from the stored profile, so with no profile stored this returns "".
        String userName = AccountHelperUtils.getUserName();
        if (TextUtils.isEmpty(userName)) {
            userName = AccountHelperUtils.getRealName();
        }
        return userName;
    }
}
