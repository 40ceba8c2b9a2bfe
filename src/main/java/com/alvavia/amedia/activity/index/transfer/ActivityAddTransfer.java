/*
 * Collects a transfer request in one of three modes and posts it through apiCenter. The mode tabs
 * set pickUpType and call switchView, which shows the pickers that mode needs. Places come from
 * the location fix started in initData, from map search or from the saved address list, and they
 * return through onActivityResult. Times come from dialog screens through onDialogResult. In
 * pick-up mode a flight number plus a date start a flight lookup, and its reply in success fills
 * the origin, flight number and expected time. The submit button validates the shared fields,
 * derives the reminder time with analysisTime and sends the request; a code 200 reply broadcasts
 * "smart_order" and closes the screen.
 */
package com.alvavia.amedia.activity.index.transfer;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.mivatec.mivatecUtil.view.Find;
import com.mivatec.lororboot.annotation.RequestPermission;
import com.alvavia.amedia.R;
import com.alvavia.amedia.activity.base.BaseActivity;
import com.alvavia.amedia.activity.mine.ActivityAddressAdmin;
import com.alvavia.amedia.activity.other.ActivityBaiduMapSearch;
import com.alvavia.amedia.adapter.AdapterMainLabel;
import com.alvavia.amedia.bean.index.go.BeanFightInfo;
import com.alvavia.amedia.bean.index.go.BeanRequestTransfer;
import com.alvavia.amedia.bean.map.BeanLocationData;
import com.alvavia.amedia.bean.mine.address.BeanAddressList;
import com.alvavia.amedia.bean.other.BeanMainLabel;
import com.alvavia.amedia.bean.other.BeanSuccess;
import com.alvavia.amedia.dialog.ChoseDayDialog;
import com.alvavia.amedia.dialog.ChoseMinuteDialog;
import com.alvavia.amedia.dialog.CurrencyDialogWheelView;
import com.alvavia.amedia.dialog.DialogSwitchPhotoMode;
import com.alvavia.amedia.utils.BaiduLocationUtil;
import com.alvavia.amedia.utils.CentralToastUtil;
import com.alvavia.amedia.utils.OtherUtils;
import com.alvavia.amedia.utils.StringUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The location permissions listed here back the position lookup started in initData.
 */
@RequestPermission({"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_BACKGROUND_LOCATION"})
public class ActivityAddTransfer extends BaseActivity {

    @Find(R.id.layout_departure_time)
    ConstraintLayout layout_departure_time;
    @Find(R.id.layout_place_of_origin)
    ConstraintLayout layout_place_of_origin;
    @Find(R.id.layout_destination)
    ConstraintLayout layout_destination;
    @Find(R.id.btn_send_need)
    Button btn_send_need;
    @Find(R.id.tv_place_of_origin)
    TextView tv_place_of_origin;
    @Find(R.id.tv_destination)
    TextView tv_destination;
    @Find(R.id.tv_departure_time)
    TextView tv_departure_time;
    @Find(R.id.et_remarks)
    EditText et_remarks;
    @Find(R.id.tv_input_num)
    TextView tv_input_num;
    //约车
    @Find(R.id.tv_meet_give)
    TextView tv_meet_give;
    //只接机
    @Find(R.id.tv_meet_station)
    TextView tv_meet_station;
    //只送站
    @Find(R.id.tv_give_station)
    TextView tv_give_station;
    @Find(R.id.et_car_people_num)
    EditText et_car_people_num;
    @Find(R.id.layout_remind)
    ConstraintLayout layout_remind;
    @Find(R.id.img_personnel)
    ImageView img_personnel;
    @Find(R.id.layout_personnel)
    LinearLayout layout_personnel;
    @Find(R.id.tv_remind)
    TextView tv_remind;
    @Find(R.id.layout_remark)
    LinearLayout layout_remark;
    // Shown in pick-up mode only after a flight lookup has filled bean; layout_input_frequency is
    // shown in its place before that.
    @Find(R.id.layout_flight_info)
    ConstraintLayout layout_flight_info;
    @Find(R.id.tv_flight_info_name_or_from)
    TextView tv_flight_info_name_or_from;
    @Find(R.id.tv_flight_info_landing_time)
    TextView tv_flight_info_landing_time;
    @Find(R.id.tv_flight_info_minute)
    TextView tv_flight_info_minute;
    @Find(R.id.recycler)
    RecyclerView recycler;
    // Label above the destination row; switchView sets it to the end-address text in ride mode and
    // to the special-service text otherwise.
    @Find(R.id.tv_2)
    TextView tv_2;
    @Find(R.id.img_next)
    ImageView img_next;
    // Flight number box. img_next reads it only to decide whether to open the date dialog; the
    // lookup reads it again when the date comes back, so the text at that later moment is what
    // gets sent.
    @Find(R.id.et_frequency)
    EditText et_frequency;
    @Find(R.id.layout_input_frequency)
    ConstraintLayout layout_input_frequency;

    //服务类型：1接机，2 送站，3 约车
    private int pickUpType = 3;
    // Tags passed to apiCenter and handed back as the requestCode in success(), so each must be
    // unique within this screen.
    private static final int HTTP_UP_FIGHTINFO = 1;
    private static final int HTTP_UP_ADD = 2;
    // Codes 1000 and 1003 belong to dialog screens and come back through onDialogResult; the
    // others belong to activities and come back through onActivityResult.
    private static final int REQUEST_CODE_DEPARTURE_TIME = 1000;
    private static final int REQUEST_CODE_PLACE_OF_ORIGIN = 1001;
    private static final int REQUEST_CODE_DESTINATION = 1002;
    private static final int REQUEST_CODE_FREQUENCY_TIME = 1003;
    private static final int REQUEST_CODE_PLACE_OF_ORIGIN_FOR_LIST = 1004;
    private static final int REQUEST_CODE_DESTINATION_FOR_LIST = 1005;

    // Origin text sent on submit. It is written by the first location fix that has an address, by
    // map search, by the address list and by a flight lookup, so whichever of these runs last
    // decides the value.
    private String provenance;
    private String destination;
    // In ride and drop-off modes this is the "date" extra from ChoseMinuteDialog. In pick-up mode
    // it is the flight's arrival time plus the chosen offset, in yyyy-MM-dd HH:mm:ss form.
    private String expectedTime;
    // Set to an empty string when the reminder is switched off, but overwritten at every submit
    // whatever isRemind holds.
    private String remindTime;
    private int isRemind = 0;  //是否开启提醒 0 否 1 是
    // Read from et_car_people_num at submit time, and checked there together with the other
    // required fields.
    private String num;
    private int specialPersonnel = 0;  //是否有特殊人员 0 否 1 是
    private String note;
    // Nine offsets; analysisTime with timeType 2 reads its millisecond table by the same index, so
    // both lists must stay the same length and order.
    private List<String> dateList = StringUtils.getInstance().StringTolist("10分钟后,20分钟后,30分钟后,40分钟后,50分钟后,60分钟后,70分钟后,80分钟后,90分钟后");
    // Twelve offsets; analysisTime with timeType 3 reads its twelve-entry millisecond table by the
    // same index, so both lists must stay aligned.
    private List<String> remindDateList = StringUtils.getInstance().StringTolist("提前10分钟,提前20分钟,提前30分钟,提前40分钟,提前50分钟,提前60分钟,提前70分钟,提前80分钟,提前90分钟,提前100分钟,提前110分钟,提前120分钟");
    // Filled only by a successful flight lookup; a pick-up submit stops with an error while it is
    // empty.
    private String flightno;
    // Null until a flight lookup succeeds. switchView uses it to choose between the input panel
    // and the info panel, and the minute wheel reads its arrival time.
    private BeanFightInfo.DataBean bean = null;
    // Index into remindDateList. It stays 0 unless a reminder is confirmed, so by default the
    // reminder time is computed with the 10-minute offset.
    private int remindDataIndex = 0;

    @Override
    protected int getLayout() {
        return R.layout.activity_add_transfer;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setBarTitle(getResources().getString(R.string.admin_system_label_go_out));
        tv_meet_give.setOnClickListener(this);
        tv_meet_station.setOnClickListener(this);
        tv_give_station.setOnClickListener(this);
        layout_departure_time.setOnClickListener(this);
        layout_place_of_origin.setOnClickListener(this);
        layout_destination.setOnClickListener(this);
        btn_send_need.setOnClickListener(this);
        layout_remind.setOnClickListener(this);
        layout_personnel.setOnClickListener(this);
        img_next.setOnClickListener(this);
        tv_flight_info_minute.setOnClickListener(this);
        // Applies the layout of the default ride-booking mode before the user touches a tab.
        switchView(pickUpType);
    }

    @Override
    protected void initData() {
        super.initData();

        // Ties the remark box to its character counter.
        OtherUtils.showInputNum(et_remarks, tv_input_num);

        List<BeanMainLabel> list = new ArrayList<>();
        list.add(new BeanMainLabel(R.mipmap.ic_go_label_1, getResources().getString(R.string.index_go_tip1)));
        list.add(new BeanMainLabel(R.mipmap.ic_go_label_2, getResources().getString(R.string.index_go_tip2)));
        list.add(new BeanMainLabel(R.mipmap.ic_go_label_3, getResources().getString(R.string.index_go_tip3)));
        list.add(new BeanMainLabel(R.mipmap.ic_go_label_4, getResources().getString(R.string.index_go_tip4)));
        list.add(new BeanMainLabel(R.mipmap.ic_go_label_5, getResources().getString(R.string.index_go_tip5)));
        // Five fixed hint labels, each pairing an icon with a text resource.
        recycler.setAdapter(new AdapterMainLabel(this, list, 2));

        // The callback ignores fixes without an address string. The first fix that has one sets
        // the origin and stops the service, so later fixes cannot overwrite a place chosen
        // afterwards.
        BaiduLocationUtil.getInstance().startLocalService(location -> {
            if (TextUtils.isEmpty(location.getAddrStr())) {
                return;
            }
            provenance = location.getAddress().address;
            tv_place_of_origin.setText(provenance);
            BaiduLocationUtil.getInstance().stopLocalService();
        }, 2000, null);

    }

    @Override
    protected void onDestroy() {
        // Also stopped here for the case where the screen closes before a fix with an address
        // arrived.
        BaiduLocationUtil.getInstance().stopLocalService();
        super.onDestroy();
    }

    @Override
    protected void onDialogResult(int requestCode, int resultCode, Intent data) {
        // The departure time is taken only when the dialog returns OK with data. The frequency
        // date goes straight into the flight lookup.
        super.onDialogResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_CODE_DEPARTURE_TIME && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                expectedTime = data.getStringExtra("date");
                tv_departure_time.setText(expectedTime);
            }
        } else if (requestCode == REQUEST_CODE_FREQUENCY_TIME && resultCode == Activity.RESULT_OK) {
            // Sends the chosen date and the current flight number text. The reply arrives in
            // success under HTTP_UP_FIGHTINFO.
            apiCenter(getApiService().findFightinfo(data.getStringExtra("date"), StringUtils.getInstance().getText(et_frequency)), HTTP_UP_FIGHTINFO);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Map search returns a BeanLocationData under "data", and the address list returns a row
        // under "bean". A row becomes "address-detailed", for example address "A" with detail "B"
        // gives "A-B". A null row leaves the place unchanged.
        if (requestCode == REQUEST_CODE_PLACE_OF_ORIGIN && resultCode == Activity.RESULT_OK) {
            BeanLocationData bean = (BeanLocationData) data.getSerializableExtra("data");
            provenance = bean.getAddress();
            tv_place_of_origin.setText(provenance);
        } else if (requestCode == REQUEST_CODE_PLACE_OF_ORIGIN_FOR_LIST && resultCode == Activity.RESULT_OK) {
            BeanAddressList.DataBean.RowsBean addressBean = (BeanAddressList.DataBean.RowsBean) data.getSerializableExtra("bean");
            if (addressBean == null) {
                return;
            }
            provenance = addressBean.getAddress() + "-" + addressBean.getDetailedAddress();
            tv_place_of_origin.setText(provenance);
        } else if (requestCode == REQUEST_CODE_DESTINATION && resultCode == Activity.RESULT_OK) {
            BeanLocationData bean = (BeanLocationData) data.getSerializableExtra("data");
            destination = bean.getAddress();
            tv_destination.setText(destination);
        } else if (requestCode == REQUEST_CODE_DESTINATION_FOR_LIST && resultCode == Activity.RESULT_OK) {
            BeanAddressList.DataBean.RowsBean addressBean = (BeanAddressList.DataBean.RowsBean) data.getSerializableExtra("bean");
            if (addressBean == null) {
                return;
            }
            destination = addressBean.getAddress() + "-" + addressBean.getDetailedAddress();
            tv_destination.setText(destination);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //约车
            case R.id.tv_meet_give:
                // Each tab stores the mode that the submit sends and re-lays out the form for it.
                pickUpType = 3;
                switchView(pickUpType);
                break;
            //接机
            case R.id.tv_meet_station:
                pickUpType = 1;
                switchView(pickUpType);
                break;
            //送站
            case R.id.tv_give_station:
                pickUpType = 2;
                switchView(pickUpType);
                break;
            case R.id.layout_departure_time:
                startDialogForResult(new Intent(this, ChoseMinuteDialog.class), REQUEST_CODE_DEPARTURE_TIME);
                break;
            case R.id.layout_destination:
                // The two-button dialog is relabelled as list or map. The list opens
                // ActivityAddressAdmin with isSwitchAddress set to true, and the map opens
                // ActivityBaiduMapSearch, each with its own request code for the destination.
                new DialogSwitchPhotoMode(this, R.style.DialogTheme)
                        .replaceLookPhotoText(getString(R.string.other_address_switch_to_list))
                        .replaceUpdatePhotoText(getString(R.string.other_address_switch_to_map))
                        .setOnLookHighPhotoListener(view -> startActivityForResult(new Intent(this, ActivityAddressAdmin.class).putExtra("isSwitchAddress", true), REQUEST_CODE_DESTINATION_FOR_LIST))
                        .setOnUpdatePhotoListener(view -> startActivityForResult(new Intent(this, ActivityBaiduMapSearch.class), REQUEST_CODE_DESTINATION))
                        .show();
                break;
            case R.id.layout_place_of_origin:
                // Same chooser as for the destination, but its request codes route the result to
                // the origin.
                new DialogSwitchPhotoMode(this, R.style.DialogTheme)
                        .replaceLookPhotoText(getString(R.string.other_address_switch_to_list))
                        .replaceUpdatePhotoText(getString(R.string.other_address_switch_to_map))
                        .setOnLookHighPhotoListener(view -> startActivityForResult(new Intent(this, ActivityAddressAdmin.class).putExtra("isSwitchAddress", true), REQUEST_CODE_PLACE_OF_ORIGIN_FOR_LIST))
                        .setOnUpdatePhotoListener(view -> startActivityForResult(new Intent(this, ActivityBaiduMapSearch.class), REQUEST_CODE_PLACE_OF_ORIGIN))
                        .show();
                break;
            case R.id.btn_send_need:
                // Guards against repeated taps; the submit goes on only when this check returns
                // true.
                if (!OtherUtils.preventRepeatClick.isFastClick()) {
                    return;
                }
                num = StringUtils.getInstance().getText(et_car_people_num);
                note = StringUtils.getInstance().getText(et_remarks);
                // In pick-up mode the origin and departure-time pickers are hidden, so provenance
                // and expectedTime must come from the location fix or the flight lookup.
                if (StringUtils.getInstance().isEmpty(provenance, destination, expectedTime, num)) {
                    CentralToastUtil.error(getResources().getString(R.string.index_go_error1));
                    return;
                }
                // Pick-up additionally needs a flight number from a successful lookup.
                if (pickUpType == 1) {
                    if (TextUtils.isEmpty(flightno)) {
                        CentralToastUtil.error(getResources().getString(R.string.index_go_error2));
                        return;
                    }
                }
                // remindTime is derived inline as expectedTime minus the reminder offset, for
                // example 10:30:00 with index 2 (30 minutes) gives 10:00:00. If expectedTime does
                // not parse as yyyy-MM-dd HH:mm:ss, it becomes an empty string.
                BeanRequestTransfer transfer = new BeanRequestTransfer(pickUpType, provenance, destination, expectedTime, isRemind, remindTime = analysisTime(expectedTime, 3, remindDataIndex), num, specialPersonnel, note);
                // The constructor above takes no flight number, so the looked-up one is added here.
                if (pickUpType == 1) transfer.setFlightno(flightno);
                apiCenter(getApiService().addUp(transfer), HTTP_UP_ADD);
                break;
            case R.id.layout_remind:
                // "Yes" opens a wheel of twelve lead times, and only confirming a choice turns the
                // reminder on and stores its index; "No" turns it off.
                new DialogSwitchPhotoMode(this, R.style.DialogTheme)
                        .replaceLookPhotoText(getResources().getString(R.string.currency_btn_text_yes))
                        .replaceUpdatePhotoText(getResources().getString(R.string.currency_btn_text_no))
                        .setOnLookHighPhotoListener(view -> new CurrencyDialogWheelView(this, R.style.DialogTheme)
                                .setList(remindDateList)
                                .setOnDetermineListener((dialog, content, index) -> {
                                    isRemind = 1;
                                    remindDataIndex = index;
                                    tv_remind.setText(remindDateList.get(index));
                                }).show())
                        .setOnUpdatePhotoListener(view -> {
                            isRemind = 0;
                            remindTime = "";
                            tv_remind.setText(R.string.currency_btn_text_no);
                        })
                        .show();
                break;
            case R.id.layout_personnel:
                // Flips the 0/1 flag and swaps the switch icon to match.
                specialPersonnel = specialPersonnel == 0 ? 1 : 0;
                img_personnel.setImageResource(specialPersonnel == 1 ? R.mipmap.ic_switch_selected : R.mipmap.ic_switch_nore);
                break;
            case R.id.img_next:
                // Without a flight number the date dialog is not opened, so no lookup can start.
                if (TextUtils.isEmpty(StringUtils.getInstance().getText(et_frequency))) {
                    return;
                }
                startDialogForResult(new Intent(this, ChoseDayDialog.class), REQUEST_CODE_FREQUENCY_TIME);
                break;
            case R.id.tv_flight_info_minute://到达时间分钟数
                // The confirmed index adds that many tens of minutes, starting at 10, to the
                // flight's actual arrival. This relies on bean having been filled by a lookup.
                new CurrencyDialogWheelView(ActivityAddTransfer.this, R.style.DialogTheme).setList(dateList).setOnDetermineListener((dialog, content, index) -> {
                    expectedTime = analysisTime(bean.getActualarrival(), 2, index);
                    tv_flight_info_minute.setText(content);
                }).show();
                break;
        }
    }

    @Override
    public void success(int requestCode, String response) {
        // requestCode is the tag that was passed to apiCenter with each call.
        switch (requestCode) {
            case HTTP_UP_ADD:
                BeanSuccess beanSuccess = new Gson().fromJson(response, BeanSuccess.class);
                // Any code other than 200 shows the server's message and keeps the form open.
                if (beanSuccess.getCode() != 200) {
                    CentralToastUtil.error(beanSuccess.getMsg());
                    return;
                }
                CentralToastUtil.info(getResources().getString(R.string.other_operation_success));
                // Lets other screens listening for "smart_order" refresh before this one closes.
                sendDataToBus("smart_order", null);
                finish();
                break;
            case HTTP_UP_FIGHTINFO:
                BeanFightInfo fightInfo = new Gson().fromJson(response, BeanFightInfo.class);
                // A failed lookup is dropped silently, and the input panel stays visible.
                if (fightInfo.getCode() != 200) {
                    return;
                }
                bean = fightInfo.getData();
                // The flight's departure port replaces any origin chosen earlier.
                provenance = bean.getDepartport();
                flightno = bean.getFlightno();
                layout_flight_info.setVisibility(View.VISIBLE);
                layout_input_frequency.setVisibility(View.GONE);
                tv_flight_info_name_or_from.setText(bean.getFlightno() + "\t\t" + bean.getCity() + "-" + bean.getEndcity());
                // timeType 1 only reformats the arrival time for display.
                tv_flight_info_landing_time.setText(analysisTime(bean.getActualarrival(), 1, 0));
                // Index 0 of both dateList and the type-2 table is 10 minutes, so this label
                // matches the default expectedTime computed next.
                tv_flight_info_minute.setText("10分钟后");
                expectedTime = analysisTime(bean.getActualarrival(), 2, 0);
                break;
        }
    }

    @Override
    public void failure(int requestCode, int code, Throwable error) {

    }

    /*
     * 时间计算函数
     * */
    private String analysisTime(String time, int timeType, int index) {
        if (!TextUtils.isEmpty(time)) {
            SimpleDateFormat simpleDateFormat;
            if (timeType == 3) {
                simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
            } else {
                simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.CHINA);
            }

            try {
                Date date = simpleDateFormat.parse(time);

                if (timeType == 1) {
                    return new SimpleDateFormat("MM月dd日 HH:mm（落地）").format(date); //时间转出落地时间 用于展示
                } else if (timeType == 2) {
                    // Entries step by 10 minutes in milliseconds (600000 = 10 × 60 × 1000). An
                    // arrival of 14:05:00.000 with index 1 adds 1200000 and gives 14:25:00.
                    List<String> minuteArray = StringUtils.getInstance().StringTolist("600000,1200000,1800000,2400000,3000000,3600000,4200000,4800000,5400000");
                    long mis = date.getTime() + Long.parseLong(minuteArray.get(index));
                    return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(mis));  //时间转出添加n分钟后时间 用于请求
                } else if (timeType == 3) {
                    List<String> minuteArray = StringUtils.getInstance().StringTolist("600000,1200000,1800000,2400000,3000000,3600000,4200000,4800000,5400000,6000000,6600000,7200000");
                    // Twelve entries, subtracted rather than added. Index 11 subtracts 7200000,
                    // which is 120 minutes.
                    long mis = date.getTime() - Long.parseLong(minuteArray.get(index));
                    return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(mis));  //时间转出提前n分钟后时间 用于请求
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    // Type 1 is pick-up, 2 is drop-off and 3 is ride booking. Each mode shows its own panels and
    // highlights the selected tab.
    private void switchView(int type) {
        //出发地址
        layout_place_of_origin.setVisibility((type == 1) ? View.GONE : View.VISIBLE);
        //航班号输入框
        layout_input_frequency.setVisibility((type == 1 && bean == null) ? View.VISIBLE : View.GONE);
        //航班号显示区域
        layout_flight_info.setVisibility((type == 1 && bean != null) ? View.VISIBLE : View.GONE);
        //预约时间
        layout_departure_time.setVisibility((type == 1) ? View.GONE : View.VISIBLE);
        //提醒区域
        layout_remind.setVisibility((type == 3) ? View.VISIBLE : View.GONE);

        // The remark panel and the destination label and hint differ only between ride mode and
        // the other two modes.
        layout_remark.setVisibility((type == 3) ? View.VISIBLE : View.GONE);
        tv_2.setText((type == 3) ? R.string.index_go_end_address : R.string.index_go_special_service);
        tv_destination.setHint((type == 3) ? R.string.index_go_end_address_tip : R.string.index_go_special_service_input);

        // The selected tab gets the plain "select" shape, and the other two get the "normal"
        // variants drawn for that selection's position.
        switch (type) {
            case 1:
                tv_meet_give.setBackgroundResource(R.drawable.shape_transfer_centre_select_left_normal);
                tv_meet_station.setBackgroundResource(R.drawable.shape_transfer_centre_select);
                tv_give_station.setBackgroundResource(R.drawable.shape_transfer_centre_select_right_normal);
                break;
            case 2:
                tv_meet_give.setBackgroundResource(R.drawable.shape_transfer_right_select_left_normal);
                tv_meet_station.setBackgroundResource(R.drawable.shape_transfer_right_select_centre_normal);
                tv_give_station.setBackgroundResource(R.drawable.shape_transfer_right_select);
                break;
            case 3:
                tv_meet_give.setBackgroundResource(R.drawable.shape_transfer_left_select);
                tv_meet_station.setBackgroundResource(R.drawable.shape_transfer_left_select_centre_normal);
                tv_give_station.setBackgroundResource(R.drawable.shape_transfer_left_select_right_normal);
                break;
        }
    }

}
