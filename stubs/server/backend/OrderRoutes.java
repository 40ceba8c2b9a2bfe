/*
 * Part of the stand-in backend (see StandInServer): the customer's orders (list, details, cancel,
 * delete, pay, evaluate) and the moves the housekeeper makes on them (price, confirm, execute,
 * complete, remark replies, refunds), shared by the customer's and the staff's screens.
 * Orders are rows of table "orders" (see Orders). The statuses as the app's screens read them:
 * 0 awaiting confirmation -> (confirm) 1 awaiting payment -> (paid) 2 -> (execute) 8 being executed
 * -> (complete) 3 awaiting evaluation -> (evaluate) 7 finished; a cancel before payment gives 4
 * cancelled, after payment 5 after-sales (the row keeps "statusBeforeRefund"), which a refund makes
 * 6 refunded or a refusal returns to where it was. Evaluations are rows of table "evaluations".
 * orderPay answers the payment parameters only: the payment would be confirmed by the payment
 * provider, which is absent, so nothing here marks an order paid.
 */
package backend;

import static backend.Orders.status;
import static backend.Store.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;

class OrderRoutes {

    /** The statuses of the customer's tabs: type 1 ongoing, 2 completed, 3 cancelled. */
    private static final List<List<Integer>> TABS = List.of(Orders.RUNNING, List.of(3, 7), List.of(4, 5, 6));

    static void register(StandInServer server) {
        Store store = server.store;

        server.on("/system/order/list/customer", r -> {
            String userId = r.user().get("userId").getAsString();
            int type = (int) r.number("type", 1);
            if (type < 1 || type > 3) throw new StandInServer.Refusal("订单类型不正确");
            String status = r.param("status");
            String search = r.param("search");
            List<JsonObject> found = store.where("orders", o -> Store.same(o, "customerUserId", userId)
                    && TABS.get(type - 1).contains(status(o))
                    && (status.isEmpty() || Store.same(o, "status", status))
                    && (search.isEmpty() || text(o, "orderNo").contains(search)
                    || text(o, "serviceTypeDesc").contains(search) || text(o, "serviceAddress").contains(search)));
            found.sort(Comparator.comparing((JsonObject o) -> text(o, "createTime"))
                    .thenComparing(o -> text(o, "orderNo")).reversed());
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject o : found) {
                rows.add(Orders.view(o, "orderNo", "serviceType", "serviceTypeDesc", "forWho", "amount", "status",
                        "serviceAddress", "expectedTime"));
            }
            return r.page(rows);
        });

        server.on("/system/order/detail", r -> {
            JsonObject user = r.user();
            JsonObject o = order(store, r.param("orderNo"));
            if (!isCustomer(user, o) && !isKeeper(user, o)) throw new StandInServer.Refusal("无权查看该订单");
            JsonObject customer = store.find("users", "userId", text(o, "customerUserId"));
            JsonObject keeper = store.find("users", "userId", text(o, "housekeeperUserId"));
            JsonObject detail = Orders.view(o, "orderNo", "serviceType", "serviceTypeDesc", "status", "amount",
                    "serviceAddress", "expectedTime");
            detail.addProperty("customerName", text(customer, "nickName"));
            detail.addProperty("customerAvatar", StandInServer.imageUrl(text(customer, "avatar")));
            detail.addProperty("customerPhone", text(customer, "phonenumber"));
            detail.addProperty("housekeeperName", text(keeper, "nickName"));
            detail.addProperty("housekeeperAvatar", StandInServer.imageUrl(text(keeper, "avatar")));
            detail.addProperty("housekeeperPhoneNumber", text(keeper, "phonenumber"));
            detail.add("orderDynamics", array(o, "orderDynamics"));
            detail.add("vipCustomerOrderReplyVOS", array(o, "replies"));
            // The screens read serviceInfo[0] (forWho among others): never empty.
            JsonArray info = array(o, "serviceInfo").deepCopy();
            if (info.size() == 0) info.add(new JsonObject());
            JsonObject first = info.get(0).getAsJsonObject();
            if (!first.has("forWho")) first.add("forWho", o.get("forWho"));
            detail.add("serviceInfo", info);
            return detail;
        });

        // The customer's moves.
        server.on("/system/order/cancel", r -> {
            JsonObject o = own(store, r);
            int status = status(o);
            if (status == 0 || status == 1) {
                move(o, 4, "用户取消了订单");
            } else if (status == 2 || status == 8) {
                // Paid: the cancel is a refund request for the housekeeper to agree or refuse.
                o.addProperty("statusBeforeRefund", status);
                move(o, 5, "用户申请取消订单并退款，等待管家处理");
            } else {
                throw changed();
            }
            return null;
        });
        server.on("/system/order/delOrder", r -> {
            JsonObject o = own(store, r);
            expect(o, 3, 4, 6, 7);
            store.table("orders").remove(o);
            return null;
        });
        server.on("/system/order/pay", r -> {
            JsonObject o = own(store, r);
            expect(o, 1);
            String orderNo = text(o, "orderNo");
            String nonce = UUID.randomUUID().toString().replace("-", "");
            JsonObject data = new JsonObject();
            if ("wx".equals(r.param("payType"))) {
                JsonObject wx = new JsonObject();
                wx.addProperty("appid", "YOUR_WECHAT_APP_ID");
                wx.addProperty("partnerid", "stand-in");
                wx.addProperty("prepayid", "prepay_" + orderNo + "_" + nonce.substring(0, 8));
                wx.addProperty("noncestr", nonce);
                wx.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
                // The sign here is a SHA-256 of these parameters' JSON, computed without any
                // merchant key, so the WeChat app would reject it: WeChat Pay accepts only a sign
                // made with the merchant's key over the sorted key=value pairs.
                wx.addProperty("sign", sha256(wx.toString()));
                data.add("weChatPayCreateOrderParam", wx);
            } else if ("ali".equals(r.param("payType"))) {
                JsonObject biz = new JsonObject();
                biz.addProperty("out_trade_no", orderNo);
                biz.addProperty("total_amount", text(o, "amount"));
                biz.addProperty("subject", text(o, "serviceTypeDesc"));
                JsonObject ali = new JsonObject();
                // This body carries no app_id, sign or sign_type, so the Alipay SDK would not
                // start a payment with it: Alipay's app payment needs an order string that carries
                // these and is signed with the merchant's private key.
                ali.addProperty("httpBody", "method=alipay.trade.app.pay&charset=utf-8&timestamp=" + Orders.now()
                        .replace(' ', '+') + "&biz_content=" + URLEncoder.encode(biz.toString(), StandardCharsets.UTF_8));
                data.add("alipayCreateOrderParam", ali);
            } else {
                throw new StandInServer.Refusal("不支持的支付方式");
            }
            return data;
        });
        server.on("/system/evaluation/add", r -> {
            JsonObject user = r.user();
            JsonObject body = r.body();
            JsonObject o = own(store, r, text(body, "orderNo"));
            expect(o, 3);
            int serviceStar = body.has("serviceStar") ? body.get("serviceStar").getAsInt() : 0;
            int stewardStar = body.has("stewardStar") ? body.get("stewardStar").getAsInt() : 0;
            if (serviceStar < 1 || serviceStar > 5 || stewardStar < 1 || stewardStar > 5) {
                throw new StandInServer.Refusal("评分须为1到5星");
            }
            JsonObject evaluation = new JsonObject();
            evaluation.add("orderNo", o.get("orderNo"));
            evaluation.add("serviceType", o.get("serviceType"));
            evaluation.add("forWho", o.get("forWho"));
            evaluation.add("userName", user.get("nickName"));
            evaluation.addProperty("userAvatar", text(user, "avatar"));
            evaluation.addProperty("stewardStar", stewardStar);
            evaluation.addProperty("serviceStar", serviceStar);
            evaluation.addProperty("comprehensiveEvaluation", serviceStar + stewardStar);
            evaluation.addProperty("content", text(body, "content"));
            evaluation.addProperty("evaluationTime", Orders.now());
            store.insert("evaluations", "id", evaluation);
            move(o, 7, "用户已评价，订单完成");
            return null;
        });

        // The housekeeper's moves.
        server.on("/system/order/price/update", r -> {
            JsonObject o = kept(store, r, r.param("orderNo"));
            expect(o, 0);
            BigDecimal amount = money(r.param("amount"));
            if (amount == null) throw new StandInServer.Refusal("金额格式不正确");
            o.addProperty("amount", amount.toPlainString());
            Orders.dynamic(o, "管家将服务费用改为¥" + amount.toPlainString());
            return null;
        });
        server.on("/system/order/confirm", r -> {
            JsonObject o = kept(store, r, r.param("orderNo"));
            expect(o, 0);
            BigDecimal amount = money(text(o, "amount"));
            if (amount == null || amount.signum() == 0) throw new StandInServer.Refusal("请先修改服务费用");
            move(o, 1, "管家已确认订单，等待用户付款");
            return null;
        });
        server.on("/system/order/execute", r -> {
            JsonObject o = kept(store, r, r.param("orderNo"));
            expect(o, 2);
            move(o, 8, "管家开始为您服务");
            return null;
        });
        server.on("/system/order/complete", r -> {
            JsonObject o = kept(store, r, r.param("orderNo"));
            expect(o, 8);
            move(o, 3, "服务已完成，等待用户评价");
            return null;
        });
        server.on("/system/order/noteReply", r -> {
            JsonObject body = r.body();
            JsonObject o = kept(store, r, text(body, "orderNo"));
            if (!Orders.RUNNING.contains(status(o))) throw changed();
            String content = text(body, "content").trim();
            if (content.isEmpty() || content.length() > 200) throw new StandInServer.Refusal("回复内容须为1到200字");
            long rid = 0;
            for (JsonObject each : store.table("orders")) {
                for (JsonElement reply : array(each, "replies")) {
                    rid = Math.max(rid, reply.getAsJsonObject().get("rid").getAsLong());
                }
            }
            JsonObject reply = new JsonObject();
            reply.addProperty("rid", rid + 1);
            reply.addProperty("content", content);
            reply.addProperty("createTime", Orders.now());
            if (!o.has("replies")) o.add("replies", new JsonArray());
            o.getAsJsonArray("replies").add(reply);
            return null;
        });
        server.on("/system/order/delNoteReply", r -> {
            JsonObject user = r.user();
            String rid = r.param("rid");
            for (JsonObject o : store.table("orders")) {
                JsonArray replies = array(o, "replies");
                for (int i = 0; i < replies.size(); i++) {
                    if (Store.same(replies.get(i).getAsJsonObject(), "rid", rid)) {
                        if (!isKeeper(user, o)) throw new StandInServer.Refusal("无权操作该订单");
                        replies.remove(i);
                        return null;
                    }
                }
            }
            throw new StandInServer.Refusal("该回复不存在");
        });
        server.on("/system/order/rejected", r -> {
            JsonObject o = kept(store, r, r.param("orderNo"));
            expect(o, 5);
            if ("true".equals(r.param("isAgree"))) {
                BigDecimal amount = money(r.param("amount"));
                if (amount == null || amount.compareTo(money(text(o, "amount"))) > 0) {
                    throw new StandInServer.Refusal("退款金额不正确");
                }
                o.addProperty("refundAmount", amount.toPlainString());
                move(o, 6, "管家同意退款，退款金额¥" + amount.toPlainString());
            } else {
                int back = o.has("statusBeforeRefund") ? o.get("statusBeforeRefund").getAsInt() : 2;
                o.remove("statusBeforeRefund");
                move(o, back, "管家拒绝了退款申请");
            }
            return null;
        });
    }

    private static JsonObject order(Store store, String orderNo) {
        JsonObject o = store.find("orders", "orderNo", orderNo);
        if (o == null) throw new StandInServer.Refusal("订单不存在");
        return o;
    }

    /** The signed-in customer's own order named by the orderNo parameter. */
    private static JsonObject own(Store store, StandInServer.Request r) {
        return own(store, r, r.param("orderNo"));
    }

    private static JsonObject own(Store store, StandInServer.Request r, String orderNo) {
        JsonObject user = r.user();
        JsonObject o = order(store, orderNo);
        if (!isCustomer(user, o)) throw new StandInServer.Refusal("无权操作该订单");
        return o;
    }

    /** An order that the signed-in housekeeper serves. */
    private static JsonObject kept(Store store, StandInServer.Request r, String orderNo) {
        JsonObject user = r.user();
        JsonObject o = order(store, orderNo);
        if (!isKeeper(user, o)) throw new StandInServer.Refusal("无权操作该订单");
        return o;
    }

    private static boolean isCustomer(JsonObject user, JsonObject o) {
        return Store.same(o, "customerUserId", user.get("userId").getAsString());
    }

    private static boolean isKeeper(JsonObject user, JsonObject o) {
        return StandInServer.isStaff(user) && Store.same(o, "housekeeperUserId", user.get("userId").getAsString());
    }

    /** Refuses unless the order is in one of the statuses. */
    private static void expect(JsonObject o, int... statuses) {
        for (int st : statuses) if (status(o) == st) return;
        throw changed();
    }

    private static StandInServer.Refusal changed() {
        return new StandInServer.Refusal("订单状态已变更，请刷新后重试");
    }

    private static void move(JsonObject o, int status, String dynamic) {
        o.addProperty("status", status);
        Orders.dynamic(o, dynamic);
    }

    /** A non-negative amount with two decimals, or null when the text is not one. */
    private static BigDecimal money(String text) {
        try {
            BigDecimal amount = new BigDecimal(text.trim());
            return amount.signum() < 0 ? null : amount.setScale(2, RoundingMode.HALF_UP);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static JsonArray array(JsonObject row, String field) {
        return row.has(field) && row.get(field).isJsonArray() ? row.getAsJsonArray(field) : new JsonArray();
    }

    private static String sha256(String text) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }
}
