/*
 * Part of the stand-in backend (see StandInServer): the order records shared by the service forms,
 * the customer's and the staff's order screens. An order is a row of table "orders":
 * {orderNo, serviceType (1070..1077), serviceTypeDesc, status, amount (numeric string), serviceAddress,
 *  expectedTime, forWho, customerUserId, housekeeperUserId, createTime, orderDynamics: [text],
 *  replies: [{rid, content, createTime}], serviceInfo: [{...}]}.
 * Status: 0 awaiting confirmation, 1 awaiting payment, 2 paid, 8 being executed, 3 awaiting
 * evaluation, 4 cancelled, 5 after-sales (refund asked), 6 refunded, 7 finished.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.Locale;

public class Orders {

    /** The service types' names, by serviceType - 1070. */
    private static final String[] TYPE_NAMES = {"采购服务", "药品服务", "家政服务", "汽车服务", "美容服务", "旅游服务", "出行服务", "陪诊服务"};

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    /** The statuses of a running order: awaiting confirmation, awaiting payment, paid, being executed. */
    static final List<Integer> RUNNING = List.of(0, 1, 2, 8);

    /** Now, as the server writes times: yyyy-MM-dd HH:mm:ss. */
    public static String now() {
        return LocalDateTime.now().format(TIME);
    }

    static int status(JsonObject order) {
        return order.get("status").getAsInt();
    }

    /** The order's fields named, as they are: what a list row or the details show of the order itself. */
    static JsonObject view(JsonObject order, String... fields) {
        JsonObject view = new JsonObject();
        for (String field : fields) view.add(field, order.get(field));
        return view;
    }

    /**
     * A new order of the customer's, awaiting confirmation by the customer's housekeeper; info is its
     * serviceInfo entry (what the form sent).
     */
    public static JsonObject create(Store store, JsonObject customer, int serviceType, JsonObject info,
                                    String address, String expectedTime) {
        JsonObject order = new JsonObject();
        order.addProperty("orderNo", LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE)
                + String.format(Locale.CHINA, "%04d", store.nextId("orderNo")));
        order.addProperty("serviceType", serviceType);
        order.addProperty("serviceTypeDesc", TYPE_NAMES[serviceType - 1070]);
        order.addProperty("status", 0);
        order.addProperty("amount", "0.00");
        order.addProperty("serviceAddress", address);
        order.addProperty("expectedTime", expectedTime);
        order.addProperty("forWho", info.has("forWho") ? info.get("forWho").getAsInt() : 1);
        order.add("customerUserId", customer.get("userId"));
        order.add("housekeeperUserId", customer.get("housekeeperId"));
        order.addProperty("createTime", now());
        order.add("orderDynamics", new JsonArray());
        order.add("replies", new JsonArray());
        JsonArray serviceInfo = new JsonArray();
        serviceInfo.add(info);
        order.add("serviceInfo", serviceInfo);
        dynamic(order, "提交订单，等待管家确认");
        store.table("orders").add(order);
        return order;
    }

    /** Adds a dated line to the order's dynamics. */
    public static void dynamic(JsonObject order, String text) {
        order.getAsJsonArray("orderDynamics").add(now() + " " + text);
    }
}
