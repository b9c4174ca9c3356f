package com.milavo.nstlines.http;

/**
 * Relative paths that Request.makeRequestUrl appends to the base, so none may start with a slash.
 * Most sit under v1/, some under a bare prefix such as memberLineApi/, memberCarApi/ or
 * memberapi/, and the app/ entries name HTML pages rather than API calls. Several constants share
 * one path: MEMBER_SAVE_CER_INFO and HAND_AUTHEN_INFO, CANCEL_ORDER_BEFORE and ORDER_CANCEL,
 * MODIFY_PASSWORD and NEW_FORGET_PWD. Changing one of a pair leaves the other on the old path.
 * Request uses MEMBER_SAVE_CER_INFO for saving certification info.
 */
public interface Urls {

    String NEW_LOGIN = "v1/member/login";

    String LOGOUT = "v1/member/logout";

    String NEW_REGISTER = "v1/member/registerNext";

    /**
     * Posted by postGetCode, which adds encryptStr derived from the mobile number alongside mobile
     * and type.
     */
    String NEW_GET_VERIFYCODE = "v1/member/getVerifyCode";

    /**
     * Same path as NEW_FORGET_PWD; Request.postNextStep and Request.postForget therefore post to
     * one endpoint with the same account and verifyCode fields.
     */
    String MODIFY_PASSWORD = "v1/member/findPasswordOrResetPasswordNext";

    /**
     * Used by postSetPassword for both registration and password reset; the type parameter tells
     * the two apart, 0 and 1 per the note there.
     */
    String NEW_SET_PWD = "v1/member/registerOrUpdatePassword";

    String NEW_FORGET_PWD = "v1/member/findPasswordOrResetPasswordNext";

    /**
     * 1
     * 校验版本号
     */
    String CHECK_APP_VESION = "v1/app/checkAppVesion";


    /**
     * Keep the case exactly as written. This path begins with a capital V, unlike the v1/ paths,
     * and servers generally compare URL paths case-sensitively. Request.postMainGoodsList is the
     * caller, with its fixed location and page size.
     */
    String GOOD_SEARCH = "V2/nst/getTrunkAddressList";

    /**
     * 获取用户详细信息
     */
    String GET_USER_INFO = "v1/member/memberInfo";

    /**
     * 2
     * 修改用户名
     *
     * 参数：
     * #memberId：#
     * 用户ID
     * #userName：#
     * 用户名
     */
    String UPDATE_USER_NAME = "v1/member/updateUserName";

    /**
     * 3
     * 更新头像
     *
     * 参数：
     * #memberId：#
     * 会员ID
     * #iconUrl：#
     * 会员icon信息
     */
    String UPDATE_MEMBER_ICON = "v1/member/updateMember";




    /**
     * 5
     * 查询顶级地区
     *
     */
    String AREA_TOP_AREA = "v1/area/listTopArea";

    /**
     * 6
     * 查询子级地区
     *
     * 参数：
     * #parentId：#
     * 父级ID
     */
    String AREA_CHILD_AREA = "v1/area/listChildArea";

    /**
     * 7
     * 保存创建预订订单
     *
     * 参数：
     * #userId：#
     * 用户ID
     * #orderSn：#
     * 订单编号
     * #goodId：#
     * 货物ID
     * #loadAddressId：#
     * 装货地址ID
     * #loadName：#
     * 装货地址名称
     * #unloadAddressId：#
     * 卸货地址ID
     * #unloadName：#
     * 卸货地址名称
     * #paymentAmount：#
     * 支付金额
     * #weight：#
     * 重量
     * #bulk：#
     * 体积
     * #goodName：#
     * 货物名称
     * #specification 规格#
     */
    String CREATE_ORDER_BEFORE = "v1/orderBefore/createOrderBefore";

    /**
     * 8
     * 取消预订订单
     *
     * 参数：
     * #id：#
     * 预订订单ID
     * #userId：#
     * 用户ID
     * #orderSn：#
     * 订单编号
     */
    String CANCEL_ORDER_BEFORE = "v1/orderBefore/cancleOrderBefore";

    /**
     * 10
     * 保存会员手持身份认证信息
     *
     * 参数：
     * #userName：#
     * #certificationId：#
     * 预认证ID
     * #memberHand：#
     * 手持身份证照片
     * #memberFront：#
     * 身份证正面照
     * #memberBack：#
     * 身份证背面照
     * #identNumber：#
     * 身份证号码
     * #identName：#
     */
    String HAND_AUTHEN_INFO = "v1/memberCerApi/saveCerInfo";

    /**
     * 保存会员手持身份认证信息
     */
    String MEMBER_SAVE_CER_INFO = "v1/memberCerApi/saveCerInfo";

    /**
     * 11
     * 获取手持身份认证信息
     *
     * 参数：
     * #memberId：#
     * 会员ID
     */
    String MEMBER_GET_CER_INFO = "v1/memberCerApi/memberCerInfo";

    /**
     * 12
     * 保存号码绑定银行卡号信息
     *
     * 参数：
     * #bankId：#
     * 银行ID
     * #bankNumber：#
     * 银行卡号
     * #memberId：#
     * 用户ID
     * #userName：#
     * 用户名称
     */
    String BIND_BANK = "v1/member/bankCard/save";


    /**
     * 根据银行卡号搜索银行名称
     * bankCardNo
     */
    String GET_BANK_NAME = "v1/member/bankCard/getType";

    /**
     * 13
     * 修改号码绑定银行卡号
     *
     * 参数：
     * #bankId：#
     * 银行ID
     * #bankNumber：#
     * 银行卡号
     * #id：#
     * #memberId：#
     * 用户ID
     * #userName：#
     * 用户名称
     */
    String MODIFY_BIND_BANK = "v1/member/bankCard/update";

    /**
     * 14
     * 查询会员绑定银行卡信息
     *
     * 参数：
     * #memberId：#
     * 用户ID
     */
    String GET_BIND_BANK_INFO = "v1/member/bankCard/getInfo";

    /**
     * 16
     * 查询会员货源单
     *
     * 参数：
     * #userId：#
     * 用户ID（不填为匿名用户）
     * #pageNum：#
     * 第几页（默认为1）
     * #pageSize：#
     * 每页多少条（默认为10）
     * #mCity：#
     * 车辆所在城市名称（多个城市用|来分隔，如：东莞市|中山市）
     * #getoffAreaid：#
     * 最后发车点的ID
     * #clat：#
     * 车纬度
     * #clng：#
     * 车经度
     * #hundredweight：#
     * 整车重量
     */
    String QUERY_GOODS_ALL = "v1/car/queryGoodsAll";

    /**
     * 查询货源列表
     */
    String QUERY_GOODS_LIST = "v1/car/queryGoods";

    /**
     * 18
     * 查询订单详情
     *
     * 参数：
     * #orderSn：#
     * 订单编号
     * #memberId：#
     * 货主ID
     */
    String QUERY_ORDER_DETAIL = "v1/orderBefore/queryOrderBefore";

    /**
     * 19
     * 查询单个货源详情
     *
     * 参数：
     * #goodsId：#
     * 货源ID
     * #memberId：#
     * 用户ID
     */
    String QUERY_GOODS_DETAIL = "v1/car/queryGoodsDetail";

    /**
     * 20
     * 订单分页列表
     *
     * 参数：
     * #pageNum：#
     * 第几页（默认为1）
     * #pageSize：#
     * 每页多少条（默认为10）
     * #memberId：#
     * 货主ID
     */
    String QUERY_ORDER_LIST = "v1/orderBefore/queryOrderBeforePage";


    /**
     * 21
     * 订单运费支付
     *
     * 参数：
     * #orderSn：#
     * 订单编号
     * #memberId：#
     * 货主ID
     * #payClothing：#
     * 支付方式
     * #weight：#
     * 重量
     * #bulk：#
     * 体积
     * #goodName：#
     * 货物名称
     * #specification 规格#
     */
    String PAY = "v1/pay/confirmPay";

    /**
     * 22
     * 保存会员添加线路信息
     *
     * 参数：
     * #memberId：#
     * 会员ID
     * #lineNames：#
     * 线路名称
     * #lineIds：#
     * 线路ID
     */
    String SAVE_MEMBER_LINE = "memberLineApi/saveMemberLine";

    /**
     * 23
     * 删除会员添加线路信息
     *
     * 参数：
     * #id：#
     * 线路id
     * #memberId：#
     * 会员ID
     */
    String DELETE_MEMBER_LINE = "memberLineApi/deleteMemberLineById";

    /**
     * 24
     * 查询会员添加线路分页列表
     *
     * 参数：
     * #memberId：#
     * 会员id
     * #pageNum：#
     * 页码
     */
    String QUERY_MEMBER_LINE = "memberLineApi/queryMemberLinePage";

    /**
     * 25
     * 查询会员车源地址信息分页列表
     *
     * 参数：
     * #pageNum：#
     * 页码
     * #memberId：#
     * 会员ID
     */
    String QUERY_MEMBER_CAR = "memberCarApi/queryMemberCarPage";

    /**
     * 26
     * 保存会员车源地址信息
     *
     * 参数：
     * #memberId：#
     * 会员ID
     * #addressName：#
     * 车源地址名称
     * #lng：#
     * 经度
     * #lat：#
     * 纬度
     */
    String SAVE_MEMBER_CAR = "memberCarApi/saveMemberCar";

    /**
     * 27
     * 查询会员车源地址信息详情
     *
     * 参数：
     * #id：#
     * 车源地址ID
     * #memberId：#
     * 会员ID
     */
    String CAR_DETAIL_BY_ID = "memberCarApi/queryMemberCarDetailById";

    /**
     * 28
     * 删除会员车源地址信息
     *
     * 参数：
     * #id：#
     * 车源地址ID
     * #memberId：#
     * 会员ID
     */
    String DELETE_MEMBER_CAR = "memberCarApi/deleteMemberCarById";

    /**
     * 30
     * 上传头像字节流
     *
     */
    String UPDATE_IMAGE_STRING = "v1/upload/img";

    /**
     * 33
     * 服务协议
     */
    String AGREEMENT = "app/about/agreement.html";

    /**
     * 34
     * 关于页面
     */
    String ABOUT_CAR = "app/about/aboutCar.html";

    /**
     * 35
     * 法律声明
     */
    String LEGAL_DECLARATION = "app/about/legalDeclaration.html";

    /**
     * 36
     * 帮助中心
     */
    String HELPS = "app/help/che_zhu/helps.html";

    /**
     * 37
     * 体验充值
     */
    String APP_PAY = "app/pay/index.html";

    /**
     * 38
     * 查询新广告
     *
     * 参数：
     * #adPosition：#
     * 广告位（5：司机端广告位---h5广告）
     */
    String QUERY_NEW_AD = "v1/ad/queryNewAd";

    /**
     * 39
     * 查询订单数量
     *
     * 参数：
     * #memberId：#
     * 会员ID
     */
    String QUERY_ORDER_QUANTITY = "v1/orderBefore/queryOrderQuantity";

    /**
     * 40
     * 订单取消
     *
     * 参数：
     * #memberId：#
     * 会员ID
     * #orderSn：#
     * 订单号
     * #orderType：#
     * 运单状态
     */
    String ORDER_CANCEL = "v1/orderBefore/cancleOrderBefore";

    /**
     * 电话呼叫记录
     */
    String SAVE_CALL = "v1/ad/saveCall";

    /**
     * 更新手机号码
     */
    String UPDATE_MOBILE = "memberapi/updateMobile";

    /**
     * 用户选择货物服务类型
     */
    String MEMBER_SERVICE_TYPE = "v1/member/selectServiceType";

    /**
     * 44
     * 会员数据统计
     */
    String MEMBER_COUNT_API = "memberCountApi/findByDriverMemberId";
}
