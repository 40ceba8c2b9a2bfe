/*
 * Part of the stand-in backend (see StandInServer): the service catalogues that the home tiles
 * browse, the forms that order those services (each order goes through Orders.create), the
 * customer's cars and the flight look-up of the city transfer.
 * Catalogues: tables fastTypes {fid, fastType}, domesticTypes {hid, housekeepingType},
 * carServiceTypes {cid, carType}, beautyTypes {bid, beautyType 1 life / 2 medical, subdivisionType},
 * tourismTypes {tid 1..3, tourismType}; each entry also has valuation, sellNum (an order adds one),
 * accountingRules, optional status (0 when absent) and favorableRating. Their pictures are drawn at
 * start and kept as served files. An entry lists the evaluations (table "evaluations", see
 * OrderRoutes) of its orders: an evaluation names its entry by its own serviceId (seeded ones) or
 * through its order's serviceInfo (serviceId, else proType / travel type, else the type's name).
 * Cars: table cars {ciId, customerId (the customer's userId), brand, model, color, numberPlate,
 * householdYear, num}. Flights: table flights {flightno, departport, city, endcity, arrival "HH:mm",
 * days: the ISO weekdays (1 Monday .. 7 Sunday) it flies}.
 */
package backend;

import static backend.Store.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.time.LocalDate;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import javax.imageio.ImageIO;

class ServiceRoutes {

    /** One catalogue: its table, id and name keys, the serviceType of its orders, the key of its evaluations. */
    private static final class Kind {
        final String table, idKey, nameKey, evalKey;
        final int serviceType;
        /** The app adds a host before outsideImg itself. */
        final boolean relImage;

        Kind(String table, String idKey, String nameKey, int serviceType, String evalKey, boolean relImage) {
            this.table = table;
            this.idKey = idKey;
            this.nameKey = nameKey;
            this.serviceType = serviceType;
            this.evalKey = evalKey;
            this.relImage = relImage;
        }
    }

    private static final Kind FAST = new Kind("fastTypes", "fid", "fastType", 1070, "serviceEvaluationVOS", false);
    private static final Kind HOUSE = new Kind("domesticTypes", "hid", "housekeepingType", 1072, "domesticEvaluationVO", false);
    private static final Kind CAR = new Kind("carServiceTypes", "cid", "carType", 1073, "serviceEvaluationVOS", true);
    private static final Kind BEAUTY = new Kind("beautyTypes", "bid", "subdivisionType", 1074, "serviceEvaluationVOS", true);
    private static final Kind TRAVEL = new Kind("tourismTypes", "tid", "tourismType", 1075, "serviceEvaluationVOS", true);
    /** The transfer modes' names, by pickUpType - 1. */
    private static final String[] TRANSFER_MODES = {"接机", "送站", "约车"};

    static void register(StandInServer server) {
        Store store = server.store;
        int colour = 0;
        for (Kind kind : new Kind[]{FAST, HOUSE, CAR, BEAUTY, TRAVEL}) {
            for (JsonObject entry : store.table(kind.table)) drawPicture(server, kind, entry, colour++);
        }

        server.on("/system/records/selFastDetailsList", r -> catalogue(store, FAST, r.param("status"), null));
        server.on("/system/housekeeping/selectDomesticDetailsList", r -> catalogue(store, HOUSE, r.param("status"), null));
        server.on("/system/info/selectCarDetails", r -> catalogue(store, CAR, r.param("status"), null));
        server.on("/system/Beauty/selectBeautyDetailsList", r -> catalogue(store, BEAUTY, r.param("status"), r.param("beautyType")));
        server.on("/system/tourism/seleteTourismDetailsList", r -> catalogue(store, TRAVEL, r.param("status"), null));

        server.on("/system/records/insertPurchasingRecords", r -> {
            JsonObject user = r.user(), body = r.body();
            JsonObject type = entry(store, FAST, text(body, "proType"));
            String address = need(body, "address", "请选择服务地址");
            String time = need(body, "expectedTime", "请选择期望时间");
            need(body, "purchasingItems", "请填写购买商品");
            JsonObject info = info(FAST, type, body, "proType", "address", "expectedTime", "purchasingItems",
                    "procurementStandards", "note");
            // Only food purchases carry the taboo and the person to look after.
            if (type.get("fid").getAsInt() == 1) copy(body, info, "avoidFood", "importantPeople");
            order(store, user, FAST, type, info, address, time);
            return null;
        });
        server.on("/system/housekeeping/add", r -> {
            JsonObject user = r.user(), body = r.body();
            JsonObject type = entry(store, HOUSE, text(body, "householdType"));
            JsonObject place = address(store, user, need(body, "addressId", "请选择服务地址"));
            String time = need(body, "expectedTime", "请选择服务时间");
            JsonObject info = info(HOUSE, type, body, "expectedTime", "note");
            String address = text(place, "address") + "-" + text(place, "detailedAddress");
            info.addProperty("address", address);
            copy(place, info, "area", "furnishingStyle", "decorateMaterial", "furnitureType", "bottomBoard");
            order(store, user, HOUSE, type, info, address, time);
            return null;
        });

        server.on("/system/info/selectCarInfoVO", r -> store.where("cars", "customerId", r.user().get("userId").getAsString()));
        server.on("/system/info/add", r -> {
            JsonObject user = r.user(), body = r.body();
            JsonObject car = new JsonObject();
            car.add("customerId", user.get("userId"));
            car.addProperty("brand", need(body, "brand", "请填写品牌"));
            car.addProperty("model", need(body, "model", "请填写型号"));
            car.addProperty("color", need(body, "color", "请填写颜色"));
            String plate = need(body, "numberPlate", "请填写车牌号").toUpperCase(Locale.ROOT);
            if (!store.where("cars", c -> Store.same(c, "customerId", user.get("userId").getAsString())
                    && Store.same(c, "numberPlate", plate)).isEmpty()) {
                throw new StandInServer.Refusal("该车牌的车辆已添加");
            }
            car.addProperty("numberPlate", plate);
            car.addProperty("householdYear", "");
            car.addProperty("num", "");
            store.insert("cars", "ciId", car);
            return null;
        });
        server.on("/system/info/change", r -> {
            store.table("cars").remove(car(store, r.user(), r.param("ciId")));
            return null;
        });
        server.on("/system/info/insertCarService", r -> {
            JsonObject user = r.user(), body = r.body();
            JsonObject car = car(store, user, text(body, "cid"));
            JsonObject type = entry(store, CAR, text(body, "serviceId"));
            String time = need(body, "expectedTime", "请选择服务时间");
            JsonObject info = info(CAR, type, body, "address", "expectedTime", "note");
            info.add("ciId", car.get("ciId"));
            info.addProperty("model", text(car, "brand") + "-" + text(car, "model") + " " + text(car, "numberPlate"));
            order(store, user, CAR, type, info, text(body, "address"), time);
            return null;
        });

        server.on("/system/Beauty/addBeauty", r -> {
            JsonObject user = r.user(), body = r.body();
            JsonObject type = entry(store, BEAUTY, text(body, "serviceId"));
            String address = need(body, "address", "请选择服务地址");
            String time = need(body, "expectTime", "请选择期望时间");
            // Medical beauty starts with a consultation.
            if (type.get("beautyType").getAsInt() != 1) need(body, "appointmentTime", "请选择咨询时间");
            JsonObject info = info(BEAUTY, type, body, "address", "appointmentTime", "expectTime", "note");
            info.add("beautyType", type.get("beautyType"));
            order(store, user, BEAUTY, type, info, address, time);
            return null;
        });

        server.on("/system/tourism/addTourism", r -> {
            JsonObject user = r.user(), body = r.body();
            JsonObject type = entry(store, TRAVEL, text(body, "tid"));
            String time = need(body, "expectedTime", "请选择出发时间");
            need(body, "returnTime", "请选择返回时间");
            need(body, "playLength", "请填写游玩时长");
            String destination = need(body, "touristDestination", "请填写目的地");
            // A custom trip is planned for a number of people.
            if (type.get("tid").getAsInt() == 3 && !need(body, "num", "请填写出行人数").matches("[1-9]\\d*")) {
                throw new StandInServer.Refusal("出行人数不正确");
            }
            JsonObject detail = new JsonObject();
            detail.add("serviceType", type.get("tourismType"));
            copy(body, detail, "expectedTime", "returnTime", "touristDestination", "playLength", "expectAttractions",
                    "isWantCar", "attractionStrategy", "routeDesign", "subscribe", "isReservation", "num", "note");
            JsonObject info = info(TRAVEL, type, body, "expectedTime", "returnTime", "note");
            info.add("type", type.get("tid"));
            info.add("detail", detail);
            order(store, user, TRAVEL, type, info, destination, time);
            return null;
        });

        server.on("/system/up/add", r -> {
            JsonObject user = r.user(), body = r.body();
            int mode = body.has("pickUpType") ? body.get("pickUpType").getAsInt() : 0;
            if (mode < 1 || mode > 3) throw new StandInServer.Refusal("接送类型不正确");
            if (mode == 1) need(body, "flightno", "请填写航班号");
            String from = need(body, "provenance", "请选择出发地");
            need(body, "destination", "请选择目的地");
            String time = need(body, "expectedTime", "请选择出发时间");
            if (!need(body, "num", "请填写乘车人数").matches("[1-9]\\d*")) throw new StandInServer.Refusal("乘车人数不正确");
            JsonObject info = new JsonObject();
            info.addProperty("serviceName", TRANSFER_MODES[mode - 1]);
            copy(body, info, "pickUpType", "flightno", "provenance", "destination", "expectedTime", "num",
                    "specialPersonnel", "isRemind", "remindTime", "note");
            // A reminder that is off has no time.
            if (!Store.same(info, "isRemind", 1)) info.addProperty("remindTime", "");
            Orders.create(store, user, 1076, info, from, time);
            return null;
        });
        server.on("/system/up/getFightInfo", r -> {
            String flightNo = r.param("flightNo").trim();
            LocalDate date = r.date("date");
            int weekday = date.getDayOfWeek().getValue();
            for (JsonObject flight : store.table("flights")) {
                boolean flies = false;
                for (JsonElement day : flight.getAsJsonArray("days")) flies |= day.getAsInt() == weekday;
                if (!flies || !text(flight, "flightno").equalsIgnoreCase(flightNo)) continue;
                JsonObject data = new JsonObject();
                copy(flight, data, "flightno", "departport", "city", "endcity");
                data.addProperty("actualarrival", date + "T" + text(flight, "arrival") + ":00.000");
                return data;
            }
            throw new StandInServer.Refusal("未查询到该航班");
        });
    }

    /** The entries of a catalogue with the status asked (all for ""), each with its evaluations. */
    private static JsonArray catalogue(Store store, Kind kind, String status, String beautyType) {
        JsonArray list = new JsonArray();
        for (JsonObject entry : store.table(kind.table)) {
            String own = entry.has("status") ? text(entry, "status") : "0";
            if (!status.isEmpty() && !status.equals(own)) continue;
            if (beautyType != null && !beautyType.isEmpty() && !Store.same(entry, "beautyType", beautyType)) continue;
            JsonObject item = entry.deepCopy();
            item.add(kind.evalKey, evaluations(store, kind, entry));
            list.add(item);
        }
        return list;
    }

    /** The evaluations of a catalogue entry, newest first, as the app's evaluation bean reads them. */
    private static JsonArray evaluations(Store store, Kind kind, JsonObject entry) {
        String id = text(entry, kind.idKey);
        List<JsonObject> found = store.where("evaluations", evaluation -> Store.same(evaluation, "serviceType", kind.serviceType)
                && id.equals(entryOf(store, kind, evaluation)));
        found.sort(Comparator.comparing((JsonObject evaluation) -> text(evaluation, "evaluationTime")).reversed());
        JsonArray list = new JsonArray();
        for (JsonObject evaluation : found) {
            JsonObject vo = new JsonObject();
            // userAvatar is a relative path: the app puts its own host before it.
            copy(evaluation, vo, "id", "forWho", "userName", "userAvatar", "stewardStar", "serviceStar",
                    "comprehensiveEvaluation", "content", "evaluationTime");
            list.add(vo);
        }
        return list;
    }

    /** The id of the catalogue entry an evaluation is about, or "" when it cannot be told. */
    private static String entryOf(Store store, Kind kind, JsonObject evaluation) {
        if (evaluation.has("serviceId")) return text(evaluation, "serviceId");
        JsonObject order = store.find("orders", "orderNo", text(evaluation, "orderNo"));
        JsonArray infos = order == null ? null : order.getAsJsonArray("serviceInfo");
        if (infos == null || infos.size() == 0) return "";
        JsonObject info = infos.get(0).getAsJsonObject();
        for (String key : new String[]{"serviceId", kind == FAST ? "proType" : "", kind == TRAVEL ? "type" : ""}) {
            if (info.has(key)) return text(info, key);
        }
        String name = info.has("detail") ? text(info.getAsJsonObject("detail"), "serviceType") : text(info, "serviceType");
        JsonObject entry = store.find(kind.table, kind.nameKey, name);
        return entry == null ? "" : text(entry, kind.idKey);
    }

    /** The catalogue entry with that id; refuses when there is none. */
    private static JsonObject entry(Store store, Kind kind, String id) {
        JsonObject entry = store.find(kind.table, kind.idKey, id);
        if (entry == null) throw new StandInServer.Refusal("服务类型不存在");
        return entry;
    }

    /** The serviceInfo of an order for the entry: its id, its name and the keys copied from the form. */
    private static JsonObject info(Kind kind, JsonObject entry, JsonObject form, String... keys) {
        JsonObject info = new JsonObject();
        info.add("serviceId", entry.get(kind.idKey));
        info.add("serviceType", entry.get(kind.nameKey));
        copy(form, info, keys);
        return info;
    }

    /** Makes the customer's order for the entry, which has then sold one more. */
    private static void order(Store store, JsonObject user, Kind kind, JsonObject entry, JsonObject info,
                              String address, String time) {
        Orders.create(store, user, kind.serviceType, info, address, time);
        entry.addProperty("sellNum", entry.get("sellNum").getAsInt() + 1);
    }

    /** The signed-in customer's car with that ciId; refuses when there is none. */
    private static JsonObject car(Store store, JsonObject user, String ciId) {
        JsonObject car = store.find("cars", "ciId", ciId);
        if (car == null || !Store.same(car, "customerId", user.get("userId").getAsString())) {
            throw new StandInServer.Refusal("请选择车辆");
        }
        return car;
    }

    /** The signed-in customer's address (table addresses, see ProfileRoutes) with that amId. */
    private static JsonObject address(Store store, JsonObject user, String amId) {
        JsonObject place = store.find("addresses", "amId", amId);
        if (place == null || !Store.same(place, "userId", user.get("userId").getAsString())
                || Store.same(place, "isDelete", 1)) {
            throw new StandInServer.Refusal("服务地址不存在");
        }
        return place;
    }

    /** The text of a form field; refuses with msg when it is missing or empty. */
    private static String need(JsonObject form, String key, String msg) {
        String value = text(form, key).trim();
        if (value.isEmpty()) throw new StandInServer.Refusal(msg);
        return value;
    }

    /** Copies the keys as they are; a missing or null one becomes "". */
    private static void copy(JsonObject from, JsonObject to, String... keys) {
        for (String key : keys) {
            JsonElement value = from.get(key);
            to.add(key, value == null || value.isJsonNull() ? new JsonPrimitive("") : value);
        }
    }

    /** Gives the entry a picture of its own colour: its cover, banner and introduction. */
    private static void drawPicture(StandInServer server, Kind kind, JsonObject entry, int colour) {
        float hue = (colour * 0.13f) % 1f;
        BufferedImage image = new BufferedImage(120, 120, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 120; y++) {
            for (int x = 0; x < 120; x++) {
                image.setRGB(x, y, java.awt.Color.HSBtoRGB(hue, 0.35f + y / 400f, 0.95f));
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", png);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        String path = server.keepFile("service", "picture.png", png.toByteArray());
        String url = StandInServer.imageUrl(path);
        entry.addProperty("outsideImg", kind.relImage ? path : url);
        JsonArray banner = new JsonArray();
        banner.add(url);
        entry.add("headImg", banner);
        entry.addProperty("serviceIntroduce", url);
    }
}
