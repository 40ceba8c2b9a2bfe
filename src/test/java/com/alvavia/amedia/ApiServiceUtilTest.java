package com.alvavia.amedia;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.alvavia.amedia.net.ApiService;
import com.alvavia.amedia.net.ApiServiceUtil;
import com.alvavia.amedia.staff_system.staff_bean.BeanQuestOrderRemarkReply;
import com.alvavia.amedia.utils.SharedPreferenceUtil;
import com.mivatec.mivatecUtil.http.api.Observable;
import com.mivatec.mivatecUtil.http.api.Observer;
import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** ApiServiceUtil sends each call to its path on Constans.HTTP with its parameters and the stored token. */
@RunWith(RobolectricTestRunner.class)
public class ApiServiceUtilTest {
    /**
     * Created fresh in recordRequests and stopped in stop, so every test binds the port anew and
     * the next test finds it free.
     */
    private HttpServer server;
    /**
     * Written by the server's handler threads, which add to it while holding its lock, and read by
     * the test thread once the calls have answered.
     */
    private final List<String> seen = new ArrayList<>();
    /**
     * Read by the handler on every request, so a change made during a test applies to every
     * response sent after it.
     */
    private int status = 200;

    @Before
    public void recordRequests() throws Exception {
        // A backlog of 0 leaves the queue length of pending connections to the system default.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 7070), 0);
        server.createContext("/", ex -> {
            // The body is read in full before the record is built; a GET has no body, so its
            // record ends in a bare space, and missing headers appear as "null", giving "GET
            // /system/order/detail?orderNo=NO+1 null null ".
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            synchronized (seen) {
                seen.add(ex.getRequestMethod() + " " + ex.getRequestURI() + " " + ex.getRequestHeaders().getFirst("Authorization")
                        + " " + ex.getRequestHeaders().getFirst("Content-Type") + " " + body);
            }
            byte[] out = "{\"code\":200,\"msg\":\"ok\"}".getBytes(StandardCharsets.UTF_8);
            // The fixed-length JSON body is sent with whatever status is set, so a 500 response
            // still carries a body.
            ex.sendResponseHeaders(status, out.length);
            ex.getResponseBody().write(out);
            ex.close();
        });
        server.start();
    }

    @After
    public void stop() {
        server.stop(0);
    }

    private String call(Observable<String> observable) throws Exception {
        // A one-element array lets the anonymous Observer hand its result back; null means that no
        // answer has arrived yet.
        String[] answer = new String[1];
        observable.subscribe(new Observer<String>() {
            @Override
            public void success(String body) {
                answer[0] = body;
            }

            @Override
            public void failed(int code, Throwable ex) {
                answer[0] = "failed " + code;
            }
        });
        // Polls up to 500 times at 10 ms, about 5 s in total, and idles the main looper on each
        // pass so callbacks posted to the main thread run; if nothing answers in that time, the
        // result is null.
        for (int i = 0; i < 500 && answer[0] == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return answer[0];
    }

    @Test
    public void callsGoToTheirPathsWithParametersAndToken() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        ApiService api = ApiServiceUtil.getApiService(ctx);
        // This call is made before any token is stored, which is why its recorded Authorization
        // header is "null".
        assertEquals("{\"code\":200,\"msg\":\"ok\"}", call(api.orderDetail("NO 1")));
        new SharedPreferenceUtil(ctx).putString("token", "tk-9");
        call(api.orderUpdatePrice("NO1", "12.5"));
        call(api.orderNoteReply(new BeanQuestOrderRemarkReply("好的", "NO1")));
        // The space in "NO 1" reaches the server form-encoded as "+" in the query string.
        assertEquals("GET /system/order/detail?orderNo=NO+1 null null ", seen.get(0));
        assertEquals("POST /system/order/price/update tk-9 application/x-www-form-urlencoded; charset=UTF-8 orderNo=NO1&amount=12.5",
                seen.get(1));
        assertEquals("POST /system/order/noteReply tk-9 application/json; charset=UTF-8 {\"content\":\"好的\",\"orderNo\":\"NO1\"}",
                seen.get(2));
    }

    @Test
    public void failuresCarryTheHttpCodeOrZeroWithoutAnswer() throws Exception {
        ApiService api = ApiServiceUtil.getApiService(RuntimeEnvironment.getApplication());
        status = 500;
        assertEquals("failed 500", call(api.orderDetail("NO1")));
        // With the server stopped, the request gets no HTTP response at all, and that failure is
        // expected to carry code 0.
        server.stop(0);
        Observable<String> again = api.orderDetail("NO1");
        assertEquals("failed 0", call(again));
    }
}
