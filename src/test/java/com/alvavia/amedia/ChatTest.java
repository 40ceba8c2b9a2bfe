/*
 * Robolectric tests that drive the app's message list and chat screens, backed by ServerRule's
 * server and its store and by the IM client EMClient. Helpers open activities and remember them
 * for teardown, switch which IM user is logged in, deliver texts between users, lay out
 * RecyclerViews so their rows exist, and search view trees by text or type. Each test signs in
 * through the rule, logs an IM user in, acts on views, then checks the intents started, the text
 * shown, the bottom-bar badges and the IM conversations. IM state outlives each test, so counts
 * are compared as before-and-after differences and texts carry System.nanoTime to stay unique.
 */
package com.alvavia.amedia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alvavia.amedia.activity.MainActivity;
import com.alvavia.amedia.activity.im.ActivityImChat;
import com.alvavia.amedia.activity.order.ActivityMap;
import com.alvavia.amedia.activity.other.ActivityCream;
import com.alvavia.amedia.fragment.FragmentMsg;
import com.alvavia.amedia.staff_system.staff_activity.ActivityStaff;
import com.alvavia.amedia.staff_system.staff_activity.ActivityStaffInfo;
import com.alvavia.amedia.staff_system.staff_activity.ActivityUserOrder;
import com.alvavia.amedia.staff_system.staff_fragment.FragmentStaffChat;
import com.alvavia.amedia.utils.SharedPreferenceUtil;
import com.google.gson.JsonObject;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMFileMessageBody;
import com.hyphenate.chat.EMLocationMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.sql.DBUserUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import backend.Orders;
import backend.StandInServer;
import backend.Store;

/** Messages: the customer's Messages tab, the staff's chat list, the chat with text, pictures, photos, places and the staff tip. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {
    @Rule
    public ServerRule rule = new ServerRule();

    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Holds every controller opened through open, so that closeScreens can tear each one down
     * after the test.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    /** The IM store lives for the whole JVM: screens left open would keep listening to it. */
    @After
    public void closeScreens() {
        // Screens are taken through pause, stop and destroy in lifecycle order.
        for (ActivityController<?> c : opened) c.pause().stop().destroy();
    }

    private <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setup takes the activity through create, start and resume and makes it visible before
        // the rule settles.
        ActivityController<T> c = Robolectric.buildActivity(screen, intent).setup();
        opened.add(c);
        ServerRule.settle(50);
        return c.get();
    }

    private ActivityImChat chat(String with) {
        // The conversationId extra chooses which IM user the chat is held with.
        return open(ActivityImChat.class, new Intent(app, ActivityImChat.class).putExtra("conversationId", with));
    }

    /** The IM user logged in on this device. */
    private static void im(String user) {
        // Every user logs in with the same password and no callback; callers use the client right
        // after this returns.
        EMClient.getInstance().login(user, "pwd", null);
    }

    /** A text from one user reaching the other, who is logged in here. */
    private static void deliver(String from, String to, String text) {
        im(from);
        // The message is built while from is logged in and sent only after switching to to, so it
        // is stored in the recipient's conversations on this device.
        EMMessage message = EMMessage.createTxtSendMessage(text, to);
        im(to);
        EMClient.getInstance().chatManager().sendMessage(message);
    }

    private static EMMessage last(String conversation) {
        return EMClient.getInstance().chatManager().getConversation(conversation).getLastMessage();
    }

    /** The prefs sign-in stores after getMyButlerInfo. */
    private void keeperPrefs() {
        SharedPreferenceUtil sp = new SharedPreferenceUtil(app);
        sp.putString("housekeeperName", "王管家");
        sp.putString("housekeeperAvatar", StandInServer.IMAGE_HOST);
        sp.putString("housekeeperPhone", "13000000000");
        sp.putString("housekeeperId", "1");
    }

    static View row(RecyclerView rv, int pos) {
        // Lays the list out at an exact width of 1080 px and up to 30000 px high, so that rows far
        // down still get view holders; a row past that height would have no holder to return.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(30000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    /** The name on the list's first row ("" while the list is empty). */
    static String firstName(RecyclerView rv) {
        // The empty check keeps row from being asked for a position that has no row.
        return rv.getAdapter().getItemCount() == 0 ? "" : text(row(rv, 0), R.id.name);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The bottom bar's badge at pos ("" when hidden). */
    static String badge(Activity home, int pos) {
        View num = row(home.findViewById(R.id.recycler_navigation_bar), pos).findViewById(R.id.num);
        // A hidden badge reads as "", so tests can compare it with "" when no unread count is
        // shown.
        return num.getVisibility() == View.VISIBLE ? ((TextView) num).getText().toString() : "";
    }

    static void tab(Activity home, int pos) {
        // The tab is switched by clicking the layout inside that bar row, the same view a user
        // taps.
        row(home.findViewById(R.id.recycler_navigation_bar), pos).findViewById(R.id.layout).performClick();
        ServerRule.settle(50);
    }

    static <T extends Fragment> T frag(FragmentActivity a, Class<T> type) {
        // Returns the first fragment of the given type in the support fragment manager; when there
        // is none, the AssertionError fails the test with the type's name.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return type.cast(f);
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The first view under root showing exactly this text, or null. */
    static TextView byText(View root, String text) {
        // Depth-first and pre-order, matching the whole text exactly, so a parent is checked
        // before its children and earlier children before later ones.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return (TextView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = byText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    static EditText input(View root) {
        // Returns the first EditText met depth-first, which for the chat layout is its message
        // input.
        if (root instanceof EditText) return (EditText) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                EditText found = input(((ViewGroup) root).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The next screen the app started (the system's permission requests skipped), or null. */
    static Intent nextStarted() {
        Intent next;
        // Each call to getNextStartedActivity consumes one intent, so the permission requests
        // skipped here are gone for later callers too.
        do next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        while (next != null && "android.content.pm.action.REQUEST_PERMISSIONS".equals(next.getAction()));
        return next;
    }

    /** Taps an item of the chat's "+" menu. */
    static void extend(ActivityImChat chat, int item) {
        // The "+" view opens the extension menu; the item is clicked only after that, when the
        // menu is showing.
        byText(chat.findViewById(R.id.layout_chat), "+").performClick();
        chat.findViewById(item).performClick();
        ServerRule.settle(20);
    }

    @Test
    public void messagesTabShowsTheHousekeeperCallsChatsAndListsIncomingMessages() {
        rule.signIn("13011111111");
        keeperPrefs();
        // The avatar is set on the store's user 1 while holding the store's lock; later the local
        // user row is expected to hold it prefixed by StandInServer.IMAGE_HOST.
        synchronized (rule.server.store) {
            rule.server.store.find("users", "userId", 1).addProperty("avatar", "/profile/avatar/keeper.png");
        }
        // On the customer side the device is IM user "2", and the housekeeper is IM user "1", the
        // same as housekeeperId.
        im("2");
        MainActivity main = open(MainActivity.class, new Intent(app, MainActivity.class));
        // Tab 2 of the bottom bar is the Messages tab checked below.
        tab(main, 2);
        View v = frag(main, FragmentMsg.class).getView();
        assertEquals("王管家", text(v, R.id.tv_house));

        v.findViewById(R.id.layout_call_tel).performClick();
        Intent call = nextStarted();
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:13000000000", call.getDataString());
        v.findViewById(R.id.layout_send_msg).performClick();
        Intent open = nextStarted();
        assertEquals(ActivityImChat.class.getName(), open.getComponent().getClassName());
        assertEquals("1", open.getStringExtra("conversationId"));

        // The unread total is read before delivering, because earlier tests may have left unread
        // messages; the badge is then expected to read one more.
        int unread = EMClient.getInstance().chatManager().getUnreadMessageCount();
        // nanoTime makes this text unique, so rows left by earlier runs in the shared IM state
        // cannot match it.
        String words = "明天上午九点到 " + System.nanoTime();
        deliver("1", "2", words);
        RecyclerView list = v.findViewById(R.id.reycler);
        // Waits until the incoming message has brought the housekeeper's row to the top of the
        // list.
        ServerRule.waitFor(() -> firstName(list).equals("王管家"));
        assertEquals(words, text(row(list, 0), R.id.content));
        assertEquals(String.valueOf(unread + 1), badge(main, 2));
        // the stranger's row came from the server, with the full avatar address
        assertEquals(StandInServer.IMAGE_HOST + "/profile/avatar/keeper.png", DBUserUtils.find(app, "1", 2).getImgUrl());

        row(list, 0).findViewById(R.id.layout).performClick();
        ServerRule.settle(50);
        // Opening the row marks the conversation read; the badge then shows whatever unread total
        // remains, and is hidden when that total is 0.
        assertEquals(0, EMClient.getInstance().chatManager().getConversation("1").getUnreadMsgCount());
        int left = EMClient.getInstance().chatManager().getUnreadMessageCount();
        assertEquals(left == 0 ? "" : String.valueOf(left), badge(main, 2));
        assertEquals("1", nextStarted().getStringExtra("conversationId"));
    }

    @Test
    public void staffChatListShowsTheCustomerAndOpensTheChat() {
        rule.signIn("13000000000");
        // On the staff side the device is IM user "1", and the customer whose text arrives is user
        // "3".
        im("1");
        ActivityStaff home = open(ActivityStaff.class, new Intent(app, ActivityStaff.class));
        // Tab 1 of the staff home is the chat list whose badge is checked below.
        tab(home, 1);
        RecyclerView list = frag(home, FragmentStaffChat.class).getView().findViewById(R.id.reycler);
        int unread = EMClient.getInstance().chatManager().getUnreadMessageCount();
        String words = "管家，明天能来吗 " + System.nanoTime();
        deliver("3", "1", words);
        ServerRule.waitFor(() -> firstName(list).equals("赵女士"));
        assertEquals(words, text(row(list, 0), R.id.content));
        assertEquals(String.valueOf(unread + 1), badge(home, 1));

        row(list, 0).findViewById(R.id.layout).performClick();
        ServerRule.settle(50);
        Intent open = nextStarted();
        assertEquals(ActivityImChat.class.getName(), open.getComponent().getClassName());
        assertEquals("3", open.getStringExtra("conversationId"));
    }

    @Test
    public void chatShowsThePartnerAndSendsTextSeenThereAndInTheList() {
        rule.signIn("13011111111");
        im("2");
        ActivityImChat chat = chat("1");
        TextView title = chat.findViewById(R.id.tvTitle);
        ServerRule.waitFor(() -> title.getText().toString().equals("王管家"));
        View layout = chat.findViewById(R.id.layout_chat);
        String words = "请帮我订周六的保洁 " + System.nanoTime();
        input(layout).setText(words);
        byText(layout, "发送").performClick();
        ServerRule.settle(20);
        assertNotNull(byText(layout, words));
        // After sending, the input is expected to be empty again.
        assertEquals("", input(layout).getText().toString());
        assertEquals("2", last("1").getFrom());
        // Logging in as "1" checks the partner's copy of the message; logging back in as "2"
        // restores the customer for the list check that follows.
        im("1");
        assertEquals(words, ((EMTextMessageBody) last("2").getBody()).getMessage());
        im("2");

        MainActivity main = open(MainActivity.class, new Intent(app, MainActivity.class));
        tab(main, 2);
        View item = row(frag(main, FragmentMsg.class).getView().findViewById(R.id.reycler), 0);
        assertEquals("王管家", text(item, R.id.name));
        assertEquals(words, text(item, R.id.content));
    }

    @Test
    public void chatSendsAPictureFromTheGalleryAndATakenPhoto() throws IOException {
        rule.signIn("13011111111");
        im("2");
        // Camera permission is granted up front so that taking a photo starts the camera screen
        // instead of asking for permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ActivityImChat chat = chat("1");

        extend(chat, R.id.extend_item_picture);
        ShadowActivity.IntentForResult pick = shadowOf(chat).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        // The picture is written into the app's external pictures folder; the few bytes written
        // are all that the file needs to hold here.
        File picture = new File(app.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "garden.jpg");
        picture.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        }
        // The result is handed back as if the picker had returned the file's Uri; the chat is then
        // expected to send it at once as an IMAGE message whose local URL is the file's path.
        shadowOf(chat).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        EMMessage sent = last("1");
        assertEquals(EMMessage.Type.IMAGE, sent.getType());
        assertEquals(picture.getAbsolutePath(), ((EMFileMessageBody) sent.getBody()).getLocalUrl());
        assertNotNull(byText(chat.findViewById(R.id.layout_chat), "[图片]" + picture.getAbsolutePath()));

        extend(chat, R.id.extend_item_take_picture);
        ShadowActivity.IntentForResult shoot = shadowOf(chat).getNextStartedActivityForResult();
        assertEquals(ActivityCream.class.getName(), shoot.intent.getComponent().getClassName());
        // The camera screen is opened with the exact intent the chat started, so its result can be
        // passed back to the chat unchanged.
        ActivityCream camera = open(ActivityCream.class, shoot.intent);
        byText(camera.findViewById(R.id.flowCamera), "拍照").performClick();
        assertTrue(camera.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(camera).getResultCode());
        Intent photo = shadowOf(camera).getResultIntent();
        shadowOf(chat).receiveResult(shoot.intent, Activity.RESULT_OK, photo);
        sent = last("1");
        assertEquals(EMMessage.Type.IMAGE, sent.getType());
        String path = ((EMFileMessageBody) sent.getBody()).getLocalUrl();
        // The camera's result carries the saved photo's path in the "data" extra, and the sent
        // message must point to that same path.
        assertEquals(photo.getStringExtra("data"), path);
        assertTrue(new File(path).length() > 0);
    }

    @Test
    public void chatSendsAPlacePickedOnTheMap() {
        rule.signIn("13011111111");
        im("2");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(30.6517);
        here.setLongitude(104.054);
        here.setTime(System.currentTimeMillis());
        // The last known GPS location is set before any screen opens, so the map can start from
        // it.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        ActivityImChat chat = chat("1");

        extend(chat, R.id.extend_item_location);
        ShadowActivity.IntentForResult pick = shadowOf(chat).getNextStartedActivityForResult();
        ActivityMap map = open(ActivityMap.class, pick.intent);
        TextView now = map.findViewById(R.id.now_address);
        // Waits until the map has resolved the device position to an address.
        ServerRule.waitFor(() -> now.getText().toString().endsWith("武侯祠【武侯祠大街231号】"));
        ((EditText) map.findViewById(R.id.et_search)).setText("锦里");
        map.findViewById(R.id.search).performClick();
        RecyclerView poi = map.findViewById(R.id.poi_recycler);
        ServerRule.waitFor(() -> poi.getAdapter().getItemCount() == 1);
        row(poi, 0).findViewById(R.id.layout).performClick();
        ServerRule.settle(20);
        assertEquals("锦里古街【武侯祠大街231号附1号】", now.getText().toString());
        map.findViewById(R.id.btn_determine).performClick();
        assertTrue(map.isFinishing());

        // The map's result code and intent are passed to the chat as the picker's answer.
        shadowOf(chat).receiveResult(pick.intent, shadowOf(map).getResultCode(), shadowOf(map).getResultIntent());
        EMMessage sent = last("1");
        assertEquals(EMMessage.Type.LOCATION, sent.getType());
        EMLocationMessageBody body = (EMLocationMessageBody) sent.getBody();
        assertEquals("锦里古街【武侯祠大街231号附1号】", body.getAddress());
        // The coordinates sent are those of the picked place, not the device location set above.
        assertEquals(30.6502, body.getLatitude(), 1e-6);
        assertEquals(104.0556, body.getLongitude(), 1e-6);
    }

    @Test
    public void staffChatTipCountsTheCustomersRunningOrdersAndOpensOrdersAndCard() {
        rule.signIn("13000000000");
        // Delivering from customer "2" to staff "1" also leaves IM user "1" logged in for the
        // chats opened below.
        deliver("2", "1", "您好，我想再约一次 " + System.nanoTime());
        TextView tip = chat("2").findViewById(R.id.tv_tip);
        ServerRule.waitFor(() -> tip.getText().length() > 0);
        // Strips every non-digit from the tip, leaving only its order count.
        int before = Integer.parseInt(tip.getText().toString().replaceAll("\\D", ""));
        // one more running order of this customer's; a finished one and another customer's do not count
        Store store = rule.server.store;
        synchronized (store) {
            // Each pair is a user id and the status given to the new order; the loop runs holding
            // the store's lock.
            for (long[] o : new long[][]{{2, 8}, {2, 3}, {3, 0}}) {
                JsonObject order = Orders.create(store, store.find("users", "userId", o[0]), 1072, new JsonObject(), "人民路1号", "2030-01-01 10:00:00");
                order.addProperty("status", o[1]);
            }
        }
        // A second chat screen is opened so that the tip is read again after the orders were
        // added.
        ActivityImChat chat = chat("2");
        View layoutTip = chat.findViewById(R.id.layout_tip);
        ServerRule.waitFor(() -> layoutTip.getVisibility() == View.VISIBLE);
        assertEquals("有" + (before + 1) + "个服务订单进行中，查看详情", text(chat.findViewById(android.R.id.content), R.id.tv_tip));

        layoutTip.performClick();
        Intent orders = nextStarted();
        assertEquals(ActivityUserOrder.class.getName(), orders.getComponent().getClassName());
        assertEquals("2", orders.getStringExtra("userId"));
        // The view showing the partner id "2" opens the customer's card with that user id.
        byText(chat.findViewById(R.id.layout_chat), "2").performClick();
        Intent card = nextStarted();
        assertEquals(ActivityStaffInfo.class.getName(), card.getComponent().getClassName());
        assertEquals("2", card.getStringExtra("userId"));
    }

    @Test
    public void customerChatHasNoTipAndUnknownPartnerOrNoHousekeeperPhoneDialsNothing() {
        rule.signIn("13011111111");
        deliver("1", "2", "您的订单已确认 " + System.nanoTime());
        ActivityImChat chat = chat("1");
        ServerRule.waitFor(() -> text(chat.findViewById(android.R.id.content), R.id.tvTitle).equals("王管家"));
        assertEquals(View.GONE, chat.findViewById(R.id.layout_tip).getVisibility());
        // On the customer side, tapping the partner starts nothing.
        byText(chat.findViewById(R.id.layout_chat), "1").performClick();
        assertNull(nextStarted());

        // someone the server does not know: no title, no local row, no crash
        ActivityImChat stranger = chat("99");
        // A fixed wait is used here because nothing on the screen is expected to change.
        ServerRule.settle(300);
        assertEquals("", text(stranger.findViewById(android.R.id.content), R.id.tvTitle));
        assertNull(DBUserUtils.find(app, "99", 2));

        // no housekeeper stored yet: the call dials nothing
        MainActivity main = open(MainActivity.class, new Intent(app, MainActivity.class));
        tab(main, 2);
        View v = frag(main, FragmentMsg.class).getView();
        v.findViewById(R.id.layout_call_tel).performClick();
        assertNull(nextStarted());
    }

    @Test
    public void deniedCameraOpensNoCameraAndMapSearchKeepsOnlyNewPlacesWithAPoint() {
        rule.signIn("13011111111");
        im("2");
        ActivityImChat chat = chat("1");
        extend(chat, R.id.extend_item_take_picture);
        ShadowActivity.PermissionsRequest ask = shadowOf(chat).getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, ask.requestedPermissions[0]);
        // A grant result of -1 is PackageManager.PERMISSION_DENIED, so the chat is answered as if
        // the user had refused the camera.
        chat.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, new int[]{-1});
        // Drains every intent started for a result and checks that none of them is an app screen.
        for (ShadowActivity.IntentForResult r; (r = shadowOf(chat).getNextStartedActivityForResult()) != null; ) {
            assertNull(r.intent.getComponent()); // only the system's permission requests
        }

        ActivityMap map = open(ActivityMap.class, new Intent(app, ActivityMap.class));
        RecyclerView poi = map.findViewById(R.id.poi_recycler);
        EditText search = map.findViewById(R.id.et_search);
        search.setText("武侯");
        map.findViewById(R.id.search).performClick();
        // The first query must return more than one place, so the list that follows has items to
        // drop.
        ServerRule.waitFor(() -> poi.getAdapter().getItemCount() > 1);
        search.setText("地铁"); // only lines without a point
        map.findViewById(R.id.search).performClick();
        // A query whose results are only lines without a point must empty the list rather than
        // keep the earlier results.
        ServerRule.waitFor(() -> poi.getAdapter().getItemCount() == 0);
        search.setText("春熙");
        map.findViewById(R.id.search).performClick();
        ServerRule.waitFor(() -> poi.getAdapter().getItemCount() == 1);
        // Titles carry their position in the list as a prefix, as in "1." here.
        assertEquals("1.春熙路", text(row(poi, 0), R.id.poiTitle));
    }
}
