/*
 * Collects a travel request in a form and submits it to the server. The request type comes from
 * the launching intent or from the type picker, and it decides which layouts are shown and which
 * fields go into the request bean. The date dialogs and radio groups write into private fields,
 * which the submit click reads later. Once the server reports success, the screen posts an event
 * and closes.
 */
package com.alvavia.amedia.activity.index.travel;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.gson.Gson;
import com.mivatec.mivatecUtil.view.Find;
import com.alvavia.amedia.R;
import com.alvavia.amedia.activity.base.BaseActivity;
import com.alvavia.amedia.bean.index.BeanCurrencyLabel;
import com.alvavia.amedia.bean.index.travel.BeanRequestTravel;
import com.alvavia.amedia.bean.other.BeanSuccess;
import com.alvavia.amedia.dialog.ChoseMinuteDialog;
import com.alvavia.amedia.dialog.CurrencyDialogWheelView;
import com.alvavia.amedia.utils.CentralToastUtil;
import com.alvavia.amedia.utils.OtherUtils;
import com.alvavia.amedia.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class ActivityAddTravel extends BaseActivity implements RadioGroup.OnCheckedChangeListener {
    private static final int REQUEST_CODE_DIALOG_TIME_SEND = 1000;//选择开始时间
    private static final int REQUEST_CODE_DIALOG_TIME_END = 1001;//选择结束时间
    /**
     * Request code passed to apiCenter; success() matches on the same value to handle the submit
     * response.
     */
    private static final int HTTP_TOURISM_ADD_TOURISM = 1;
    @Find(R.id.tv_send_date)
    TextView tv_send_date;
    @Find(R.id.tv_end_date)
    TextView tv_end_date;
    @Find(R.id.et_duration)
    EditText et_duration;
    @Find(R.id.et_destination)
    EditText et_destination;
    @Find(R.id.et_scenic_spot)
    EditText et_scenic_spot;
    @Find(R.id.tv_input_num)
    TextView tv_input_num;
    @Find(R.id.et_remarks)
    EditText et_remarks;
    @Find(R.id.btn_send_need)
    Button btn_send_need;
    @Find(R.id.rg_lease)
    RadioGroup rg_lease;
    @Find(R.id.rg_strategy)
    RadioGroup rg_strategy;
    @Find(R.id.rg_route)
    RadioGroup rg_route;
    @Find(R.id.rg_hotel)
    RadioGroup rg_hotel;
    @Find(R.id.rg_order)
    RadioGroup rg_order;
    @Find(R.id.et_people_num)
    EditText et_people_num;
    @Find(R.id.tv_type)
    TextView tv_type;
    @Find(R.id.layout_send_date)
    ConstraintLayout layout_send_date;
    @Find(R.id.layout_end_date)
    ConstraintLayout layout_end_date;
    @Find(R.id.layout_people_num)
    LinearLayout layout_people_num;
    @Find(R.id.layout_road_trip)
    LinearLayout layout_road_trip;
    /**
     * Set only by the start-date dialog result; it stays null until a date is picked, so
     * validation fails before then.
     */
    private String expectedTime;//预计出发时间
    private String returnTime;//预计返回时间
    private String playLength;//游玩时长
    private String touristDestination;//旅游目的地
    private String expectAttractions;//期望景点
    private String note;//备注
    private String num;//人数
    /**
     * Request type: 1 shows the road-trip options and sends the five flags, 2 sends only the basic
     * fields, and 3 shows and requires the people count.
     */
    private int type = 1;
    private int isWantCar = 1;//租车
    private int attractionStrategy = 1;//景点攻略
    private int routeDesign = 1;//路线设计
    /**
     * Set to 1 or 0 by rg_order, like the other flag fields below, which all start at 1 to match a
     * "yes" default.
     */
    private int subscribe = 1;
    private int isReservation = 1;//酒店预约

    /**
     * Replaced in initView by the intent's "labelList" extra, which may be null when the caller
     * passes none; onClick checks for that.
     */
    private List<BeanCurrencyLabel> labelList = new ArrayList<>();

    @Override
    protected int getLayout() {
        return R.layout.activity_add_travel;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setBarTitle(getResources().getString(R.string.admin_system_label_travel));
        layout_send_date.setOnClickListener(this);
        layout_end_date.setOnClickListener(this);
        btn_send_need.setOnClickListener(this);
        tv_type.setOnClickListener(this);
        rg_lease.setOnCheckedChangeListener(this);
        rg_strategy.setOnCheckedChangeListener(this);
        rg_route.setOnCheckedChangeListener(this);
        rg_order.setOnCheckedChangeListener(this);
        rg_hotel.setOnCheckedChangeListener(this);
        // The extras "labelList", "label" and "id" are the ones ActivityTravel puts in its bundle;
        // a missing "id" falls back to type 1.
        labelList = (List<BeanCurrencyLabel>) getIntent().getSerializableExtra("labelList");
        tv_type.setText(getIntent().getStringExtra("label"));
        type = getIntent().getIntExtra("id", 1);
        // Applies the starting type to the layouts before any user interaction.
        switchType();
    }

    @Override
    protected void initData() {
        super.initData();
        // Ties the remarks field to the character-count label.
        OtherUtils.showInputNum(et_remarks, tv_input_num);
    }

    @Override
    protected void onDialogResult(int requestCode, int resultCode, Intent data) {
        super.onDialogResult(requestCode, resultCode, data);
        // Each dialog's request code picks which date it fills. A cancelled dialog or null data
        // leaves the previous value in place, both in the field and on screen.
        if (requestCode == REQUEST_CODE_DIALOG_TIME_SEND && resultCode == RESULT_OK) {
            if (data != null) {
                expectedTime = data.getStringExtra("date");
                tv_send_date.setText(expectedTime);
            }
        } else if (requestCode == REQUEST_CODE_DIALOG_TIME_END && resultCode == RESULT_OK) {
            if (data != null) {
                returnTime = data.getStringExtra("date");
                tv_end_date.setText(returnTime);
            }
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent = null;
        switch (v.getId()) {
            case R.id.tv_type:
                // The picker only opens when a label list arrived; pos indexes the same list that
                // built the names, so label text and labelType stay paired.
                if (labelList != null) {
                    List<String> list = new ArrayList<>();
                    for (BeanCurrencyLabel bean : labelList) {
                        list.add(bean.getLabel());
                    }
                    new CurrencyDialogWheelView(this, R.style.DialogTheme).setList(list).setOnDetermineListener((view, content, pos) -> {
                        tv_type.setText(labelList.get(pos).getLabel());
                        // Switches to the picked label's type and re-runs switchType so the
                        // visible sections match the fields that will be sent.
                        type = labelList.get(pos).getLabelType();
                        switchType();
                    }).show();
                }
                break;
            case R.id.layout_send_date://预计出发时间
                intent = new Intent(this, ChoseMinuteDialog.class);
                startDialogForResult(intent, REQUEST_CODE_DIALOG_TIME_SEND);
                break;
            case R.id.layout_end_date://预计返回时间
                intent = new Intent(this, ChoseMinuteDialog.class);
                startDialogForResult(intent, REQUEST_CODE_DIALOG_TIME_END);
                break;
            case R.id.btn_send_need:
                BeanRequestTravel bean = null;
                // Reads every text field at click time, so edits made after an earlier failed
                // submit are picked up.
                playLength = StringUtils.getInstance().getText(et_duration);
                touristDestination = StringUtils.getInstance().getText(et_destination);
                expectAttractions = StringUtils.getInstance().getText(et_scenic_spot);
                note = StringUtils.getInstance().getText(et_remarks);
                num = StringUtils.getInstance().getText(et_people_num);
                // Start time, return time, duration and destination are required for every type;
                // attractions and remarks may be empty.
                if (StringUtils.getInstance().
                        isEmpty(expectedTime, returnTime, playLength, touristDestination)) {
                    CentralToastUtil.error(getResources().getString(R.string.index_travel_error));
                    return;
                }
                // Each type sends a different constructor form: type 1 adds the five yes/no flags,
                // type 2 sends the base fields, type 3 adds the people count.
                switch (type) {
                    case 1:
                        bean = new BeanRequestTravel(type, expectedTime, returnTime
                                , playLength, touristDestination, expectAttractions, note
                                , isWantCar, attractionStrategy, routeDesign, subscribe, isReservation);
                        break;
                    case 2:
                        bean = new BeanRequestTravel(type, expectedTime, returnTime
                                , playLength, touristDestination, expectAttractions, note);
                        break;
                    case 3:
                        // The people count must be present and not the literal "0"; for example
                        // "3" passes, while "" or "0" shows the error and stops the submit.
                        if (TextUtils.isEmpty(num) || "0".equals(num)) {
                            CentralToastUtil.error(getResources().getString(R.string.index_travel_error1));
                            return;
                        }
                        bean = new BeanRequestTravel(type, expectedTime, returnTime
                                , playLength, touristDestination, expectAttractions, note, num);
                        break;
                }
                apiCenter(getApiService().addTourism(bean), HTTP_TOURISM_ADD_TOURISM);
                break;
        }
    }


    @Override
    public void success(int requestCode, String json) {
        switch (requestCode) {
            case HTTP_TOURISM_ADD_TOURISM:
                BeanSuccess beanSuccess = new Gson().fromJson(json, BeanSuccess.class);
                // Code 200 counts as success: it shows a toast, posts the "smart_order" event with
                // no payload, and closes the screen. Any other code shows the server's msg.
                if (beanSuccess.getCode() == 200) {
                    CentralToastUtil.info(getResources().getString(R.string.currency_add_success));
                    sendDataToBus("smart_order", null);
                    finish();
                } else {
                    CentralToastUtil.error(beanSuccess.getMsg());
                }
                break;
        }
    }

    @Override
    public void failure(int requestCode, int errCode, Throwable error) {

    }

    /**
     * Type 3 shows only the people-count row, type 1 shows only the road-trip block, and type 2
     * hides both.
     */
    private void switchType() {
        layout_people_num.setVisibility(type == 3 ? View.VISIBLE : View.GONE);
        layout_road_trip.setVisibility(type == 1 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (group.getId()) {
            case R.id.rg_lease:
                isWantCar = checkedId == R.id.rb_lease_yes ? 1 : 0;
                Log.e("TAG", "onCheckedChanged: " + isWantCar);
                break;
            case R.id.rg_hotel:
                isReservation = checkedId == R.id.rb_hotel_yes ? 1 : 0;
                Log.e("TAG", "onCheckedChanged: " + isReservation);
                break;
            case R.id.rg_order:
                subscribe = checkedId == R.id.rb_order_yes ? 1 : 0;
                Log.e("TAG", "onCheckedChanged: " + subscribe);
                break;
            case R.id.rg_route:
                routeDesign = checkedId == R.id.rb_route_yes ? 1 : 0;
                Log.e("TAG", "onCheckedChanged: " + routeDesign);
                break;
            case R.id.rg_strategy:
                attractionStrategy = checkedId == R.id.rb_strategy_yes ? 1 : 0;
                Log.e("TAG", "onCheckedChanged: " + attractionStrategy);
                break;
        }
    }
}
