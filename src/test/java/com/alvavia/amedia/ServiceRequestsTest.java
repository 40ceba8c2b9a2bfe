/*
 * Robolectric tests that drive the service screens against the server of ServerRule: each test
 * signs a seeded user in, opens a screen, follows each started intent by opening the started class
 * with that same intent, fills fields through the helpers and checks both the screen and what the
 * server stored. Robolectric does not launch started activities, so results from the map search
 * and the address book are handed back by hand with receiveResult. submit and refused first pass
 * the shared repeat-click guard. Failure paths use routes the server does not serve (404) and then
 * add a handler with rule.server.on to see what the next request asks for.
 */
package com.alvavia.amedia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvavia.amedia.activity.im.ActivityImChat;
import com.alvavia.amedia.activity.index.ActivityCurrencyIndexDetails;
import com.alvavia.amedia.activity.index.ActivityMoreEvaluate;
import com.alvavia.amedia.activity.index.accompany.ActivityAccompany;
import com.alvavia.amedia.activity.index.car.ActivityAddCar;
import com.alvavia.amedia.activity.index.car.ActivityAddCarMaintain;
import com.alvavia.amedia.activity.index.car.ActivityCar;
import com.alvavia.amedia.activity.index.cosmetology.ActivityAddCosmetology;
import com.alvavia.amedia.activity.index.cosmetology.ActivityAddCosmotologys;
import com.alvavia.amedia.activity.index.cosmetology.ActivityCosmetology;
import com.alvavia.amedia.activity.index.drug.ActivityDrug;
import com.alvavia.amedia.activity.index.housekeep.ActivityAddHouseKeep;
import com.alvavia.amedia.activity.index.housekeep.ActivityHouseKeep;
import com.alvavia.amedia.activity.index.procurement.ActivityAddProcurement;
import com.alvavia.amedia.activity.index.procurement.ActivityProcurement;
import com.alvavia.amedia.activity.index.transfer.ActivityAddTransfer;
import com.alvavia.amedia.activity.index.transfer.ActivityGoout;
import com.alvavia.amedia.activity.index.travel.ActivityAddTravel;
import com.alvavia.amedia.activity.index.travel.ActivityTravel;
import com.alvavia.amedia.activity.mine.ActivityAddressAdmin;
import com.alvavia.amedia.activity.other.ActivityBaiduMapSearch;
import com.alvavia.amedia.bean.index.cosmetology.BeanCosmetologyLife;
import com.alvavia.amedia.dialog.CurrencyEditDialog;
import com.alvavia.amedia.dialog.CurrencyTimerDialog;
import com.alvavia.amedia.fragment.index_cosmetology.FragmentCosmetologyLife;
import com.alvavia.amedia.fragment.index_cosmetology.FragmentCosmetologyMedicalCare;
import com.alvavia.amedia.fragment.index_drug.FragmentDrugRecord;
import com.alvavia.amedia.net.Constans;
import com.alvavia.amedia.utils.OtherUtils;
import com.alvavia.amedia.utils.SharedPreferenceUtil;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.itheima.wheelpicker.WheelPicker;
import com.mivatec.commonview.wheel.WheelView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.DayOfWeek;
import java.time.Duration;
import java.time.LocalDate;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/** Service requests from the home tiles: browse, details, the forms and the orders they make. */
@RunWith(RobolectricTestRunner.class)
public class ServiceRequestsTest {
    /**
     * A new rule instance per test means a new server and a reseeded store, so the row counts and
     * store values asserted below hold for each test alone.
     */
    @Rule
    public ServerRule rule = new ServerRule();

    @Test
    public void procurementOrderWithAnAddressFromTheMapSearch() {
        rule.signIn("13011111111");
        ActivityProcurement browse = open(ActivityProcurement.class, null);
        RecyclerView list = browse.findViewById(R.id.recycler);
        // The list fills from an asynchronous request, so the test waits for the three rows before
        // touching one.
        ServerRule.waitFor(() -> list.getAdapter().getItemCount() == 3);
        // clickRow lays the list out first; without that no view holder exists for row 0.
        clickRow(list, 0, R.id.layout_subscribe);
        // next asserts the class that the tap started and opens it with that intent, so the form
        // receives the extras the browse row put in.
        ActivityAddProcurement form = next(browse, ActivityAddProcurement.class);
        assertEquals("食材代购", text(form, R.id.tv_type));
        assertEquals(View.VISIBLE, form.findViewById(R.id.layout_taboo).getVisibility());
        pickOnMap(form, R.id.layout_address, "春熙路");
        assertEquals("春熙路【春熙路步行街】", text(form, R.id.tv_address));
        // pickTime answers the time as the form shows it, which is then compared with what the
        // order carries.
        String time = pickTime(form, R.id.layout_time, R.id.tv_time);
        type(form, R.id.et_goods, "牛肉两斤");
        type(form, R.id.et_taboo, "香菜");
        // submit checks the form closed with the toast, that exactly one order was added with
        // serviceType 1070 and status 0, and returns the first serviceInfo entry.
        JsonObject info = submit(form, R.id.btn_send_need, R.string.currency_add_success, 1070);
        assertEquals("牛肉两斤", info.get("purchasingItems").getAsString());
        assertEquals("香菜", info.get("avoidFood").getAsString());
        assertEquals(time, info.get("expectedTime").getAsString());
        // The chosen address is checked on the order itself, not inside serviceInfo.
        assertEquals("春熙路【春熙路步行街】", lastOrder().get("serviceAddress").getAsString());
        // Compares the seeded fastTypes row with fid 1 after this one order, which is why the
        // fresh seed per test matters.
        assertEquals(129, rule.server.store.find("fastTypes", "fid", 1).get("sellNum").getAsInt());
    }

    @Test
    public void housekeepingDetailsEvaluationsContactAndBookingAtASavedAddress() {
        rule.signIn("13011111111");
        // signIn writes no housekeeper pref, so it is set here; the chat's conversationId asserted
        // below equals this value.
        new SharedPreferenceUtil(RuntimeEnvironment.getApplication()).putString("housekeeperId", "1");
        ActivityHouseKeep browse = open(ActivityHouseKeep.class, null);
        RecyclerView list = browse.findViewById(R.id.recycler);
        ServerRule.waitFor(() -> list.getAdapter().getItemCount() == 3);
        clickRow(list, 0, R.id.layout);
        ActivityCurrencyIndexDetails details = next(browse, ActivityCurrencyIndexDetails.class);
        assertEquals("日常保洁", text(details, R.id.tv_title));
        assertEquals("约¥120", text(details, R.id.tv_price));
        assertEquals("已售：320", text(details, R.id.tv_store));
        // The details screen's own list of evaluations, checked before opening the full list.
        assertEquals(2, ((RecyclerView) details.findViewById(R.id.recycler)).getAdapter().getItemCount());

        details.findViewById(R.id.look_more).performClick();
        ActivityMoreEvaluate more = next(details, ActivityMoreEvaluate.class);
        RecyclerView all = more.findViewById(R.id.recycler);
        assertEquals(2, all.getAdapter().getItemCount());
        assertEquals("准时上门，效率高", ((TextView) row(all, 0).findViewById(R.id.content)).getText().toString());

        details.findViewById(R.id.layout_contact).performClick();
        // getNextStartedActivity pops from Robolectric's queue; the look_more intent was already
        // taken by next, so this one is the contact tap's.
        Intent chat = shadowOf(details).getNextStartedActivity();
        assertEquals(ActivityImChat.class.getName(), chat.getComponent().getClassName());
        assertEquals("1", chat.getStringExtra("conversationId"));

        details.findViewById(R.id.btn_subscribe).performClick();
        ActivityAddHouseKeep form = next(details, ActivityAddHouseKeep.class);
        form.findViewById(R.id.layout_place).performClick();
        // The form starts the address book for a result; the test opens that screen itself with
        // the same intent and later hands its result code and intent back to the form.
        ShadowActivity.IntentForResult started = shadowOf(form).getNextStartedActivityForResult();
        ActivityAddressAdmin book = open(ActivityAddressAdmin.class, started.intent);
        RecyclerView rows = book.findViewById(R.id.recycler);
        ServerRule.waitFor(() -> rows.getAdapter().getItemCount() == 2);
        // Row 1 picks the second of the two saved addresses.
        clickRow(rows, 1, R.id.layout);
        shadowOf(form).receiveResult(started.intent, shadowOf(book).getResultCode(), shadowOf(book).getResultIntent());
        // The form shows the region parts joined with hyphens followed by the street detail.
        String address = "四川省-成都市-锦江区-红星路三段1号IFS二号办公楼20层";
        assertEquals(address, text(form, R.id.tv_place));
        // Only a date must be present for the submit; its value is not checked.
        pickTime(form, R.id.layout_date, R.id.tv_date);
        JsonObject info = submit(form, R.id.btn_add, R.string.currency_add_success, 1072);
        assertEquals("日常保洁", info.get("serviceType").getAsString());
        assertEquals("300", info.get("area").getAsString());
        assertEquals(address, lastOrder().get("serviceAddress").getAsString());
    }

    @Test
    public void carsAddedAndRemovedThenAServiceBookedForOne() {
        rule.signIn("13011111111");
        ActivityCar cars = open(ActivityCar.class, null);
        RecyclerView mine = cars.findViewById(R.id.recycler_car);
        RecyclerView services = cars.findViewById(R.id.recycler_list);
        // Both lists load from separate requests, so the wait covers the one seeded car and the
        // three services together.
        ServerRule.waitFor(() -> mine.getAdapter().getItemCount() == 1 && services.getAdapter().getItemCount() == 3);

        cars.findViewById(R.id.layout_add).performClick();
        ActivityAddCar add = next(cars, ActivityAddCar.class);
        type(add, R.id.et_brand, "宝马");
        type(add, R.id.et_model, "X5");
        type(add, R.id.et_color, "白色");
        type(add, R.id.et_brand_num, "川A88888");
        add.findViewById(R.id.btn_add).performClick();
        // The add screen finishes once the car is stored; the car list then reloads, hence the
        // second wait.
        ServerRule.waitFor(add::isFinishing);
        ServerRule.waitFor(() -> mine.getAdapter().getItemCount() == 2);
        // The new car is appended, so it is row 1 after the seeded row 0.
        assertEquals("宝马X5", ((TextView) row(mine, 1).findViewById(R.id.tv_car_name)).getText().toString());

        // Deletes the seeded car; the delete goes through a confirm dialog.
        clickRow(mine, 0, R.id.delete);
        latestDialog().findViewById(R.id.layout_confirm).performClick();
        ServerRule.waitFor(() -> mine.getAdapter().getItemCount() == 1);
        // customerId 2 is the signed-in customer here, since the car just added is the one row
        // left for it.
        List<JsonObject> left = rule.server.store.where("cars", "customerId", 2);
        assertEquals(1, left.size());
        assertEquals("川A88888", left.get(0).get("numberPlate").getAsString());

        clickRow(services, 0, R.id.layout_subscribe);
        ActivityAddCarMaintain form = next(cars, ActivityAddCarMaintain.class);
        form.findViewById(R.id.layout_car).performClick();
        // Confirming the car wheel without moving it takes its first entry, the only car left.
        latestDialog().findViewById(R.id.determine).performClick();
        assertEquals("宝马-X5", text(form, R.id.tv_car));
        pickTime(form, R.id.layout_date, R.id.tv_date);
        JsonObject info = submit(form, R.id.btn_send_need, R.string.currency_add_success, 1073);
        assertEquals("汽车保养", info.get("serviceType").getAsString());
        // The form sends brand and model joined by a hyphen, then a space and the plate.
        assertEquals("宝马-X5 川A88888", info.get("model").getAsString());
        // The order links to the car by the ciId of its store row.
        assertEquals(left.get(0).get("ciId"), info.get("ciId"));
    }

    @Test
    public void medicalBeautyBookingWithConsultation() {
        rule.signIn("13011111111");
        ActivityCosmetology browse = open(ActivityCosmetology.class, null);
        // The medical tab is chosen before the lists arrive.
        ((TabLayout) browse.findViewById(R.id.tabLayout)).getTabAt(1).select();
        RecyclerView list = browse.findViewById(R.id.recycler);
        // Two rows show once the medical list arrives after the tab switch.
        ServerRule.waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("光子嫩肤", ((TextView) row(list, 0).findViewById(R.id.tv_label)).getText().toString());
        clickRow(list, 0, R.id.layout_subscribe);
        ActivityAddCosmotologys form = next(browse, ActivityAddCosmotologys.class);
        // The consultation date row shows on the medical booking form.
        assertEquals(View.VISIBLE, form.findViewById(R.id.layout_consult_date).getVisibility());
        pickOnMap(form, R.id.layout_address, "华西医院");
        String consult = pickTime(form, R.id.layout_consult_date, R.id.tv_consult_date);
        pickTime(form, R.id.layout_expect_date, R.id.tv_expect_date);
        JsonObject info = submit(form, R.id.btn_add, R.string.currency_add_success, 1074);
        // beautyType 2 carries the medical tab choice into the order.
        assertEquals(2, info.get("beautyType").getAsInt());
        assertEquals("光子嫩肤", info.get("serviceType").getAsString());
        assertEquals(consult, info.get("appointmentTime").getAsString());
        assertEquals("四川大学华西医院【国学巷37号】", info.get("address").getAsString());
    }

    @Test
    public void skinCareAndMakeUpCloseOnlyWhenBothAreSaved() {
        rule.signIn("13011111111");
        ActivityAddCosmetology form = open(ActivityAddCosmetology.class,
                new Intent().putExtra("bean", new BeanCosmetologyLife.DataBean()));
        // The right-hand action saves both halves; the screen closes only when both succeed.
        form.findViewById(R.id.tvRight).performClick();
        // A fixed wait, because nothing should finish here for waitFor to see.
        ServerRule.settle(300);
        assertFalse(form.isFinishing()); // the make-up half is refused with a 404
        // A handler for the unserved path makes the make-up half succeed on the next try.
        rule.server.on("/system/Beauty/addColourMakeup", r -> null);
        form.findViewById(R.id.tvRight).performClick();
        // The second save succeeds on both halves, so the screen closes with the success toast.
        ServerRule.waitFor(form::isFinishing);
        assertEquals(form.getString(R.string.currency_add_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void accompanyAndGoOutListsStopTheirSpinnersWhenALoadFails() {
        rule.signIn("13011111111");
        // neither list is served: each load fails with a 404
        ActivityAccompany accompany = open(ActivityAccompany.class, null);
        // The accompany list expects an object with a rows array, so an empty one stands for an
        // empty page.
        JsonObject noRows = new JsonObject();
        noRows.add("rows", new JsonArray());
        // pageAfterFailures drives a failed refresh and a failed load-more, then answers the next
        // load; "2" shows the failed load did not advance the page.
        assertEquals("2", pageAfterFailures(accompany.findViewById(R.id.smart), "/system/doctor/getByCustomerId", noRows));

        ActivityGoout goOut = open(ActivityGoout.class, null);
        SmartRefreshLayout pull = goOut.findViewById(R.id.smart);
        // autoRefresh returns false while a refresh is still running, so true on the second call
        // proves the failed first one ended.
        assertTrue(pull.autoRefresh());
        ServerRule.settle(300);
        assertTrue(pull.autoRefresh());
    }

    @Test
    public void customTripRequestAfterSwitchingTheType() {
        rule.signIn("13011111111");
        ActivityTravel browse = open(ActivityTravel.class, null);
        RecyclerView list = browse.findViewById(R.id.recycler);
        ServerRule.waitFor(() -> list.getAdapter().getItemCount() == 3);
        clickRow(list, 0, R.id.layout_subscribe);
        ActivityAddTravel form = next(browse, ActivityAddTravel.class);
        // The road-trip section shows for the type of the first browse row.
        assertEquals(View.VISIBLE, form.findViewById(R.id.layout_road_trip).getVisibility());
        form.findViewById(R.id.tv_type).performClick();
        // Choosing the last wheel entry switches the type, which swaps the road-trip section for
        // the people count.
        pickLastOnWheel();
        assertEquals("定制游", text(form, R.id.tv_type));
        assertEquals(View.GONE, form.findViewById(R.id.layout_road_trip).getVisibility());
        assertEquals(View.VISIBLE, form.findViewById(R.id.layout_people_num).getVisibility());
        pickTime(form, R.id.layout_send_date, R.id.tv_send_date);
        pickTime(form, R.id.layout_end_date, R.id.tv_end_date);
        type(form, R.id.et_duration, "5");
        type(form, R.id.et_destination, "三亚");
        type(form, R.id.et_people_num, "4");
        JsonObject info = submit(form, R.id.btn_send_need, R.string.currency_add_success, 1075);
        // Travel orders put the form's fields in a nested detail object beside the numeric type.
        assertEquals(3, info.get("type").getAsInt());
        JsonObject detail = info.getAsJsonObject("detail");
        assertEquals("定制游", detail.get("serviceType").getAsString());
        assertEquals("4", detail.get("num").getAsString());
        assertEquals("三亚", lastOrder().get("serviceAddress").getAsString());
    }

    @Test
    public void airportPickUpFindsTheFlightOfTheChosenDayAndSendsIt() {
        rule.signIn("13011111111");
        ActivityAddTransfer form = open(ActivityAddTransfer.class, null);
        form.findViewById(R.id.tv_meet_station).performClick();
        // Choosing the meet-station mode hides the origin row, since the flight gives the origin.
        assertEquals(View.GONE, form.findViewById(R.id.layout_place_of_origin).getVisibility());
        // MU5401 flies on Mondays, Wednesdays and Fridays: a Tuesday finds nothing, a Wednesday finds it.
        LocalDate tuesday = LocalDate.now().with(DayOfWeek.TUESDAY);
        lookUpFlight(form, "MU5401", tuesday);
        // The flight entry row is still shown after the Tuesday lookup, as no flight was found for
        // it.
        assertEquals(View.VISIBLE, form.findViewById(R.id.layout_input_frequency).getVisibility());
        // Lower case is typed here, and the flight is found; the order below carries it in upper
        // case.
        lookUpFlight(form, "mu5401", tuesday.plusDays(1));
        // The flight info row appears only after the lookup answers, hence the wait.
        ServerRule.waitFor(() -> form.findViewById(R.id.layout_flight_info).getVisibility() == View.VISIBLE);
        assertEquals("MU5401\t\t上海-成都", text(form, R.id.tv_flight_info_name_or_from));
        assertTrue(text(form, R.id.tv_flight_info_landing_time).endsWith("11:20（落地）"));
        form.findViewById(R.id.tv_flight_info_minute).performClick();
        // The last wheel entry is 90 minutes after landing.
        pickLastOnWheel();
        assertEquals("90分钟后", text(form, R.id.tv_flight_info_minute));
        pickOnMap(form, R.id.layout_destination, "天府广场");
        type(form, R.id.et_car_people_num, "2");
        // Toggles special personnel on, which the order carries as 1.
        form.findViewById(R.id.layout_personnel).performClick();
        // Transfer orders close with the generic success toast and share serviceType 1076 whatever
        // the mode.
        JsonObject info = submit(form, R.id.btn_send_need, R.string.other_operation_success, 1076);
        assertEquals("MU5401", info.get("flightno").getAsString());
        assertEquals("上海虹桥国际机场", info.get("provenance").getAsString());
        // The expected time is the landing 11:20 plus the chosen 90 minutes, 12:50, on the
        // Wednesday looked up.
        assertEquals(tuesday.plusDays(1) + " 12:50:00", info.get("expectedTime").getAsString());
        assertEquals("接机", info.get("serviceName").getAsString());
        assertEquals(1, info.get("specialPersonnel").getAsInt());
    }

    @Test
    public void rideBookingWithAReminderBeforeDeparture() throws Exception {
        rule.signIn("13011111111");
        ActivityAddTransfer form = open(ActivityAddTransfer.class, null);
        pickOnMap(form, R.id.layout_place_of_origin, "春熙路");
        pickOnMap(form, R.id.layout_destination, "成都东站");
        String time = pickTime(form, R.id.layout_departure_time, R.id.tv_departure_time);
        type(form, R.id.et_car_people_num, "3");
        form.findViewById(R.id.layout_remind).performClick();
        // Turning the reminder on opens a second wheel for how early to remind.
        latestDialog().findViewById(R.id.dialog_look_img).performClick();
        pickLastOnWheel();
        // The last reminder entry is 120 minutes before departure.
        assertEquals("提前120分钟", text(form, R.id.tv_remind));
        JsonObject info = submit(form, R.id.btn_send_need, R.string.other_operation_success, 1076);
        assertEquals(3, info.get("pickUpType").getAsInt());
        assertEquals(1, info.get("isRemind").getAsInt());
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        // remindTime is the departure minus 120 × 60000 ms, so a 10:00:00 departure gives 08:00:00
        // on the same day.
        assertEquals(f.format(f.parse(time).getTime() - 120 * 60000L), info.get("remindTime").getAsString());
    }

    @Test
    public void stationDropOffWithTheOriginFromTheMapLeavesTheReminderOff() {
        rule.signIn("13011111111");
        ActivityAddTransfer form = open(ActivityAddTransfer.class, null);
        form.findViewById(R.id.tv_give_station).performClick();
        // Station drop-off hides the reminder row, so the order goes out with no reminder.
        assertEquals(View.GONE, form.findViewById(R.id.layout_remind).getVisibility());
        pickOnMap(form, R.id.layout_place_of_origin, "宽窄巷子");
        pickOnMap(form, R.id.layout_destination, "成都东站");
        pickTime(form, R.id.layout_departure_time, R.id.tv_departure_time);
        type(form, R.id.et_car_people_num, "1");
        JsonObject info = submit(form, R.id.btn_send_need, R.string.other_operation_success, 1076);
        assertEquals("送站", info.get("serviceName").getAsString());
        assertEquals(0, info.get("isRemind").getAsInt());
        // With no reminder, isRemind is 0 and remindTime is sent as an empty string.
        assertEquals("", info.get("remindTime").getAsString());
    }

    @Test
    public void theTransferFormStopsLocatingWhenClosed() {
        rule.signIn("13011111111");
        // The controller is kept so the test can take the form through pause, stop and destroy
        // itself.
        ActivityController<ActivityAddTransfer> form = Robolectric.buildActivity(ActivityAddTransfer.class).setup();
        TextView origin = form.get().findViewById(R.id.tv_place_of_origin);
        String before = origin.getText().toString();
        form.pause().stop().destroy(); // before any fix with an address
        Application app = RuntimeEnvironment.getApplication();
        // Permission and a last known location are provided only after destroy, so any location
        // work still active would now get a fix.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER); // 武侯祠, 成都
        here.setLatitude(30.6517);
        here.setLongitude(104.054);
        here.setTime(System.currentTimeMillis());
        shadowOf(app.getSystemService(LocationManager.class)).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        // Five seconds of looper time give such work the chance to write the origin; the unchanged
        // text shows none did.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(before, origin.getText().toString());
    }

    @Test
    public void dateTimeAndTextDialogsReturnWhatWasChosen() {
        rule.signIn("13011111111");
        ActivityAddTravel form = open(ActivityAddTravel.class, null);
        form.findViewById(R.id.layout_send_date).performClick();
        Dialog minute = latestDialog();
        // The date wheel's first child holds years from 1970 on, so index year − 1970 selects next
        // year.
        int year = Calendar.getInstance().get(Calendar.YEAR) + 1;
        // Worked through: month index 1 is February, day index 27 is the 28th, and on the time
        // picker hour index 21 and minute index 5 give 21:05, shown with seconds 00.
        wheel(minute.findViewById(R.id.chose_date), 0).setCurrentItem(year - 1970);
        wheel(minute.findViewById(R.id.chose_date), 1).setCurrentItem(1);
        wheel(minute.findViewById(R.id.chose_date), 2).setCurrentItem(27);
        wheel(minute.findViewById(R.id.chose_time), 1).setCurrentItem(21);
        wheel(minute.findViewById(R.id.chose_time), 2).setCurrentItem(5);
        minute.findViewById(R.id.ok).performClick();
        assertEquals(year + "-02-28 21:05:00", text(form, R.id.tv_send_date));

        // A one-slot array, because the confirm lambda can only write to an effectively final
        // variable.
        String[] typed = new String[1];
        new CurrencyEditDialog(form, R.style.DialogTheme).setOnConfirmClick((v, edit) -> typed[0] = edit.getText().toString()).show();
        ((EditText) latestDialog().findViewById(R.id.edit)).setText("晚上八点后联系");
        latestDialog().findViewById(R.id.determine).performClick();
        assertEquals("晚上八点后联系", typed[0]);
        // Confirming dismisses the edit dialog as well as passing the text on.
        assertFalse(latestDialog().isShowing());
    }

    @Test
    public void timerDialogCountsDownAgainWhenShownAgain() {
        // The dialog needs only a host activity, so no sign-in is done.
        CurrencyTimerDialog dialog = new CurrencyTimerDialog(open(ActivityAddTravel.class, null), R.style.DialogTheme);
        dialog.show();
        TextView confirm = dialog.findViewById(R.id.layout_confirm);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertFalse(confirm.isEnabled());
        dialog.dismiss();
        dialog.show();
        // 4 s plus 8 s is 12 s since the first show, yet the button stays disabled; it enables by
        // 11 s after the second show, so the countdown restarted on show.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
        assertFalse(confirm.isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(confirm.isEnabled());
    }

    @Test
    public void lifeCareEditsSaveAfterAReloadWithoutTheirSections() {
        rule.signIn("13011111111");
        JsonObject cream = new JsonObject();
        cream.addProperty("lcId", "1");
        cream.addProperty("writer", "爽肤水，精华水");
        JsonObject makeUp = new JsonObject();
        makeUp.addProperty("cmId", "1");
        makeUp.addProperty("dischargeMakeup", "卸妆油，卸妆水");
        JsonObject first = new JsonObject();
        first.add("cream", cream);
        first.add("colourMakeup", makeUp);
        // the first answer has both sections, the later ones neither
        int[] infos = new int[1];
        // The counter makes the first answer carry both sections and every later one an empty
        // object.
        rule.server.on(Constans.API_BEAUTY_MY_INFO, r -> infos[0]++ == 0 ? first : new JsonObject());
        JsonObject[] madeUp = new JsonObject[1];
        // Keeps the body of the make-up save, so the test sees what was sent after the entry was
        // removed.
        rule.server.on(Constans.API_BEAUTY_ADD_MAKEUP, r -> madeUp[0] = r.body());
        ActivityCosmetology host = open(ActivityCosmetology.class, null);
        // The fragment is added straight into the content view, so its lists can be found through
        // the host.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new FragmentCosmetologyLife()).commitNow();
        RecyclerView skin = host.findViewById(R.id.recycler_skin_care);
        // The first skin-care group shows the two comma-separated entries of writer once the first
        // answer arrives.
        ServerRule.waitFor(() -> ((RecyclerView) row(skin, 0).findViewById(R.id.reycler)).getAdapter().getItemCount() == 2);
        // This bus message makes the fragment load again; the second answer has no sections.
        host.sendDataToBus("smartRecord", null);
        ServerRule.waitFor(() -> infos[0] == 2);
        // Lets the empty second answer be applied before the entries are removed.
        ServerRule.settle(100);

        removeFirstEntry(skin);
        removeFirstEntry(host.findViewById(R.id.recycler_mark_up));
        ServerRule.waitFor(() -> madeUp[0] != null);
        // Only the second make-up entry is left and sent once the first is removed.
        assertEquals("卸妆水", madeUp[0].get("dischargeMakeup").getAsString());
        // The cream save is checked in the store, as its request is not captured.
        ServerRule.waitFor(() -> "精华水".equals(rule.server.store.find("creams", "customerId", 2).get("writer").getAsString()));
    }

    @Test
    public void failedListRequestsStopTheSpinnersAndGiveTheirPageBack() {
        rule.signIn("13011111111");
        // the drug and medical-care lists have no route here: their requests fail with 404
        ActivityDrug drug = open(ActivityDrug.class, null);
        SmartRefreshLayout details = drug.findViewById(R.id.smart);
        assertTrue(details.autoRefresh());
        ServerRule.settle(300);
        // As with autoRefresh above, true here shows the failed refresh has ended.
        assertTrue(details.autoRefresh()); // the failed refresh has stopped
        ((TabLayout) drug.findViewById(R.id.tabLayout)).getTabAt(1).select();
        ServerRule.settle(50);
        // The record list belongs to the fragment shown on tab 1, so its view is reached through
        // that fragment.
        View records = ChatTest.frag(drug, FragmentDrugRecord.class).getView();
        // This list expects a bare array, so an empty JsonArray answers its page.
        assertEquals("2", pageAfterFailures(records.findViewById(R.id.smart), Constans.API_DRUG_QUERY_BUY_RECORD, new JsonArray()));

        ActivityCosmetology host = open(ActivityCosmetology.class, null);
        FragmentCosmetologyMedicalCare care = new FragmentCosmetologyMedicalCare();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, care).commitNow();
        JsonObject noRows = new JsonObject();
        noRows.add("rows", new JsonArray());
        assertEquals("2", pageAfterFailures(care.getView().findViewById(R.id.smart), Constans.API_BEAUTY_MEDICAL_COSMETOLOGY, noRows));
    }

    @Test
    public void formsRefuseAnEmptyRequiredFieldAndSendNothing() {
        // The second customer has no car.
        rule.signIn("13022222222");
        // The order count before any form, so the end can show no refused form added one.
        int orders = rule.server.store.table("orders").size();

        ActivityAddProcurement procurement = open(ActivityAddProcurement.class, null);
        pickTime(procurement, R.id.layout_time, R.id.tv_time);
        type(procurement, R.id.et_goods, "大米");
        // No address is chosen, so this form refuses with its error toast.
        refused(procurement, R.id.btn_send_need, R.string.index_error);

        ActivityAddHouseKeep house = open(ActivityAddHouseKeep.class, null);
        pickTime(house, R.id.layout_date, R.id.tv_date);
        refused(house, R.id.btn_add, R.string.index_house_error);

        ActivityAddCar car = open(ActivityAddCar.class, null);
        type(car, R.id.et_brand, "大众");
        type(car, R.id.et_model, "帕萨特");
        type(car, R.id.et_brand_num, "川A00001");
        // The car form is given no colour and refuses.
        refused(car, R.id.btn_add, R.string.index_car_error_4);

        // Confirming the empty car wheel picks nothing (and does not crash).
        ActivityCar cars = open(ActivityCar.class, null);
        RecyclerView services = cars.findViewById(R.id.recycler_list);
        ServerRule.waitFor(() -> services.getAdapter().getItemCount() == 3);
        clickRow(services, 1, R.id.layout_subscribe);
        ActivityAddCarMaintain maintain = next(cars, ActivityAddCarMaintain.class);
        maintain.findViewById(R.id.layout_car).performClick();
        latestDialog().findViewById(R.id.determine).performClick();
        // With no car in the wheel, confirming leaves the car row blank.
        assertEquals("", text(maintain, R.id.tv_car));
        pickTime(maintain, R.id.layout_date, R.id.tv_date);
        refused(maintain, R.id.btn_send_need, R.string.index_car_error_1);

        ActivityAddCosmotologys beauty = open(ActivityAddCosmotologys.class,
                new Intent().putExtra("beautyType", 2).putExtra("id", 3));
        pickOnMap(beauty, R.id.layout_address, "太古里");
        pickTime(beauty, R.id.layout_expect_date, R.id.tv_expect_date);
        // The medical booking gets no consultation date and refuses.
        refused(beauty, R.id.btn_add, R.string.index_cosmetology_error4);

        ActivityAddTravel travel = open(ActivityAddTravel.class, new Intent().putExtra("id", 3));
        pickTime(travel, R.id.layout_send_date, R.id.tv_send_date);
        pickTime(travel, R.id.layout_end_date, R.id.tv_end_date);
        type(travel, R.id.et_duration, "3");
        type(travel, R.id.et_destination, "丽江");
        // A people count of 0 is refused.
        type(travel, R.id.et_people_num, "0");
        refused(travel, R.id.btn_send_need, R.string.index_travel_error1);

        ActivityAddTransfer transfer = open(ActivityAddTransfer.class, null);
        transfer.findViewById(R.id.tv_meet_station).performClick();
        pickOnMap(transfer, R.id.layout_destination, "天府广场");
        type(transfer, R.id.et_car_people_num, "2");
        // The pick-up is tried without any flight looked up, and refused.
        refused(transfer, R.id.btn_send_need, R.string.index_go_error1);

        assertEquals(orders, rule.server.store.table("orders").size());
        // customerId 3 is the second customer, for whom no car may have been stored.
        assertTrue(rule.server.store.where("cars", "customerId", 3).isEmpty());
    }

    // ---- the user's moves ----

    /** Long-presses the first entry of the first group and removes it. */
    private static void removeFirstEntry(RecyclerView groups) {
        // The inner list's id is reycler, as it stands in the layout.
        row((RecyclerView) row(groups, 0).findViewById(R.id.reycler), 0).findViewById(R.id.tv_item).performLongClick();
        // The long press opens a popup window rather than a dialog, so it is reached through the
        // application shadow.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.layout_remore).performClick();
    }

    /** Refreshes and loads more while the list's path fails, then answers the page that the next load asks for. */
    private String pageAfterFailures(SmartRefreshLayout smart, String path, Object empty) {
        // The path is not served yet, so this refresh fails.
        assertTrue(smart.autoRefresh());
        ServerRule.settle(300);
        // autoLoadMore returns false while a refresh is still running, so true proves the failed
        // refresh ended; this load-more fails too.
        assertTrue(smart.autoLoadMore()); // the failed refresh has stopped
        ServerRule.settle(300);
        String[] asked = new String[1];
        // From here the path is served: the handler records the page parameter and answers the
        // empty page given.
        rule.server.on(path, r -> {
            asked[0] = r.param("page");
            return empty;
        });
        // True again shows the failed load-more ended, so this third request is the one that
        // reaches the handler.
        assertTrue(smart.autoLoadMore()); // the failed load has stopped too
        ServerRule.waitFor(() -> asked[0] != null);
        return asked[0];
    }

    private static <T extends Activity> T open(Class<T> cls, Intent intent) {
        // setup takes the screen through create, start and resume, so its first requests are
        // already on their way when it returns.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** The screen that the last tap started. */
    private static <T extends Activity> T next(Activity from, Class<T> cls) {
        // Fails with a NullPointerException when the tap started nothing, since the queue then
        // answers null.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return open(cls, intent);
    }

    private static View row(RecyclerView list, int position) {
        // Robolectric does no real layout pass, so the list is measured and laid out at 1080 ×
        // 4000 px to bind holders; a row beyond that height would have no holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void clickRow(RecyclerView list, int position, int id) {
        row(list, position).findViewById(id).performClick();
    }

    private static Dialog latestDialog() {
        // Robolectric's latest dialog, which may already be dismissed.
        return ShadowDialog.getLatestDialog();
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Opens the time dialog of the row and confirms what it shows; answers the time the form shows. */
    private static String pickTime(Activity form, int rowId, int shownId) {
        // Confirms whatever the dialog shows first, so the picked time is its default.
        form.findViewById(rowId).performClick();
        latestDialog().findViewById(R.id.ok).performClick();
        return text(form, shownId);
    }

    /** Drags the wheel of the open wheel dialog to its last entry and confirms. */
    private static void pickLastOnWheel() {
        Dialog dialog = latestDialog();
        WheelPicker wheel = dialog.findViewById(R.id.wheelPicker);
        long t = SystemClock.uptimeMillis();
        // Pressing at y 400 and dragging to y −9000 is far enough to carry the wheel to its last
        // entry.
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 400, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, -9000, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, -9000, 0));
        // The choice is applied only on confirm, not by the drag alone.
        dialog.findViewById(R.id.determine).performClick();
    }

    /** Chooses "map" in the address chooser of the row, searches, picks the first place and confirms. */
    private static void pickOnMap(Activity form, int rowId, String keyword) {
        form.findViewById(rowId).performClick();
        // This option of the address chooser starts the map search for a result.
        latestDialog().findViewById(R.id.dialog_update_img).performClick();
        ShadowActivity.IntentForResult started = shadowOf(form).getNextStartedActivityForResult();
        // The map screen is opened by hand with the form's intent, so the result goes back to the
        // right request code.
        ActivityBaiduMapSearch map = open(ActivityBaiduMapSearch.class, started.intent);
        type(map, R.id.etSearch, keyword);
        // Moves the main looper 1.1 s so delayed work queued by typing runs before the result rows
        // are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        clickRow(map.findViewById(R.id.poi_recycler), 0, R.id.layout);
        map.findViewById(R.id.tv_determine).performClick();
        // Confirming the place finishes the map screen with its result, which is then handed to
        // the form.
        assertTrue(map.isFinishing());
        shadowOf(form).receiveResult(started.intent, shadowOf(map).getResultCode(), shadowOf(map).getResultIntent());
    }

    private static void lookUpFlight(Activity form, String flightNo, LocalDate day) {
        type(form, R.id.et_frequency, flightNo);
        form.findViewById(R.id.img_next).performClick();
        Dialog dialog = latestDialog();
        // Same wheel indexing as in the dialog test: years from 1970, months and days counted from
        // 0.
        wheel(dialog.findViewById(R.id.chose_date), 0).setCurrentItem(day.getYear() - 1970);
        wheel(dialog.findViewById(R.id.chose_date), 1).setCurrentItem(day.getMonthValue() - 1);
        wheel(dialog.findViewById(R.id.chose_date), 2).setCurrentItem(day.getDayOfMonth() - 1);
        dialog.findViewById(R.id.ok).performClick();
        // A fixed wait for the flight lookup, since a failed lookup has no sign for waitFor to
        // test.
        ServerRule.settle(300);
    }

    private static WheelView wheel(View picker, int index) {
        // The picker's wheels are its direct children in order: year, month, day for the date and
        // the time fields for the time.
        return (WheelView) ((android.view.ViewGroup) picker).getChildAt(index);
    }

    /** Submits the form; checks it closed with its toast; answers the serviceInfo of the order made. */
    private JsonObject submit(Activity form, int buttonId, int toast, int serviceType) {
        int before = rule.server.store.table("orders").size();
        // Passing the repeat guard first keeps a second submit in one test from being ignored as a
        // fast click.
        waitOutRepeatGuard();
        form.findViewById(buttonId).performClick();
        // The form closes only after the server answered, so the toast and the store are checked
        // after this wait.
        ServerRule.waitFor(form::isFinishing);
        assertEquals(form.getString(toast), ShadowToast.getTextOfLatestToast());
        assertEquals(before + 1, rule.server.store.table("orders").size());
        JsonObject order = lastOrder();
        assertEquals(serviceType, order.get("serviceType").getAsInt());
        // A new order is expected with status 0.
        assertEquals(0, order.get("status").getAsInt());
        // Only the first serviceInfo entry is returned; each form here sends one.
        return order.getAsJsonArray("serviceInfo").get(0).getAsJsonObject();
    }

    /** Submits the form; checks it stays open with the toast. */
    private static void refused(Activity form, int buttonId, int toast) {
        waitOutRepeatGuard();
        form.findViewById(buttonId).performClick();
        // A fixed wait, since a refused form never finishes for waitFor to see.
        ServerRule.settle(200);
        assertEquals(form.getString(toast), ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
    }

    /** The transfer form takes one submit a second, counted on a clock that each test starts anew. */
    private static void waitOutRepeatGuard() {
        // Idles in one-second steps until the shared guard accepts a call.
        while (!OtherUtils.preventRepeatClick.isFastClick()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        // The extra second keeps the form's own click out of the window opened by the guard's last
        // accepted call.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private JsonObject lastOrder() {
        List<JsonObject> orders = rule.server.store.table("orders");
        // The newest order is the last row of the table; an empty table would make this throw.
        return orders.get(orders.size() - 1);
    }
}
