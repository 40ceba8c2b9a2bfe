/*
 * Drives the staff screens under Robolectric against the StandInServer held by ServerRule,
 * checking what the screens show and what the server stores after each step. Each test seeds order
 * rows straight into the server's store through order(), then signs in and opens ActivityStaff or
 * ActivityUserOrder. It clicks rows, spinners and dialog buttons, and until() keeps running the
 * main looper until the server's answers and the redraws have landed. The helpers find fragments
 * by class, lay out a RecyclerView so its rows exist, and read or type text. Store rows are shared
 * between the server thread and the test, so the test reads and writes them under the store's
 * lock.
 */
package com.alvavia.amedia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alvavia.amedia.activity.order.ActivityOrderDetails;
import com.alvavia.amedia.net.Constans;
import com.alvavia.amedia.staff_system.staff_activity.ActivityStaff;
import com.alvavia.amedia.staff_system.staff_activity.ActivityUserOrder;
import com.alvavia.amedia.staff_system.staff_fragment.FragmentStaffChat;
import com.alvavia.amedia.staff_system.staff_fragment.FragmentStaffMine;
import com.alvavia.amedia.staff_system.staff_fragment.FragmentStaffOrder;
import com.alvavia.amedia.staff_system.staff_fragment.FragmentStaffOrderAfterSales;
import com.alvavia.amedia.staff_system.staff_fragment.FragmentStaffOrderComplete;
import com.alvavia.amedia.staff_system.staff_fragment.FragmentStaffOrderNewTask;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.time.Duration;
import java.time.LocalDate;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Orders;
import backend.StandInServer;
import backend.Store;

/** The staff's orders: the home's bar, new tasks, a card's actions, completed, after-sales, one customer's orders. */
@RunWith(RobolectricTestRunner.class)
public class StaffOrdersTest {
    /**
     * JUnit requires a rule field to be public; the tests use it for rule.server and rule.signIn.
     */
    @Rule
    public ServerRule rule = new ServerRule();

    /** Lets requests and frames run until cond holds. */
    static void until(java.util.function.BooleanSupplier cond) {
        // Each poll moves the main looper's clock on by 20 ms, so posted callbacks and delivered
        // responses run before cond is checked again; without idling, nothing posted to the main
        // thread would ever run and cond could not change. How long polling lasts is left to
        // ServerRule.waitFor.
        ServerRule.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return cond.getAsBoolean();
        });
    }

    static <T extends Fragment> T frag(FragmentManager fm, Class<T> type) {
        // Returns the first fragment of that type that the manager holds right now; if there is
        // none, the test fails at once rather than getting null.
        for (Fragment f : fm.getFragments()) if (type.isInstance(f)) return type.cast(f);
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The list's row at pos, all rows laid out. */
    static View row(RecyclerView rv, int pos) {
        // A RecyclerView in a test is never laid out on its own, so it is measured 1080 px wide
        // with up to 30000 px of height, enough for every row of these lists to get a view holder.
        // findViewHolderForAdapterPosition gives null for a row that was not laid out, and the
        // next line would then throw.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(30000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        // Every call measures again, so a row read after the adapter changes shows the new data.
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    static String text(View root, int id) {
        // Throws ClassCastException if the id is not a TextView; EditText and Button count as
        // TextViews.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static int n(RecyclerView rv) {
        // Counts the adapter's items, not the views laid out, so it works before row() has laid
        // anything out.
        return rv.getAdapter().getItemCount();
    }

    /** Types into the EditText of a view, an activity or a dialog. */
    static void type(Object in, int id, String s) {
        // Dialog is checked first, then Activity, and anything else is cast to View, so passing
        // some other type throws ClassCastException.
        View v = in instanceof Dialog ? ((Dialog) in).findViewById(id)
                : in instanceof Activity ? ((Activity) in).findViewById(id) : ((View) in).findViewById(id);
        ((EditText) v).setText(s);
    }

    static void inDialog(int id) {
        // Only the dialog shown most recently is searched, so callers open the dialog in the step
        // just before.
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
    }

    /** A new order of the customer's, with the status and expected day (days from today). */
    JsonObject order(long customer, int status, int days) {
        // The server thread reads and writes the same store while it answers requests, hence the
        // lock around creating and changing the row.
        Store store = rule.server.store;
        synchronized (store) {
            // The address ends in the day offset, so "人民路1号" marks an order expected tomorrow; the
            // expected time is today plus days at 10:00:00, e.g. days of -1 gives yesterday.
            JsonObject o = Orders.create(store, store.find("users", "userId", customer), 1072, new JsonObject(),
                    "人民路" + days + "号", LocalDate.now().plusDays(days) + " 10:00:00");
            // Status and amount overwrite whatever create set. The returned row is the one the
            // server serves, so later changes to it show up on the next request.
            o.addProperty("status", status);
            o.addProperty("amount", "120.00");
            return o;
        }
    }

    /** A field of a server row, read under the server's lock. */
    String get(JsonObject o, String field) {
        synchronized (rule.server.store) {
            // Primitives come back as plain strings such as "88.50" or "3"; arrays and objects
            // come back as JSON text, so contains() can search a field such as replies.
            return o.get(field).isJsonPrimitive() ? o.get(field).getAsString() : o.get(field).toString();
        }
    }

    String status(JsonObject o) {
        return get(o, "status");
    }

    ActivityStaff staffHome() {
        // Signs in with the staff account's phone number before the activity starts, so its first
        // requests are made as staff.
        rule.signIn("13000000000");
        ActivityStaff home = Robolectric.buildActivity(ActivityStaff.class).setup().get();
        // Waits until the new-task fragment has a view and its first load has returned rows;
        // clicking before that would hit an empty list.
        until(() -> newTasks(home).getView() != null && n(newTasks(home).getView().findViewById(R.id.recycler_data)) > 0);
        return home;
    }

    static FragmentStaffOrder orders(ActivityStaff home) {
        return frag(home.getSupportFragmentManager(), FragmentStaffOrder.class);
    }

    static FragmentStaffOrderNewTask newTasks(ActivityStaff home) {
        // The new-task fragment lives in FragmentStaffOrder's child manager, not in the
        // activity's.
        return frag(orders(home).getChildFragmentManager(), FragmentStaffOrderNewTask.class);
    }

    /** A load-more that gets an error answer stops the spinner and gives its page back: the next load-more brings it. */
    void loadMoreFailsThenWorks(View root, RecyclerView list, int all) {
        SmartRefreshLayout smart = root.findViewById(R.id.smart);
        // Puts a null route in place of the list route and keeps the old one, so the next request
        // gets an error answer until the old route is put back.
        StandInServer.Route served = rule.server.on(Constans.API_STAFF_ORDER_LIST, null);
        // autoLoadMore returns true only when a load-more actually starts.
        assertTrue(smart.autoLoadMore());
        // Gives the failed request time to come back and the spinner time to stop; while a load is
        // still running, a second autoLoadMore returns false.
        ServerRule.settle(300);
        rule.server.on(Constans.API_STAFF_ORDER_LIST, served);
        assertTrue(smart.autoLoadMore());
        // all is one more than the first page, e.g. 10 then 11, so the row can only come from the
        // page the failed call gave back.
        until(() -> n(list) == all);
    }

    @Test
    public void staffHomeBarSwitchesTabsAndCarriesTheOrderBadge() {
        ActivityStaff home = staffHome();
        RecyclerView bar = home.findViewById(R.id.recycler_navigation_bar);
        // seeded: 4 new tasks (status 0, 1, 2, 8) and 1 after-sales request (status 5)
        until(() -> text(row(bar, 0), R.id.num).equals("5"));
        // The order fragment's own tabs: position 0 counts new tasks and position 2 counts
        // after-sales, and the bar's badge of 5 is their sum.
        RecyclerView orderTabs = orders(home).getView().findViewById(R.id.recycler);
        assertEquals("4", text(row(orderTabs, 0), R.id.num));
        assertEquals("1", text(row(orderTabs, 2), R.id.num));
        row(bar, 2).findViewById(R.id.layout).performClick();
        // Lets the pending fragment transaction run before visibility is checked.
        ServerRule.settle(0);
        FragmentStaffMine mine = frag(home.getSupportFragmentManager(), FragmentStaffMine.class);
        // Switching tabs hides the order fragment instead of removing it, so its state and child
        // fragments stay alive.
        assertTrue(mine.isVisible() && orders(home).isHidden());
        assertEquals("王管家", text(mine.getView(), R.id.tv_staff_name));
        row(bar, 1).findViewById(R.id.layout).performClick();
        ServerRule.settle(0);
        assertTrue(frag(home.getSupportFragmentManager(), FragmentStaffChat.class).isVisible() && mine.isHidden());
        row(bar, 0).findViewById(R.id.layout).performClick();
        ServerRule.settle(0);
        assertTrue(orders(home).isVisible());
    }

    @Test
    public void newTasksFilterByDayStatusAndSearchSortAndPage() throws Exception {
        // Three more new tasks, expected in 0, 1 and 2 days, on top of the seeded ones: the day
        // cells are all, today and later.
        JsonObject today = order(2, 0, 0);
        order(3, 8, 1);
        order(2, 2, 2);
        ActivityStaff home = staffHome();
        View v = newTasks(home).getView();
        RecyclerView cells = v.findViewById(R.id.recycler);
        RecyclerView list = v.findViewById(R.id.recycler_data);
        until(() -> n(list) == 7);
        assertEquals("(7)", text(row(cells, 0), R.id.num));
        assertEquals("(1)", text(row(cells, 1), R.id.num));
        assertEquals("(2)", text(row(cells, 2), R.id.num));
        // today
        row(cells, 1).performClick();
        until(() -> n(list) == 1);
        assertEquals("人民路0号 李先生：", text(row(list, 0), R.id.tv_address) + " " + text(row(list, 0), R.id.tv_name));
        // later, sorted by expected time from early to late
        row(cells, 2).performClick();
        until(() -> n(list) == 2);
        ((Spinner) v.findViewById(R.id.spinner_sort)).setSelection(2);
        until(() -> text(row(list, 0), R.id.tv_address).equals("人民路1号"));
        assertEquals("赵女士：", text(row(list, 0), R.id.tv_name));
        // later and "待完成" (being executed)
        ((Spinner) v.findViewById(R.id.spinner_status)).setSelection(2);
        until(() -> n(list) == 1);
        assertEquals("服务中", text(row(list, 0), R.id.tv_status));
        // all days, "待开始", searched by the order number
        ((Spinner) v.findViewById(R.id.spinner_status)).setSelection(1);
        until(() -> n(list) == 1 && text(row(list, 0), R.id.tv_address).equals("人民路2号"));
        row(cells, 0).performClick();
        until(() -> n(list) == 5);
        v.findViewById(R.id.img_search).performClick();
        EditText search = v.findViewById(R.id.etSearch);
        // Searching by today's order number leaves just that one order among the five that are
        // "待开始".
        search.setText(today.get("orderNo").getAsString());
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        until(() -> n(list) == 1);
        // closing the search box drops the term; then the pages of 10
        v.findViewById(R.id.img_search).performClick();
        until(() -> n(list) == 5);
        ((Spinner) v.findViewById(R.id.spinner_status)).setSelection(0);
        until(() -> n(list) == 7);
        // Five more status 1 orders make twelve; a refresh shows only the first page of 10.
        for (int i = 0; i < 5; i++) order(2, 1, 3);
        SmartRefreshLayout smart = v.findViewById(R.id.smart);
        smart.autoRefresh();
        until(() -> n(list) == 10);
        // a load-more with no answer stops the spinner; the offline overlay's retry brings that page after the first
        rule.server.stop();
        assertTrue(smart.autoLoadMore());
        until(() -> v.getRootView().findViewById(R.id.ivClose) != null);
        // Restarts on the same port, so the app's base address reaches it again before retrying.
        rule.server.start(StandInServer.PORT);
        ((View) v.getRootView().findViewById(R.id.ivClose).getParent()).performClick();
        until(() -> n(list) == 12);
    }

    @Test
    public void aCardOpensTheOrderAndChatAndTakesItThroughPriceConfirmExecuteComplete() {
        JsonObject o = order(2, 0, 1);
        // A price of 0.00 makes the first confirm below refused.
        o.addProperty("amount", "0.00");
        ActivityStaff home = staffHome();
        View v = newTasks(home).getView();
        RecyclerView list = v.findViewById(R.id.recycler_data);
        // The "later" cell holds only this order, so row 0 is the seeded one.
        row(v.findViewById(R.id.recycler), 2).performClick();
        until(() -> n(list) == 1);
        row(list, 0).findViewById(R.id.layout).performClick();
        // LaunchTest.nextScreen gives the next activity started, checked by class name and the
        // order number it carries.
        Intent details = LaunchTest.nextScreen();
        assertEquals(ActivityOrderDetails.class.getName() + o.get("orderNo").getAsString(),
                details.getComponent().getClassName() + details.getStringExtra("orderNo"));
        row(list, 0).findViewById(R.id.layout_send_msg).performClick();
        // The chat opens with the customer's userId, 2, as the conversation id.
        assertEquals("2", LaunchTest.nextScreen().getStringExtra("conversationId"));
        // confirming is refused while the price is 0
        row(list, 0).findViewById(R.id.layout_confirm_order).performClick();
        inDialog(R.id.layout_confirm);
        until(() -> "请先修改服务费用".equals(ShadowToast.getTextOfLatestToast()));
        row(list, 0).findViewById(R.id.layout_update_price).performClick();
        // The typed 88.5 is stored as "88.50" and shown as "¥88.5".
        type(ShadowDialog.getLatestDialog(), R.id.edit, "88.5");
        inDialog(R.id.determine);
        until(() -> "88.50".equals(get(o, "amount")) && "¥88.5".equals(text(row(list, 0), R.id.tv_price)));
        row(list, 0).findViewById(R.id.layout_confirm_order).performClick();
        inDialog(R.id.layout_confirm);
        // Confirming moves status from 0 to 1, which the card shows as waiting for the customer to
        // pay.
        until(() -> status(o).equals("1") && "接单成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("待用户付款", text(row(list, 0), R.id.tv_status));
        row(list, 0).findViewById(R.id.layout_remark_reply).performClick();
        type(ShadowDialog.getLatestDialog(), R.id.edit, "明早十点上门");
        inDialog(R.id.determine);
        until(() -> get(o, "replies").contains("明早十点上门"));
        // the customer pays (outside the app), the list is pulled again
        synchronized (rule.server.store) {
            // Writes status 2 under the lock, as the server would after payment, so the refresh
            // sees it.
            o.addProperty("status", 2);
        }
        ((SmartRefreshLayout) v.findViewById(R.id.smart)).autoRefresh();
        // The execute button only appears once the refreshed row has status 2.
        until(() -> row(list, 0).findViewById(R.id.layout_implement).getVisibility() == View.VISIBLE);
        row(list, 0).findViewById(R.id.layout_implement).performClick();
        inDialog(R.id.layout_confirm);
        until(() -> status(o).equals("8") && "订单已开始执行".equals(ShadowToast.getTextOfLatestToast()));
        row(list, 0).findViewById(R.id.layout_complete).performClick();
        inDialog(R.id.layout_confirm);
        // Completing sets status 3, and the order leaves the new-task list, so the list ends
        // empty.
        until(() -> status(o).equals("3") && "订单已完成".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, n(list));
    }

    @Test
    public void completedListsAndAfterSalesAgreesOrRefusesRefunds() {
        JsonObject refused = order(3, 5, 1);
        // statusBeforeRefund is what a refusal puts back: status 2 in the last step.
        refused.addProperty("statusBeforeRefund", 2);
        ActivityStaff home = staffHome();
        RecyclerView tabs = orders(home).getView().findViewById(R.id.recycler);
        row(tabs, 1).findViewById(R.id.layout).performClick();
        ServerRule.settle(0);
        View done = frag(orders(home).getChildFragmentManager(), FragmentStaffOrderComplete.class).getView();
        until(() -> n(done.findViewById(R.id.recycler_data)) == 2); // seeded: status 3 and 7
        row(tabs, 2).findViewById(R.id.layout).performClick();
        ServerRule.settle(0);
        View after = frag(orders(home).getChildFragmentManager(), FragmentStaffOrderAfterSales.class).getView();
        RecyclerView list = after.findViewById(R.id.recycler_data);
        until(() -> n(list) == 3); // seeded 5 and 6, and ours
        EditText search = after.findViewById(R.id.etSearch);
        search.setText("202401080008");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        until(() -> n(list) == 1);
        JsonObject seeded = rule.server.store.find("orders", "orderNo", "202401080008");
        // more than the order's amount, or no number, is refused on the screen; the whole amount goes through
        row(list, 0).findViewById(R.id.layout_agree).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        // 300 is more than the order's amount, so the sheet refuses it with a toast.
        type(sheet, R.id.et_amout, "300");
        sheet.findViewById(R.id.btn_commit).performClick();
        assertEquals("退款金额不能大于订单金额", ShadowToast.getTextOfLatestToast());
        type(sheet, R.id.et_amout, ".");
        sheet.findViewById(R.id.btn_commit).performClick();
        assertEquals("请输入退款金额", ShadowToast.getTextOfLatestToast());
        // Waits to show that neither refused entry reached the server: status stays 5.
        ServerRule.settle(100);
        assertEquals("5", status(seeded));
        // The whole-refund button fills in the order's full amount, which is then submitted.
        sheet.findViewById(R.id.tv_all_refund).performClick();
        sheet.findViewById(R.id.btn_commit).performClick();
        // Agreeing moves status 5 to 6 and stores the refund amount.
        until(() -> status(seeded).equals("6") && "已同意退款".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("260.00", get(seeded, "refundAmount"));
        assertEquals("已退款", text(row(list, 0), R.id.tv_status));
        search.setText(refused.get("orderNo").getAsString());
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        until(() -> n(list) == 1 && text(row(list, 0), R.id.tv_status).equals("退款中"));
        row(list, 0).findViewById(R.id.layout_refuse).performClick();
        // Refusing puts back statusBeforeRefund, 2, and the order drops out of the after-sales
        // list.
        until(() -> status(refused).equals("2") && "已拒绝退款".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, n(list));
    }

    @Test
    public void completedAndAfterSalesPageOnAfterAFailedLoadMore() {
        // Nine of each on top of the two seeded in each list makes 11 completed and 11 after-sales
        // orders: one full page of 10 and one more.
        for (int i = 0; i < 9; i++) {
            order(2, 3, -1);
            order(2, 5, 1);
        }
        ActivityStaff home = staffHome();
        RecyclerView tabs = orders(home).getView().findViewById(R.id.recycler);
        row(tabs, 1).findViewById(R.id.layout).performClick();
        ServerRule.settle(0);
        View done = frag(orders(home).getChildFragmentManager(), FragmentStaffOrderComplete.class).getView();
        until(() -> n(done.findViewById(R.id.recycler_data)) == 10);
        loadMoreFailsThenWorks(done, done.findViewById(R.id.recycler_data), 11);
        row(tabs, 2).findViewById(R.id.layout).performClick();
        ServerRule.settle(0);
        View after = frag(orders(home).getChildFragmentManager(), FragmentStaffOrderAfterSales.class).getView();
        until(() -> n(after.findViewById(R.id.recycler_data)) == 10);
        loadMoreFailsThenWorks(after, after.findViewById(R.id.recycler_data), 11);
    }

    @Test
    public void oneCustomersOrdersListAndReloadOnSmartOrder() {
        // An order for customer 3 expected tomorrow; the screen lists only that customer's orders.
        order(3, 0, 1);
        rule.signIn("13000000000");
        // The userId goes in as a string extra; the screen loads its list on start.
        ActivityUserOrder screen = Robolectric.buildActivity(ActivityUserOrder.class,
                new Intent().putExtra("userId", "3")).setup().get();
        RecyclerView list = screen.findViewById(R.id.recycler);
        until(() -> n(list) == 1);
        assertEquals("赵女士：", text(row(list, 0), R.id.tv_name));
        order(3, 2, 0);
        // Posting "smart_order" on the bus makes the screen load its list again.
        screen.sendDataToBus("smart_order", null);
        until(() -> n(list) == 2);
        // by expected time, latest first
        assertEquals("人民路1号", text(row(list, 0), R.id.tv_address));
        // Fourteen more make 16; this list's first page holds 15, so the load-more brings the
        // 16th.
        for (int i = 0; i < 14; i++) order(3, 0, 2);
        screen.sendDataToBus("smart_order", null);
        until(() -> n(list) == 15);
        loadMoreFailsThenWorks(screen.getWindow().getDecorView(), list, 16);
    }
}
