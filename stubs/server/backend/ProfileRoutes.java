/*
 * Part of the stand-in backend (see StandInServer): the customer profile. The user's basic data
 * (table basicData), nickname and avatar, file uploads, the address book (addresses), education
 * history (educations), eating habits (eatingHabits), family (families), lifestyle (lifestyles)
 * and special interests (interests). Profile rows carry the customer's userId; the deleted ones
 * carry isDelete 1. The profile paths that take a customerId serve the signed-in customer for 0
 * and, for their housekeeper, the customer named (see customer()). Text ids made here start above 100, clear of the
 * seeded ones.
 */
package backend;

import static backend.Store.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class ProfileRoutes {

    static void register(StandInServer server) {
        Store store = server.store;

        // ---------- basic data, nickname, avatar, uploads ----------
        server.on("/system/data/appGetInfo", r -> {
            JsonObject user = r.user();
            JsonObject basic = store.findOrAdd("basicData", "userId", user.get("userId").getAsLong());
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("userId", user.get("userId").getAsLong());
            data.put("nickName", text(user, "nickName"));
            data.put("avatar", StandInServer.imageUrl(text(user, "avatar")));
            data.put("height", text(basic, "height"));
            data.put("birthplace", text(basic, "birthplace"));
            data.put("historyOfSpecialDiseases", String.valueOf(num(basic, "historyOfSpecialDiseases")));
            data.put("facialFeatures", text(basic, "facialFeatures"));
            return data;
        });
        // The form edits these four only; the weight it always sends as 0 is not its field.
        server.on("/system/data/appUpdateBasicData", r -> {
            JsonObject body = r.body();
            JsonObject basic = store.findOrAdd("basicData", "userId", r.user().get("userId").getAsLong());
            String height = text(body, "height");
            if (!height.matches("\\d{0,3}(\\.\\d+)?")) throw new StandInServer.Refusal("身高格式不正确");
            basic.addProperty("height", height);
            basic.addProperty("birthplace", text(body, "birthplace"));
            basic.addProperty("historyOfSpecialDiseases", code(body, "historyOfSpecialDiseases", 0, 1, "患病情况不正确"));
            basic.addProperty("facialFeatures", text(body, "facialFeatures"));
            return null;
        });
        server.on("/system/data/editMyNickName", r -> {
            JsonObject user = r.user();
            String nickName = r.param("nickName").trim();
            if (nickName.isEmpty()) throw new StandInServer.Refusal("昵称不能为空");
            if (nickName.length() > 15) throw new StandInServer.Refusal("昵称不能超过15个字");
            user.addProperty("nickName", nickName);
            return null;
        });
        // Answers the relative path; the app puts its image host before it.
        server.on("/system/user/profile/avatar", r -> {
            JsonObject user = r.user();
            if (r.files.isEmpty()) throw new StandInServer.Refusal("请选择图片");
            Map.Entry<String, byte[]> file = r.files.get(0);
            String path = server.keepFile("avatar", file.getKey(), file.getValue());
            user.addProperty("avatar", path);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("imgUrl", path);
            return data;
        });
        server.on("/common/upload", r -> {
            r.user();
            if (r.files.isEmpty()) throw new StandInServer.Refusal("请选择文件");
            List<Map<String, Object>> data = new ArrayList<>();
            for (Map.Entry<String, byte[]> file : r.files) {
                Map<String, Object> one = new LinkedHashMap<>();
                one.put("url", StandInServer.imageUrl(server.keepFile("upload", file.getKey(), file.getValue())));
                data.add(one);
            }
            return data;
        });

        // ---------- address book (the signed-in customer's own) ----------
        server.on("/system/management/getMyInfo", r -> {
            long userId = r.user().get("userId").getAsLong();
            // An empty book is answered without rows, which the screen shows as "no data".
            List<JsonObject> rows = live(store, "addresses", userId);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("rows", rows.isEmpty() ? null : rows);
            return data;
        });
        server.on("/system/management/editMyAddressManagement", r -> {
            long userId = r.user().get("userId").getAsLong();
            JsonObject body = r.body();
            if (text(body, "address").isEmpty() || text(body, "detailedAddress").isEmpty()) {
                throw new StandInServer.Refusal("请填写完整地址");
            }
            JsonObject row = text(body, "amId").isEmpty() ? null : own(store, "addresses", "amId", num(body, "amId"), userId);
            if (row == null) {
                row = new JsonObject();
                row.addProperty("userId", userId);
                row.addProperty("isDelete", 0);
                store.insert("addresses", "amId", row);
            }
            copy(body, row, "address", "detailedAddress", "area", "furnishingStyle", "decorateMaterial", "furnitureType", "bottomBoard");
            row.addProperty("addressType", code(body, "addressType", 1, 3, "地址标签不正确"));
            return null;
        });
        server.on("/system/management/updataMyIsDelete", r -> {
            long userId = r.user().get("userId").getAsLong();
            own(store, "addresses", "amId", r.number("amId", 0), userId).addProperty("isDelete", 1);
            return null;
        });

        // ---------- education history ----------
        server.on("/system/background/getBycustomerId", r ->
                live(store, "educations", customer(r, r.number("customerId", 0))));
        server.on("/system/background/update", r -> {
            JsonObject body = r.body();
            long userId = customer(r, num(body, "customerId"));
            for (String key : new String[]{"schoolName", "studyTime", "graduationDate", "major"}) {
                if (text(body, key).isEmpty()) throw new StandInServer.Refusal("请填写完整的教育背景");
            }
            JsonObject row = text(body, "ebId").isEmpty() ? null : own(store, "educations", "ebId", num(body, "ebId"), userId);
            if (row == null) row = newRow(store, "educations", "ebId", userId);
            copy(body, row, "schoolName", "studyTime", "graduationDate", "major", "experience");
            row.addProperty("academicCareer", code(body, "academicCareer", 1, 7, "学历不正确"));
            return null;
        });
        server.on("/system/background/change", r -> {
            JsonObject row = store.find("educations", "ebId", r.number("ebId", 0));
            if (row == null || num(row, "isDelete") == 1) throw new StandInServer.Refusal("记录不存在");
            customer(r, row.get("userId").getAsLong());
            row.addProperty("isDelete", 1);
            return null;
        });

        // ---------- eating habits ----------
        server.on("/system/habits/getInfoByCustomerId", r ->
                store.find("eatingHabits", "userId", customer(r, r.number("customerId", 0))));
        server.on("/system/habits/update", r -> {
            JsonObject body = r.body();
            JsonObject row = single(store, "eatingHabits", "ehId", customer(r, num(body, "customerId")));
            copy(body, row, "favoriteDiningPlace", "favoriteDishes", "avoidFood", "favoriteWineVarieties", "drinkingCapacity",
                    "favoriteCigaretteBrand", "sancksType", "snacksBrand", "snacksFlavor", "drinkType", "drinkBrand", "drinkFlavor");
            for (String flag : new String[]{"isAgainstDrinking", "isAgainstSmoking", "isLoveEatSnacks", "isLoveDrink"}) {
                row.addProperty(flag, code(body, flag, 0, 1, "选项不正确"));
            }
            return null;
        });

        // ---------- family: the situation, children and relatives ----------
        server.on("/system/situation/getByCustomerId", r -> {
            long userId = customer(r, r.number("customerId", 0));
            JsonObject family = store.find("families", "userId", userId);
            JsonArray situations = new JsonArray();
            if (family != null) situations.add(family.get("situation"));
            JsonObject data = new JsonObject();
            data.add("vipCustomerFamilySituations", situations);
            data.add("children", family == null ? new JsonArray() : family.get("children"));
            data.add("relatives", family == null ? new JsonArray() : family.get("relatives"));
            return data;
        });
        server.on("/system/situation/update", r -> {
            JsonObject body = r.body();
            JsonObject sent = body.has("vipCustomerFamilySituation") && body.get("vipCustomerFamilySituation").isJsonObject()
                    ? body.getAsJsonObject("vipCustomerFamilySituation") : new JsonObject();
            long userId = customer(r, num(sent, "customerId"));
            JsonObject family = store.find("families", "userId", userId);
            if (family == null) {
                family = new JsonObject();
                family.addProperty("userId", userId);
                JsonObject situation = new JsonObject();
                situation.addProperty("fsId", String.valueOf(store.nextId("fsId") + 100));
                family.add("situation", situation);
                store.table("families").add(family);
            }
            JsonObject situation = family.getAsJsonObject("situation");
            situation.addProperty("customerId", userId);
            copy(sent, situation, "spouseName", "spouseHobby", "anniversary", "fname", "fage", "fhobby", "mname", "mage", "mhobby");
            situation.addProperty("maritalStatus", code(sent, "maritalStatus", 0, 3, "婚姻状况不正确"));
            situation.addProperty("spouseCulturalLevel", code(sent, "spouseCulturalLevel", 0, 7, "配偶文化水平不正确"));
            family.add("children", members(store, body, "children", "cid", "cname", "cage", "chobby"));
            family.add("relatives", members(store, body, "relatives", "rid", "rname", "rage", "relationship"));
            return null;
        });

        // ---------- lifestyle ----------
        server.on("/system/style/getByCustomerId", r ->
                store.find("lifestyles", "userId", customer(r, r.number("customerId", 0))));
        server.on("/system/style/update", r -> {
            JsonObject body = r.body();
            JsonObject row = single(store, "lifestyles", "lsId", customer(r, num(body, "customerId")));
            copy(body, row, "enjoyWatchingSports", "favoriteCarBrands", "favoriteEntertainment", "favoriteHoliday",
                    "favoriteReadings", "mostProudAchievement", "payingAttention");
            row.addProperty("physicalCondition", code(body, "physicalCondition", 0, 7, "身体状况不正确"));
            JsonArray urls = new JsonArray();
            if (body.has("physicalConditionUrls") && body.get("physicalConditionUrls").isJsonArray()) {
                for (JsonElement url : body.getAsJsonArray("physicalConditionUrls")) {
                    if (!url.isJsonNull() && !url.getAsString().isEmpty()) urls.add(url.getAsString());
                }
            }
            if (urls.size() > 3) throw new StandInServer.Refusal("报告最多3张");
            row.add("physicalConditionUrls", urls);
            return null;
        });

        // ---------- special interests (answered as a list) ----------
        server.on("/system/interest/getByCustomerId", r ->
                store.where("interests", "userId", customer(r, r.number("customerId", 0))));
        server.on("/system/interest/update", r -> {
            JsonObject body = r.body();
            long userId = customer(r, num(body, "customerId"));
            JsonObject row = store.find("interests", "userId", userId);
            if (row == null) {
                row = new JsonObject();
                row.addProperty("userId", userId);
                row.addProperty("siId", String.valueOf(store.nextId("siId") + 100));
                store.table("interests").add(row);
            }
            copy(body, row, "privateClub", "disgustTopic", "topicsOfInterest");
            row.addProperty("religiousBelief", code(body, "religiousBelief", 0, 6, "宗教信仰不正确"));
            return null;
        });
    }

    /**
     * The customer a profile request is about (see the top); answers that customer's userId. A
     * customer's customerId is their userId. A customer reaches only their own data, a staff
     * member the data of the customers they keep house for.
     */
    private static long customer(StandInServer.Request r, long customerId) {
        JsonObject me = r.user();
        boolean staff = StandInServer.isStaff(me);
        if (customerId == 0 || Store.same(me, "userId", customerId) && !staff) return me.get("userId").getAsLong();
        if (!staff) throw new StandInServer.Refusal(403, "无权操作该客户的资料");
        return r.customer(customerId).get("userId").getAsLong();
    }

    /** The customer's rows that are not deleted. */
    private static List<JsonObject> live(Store store, String table, long userId) {
        return store.where(table, row -> Store.same(row, "userId", userId) && num(row, "isDelete") == 0);
    }

    /** The customer's live row with that id; refuses when there is none. */
    private static JsonObject own(Store store, String table, String idField, long id, long userId) {
        for (JsonObject row : live(store, table, userId)) {
            if (Store.same(row, idField, id)) return row;
        }
        throw new StandInServer.Refusal("记录不存在");
    }

    private static JsonObject newRow(Store store, String table, String idField, long userId) {
        JsonObject row = new JsonObject();
        row.addProperty("userId", userId);
        row.addProperty("isDelete", 0);
        return store.insert(table, idField, row);
    }

    /** The customer's one row of a table, made when missing. */
    private static JsonObject single(Store store, String table, String idField, long userId) {
        JsonObject row = store.find(table, "userId", userId);
        return row != null ? row : newRow(store, table, idField, userId);
    }

    /**
     * The family members sent, without the blank rows the form keeps; a member without an id
     * gets one.
     */
    private static JsonArray members(Store store, JsonObject body, String key, String idField, String... fields) {
        JsonArray out = new JsonArray();
        if (!body.has(key) || !body.get(key).isJsonArray()) return out;
        for (JsonElement element : body.getAsJsonArray(key)) {
            JsonObject sent = element.getAsJsonObject();
            boolean blank = true;
            for (String field : fields) blank &= text(sent, field).trim().isEmpty();
            if (blank) continue;
            JsonObject member = new JsonObject();
            String id = text(sent, idField);
            member.addProperty(idField, id.isEmpty() ? String.valueOf(store.nextId(idField) + 100) : id);
            copy(sent, member, fields);
            out.add(member);
        }
        return out;
    }

    private static void copy(JsonObject from, JsonObject to, String... keys) {
        for (String key : keys) to.addProperty(key, text(from, key));
    }

    /** A whole number sent as a number or as text, 0 when missing or empty. */
    private static long num(JsonObject o, String key) {
        String value = text(o, key).trim();
        if (value.isEmpty()) return 0;
        try {
            return Long.parseLong(value);
        } catch (NumberFormatException e) {
            throw new StandInServer.Refusal("参数格式不正确: " + key);
        }
    }

    /** A code that must lie in min..max. */
    private static int code(JsonObject o, String key, int min, int max, String refusal) {
        long value = num(o, key);
        if (value < min || value > max) throw new StandInServer.Refusal(refusal);
        return (int) value;
    }
}
