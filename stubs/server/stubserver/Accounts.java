// Stands in for the app's own backend: accounts, API keys, password reset, profile, app settings,
// vehicles, categories, mileage rates, tips, activation, push tokens and engine log dumps, kept in
// memory. Callers hold the server's lock.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

import static stubserver.BackendServer.ApiException;
import static stubserver.BackendServer.dbl;
import static stubserver.BackendServer.has;
import static stubserver.BackendServer.integer;
import static stubserver.BackendServer.required;
import static stubserver.BackendServer.str;
import static stubserver.BackendServer.utcWithMillis;

/**
 * Keeps accounts and per-user data in memory and answers the JSON POST routes that routes()
 * registers on a BackendServer; each handler takes the parsed body and the path matcher and
 * returns a JSON reply, or throws ApiException with an HTTP status. Sign-up creates a User with a
 * random 40-hex-digit API key and a PBKDF2 salted password hash. Login checks that hash. Every
 * route other than sign-up, login and the two reset routes first calls auth, which finds the user
 * by userId, compares apiKey in constant time (401), checks a numeric path user id (403) and takes
 * a valid timezone from the body. Users, vehicles, tips, push devices and engine dumps sit in maps
 * and lists that all handlers share, with ids taken from counters or list sizes. Mileage rates
 * fall back from a user's per-year custom values, where -1 means unset, to a fixed table whose
 * years are clamped to 2018 through 2026. A reset access code is only printed to standard output
 * and returned by accessCodeFor; it is not sent anywhere.
 */
class Accounts {

    static class User {
        int id;
        String email;
        String firstName = "";
        String lastName = "";
        byte[] salt;
        byte[] hash;
        String apiKey;
        String timezone = "UTC";
        String city, state, country, zipcode, referer;
        String theme = "default", language = "English", currency = "USD", metrics = "Imperial";
        boolean activated = true;
        long activateTime = System.currentTimeMillis();
        int membershipType;
        String stripeToken;
        List<String> personal = new ArrayList<>(Arrays.asList(DEFAULT_PERSONAL));
        List<String> business = new ArrayList<>(Arrays.asList(DEFAULT_BUSINESS));
        /** year -> rates in RATE_NAMES order, -1 where not customised */
        Map<Integer, double[]> rates = new HashMap<>();
        String resetCode;
        long resetExpiry;

        ZoneId zone() {
            return ZoneId.of(timezone);
        }

        boolean imperial() {
            return metrics.equalsIgnoreCase("IMPERIAL");
        }
    }

    static class Vehicle {
        int id, userId;
        String nickname, maker, model, year, odometers, notes;
        boolean primary;
    }

    static final String[] DEFAULT_PERSONAL = {"Medical", "Charity", "Moving", "Commute", "Errands"};
    static final String[] DEFAULT_BUSINESS = {"Client Meeting", "Office", "Site Visit", "Supplies", "Travel"};
    static final String[] RATE_NAMES = {"Business", "Personal", "Medical", "Moving", "Charity"};
    private static final String[] RATE_KEYS = {"mileage_rate", "personal_rate", "medical_rate", "moving_rate", "charity_rate"};
    /** Published IRS standard mileage rates (per mile) by year, in RATE_NAMES order. */
    private static final Map<Integer, double[]> IRS = new HashMap<>();
    static {
        IRS.put(2018, new double[]{0.545, 0, 0.18, 0.18, 0.14});
        IRS.put(2019, new double[]{0.58, 0, 0.20, 0.20, 0.14});
        IRS.put(2020, new double[]{0.575, 0, 0.17, 0.17, 0.14});
        IRS.put(2021, new double[]{0.56, 0, 0.16, 0.16, 0.14});
        IRS.put(2022, new double[]{0.585, 0, 0.18, 0.18, 0.14});
        IRS.put(2023, new double[]{0.655, 0, 0.22, 0.22, 0.14});
        IRS.put(2024, new double[]{0.67, 0, 0.21, 0.21, 0.14});
        IRS.put(2025, new double[]{0.70, 0, 0.21, 0.21, 0.14});
        IRS.put(2026, new double[]{0.725, 0, 0.205, 0.205, 0.14});
    }
    private static final String IRS_LINK = "https://www.irs.gov/tax-professionals/standard-mileage-rates";
    /** Tip products: product id -> {amount in cents, option}. */
    private static final Map<String, int[]> BADGES = new HashMap<>();
    static {
        BADGES.put("simple_silver_badge", new int[]{500, 2});
        BADGES.put("simple_gold_badge", new int[]{1000, 3});
        BADGES.put("simple_diamond_badge", new int[]{1500, 4});
    }

    private final SecureRandom random = new SecureRandom();
    final Map<Integer, User> users = new LinkedHashMap<>();
    private final Map<Integer, Vehicle> vehicles = new LinkedHashMap<>();
    private final List<JsonObject> tips = new ArrayList<>();
    private final List<JsonObject> devices = new ArrayList<>();
    private final List<JsonObject> dumps = new ArrayList<>();
    private int nextId = 1;
    private int nextVehicleId = 1;

    void routes(BackendServer s) {
        s.post("/m/login", (b, m) -> login(b));
        s.post("/m/signup", (b, m) -> signUp(b));
        s.post("/m/user/password/reset/request", (b, m) -> requestReset(b));
        s.post("/m/user/password/reset", (b, m) -> reset(b));
        s.post("/m/user/(\\d+)/profile", (b, m) -> profile(auth(b, m)));
        s.post("/m/user/(\\d+)/profile/update", (b, m) -> updateProfile(auth(b, m), b));
        s.post("/m/app/customize", (b, m) -> settings(auth(b, m)));
        s.post("/m/app/customize/update", (b, m) -> updateSettings(auth(b, m), b));
        s.post("/m/user/vehicle/list", (b, m) -> vehicleList(auth(b, m)));
        s.post("/m/user/vehicle/add", (b, m) -> addVehicle(auth(b, m), b));
        s.post("/m/user/vehicle/update", (b, m) -> updateVehicle(auth(b, m), b));
        s.post("/m/user/vehicle/remove", (b, m) -> removeVehicle(auth(b, m), b));
        s.post("/m/user/category/list", (b, m) -> categories(auth(b, m)));
        s.post("/m/user/category/add", (b, m) -> changeCategory(auth(b, m), b, true));
        s.post("/m/user/category/remove", (b, m) -> changeCategory(auth(b, m), b, false));
        s.post("/m/user/category/order", (b, m) -> orderCategories(auth(b, m), b));
        s.post("/m/user/rate", (b, m) -> rates(auth(b, m)));
        s.post("/m/user/rate/customize", (b, m) -> customizeRates(auth(b, m), b));
        s.post("/m/user/iap/android/save", (b, m) -> saveTip(auth(b, m), b));
        s.post("/m/user/tipping/history", (b, m) -> tipHistory(auth(b, m)));
        s.post("/m/user/(\\d+)/status", (b, m) -> activation(auth(b, m)));
        s.post("/m/user/(\\d+)/zendrive/(activate|deactivate)", (b, m) -> activate(auth(b, m), m.group(2)));
        s.post("/m/service/pns/register", (b, m) -> registerDevice(auth(b, m), b));
        s.post("/m/engine/dump", (b, m) -> engineDump(auth(b, m), b));
    }

    /**
     * Checks userId (number or numeric string) + apiKey (401 otherwise) and a path user id, if the
     * route has one, against it (403). Remembers the body's timezone.
     */
    User auth(JsonObject body, Matcher path) {
        User user = null;
        try {
            user = users.get(integer(body, "userId", 0));
        } catch (ApiException ignored) {
        }
        String key = str(body, "apiKey");
        if (user == null || key == null || !MessageDigest.isEqual(key.getBytes(), user.apiKey.getBytes())) {
            throw new ApiException(401, "Invalid user id or API key");
        }
        if (path != null && path.groupCount() > 0 && !path.group(1).equals(String.valueOf(user.id))) {
            throw new ApiException(403, "The path user id does not match the signed-in user");
        }
        String tz = str(body, "timezone");
        if (tz != null) {
            try {
                ZoneId.of(tz);
                user.timezone = tz;
            } catch (RuntimeException ignored) {
            }
        }
        return user;
    }

    // Accounts

    private byte[] hash(String password, byte[] salt) {
        try {
            PBEKeySpec spec = new PBEKeySpec(password.toCharArray(), salt, 10000, 256);
            return SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256").generateSecret(spec).getEncoded();
        } catch (java.security.GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private void setPassword(User user, String password) {
        user.salt = new byte[16];
        random.nextBytes(user.salt);
        user.hash = hash(password, user.salt);
    }

    private User byEmail(String email) {
        for (User u : users.values()) {
            if (u.email.equalsIgnoreCase(email.trim())) {
                return u;
            }
        }
        return null;
    }

    private JsonObject signUp(JsonObject b) {
        String email = required(b, "email");
        String password = required(b, "password");
        if (!email.matches("[^@\\s]+@[^@\\s]+")) {
            throw new ApiException(400, "Please enter a valid e-mail address");
        }
        if (byEmail(email) != null) {
            throw new ApiException(409, "An account with this e-mail already exists");
        }
        User u = new User();
        u.id = nextId++;
        u.email = email;
        if (str(b, "first_name") != null) u.firstName = str(b, "first_name");
        if (str(b, "last_name") != null) u.lastName = str(b, "last_name");
        u.referer = str(b, "referral");
        byte[] key = new byte[20];
        random.nextBytes(key);
        u.apiKey = String.format("%040x", new java.math.BigInteger(1, key));
        setPassword(u, password);
        users.put(u.id, u);
        setZone(u, b);
        return userJson(u);
    }

    private JsonObject login(JsonObject b) {
        User u = byEmail(required(b, "email"));
        String password = str(b, "password");
        if (u == null || password == null || !MessageDigest.isEqual(hash(password, u.salt), u.hash)) {
            throw new ApiException(400, "Invalid e-mail or password");
        }
        setZone(u, b);
        return userJson(u);
    }

    private static void setZone(User u, JsonObject b) {
        try {
            u.timezone = ZoneId.of(str(b, "timezone")).getId();
        } catch (RuntimeException ignored) {
        }
    }

    private JsonObject requestReset(JsonObject b) {
        User u = byEmail(required(b, "email"));
        if (u == null) {
            throw new ApiException(404, "No account uses this e-mail");
        }
        u.resetCode = String.format("%06d", random.nextInt(1000000));
        u.resetExpiry = System.currentTimeMillis() + 3600000L;
        System.out.println("[backend stand-in] password reset access code for " + u.email
                + " (user " + u.id + "): " + u.resetCode);
        return resetReply(u);
    }

    String accessCodeFor(String email) {
        User u = byEmail(email);
        return u == null ? null : u.resetCode;
    }

    private JsonObject reset(JsonObject b) {
        User u = users.get(integer(b, "userId", 0));
        String code = str(b, "accessCode");
        if (u == null || u.resetCode == null || code == null || !u.resetCode.equals(code.trim())
                || System.currentTimeMillis() > u.resetExpiry) {
            throw new ApiException(400, "The access code is wrong or has expired");
        }
        setPassword(u, required(b, "newPassword"));
        u.resetCode = null;
        return resetReply(u);
    }

    private static JsonObject resetReply(User u) {
        JsonObject o = new JsonObject();
        o.addProperty("user_id", u.id);
        o.addProperty("email", u.email);
        return o;
    }

    static JsonObject userJson(User u) {
        JsonObject o = new JsonObject();
        o.addProperty("id", u.id);
        o.addProperty("username", u.email);
        o.addProperty("first_name", u.firstName);
        o.addProperty("last_name", u.lastName);
        o.addProperty("email", u.email);
        o.addProperty("apiKey", u.apiKey);
        return o;
    }

    private JsonObject profile(User u) {
        JsonObject o = new JsonObject();
        o.addProperty("id", u.id);
        o.add("user", userJson(u));
        o.addProperty("city", u.city);
        o.addProperty("state", u.state);
        o.addProperty("country", u.country);
        o.addProperty("zipcode", u.zipcode);
        o.addProperty("referer", u.referer);
        o.addProperty("referral_code", "SP" + u.id);
        return o;
    }

    private JsonObject updateProfile(User u, JsonObject b) {
        if (has(b, "password")) {
            setPassword(u, required(b, "password"));
        }
        if (has(b, "first_name")) u.firstName = str(b, "first_name");
        if (has(b, "last_name")) u.lastName = str(b, "last_name");
        if (has(b, "city")) u.city = str(b, "city");
        if (has(b, "state")) u.state = str(b, "state");
        if (has(b, "country")) u.country = str(b, "country");
        if (has(b, "zipcode")) u.zipcode = str(b, "zipcode");
        return profile(u);
    }

    // Settings

    private static JsonObject settings(User u) {
        JsonObject o = new JsonObject();
        o.addProperty("user_id", u.id);
        o.addProperty("theme", u.theme);
        o.addProperty("language", u.language);
        o.addProperty("currency", u.currency);
        o.addProperty("metrics", u.metrics);
        return o;
    }

    private static JsonObject updateSettings(User u, JsonObject b) {
        if (has(b, "theme")) u.theme = str(b, "theme");
        if (has(b, "language")) u.language = str(b, "language");
        if (has(b, "currency")) u.currency = str(b, "currency");
        if (has(b, "metrics")) u.metrics = str(b, "metrics");
        return settings(u);
    }

    // Vehicles

    Vehicle vehicle(User u, int id) {
        Vehicle v = vehicles.get(id);
        if (v == null || v.userId != u.id) {
            throw new ApiException(404, "No such vehicle");
        }
        return v;
    }

    String vehicleName(int id) {
        Vehicle v = vehicles.get(id);
        return v == null ? null : v.nickname;
    }

    /** The add reply (VehicleResponse) carries primary as 1/0, the others as a boolean. */
    private static JsonObject vehicleJson(Vehicle v, boolean primaryAsInt) {
        JsonObject o = new JsonObject();
        o.addProperty("id", v.id);
        o.addProperty("user_id", v.userId);
        o.addProperty("year", v.year);
        o.addProperty("nickname", v.nickname);
        o.addProperty("maker", v.maker);
        o.addProperty("model", v.model);
        o.addProperty("mpg", 0.0);
        o.addProperty("odometers", v.odometers);
        o.addProperty("notes", v.notes);
        if (primaryAsInt) {
            o.addProperty("primary", v.primary ? 1 : 0);
        } else {
            o.addProperty("primary", v.primary);
        }
        o.addProperty("isChecked", false);
        return o;
    }

    private JsonArray vehicleList(User u) {
        JsonArray list = new JsonArray();
        for (Vehicle v : vehicles.values()) {
            if (v.userId == u.id) {
                list.add(vehicleJson(v, false));
            }
        }
        return list;
    }

    private void fillVehicle(Vehicle v, JsonObject b) {
        if (has(b, "nickname")) v.nickname = str(b, "nickname");
        if (has(b, "maker")) v.maker = str(b, "maker");
        if (has(b, "model")) v.model = str(b, "model");
        if (has(b, "year")) v.year = str(b, "year");
        if (has(b, "notes")) v.notes = str(b, "notes");
        if (has(b, "odometers")) {
            String odometers = str(b, "odometers").trim();
            v.odometers = odometers.isEmpty() ? null : str(b, "odometers");
        }
        v.primary = integer(b, "primary", 0) == 1;
        if (v.primary) {
            for (Vehicle other : vehicles.values()) {
                if (other.userId == v.userId && other != v) {
                    other.primary = false;
                }
            }
        }
    }

    private JsonObject addVehicle(User u, JsonObject b) {
        Vehicle v = new Vehicle();
        v.id = nextVehicleId++;
        v.userId = u.id;
        vehicles.put(v.id, v);
        fillVehicle(v, b);
        return vehicleJson(v, true);
    }

    private JsonObject updateVehicle(User u, JsonObject b) {
        Vehicle v = vehicle(u, integer(b, "vehicle_id", 0));
        fillVehicle(v, b);
        return vehicleJson(v, false);
    }

    private JsonObject removeVehicle(User u, JsonObject b) {
        Vehicle v = vehicle(u, integer(b, "vehicle_id", 0));
        vehicles.remove(v.id);
        return vehicleJson(v, false);
    }

    // Categories: request type 0 = personal, 1 = business

    private static JsonObject categories(User u) {
        JsonObject o = new JsonObject();
        o.addProperty("user_id", u.id);
        o.addProperty("personals", String.join(",", u.personal));
        o.addProperty("business", String.join(",", u.business));
        return o;
    }

    private static List<String> categoryList(User u, JsonObject b) {
        int type = integer(b, "type", -1);
        if (type != 0 && type != 1) {
            throw new ApiException(400, "'type' must be 0 (personal) or 1 (business)");
        }
        return type == 0 ? u.personal : u.business;
    }

    private static JsonObject changeCategory(User u, JsonObject b, boolean add) {
        List<String> list = categoryList(u, b);
        String name = required(b, "category_name");
        if (name.contains(",")) {
            throw new ApiException(400, "A category name can't contain a comma");
        }
        if (add && !list.contains(name)) {
            list.add(name);
        } else if (!add && !list.remove(name)) {
            throw new ApiException(404, "No such category");
        }
        return categories(u);
    }

    private static JsonObject orderCategories(User u, JsonObject b) {
        List<String> list = categoryList(u, b);
        List<String> order = new ArrayList<>();
        String joined = str(b, "category_list");
        for (String name : (joined == null ? "" : joined).split(",")) {
            if (!name.trim().isEmpty() && !order.contains(name.trim())) {
                order.add(name.trim());
            }
        }
        list.clear();
        list.addAll(order);
        return categories(u);
    }

    // Rates

    static double[] standard(int year) {
        int known = Math.max(2018, Math.min(2026, year));
        return IRS.get(known);
    }

    /** The customised rate of this category for the year, else the standard one. */
    static double rate(User u, int year, int category) {
        double[] custom = u.rates.get(year);
        return custom != null && custom[category] != -1 ? custom[category] : standard(year)[category];
    }

    private static JsonObject rateJson(double[] values, int year) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < RATE_NAMES.length; i++) {
            o.addProperty(RATE_NAMES[i], values[i]);
        }
        o.addProperty("Year", year);
        return o;
    }

    private static JsonObject rates(User u) {
        int year = java.time.LocalDate.now(u.zone()).getYear();
        double[] custom = u.rates.get(year);
        JsonObject standard = rateJson(standard(year), year);
        standard.addProperty("link", IRS_LINK);
        standard.add("last_year", rateJson(standard(year - 1), year - 1));
        JsonObject o = new JsonObject();
        o.add("user", rateJson(custom != null ? custom : new double[]{-1, -1, -1, -1, -1}, year));
        o.add("standard", standard);
        return o;
    }

    private static JsonObject customizeRates(User u, JsonObject b) {
        int year = integer(b, "year", 0);
        if (year <= 0) {
            throw new ApiException(400, "'year' is required");
        }
        double[] values = new double[RATE_KEYS.length];
        JsonObject o = new JsonObject();
        o.addProperty("year", year);
        for (int i = 0; i < RATE_KEYS.length; i++) {
            values[i] = dbl(b, RATE_KEYS[i], -1);
            o.addProperty(RATE_KEYS[i], values[i]);
        }
        u.rates.put(year, values);
        return o;
    }

    // Tips: a Play purchase token can't be checked here; it is recorded once, as given.

    private JsonObject saveTip(User u, JsonObject b) {
        String product = required(b, "productId");
        String token = required(b, "purchaseToken");
        int[] badge = BADGES.get(product);
        if (badge == null || integer(b, "tippingAmount", 0) != badge[0] || integer(b, "tippingOption", 0) != badge[1]) {
            throw new ApiException(400, "Unknown product, or amount/option not matching it");
        }
        for (JsonObject tip : tips) {
            if (tip.get("purchase_token").getAsString().equals(token)) {
                if (tip.get("user_id").getAsInt() != u.id) {
                    throw new ApiException(409, "This purchase was saved for another account");
                }
                return badgeJson(tip);
            }
        }
        JsonObject tip = new JsonObject();
        tip.addProperty("id", tips.size() + 1);
        tip.addProperty("user_id", u.id);
        tip.addProperty("tipping_amount", badge[0]);
        tip.addProperty("tipping_option", badge[1]);
        tip.addProperty("tipping_time", utcWithMillis(System.currentTimeMillis()));
        tip.addProperty("count", 1);
        tip.addProperty("purchase_token", token);
        tips.add(tip);
        return badgeJson(tip);
    }

    private static JsonObject badgeJson(JsonObject tip) {
        JsonObject o = tip.deepCopy();
        o.remove("purchase_token");
        return o;
    }

    /** Newest first. */
    private JsonArray tipHistory(User u) {
        JsonArray list = new JsonArray();
        for (int i = tips.size() - 1; i >= 0; i--) {
            if (tips.get(i).get("user_id").getAsInt() == u.id) {
                list.add(badgeJson(tips.get(i)));
            }
        }
        return list;
    }

    // Activation, push tokens, engine dumps

    private JsonObject activation(User u) {
        JsonObject o = new JsonObject();
        o.addProperty("id", (long) u.id);
        o.addProperty("valid", true);
        o.addProperty("activate_time", BackendServer.utc(u.activateTime));
        o.addProperty("activated", u.activated);
        return o;
    }

    private JsonObject activate(User u, String action) {
        u.activated = action.equals("activate");
        u.activateTime = System.currentTimeMillis();
        return activation(u);
    }

    private JsonObject registerDevice(User u, JsonObject b) {
        String token = required(b, "device_token");
        JsonObject device = null;
        for (JsonObject d : devices) {
            if (d.get("user_id").getAsInt() == u.id && d.get("device_token").getAsString().equals(token)) {
                device = d;
            }
        }
        if (device == null) {
            device = new JsonObject();
            device.addProperty("id", devices.size() + 1);
            device.addProperty("user_id", u.id);
            devices.add(device);
        }
        for (Map.Entry<String, JsonElement> e : b.entrySet()) {
            if (e.getKey().startsWith("device_") || e.getKey().startsWith("carrier_")) {
                device.add(e.getKey(), e.getValue());
            }
        }
        return device;
    }

    private JsonObject engineDump(User u, JsonObject b) {
        JsonObject dump = new JsonObject();
        dump.addProperty("id", dumps.size() + 1);
        dump.addProperty("user_id", u.id);
        dump.addProperty("received_time", utcWithMillis(System.currentTimeMillis()));
        dump.addProperty("dump", required(b, "dump"));
        dumps.add(dump);
        JsonObject reply = dump.deepCopy();
        reply.remove("dump");
        reply.addProperty("size", dump.get("dump").getAsString().length());
        return reply;
    }
}
