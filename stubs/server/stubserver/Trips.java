// Stands in for the app's own backend: trips (engine uploads, manual trips, classification, reset,
// delete), monthly/yearly summaries, e-mailed reports and membership with its monthly trip quota,
// all computed from the trips kept in memory. Callers hold the server's lock.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;

import static stubserver.BackendServer.ApiException;
import static stubserver.BackendServer.dbl;
import static stubserver.BackendServer.has;
import static stubserver.BackendServer.integer;
import static stubserver.BackendServer.lng;
import static stubserver.BackendServer.required;
import static stubserver.BackendServer.str;
import static stubserver.BackendServer.utc;

class Trips {

    static class Trip {
        long id;
        int userId;
        long start, end;
        double distance;
        String path, startAddress, endAddress, timezone, platform, tag, memo;
        double startLat, startLng, endLat, endLng, toll, parking;
        int type, vehicle, source;
        boolean manual, deleted;
        long updated;

        LocalDate day() {
            return Instant.ofEpochMilli(start).atZone(ZoneId.of(timezone)).toLocalDate();
        }
    }

    /** Free plan: device-recorded trips per month. */
    static final int FREE_QUOTA = 40;
    private static final List<String> PLANS = Arrays.asList("", "monthly_membership", "annual_membership");
    private static final DateTimeFormatter REPORT_DATE = DateTimeFormatter.ofPattern("MM/dd/yyyy");

    private final Accounts accounts;
    private final Map<Long, Trip> trips = new LinkedHashMap<>();
    private final Map<String, Integer> summaryIds = new HashMap<>();
    private final Map<String, Long> summaryCreated = new HashMap<>();
    private final List<JsonObject> outbox = new ArrayList<>();
    private long nextId = 1;

    Trips(Accounts accounts) {
        this.accounts = accounts;
    }

    void routes(BackendServer s) {
        s.post("/m/user/(\\d+)/trip/save", (b, m) -> save(accounts.auth(b, m), b));
        s.post("/m/user/(\\d+)/trip/manual/add", (b, m) -> addManual(accounts.auth(b, m), b));
        s.post("/m/user/(\\d+)/trips", (b, m) -> list(accounts.auth(b, m), b));
        s.post("/m/user/(\\d+)/trips/reset", (b, m) -> reset(accounts.auth(b, m), b));
        s.post("/m/user/(\\d+)/trip/(\\d+)/update", (b, m) -> update(accounts.auth(b, m), m, b));
        s.post("/m/user/(\\d+)/trip/(\\d+)/delete", (b, m) -> delete(accounts.auth(b, null), m));
        s.post("/m/user/(\\d+)/trip/summary", (b, m) -> summaries(accounts.auth(b, m), b));
        s.post("/m/user/(\\d+)/trip/report", (b, m) -> report(accounts.auth(b, m), b));
        s.post("/m/user/membership", (b, m) -> membership(accounts.auth(b, m)));
        s.post("/m/user/membership/stripe/subscribe", (b, m) -> subscribe(accounts.auth(b, m), b));
        s.post("/m/user/membership/stripe/subscription/update", (b, m) -> changePlan(accounts.auth(b, m), b));
        s.post("/m/user/membership/stripe/subscription/cancel", (b, m) -> cancel(accounts.auth(b, m)));
    }

    // Trip JSON and its computed values

    /** Rate category (Accounts.RATE_NAMES index): a priced tag, else business for 0/2, personal for 1. */
    private static int rateCategory(Trip t) {
        int tagged = t.tag == null ? -1 : Arrays.asList(Accounts.RATE_NAMES).indexOf(t.tag);
        if (tagged >= 2) {
            return tagged;
        }
        return t.type == 1 ? 1 : 0;
    }

    private double units(Accounts.User u, double meters) {
        return meters / (u.imperial() ? 1609.344 : 1000.0);
    }

    private double tax(Trip t, int category) {
        Accounts.User u = accounts.users.get(t.userId);
        double value = units(u, t.distance) * Accounts.rate(u, t.day().getYear(), category);
        return Math.round(value * 100) / 100.0;
    }

    private JsonObject json(Trip t) {
        JsonObject o = new JsonObject();
        o.addProperty("id", t.id);
        o.addProperty("user_id", (long) t.userId);
        o.addProperty("type", t.type);
        o.addProperty("tag", t.tag);
        o.addProperty("start_time", utc(t.start));
        o.addProperty("end_time", utc(t.end));
        o.addProperty("day", t.day().toString());
        o.addProperty("timezone", t.timezone);
        o.addProperty("start_address", t.startAddress);
        o.addProperty("end_address", t.endAddress);
        o.addProperty("mileage", t.distance);
        o.addProperty("distanceMeters", t.distance);
        o.addProperty("duration", (t.end - t.start) / 1000.0);
        o.addProperty("tax_deduction", tax(t, rateCategory(t)));
        o.addProperty("path", t.path != null && !t.path.isEmpty() ? t.path : Maps.encode(Arrays.asList(
                new double[]{t.startLat, t.startLng}, new double[]{t.endLat, t.endLng})));
        o.addProperty("memo", t.memo);
        o.addProperty("toll", t.toll);
        o.addProperty("parking", t.parking);
        o.addProperty("vehicle", t.vehicle);
        o.addProperty("vehicle_name", accounts.vehicleName(t.vehicle));
        o.addProperty("start_latitude", t.startLat);
        o.addProperty("start_longitude", t.startLng);
        o.addProperty("end_latitude", t.endLat);
        o.addProperty("end_longitude", t.endLng);
        o.addProperty("from_client", t.manual);
        o.addProperty("source", t.source);
        o.addProperty("platform", t.platform);
        o.addProperty("valid", true);
        o.addProperty("locked", false);
        o.addProperty("fuel_cost", 0.0);
        return o;
    }

    private Trip owned(Accounts.User u, long id, boolean includeDeleted) {
        Trip t = trips.get(id);
        if (t == null || t.userId != u.id || (t.deleted && !includeDeleted)) {
            throw new ApiException(404, "No such trip");
        }
        return t;
    }

    private static String orKeep(String value, String old) {
        return value != null && !value.isEmpty() ? value : old;
    }

    private static double orKeep(double value, double old) {
        return value != 0 ? value : old;
    }

    // Saving: both engine uploads of one drive (and their retries) land on one trip, keyed by start.

    private JsonObject save(Accounts.User u, JsonObject b) {
        long start = lng(b, "startTimeMillis", 0);
        long end = lng(b, "endTimeMillis", 0);
        if (start <= 0 || end < start) {
            throw new ApiException(400, "startTimeMillis and endTimeMillis must give a valid drive");
        }
        Trip t = null;
        for (Trip other : trips.values()) {
            if (other.userId == u.id && other.start == start && !other.manual) {
                t = other;
            }
        }
        if (t == null) {
            t = new Trip();
            t.id = nextId++;
            t.userId = u.id;
            t.start = start;
            t.end = end;
            t.source = integer(b, "source", 1);
            trips.put(t.id, t);
        }
        if (t.timezone == null || has(b, "timezone")) {
            t.timezone = u.timezone;
        }
        t.end = Math.max(t.end, end);
        t.distance = orKeep(dbl(b, "distanceMeters", 0), t.distance);
        t.path = orKeep(str(b, "path"), t.path);
        t.platform = orKeep(str(b, "platform"), t.platform);
        t.startAddress = orKeep(str(b, "startAddress"), t.startAddress);
        t.endAddress = orKeep(str(b, "endAddress"), t.endAddress);
        t.startLat = orKeep(dbl(b, "start_latitude", 0), t.startLat);
        t.startLng = orKeep(dbl(b, "start_longitude", 0), t.startLng);
        t.endLat = orKeep(dbl(b, "end_latitude", 0), t.endLat);
        t.endLng = orKeep(dbl(b, "end_longitude", 0), t.endLng);
        t.updated = System.currentTimeMillis();
        return json(t);
    }

    private JsonObject addManual(Accounts.User u, JsonObject b) {
        long start = lng(b, "startTimeMillis", 0);
        long end = lng(b, "endTimeMillis", 0);
        int type = integer(b, "type", 0);
        if (start <= 0 || end < start) {
            throw new ApiException(400, "The drive's start and end times are not valid");
        }
        if (type != 1 && type != 2) {
            throw new ApiException(400, "'type' must be 1 (personal) or 2 (business)");
        }
        int vehicle = integer(b, "vehicle_id", 0);
        if (vehicle != 0) {
            accounts.vehicle(u, vehicle);
        }
        Trip t = new Trip();
        t.id = nextId++;
        t.userId = u.id;
        t.start = start;
        t.end = end;
        t.timezone = u.timezone;
        t.type = type;
        t.manual = true;
        t.source = 0;
        t.platform = str(b, "platform");
        t.vehicle = vehicle;
        t.tag = str(b, "tag");
        t.memo = str(b, "memo");
        t.toll = dbl(b, "toll", 0);
        t.parking = dbl(b, "parking", 0);
        t.distance = dbl(b, "distanceMeters", 0);
        t.startAddress = str(b, "startAddress");
        t.endAddress = str(b, "endAddress");
        double[] from = Maps.find(t.startAddress);
        double[] to = Maps.find(t.endAddress);
        if (from != null && to != null) {
            t.startLat = from[0];
            t.startLng = from[1];
            t.endLat = to[0];
            t.endLng = to[1];
        }
        t.path = str(b, "path");
        t.updated = System.currentTimeMillis();
        trips.put(t.id, t);
        return json(t);
    }

    // Listing and changing

    private List<Trip> ofMonth(Accounts.User u, int year, int month) {
        List<Trip> list = new ArrayList<>();
        for (Trip t : trips.values()) {
            LocalDate day = t.day();
            if (t.userId == u.id && !t.deleted && day.getYear() == year && (month == 0 || day.getMonthValue() == month)) {
                list.add(t);
            }
        }
        return list;
    }

    private static int month(JsonObject b, boolean allowZero) {
        int month = integer(b, "month", 0);
        if (month < (allowZero ? 0 : 1) || month > 12 || integer(b, "year", 0) <= 0) {
            throw new ApiException(400, "'year' and 'month' (1-12) are required");
        }
        return month;
    }

    /** type 3 = all, otherwise only trips of that type (0 unclassified, 1 personal, 2 business). */
    private JsonArray list(Accounts.User u, JsonObject b) {
        int month = month(b, false);
        int type = integer(b, "type", 0);
        JsonArray list = new JsonArray();
        for (Trip t : ofMonth(u, integer(b, "year", 0), month)) {
            if (type == 3 || t.type == type) {
                list.add(json(t));
            }
        }
        return list;
    }

    /** Sets the listed trips back to unclassified; also brings back deleted ones (undo of a delete). */
    private JsonArray reset(Accounts.User u, JsonObject b) {
        List<Trip> chosen = new ArrayList<>();
        String ids = str(b, "tripIds");
        for (String id : (ids == null ? "" : ids).split(",")) {
            if (!id.trim().isEmpty()) {
                try {
                    chosen.add(owned(u, Long.parseLong(id.trim()), true));
                } catch (NumberFormatException e) {
                    throw new ApiException(400, "'tripIds' must be comma-separated trip ids");
                }
            }
        }
        JsonArray list = new JsonArray();
        for (Trip t : chosen) {
            t.type = 0;
            t.tag = null;
            t.deleted = false;
            t.updated = System.currentTimeMillis();
            list.add(json(t));
        }
        return list;
    }

    /** With an address key it edits only the addresses; otherwise it classifies the trip. */
    private JsonObject update(Accounts.User u, Matcher m, JsonObject b) {
        Trip t = owned(u, Long.parseLong(m.group(2)), false);
        if (has(b, "start_address") || has(b, "end_address")) {
            t.startAddress = orKeep(str(b, "start_address"), t.startAddress);
            t.endAddress = orKeep(str(b, "end_address"), t.endAddress);
        } else {
            int type = integer(b, "type", 0);
            if (type != 1 && type != 2) {
                throw new ApiException(400, "'type' must be 1 (personal) or 2 (business)");
            }
            int vehicle = integer(b, "vehicle_id", 0);
            if (vehicle != 0) {
                accounts.vehicle(u, vehicle);
            }
            t.type = type;
            t.vehicle = vehicle;
            t.tag = str(b, "tag");
            t.memo = str(b, "memo");
            t.toll = dbl(b, "toll", 0);
            t.parking = dbl(b, "parking", 0);
        }
        t.updated = System.currentTimeMillis();
        return json(t);
    }

    /** The path user id is the trip's own; a trip of anyone else is simply not found. */
    private JsonObject delete(Accounts.User u, Matcher m) {
        Trip t = owned(u, Long.parseLong(m.group(2)), false);
        if (!m.group(1).equals(String.valueOf(t.userId))) {
            throw new ApiException(404, "No such trip");
        }
        t.deleted = true;
        t.updated = System.currentTimeMillis();
        return json(t);
    }

    // Summaries: month 1-12 gives that month's row (none if it has no trips), month 0 every month of the year that has trips.

    private JsonArray summaries(Accounts.User u, JsonObject b) {
        int year = integer(b, "year", 0);
        int month = month(b, true);
        Map<Integer, List<Trip>> byMonth = new TreeMap<>();
        for (Trip t : ofMonth(u, year, month)) {
            byMonth.computeIfAbsent(t.day().getMonthValue(), k -> new ArrayList<>()).add(t);
        }
        JsonArray rows = new JsonArray();
        for (Map.Entry<Integer, List<Trip>> e : byMonth.entrySet()) {
            rows.add(summary(u, year, e.getKey(), e.getValue()));
        }
        return rows;
    }

    private JsonObject summary(Accounts.User u, int year, int month, List<Trip> list) {
        double meters = 0, businessMeters = 0, seconds = 0, businessSeconds = 0, potential = 0, earned = 0;
        long updated = 0;
        for (Trip t : list) {
            double duration = (t.end - t.start) / 1000.0;
            meters += t.distance;
            seconds += duration;
            potential += tax(t, 0);
            if (t.type == 2) {
                businessMeters += t.distance;
                businessSeconds += duration;
                earned += tax(t, rateCategory(t));
            }
            updated = Math.max(updated, t.updated);
        }
        String key = u.id + ":" + year + ":" + month;
        if (!summaryIds.containsKey(key)) {
            summaryIds.put(key, summaryIds.size() + 1);
            summaryCreated.put(key, System.currentTimeMillis());
        }
        JsonObject o = new JsonObject();
        o.addProperty("id", summaryIds.get(key));
        o.addProperty("user_id", u.id);
        o.addProperty("year", year);
        o.addProperty("month", month);
        o.addProperty("total_trips", list.size());
        o.addProperty("total_mileage", meters);
        o.addProperty("total_business_mileage", businessMeters);
        o.addProperty("total_hours", (int) (seconds / 3600));
        o.addProperty("total_business_hours", businessSeconds / 3600);
        o.addProperty("total_fuel_cost", 0);
        o.addProperty("total_tax_estimation", Math.max(Math.round(potential * 100) / 100.0, earned));
        o.addProperty("total_business_tax_estimation", Math.round(earned * 100) / 100.0);
        o.addProperty("total_business_fuel_cost", 0);
        o.addProperty("last_updated_time", utc(updated));
        o.addProperty("create_time", utc(summaryCreated.get(key)));
        return o;
    }

    // Reports: no mail can leave this server, so the report is kept in an outbox and logged.

    private JsonObject report(Accounts.User u, JsonObject b) {
        LocalDate from, to;
        try {
            from = LocalDate.parse(required(b, "start"), REPORT_DATE);
            to = LocalDate.parse(required(b, "end"), REPORT_DATE);
        } catch (java.time.format.DateTimeParseException e) {
            throw new ApiException(400, "'start' and 'end' must be MM/dd/yyyy dates");
        }
        if (to.isBefore(from)) {
            throw new ApiException(400, "'end' is before 'start'");
        }
        String recipient = has(b, "email") && !str(b, "email").trim().isEmpty() ? str(b, "email").trim() : u.email;
        StringBuilder csv = new StringBuilder("day,start,end,from,to,type,tag,miles_or_km,deduction,vehicle\n");
        int count = 0;
        double total = 0;
        for (Trip t : trips.values()) {
            if (t.userId == u.id && !t.deleted && !t.day().isBefore(from) && !t.day().isAfter(to)) {
                JsonObject j = json(t);
                double deduction = j.get("tax_deduction").getAsDouble();
                csv.append(String.format("%s,%s,%s,\"%s\",\"%s\",%s,%s,%.1f,%.2f,%s\n", t.day(), utc(t.start), utc(t.end),
                        t.startAddress, t.endAddress, new String[]{"Unclassified", "Personal", "Business"}[t.type],
                        t.tag == null ? "" : t.tag, units(u, t.distance), deduction, accounts.vehicleName(t.vehicle)));
                count++;
                total += deduction;
            }
        }
        JsonObject mail = new JsonObject();
        mail.addProperty("email", recipient);
        mail.addProperty("start", from.format(REPORT_DATE));
        mail.addProperty("end", to.format(REPORT_DATE));
        mail.addProperty("trip_count", count);
        mail.addProperty("total_tax_deduction", Math.round(total * 100) / 100.0);
        JsonObject kept = mail.deepCopy();
        kept.addProperty("report", csv.toString());
        outbox.add(kept);
        System.out.println("[backend stand-in] report for user " + u.id + " e-mailed to " + recipient + ": " + count + " trips");
        return mail;
    }

    // Membership: the quota counts the drives the device recorded this month (user's zone).

    private JsonObject membership(Accounts.User u) {
        LocalDate now = LocalDate.now(u.zone());
        int tracked = 0;
        for (Trip t : trips.values()) {
            LocalDate day = t.day();
            if (t.userId == u.id && !t.manual && day.getYear() == now.getYear() && day.getMonth() == now.getMonth()) {
                tracked++;
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("id", u.id);
        o.addProperty("user_id", (long) u.id);
        o.addProperty("membership_type", u.membershipType);
        o.addProperty("plan_requested", u.membershipType);
        o.addProperty("subscription_type", -1);
        o.addProperty("monthly_plan_quota", FREE_QUOTA);
        o.addProperty("monthly_trip_quota", FREE_QUOTA);
        o.addProperty("trip_tracked", tracked);
        o.addProperty("is_premium", u.membershipType != 0);
        return o;
    }

    private static int plan(String name) {
        int type = PLANS.indexOf(name == null ? "" : name.trim());
        if (type <= 0) {
            throw new ApiException(400, "Unknown plan: " + name);
        }
        return type;
    }

    /** No payment can be taken here: a Stripe card token ("tok_...") is required and kept as given. */
    private JsonObject subscribe(Accounts.User u, JsonObject b) {
        int type = plan(str(b, "plan"));
        String token = str(b, "stripe_token");
        // Only the token's shape is checked and nothing is sent to Stripe, so any made-up token
        // such as tok_test1234 passes and can be reused. Stripe itself rejects unknown tokens and
        // lets each one be used only once.
        if (token == null || !token.matches("tok_[A-Za-z0-9_]{4,}")) {
            throw new ApiException(400, "A valid card token is required");
        }
        if (u.membershipType != 0) {
            throw new ApiException(409, "Already subscribed; change the plan instead");
        }
        u.membershipType = type;
        u.stripeToken = token;
        return membership(u);
    }

    private JsonObject changePlan(Accounts.User u, JsonObject b) {
        int type = plan(str(b, "new_plan"));
        if (u.membershipType == 0) {
            throw new ApiException(409, "No paid subscription to change");
        }
        if (type == u.membershipType) {
            throw new ApiException(409, "Already on this plan");
        }
        u.membershipType = type;
        return membership(u);
    }

    private JsonObject cancel(Accounts.User u) {
        if (u.membershipType == 0) {
            throw new ApiException(409, "No paid subscription to cancel");
        }
        u.membershipType = 0;
        u.stripeToken = null;
        return membership(u);
    }
}
