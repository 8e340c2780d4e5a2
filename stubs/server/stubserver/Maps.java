// Stands in for Google's Places Autocomplete and Directions web services, which can't be called
// here: answers from a small built-in place list, with haversine distances, durations from an
// assumed speed and a standard encoded polyline.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import static stubserver.BackendServer.str;

class Maps {

    /** description, latitude, longitude */
    private static final Object[][] PLACES = {
        {"Googleplex, 1600 Amphitheatre Pkwy, Mountain View, CA, USA", 37.4220, -122.0841},
        {"Stanford University, 450 Jane Stanford Way, Stanford, CA, USA", 37.4275, -122.1697},
        {"Palo Alto Caltrain Station, 95 University Ave, Palo Alto, CA, USA", 37.4434, -122.1650},
        {"San Jose International Airport, 1701 Airport Blvd, San Jose, CA, USA", 37.3639, -121.9289},
        {"Levi's Stadium, 4900 Marie P DeBartolo Way, Santa Clara, CA, USA", 37.4030, -121.9700},
        {"Santa Clara Convention Center, 5001 Great America Pkwy, Santa Clara, CA, USA", 37.4043, -121.9749},
        {"San Francisco International Airport, San Francisco, CA, USA", 37.6213, -122.3790},
        {"Ferry Building, 1 Ferry Building, San Francisco, CA, USA", 37.7955, -122.3937},
        {"Union Square, 333 Post St, San Francisco, CA, USA", 37.7880, -122.4075},
        {"Golden Gate Bridge, US-101, San Francisco, CA, USA", 37.8199, -122.4783},
        {"Oakland International Airport, 1 Airport Dr, Oakland, CA, USA", 37.7126, -122.2197},
        {"University of California Berkeley, 110 Sproul Hall, Berkeley, CA, USA", 37.8719, -122.2585},
    };
    /** Straight-line distance times this gives the road distance. */
    private static final double ROAD_FACTOR = 1.3;
    /** Assumed average speed, meters per second (50 km/h). */
    private static final double SPEED = 50000 / 3600.0;

    static void routes(BackendServer s) {
        // Google's services answer REQUEST_DENIED when the key parameter is missing or invalid.
        // These routes ignore key and every parameter other than input, origin and destination,
        // such as mode or language.
        s.get("/maps/api/place/autocomplete/json", (q, m) -> autocomplete(str(q, "input")));
        s.get("/maps/api/directions/json", (q, m) -> directions(str(q, "origin"), str(q, "destination")));
    }

    private static String[] words(String text) {
        return text.toLowerCase(Locale.US).trim().split("[^\\p{L}\\p{N}']+");
    }

    /** Every word typed is the start of some word of the place's description. */
    private static boolean matches(String input, String description) {
        if (input == null || input.trim().isEmpty()) {
            return false;
        }
        String[] place = words(description);
        for (String w : words(input)) {
            boolean found = false;
            for (String p : place) {
                found |= p.startsWith(w);
            }
            if (!found) {
                return false;
            }
        }
        return true;
    }

    /** Coordinates {lat, lng} of the place this text names, or null. */
    static double[] find(String text) {
        for (Object[] p : PLACES) {
            if (((String) p[0]).equalsIgnoreCase(text == null ? "" : text.trim())) {
                return new double[]{(Double) p[1], (Double) p[2]};
            }
        }
        for (Object[] p : PLACES) {
            if (matches(text, (String) p[0])) {
                return new double[]{(Double) p[1], (Double) p[2]};
            }
        }
        return null;
    }

    private static JsonObject autocomplete(String input) {
        JsonArray predictions = new JsonArray();
        for (int i = 0; i < PLACES.length && predictions.size() < 5; i++) {
            String description = (String) PLACES[i][0];
            if (matches(input, description)) {
                int comma = description.indexOf(", ");
                JsonObject formatting = new JsonObject();
                formatting.addProperty("main_text", description.substring(0, comma));
                formatting.addProperty("secondary_text", description.substring(comma + 2));
                JsonObject prediction = new JsonObject();
                prediction.addProperty("description", description);
                // Ids come from the list position, e.g. "place-3" for the Palo Alto station, and
                // are not Google place IDs.
                prediction.addProperty("place_id", "place-" + (i + 1));
                prediction.add("structured_formatting", formatting);
                predictions.add(prediction);
            }
        }
        JsonObject o = new JsonObject();
        o.add("predictions", predictions);
        o.addProperty("status", predictions.size() > 0 ? "OK" : "ZERO_RESULTS");
        return o;
    }

    private static JsonObject directions(String origin, String destination) {
        double[] from = find(origin);
        double[] to = find(destination);
        JsonObject o = new JsonObject();
        JsonArray routes = new JsonArray();
        o.add("routes", routes);
        if (from == null || to == null) {
            // Google answers NOT_FOUND when the origin or destination can't be geocoded; this stub
            // answers ZERO_RESULTS in that case.
            o.addProperty("status", "ZERO_RESULTS");
            return o;
        }
        List<double[]> line = new ArrayList<>();
        for (int i = 0; i <= 10; i++) {
            line.add(new double[]{from[0] + (to[0] - from[0]) * i / 10, from[1] + (to[1] - from[1]) * i / 10});
        }
        int meters = (int) Math.round(haversine(from, to) * ROAD_FACTOR);
        int seconds = (int) Math.round(meters / SPEED);
        JsonObject distance = new JsonObject();
        // Always kilometers. Google's text uses the units of the origin's country by default, so a
        // US origin there reads in miles.
        distance.addProperty("text", String.format(Locale.US, "%.1f km", meters / 1000.0));
        distance.addProperty("value", meters);
        JsonObject duration = new JsonObject();
        // Always whole minutes with "mins", e.g. "1 mins" or "95 mins", where Google writes "1
        // min" and "1 hour 35 mins".
        duration.addProperty("text", Math.max(1, Math.round(seconds / 60.0)) + " mins");
        duration.addProperty("value", seconds);
        JsonObject leg = new JsonObject();
        leg.addProperty("start_address", origin.trim());
        leg.addProperty("end_address", destination.trim());
        leg.add("distance", distance);
        leg.add("duration", duration);
        JsonArray legs = new JsonArray();
        legs.add(leg);
        JsonObject polyline = new JsonObject();
        polyline.addProperty("points", encode(line));
        JsonObject route = new JsonObject();
        route.add("legs", legs);
        route.add("overview_polyline", polyline);
        routes.add(route);
        o.addProperty("status", "OK");
        return o;
    }

    /** Great-circle distance in meters. */
    static double haversine(double[] a, double[] b) {
        double dLat = Math.toRadians(b[0] - a[0]);
        double dLng = Math.toRadians(b[1] - a[1]);
        double h = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(a[0])) * Math.cos(Math.toRadians(b[0])) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371009 * Math.asin(Math.sqrt(h));
    }

    /** Google's encoded polyline format, 5 decimals. */
    static String encode(List<double[]> points) {
        StringBuilder out = new StringBuilder();
        long lastLat = 0, lastLng = 0;
        for (double[] p : points) {
            long lat = Math.round(p[0] * 1e5);
            long lng = Math.round(p[1] * 1e5);
            encodeValue(lat - lastLat, out);
            encodeValue(lng - lastLng, out);
            lastLat = lat;
            lastLng = lng;
        }
        return out.toString();
    }

    private static void encodeValue(long value, StringBuilder out) {
        value = value < 0 ? ~(value << 1) : value << 1;
        while (value >= 0x20) {
            out.append((char) ((0x20 | (value & 0x1f)) + 63));
            value >>= 5;
        }
        out.append((char) (value + 63));
    }
}
