/*
 * Holds the backend base address and the relative endpoint paths as String constants, so request
 * code refers to names instead of literals. HTTP carries host and port with no trailing slash, and
 * every API_ path starts with a slash, so joining the two gives exactly one separator. Paths are
 * grouped by business area under the existing headings. Entries marked @Deprecated still compile
 * and resolve; the annotation only makes the compiler warn where they are used.
 * API_BEAUTY_ADD_CREAM and API_UPDATE_SKIN_CARE hold the same path, so changing one leaves the
 * other pointing at the old route.
 */
package com.alvavia.amedia.net;

/**
 * Fields declared in an interface are implicitly public, static and final. Because each one is a
 * compile-time constant, its value is copied into every class that reads it. An edited path
 * therefore only takes effect in classes that are recompiled along with this one.
 */
public interface Constans {

    /**
     * 微信APPID
     */
    String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";

    /**
     * 线上开发环境
     */
    String HTTP = "http://dev.service.example:7070";

    //上传头像
    String API_UPLOAD_AVATAR = "/system/user/profile/avatar";

    //上传文件
    String API_UPLOAD_FILE = "/common/upload";

    //查询手机号码以及注册身份是否已经存在
    String API_APP_USER_INFO_BY_ID = "/system/data/getUserInfoByPhoneNumber";
    //获取验证码
    String API_SEND_LOGIN_VERIFICATION_CODE = "/sendLoginVerificationCode";
    //登录
    String API_AUTH_LOGIN = "/authLogin";
    //验证码登录
    String API_VERIFICATION_CODE_LOGIN = "/verificationCodeLogin";
    //修改手机号
    String API_RESETPHONE = "/resetPhone";
    //添加基础资料
    String API_ADD_BASIC_DATA = "/system/data/addBasicData";
    //修改基础资料
    String API_UPDATE_CUSTOMER_DATA = "/system/data/update";
    //查询所有已生效用户
    String API_SELECT_MY_CUSTOMER = "/system/data/selectMyCustomer";

    //模块接口
    //服务订单列表
    String API_ORDER_MYLIST = "/system/order/list/customer";
    //服务订单删除
    String API_ORDER_DELETE = "/system/order/delOrder";
    //服务订单取消
    String API_ORDER_CANCEL = "/system/order/cancel";
    //服务订单确认
    String API_ORDER_CONFIRM = "/system/order/confirm";
    //服务订单完成
    String API_ORDER_COMPLETE = "/system/order/complete";
    //服务订单执行
    String API_ORDER_EXECUTE = "/system/order/execute";
    //服务订单批注
    String API_ORDER_NOTEREPLY = "/system/order/noteReply";
    //服务订单批注删除
    String API_ORDER_DEL_NOTEREPLY = "/system/order/delNoteReply";
    //服务订单拒绝
    String API_ORDER_REJECTED = "/system/order/rejected";
    //服务评价
    String API_ORDER_EVALUATION = "/system/evaluation/add";
    //服务订单详情
    String API_ORDER_DETAIL = "/system/order/detail";
    //服务订单-企业订单列表
    String API_STAFF_ORDER_LIST = "/system/order/list/employee";
    //选择我的服务统计
    String API_ORDER_SELECT_MY_SERVICECOUNT = "/system/order/selectMyServiceCount";
    //服务统计查询
    String API_SERVICE_STATISTICAL = "/system/order/selectServiceStatistical";
    //客服拨打服务电话-次数
    String API_CUSTOMER_SERVICE_COUNT = "/system/order/customerServiceCount";
    //修改价格
    String API_UPDATE_PRICE = "/system/order/price/update";
    //修改描述
    String API_UPDATE_REMARK = "/system/order/remark/update";
    /**
     * Its label trails the declaration instead of sitting above it. Like every entry here it is a
     * bare path, and it depends on HTTP being prefixed to form a full address.
     */
    String API_ORDER_PAY = "/system/order/pay";//服务订单支付



    //私人定制
    //添加化妆
    String API_MEDICAL_ADDBEAUTY = "/system/Beauty/addBeauty";


    //管家服务
    //管家获取我的信息
    String API_GET_MY_BUTLER_INFO = "/system/data/getMyButlerInfo";
    //管家服务
    //管家获取我的信息（企业端）
    String API_GET_BY_USERID = "/system/data/getByuserId";
    //管家服务
    //管家获取我的信息（个人端）
    String API_GET_BY_CUSTOMERID = "/system/data/getByCustomerId";


    //报闻系统
    //添加化妆
    String API_BEAUTY_ADD_MAKEUP = "/system/Beauty/addColourMakeup";
    //添加护肤
    String API_BEAUTY_ADD_CREAM = "/system/Beauty/addCream";
    //获取我的护肤信息
    String API_BEAUTY_MY_INFO = "/system/Beauty/seleteMyLifeCosmetology";
    //获取美容信息
    String API_BEAUTY_MEDICAL_COSMETOLOGY = "/system/Beauty/getMedicalCosmetology";
    //添加美容信息
    @Deprecated
    String API_MEDICAL_COSMETOLOGY_ADD = "/system/Beauty/addMedicalCosmetology";
    //添加记录
    @Deprecated
    String API_RECORD_ADD = "/system/Beauty/addRecord";
    //私人定制明细列表查询
    String API_MEDICAL_BEAUTY_DETAILS_LIST = "/system/Beauty/selectBeautyDetailsList";
    //护肤专业查询
    String API_GET_SKIN_CARE_INFO = "/system/Beauty/getCream";
    //修改护肤信息
    String API_UPDATE_SKIN_CARE = "/system/Beauty/addCream";





    //旅游系统
    //查询我的旅游信息
    @Deprecated
    String API_TOURISM_GET_MYINFO = "/system/tourism/getMyInfo";
    //添加旅游信息
    String API_TOURISM_ADD_TOURISM = "/system/tourism/addTourism";
    //旅游信息明细列表查询
    String API_TOURISM_ADD_DETAILS_LIST = "/system/tourism/seleteTourismDetailsList";

    //企业端
    //查询 化妆信息明细列表
    String API_RECIRD_DETAILS_LIST = "/system/records/selFastDetailsList";
    //根据客户id查询
    String API_RECIRD_MY_INFO = "/system/records/selectByMyCustomerId";
    //添加申请采购记录
    String API_RECIRD_PROCUREMENT = "/system/records/insertPurchasingRecords";



    //车辆业务
    //查询详情
    String API_CAR_SELECT_CAR_DETAILS = "/system/info/selectCarDetails";
    //管家查询车辆信息
    String API_CAR_STAFF_GET_MYINFO = "/system/info/selectCarInfoStewardVO";
    //管家添加车辆信息
    String API_CAR_STAFF_UPDATE = "/system/info/addCarInfoDTO";
    //查询车家信息
    String API_CAR_GET_MYINFO = "/system/info/selectCarInfoVO";
    //添加车辆信息
    String API_CAR_ADD = "/system/info/add";
    //续费车险
    String API_CAR_ROMORE = "/system/info/change";
    //车辆预约
    @Deprecated
    String API_CAR_INSERT_CAR_SERVICE = "/system/info/insertCarService";


    //健康档案
    @Deprecated
    //获取健康档案信息
    String API_DOCTOR_GET_MYINFO = "/system/doctor/getByCustomerId";
    //添加健康档案信息
    @Deprecated
    String API_DOCTOR_ADD = "/system/doctor/add";
    //修改健康档案信息
    @Deprecated
    String API_DOCTOR_UPDATE = "/system/doctor/update";
    //续费健康档案
    @Deprecated
    String API_DOCTOR_REMORE = "/system/doctor/change";


    //住宿系统
    //查询住宿信息
    @Deprecated
    String API_HOUSEKEEPING_MYINFO = "/system/housekeeping/list";
    //添加住房管理
    String API_HOUSEKEEPING_ADD = "/system/housekeeping/add";
    //修改住房管理
    @Deprecated
    String API_HOUSEKEEPING_UPDATE = "/system/housekeeping/update";
    //家政明细查询
    String API_HOUSEKEEPING_DOMESTIC = "/system/housekeeping/selectDomesticDetailsList";
    //家政详情
    String API_HOUSEKEEPING_DETAILS = "/system/housekeeping/selectDomesticDetails";


    //升舱业务
    //添加我的升仓信息
    String API_UP_ADD = "/system/up/add";
    //查询我的升仓信息
    String API_UP_MYINFO = "/system/up/getMyIndo";
    //续费升仓信息
    String API_UP_REMORE = "/system/up/change";
    //升仓资料
    String API_UP_FIGHTINFO = "/system/up/getFightInfo";



    //起订量
    //起订量发送需求
    String API_DRUG_SEND_NEED = "/biz/drug/sendNeed";
    //起订量列表
    @Deprecated
    String API_DRUG_LSIT = "/biz/drug/appList";
    //起订量员工列表(旧)
    @Deprecated
    String API_APP_STAFFLIST = "/biz/drug/appStaffList";
    //起订量购买记录(旧)
    @Deprecated
    String API_DRUG_QUERY_BUY_RECORD = "/biz/drug/queryBuyRecord";
    //起订量-掩盖处方(旧)
    @Deprecated
    String API_APP_COVERUP = "/biz/drug/coverUp";
    //起订量使用详情(旧)
    @Deprecated
    String API_USE_DETAIL = "/biz/drug/useDetail";


    //工资
    //工资员工列表
    String API_APP_GET_INFO = "/system/data/appGetInfo";
    //添加工资信息
    String API_APP_ADD_BASIC_DATA = "/system/data/appAddBasicData";
    //修改工资信息
    String API_APP_UPDATE_BASIC_DATA = "/system/data/appUpdateBasicData";



    //主页
    //更新 CustomerType
    String API_UPDATE_CUSTOMER_TYPE = "/system/data/updateCustomerTypeById";
    //证件上传
    String API_GET_ACADEMIC_CAREER_LIST = "/system/background/getAcademicCareerList";
    /**
     * The path segment is spelled getBycustomerId with this exact casing. The string is sent as
     * written, so its spelling has to stay in step with the server route.
     */
    String API_GET_MY_EDUCATIONAL_BACKGROUND_STAFF = "/system/background/getBycustomerId";
    /**
     * This is the update path in the same /system/background group as the read above.
     */
    String API_UPDATE_MY_EDUCATIONAL_BACKGROUND_STAFF = "/system/background/update";
    /**
     * The constant name says UPDATA and STATEBYID, but the path ends in change. When searching for
     * callers, look up the constant name rather than the path text.
     */
    String API_UPDATA_STATEBYID_STAFF = "/system/background/change";
    /**
     * This nickname edit sits under /system/data, not /system/background, even though it is listed
     * in this group.
     */
    String API_EDIT_MY_NICKNAME = "/system/data/editMyNickName";
    //个人清单
    String API_MANAGEMENT_LIST = "/system/management/getMyInfo";
    /**
     * The name says ADD, but the path is editMyAddressManagement. One route serves what the
     * constant calls adding.
     */
    String API_MANAGEMENT_ADD = "/system/management/editMyAddressManagement";
    /**
     * The path and the constant both keep the spelling updataMyIsDelete. Together with the two
     * constants above it forms the /system/management set for the personal list.
     */
    String API_MANAGEMENT_UPDATA_MY_IS_DELETE = "/system/management/updataMyIsDelete";
    //雇主管理-公司人员维护
    String API_EMPLOY_VACATION = "/system/order/employVacation";


    //企业版--双创计划
    //兴趣维护
    String API_INTEREST_GET_MYINFO_STAFF = "/system/interest/getByCustomerId";
    //修改兴趣维护
    String API_EDIT_MY_INFO_STAFF = "/system/interest/update";
    //生活方式
    String API_STYLE_GET_MYINFO_STAFF = "/system/style/getByCustomerId";
    //修改生活方式
    String API_EDIT_MY_LIFE_STYLE_STAFF = "/system/style/update";
    //饮食习惯
    String API_HABITS_GET_MYINFO_STAFF = "/system/habits/getInfoByCustomerId";
    //修改饮食习惯
    String API_EDIT_MY_EATING_HABITS_STAFF = "/system/habits/update";
    //家庭情况
    String API_SITUATION_GET_MYINFO_STAFF = "/system/situation/getByCustomerId";
    //修改家庭情况
    String API_SITUATION_EDIT_MY_FAMILY_STAFF = "/system/situation/update";

}
