/*
 * Exercises the customer home activity against the server held by ServerRule: tab switching
 * through the bottom bar and the event bus, the Home tab's date, weather and service shortcuts,
 * and the Mine tab's profile entries, nickname edit and avatar change. It also checks that the
 * photo-list viewer saves the shown image. Static helpers open the home screen, tap recycler rows
 * and dialog buttons, and drive the image picker and crop screens through startActivityForResult.
 * After each action they wait on ServerRule.settle or waitFor so requests and looper work can
 * finish before an assertion. The results are read back from rule.server.store and from the shared
 * preferences.
 */
package com.alvavia.amedia;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alvavia.amedia.activity.MainActivity;
import com.alvavia.amedia.activity.image.ActivityCutPhoto;
import com.alvavia.amedia.activity.image.ActivityLookPhoto;
import com.alvavia.amedia.activity.image.ActivityLookPhotosList;
import com.alvavia.amedia.activity.index.car.ActivityCar;
import com.alvavia.amedia.activity.index.cosmetology.ActivityCosmetology;
import com.alvavia.amedia.activity.index.housekeep.ActivityHouseKeep;
import com.alvavia.amedia.activity.index.procurement.ActivityProcurement;
import com.alvavia.amedia.activity.index.transfer.ActivityAddTransfer;
import com.alvavia.amedia.activity.index.travel.ActivityTravel;
import com.alvavia.amedia.activity.mine.*;
import com.alvavia.amedia.activity.set.ActivitySet;
import com.alvavia.amedia.fragment.FragmentHome;
import com.alvavia.amedia.fragment.FragmentMine;
import com.alvavia.amedia.fragment.FragmentService;
import com.alvavia.amedia.net.Constans;
import com.alvavia.amedia.utils.DateUtil;
import com.alvavia.amedia.utils.SharedPreferenceUtil;
import com.google.gson.JsonObject;
import com.zhihu.matisse.ui.MatisseActivity;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;

import javax.imageio.ImageIO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.StandInServer;

/** The customer home: the bottom bar, the Home tab and the Mine tab with the avatar change. */
@RunWith(RobolectricTestRunner.class)
public class MineTest {
    /**
     * A new ServerRule for each test; its server field holds the store that the assertions read
     * back and the route table that tests override.
     */
    @Rule
    public ServerRule rule = new ServerRule();

    private final Application app = RuntimeEnvironment.getApplication();

    static MainActivity openMain() {
        // setup runs the activity to resumed, and the settle call gives requests made while the
        // first tab loads time to answer before callers assert.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ServerRule.settle(100);
        return main;
    }

    static void clickRow(Activity a, int recyclerId, int position, int viewId) {
        RecyclerView recycler = a.findViewById(recyclerId);
        // Rows outside the visible range have no view holder, so the list is scrolled first.
        // waitFor then polls until the holder is bound. Without this,
        // findViewHolderForAdapterPosition returns null and the click throws.
        recycler.scrollToPosition(position);
        ServerRule.waitFor(() -> recycler.findViewHolderForAdapterPosition(position) != null);
        recycler.findViewHolderForAdapterPosition(position).itemView.findViewById(viewId).performClick();
        ServerRule.settle(50);
    }

    static void clickInDialog(int viewId) {
        // The click goes to the most recently shown dialog, so the caller must have opened the
        // intended dialog just before.
        ShadowDialog.getLatestDialog().findViewById(viewId).performClick();
        ServerRule.settle(50);
    }

    /** The shown fragment of MainActivity. */
    private static Fragment shown(MainActivity main) {
        // Returns the first visible fragment in the manager's order, or null when none is visible.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f.isVisible()) return f;
        return null;
    }

    /** A small real image in the app's pictures folder, where the picker stand-in looks. */
    static File pictureInGallery(String name) throws Exception {
        // A 40 by 30 RGB PNG written with ImageIO. One pixel is set so the pixel data is not all
        // zero.
        BufferedImage image = new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB);
        image.setRGB(5, 5, 0xff8800);
        File dir = RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // mkdirs makes sure the pictures folder exists before ImageIO writes into it.
        dir.mkdirs();
        File file = new File(dir, name);
        ImageIO.write(image, "png", file);
        return file;
    }

    /** Picks the file in the picker that the activity has opened and hands the result back. */
    static void pickInGallery(Activity host, File file) {
        // Takes the pending startActivityForResult call from the host and checks that it opened
        // Matisse. The same intent is later used as the request key for receiveResult.
        ShadowActivity.IntentForResult request = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(MatisseActivity.class.getName(), request.intent.getComponent().getClassName());
        Activity picker = Robolectric.buildActivity(MatisseActivity.class, request.intent).setup().get();
        // find matches the TextView that shows the file name. Its parent, the grid cell, is what
        // takes the selection click.
        View row = find(picker.getWindow().getDecorView(), file.getName());
        ((View) row.getParent()).performClick();
        // The confirm button's text starts with 确定(1/ once one item is picked. A prefix match
        // keeps the test independent of the selection limit shown after the slash.
        find(picker.getWindow().getDecorView(), "确定(1/").performClick();
        // receiveResult feeds the picker's result code and data back to the host's
        // onActivityResult, as if the picker had returned.
        shadowOf(host).receiveResult(request.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /** The first TextView whose text starts with the given text. */
    static TextView find(View v, String text) {
        // Depth-first, pre-order search: a matching view returns before its children are visited.
        // Children are visited in index order, and null comes back when nothing matches.
        if (v instanceof TextView && ((TextView) v).getText().toString().startsWith(text)) return (TextView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    static byte[] served(String url) throws Exception {
        // Opens the URL and reads the whole body. The avatar test uses it to compare the bytes the
        // server serves with the uploaded file.
        return new URL(url).openStream().readAllBytes();
    }

    @Test
    public void bottomBarSwitchesTabsFollowsTheBusAndBackTwiceLeaves() {
        rule.signIn("13011111111");
        MainActivity main = openMain();
        assertTrue(shown(main) instanceof FragmentHome);

        // Position 3 of the navigation bar is the Mine tab, as the next assertion confirms.
        clickRow(main, R.id.recycler_navigation_bar, 3, R.id.layout);
        assertTrue(shown(main) instanceof FragmentMine);
        // The Mine tab turns on the fullscreen window flag; leaving it for another tab turns the
        // flag off again, which is checked after the bus jump.
        assertTrue((main.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);

        // An event on the bus with key jumpToService switches the shown tab to FragmentService
        // without any tap.
        main.sendDataToBus("jumpToService", null);
        ServerRule.settle(50);
        assertTrue(shown(main) instanceof FragmentService);
        assertEquals(0, main.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // A count of 120 is above 99, so the badge at position 2 shows 99+ instead of the number.
        main.sendDataToBus("type_msg_num", new Intent().putExtra("msgNum", 120));
        ServerRule.settle(50);
        RecyclerView bar = main.findViewById(R.id.recycler_navigation_bar);
        TextView badge = bar.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.num);
        assertEquals("99+", badge.getText().toString());
        assertEquals(View.VISIBLE, badge.getVisibility());

        // The same back event is sent twice with no clock change between them. The first press
        // only shows the leave-app toast, and the second, within its window, finishes the
        // activity.
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals(main.getString(R.string.error_sign_out_app), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(main.isFinishing());
    }

    @Test
    public void homeShowsDateLunarDateLocalWeatherAndOpensTheServices() {
        rule.signIn("13011111111");
        // Both location permissions are granted so the Home tab can read the last known location
        // without asking.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Location wuhou = new Location(LocationManager.GPS_PROVIDER); // 武侯祠, 成都
        wuhou.setLatitude(30.6517);
        wuhou.setLongitude(104.054);
        wuhou.setTime(System.currentTimeMillis());
        // The Home tab's city and weather come from this last known GPS fix.
        shadowOf(app.getSystemService(LocationManager.class)).setLastKnownLocation(LocationManager.GPS_PROVIDER, wuhou);
        MainActivity main = openMain();

        // The expected date comes from the same DateUtil pattern, so the check holds on any day
        // the test runs.
        assertEquals(DateUtil.getInstance().getTime("MM月dd日EEEE"), ((TextView) main.findViewById(R.id.tv_date)).getText().toString());
        // Only the lunar label's 农历 prefix is checked, because the rest changes with the date.
        assertTrue(((TextView) main.findViewById(R.id.tv_old_calendar)).getText().toString().matches("农历.+"));
        TextView city = main.findViewById(R.id.tv_city);
        // City and weather arrive after a request, so the test polls until the city text is
        // filled.
        ServerRule.waitFor(() -> city.getText().length() > 0);
        assertEquals("成都市", city.getText().toString());
        assertEquals("20℃", ((TextView) main.findViewById(R.id.tv_centigrade)).getText().toString());
        assertEquals("晴", ((TextView) main.findViewById(R.id.tv_weather)).getText().toString());
        // The loading indicator is hidden once the weather has been shown.
        assertEquals(View.GONE, main.findViewById(R.id.loading_weather).getVisibility());

        // Position i in recycler_label must start services[i]; reordering the labels would break
        // this pairing.
        Class<?>[] services = {ActivityProcurement.class, ActivityHouseKeep.class, ActivityCar.class,
                ActivityCosmetology.class, ActivityTravel.class, ActivityAddTransfer.class};
        for (int i = 0; i < services.length; i++) {
            clickRow(main, R.id.recycler_label, i, R.id.layout);
            assertEquals(services[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void mineShowsTheStoredHeaderAndEditsTheNickname() {
        rule.signIn("13011111111");
        MainActivity main = openMain();
        clickRow(main, R.id.recycler_navigation_bar, 3, R.id.layout);
        TextView name = main.findViewById(R.id.tv_user_name);
        assertEquals("李先生", name.getText().toString());
        SharedPreferenceUtil sp = new SharedPreferenceUtil(app);
        // The stored height turning into 175 shows that the profile fetch finished and wrote to
        // the preferences; waitFor is needed because the fetch runs in the background.
        ServerRule.waitFor(() -> "175".equals(sp.getString("height", "")));
        assertEquals("1", sp.getString("disease", ""));

        // a blank name is refused on the spot and nothing is sent
        name.performClick();
        EditText edit = ShadowDialog.getLatestDialog().findViewById(R.id.edit);
        // The edit dialog opens pre-filled with the current nickname.
        assertEquals("李先生", edit.getText().toString());
        // Spaces only count as blank, so the input is refused before any request.
        edit.setText("   ");
        clickInDialog(R.id.determine);
        assertEquals(main.getString(R.string.mine_nickname_not_null), ShadowToast.getTextOfLatestToast());
        // After the settle, the server record for userId 2 still holds the old nickname, which
        // proves no update was sent.
        ServerRule.settle(100);
        assertEquals("李先生", user(2).get("nickName").getAsString());

        // The same dialog and EditText are reused, so the refusal left the dialog open.
        edit.setText("李总");
        clickInDialog(R.id.determine);
        ServerRule.waitFor(() -> "李总".equals(name.getText().toString()));
        assertEquals("李总", user(2).get("nickName").getAsString());
        // A successful edit updates the shown name, the server record and the stored nickName
        // together.
        assertEquals("李总", sp.getString("nickName", ""));
    }

    @Test
    public void changeTheAvatarPickCropUploadThenViewAndSaveIt() throws Exception {
        rule.signIn("13011111111");
        // Camera permission is granted up front so no permission prompt appears in the avatar
        // dialog's path.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        File picture = pictureInGallery("me.png");
        MainActivity main = openMain();
        clickRow(main, R.id.recycler_navigation_bar, 3, R.id.layout);

        // Tapping the avatar opens an options dialog; dialog_update_img leads to the picker and
        // dialog_look_img to the viewer.
        main.findViewById(R.id.img_user).performClick();
        clickInDialog(R.id.dialog_update_img);
        pickInGallery(main, picture);
        ServerRule.settle(50);

        // After the pick, the home activity starts the crop screen for result. The test builds
        // that screen from the captured intent and waits for its image to load. It then taps
        // tvRight and passes the crop result back by hand.
        ShadowActivity.IntentForResult crop = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(ActivityCutPhoto.class.getName(), crop.intent.getComponent().getClassName());
        Activity cut = Robolectric.buildActivity(ActivityCutPhoto.class, crop.intent).setup().get();
        android.widget.ImageView image = cut.findViewById(R.id.image);
        ServerRule.waitFor(() -> image.getDrawable() != null);
        cut.findViewById(R.id.tvRight).performClick();
        ServerRule.waitFor(() -> shadowOf(cut).getResultIntent() != null);
        Intent cropped = shadowOf(cut).getResultIntent();
        shadowOf(main).receiveResult(crop.intent, shadowOf(cut).getResultCode(), cropped);

        // The upload runs in the background, so the test waits until the server record gets a
        // non-empty avatar path.
        ServerRule.waitFor(() -> !user(2).get("avatar").getAsString().isEmpty());
        String path = user(2).get("avatar").getAsString();
        SharedPreferenceUtil sp = new SharedPreferenceUtil(app);
        ServerRule.waitFor(() -> sp.getString("avatar", "").endsWith(path));
        String avatar = sp.getString("avatar", "");
        // The stored avatar is the server's host and port followed by the returned path.
        assertEquals("http://media.example:7070" + path, avatar);
        // The bytes served at the avatar URL equal the cropped file named in the crop result's
        // path extra, so the upload sent that file unchanged.
        assertArrayEquals(Files.readAllBytes(new File(cropped.getStringExtra("path")).toPath()), served(avatar));

        main.findViewById(R.id.img_user).performClick();
        clickInDialog(R.id.dialog_look_img);
        Intent look = shadowOf(main).getNextStartedActivity();
        assertEquals(ActivityLookPhoto.class.getName(), look.getComponent().getClassName());
        assertEquals(avatar, look.getStringExtra("imgUrl"));
        Activity viewer = Robolectric.buildActivity(ActivityLookPhoto.class, look).setup().get();
        File dir = app.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // The folder already holds me.png, so the save is measured as exactly one more file than
        // before.
        int before = dir.list().length;
        viewer.findViewById(R.id.tvRight).performClick();
        ServerRule.waitFor(() -> "图片已保存".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(before + 1, dir.list().length);

        // an upload that fails closes its wait dialog
        rule.server.on(Constans.API_UPLOAD_AVATAR, null);
        main.findViewById(R.id.img_user).performClick();
        clickInDialog(R.id.dialog_update_img);
        pickInGallery(main, picture);
        ServerRule.settle(50);
        crop = shadowOf(main).getNextStartedActivityForResult();
        // The crop screen is not built again: the result code and cropped intent from the first
        // round are delivered for the new request.
        shadowOf(main).receiveResult(crop.intent, shadowOf(cut).getResultCode(), cropped);
        // The wait dialog is showing right after the result arrives, and it must close once the
        // failed upload answers.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ServerRule.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void photoListSavesTheImageOnShow() throws Exception {
        ArrayList<String> urls = new ArrayList<>();
        // Three PNGs 9 pixels tall with widths 11, 22 and 33 are kept on the server. Each stored
        // file is turned into a URL with imageUrl, in that order.
        for (int width : new int[]{11, 22, 33}) {
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(new BufferedImage(width, 9, BufferedImage.TYPE_INT_RGB), "png", png);
            urls.add(StandInServer.imageUrl(rule.server.keepFile("upload", "p.png", png.toByteArray())));
        }
        // Position 2 selects the third URL, the one 33 pixels wide.
        Intent intent = new Intent(app, ActivityLookPhotosList.class).putExtra("list", urls).putExtra("position", 2);
        Activity viewer = Robolectric.buildActivity(ActivityLookPhotosList.class, intent).setup().get();
        File dir = app.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        viewer.findViewById(R.id.tvRight).performClick();
        ServerRule.waitFor(() -> "图片已保存".equals(ShadowToast.getTextOfLatestToast()));
        File[] saved = dir.listFiles();
        // No picture was written beforehand in this test, so exactly one file exists. Its width of
        // 33 proves that the saved image is the one at the starting position.
        assertEquals(1, saved.length);
        assertEquals(33, ImageIO.read(saved[0]).getWidth());
    }

    @Test
    public void mineEntriesOpenTheProfileScreensAndSettings() {
        rule.signIn("13011111111");
        MainActivity main = openMain();
        clickRow(main, R.id.recycler_navigation_bar, 3, R.id.layout);
        // entries[i] must open screens[i]. Only the address entry passes isShowRight as true;
        // every other entry must pass it false or leave it out.
        int[] entries = {R.id.img_set, R.id.layout_info, R.id.layout_educational, R.id.layout_family,
                R.id.layout_address, R.id.layout_diet, R.id.layout_life, R.id.layout_interest};
        Class<?>[] screens = {ActivitySet.class, ActivityBasicInfo.class, ActivityEducationalBg.class, ActivityFamily.class,
                ActivityAddressAdmin.class, ActivityEatingHabits.class, ActivityLifeStyle.class, ActivitySpecialInterest.class};
        for (int i = 0; i < entries.length; i++) {
            main.findViewById(entries[i]).performClick();
            Intent started = shadowOf(main).getNextStartedActivity();
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
            assertEquals(entries[i] == R.id.layout_address, started.getBooleanExtra("isShowRight", false));
        }
    }

    /**
     * The server record whose userId field matches.
     */
    private JsonObject user(long userId) {
        return rule.server.store.find("users", "userId", userId);
    }
}
