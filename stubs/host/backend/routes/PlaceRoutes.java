/*
 * Stand-in backend (test side): the birth place search at geo.example/places, which
 * PlaceSelectionActivity (PlaceQueryTextListener) posts with the form fields "country" and "name".
 * The answer is a JSON array of the matching places, each {"place", "country", "latitude",
 * "longitude"} (coordinates as text), the shape PlaceItemClickListener reads back.
 */
package backend.routes;

import backend.Json;
import backend.Reply;
import backend.Router;
import backend.Routes;
import com.google.gson.JsonArray;

public final class PlaceRoutes implements Routes {
    /** A small gazetteer: place, country, latitude, longitude. */
    private static final String[][] PLACES = {
            {"New Delhi", "India", "28.6139", "77.2090"},
            {"Mumbai", "India", "19.0760", "72.8777"},
            {"Chennai", "India", "13.0827", "80.2707"},
            {"Kolkata", "India", "22.5726", "88.3639"},
            {"Bengaluru", "India", "12.9716", "77.5946"},
            {"Varanasi", "India", "25.3176", "82.9739"},
            {"Kathmandu", "Nepal", "27.7172", "85.3240"},
            {"Colombo", "Sri Lanka", "6.9271", "79.8612"},
            {"Dhaka", "Bangladesh", "23.8103", "90.4125"},
            {"New York", "United States", "40.7128", "-74.0060"},
            {"Los Angeles", "United States", "34.0522", "-118.2437"},
            {"London", "United Kingdom", "51.5074", "-0.1278"},
            {"Toronto", "Canada", "43.6532", "-79.3832"},
            {"Sydney", "Australia", "-33.8688", "151.2093"},
            {"Singapore", "Singapore", "1.3521", "103.8198"},
            {"Dubai", "United Arab Emirates", "25.2048", "55.2708"},
    };

    @Override
    public void register(Router r) {
        r.host("geo.example").post("/places", c -> {
            String country = c.param("country").trim();
            String name = c.param("name").trim().toLowerCase();
            JsonArray hits = new JsonArray();
            for (String[] p : PLACES) {
                if ((country.isEmpty() || p[1].equalsIgnoreCase(country)) && p[0].toLowerCase().startsWith(name)) {
                    hits.add(Json.obj("place", p[0], "country", p[1], "latitude", p[2], "longitude", p[3]));
                }
            }
            return Reply.json(hits);
        });
    }
}
