/*
 * Part of the stand-in backend (see StandInServer): SMS codes, sign-in, the signed-in user's basic
 * data and housekeeper, change of the bound phone.
 */
package backend;

import com.google.gson.JsonObject;

import java.util.Random;

class AccountRoutes {
    private static final Random RANDOM = new Random();

    static void register(StandInServer server) {
        Store store = server.store;
        // Being also the SMS gateway's stand-in, it prints the code on the console.
        server.on("/sendLoginVerificationCode", r -> {
            String phone = r.param("phone");
            if (!phone.matches("1[3-9]\\d{9}")) throw new StandInServer.Refusal("手机号格式不正确");
            String code = String.format("%04d", RANDOM.nextInt(10000));
            store.remove("smsCodes", "phone", phone);
            JsonObject sms = new JsonObject();
            sms.addProperty("phone", phone);
            sms.addProperty("code", code);
            store.table("smsCodes").add(sms);
            System.out.println("[SMS] " + phone + " 验证码: " + code);
            return null;
        });
        server.on("/verificationCodeLogin", r -> {
            String phone = takeCode(store, r);
            JsonObject user = store.find("users", "phonenumber", phone);
            if (user == null) throw new StandInServer.Refusal("该手机号未开通服务");
            long userId = user.get("userId").getAsLong();
            JsonObject data = new JsonObject();
            data.addProperty("userId", userId);
            data.addProperty("loginPhone", phone);
            data.add("nickName", user.get("nickName"));
            data.add("avatar", user.get("avatar"));
            data.add("sex", user.get("sex"));
            data.addProperty("token", server.issueToken(userId));
            data.addProperty("imUserId", String.valueOf(userId));
            data.add("imUserPwd", user.get("imUserPwd"));
            data.add("staff", user.get("staff"));
            return data;
        });
        // Makes sure the signed-in user has a basic-data record.
        server.on("/system/data/appAddBasicData", r -> {
            store.findOrAdd("basicData", "userId", r.user().get("userId").getAsLong());
            return null;
        });
        server.on("/system/data/getMyButlerInfo", r -> {
            JsonObject user = r.user();
            JsonObject keeper = user.has("housekeeperId")
                    ? store.find("users", "userId", user.get("housekeeperId").getAsString()) : null;
            if (keeper == null) return null;
            JsonObject data = new JsonObject();
            data.addProperty("userId", keeper.get("userId").getAsString());
            data.add("nickName", keeper.get("nickName"));
            data.add("avatar", keeper.get("avatar"));
            data.add("phonenumber", keeper.get("phonenumber"));
            return data;
        });
        server.on("/resetPhone", r -> {
            JsonObject user = r.user();
            String phone = takeCode(store, r);
            if (store.find("users", "phonenumber", phone) != null) throw new StandInServer.Refusal("该手机号已被绑定");
            user.addProperty("phonenumber", phone);
            return null;
        });
    }

    /** Checks the code last sent to the phone and uses it up; answers the phone. */
    private static String takeCode(Store store, StandInServer.Request r) {
        String phone = r.param("phone");
        JsonObject sms = store.find("smsCodes", "phone", phone);
        if (sms == null || !sms.get("code").getAsString().equals(r.param("code"))) {
            throw new StandInServer.Refusal("验证码错误");
        }
        store.remove("smsCodes", "phone", phone);
        return phone;
    }
}
