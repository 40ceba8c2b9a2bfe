/*
 * Exercises the staff side of the app: the "mine" tab of ActivityStaff, the customer list and
 * card, skin care, cars, service statistics and creating a customer, plus the server's own
 * refusals called directly through ApiService. It uses StaffOrdersTest's static view helpers and
 * an instance of it that seeds orders and opens the staff home. Before each test, that instance is
 * given this test's ServerRule, so both act on one server and one session. Server rows are read
 * through field under the store lock, and find returns the store's live rows, so tests poll them
 * with until while the app's requests finish.
 */
package com.alvavia.amedia;

import static com.alvavia.amedia.StaffOrdersTest.frag;
import static com.alvavia.amedia.StaffOrdersTest.n;
import static com.alvavia.amedia.StaffOrdersTest.type;
import static com.alvavia.amedia.StaffOrdersTest.row;
import static com.alvavia.amedia.StaffOrdersTest.text;
import static com.alvavia.amedia.StaffOrdersTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.alvavia.amedia.activity.image.ActivityCutPhoto;
import com.alvavia.amedia.activity.mine.ActivityEducationalBg;
import com.alvavia.amedia.net.ApiService;
import com.alvavia.amedia.net.ApiServiceUtil;
import com.alvavia.amedia.net.Constans;
import com.alvavia.amedia.staff_system.staff_activity.ActivityCarInfo;
import com.alvavia.amedia.staff_system.staff_activity.ActivityMyVipUser;
import com.alvavia.amedia.staff_system.staff_activity.ActivityServiceStatistics;
import com.alvavia.amedia.staff_system.staff_activity.ActivitySkinCare;
import com.alvavia.amedia.staff_system.staff_activity.ActivityStaff;
import com.alvavia.amedia.staff_system.staff_activity.ActivityStaffCreateUser;
import com.alvavia.amedia.staff_system.staff_activity.ActivityStaffInfo;
import com.alvavia.amedia.staff_system.staff_bean.BeanRequestCreateUser;
import com.alvavia.amedia.staff_system.staff_fragment.FragmentStaffMine;
import com.alvavia.amedia.utils.SharedPreferenceUtil;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.mivatec.mivatecUtil.http.api.Observable;
import com.mivatec.mivatecUtil.http.api.Observer;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.ui.MatisseActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import backend.Store;

/** The staff's "mine" tab, their customers, a customer's card, skin care and cars, and creating a customer. */
@RunWith(RobolectricTestRunner.class)
public class StaffCustomersTest {
    @Rule
    public ServerRule rule = new ServerRule();
    /**
     * A plain instance that JUnit never runs, so its own rule is never started; share hands it
     * this test's rule.
     */
    private final StaffOrdersTest orders = new StaffOrdersTest();

    private Store store() {
        return rule.server.store;
    }

    private JsonObject user(long id) {
        // Returns the live users row without locking; callers that write to it take the store lock
        // themselves.
        return store().find("users", "userId", id);
    }

    /**
     * A missing field reads as "", so a status the server never set can be asserted as empty.
     */
    private String field(JsonObject row, String name) {
        synchronized (store()) {
            return row.has(name) ? row.get(name).getAsString() : "";
        }
    }

    /** Confirms the city picker: clicks its "确定". */
    static void pickCity() {
        // Takes the first view in the latest dialog's window with that text; it throws
        // IndexOutOfBoundsException if the picker is not the latest dialog.
        ArrayList<View> found = new ArrayList<>();
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(found, "确定", View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
    }

    /** Opens the next screen the app started. */
    static <T extends Activity> T open(Class<T> type) {
        // The screen is built with the very intent the app started, so its extras reach the new
        // activity.
        Intent next = LaunchTest.nextScreen();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    static String call(Observable<String> call) {
        // A one-element array lets the anonymous observer hand the body back to this method.
        String[] answer = new String[1];
        call.subscribe(new Observer<String>() {
            @Override
            public void success(String body) {
                answer[0] = body;
            }

            @Override
            public void failed(int code, Throwable e) {
                // A failure becomes the text "failed " plus the code, so callers match strings in
                // both cases, and the wait below always ends once either callback runs.
                answer[0] = "failed " + code;
            }
        });
        ServerRule.waitFor(() -> answer[0] != null);
        return answer[0];
    }

    private View mine(ActivityStaff home) {
        // The third navigation item, index 2, opens the mine tab; after a short settle its
        // fragment is looked up and its view returned.
        row(home.findViewById(R.id.recycler_navigation_bar), 2).findViewById(R.id.layout).performClick();
        ServerRule.settle(10);
        return frag(home.getSupportFragmentManager(), FragmentStaffMine.class).getView();
    }

    @Before
    public void share() {
        // Runs before each test, so the helper's orders and sign-in go to the same server this
        // test reads.
        orders.rule = rule;
    }

    @Test
    public void mineShowsCountsSwitchesDutyAndPutsARefusedSwitchBack() {
        orders.order(2, 2, 0);
        orders.order(3, 7, -1);
        View mine = mine(orders.staffHome());
        // today: the paid order; history: the seeded 3 and 7 and yesterday's
        until(() -> text(mine, R.id.tv_now_service).equals("1") && text(mine, R.id.tv_history_service).equals("3"));
        // This switch id serves as the duty switch; activated means on duty.
        View duty = mine.findViewById(R.id.switch_msg_push);
        assertTrue(duty.isActivated());
        duty.performClick();
        // Turning the switch off makes the server store vacationStatus "1".
        until(() -> field(user(1), "vacationStatus").equals("1"));
        ServerRule.settle(300); // the app's answer, which shows nothing
        assertFalse(duty.isActivated());
        // the server holds "on duty" again meanwhile: going on duty is refused, the switch stays off
        synchronized (store()) {
            // The server is set back to on duty without the app knowing, so the next click, which
            // asks to go on duty, is refused as already on duty.
            user(1).addProperty("vacationStatus", 0);
        }
        duty.performClick();
        until(() -> "当前已是接单状态".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(duty.isActivated());
        // the request fails: the switch goes back too
        rule.server.on("/system/order/employVacation", null);
        duty.performClick();
        // After the failed request, the switch ends up off again instead of staying on.
        until(() -> !duty.isActivated());
        mine.findViewById(R.id.layout_service_statistics).performClick();
        ActivityServiceStatistics stats = open(ActivityServiceStatistics.class);
        // The statistics screen totals one order over the last seven days.
        until(() -> text(stats.getWindow().getDecorView(), R.id.tv_total).equals("近7天共服务1单"));
        mine.findViewById(R.id.layout_vip_user).performClick();
        assertEquals(ActivityMyVipUser.class.getName(), LaunchTest.nextScreen().getComponent().getClassName());
    }

    @Test
    public void statisticsLabelEachPointWithItsDay() {
        JsonArray days = new JsonArray();
        for (String date : new String[]{"2024-03-05", "2024-03-10", "2024-12-20", "2024-12-21"}) {
            JsonObject day = new JsonObject();
            day.addProperty("count", 1);
            day.addProperty("date", date);
            days.add(day);
        }
        // The statistics endpoint now answers with these four days, one order each, instead of the
        // seeded data.
        rule.server.on(Constans.API_SERVICE_STATISTICAL, r -> days);
        rule.signIn("13000000000");
        ActivityServiceStatistics stats = Robolectric.buildActivity(ActivityServiceStatistics.class).setup().get();
        until(() -> !text(stats.getWindow().getDecorView(), R.id.tv_total).isEmpty());
        XAxis x = ((LineChart) stats.findViewById(R.id.line_chart)).getXAxis();
        // "2024-03-05" becomes "3.05": the month without a leading zero, then a two-digit day. The
        // next days give "3.10" and "12.20" at indexes 1 to 3, and index 4 gives "日期" instead of a
        // fourth day.
        assertEquals("3.05 3.10 12.20 日期", x.getFormattedLabel(1) + " " + x.getFormattedLabel(2) + " "
                + x.getFormattedLabel(3) + " " + x.getFormattedLabel(4));
    }

    @Test
    public void mineChangesTheAvatarThroughPickCropAndUpload() throws Exception {
        // The camera permission is granted before the click; the picker is then expected to start
        // directly.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ActivityStaff home = orders.staffHome();
        mine(home).findViewById(R.id.img_staff_avatar).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_update_img).performClick();
        ShadowActivity shadow = shadowOf(home);
        ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
        assertEquals(MatisseActivity.class.getName(), pick.intent.getComponent().getClassName());
        // A real 60 × 60 PNG is written to the cache, not empty bytes, so the picked path points
        // to an image the crop screen can load.
        File photo = new File(home.getCacheDir(), "me.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent picked = new Intent().putStringArrayListExtra(
                Matisse.EXTRA_RESULT_SELECTION_PATH, new ArrayList<>(Collections.singletonList(photo.getPath())));
        // Returning the picked path makes the app start the crop screen for a result.
        shadow.receiveResult(pick.intent, Activity.RESULT_OK, picked);
        ShadowActivity.IntentForResult crop = shadow.getNextStartedActivityForResult();
        ActivityCutPhoto cut = Robolectric.buildActivity(ActivityCutPhoto.class, crop.intent).setup().get();
        // Clicks confirm on every poll until the crop screen finishes, so a click made before it
        // is ready is simply repeated.
        until(() -> {
            cut.findViewById(R.id.tvRight).performClick();
            return cut.isFinishing();
        });
        shadow.receiveResult(crop.intent, Activity.RESULT_OK, shadowOf(cut).getResultIntent());
        // The server now holds an avatar path, and the preferences store that path behind the
        // image host prefix.
        until(() -> !field(user(1), "avatar").isEmpty() && ("http://dev.example:7070" + field(user(1), "avatar"))
                .equals(new SharedPreferenceUtil(home).getString("avatar", "")));
        // an upload that fails closes the wait dialog
        rule.server.on("/system/user/profile/avatar", null);
        mine(home).findViewById(R.id.img_staff_avatar).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_update_img).performClick();
        // The second round reuses the earlier picked intent and crop result to reach the upload,
        // which now fails.
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK, picked);
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK, shadowOf(cut).getResultIntent());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        until(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void vipCustomersFilterByLevelAndTheCardSavesProfileAndLevel() {
        synchronized (store()) {
            // User 3 gets level 2 before sign-in, so the first filter chip matches only her.
            user(3).addProperty("customerType", 2);
        }
        rule.signIn("13000000000");
        ActivityMyVipUser vip = Robolectric.buildActivity(ActivityMyVipUser.class).setup().get();
        RecyclerView list = vip.findViewById(R.id.recycler);
        RecyclerView chips = vip.findViewById(R.id.recycler_bar);
        until(() -> n(list) == 2);
        // Chip 1 narrows the list to one customer, and a second click on it clears the filter back
        // to two.
        row(chips, 1).performClick();
        until(() -> n(list) == 1 && text(row(list, 0), R.id.name).equals("赵女士"));
        row(chips, 1).performClick();
        until(() -> n(list) == 2);
        assertEquals("李先生", text(row(list, 0), R.id.name));
        row(list, 0).findViewById(R.id.layout).performClick();
        ActivityStaffInfo card = open(ActivityStaffInfo.class);
        View v = card.getWindow().getDecorView();
        // The card first shows the values loaded from the server: height, birthplace and the
        // special field.
        assertEquals("175 四川省成都市武侯区 有", text(v, R.id.medt_staff_info_height) + " " + text(v, R.id.mtv_birthplace)
                + " " + text(v, R.id.mtv_staff_special));
        type(v, R.id.medt_staff_info_height, "180");
        type(v, R.id.et_remark, "喜欢安静");
        v.findViewById(R.id.mll_staff_birthplace).performClick();
        pickCity();
        // The birthplace is whatever the picker's default choice gives; it is read back so the
        // saved value can be compared.
        String birthplace = text(v, R.id.mtv_birthplace);
        v.findViewById(R.id.mll_staff_gender).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_update_img).performClick();
        v.findViewById(R.id.tvRight).performClick();
        // The live basicData row of user 2; the saves below change this same object.
        JsonObject basic = store().find("basicData", "userId", 2);
        until(() -> field(basic, "height").equals("180") && "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("喜欢安静", field(basic, "note"));
        assertEquals(birthplace, field(basic, "birthplace"));
        // The gender option chosen above is saved as sex "1".
        assertEquals("1", field(user(2), "sex"));
        v.findViewById(R.id.layout_level).performClick();
        // The level popup is a PopupWindow, not a dialog; choosing SVIP sets customerType to 3.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.img_svip).performClick();
        until(() -> field(user(2), "customerType").equals("3"));
        ServerRule.settle(500); // the answer comes back and the list reloads on "smart_vip_list"
        // the SVIP chip finds him now
        row(chips, 2).performClick();
        until(() -> n(list) == 1 && text(row(list, 0), R.id.name).equals("李先生"));
    }

    @Test
    public void theCardSavedWithoutTheGenderDialogSendsTheLoadedGender() {
        JsonObject[] sent = new JsonObject[1];
        // The handler records the request body and returns null; only what was sent is checked.
        rule.server.on("/system/data/update", r -> {
            sent[0] = r.body();
            return null;
        });
        rule.signIn("13000000000");
        ActivityStaffInfo card = Robolectric.buildActivity(ActivityStaffInfo.class,
                new Intent().putExtra("userId", "3")).setup().get();
        View v = card.getWindow().getDecorView();
        until(() -> text(v, R.id.name).equals("赵女士"));
        type(v, R.id.et_remark, "喜欢安静");
        v.findViewById(R.id.tvRight).performClick();
        until(() -> sent[0] != null);
        // The gender dialog was never opened, yet the save sends sex "1", the gender loaded for
        // user 3.
        assertEquals("1", sent[0].get("sex").getAsString());
    }

    @Test
    public void theCardOpensProfileScreensSkinCareAndCarsWhichSave() {
        JsonObject car = new JsonObject();
        car.addProperty("customerId", 2);
        car.addProperty("brand", "大众");
        car.addProperty("numberPlate", "川A00001");
        synchronized (store()) {
            // This same object becomes the store's row, so the assertions below read the server's
            // updates from it directly.
            store().insert("cars", "ciId", car);
        }
        rule.signIn("13000000000");
        ActivityStaffInfo card = Robolectric.buildActivity(ActivityStaffInfo.class,
                new Intent().putExtra("userId", "2")).setup().get();
        View v = card.getWindow().getDecorView();
        until(() -> text(v, R.id.name).equals("李先生"));
        v.findViewById(R.id.mll_educational_bg).performClick();
        // The card passes customer 2 to the education screen as an int extra.
        assertEquals(2, open(ActivityEducationalBg.class).getIntent().getIntExtra("customerId", 0));
        v.findViewById(R.id.mll_skin_care).performClick();
        ActivitySkinCare skin = open(ActivitySkinCare.class);
        EditText mask = skin.findViewById(R.id.et_face_mask);
        // The mask field fills in from the customer's creams row before it is edited.
        until(() -> mask.getText().toString().equals("补水面膜"));
        mask.setText("睡眠面膜");
        skin.findViewById(R.id.tvRight).performClick();
        until(skin::isFinishing);
        assertEquals("睡眠面膜", field(store().find("creams", "customerId", 2), "mask"));
        v.findViewById(R.id.mll_car_info).performClick();
        ActivityCarInfo cars = open(ActivityCarInfo.class);
        RecyclerView list = cars.findViewById(R.id.recycler);
        until(() -> n(list) > 0);
        View block = null;
        // Scans the rows for the seeded plate, since the list can hold other cars of the customer.
        for (int i = 0; block == null; i++) {
            if (text(row(list, i), R.id.medt_brand_num).equals("川A00001")) block = row(list, i);
        }
        EditText plate = block.findViewById(R.id.medt_brand_num);
        plate.setText("");
        block.findViewById(R.id.tv_update).performClick();
        // An empty plate is refused with a toast before anything is sent.
        until(() -> "请输入车牌号".equals(ShadowToast.getTextOfLatestToast()));
        plate.setText("川A12345");
        type(block, R.id.medt_car_color, "白色");
        block.findViewById(R.id.tv_update).performClick();
        // The inserted car object itself now carries the new plate and colour.
        until(() -> field(car, "numberPlate").equals("川A12345") && "已更新完成".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("白色", field(car, "color"));
    }

    @Test
    public void createCustomerRefusesAnEmptyFieldThenCreatesOneWhoCanSignIn() {
        rule.signIn("13000000000");
        ActivityStaffCreateUser form = Robolectric.buildActivity(ActivityStaffCreateUser.class).setup().get();
        type(form, R.id.et_name, "钱女士");
        type(form, R.id.et_height, "165");
        type(form, R.id.et_weight, "52");
        form.findViewById(R.id.layout_level).performClick();
        // The level dialog is confirmed without a choice; the level saved is 1.
        ShadowDialog.getLatestDialog().findViewById(R.id.determine).performClick();
        form.findViewById(R.id.layout_gender).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_update_img).performClick();
        form.findViewById(R.id.layout_birthday).performClick();
        ServerRule.settle(10);
        // The date picker is confirmed without changes, so the birthday saved is today.
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        form.findViewById(R.id.layout_birthplace).performClick();
        pickCity();
        ShadowSystemClock.advanceBy(Duration.ofDays(30)); // the repeat-click guard is app-wide
        form.findViewById(R.id.btn_commit).performClick();
        // Every field but the phone is filled; the phone prompt appears and no user is added, so
        // there are still 3.
        assertEquals("请输入客户手机号", ShadowToast.getTextOfLatestToast());
        ServerRule.settle(100);
        assertEquals(3, store().table("users").size());
        type(form, R.id.et_tel, "13033333333");
        form.findViewById(R.id.btn_commit).performClick();
        until(form::isFinishing);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        JsonObject made = store().find("users", "phonenumber", "13033333333");
        // Traced: the name typed, housekeeperId 1 (the staff user who created her), staff false,
        // sex 1 from the gender option, customerType 1 from the level dialog.
        assertEquals("钱女士 1 false 1 1", field(made, "nickName") + " " + field(made, "housekeeperId") + " "
                + field(made, "staff") + " " + field(made, "sex") + " " + field(made, "customerType"));
        JsonObject basic = store().find("basicData", "userId", made.get("userId").getAsLong());
        assertEquals("165", field(basic, "height"));
        assertEquals(LocalDate.now().toString(), field(basic, "birthday"));
        assertEquals(text(form.getWindow().getDecorView(), R.id.tv_birthplace), field(basic, "birthplace"));
        // the new customer signs in with the phone
        ApiService api = ApiServiceUtil.getApiService(form);
        call(api.sendLoginVerificationCode("13033333333"));
        String code = field(store().find("smsCodes", "phone", "13033333333"), "code");
        // The sign-in answer starts with code 200 and marks the user as not staff.
        assertTrue(call(api.verificationCodeLogin("13033333333", code)).matches("\\{\"code\":200,.*\"staff\":false.*"));
    }

    @Test
    public void serverKeepsStaffToTheirOwnCustomersAndRefusesBadRequests() {
        ApiService api = ApiServiceUtil.getApiService(RuntimeEnvironment.getApplication());
        rule.signIn("13011111111");
        // The order list is refused to a customer session.
        assertTrue(call(api.orderList(1, 10, "", "", "", "", "", "", 1, "")).contains("仅管家可用"));
        rule.signIn("13000000000");
        // An unknown day filter is refused.
        assertTrue(call(api.orderList(1, 10, "明天", "", "", "", "", "", 1, "")).contains("未知的日期筛选"));
        // The server refuses a date before today, and a status change for another user.
        assertTrue(call(api.employVacation(1, 1, LocalDate.now().minusDays(1).toString())).contains("日期不能早于今天"));
        assertTrue(call(api.employVacation(2, 1, LocalDate.now().toString())).contains("只能设置自己的接单状态"));
        // Both status requests were refused, so user 1's vacationStatus is still unset.
        assertEquals("", field(user(1), "vacationStatus"));
        // Creating a customer with a phone that is already registered is refused, and the user
        // count stays 3.
        assertTrue(call(api.addBasicData(new BeanRequestCreateUser("重名", "13022222222", 0, "1", "", "", "", "", "", 0)))
                .contains("该手机号已注册"));
        assertEquals(3, store().table("users").size());
        // a customer served by another housekeeper is out of reach
        synchronized (store()) {
            user(3).addProperty("housekeeperId", 9);
        }
        // After the change of housekeeper, user 3 is hidden from the card lookup, the customer
        // list and a phone search of the orders.
        assertTrue(call(api.getCustomerDataByUserId("3")).contains("客户不存在"));
        assertFalse(call(api.selectMyCustomer("")).contains("赵女士"));
        assertTrue(call(api.orderList(1, 10, "", "13022222222", "", "", "", "", 1, "")).contains("\"rows\":[]"));
    }
}
