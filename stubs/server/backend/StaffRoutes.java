/*
 * Part of the stand-in backend (see StandInServer): the staff side. The staff order list and its
 * counts, on duty / leave, service counts and statistics, the staff member's customers (list, level,
 * card, create), a customer's cars and skin care. A staff member sees only the customers whose
 * housekeeper they are, and only those customers' orders. A customer's customerId is their userId.
 * Statuses as the app shows them: 0, 1, 2, 8 ongoing; 3 awaiting evaluation and 7 finished;
 * 4 cancelled; 5 after-sales and 6 refunded.
 */
package backend;

import static backend.Store.text;

import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

class StaffRoutes {
    /** The statuses of each list type: 1 new tasks, 2 completed, 3 after-sales. */
    private static final List<List<Integer>> TYPES = Arrays.asList(Orders.RUNNING, Arrays.asList(3, 7), Arrays.asList(5, 6));
    /** The status filter of the new tasks, as the app sends its labels. */
    private static final List<Integer> TO_START = Arrays.asList(0, 1, 2);
    private static final List<Integer> TO_FINISH = Arrays.asList(8);
    /** Orders that were served on their day: being executed or done. */
    private static final List<Integer> SERVED = Arrays.asList(8, 3, 7);
    private static final String[] CREAM_FIELDS = {"writer", "milk", "faceCream", "faceEssence", "eyeEssence", "sunscreen", "mask"};
    private static final String[] CAR_FIELDS = {"brand", "model", "color", "numberPlate", "householdYear", "num"};
    private static final String[] CARD_FIELDS = {"height", "birthplace", "facialFeatures", "note"};

    static void register(StandInServer server) {
        Store store = server.store;
        server.on("/system/order/list/employee", r -> orderList(store, r));
        server.on("/system/order/employVacation", r -> {
            JsonObject me = r.staff();
            if (r.number("userId", 0) != me.get("userId").getAsLong()) throw new StandInServer.Refusal("只能设置自己的接单状态");
            long status = r.number("vacationStatus", -1);
            if (status != 0 && status != 1) throw new StandInServer.Refusal("状态不正确");
            LocalDate date = r.date("date");
            if (date.isBefore(LocalDate.now())) throw new StandInServer.Refusal("日期不能早于今天");
            if (integer(me, "vacationStatus", 0) == status) {
                throw new StandInServer.Refusal(status == 0 ? "当前已是接单状态" : "当前已在休假中");
            }
            me.addProperty("vacationStatus", status);
            me.addProperty("vacationDate", date.toString());
            return null;
        });
        server.on("/system/order/selectMyServiceCount", r -> {
            JsonObject me = r.staff();
            String today = LocalDate.now().toString();
            int todayCount = 0, beforeCount = 0;
            for (JsonObject o : ordersOf(store, me, "")) {
                int st = Orders.status(o);
                String day = day(o);
                if (day.equals(today) && (st == 2 || SERVED.contains(st))) todayCount++;
                if (day.compareTo(today) < 0 && (st == 3 || st == 7)) beforeCount++;
            }
            JsonObject data = new JsonObject();
            data.addProperty("todayCount", todayCount);
            data.addProperty("beforeCount", beforeCount);
            data.addProperty("vacationStatus", integer(me, "vacationStatus", 0));
            return data;
        });
        // The orders served on each of the last seven days, oldest first.
        server.on("/system/order/selectServiceStatistical", r -> {
            List<JsonObject> orders = ordersOf(store, r.staff(), "");
            List<JsonObject> days = new ArrayList<>();
            for (int i = 6; i >= 0; i--) {
                String date = LocalDate.now().minusDays(i).toString();
                int count = 0;
                for (JsonObject o : orders) {
                    if (day(o).equals(date) && SERVED.contains(Orders.status(o))) count++;
                }
                JsonObject point = new JsonObject();
                point.addProperty("count", count);
                point.addProperty("date", date);
                days.add(point);
            }
            return days;
        });
        server.on("/system/data/selectMyCustomer", r -> {
            JsonObject me = r.staff();
            String type = r.param("customerType");
            if (!type.isEmpty() && !type.matches("[123]")) throw new StandInServer.Refusal("客户等级不正确");
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject customer : store.where("users", "housekeeperId", me.get("userId").getAsString())) {
                if (type.isEmpty() || type.equals(String.valueOf(integer(customer, "customerType", 1)))) list.add(card(store, customer));
            }
            return list;
        });
        server.on("/system/data/updateCustomerTypeById", r -> {
            JsonObject customer = r.customer(r.param("customerId"));
            String type = r.param("customerType");
            if (!type.matches("[123]")) throw new StandInServer.Refusal("客户等级不正确");
            customer.addProperty("customerType", Integer.parseInt(type));
            return null;
        });
        server.on("/system/data/getByuserId", r -> card(store, r.customer(r.param("userId"))));
        // Saves the card; a field that is not sent, and a sex sent as "", stay as they are.
        server.on("/system/data/update", r -> {
            JsonObject body = r.body();
            JsonObject customer = r.customer(text(body, "userId"));
            String sex = text(body, "sex");
            if (!sex.isEmpty() && !sex.matches("[01]")) throw new StandInServer.Refusal("性别不正确");
            if (!sex.isEmpty()) customer.addProperty("sex", sex);
            JsonObject basic = store.findOrAdd("basicData", "userId", customer.get("userId").getAsLong());
            for (String field : CARD_FIELDS) {
                if (body.has(field)) basic.addProperty(field, text(body, field));
            }
            if (body.has("historyOfSpecialDiseases")) {
                basic.addProperty("historyOfSpecialDiseases", integer(body, "historyOfSpecialDiseases", 0));
            }
            return null;
        });
        // Creates a customer of the signed-in staff member, who can then sign in with the phone.
        server.on("/system/data/addBasicData", r -> {
            JsonObject me = r.staff();
            JsonObject body = r.body();
            String name = text(body, "name");
            String phone = text(body, "phonenumber");
            String type = text(body, "customerType");
            int sex = integer(body, "sex", 2);
            if (name.isEmpty()) throw new StandInServer.Refusal("请输入客户姓名");
            if (!phone.matches("1[3-9]\\d{9}")) throw new StandInServer.Refusal("手机号格式不正确");
            if (store.find("users", "phonenumber", phone) != null) throw new StandInServer.Refusal("该手机号已注册");
            if (!type.matches("[123]")) throw new StandInServer.Refusal("客户等级不正确");
            JsonObject user = new JsonObject();
            user.addProperty("phonenumber", phone);
            user.addProperty("nickName", name);
            user.addProperty("avatar", "");
            user.addProperty("sex", sex == 0 || sex == 1 ? String.valueOf(sex) : "");
            user.addProperty("staff", false);
            user.add("housekeeperId", me.get("userId"));
            user.addProperty("customerType", Integer.parseInt(type));
            store.insert("users", "userId", user);
            user.addProperty("imUserPwd", "im-" + user.get("userId").getAsString());
            JsonObject basic = store.findOrAdd("basicData", "userId", user.get("userId").getAsLong());
            for (String field : new String[]{"height", "weight", "birthday", "birthplace", "facialFeatures"}) {
                basic.addProperty(field, text(body, field));
            }
            basic.addProperty("historyOfSpecialDiseases", integer(body, "historyOfSpecialDiseases", 0));
            return null;
        });
        server.on("/system/info/selectCarInfoStewardVO", r ->
                store.where("cars", "customerId", r.customer(r.param("customerId")).get("userId").getAsString()));
        // Updates a car of the customer (ciId), or adds one when ciId is 0.
        server.on("/system/info/addCarInfoDTO", r -> {
            JsonObject body = r.body();
            JsonObject customer = r.customer(text(body, "customerId"));
            long ciId = integer(body, "ciId", 0);
            JsonObject car;
            if (ciId == 0) {
                car = new JsonObject();
                car.add("customerId", customer.get("userId"));
            } else {
                car = store.find("cars", "ciId", ciId);
                if (car == null || !Store.same(car, "customerId", customer.get("userId").getAsString())) {
                    throw new StandInServer.Refusal("车辆不存在");
                }
            }
            if (body.has("numberPlate") && text(body, "numberPlate").isEmpty()) throw new StandInServer.Refusal("请输入车牌号");
            for (String field : CAR_FIELDS) {
                if (body.has(field)) car.addProperty(field, text(body, field));
            }
            if (ciId == 0) store.insert("cars", "ciId", car);
            return null;
        });
        server.on("/system/Beauty/getCream", r ->
                store.find("creams", "customerId", r.customer(r.param("customerId")).get("userId").getAsString()));
        // Shared by the staff (a body with customerId: that customer's record) and the customer
        // (no customerId: their own record). One record per customer, made on the first save.
        server.on("/system/Beauty/addCream", r -> {
            JsonObject body = r.body();
            JsonObject customer = body.has("customerId") && !body.get("customerId").isJsonNull()
                    ? r.customer(text(body, "customerId")) : r.user();
            String id = customer.get("userId").getAsString();
            JsonObject cream = store.find("creams", "customerId", id);
            if (cream == null) {
                cream = new JsonObject();
                cream.add("customerId", customer.get("userId"));
                store.insert("creams", "lcId", cream);
            }
            for (String field : CREAM_FIELDS) {
                if (body.has(field)) cream.addProperty(field, text(body, field));
            }
            return null;
        });
    }

    /**
     * The staff order list: the orders of the list type, filtered by day ("全部" or "" all, "今日"
     * today, "以后" after today), status ("全部" or "" all, "待开始", "待完成", or a status number),
     * search and customer, sorted, one page. The counts are those of the new tasks whatever the
     * type, so every list reports the same badges.
     */
    private static Object orderList(Store store, StandInServer.Request r) {
        JsonObject me = r.staff();
        long type = r.number("type", 1);
        if (type < 1 || type > 3) throw new StandInServer.Refusal("订单类型不正确");
        List<Integer> statuses = TYPES.get((int) type - 1);
        String today = LocalDate.now().toString();
        String day = r.param("day");
        String status = r.param("status");
        String search = r.param("search").trim();
        if (!Arrays.asList("", "全部", "今日", "以后").contains(day)) throw new StandInServer.Refusal("未知的日期筛选: " + day);
        if (!Arrays.asList("", "全部", "待开始", "待完成").contains(status) && !status.matches("\\d")) {
            throw new StandInServer.Refusal("未知的状态筛选: " + status);
        }
        int allNum = 0, todayNum = 0, laterNum = 0, afterSales = 0;
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject o : ordersOf(store, me, r.param("customerUserId"))) {
            int st = Orders.status(o);
            String orderDay = day(o);
            if (Orders.RUNNING.contains(st)) {
                allNum++;
                if (orderDay.equals(today)) todayNum++;
                if (orderDay.compareTo(today) > 0) laterNum++;
            }
            if (st == 5) afterSales++;
            JsonObject row = row(store, o);
            if (!statuses.contains(st)) continue;
            if (day.equals("今日") && !orderDay.equals(today) || day.equals("以后") && orderDay.compareTo(today) <= 0) continue;
            if (status.equals("待开始") && !TO_START.contains(st) || status.equals("待完成") && !TO_FINISH.contains(st)
                    || status.matches("\\d") && st != Integer.parseInt(status)) continue;
            if (!search.isEmpty() && !matches(row, search)) continue;
            rows.add(row);
        }
        String sortField = r.param("sortField");
        String field = sortField.isEmpty() || sortField.equals("placeAnOrderTime") ? "placeAnOrderTime"
                : sortField.equals("expectedTime") ? "expectedTime" : null;
        if (field == null) throw new StandInServer.Refusal("未知的排序字段: " + sortField);
        Comparator<JsonObject> order = Comparator.comparing(o -> text(o, field));
        rows.sort(r.param("sort").equals("asc") ? order : order.reversed());
        JsonObject data = new JsonObject();
        data.addProperty("allNum", allNum);
        data.addProperty("todayNum", todayNum);
        data.addProperty("laterNum", laterNum);
        data.addProperty("afterSalesOrderCount", afterSales);
        data.add("page", r.page(rows));
        return data;
    }

    /** A list row of an order, with its customer's name and phone. */
    private static JsonObject row(Store store, JsonObject o) {
        JsonObject customer = store.find("users", "userId", text(o, "customerUserId"));
        JsonObject row = Orders.view(o, "orderNo", "serviceType", "serviceTypeDesc", "status", "amount", "customerUserId",
                "serviceAddress", "expectedTime");
        row.addProperty("placeAnOrderTime", text(o, "createTime"));
        row.addProperty("customerName", text(customer, "nickName"));
        row.addProperty("customerPhone", text(customer, "phonenumber"));
        return row;
    }

    private static boolean matches(JsonObject row, String search) {
        for (String field : new String[]{"orderNo", "serviceTypeDesc", "customerName", "customerPhone", "serviceAddress"}) {
            if (text(row, field).contains(search)) return true;
        }
        return false;
    }

    /** The orders the staff member serves (of one customer when customerUserId is given). */
    private static List<JsonObject> ordersOf(Store store, JsonObject me, String customerUserId) {
        String keeper = me.get("userId").getAsString();
        return store.where("orders", o -> Store.same(o, "housekeeperUserId", keeper)
                && (customerUserId.isEmpty() || Store.same(o, "customerUserId", customerUserId)));
    }

    /** The customer's card, as the customer lists and the card read it. */
    private static JsonObject card(Store store, JsonObject customer) {
        JsonObject basic = store.findOrAdd("basicData", "userId", customer.get("userId").getAsLong());
        JsonObject card = new JsonObject();
        card.add("userId", customer.get("userId"));
        card.add("customerId", customer.get("userId"));
        card.addProperty("nickName", text(customer, "nickName"));
        card.addProperty("avatar", StandInServer.imageUrl(text(customer, "avatar")));
        card.addProperty("phonenumber", text(customer, "phonenumber"));
        card.addProperty("sex", text(customer, "sex"));
        card.addProperty("customerType", integer(customer, "customerType", 1));
        for (String field : CARD_FIELDS) card.addProperty(field, text(basic, field));
        card.addProperty("historyOfSpecialDiseases", integer(basic, "historyOfSpecialDiseases", 0));
        return card;
    }

    /** The date part (yyyy-MM-dd) of the order's expected time. */
    private static String day(JsonObject o) {
        String time = text(o, "expectedTime");
        return time.length() >= 10 ? time.substring(0, 10) : time;
    }

    /** A whole number field, or def when it is missing or not a number. */
    private static int integer(JsonObject o, String field, int def) {
        try {
            return Integer.parseInt(text(o, field).trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }
}
