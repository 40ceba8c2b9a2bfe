/*
 * Drives the profile screens of the Mine tab through Robolectric and checks both what each screen
 * shows and what reaches the store of the server held by ServerRule. Each test signs in, then
 * opens a screen with open or follows the intent a previous screen started with next. It fills
 * fields with type, wheelFirst and dialog clicks, and submits with send or save. Replies arrive
 * asynchronously, so every step that depends on one waits with ServerRule.waitFor or settle;
 * asserting straight after a click would race the response. Assertions then read the saved rows
 * back with row.
 */
package com.alvavia.amedia;

import static com.alvavia.amedia.MineTest.clickInDialog;
import static com.alvavia.amedia.MineTest.clickRow;
import static com.alvavia.amedia.MineTest.find;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvavia.amedia.activity.MainActivity;
import com.alvavia.amedia.activity.mine.*;
import com.alvavia.amedia.bean.mine.address.BeanAddressList;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhihu.matisse.internal.entity.SelectionSpec;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The profile screens reached from the Mine tab, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    /**
     * JUnit builds a new test instance per method, so each test gets its own rule and server.
     * signIn chooses whose data the requests touch, and the store already holds rows such as
     * userId 2, amId 1 and ebId 1 that the tests expect.
     */
    @Rule
    public ServerRule rule = new ServerRule();

    /**
     * setup drives the activity through create, start and resume. The short settle afterwards lets
     * the requests fired on creation get going; callers that need their reply still wait for it
     * explicitly.
     */
    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        T a = Robolectric.buildActivity(screen, intent).setup().get();
        ServerRule.settle(50);
        return a;
    }

    /**
     * Used by screens that need no extras: it builds a plain explicit intent and delegates to the
     * two-argument open.
     */
    private static <T extends Activity> T open(Class<T> screen) {
        return open(screen, intent(screen));
    }

    /**
     * Bound to the Robolectric application context; callers chain putExtra onto it before opening.
     */
    private static Intent intent(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    /** Opens the screen that the activity has just started. */
    private static <T extends Activity> T next(Activity from, Class<T> screen) {
        // getNextStartedActivity takes the intent off the shadow's queue, so each call consumes
        // one launch. If nothing was started it returns null, and the next line throws rather than
        // failing the assert.
        Intent started = shadowOf(from).getNextStartedActivity();
        // Comparing class names stops the test before the wrong screen is built. Reusing the
        // started intent keeps extras such as customerId and the row being edited.
        assertEquals(screen.getName(), started.getComponent().getClassName());
        return open(screen, started);
    }

    /**
     * Sets the text directly, with no key events, which still triggers any TextWatcher on the
     * field.
     */
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * Works for EditText and for labels filled in by wheels or dialogs alike.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Sends the form with the button; the screen closes with the toast. */
    private static void send(Activity a, int button, int toast) {
        // The click starts the request, and waiting on isFinishing holds the test until the reply
        // has been handled. Only after that is the toast compared.
        a.findViewById(button).performClick();
        ServerRule.waitFor(a::isFinishing);
        // Only the newest toast is reported, so checking right after the screen finishes keeps a
        // later toast from hiding this one.
        assertEquals(a.getString(toast), ShadowToast.getTextOfLatestToast());
    }

    /**
     * The profile screens save through the right-hand title button and report the generic
     * update-success string.
     */
    private static void save(Activity a) {
        send(a, R.id.tvRight, R.string.currency_update_success);
    }

    /**
     * A holder is null while the row is not laid out yet; returning an empty string lets waitFor
     * predicates keep polling instead of throwing.
     */
    private static String rowText(Activity a, int recyclerId, int position, int viewId) {
        RecyclerView.ViewHolder holder = ((RecyclerView) a.findViewById(recyclerId)).findViewHolderForAdapterPosition(position);
        return holder == null ? "" : ((TextView) holder.itemView.findViewById(viewId)).getText().toString();
    }

    /**
     * Counts adapter items rather than visible children, so it follows the data list even for rows
     * off screen.
     */
    private static int count(Activity a, int recyclerId) {
        return ((RecyclerView) a.findViewById(recyclerId)).getAdapter().getItemCount();
    }

    /** Confirms the first entry of the wheel the view opens. */
    private static void wheelFirst(Activity a, int id) {
        // Nothing is scrolled, so the value saved is the wheel's initial entry; for example, the
        // religion wheel later saves religiousBelief 1.
        a.findViewById(id).performClick();
        clickInDialog(R.id.determine);
    }

    /**
     * Returns the one stored row whose field equals value; tests use it to check what a save
     * actually sent.
     */
    private JsonObject row(String table, String field, Object value) {
        return rule.server.store.find(table, field, value);
    }

    @Test
    public void basicInfoShowsTheStoredDataAndSavesItKeepingTheDiseaseFlag() {
        // Signs in as the customer whose rows carry userId 2, as the lookups below assume.
        rule.signIn("13011111111");
        MainActivity main = MineTest.openMain();
        // Switching to the item at index 3 of the navigation bar triggers a load that writes the
        // disease flag into SharedPreferences. The wait below ensures basic info reads the stored
        // flag.
        clickRow(main, R.id.recycler_navigation_bar, 3, R.id.layout);
        ServerRule.waitFor(() -> "1".equals(new com.alvavia.amedia.utils.SharedPreferenceUtil(main).getString("disease", "")));
        main.findViewById(R.id.layout_info).performClick();
        ActivityBasicInfo info = next(main, ActivityBasicInfo.class);
        assertEquals("175", text(info, R.id.et_height));
        assertEquals("有", text(info, R.id.tv_disease));

        type(info, R.id.et_height, "180");
        info.findViewById(R.id.layout_birthplace).performClick();
        // The region picker's confirm button is found by its label in the latest dialog, so the
        // default region is taken unchanged.
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        assertEquals("四川省成都市武侯区", text(info, R.id.tv_birthplace));
        save(info);
        JsonObject basic = row("basicData", "userId", 2);
        assertEquals("180", basic.get("height").getAsString());
        assertEquals("四川省成都市武侯区", basic.get("birthplace").getAsString());
        // This screen never touched the disease flag; it must survive the save as 1 rather than be
        // reset.
        assertEquals(1, basic.get("historyOfSpecialDiseases").getAsInt());
    }

    @Test
    public void addressBookListsAddsEditsDeletesAndPicks() {
        rule.signIn("13011111111");
        // isShowRight shows the title's right button, which starts the add screen; the book begins
        // with two stored addresses.
        ActivityAddressAdmin admin = open(ActivityAddressAdmin.class,
                intent(ActivityAddressAdmin.class).putExtra("isShowRight", true));
        ServerRule.waitFor(() -> count(admin, R.id.recycler) == 2);

        admin.findViewById(R.id.tvRight).performClick();
        ActivityAddressAdd add = next(admin, ActivityAddressAdd.class);
        type(add, R.id.et_street, "天府大道1号");
        type(add, R.id.et_area, "88");
        // the region is missing: refused, nothing sent
        add.findViewById(R.id.btn_commit).performClick();
        assertEquals(add.getString(R.string.error_unfilled_items), ShadowToast.getTextOfLatestToast());
        // Settling after the refusal gives any stray request time to arrive, so the unchanged row
        // count shows nothing was sent.
        ServerRule.settle(100);
        assertEquals(2, rule.server.store.table("addresses").size());

        add.findViewById(R.id.layout_address).performClick();
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        // Each of the four wheels is confirmed on its first entry; the style wheel's first entry
        // is what furnishingStyle is later compared against.
        for (int id : new int[]{R.id.layout_decoration, R.id.layout_material, R.id.layout_furniture_type, R.id.layout_floor_type}) {
            wheelFirst(add, id);
        }
        // Choosing the company label is what yields addressType 2 in the saved row.
        add.findViewById(R.id.layout_label_company).performClick();
        send(add, R.id.btn_commit, R.string.currency_add_success);
        JsonObject added = row("addresses", "detailedAddress", "天府大道1号");
        // The region is sent as province, city and district joined by hyphens.
        assertEquals("四川省-成都市-武侯区", added.get("address").getAsString());
        assertEquals(2, added.get("addressType").getAsInt());
        assertEquals("欧式风格", added.get("furnishingStyle").getAsString());
        // The list reloads once the add screen has finished; polling continues until the third row
        // appears.
        ServerRule.waitFor(() -> count(admin, R.id.recycler) == 3);

        // Row 0 is the stored address amId 1 with area 120; its edit view reopens the add screen
        // filled in from that row.
        clickRow(admin, R.id.recycler, 0, R.id.layout_edit);
        ActivityAddressAdd edit = next(admin, ActivityAddressAdd.class);
        assertEquals("120", text(edit, R.id.et_area));
        type(edit, R.id.et_area, "130");
        send(edit, R.id.btn_commit, R.string.currency_add_success);
        assertEquals("130", row("addresses", "amId", 1).get("area").getAsString());
        // Only the prefix is compared, so any text the row shows after the number does not matter.
        ServerRule.waitFor(() -> rowText(admin, R.id.recycler, 0, R.id.tv_area).startsWith("130"));

        // The click on row 1 opens a confirm dialog, and nothing is deleted until it is confirmed.
        clickRow(admin, R.id.recycler, 1, R.id.layout_remore);
        clickInDialog(R.id.layout_confirm);
        ServerRule.waitFor(() -> count(admin, R.id.recycler) == 2);
        // Deletion is soft: the row stays in the store with isDelete 1 and only drops out of the
        // list.
        assertEquals(1, row("addresses", "amId", 2).get("isDelete").getAsInt());

        // pick mode: a tap returns the chosen address
        ActivityAddressAdmin picker = open(ActivityAddressAdmin.class,
                intent(ActivityAddressAdmin.class).putExtra("isSwitchAddress", true));
        // After the soft delete, two addresses remain, including the one just added.
        ServerRule.waitFor(() -> count(picker, R.id.recycler) == 2);
        // The add entry stays visible in pick mode, so an address can still be added before
        // choosing.
        assertEquals(View.VISIBLE, picker.findViewById(R.id.layout_add_address).getVisibility());
        // Tapping a row in pick mode sets RESULT_OK and returns the row as a Serializable bean
        // extra.
        clickRow(picker, R.id.recycler, 1, R.id.layout);
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        BeanAddressList.DataBean.RowsBean chosen = (BeanAddressList.DataBean.RowsBean)
                shadowOf(picker).getResultIntent().getSerializableExtra("bean");
        // Row 1 of the reloaded list is the address added earlier, matched by its amId.
        assertEquals(added.get("amId").getAsInt(), chosen.getAmId());
    }

    @Test
    public void educationListAddsEditsAndDeletes() {
        rule.signIn("13011111111");
        ActivityEducationalBg list = open(ActivityEducationalBg.class);
        // The signed-in customer starts with one education entry.
        ServerRule.waitFor(() -> count(list, R.id.recycler) == 1);

        list.findViewById(R.id.btn_add).performClick();
        ActivityAddEducationalBg add = next(list, ActivityAddEducationalBg.class);
        // The first entry of the education wheel is saved as academicCareer 1.
        wheelFirst(add, R.id.layout_education);
        type(add, R.id.et_school, "成都七中");
        type(add, R.id.et_major, "理科");
        // Both date pickers are confirmed with ok on their initial date; the admission text they
        // leave is what studyTime must equal.
        add.findViewById(R.id.layout_admission_time).performClick();
        clickInDialog(R.id.ok);
        add.findViewById(R.id.layout_graduation_time).performClick();
        clickInDialog(R.id.ok);
        send(add, R.id.btn_commit, R.string.currency_add_success);
        JsonObject added = row("educations", "schoolName", "成都七中");
        assertEquals(1, added.get("academicCareer").getAsInt());
        assertEquals(text(add, R.id.tv_admission_time), added.get("studyTime").getAsString());
        assertEquals(2, added.get("userId").getAsInt());
        ServerRule.waitFor(() -> count(list, R.id.recycler) == 2);

        // Row 0 is the stored entry ebId 1; tapping it opens the add screen in edit mode, filled
        // in from that entry.
        clickRow(list, R.id.recycler, 0, R.id.layout);
        ActivityAddEducationalBg edit = next(list, ActivityAddEducationalBg.class);
        assertEquals("本科", text(edit, R.id.tv_education));
        type(edit, R.id.et_major, "经济学");
        send(edit, R.id.btn_commit, R.string.currency_add_success);
        assertEquals("经济学", row("educations", "ebId", 1).get("major").getAsString());
        ServerRule.waitFor(() -> rowText(list, R.id.recycler, 0, R.id.major).contains("经济学"));

        // Row 1 is the entry just added; its delete view asks for confirmation before the soft
        // delete.
        clickRow(list, R.id.recycler, 1, R.id.delete);
        clickInDialog(R.id.layout_confirm);
        ServerRule.waitFor(() -> count(list, R.id.recycler) == 1);
        assertEquals(1, added.get("isDelete").getAsInt());
    }

    @Test
    public void educationListThatFailsToLoadStopsWaiting() {
        rule.signIn("13011111111");
        // Registering null for the education path makes the load fail, as the test name expects,
        // so the test can check that the screen stops waiting.
        rule.server.on("/system/background/getBycustomerId", null);
        ActivityEducationalBg list = open(ActivityEducationalBg.class);
        // The loading dialog must close even though no data arrived.
        ServerRule.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        SmartRefreshLayout smart = list.findViewById(R.id.smart);
        // autoRefresh starts a refresh and returns true only when the layout is idle. After
        // settling, a second true shows the failed refresh really ended instead of hanging.
        assertTrue(smart.autoRefresh());
        ServerRule.settle(300);
        assertTrue(smart.autoRefresh()); // the failed refresh has stopped
    }

    @Test
    public void profileScreensServeStaffTheNamedCustomerAndCustomersOnlyThemselves() {
        // staff open a customer's education (as ActivityStaffInfo does) and edit an entry of it
        rule.signIn("13000000000");
        Intent forCustomer = intent(ActivityEducationalBg.class).putExtra("customerId", 2);
        ActivityEducationalBg list = open(ActivityEducationalBg.class, forCustomer);
        ServerRule.waitFor(() -> count(list, R.id.recycler) == 1);
        clickRow(list, R.id.recycler, 0, R.id.layout);
        ActivityAddEducationalBg edit = next(list, ActivityAddEducationalBg.class);
        // The list passes customerId on to the edit screen, so the save targets customer 2.
        assertEquals(2, edit.getIntent().getIntExtra("customerId", 0));
        type(edit, R.id.et_honor, "校三好学生");
        send(edit, R.id.btn_commit, R.string.currency_add_success);
        assertEquals("校三好学生", row("educations", "ebId", 1).get("experience").getAsString());
        // No row appears under userId 1, so the edit did not fall back to the signed-in staff
        // account.
        assertTrue(rule.server.store.where("educations", "userId", 1).isEmpty());

        // another customer sees an empty book and is refused someone else's data
        rule.signIn("13022222222");
        // A second customer with no addresses must see the empty placeholder and an empty adapter.
        ActivityAddressAdmin admin = open(ActivityAddressAdmin.class);
        ServerRule.waitFor(() -> admin.findViewById(R.id.layout_null_data).getVisibility() == View.VISIBLE);
        assertEquals(0, count(admin, R.id.recycler));
        // Reusing the staff intent with customerId 2 under a customer account must be refused with
        // the server's message shown as a toast.
        open(ActivityEducationalBg.class, forCustomer);
        ServerRule.waitFor(() -> "无权操作该客户的资料".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void eatingHabitsLoadAndSave() {
        rule.signIn("13011111111");
        ActivityEatingHabits habits = open(ActivityEatingHabits.class);
        // Waiting on the place field ensures the stored habits have loaded before the section
        // visibility is checked.
        ServerRule.waitFor(() -> "玉林路".equals(text(habits, R.id.et_place)));
        // Sections follow the stored flags: drinking is shown, while smoking and beverages are
        // hidden.
        assertEquals(View.VISIBLE, habits.findViewById(R.id.layout_alcohol).getVisibility());
        assertEquals(View.GONE, habits.findViewById(R.id.layout_cigarette).getVisibility());
        assertEquals(View.GONE, habits.findViewById(R.id.layout_beverage).getVisibility());

        type(habits, R.id.et_place, "宽窄巷子");
        // In the yes/no dialog, dialog_look_img answers yes and dialog_update_img answers no, as
        // the saved isLoveDrink 1 and isLoveEatSnacks 0 show.
        habits.findViewById(R.id.layout_is_like_beverage).performClick();
        clickInDialog(R.id.dialog_look_img);
        assertEquals(View.VISIBLE, habits.findViewById(R.id.layout_beverage).getVisibility());
        type(habits, R.id.et_beverage_type, "茶");
        habits.findViewById(R.id.layout_is_like_snacks).performClick();
        clickInDialog(R.id.dialog_update_img);
        save(habits);
        JsonObject saved = row("eatingHabits", "userId", 2);
        assertEquals("宽窄巷子", saved.get("favoriteDiningPlace").getAsString());
        assertEquals(1, saved.get("isLoveDrink").getAsInt());
        assertEquals("茶", saved.get("drinkType").getAsString());
        assertEquals(0, saved.get("isLoveEatSnacks").getAsInt());
        // Answering no leaves the snack type empty, and it is sent as an empty string rather than
        // left out.
        assertEquals("", saved.get("sancksType").getAsString());
    }

    @Test
    public void familyLoadsAndSavesChildrenAndRelativesWithoutBlankRows() {
        rule.signIn("13011111111");
        ActivityFamily family = open(ActivityFamily.class);
        ServerRule.waitFor(() -> "王女士".equals(text(family, R.id.et_spouse_name)));
        assertEquals("已婚", text(family, R.id.tv_marital_status));
        assertEquals("本科", text(family, R.id.tv_spouse_education));
        // One child is stored before any edits.
        assertEquals(1, count(family, R.id.recycler_children));

        // Each add view appends a blank row; the saved lists must contain only rows that were
        // filled in.
        family.findViewById(R.id.layout_add_children).performClick();
        // The relative row added here stays empty, so relatives must still hold only the one
        // stored entry after saving.
        family.findViewById(R.id.layout_add_brother).performClick();
        clickRow(family, R.id.recycler_children, 1, R.id.et_children_name);
        RecyclerView children = family.findViewById(R.id.recycler_children);
        View second = children.findViewHolderForAdapterPosition(1).itemView;
        ((EditText) second.findViewById(R.id.et_children_name)).setText("李小贝");
        ((EditText) second.findViewById(R.id.et_children_age)).setText("5");
        type(family, R.id.et_father_age, "66");
        save(family);

        JsonObject saved = row("families", "userId", 2);
        JsonArray kids = saved.getAsJsonArray("children");
        // The first child is the stored one and the second is the one typed in; the blank rows are
        // dropped.
        assertEquals(2, kids.size());
        assertEquals("李小宝", kids.get(0).getAsJsonObject().get("cname").getAsString());
        assertEquals("李小贝", kids.get(1).getAsJsonObject().get("cname").getAsString());
        assertEquals(1, saved.getAsJsonArray("relatives").size());
        // Fields left unchanged, such as the spouse name, are sent back together with the edited
        // father age.
        assertEquals("66", saved.getAsJsonObject("situation").get("fage").getAsString());
        assertEquals("王女士", saved.getAsJsonObject("situation").get("spouseName").getAsString());
    }

    @Test
    public void lifestyleUploadsAReportPhotoAndSaves() throws Exception {
        rule.signIn("13011111111");
        // Camera permission is granted up front so the picker's capture option needs no prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        File report = MineTest.pictureInGallery("report.png");
        ActivityLifeStyle life = open(ActivityLifeStyle.class);
        ServerRule.waitFor(() -> "看电影".equals(text(life, R.id.et_entertainment)));
        assertEquals("良好", text(life, R.id.tv_physical_condition));

        // Row 0 of the report list is the tile that opens the picker.
        clickRow(life, R.id.recycler_report, 0, R.id.item_layout);
        // taking a photo in the picker goes through the FileProvider the manifest declares
        String authority = SelectionSpec.getInstance().captureStrategy.authority;
        assertNotNull(life.getPackageManager().resolveContentProvider(authority, 0));
        MineTest.pickInGallery(life, report);
        // When the upload finishes, the picked photo joins the tile, giving two items.
        ServerRule.waitFor(() -> count(life, R.id.recycler_report) == 2);
        type(life, R.id.et_reading, "科幻");
        save(life);

        JsonObject saved = row("lifestyles", "userId", 2);
        assertEquals("科幻", saved.get("favoriteReadings").getAsString());
        JsonArray urls = saved.getAsJsonArray("physicalConditionUrls");
        // Only the uploaded photo is saved; the picker tile is not.
        assertEquals(1, urls.size());
        assertTrue(urls.get(0).getAsString().startsWith("http://backend.example:7070/profile/"));
        // The bytes served at the returned address must match the file that was picked, proving
        // the whole upload path.
        assertArrayEquals(Files.readAllBytes(report.toPath()), MineTest.served(urls.get(0).getAsString()));
    }

    @Test
    public void specialInterestsLoadAndSave() {
        rule.signIn("13011111111");
        ActivitySpecialInterest interest = open(ActivitySpecialInterest.class);
        ServerRule.waitFor(() -> "高尔夫俱乐部".equals(text(interest, R.id.et_private_club)));
        // With no religion stored, the field shows the please-choose prompt.
        assertEquals(interest.getString(R.string.currency_please_switch), text(interest, R.id.tv_religion_faith));

        wheelFirst(interest, R.id.layout_religion_faith);
        assertEquals("佛教", text(interest, R.id.tv_religion_faith));
        type(interest, R.id.et_topic_like, "投资、茶道");
        save(interest);
        List<JsonObject> rows = rule.server.store.where("interests", "userId", 2);
        // The first wheel entry is saved as religiousBelief 1, next to the typed topics.
        assertEquals(1, rows.get(0).get("religiousBelief").getAsInt());
        assertEquals("投资、茶道", rows.get(0).get("topicsOfInterest").getAsString());
    }

    @Test
    public void specialInterestsThatDidNotLoadAreNotSavedBlank() {
        rule.signIn("13011111111");
        // The load request fails, so the form stays empty.
        rule.server.on("/system/interest/getByCustomerId", null);
        ActivitySpecialInterest interest = open(ActivitySpecialInterest.class);
        // Settling lets the failed load finish before save is tried.
        ServerRule.settle(200);
        // Save is tapped on the empty form; the stored private club must still be there
        // afterwards, so a screen that never loaded does not overwrite the stored data.
        interest.findViewById(R.id.tvRight).performClick();
        ServerRule.settle(300);
        assertEquals("高尔夫俱乐部", rule.server.store.where("interests", "userId", 2).get(0).get("privateClub").getAsString());
    }
}
