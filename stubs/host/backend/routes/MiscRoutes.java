/*
 * Stand-in backend (test side): the endpoints of the calculators / insights / blogs / rating part.
 * The astrology API's personal insights (POST elements, chakras, constitution, isht_dev; Basic
 * credentials, birth details as JSON) are derived from the birth details, like KundliRoutes'
 * charts. The blog service answers the blog home (POST blog/home: "blogs", each id, tag, title,
 * img) and one post (POST blog/post?id=: key, post_title, post_image, post {introduction,
 * paragraphs [sub_heading, sub_para], conclusion}, next). The feedback service
 * (POST feedback/, a form: name, type, message, stars, ...) keeps the rating.
 */
package backend.routes;

import backend.Derive;
import backend.Json;
import backend.Reply;
import backend.Router;
import backend.Routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

public final class MiscRoutes implements Routes {
    static final String[] ELEMENTS = {"fire", "water", "air", "earth", "ether"};
    static final String[] CHAKRAS = {"muladhar", "svadhishthan", "manipura", "anahata", "vishuddha", "ajna"};
    static final String[] DOSHAS = {"vata", "pitta", "kapha"};
    static final String[] DEITIES = {"Shiva", "Vishnu", "Ganesha", "Durga", "Hanuman", "Lakshmi"};

    @Override
    public void register(Router r) {
        Router astro = r.host("astrology-api.example");
        astro.post("/v1/elements", c -> {
            c.requireAstroAuth();
            int[] share = shares(Derive.of(c), ELEMENTS.length);
            JsonArray list = new JsonArray();
            for (int i = 0; i < ELEMENTS.length; i++) {
                String title = ELEMENTS[i].substring(0, 1).toUpperCase() + ELEMENTS[i].substring(1);
                list.add(Json.obj("name", ELEMENTS[i], "title", title, "percent", share[i],
                        "report", title + " makes up " + share[i] + "% of your nature."));
            }
            return Reply.json(Json.obj("elements", list));
        });
        astro.post("/v1/chakras", c -> {
            c.requireAstroAuth();
            int[] share = shares(Derive.of(c), CHAKRAS.length);
            JsonObject percentages = new JsonObject();
            int dominant = 0;
            for (int i = 0; i < CHAKRAS.length; i++) {
                percentages.addProperty(CHAKRAS[i], share[i]);
                if (share[i] > share[dominant]) dominant = i;
            }
            String name = CHAKRAS[dominant].substring(0, 1).toUpperCase() + CHAKRAS[dominant].substring(1);
            return Reply.json(Json.obj("chakras", Json.obj("dominant", name, "dominant_id", dominant + 1,
                    "about", "Your strongest chakra is " + name + ".", "report", name + " leads with " + share[dominant] + "%.",
                    "percentages", percentages)));
        });
        astro.post("/v1/constitution", c -> {
            c.requireAstroAuth();
            int[] share = shares(Derive.of(c), DOSHAS.length);
            JsonObject percentages = new JsonObject();
            int dominant = 0;
            for (int i = 0; i < DOSHAS.length; i++) {
                percentages.addProperty(DOSHAS[i], share[i]);
                if (share[i] > share[dominant]) dominant = i;
            }
            String name = DOSHAS[dominant].substring(0, 1).toUpperCase() + DOSHAS[dominant].substring(1);
            return Reply.json(Json.obj("constitution", Json.obj("dominant", name, "percentages", percentages,
                    "about", name + " is your leading dosha.", "report", "Balance " + name + " with a steady routine.")));
        });
        astro.post("/v1/isht_dev", c -> {
            c.requireAstroAuth();
            String deity = Derive.of(c).pick(DEITIES);
            return Reply.json(Json.obj("isht_dev", Json.obj("name", deity, "message", "Your isht dev is " + deity + ".",
                    "cards", Json.arr(card("Worship", "Pray to " + deity + " at sunrise."), card("Mantra", "Chant the name of " + deity + " 108 times.")))));
        });

        r.host("api.example").post("/blog/home", c -> Reply.json(Json.obj("blogs", Json.arr(
                blog("101", "love", "Venus and your relationships"),
                blog("102", "career", "Saturn's lessons at work")))));
        r.host("blog.horoscope-app.example").post("/blog/post", c -> {
            String id = c.param("id");
            if (id.isEmpty() || id.equals("null")) {
                return Reply.json(Json.obj("status", false, "message", "id is required"));
            }
            return Reply.json(Json.obj("key", "love", "post_title", "Post " + id, "post_image", "/images/blog/" + id + ".jpg",
                    "post", Json.obj("introduction", Json.arr("Why the planets matter."),
                            "paragraphs", Json.arr(Json.obj("sub_heading", "Venus", "sub_para", Json.arr("Venus rules love."))),
                            "conclusion", Json.arr("Trust the timing.")),
                    "next", Json.arr(blog("102", "career", "Saturn's lessons at work"))));
        });

        r.host("api.example").post("/feedback/", c -> {
            JsonObject feedback = c.body();
            String id = String.valueOf(c.store().nextId());
            c.store().docs("feedback").put(id, feedback);
            return Reply.json(Json.obj("status", true, "message", "Thank you for your feedback"));
        });
    }

    /** n whole percentages that add up to 100, derived from the request. */
    static int[] shares(Derive d, int n) {
        int[] raw = new int[n];
        int sum = 0;
        for (int i = 0; i < n; i++) {
            raw[i] = d.num(5, 40);
            sum += raw[i];
        }
        int left = 100;
        for (int i = 0; i < n - 1; i++) {
            raw[i] = raw[i] * 100 / sum;
            left -= raw[i];
        }
        raw[n - 1] = left;
        return raw;
    }

    static JsonObject card(String title, String content) {
        return Json.obj("title", title, "icon", "https://content.example/icons/" + title.toLowerCase() + ".png",
                "content", content, "image", "https://content.example/images/" + title.toLowerCase() + ".jpg");
    }

    static JsonObject blog(String id, String tag, String title) {
        return Json.obj("id", id, "tag", tag, "title", title, "img", "/images/blog/" + id + ".jpg");
    }
}
