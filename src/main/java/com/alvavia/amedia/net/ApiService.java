/*
 * Declares the backend endpoints as methods that return an Observable<String> of the raw JSON;
 * ApiServiceUtil turns this interface into a client through ApiClient.create. Each method's
 * annotation pairs a Constans path with the HTTP verb, and the parameter annotations decide
 * whether a value goes in the query, into a form field, into the JSON body or into a file part.
 * Screens call a method, pass the Observable to apiCenter with a request code, and parse the
 * string into their own bean classes.
 */
package com.alvavia.amedia.net;

import com.alvavia.amedia.bean.index.accompany.BeanRequestAccompany;
import com.alvavia.amedia.bean.index.car.BeanRequestCar;
import com.alvavia.amedia.bean.index.car.BeanRequestMaintain;
import com.alvavia.amedia.bean.index.car.BeanRequestUpdateCar;
import com.alvavia.amedia.bean.index.cosmetology.BeanRequestAddCream;
import com.alvavia.amedia.bean.index.cosmetology.BeanRequestAddMakeUp;
import com.alvavia.amedia.bean.index.cosmetology.BeanRequestCosmotology;
import com.alvavia.amedia.bean.index.cosmetology.BeanRequestMedicalCare;
import com.alvavia.amedia.bean.index.cosmetology.BeanRequestRecord;
import com.alvavia.amedia.bean.index.drug.BeanRequestDrug;
import com.alvavia.amedia.bean.index.go.BeanRequestTransfer;
import com.alvavia.amedia.bean.index.housekeep.BeanRequestHouseKeep;
import com.alvavia.amedia.bean.index.procurement.BeanRequestProcurement;
import com.alvavia.amedia.bean.index.travel.BeanRequestTravel;
import com.alvavia.amedia.bean.index.travel.BeanRequestUpdataAccompany;
import com.alvavia.amedia.bean.mine.address.BeanRequestAddAddress;
import com.alvavia.amedia.bean.mine.eathabits.BeanRequestEatingHabits;
import com.alvavia.amedia.bean.mine.educational.BeanRequestEducational;
import com.alvavia.amedia.bean.mine.family.BeanRequestFamily;
import com.alvavia.amedia.bean.mine.interest.BeanRequestInterest;
import com.alvavia.amedia.bean.mine.lifestyle.BeanRequestLiftStyle;
import com.alvavia.amedia.bean.other.BeanRequestEvaluate;
import com.alvavia.amedia.bean.user.BeanRequestUserInfo;
import com.alvavia.amedia.staff_system.staff_bean.BeanQuestOrderRemarkReply;
import com.alvavia.amedia.staff_system.staff_bean.BeanRequestCreateUser;
import com.alvavia.amedia.staff_system.staff_bean.BeanRequestSkinCare;
import com.alvavia.amedia.staff_system.staff_bean.BeanRequestStaffInfo;
import com.alvavia.amedia.staff_system.staff_bean.BeanRequestStorageManage;
import com.mivatec.mivatecUtil.http.api.Body;
import com.mivatec.mivatecUtil.http.api.GET;
import com.mivatec.mivatecUtil.http.api.Observable;
import com.mivatec.mivatecUtil.http.api.POST;
import com.mivatec.mivatecUtil.http.api.Param;
import com.mivatec.mivatecUtil.http.api.Part;

import java.io.File;
import java.util.List;

/**
 * 后台接口。每个方法的应答都以原文（JSON 字符串）交给调用方。
 * Convention (the stand-in server follows it):
 * - every request carries the header "Authorization: {token}" once logged in (see ApiServiceUtil);
 * - reads are GET, scalars in the query string;
 * - writes are POST: a bean parameter is the whole body as application/json (written by the
 *   JsonParser set in APP, i.e. fastjson through the getters, nulls left out); scalars only are an
 *   application/x-www-form-urlencoded form; files are multipart/form-data parts named "file"
 *   (one part per file);
 * - the answer is always {"code":int,"msg":String,"data":...}; only code 200 means success.
 */
public interface ApiService {

    //登录、上传
    @POST(Constans.API_SEND_LOGIN_VERIFICATION_CODE)
    Observable<String> sendLoginVerificationCode(@Param("phone") String phone);

    /**
     * Used before login, when no token is stored yet, so ApiServiceUtil adds no Authorization
     * header. Phone and code are sent as form fields.
     */
    @POST(Constans.API_VERIFICATION_CODE_LOGIN)
    Observable<String> verificationCodeLogin(@Param("phone") String phone, @Param("code") String code);

    /**
     * Takes the new phone number and its verification code, sent as two form fields.
     */
    @POST(Constans.API_RESETPHONE)
    Observable<String> resetPhone(@Param("phone") String phone, @Param("code") String code);

    /**
     * userId is passed as text although BeanUserInfo stores it as a long, so a caller holding 7
     * passes "7".
     */
    @GET(Constans.API_APP_USER_INFO_BY_ID)
    Observable<String> getUserInfoById(@Param("userId") String userId);

    /**
     * Sends one file as a single multipart part named file.
     */
    @POST(Constans.API_UPLOAD_AVATAR)
    Observable<String> uploadAvatar(@Part("file") File file);

    /**
     * Each file in the list becomes its own part, and every part has the same name, file.
     */
    @POST(Constans.API_UPLOAD_FILE)
    Observable<String> uploadFile(@Part("file") List<File> files);

    //用户资料
    @POST(Constans.API_APP_ADD_BASIC_DATA)
    Observable<String> appAddBasicData();

    /**
     * Takes no parameter, so the Authorization header is all that tells the server whose profile
     * to return.
     */
    @GET(Constans.API_APP_GET_INFO)
    Observable<String> appGetInfo();

    /**
     * The whole bean is sent as JSON; getters that return null are left out, so fields that were
     * not set are not sent.
     */
    @POST(Constans.API_APP_UPDATE_BASIC_DATA)
    Observable<String> appUpdateBasicData(@Body BeanRequestUserInfo bean);

    /**
     * Changes only the nickname, sent as one form field, without sending the rest of the profile.
     */
    @POST(Constans.API_EDIT_MY_NICKNAME)
    Observable<String> editMyNickName(@Param("nickName") String nickName);

    @GET(Constans.API_GET_MY_BUTLER_INFO)
    Observable<String> getMyButlerInfo();

    /**
     * Takes customerId as text, while the staff-side profile calls further down take it as an int.
     */
    @GET(Constans.API_GET_BY_CUSTOMERID)
    Observable<String> getByCustomerId(@Param("customerId") String customerId);

    @GET(Constans.API_GET_BY_USERID)
    Observable<String> getCustomerDataByUserId(@Param("userId") String userId);

    /**
     * Creates a customer record from a staff-filled bean; appUpdateCustomerData below edits an
     * existing one with a different bean type.
     */
    @POST(Constans.API_ADD_BASIC_DATA)
    Observable<String> addBasicData(@Body BeanRequestCreateUser bean);

    @POST(Constans.API_UPDATE_CUSTOMER_DATA)
    Observable<String> appUpdateCustomerData(@Body BeanRequestStaffInfo bean);

    /**
     * customerType is a String here but an int in updateCustomerTypeById, so the same value goes
     * as text in one call and as a number in the other.
     */
    @GET(Constans.API_SELECT_MY_CUSTOMER)
    Observable<String> selectMyCustomer(@Param("customerType") String customerType);

    @POST(Constans.API_UPDATE_CUSTOMER_TYPE)
    Observable<String> updateCustomerTypeById(@Param("customerId") int customerId, @Param("customerType") int customerType);

    //服务订单
    @GET(Constans.API_ORDER_MYLIST)
    Observable<String> orderCustomer(@Param("status") String status, @Param("type") int type, @Param("page") int page, @Param("limit") int limit, @Param("search") String search);

    /**
     * Staff order list with ten query parameters; page and limit do the paging, as in the other
     * list calls, and the String filters filter it. customerUserId narrows the list to one
     * customer.
     */
    @GET(Constans.API_STAFF_ORDER_LIST)
    Observable<String> orderList(@Param("page") int page, @Param("limit") int limit, @Param("day") String day, @Param("search") String search, @Param("serviceType") String serviceType, @Param("sort") String sort, @Param("sortField") String sortField, @Param("status") String status, @Param("type") int type, @Param("customerUserId") String customerUserId);

    /**
     * Every call in this group from here on identifies the order only by its orderNo string.
     */
    @GET(Constans.API_ORDER_DETAIL)
    Observable<String> orderDetail(@Param("orderNo") String orderNo);

    /**
     * Cancel, delete, confirm, execute and complete each send only orderNo as a form field; the
     * answer's code tells whether the server accepted the action.
     */
    @POST(Constans.API_ORDER_CANCEL)
    Observable<String> orderCancel(@Param("orderNo") String orderNo);

    @POST(Constans.API_ORDER_DELETE)
    Observable<String> orderDelete(@Param("orderNo") String orderNo);

    @POST(Constans.API_ORDER_CONFIRM)
    Observable<String> orderConfirm(@Param("orderNo") String orderNo);

    @POST(Constans.API_ORDER_EXECUTE)
    Observable<String> orderExecute(@Param("orderNo") String orderNo);

    @POST(Constans.API_ORDER_COMPLETE)
    Observable<String> orderComplete(@Param("orderNo") String orderNo);

    /**
     * amount travels as text, so the caller decides how it is formatted, for example "99.50".
     */
    @POST(Constans.API_UPDATE_PRICE)
    Observable<String> orderUpdatePrice(@Param("orderNo") String orderNo, @Param("amount") String amount);

    @POST(Constans.API_ORDER_NOTEREPLY)
    Observable<String> orderNoteReply(@Body BeanQuestOrderRemarkReply bean);

    /**
     * Deletes one reply, identified by its int rid rather than by orderNo.
     */
    @POST(Constans.API_ORDER_DEL_NOTEREPLY)
    Observable<String> orderDelNoteReply(@Param("rid") int rid);

    /**
     * Sends a yes/no choice together with an amount for the same order, all as form fields.
     */
    @POST(Constans.API_ORDER_REJECTED)
    Observable<String> orderRejected(@Param("isAgree") boolean isAgree, @Param("orderNo") String orderNo, @Param("amount") String amount);

    /**
     * Unlike the other order actions, the evaluation is sent as a JSON bean.
     */
    @POST(Constans.API_ORDER_EVALUATION)
    Observable<String> orderEvaluation(@Body BeanRequestEvaluate bean);

    /**
     * payType is free text; this interface does not restrict it to any set of values.
     */
    @POST(Constans.API_ORDER_PAY)
    Observable<String> orderPay(@Param("orderNo") String orderNo, @Param("payType") String payType);

    /**
     * Counts the services of the customer given by userId; selectMyServiceCount below counts for
     * the logged-in user from the header alone.
     */
    @GET(Constans.API_CUSTOMER_SERVICE_COUNT)
    Observable<String> customerServiceCount(@Param("userId") String userId);

    @GET(Constans.API_ORDER_SELECT_MY_SERVICECOUNT)
    Observable<String> selectMyServiceCount();

    /**
     * Used by ActivityServiceStatistics, which reads the data as a list and adds up each entry's
     * count.
     */
    @GET(Constans.API_SERVICE_STATISTICAL)
    Observable<String> selectServiceStatistical();

    /**
     * userId is a long here, matching BeanUserInfo.DataBean, while other calls take userId as a
     * String.
     */
    @POST(Constans.API_EMPLOY_VACATION)
    Observable<String> employVacation(@Param("userId") long userId, @Param("vacationStatus") int vacationStatus, @Param("date") String date);

    //采购
    @GET(Constans.API_RECIRD_DETAILS_LIST)
    Observable<String> addRecirdDetailsList(@Param("status") int status);

    /**
     * Each create call in the service groups below sends one request bean as JSON, and each list
     * call filters by an int status.
     */
    @POST(Constans.API_RECIRD_PROCUREMENT)
    Observable<String> addProcurement(@Body BeanRequestProcurement bean);

    //家政
    @GET(Constans.API_HOUSEKEEPING_DOMESTIC)
    Observable<String> houseDomestic(@Param("status") int status);

    @POST(Constans.API_HOUSEKEEPING_ADD)
    Observable<String> addHouseKeeping(@Body BeanRequestHouseKeep bean);

    //车辆
    @GET(Constans.API_CAR_SELECT_CAR_DETAILS)
    Observable<String> selectCarDetails(@Param("status") int status);

    /**
     * Returns the logged-in customer's own car records without any id; carStaffGetMyinfo is the
     * staff version and takes customerId.
     */
    @GET(Constans.API_CAR_GET_MYINFO)
    Observable<String> carGetMyinfo();

    @POST(Constans.API_CAR_ADD)
    Observable<String> addCar(@Body BeanRequestCar bean);

    /**
     * Removes one car, identified only by its int ciId.
     */
    @POST(Constans.API_CAR_ROMORE)
    Observable<String> remoreCar(@Param("ciId") int ciId);

    @POST(Constans.API_CAR_INSERT_CAR_SERVICE)
    Observable<String> insertCarService(@Body BeanRequestMaintain bean);

    @GET(Constans.API_CAR_STAFF_GET_MYINFO)
    Observable<String> carStaffGetMyinfo(@Param("customerId") int customerId);

    /**
     * Staff edit of an existing car, sent as a bean of its own type, not the BeanRequestCar that
     * addCar uses.
     */
    @POST(Constans.API_CAR_STAFF_UPDATE)
    Observable<String> staffUpdateCar(@Body BeanRequestUpdateCar bean);

    //美容
    @GET(Constans.API_MEDICAL_BEAUTY_DETAILS_LIST)
    Observable<String> selectBeautyDetailsList(@Param("beautyType") int beautyType, @Param("status") int status);

    @POST(Constans.API_MEDICAL_ADDBEAUTY)
    Observable<String> addBeauty(@Body BeanRequestCosmotology bean);

    @GET(Constans.API_BEAUTY_MY_INFO)
    Observable<String> beautyGetMyinfo();

    @POST(Constans.API_BEAUTY_ADD_CREAM)
    Observable<String> addBeautyCream(@Body BeanRequestAddCream bean);

    @POST(Constans.API_BEAUTY_ADD_MAKEUP)
    Observable<String> addBeautyMarkUp(@Body BeanRequestAddMakeUp bean);

    /**
     * A list with paging through page and limit, and a search string.
     */
    @GET(Constans.API_BEAUTY_MEDICAL_COSMETOLOGY)
    Observable<String> getMedicalCosmetology(@Param("page") int page, @Param("limit") int limit, @Param("search") String search);

    @POST(Constans.API_MEDICAL_COSMETOLOGY_ADD)
    Observable<String> addMedicalCosmetology(@Body BeanRequestMedicalCare bean);

    @POST(Constans.API_RECORD_ADD)
    Observable<String> addRecord(@Body BeanRequestRecord bean);

    /**
     * Loaded by ActivitySkinCare, which keeps the returned lcId for the save.
     */
    @GET(Constans.API_GET_SKIN_CARE_INFO)
    Observable<String> getSkinCareInfo(@Param("customerId") int customerId);

    /**
     * The bean carries lcId, so the save updates the record that was loaded; lcId 0 means no
     * record was loaded.
     */
    @POST(Constans.API_UPDATE_SKIN_CARE)
    Observable<String> updateSkinCare(@Body BeanRequestSkinCare bean);

    //旅游
    @GET(Constans.API_TOURISM_ADD_DETAILS_LIST)
    Observable<String> seleteTourismDetailsList(@Param("status") int status);

    @POST(Constans.API_TOURISM_ADD_TOURISM)
    Observable<String> addTourism(@Body BeanRequestTravel bean);

    //出行、升舱
    @GET(Constans.API_UP_MYINFO)
    Observable<String> upGetMyinfo();

    /**
     * Takes the date and flightNo, both as text in the query.
     */
    @GET(Constans.API_UP_FIGHTINFO)
    Observable<String> findFightinfo(@Param("date") String date, @Param("flightNo") String flightNo);

    @POST(Constans.API_UP_ADD)
    Observable<String> addUp(@Body BeanRequestTransfer bean);

    //陪同、健康档案
    @GET(Constans.API_DOCTOR_GET_MYINFO)
    Observable<String> doctorGetMyinfo(@Param("page") int page, @Param("limit") int limit, @Param("search") String search);

    @POST(Constans.API_DOCTOR_ADD)
    Observable<String> addDoctor(@Body BeanRequestAccompany bean);

    /**
     * Edits an accompany record with its own bean type, different from the one addDoctor takes.
     */
    @POST(Constans.API_DOCTOR_UPDATE)
    Observable<String> updateDoctor(@Body BeanRequestUpdataAccompany bean);

    /**
     * Removes one accompany record, identified only by its int adId.
     */
    @POST(Constans.API_DOCTOR_REMORE)
    Observable<String> remoreDoctor(@Param("adId") int adId);

    //起订量
    @GET(Constans.API_DRUG_LSIT)
    Observable<String> drugGetList();

    @POST(Constans.API_DRUG_SEND_NEED)
    Observable<String> drugSendNeed(@Body BeanRequestDrug bean);

    /**
     * A list with paging through page and limit, and a search string, like doctorGetMyinfo.
     */
    @GET(Constans.API_DRUG_QUERY_BUY_RECORD)
    Observable<String> drugQueryBuyRecord(@Param("page") int page, @Param("limit") int limit, @Param("search") String search);

    @GET(Constans.API_APP_STAFFLIST)
    Observable<String> appStaffList();

    /**
     * Sends a storage-management bean as JSON; appStaffList above takes no parameter at all.
     */
    @POST(Constans.API_APP_COVERUP)
    Observable<String> coverUp(@Body BeanRequestStorageManage bean);

    /**
     * Takes drugId only, sent as a query value.
     */
    @GET(Constans.API_USE_DETAIL)
    Observable<String> useDetail(@Param("drugId") int drugId);

    //个人清单（地址）
    @GET(Constans.API_MANAGEMENT_LIST)
    Observable<String> managementList();

    /**
     * managementList takes no id, so the address list belongs to the user named by the
     * Authorization header.
     */
    @POST(Constans.API_MANAGEMENT_ADD)
    Observable<String> managementAdd(@Body BeanRequestAddAddress bean);

    /**
     * Takes only amId, the int id of one address entry, as a form field.
     */
    @POST(Constans.API_MANAGEMENT_UPDATA_MY_IS_DELETE)
    Observable<String> managementUpdataMyIsDelete(@Param("amId") int amId);

    //教育背景
    @GET(Constans.API_GET_MY_EDUCATIONAL_BACKGROUND_STAFF)
    Observable<String> getEducationalBackgroundStaff(@Param("customerId") int customerId);

    /**
     * Despite its get prefix this is a POST whose bean goes as the JSON body.
     */
    @POST(Constans.API_UPDATE_MY_EDUCATIONAL_BACKGROUND_STAFF)
    Observable<String> getUpdateStaff(@Body BeanRequestEducational bean);

    /**
     * Takes only ebId, the int id of one education entry.
     */
    @POST(Constans.API_UPDATA_STATEBYID_STAFF)
    Observable<String> deleteEducationalBackground(@Param("ebId") int ebId);

    //饮食习惯、家庭情况、兴趣、生活方式
    @GET(Constans.API_HABITS_GET_MYINFO_STAFF)
    Observable<String> habitsGetMyinfoStaff(@Param("customerId") int customerId);

    /**
     * In this group each GET takes an int customerId and each POST a bean, so a screen loads with
     * the id and saves with a bean built from its fields.
     */
    @POST(Constans.API_EDIT_MY_EATING_HABITS_STAFF)
    Observable<String> habitsEditMyInfoStaff(@Body BeanRequestEatingHabits bean);

    @GET(Constans.API_SITUATION_GET_MYINFO_STAFF)
    Observable<String> situationGetMyinfoStaff(@Param("customerId") int customerId);

    @POST(Constans.API_SITUATION_EDIT_MY_FAMILY_STAFF)
    Observable<String> situationEditMyInfoStaff(@Body BeanRequestFamily bean);

    @GET(Constans.API_INTEREST_GET_MYINFO_STAFF)
    Observable<String> interestGetMyinfoStaff(@Param("customerId") int customerId);

    @POST(Constans.API_EDIT_MY_INFO_STAFF)
    Observable<String> interestEditMyInfoStaff(@Body BeanRequestInterest bean);

    @GET(Constans.API_STYLE_GET_MYINFO_STAFF)
    Observable<String> liftGetMyinfoStaff(@Param("customerId") int customerId);

    @POST(Constans.API_EDIT_MY_LIFE_STYLE_STAFF)
    Observable<String> liftEditMyInfoStaff(@Body BeanRequestLiftStyle bean);
}
