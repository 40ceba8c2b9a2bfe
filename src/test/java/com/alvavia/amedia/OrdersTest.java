/*
 * Drives the order screens against the server held by ServerRule, whose store keeps the users,
 * orders and evaluations that the assertions read back. Each test signs in with the customer or
 * staff phone. It then opens either the Orders tab of the home screen or an order-details screen
 * for one order number. It taps rows, sheets and confirm dialogs, then waits with
 * ServerRule.waitFor until the screen or the store shows the new state. Helpers lay lists out
 * before taking a row, read TextViews by id and read an order's status from the store. Tests also
 * make routes fail by registering null and switch the Alipay answer, which is reset to unpaid
 * after every test.
 */
package com.alvavia.amedia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.alvavia.amedia.activity.MainActivity;
import com.alvavia.amedia.activity.order.ActivityOrderDetails;
import com.alvavia.amedia.activity.order.ActivityOrderEvaluate;
import com.alvavia.amedia.activity.order.ActivityPay;
import com.alvavia.amedia.bean.other.BeanPayData;
import com.alvavia.amedia.dialog.ProgressViewDialog;
import com.alvavia.amedia.fragment.FragmentService;
import com.alvavia.amedia.net.Constans;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.Orders;

/** Orders: the Orders tab, order details (customer and staff), evaluate, pay. */
@RunWith(RobolectricTestRunner.class)
public class OrdersTest {
    /**
     * Phone numbers passed to signIn; the details checks show that STAFF sees the staff buttons
     * and CUSTOMER the customer ones.
     */
    private static final String CUSTOMER = "13011111111";
    private static final String STAFF = "13000000000";

    @Rule
    public ServerRule rule = new ServerRule();

    /**
     * Resets the payment answer after each test so a paid answer set in one test cannot reach the
     * next.
     */
    @After
    public void unpaid() {
        PayTask.answerPaidForTest(false);
    }

    @Test
    public void ordersTabPagesFiltersCancelsDeletesAndOpensDetails() {
        // Eight more orders for userId 2 with service type 1072. Together with the orders already
        // in the store, the ongoing list runs past its first page.
        JsonObject customer = rule.server.store.find("users", "userId", 2);
        for (int i = 0; i < 8; i++) {
            Orders.create(rule.server.store, customer, 1072, new JsonObject(), "地址" + i, "2024-03-01 10:00:00");
        }
        MainActivity main = ordersTab();
        View tab = orders(main);
        RecyclerView going = tab.findViewById(R.id.recycler_going);
        // The first page holds 10 rows, and one load-more brings the count to 12, so this customer
        // has 12 ongoing orders.
        assertEquals(10, going.getAdapter().getItemCount());
        ((SmartRefreshLayout) tab.findViewById(R.id.smart)).autoLoadMore();
        ServerRule.waitFor(() -> going.getAdapter().getItemCount() == 12);

        // status filter: awaiting payment
        tab.findViewById(R.id.tv_status).performClick();
        // The status filter is a PopupWindow, so it is taken from the application shadow rather
        // than from the dialog list.
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        pop.getContentView().findViewById(R.id.layout_pay).performClick();
        // The awaiting-payment filter leaves a single row, and the cancel below shows that it is
        // order 202401020002.
        ServerRule.waitFor(() -> going.getAdapter().getItemCount() == 1);
        assertEquals(str(R.string.order_status_01), text(tab, R.id.tv_status));
        // cancel it
        row(going, 0).findViewById(R.id.layout_cancel).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.layout_confirm).performClick();
        ServerRule.waitFor(() -> going.getAdapter().getItemCount() == 0);
        // Cancelling an unpaid order moves it to status 4 in the store.
        assertEquals(4, status("202401020002"));

        // completed tab: delete the finished order
        tab(main, 1);
        RecyclerView done = tab.findViewById(R.id.recycler_completed);
        // This customer has two completed orders. Deleting the first removes order 202401060006
        // from the store completely, not just from the list.
        assertEquals(2, done.getAdapter().getItemCount());
        row(done, 0).findViewById(R.id.layout_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.layout_confirm).performClick();
        ServerRule.waitFor(() -> done.getAdapter().getItemCount() == 1);
        assertNull(rule.server.store.find("orders", "orderNo", "202401060006"));

        // cancelled tab: the ongoing tab's filter stays there
        tab(main, 2);
        assertEquals(str(R.string.service_status_4), text(tab, R.id.tv_status));
        RecyclerView cancelled = tab.findViewById(R.id.recycler_cancelled);
        ((SmartRefreshLayout) tab.findViewById(R.id.smart)).autoRefresh();
        ServerRule.waitFor(() -> cancelled.getAdapter().getItemCount() == 4);
        // open the details
        row(cancelled, 0).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ActivityOrderDetails.class.getName(), next.getComponent().getClassName());
        // The first cancelled row opens the details with that order's number as the orderNo extra.
        assertEquals("202401090009", next.getStringExtra("orderNo"));
        tab(main, 0);
        // Back on the ongoing tab, the awaiting-payment filter chosen earlier is still applied.
        assertEquals(str(R.string.order_status_01), text(tab, R.id.tv_status));
    }

    @Test
    public void emptyOtherTabsKeepLoadMoreAndAFailedLoadAsksForItsPageAgain() {
        // The third customer has no completed or cancelled orders.
        JsonObject customer = rule.server.store.find("users", "userId", 3);
        // Twelve ongoing orders for userId 3 give a first page of 10 and a second page of 2.
        for (int i = 0; i < 12; i++) {
            Orders.create(rule.server.store, customer, 1072, new JsonObject(), "地址" + i, "2024-03-01 10:00:00");
        }
        rule.signIn("13022222222");
        // Opened directly instead of through ordersTab, which would sign in the other customer.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        row(main.findViewById(R.id.recycler_navigation_bar), 1).performClick();
        ServerRule.waitFor(() -> orders(main) != null);
        RecyclerView going = orders(main).findViewById(R.id.recycler_going);
        ServerRule.waitFor(() -> going.getAdapter().getItemCount() == 10);
        // The extra settle lets the first loads finish before the list route is made to fail.
        ServerRule.settle(200);
        SmartRefreshLayout smart = orders(main).findViewById(R.id.smart);
        // the second page fails: the spinner stops and the next load asks for that page again
        rule.server.on(Constans.API_ORDER_MYLIST, null);
        // autoLoadMore returning true shows that a load started. After the failure, the second
        // true shows that the layout was not left stuck in loading.
        assertTrue(smart.autoLoadMore());
        ServerRule.settle(300);
        String[] asked = new String[1];
        // The new handler records the page parameter and answers with an empty object. The
        // recorded value 2 shows that the failed page was not counted as loaded.
        rule.server.on(Constans.API_ORDER_MYLIST, r -> {
            asked[0] = r.param("page");
            return new JsonObject();
        });
        assertTrue(smart.autoLoadMore());
        ServerRule.waitFor(() -> asked[0] != null);
        assertEquals("2", asked[0]);
    }

    @Test
    public void customerSeesTheDetailsPaysAndAsksForARefund() {
        rule.signIn(CUSTOMER);
        ActivityOrderDetails a = details("202401020002");
        assertEquals(str(R.string.order_status_01), text(a, R.id.tv_status));
        assertEquals("王管家", text(a, R.id.tv_house_name));
        assertEquals("汽车保养", text(a, R.id.tip_type));
        assertEquals(2, ((RecyclerView) a.findViewById(R.id.recycler)).getAdapter().getItemCount());
        // A customer sees neither the staff buttons nor delete on an order awaiting payment.
        assertEquals(View.GONE, a.findViewById(R.id.layout_staff_btn).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.layout_delete).getVisibility());
        a.findViewById(R.id.layout_pay).performClick();
        Intent pay = shadowOf(a).getNextStartedActivity();
        // The pay screen receives a BeanPayData carrying the order number.
        assertEquals("202401020002", ((BeanPayData) pay.getSerializableExtra("bean")).getOrderNo());

        // a paid order: cancelling it asks for a refund
        ActivityOrderDetails paid = details("202401030003");
        paid.findViewById(R.id.layout_cancel).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.layout_confirm).performClick();
        ServerRule.waitFor(paid::isFinishing);
        // Cancelling a paid order asks for a refund: the store moves it to status 5 and the
        // details screen closes.
        assertEquals(5, status("202401030003"));
    }

    @Test
    public void staffPricesRepliesConfirmsExecutesAndCompletes() {
        rule.signIn(STAFF);
        ActivityOrderDetails a = details("202401010001");
        assertEquals("李先生", text(a, R.id.tv_house_name));
        assertEquals(View.GONE, a.findViewById(R.id.layout_user_btn).getVisibility());
        a.findViewById(R.id.layout_update_price).performClick();
        edit("128.5");
        ServerRule.waitFor(() -> "128.5".equals(text(a, R.id.tv_sum_price)));
        // 128.5 typed in the edit dialog is shown as typed, while the store keeps the amount with
        // two decimals, 128.50.
        assertEquals("128.50", order("202401010001").get("amount").getAsString());

        a.findViewById(R.id.layout_remark_reply).performClick();
        edit("明早九点上门");
        RecyclerView remarks = a.findViewById(R.id.recycler_remark);
        // The reply adds a second remark row. After a long-press on the first row and confirming,
        // one row is left, and the reply still in the store is the one typed here.
        ServerRule.waitFor(() -> remarks.getAdapter().getItemCount() == 2);
        row(remarks, 0).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.layout_confirm).performClick();
        ServerRule.waitFor(() -> remarks.getAdapter().getItemCount() == 1);
        assertEquals("明早九点上门", order("202401010001").getAsJsonArray("replies").get(0)
                .getAsJsonObject().get("content").getAsString());

        a.findViewById(R.id.layout_confirm_order).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.layout_confirm).performClick();
        ServerRule.waitFor(() -> str(R.string.order_status_01).equals(text(a, R.id.tv_status)));
        // Confirming a priced order moves it to status 1, awaiting payment, and hides both the
        // confirm and execute buttons.
        assertEquals(1, status("202401010001"));
        assertEquals(View.GONE, a.findViewById(R.id.layout_confirm_order).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.layout_implement).getVisibility());

        // a paid order: execute, then complete; no evaluate popup for staff
        ActivityOrderDetails paid = details("202401030003");
        assertEquals(View.VISIBLE, paid.findViewById(R.id.layout_implement).getVisibility());
        paid.findViewById(R.id.layout_implement).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.layout_confirm).performClick();
        ServerRule.waitFor(() -> paid.findViewById(R.id.layout_complete).getVisibility() == View.VISIBLE);
        // Execute moves the paid order to status 8 and then shows the complete button. Completing
        // moves it to status 3.
        assertEquals(8, status("202401030003"));
        paid.findViewById(R.id.layout_complete).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.layout_confirm).performClick();
        ServerRule.waitFor(() -> str(R.string.order_status_03).equals(text(paid, R.id.tv_status)));
        assertEquals(3, status("202401030003"));
        // The latest dialog is still the confirm dialog just used, which proves no evaluate popup
        // opened for staff.
        assertTrue(ShadowDialog.getLatestDialog() == confirm);
    }

    @Test
    public void staffAgreesOrRefusesARefund() {
        rule.signIn(STAFF);
        ActivityOrderDetails a = details("202401080008");
        a.findViewById(R.id.layout_agree).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((EditText) sheet.findViewById(R.id.et_amout)).setText("300");
        sheet.findViewById(R.id.btn_commit).performClick();
        ServerRule.settle(200);
        assertEquals(str(R.string.staff_order_refund_error), ShadowToast.getTextOfLatestToast());
        // An amount of 300 is refused with the refund error toast, and the order stays at status
        // 5.
        assertEquals(5, status("202401080008"));
        ((EditText) sheet.findViewById(R.id.et_amout)).setText("100");
        sheet.findViewById(R.id.btn_commit).performClick();
        ServerRule.waitFor(() -> a.findViewById(R.id.layout_agree).getVisibility() == View.GONE);
        assertEquals(str(R.string.order_status_06), text(a, R.id.tv_status));
        assertEquals(6, status("202401080008"));
        // An amount of 100 is accepted. The order goes to status 6, the store keeps the refund
        // amount as 100.00, and the agree button is hidden.
        assertEquals("100.00", order("202401080008").get("refundAmount").getAsString());

        // a refund asked for during the service: refused, the order goes back to it
        order("202401040004").addProperty("status", 5);
        order("202401040004").addProperty("statusBeforeRefund", 8);
        ActivityOrderDetails b = details("202401040004");
        b.findViewById(R.id.layout_refuse).performClick();
        ServerRule.waitFor(() -> str(R.string.order_status_008).equals(text(b, R.id.tv_status)));
        assertEquals(str(R.string.staff_order_refund_fail), ShadowToast.getTextOfLatestToast());
        assertEquals(8, status("202401040004"));
    }

    @Test
    public void customerEvaluatesAndTheDetailsMoveOn() {
        rule.signIn(CUSTOMER);
        ActivityOrderDetails a = details("202401050005");
        assertEquals("九寨沟", text(a, R.id.tv_destination));
        // Opening a finished order as the customer shows an ask dialog at once; its evaluate
        // option opens the evaluate screen with the order's service type.
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        ask.findViewById(R.id.layout_evaluate).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(1075, next.getIntExtra("serviceType", 0));
        ActivityOrderEvaluate e = Robolectric.buildActivity(ActivityOrderEvaluate.class, next).setup().get();
        // A tap at the full width gives 5 service stars. A tap one pixel short of half the width
        // lands in the third star, which gives 3 steward stars, as the stored values confirm.
        tap(e.findViewById(R.id.star_service), 1f);
        tap(e.findViewById(R.id.star_housekeeper), 0.5f);
        ((EditText) e.findViewById(R.id.et_remark)).setText("行程安排得很好");
        e.findViewById(R.id.btn_add).performClick();
        ServerRule.waitFor(e::isFinishing);
        List<JsonObject> rows = rule.server.store.where("evaluations", "orderNo", "202401050005");
        assertEquals(1, rows.size());
        assertEquals(5, rows.get(0).get("serviceStar").getAsInt());
        assertEquals(3, rows.get(0).get("stewardStar").getAsInt());
        assertEquals("李先生", rows.get(0).get("userName").getAsString());
        assertEquals("行程安排得很好", rows.get(0).get("content").getAsString());
        // The evaluation is stored once with the signed-in user's name. The order moves to status
        // 7, and the details then hide evaluate and show delete.
        assertEquals(7, status("202401050005"));
        ServerRule.waitFor(() -> str(R.string.order_status_07).equals(text(a, R.id.tv_status)));
        assertEquals(View.GONE, a.findViewById(R.id.layout_evaluate).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.layout_delete).getVisibility());
    }

    @Test
    public void payEndsUnpaidUnlessTheProviderAnswersPaid() {
        MainActivity main = ordersTab();
        RecyclerView going = orders(main).findViewById(R.id.recycler_going);
        row(going, 2).findViewById(R.id.layout_pay).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        ActivityPay pay = Robolectric.buildActivity(ActivityPay.class, next).setup().get();
        // Row 2 of the ongoing list opens a pay screen showing 200.00.
        assertEquals("200.00", text(pay, R.id.tv_price));
        // WeChat, with no WeChat app here: a tip, nothing asked of the server
        pay.findViewById(R.id.btn_confirm_pay).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Alipay answering "cancelled"
        pay.findViewById(R.id.layout_alipay).performClick();
        pay.findViewById(R.id.btn_confirm_pay).performClick();
        // With the default unpaid answer, Alipay ends with the failure toast and the screen stays
        // open.
        ServerRule.waitFor(() -> str(R.string.pay_tip_fail).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(pay.isFinishing());
        // Alipay answering paid: the screen closes and the list shows the row paid
        PayTask.answerPaidForTest(true);
        pay.findViewById(R.id.btn_confirm_pay).performClick();
        ServerRule.waitFor(pay::isFinishing);
        assertEquals(str(R.string.pay_tip_success), ShadowToast.getTextOfLatestToast());
        ServerRule.settle(100);
        // After a paid answer, the list row shows the paid status label, although the store is
        // unchanged.
        assertEquals(str(R.string.order_status_002), ((TextView) row(going, 2).findViewById(R.id.tv_status)).getText().toString());
        // no provider confirmation reaches the server: it still awaits payment
        assertEquals(1, status("202401020002"));
    }

    @Test
    public void wrongOrStaleMovesAreRefusedAndChangeNothing() {
        rule.signIn(STAFF);
        // no price yet
        ActivityOrderDetails a = details("202401010001");
        a.findViewById(R.id.layout_confirm_order).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.layout_confirm).performClick();
        ServerRule.waitFor(() -> "请先修改服务费用".equals(ShadowToast.getTextOfLatestToast()));
        // Confirming an order with no price is refused with the change-price toast, and the status
        // stays 0.
        assertEquals(0, status("202401010001"));
        // the customer asked for a refund after the screen was opened
        ActivityOrderDetails b = details("202401030003");
        // The store changes after the screen has loaded, so the screen still offers execute. The
        // server refuses the stale move and keeps status 5.
        order("202401030003").addProperty("status", 5);
        b.findViewById(R.id.layout_implement).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.layout_confirm).performClick();
        ServerRule.waitFor(() -> "订单状态已变更，请刷新后重试".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(5, status("202401030003"));

        // another customer's order is not shown; a finished order is not evaluated again
        rule.signIn("13022222222");
        Robolectric.buildActivity(ActivityOrderDetails.class, new Intent().putExtra("orderNo", "202401020002")).setup();
        // The other customer is refused the details of an order that is not theirs.
        ServerRule.waitFor(() -> "无权查看该订单".equals(ShadowToast.getTextOfLatestToast()));
        rule.signIn(CUSTOMER);
        ActivityOrderEvaluate e = Robolectric.buildActivity(ActivityOrderEvaluate.class, new Intent()
                .putExtra("orderNo", "202401060006").putExtra("serviceType", 1076)).setup().get();
        e.findViewById(R.id.btn_add).performClick();
        ServerRule.waitFor(() -> "订单状态已变更，请刷新后重试".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(e.isFinishing());
        // Evaluating an order that has already been removed from the store is refused. The screen
        // stays open and no evaluation is stored.
        assertTrue(rule.server.store.where("evaluations", "orderNo", "202401060006").isEmpty());
    }

    @Test
    public void detailsThatDoNotLoadLeaveNoWaitDialogAndNoCall() {
        // refused: tapping call does nothing
        rule.signIn("13022222222");
        ActivityOrderDetails a = Robolectric.buildActivity(ActivityOrderDetails.class,
                new Intent().putExtra("orderNo", "202401020002")).setup().get();
        ServerRule.waitFor(() -> "无权查看该订单".equals(ShadowToast.getTextOfLatestToast()));
        a.findViewById(R.id.layout_call).performClick();
        // With the details refused, the call button starts nothing.
        assertNull(shadowOf(a).getNextStartedActivity());
        // the request fails: the wait dialog closes
        rule.server.on("/system/order/detail", null);
        Robolectric.buildActivity(ActivityOrderDetails.class, new Intent().putExtra("orderNo", "202401020002")).setup();
        Dialog wait = ShadowDialog.getLatestDialog();
        // A failing details request must still close the wait dialog shown while it runs.
        assertTrue(wait instanceof ProgressViewDialog);
        ServerRule.waitFor(() -> !wait.isShowing());
    }

    /** Signs the customer in and opens the Orders tab of the home screen. */
    private MainActivity ordersTab() {
        rule.signIn(CUSTOMER);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        row(main.findViewById(R.id.recycler_navigation_bar), 1).performClick();
        // Waits until the Orders fragment is attached and its ongoing list has at least one row,
        // so callers can take rows at once.
        ServerRule.waitFor(() -> orders(main) != null
                && ((RecyclerView) orders(main).findViewById(R.id.recycler_going)).getAdapter().getItemCount() > 0);
        return main;
    }

    /** The Orders tab's view. */
    private static View orders(MainActivity main) {
        // The Orders tab is the FragmentService instance; before it is attached, null comes back.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof FragmentService) return f.getView();
        }
        return null;
    }

    private static void tab(MainActivity main, int position) {
        // The status tabs are rows of R.id.recycler inside the Orders view: 0 is ongoing, 1
        // completed and 2 cancelled, as the tests use them.
        row(orders(main).findViewById(R.id.recycler), position).performClick();
        ServerRule.settle(50);
    }

    private static ActivityOrderDetails details(String orderNo) {
        ActivityOrderDetails a = Robolectric.buildActivity(ActivityOrderDetails.class,
                new Intent().putExtra("orderNo", orderNo)).setup().get();
        // A filled status text marks the end of the details load, so the screen is ready for taps.
        ServerRule.waitFor(() -> !text(a, R.id.tv_status).isEmpty());
        return a;
    }

    /** Types into the latest edit dialog and confirms it. */
    private static void edit(String typed) {
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.edit)).setText(typed);
        d.findViewById(R.id.determine).performClick();
    }

    /** A row of a list, once the list has laid it out. */
    private static View row(RecyclerView list, int position) {
        ServerRule.waitFor(() -> {
            // The list is measured and laid out at 1080 by 4000 on every poll. Without a layout
            // pass the RecyclerView binds no holders and findViewHolderForAdapterPosition stays
            // null.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 4000);
            return list.findViewHolderForAdapterPosition(position) != null;
        });
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps a rating bar at a fraction of its width. */
    private static void tap(View bar, float at) {
        // x is one pixel inside the given fraction of the width, so a fraction of 1 still lands on
        // the bar. The down and up events share one timestamp at height 5.
        float x = bar.getWidth() * at - 1;
        long t = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 5, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, 5, 0));
    }

    private JsonObject order(String orderNo) {
        return rule.server.store.find("orders", "orderNo", orderNo);
    }

    private int status(String orderNo) {
        // Reads the status as an int straight from the store, not from the screen.
        return order(orderNo).get("status").getAsInt();
    }

    private static String text(Activity a, int id) {
        // Looks the view up from the content frame, so the lookup is the same for activities and
        // views.
        return text(a.findViewById(android.R.id.content), id);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static String str(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }
}
