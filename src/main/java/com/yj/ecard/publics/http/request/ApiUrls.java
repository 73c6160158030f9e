/*
 * Holds the HTTP endpoints the client calls, as string constants. Most are built by appending a
 * path to one of two roots: BASE_URL_PORT_666 on port 666, or BASE_URL on the default port. The
 * first group spells its full host out instead. Constants containing %s are templates whose slots
 * are filled positionally, for example by String.format, in the order the query names them; the
 * others are complete and take no arguments. All are compile-time constants, so the concatenation
 * happens at compile time and the values are inlined into callers, which must be recompiled after
 * a change.
 */
package com.yj.ecard.publics.http.request;

/**
 * 数据接口Url统一管理
 * 所有的BaseUrl需要/结尾
 * 所有的终端Url不需要/开头
 */
public class ApiUrls {
    /**
     * This group repeats the host inline instead of reusing BASE_URL, so a change of host must be
     * made here as well as in the two roots.
     */
    public static final String ADD_MY_ADDRESS = "http://203.0.113.10/api/address/addMyAddress"; //添加我的地址
    /**
     * Arguments run userId, then userPwd; the delete and detail templates below add the record id
     * as a third argument.
     */
    public static final String GET_ADDRESS_LIST = "http://203.0.113.10/api/address/getAddressList?userId=%s&userPwd=%s"; //获取我的地址列表
    public static final String DELETE_MY_ADDRESS = "http://203.0.113.10/api/address/delMyaddress?userId=%s&userPwd=%s&id=%s"; //删除我的地址
    public static final String GET_ADDRESS = "http://203.0.113.10/api/address/GetAddress?userId=%s&userPwd=%s&id=%s"; //根据地址id获取地址详情
    public static final String UPDATE_MY_ADDRESS = "http://203.0.113.10/api/address/updateMyAddress"; //更新我的地址
    public static final String ADD_ORDER = "http://203.0.113.10/api/lyorder/AddOrder"; //商品购买请求
    public static final String GET_CLASS_SORT = "http://203.0.113.10/api/shangjia/GetClasssort?areaId=%s"; //商家分类表
    /**
     * Shares its path with GET_MESSAGE_LIST_BY_ID and differs only in the query: five arguments,
     * namely userId, userPwd, type, pageIndex and pageSize.
     */
    public static final String GET_MESSAGE_LIST_PAGED = "http://203.0.113.10/api/message/GetMessList?userId=%s&userPwd=%s&type=%s&pageIndex=%s&pageSize=%s"; //获取某个类型的消息列表
    public static final String GET_MESSAGE_LIST_BY_ID = "http://203.0.113.10/api/message/GetMessList?userId=%s&userPwd=%s&id=%s"; //根据消息Id获取该消息
    /**
     * Argument order is sign, advId, userId.
     */
    public static final String YOUHUI_JFNEW="http://203.0.113.10/api/youhui/YouhuiJfnew?sign=%s&advId=%s&userId=%s"; //优惠积分num动画执行 接口

    /**
     * Ends in a slash, as the class comment requires, so every path appended to it starts without
     * one.
     */
    public static final String BASE_URL_PORT_666 = "http://203.0.113.10:666/api/";
    public static final String GET_ADV_AHEAD = BASE_URL_PORT_666 + "AppIndex/GetAdvahead"; //获取广告
    public static final String GET_MIAOSHA = BASE_URL_PORT_666 + "AppIndex/GetMiaosha"; //获取当前秒杀分类及秒杀商品数组
    public static final String GET_LIKE_PRODUCT = BASE_URL_PORT_666 + "AppIndex/Getlikeproduct"; //获取热点推荐
    public static final String GET_SORT = BASE_URL_PORT_666 + "Sort/GetSort"; //获取商品分类
    public static final String GET_PRODUCT = BASE_URL_PORT_666 + "Product/GetProduct"; //获取所有商品，按分类，品牌
    /**
     * Path casing varies between constants, e.g. product/ here and Product/ above; the strings are
     * kept exactly as written, and normalizing them would change the requested path.
     */
    public static final String GET_PRODUCT_BY_SORT = BASE_URL_PORT_666 + "product/getProductbysort"; //按分类获取商品
    public static final String GET_CART_LIST = BASE_URL_PORT_666 + "Shopingcart/getCartlist"; //获取个人购物车
    public static final String DELETE_CART = BASE_URL_PORT_666 + "Shopingcart/deleteCart"; //移除购物车
    public static final String UPDATE_CART = BASE_URL_PORT_666 + "Shopingcart/UpdateCart"; //更新购物车
    public static final String ADD_CART = BASE_URL_PORT_666 + "Shopingcart/addCart"; //添加购物车

    public static final String LOGIN = BASE_URL_PORT_666 + "users/Login"; //用户登录
    public static final String GET_REG_CODE = BASE_URL_PORT_666 + "users/getRegcode"; //用户注册时获取验证码
    public static final String REGISTER = BASE_URL_PORT_666 + "users/Register"; //用户注册

    public static final String ADD_COLLECT = BASE_URL_PORT_666 + "Collect/addCollect"; //添加商品收藏
    public static final String DELETE_COLLECT = BASE_URL_PORT_666 + "Collect/deleteCollect"; //移除收藏

    /**
     * Root for the default-port service, declared below constants that use only BASE_URL_PORT_666;
     * it is first referenced by PRODUCT_INFOS.
     */
    public static final String BASE_URL = "http://203.0.113.10/api/"; //接口根地址
    /**
     * Although they sit below BASE_URL, most of the following entries build on BASE_URL_PORT_666,
     * so check each constant's prefix before moving or copying it.
     */
    public static final String MY_SIGN = BASE_URL_PORT_666 + "signin/mySign"; //签到
    public static final String APPLY_SHOP = BASE_URL_PORT_666 + "openshop/applyShop";//申请成为商家
    public static final String GET_MY_APPLY_INFO = BASE_URL_PORT_666 + "openshop/getMyapplyinfo";//获取我申请的商店信息
    /**
     * Carries no query, unlike GET_CLASS_SORT above, which takes areaId in its template on the
     * other root.
     */
    public static final String GET_SHOP_SORT = BASE_URL_PORT_666 + "shop/getSort";  //通过区域ID获取商家分类表
    public static final String GET_SHOP_LIST = BASE_URL_PORT_666 + "shop/getShopList";
    /**
     * The youhui paths appear twice: these on the port-666 root without templates, and a set of
     * templates built on BASE_URL further down.
     */
    public static final String GET_YOUHUI_LIST = BASE_URL_PORT_666 + "youhui/getYouhuiList";
    public static final String POST_YOUHUI = BASE_URL_PORT_666 + "Youhui/postYouhui";
    public static final String GET_MY_YOUHUI_LIST = BASE_URL_PORT_666 + "youhui/getMyinfolist";
    public static final String DELETE_YOUHUI_INFO = BASE_URL_PORT_666 + "youhui/delInfo";
    public static final String GET_YOUHUI_SORT= BASE_URL_PORT_666 + "youhui/getYouhuisort";
    public static final String GET_YOUHUI_INFO= BASE_URL_PORT_666 + "youhui/getYouhuiInfo";
    public static final String PERFECT_INFO = BASE_URL_PORT_666 + "users/perfectInfo";//完善信息
    public static final String GET_MY_INFO = BASE_URL_PORT_666 + "users/getMyinfo"; //获取我的个人资料
    /**
     * These seckill paths on port 666 are separate constants from the miaosha templates built on
     * BASE_URL below.
     */
    public static final String GET_SECKILL_LIST = BASE_URL_PORT_666+"seckill/getSeclist"; //获取秒杀列表
    public static final String GET_SECKILL_INFO = BASE_URL_PORT_666+"Seckill/getSecinfo"; //获取秒杀产品详情
    public static final String ADD_SECKILL_ORDER = BASE_URL_PORT_666+"Seckill/addOrder"; //根据秒杀产品ID，生成订单
    public static final String GET_DAY_SPECIAL_PIC = BASE_URL_PORT_666 + "DaySp/getDayspPic"; // 获取天天特价首页板块名称及图片
    public static final String GET_DAY_SPECIAL_PRODUCT_LIST = BASE_URL_PORT_666 + "DaySp/getProductList"; // 获取某一板块下的商品
    public static final String GET_DAY_SPECIAL_RECOM_PRODUCT = BASE_URL_PORT_666 + "DaySp/getRecomproduct";// 获取推荐产品
    public static final String GET_EXPRESS_ORDER_INFO = BASE_URL_PORT_666 + "Kuaidi/getOrderInfo";// 查询快递接口
    public static final String CONFIRM_GOOD = BASE_URL_PORT_666 + "Myorder/confirmGood";// 用户确认收货
    public static final String GET_RECOM_SHOP_LIST = BASE_URL_PORT_666 + "recomShop/getList";// 获取推荐商家列表
    public static final String GET_AMOUNT_RANKING = BASE_URL_PORT_666 + "amont/getRanking";// 获取金额排行
    public static final String GET_TODAY_AMOUNT = BASE_URL_PORT_666 + "amont/getTodayamont";// 取今天金额
    public static final String GET_WITHDRAW_LIST = BASE_URL_PORT_666 + "Tixian/getTixianlist";// 获取提现记录
    public static final String GET_CAN_WITHDRAW = BASE_URL_PORT_666 + "Tixian/getCanTixian";// 获取可提现积分
    public static final String GET_COLLECT = BASE_URL_PORT_666 + "Collect/getCollect"; //获取我的收藏
    public static final String ADD_HISTORY = BASE_URL_PORT_666 + "myHistory/addHistory";
    public static final String GET_HISTORY_LIST = BASE_URL_PORT_666 + "myHistory/getHistorylist";
    public static final String DELETE_HISTORY = BASE_URL_PORT_666 + "myHistory/delteHistory";
    /**
     * A second set of address paths besides the address/ group at the top; these use UserAddress/
     * on port 666 and take no query arguments.
     */
    public static final String ADD_USER_ADDRESS = BASE_URL_PORT_666 + "UserAddress/addAddresss";
    public static final String GET_USER_ADDRESS_LIST = BASE_URL_PORT_666 + "UserAddress/getAddresslist";
    public static final String MODIFY_USER_ADDRESS = BASE_URL_PORT_666 + "UserAddress/modAddress";
    public static final String DELETE_USER_ADDRESS = BASE_URL_PORT_666 + "UserAddress/delAddress";
    public static final String GET_DEFAULT_USER_ADDRESS= BASE_URL_PORT_666 + "UserAddress/getDefaultaddress"; // 获取默认地址
    public static final String GET_ALL_CITIES= BASE_URL_PORT_666 + "city/getAllcity";    //获取最新所有Province
    public static final String GET_AREA_LIST = BASE_URL_PORT_666 + "city/getArealist"; // 根据城市名与父类Id获取地区/乡镇列表
    public static final String ADD_MY_ORDER = BASE_URL_PORT_666+"Myorder/addOrder";
    public static final String CART_BUY = BASE_URL_PORT_666+"Myorder/cartBuy";
    public static final String GET_MY_ORDERS=BASE_URL_PORT_666+"Myorder/getMyorder";
    public static final String DELETE_ORDER=BASE_URL_PORT_666+"Myorder/deleteOrder";
    public static final String GET_ORDER_INFO=BASE_URL_PORT_666+"Myorder/getOrderinfo";
    public static final String SEND_PAY=BASE_URL_PORT_666+"Myorder/sendPay";
    public static final String GET_MY_ACCOUNT = BASE_URL_PORT_666+"users/getMyaccount";
    public static final String GET_EXCHANGE= BASE_URL_PORT_666+"Exchange/getExchange";
    public static final String GET_EXCHANGE_INFO= BASE_URL_PORT_666+"Exchange/exchangeInfo";
    public static final String GET_EXCHANGE_ORDER= BASE_URL_PORT_666+"Exchange/getExchangeOrder";
    public static final String ADD_EXCHANGE_ORDER= BASE_URL_PORT_666+"Exchange/addExchangeOrder";
    public static final String GET_START_IMAGE = BASE_URL_PORT_666+"setUp/getStartimg";
    public static final String GET_VERSION = BASE_URL_PORT_666+"setUp/getVersion";
    public static final String GET_COMPANY_INFO = BASE_URL_PORT_666+"Company/getCompanyInfo";
    public static final String MODIFY_MY_PASSWORD=BASE_URL_PORT_666+"users/ModifyMyPassword";
    /**
     * First constant built on BASE_URL; it takes username, then id.
     */
    public static final String PRODUCT_INFOS = BASE_URL + "Product/productinfos?username=%s&id=%s";
    
    public static final String ADD_WITHDRAW = BASE_URL_PORT_666+"Tixian/AddTixian"; //申请提现
    public static final String GET_ADV_LIST = BASE_URL_PORT_666+"Adv/getAdvList"; //获取广告商品列表
    public static final String SEE_ADV = BASE_URL_PORT_666+"adv/seeAdv"; //广告详情
    public static final String GET_MY_AREA = BASE_URL_PORT_666+"users/getMyarea"; //获取区域
    public static final String GET_SHARE_STRING=BASE_URL_PORT_666+"Share/getSharestring";
    public static final String SEND_SHARE=BASE_URL_PORT_666+"Share/sendShare";
    public static final String SELECT_CITY = BASE_URL_PORT_666+"city/selectCity"; //根据GPS的省份、城市名称查询地区表(获得areaId)
    public static final String SEND_MODIFY_CODE = BASE_URL_PORT_666+"users/sendModifycode"; //发送修改密码验证码
    public static final String MODIFY_PASSWORD = BASE_URL_PORT_666+"users/ModifyPassword"; //修改密码
    /**
     * A single slot, the user name; GET_SHARE below takes userName, userId and userPwd on the
     * other root.
     */
    public static final String GET_SHARE_STRING_BY_USER= BASE_URL_PORT_666+"Share/getshareString?userName=%s";

    /**
     * Four arguments, in order: userName, password, userId, id.
     */
    public static final String GET_YOUHUI_DETAIL =BASE_URL+"youhui/Getyouhuiinfo?userName=%s&password=%s&userId=%s&id=%s";
    public static final String GET_MY_PREFERENTIAL_LIST = BASE_URL + "youhui/GetMypreferentialList?userId=%s&pageIndex=%s&pageSize=%s"; //获取我的优惠信息
    /**
     * Paging templates here put pageIndex before pageSize, but GET_NEW_SHOP_LIST reverses them, so
     * arguments must follow each template's own order.
     */
    public static final String GET_YOUHUI_LIST_BY_AREA = BASE_URL + "youhui/GetYouhuiList?userId=%s&areaId=%s&pageIndex=%s&pageSize=%s"; //获取优惠信息
    public static final String GET_FRIENDS = BASE_URL + "Users/Getfriends?userId=%s&userName=%s&pageIndex=%s&pageSize=%s"; //获取我的好友
    public static final String GET_ADV_DIR = BASE_URL + "advs/GetAdvDir?sortId=%s&userId=%s&userName=%s&pageIndex=%s&pageSize=%s"; //获取我的广告列表
    public static final String GET_ADV_INFO = BASE_URL + "advs/GetAdvInfo?sortId=%s&id=%s"; //获取我的广告详情
    /**
     * Seven arguments: periodTime, province, city, country, areaId, pageIndex, pageSize.
     */
    public static final String GET_MIAOSHA_LIST = BASE_URL + "miaosha/Getlist?periodTime=%s&province=%s&city=%s&country=%s&areaId=%s&pageIndex=%s&pageSize=%s";//获取某个时间段秒杀商品列表
    public static final String GET_MIAOSHA_INFO = BASE_URL + "miaosha/GetMiaoshaInfo?userId=%s&id=%s";//获取秒杀产品详情
    /**
     * Six arguments: areaId, sortId, latitude, longitude, pageSize, pageIndex.
     */
    public static final String GET_NEW_SHOP_LIST = BASE_URL + "shangjia/getNewlist?areaId=%s&sortId=%s&latitude=%s&longitude=%s&pageSize=%s&pageIndex=%s"; //通过区域和大分类获取商家列表
    /**
     * Coordinates come latitude then longitude here, while GET_PRO_INFO takes longitude then
     * latitude.
     */
    public static final String GET_NEW_SHOP_INFO = BASE_URL + "shangjia/GetNewSjinfo?id=%s&latitude=%s&longitude=%s";//根据商家id获取商家详情
    public static final String CHECK_CODE = BASE_URL + "Users/Checkcode?mobile=%s&mobileCode=%s";//验证手机验证码
    /**
     * top=10 is fixed in the string, so only province, city, country and areaId are filled in.
     */
    public static final String GET_AD_LIST = BASE_URL + "ad/GetAdList?top=10&province=%s&city=%s&country=%s&areaId=%s";//获取广告列表
    public static final String POST_LOG = BASE_URL + "errLog/PostLog";//提交错误日志
    public static final String EXCHANGE_PRODUCT = BASE_URL + "Product/Duihuan";//商品兑换
    /**
     * Three arguments: userName, passWord, userId.
     */
    public static final String GET_BALANCE = BASE_URL + "users/GetBalance?userName=%s&passWord=%s&userId=%s";//查询余额
    public static final String BUY_MIAOSHA_ORDER = BASE_URL + "miaosha/BuyOrder";//购买秒杀产品
    /**
     * Four arguments: userName, userId, pageIndex, pageSize.
     */
    public static final String GET_MY_MIAOSHA_ORDERS = BASE_URL + "miaosha/GetMyMiaoshaOrder?userName=%s&userId=%s&pageIndex=%s&pageSize=%s";//获取我的秒杀商品订单
    public static final String POST_YOUHUI_BASE = BASE_URL + "youhui/PostYouhui";//发布优惠信息
    /**
     * Three arguments: userName, passWord, then the id of the entry.
     */
    public static final String DELETE_MY_YOUHUI = BASE_URL + "Youhui/DeleteMyYouhui?userName=%s&passWord=%s&id=%s";//删除我发布的优惠
    public static final String GET_AD_INFO = BASE_URL + "ad/GetAdInfo?id=%s";//获取广告详情
    /**
     * Three arguments: userName, userId, userPwd.
     */
    public static final String GET_SHARE = BASE_URL + "fenxiang/getshare?userName=%s&userId=%s&userPwd=%s";//推广码分享
    public static final String GET_HP_LIST = BASE_URL + "advs/GetHpList?userName=%s";//我赞过的商品
    /**
     * Three arguments: id, then longitude and latitude, in the reverse of the coordinate order in
     * GET_NEW_SHOP_INFO.
     */
    public static final String GET_PRO_INFO = BASE_URL + "shangjia/GetProInfo?id=%s&longitude=%s&latitude=%s";//根据商品id获取商品详情
    /**
     * Same host and argument order as GET_ADDRESS_LIST: userId, then userPwd.
     */
    public static final String GET_DEFAULT_ADDRESS = BASE_URL + "address/GetDefaultAddress?userId=%s&userPwd=%s";//获取用户默认收货地址

}
