/*
 * Part of the stand-in backend (see StandInServer): what the chat screens ask about the other party.
 * The IM user id of a user is their userId as text, so the chat partner is named by that id:
 * their name and avatar for the chat title and the conversation list, and, for the staff, the
 * number of that customer's running orders (statuses 0, 1, 2, 8) that the staff member serves.
 */
package backend;

import com.google.gson.JsonObject;

class ChatRoutes {

    static void register(StandInServer server) {
        Store store = server.store;
        // Chat title and local user row of the partner (BeanFindUserInfo: userId as text).
        server.on("/system/data/getUserInfoByPhoneNumber", r -> {
            r.user();
            JsonObject partner = partner(store, r.param("userId"));
            JsonObject data = card(partner);
            data.addProperty("userId", partner.get("userId").getAsString());
            return data;
        });
        // A message from someone not yet in the local user rows (BeanUserInfo: userId as number).
        server.on("/system/data/getByCustomerId", r -> {
            r.user();
            JsonObject partner = partner(store, r.param("customerId"));
            JsonObject data = card(partner);
            data.addProperty("userId", partner.get("userId").getAsLong());
            return data;
        });
        // The staff tip above the chat with a customer.
        server.on("/system/order/customerServiceCount", r -> {
            JsonObject me = r.staff();
            String customer = r.param("userId");
            int count = store.where("orders", o -> Store.same(o, "customerUserId", customer)
                    && Store.same(o, "housekeeperUserId", me.get("userId").getAsString())
                    && Orders.RUNNING.contains(Orders.status(o))).size();
            JsonObject data = new JsonObject();
            data.addProperty("count", count);
            return data;
        });
    }

    /** The user named by an IM id (their userId as text). */
    private static JsonObject partner(Store store, String imId) {
        JsonObject user = imId.isEmpty() ? null : store.find("users", "userId", imId);
        if (user == null) throw new StandInServer.Refusal("用户不存在");
        return user;
    }

    /** Name and full avatar URL (an empty avatar stays empty). */
    private static JsonObject card(JsonObject user) {
        JsonObject data = new JsonObject();
        data.add("nickName", user.get("nickName"));
        data.addProperty("avatar", StandInServer.imageUrl(Store.text(user, "avatar")));
        return data;
    }
}
