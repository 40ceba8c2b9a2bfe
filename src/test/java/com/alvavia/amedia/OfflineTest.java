/*
 * Checks how the sign-in screen's requests behave with no connection. A small helper switches the
 * shadow ConnectivityManager's active network on or off. Another types a phone number and taps get
 * code, and a third finds the disconnect overlay as the last child of the content frame. One test
 * queues two code requests offline, restores the network, taps the overlay and steps the main
 * looper to show that the requests go out one at a time in asking order. The other closes the
 * overlay and shows that the request queued before the close is never sent.
 */
package com.alvavia.amedia;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.alvavia.amedia.activity.ActivitySign;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

/** The offline overlay: requests made without a connection wait behind disconnect_view. */
@RunWith(RobolectricTestRunner.class)
public class OfflineTest {
    /**
     * A second phone number, so the two queued requests can be told apart in the server's codes.
     */
    private static final String OTHER = "13022222222";

    @Rule
    public ServerRule rule = new ServerRule();
    private final Application app = RuntimeEnvironment.getApplication();
    private ActivitySign sign;

    private void network(boolean up) {
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        // Going up installs a connected Wi-Fi NetworkInfo; going down clears the active network to
        // null, which the app reads as offline.
        shadowOf(cm).setActiveNetworkInfo(up ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    /** Types the phone and taps "get code". */
    private void askCode(String phone) {
        ((EditText) sign.findViewById(R.id.et_tel)).setText(phone);
        sign.findViewById(R.id.tv_get_code).performClick();
    }

    /** The overlay, when it is on the screen. */
    private View overlay() {
        ViewGroup content = sign.findViewById(android.R.id.content);
        // The overlay is added as the last child of the content frame and is recognised by its
        // ivClose button. Any other last child gives null.
        View last = content.getChildAt(content.getChildCount() - 1);
        return last.findViewById(R.id.ivClose) != null ? last : null;
    }

    @Test
    public void tappingTheOverlayResendsTheQueuedRequestsInOrder() throws Exception {
        sign = Robolectric.buildActivity(ActivitySign.class).setup().get();
        network(false);
        askCode(SignTest.CUSTOMER);
        askCode(OTHER);
        assertNotNull(overlay());
        ServerRule.settle(200);
        // After the settle, the smsCodes table is still empty, which proves that both offline
        // requests were held back.
        assertTrue(rule.server.store.table("smsCodes").isEmpty()); // nothing went out

        network(true);
        // The network must be restored before the tap, so the resend finds a connection.
        overlay().performClick();
        assertNull(overlay());
        // one main-looper task at a time: the first request reaches the server before the second is sent
        for (int i = 0; i < 20 && SignTest.codeFor(rule, SignTest.CUSTOMER) == null; i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
            for (int wait = 0; wait < 100 && SignTest.codeFor(rule, SignTest.CUSTOMER) == null; wait++) {
                Thread.sleep(10);
            }
            assertNull(SignTest.codeFor(rule, OTHER));
        }
        // Once the first code exists, the second request must follow.
        ServerRule.waitFor(() -> SignTest.codeFor(rule, OTHER) != null);
        assertNotNull(SignTest.codeFor(rule, SignTest.CUSTOMER));
    }

    @Test
    public void theCloseButtonDropsTheQueuedRequests() {
        sign = Robolectric.buildActivity(ActivitySign.class).setup().get();
        network(false);
        askCode(SignTest.CUSTOMER);
        // Closing the overlay throws away the queued request for the first phone.
        overlay().findViewById(R.id.ivClose).performClick();
        assertNull(overlay());
        // the next overlay resends only what was asked after the close
        askCode(OTHER);
        network(true);
        overlay().performClick();
        ServerRule.waitFor(() -> SignTest.codeFor(rule, OTHER) != null);
        // The extra settle gives any dropped request time to arrive before its absence is
        // asserted.
        ServerRule.settle(300);
        assertNull(SignTest.codeFor(rule, SignTest.CUSTOMER));
    }
}
