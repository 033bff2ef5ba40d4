/*
 * Stand-in for the app's backend server (no reachable copy exists): the in-memory store. It is
 * seeded from seed.json and keeps each user's state (cards, answers, error questions, courses,
 * repeats, exams, ranks, chats, level records); the JSON it builds follows the app's models in
 * com/evtano/learn/model (field names from their serialized-name annotations).
 */
package stub.backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;

final class Store {
    static final Gson GSON = new Gson();
    static final long DAY = 86400;

    final String root;
    final JsonObject seed;
    final long startTime = now();
    final AtomicLong seq = new AtomicLong(100000);
    final Map<Long, JsonObject> subjects = new LinkedHashMap<>(), books = new LinkedHashMap<>(),
            outlines = new LinkedHashMap<>(), skills = new LinkedHashMap<>(), questions = new LinkedHashMap<>(),
            knowledge = new LinkedHashMap<>(), courses = new LinkedHashMap<>(), repeats = new LinkedHashMap<>(),
            videos = new LinkedHashMap<>(), exams = new LinkedHashMap<>(), levelRecords = new LinkedHashMap<>(),
            levels = new LinkedHashMap<>();
    final Map<String, JsonObject> rankTypes = new LinkedHashMap<>();
    final Map<Long, U> users = new LinkedHashMap<>();
    final Map<String, Long> byMobile = new HashMap<>();
    final Map<String, Long> tokens = new HashMap<>();
    final Map<String, String[]> codes = new HashMap<>();   // mobile -> {code, expiry}
    final Map<String, Long> uploadDirs = new HashMap<>();  // dir -> expiry
    final Map<String, byte[]> objects = new HashMap<>();   // bucket/key -> bytes
    final Map<String, String> objectTypes = new HashMap<>();
    final List<JsonObject> feedbacks = new ArrayList<>();
    String appBuildNo;

    /** One user's state; ids of per-user records reuse the seed ids (user_course = course id...). */
    static final class U {
        long id;
        JsonObject profile;
        final Map<Long, JsonObject> subjects = new LinkedHashMap<>();
        final Map<Long, Card> cards = new LinkedHashMap<>();
        final List<CardEv> cardEvents = new ArrayList<>();
        final List<Ans> answers = new ArrayList<>();
        final Map<Long, Err> errors = new LinkedHashMap<>();
        final Map<Long, Integer> skillResets = new HashMap<>();
        final Map<Long, CourseSt> courses = new HashMap<>();
        final Map<Long, JsonObject> repeats = new HashMap<>();
        final Map<Long, ExamSt> exams = new HashMap<>();
        final Map<String, RankSt> ranks = new HashMap<>();
        final Map<String, List<JsonObject>> chats = new HashMap<>();
        final Map<Long, Long> levelDone = new HashMap<>();   // level record -> finish time
        final Map<Long, Long> levelDuration = new HashMap<>();
        final Map<Long, long[]> reviewRounds = new HashMap<>(); // task -> {round, start time, first event}
        final Set<Long> activeDays = new HashSet<>();       // epoch days with any learning
        void active() { activeDays.add(LocalDate.now().toEpochDay()); }
    }

    static final class Card { long kid, sid, learnedAt, due, last; int level, reviews; String status, errorIndex; }
    static final class CardEv { long kid, sid, time, duration, task; boolean learn, good; int mistakes; }
    static final class Ans {
        long id, qid, sid, skill, time, duration, ref; String src; int correct, round; float score; JsonObject ua;
    }
    static final class Err { long qid, sid, time; int count; JsonObject ua; boolean practised; }
    static final class CourseSt {
        int status, idx = -1, resets; long updated; final List<JsonObject> convs = new ArrayList<>();
        final Map<Long, Ans> answers = new HashMap<>();
        final Set<Long> replied = new HashSet<>();
    }
    static final class ExamSt { boolean finished; long finishTime, duration; float score; final Map<Long, JsonObject> results = new LinkedHashMap<>(); }
    static final class RankSt { long grade, term, updated; int rank, level, star, piece; boolean init; }

    Store(String root) {
        this.root = root;
        String text;
        try (InputStream in = Store.class.getResourceAsStream("seed.json")) {
            if (in == null) throw new IllegalStateException("seed.json is not on the class path");
            text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        seed = JsonParser.parseString(text.replace("{base}", root)).getAsJsonObject();
        index("subjects", subjects); index("books", books); index("outlines", outlines); index("skills", skills);
        index("questions", questions); index("knowledge", knowledge); index("courses", courses);
        index("repeats", repeats); index("videos", videos); index("exams", exams);
        for (JsonElement t : seed.getAsJsonArray("rank_types")) rankTypes.put(s(t.getAsJsonObject(), "id"), t.getAsJsonObject());
        for (JsonElement b : seed.getAsJsonArray("level_books"))
            for (JsonElement c : b.getAsJsonObject().getAsJsonArray("categories"))
                for (JsonElement lv : c.getAsJsonObject().getAsJsonArray("levels")) {
                    JsonObject level = lv.getAsJsonObject();
                    level.addProperty("book_id", l(b.getAsJsonObject(), "book_id"));
                    level.addProperty("category", s(c.getAsJsonObject(), "category"));
                    levels.put(l(level, "id"), level);
                    for (JsonElement r : level.getAsJsonArray("records")) {
                        r.getAsJsonObject().addProperty("level_id", l(level, "id"));
                        levelRecords.put(l(r.getAsJsonObject(), "id"), r.getAsJsonObject());
                    }
                }
        for (JsonElement e : seed.getAsJsonArray("users")) {
            JsonObject su = e.getAsJsonObject();
            U u = newUser(l(su, "id"), su.has("mobile") ? s(su, "mobile") : null);
            u.profile.addProperty("nickname", s(su, "nickname"));
            u.profile.addProperty("name", s(su, "nickname"));
            if (su.has("version_type")) u.profile.addProperty("version_type", i(su, "version_type"));
            if (su.has("subjects")) u.subjects.clear();
            if (su.has("ranks")) for (Map.Entry<String, JsonElement> r : su.getAsJsonObject("ranks").entrySet()) {
                JsonObject v = r.getValue().getAsJsonObject();
                RankSt st = new RankSt();
                st.init = true; st.grade = l(v, "grade"); st.term = l(v, "term"); st.rank = i(v, "rank");
                st.level = i(v, "level"); st.star = i(v, "star"); st.piece = i(v, "piece"); st.updated = startTime - DAY;
                u.ranks.put(r.getKey(), st);
            }
        }
        appBuildNo = s(seed.getAsJsonObject("app_info"), "buildVersionNo");
    }

    private void index(String key, Map<Long, JsonObject> into) {
        for (JsonElement e : seed.getAsJsonArray(key)) into.put(l(e.getAsJsonObject(), "id"), e.getAsJsonObject());
    }

    U newUser(long id, String mobile) {
        U u = new U();
        u.id = id;
        String nick = mobile == null ? "User" + id : "User" + mobile.substring(Math.max(0, mobile.length() - 4));
        u.profile = o("id", id, "mobile", mobile == null ? "" : mobile, "avatar", "", "city_id", 0, "stage", 0,
                "nickname", nick, "platform_id", 1, "stage_name", "", "name", nick, "grade", 7, "class_num", 1,
                "school", "", "contact", "", "contact_mobile", "", "home_address", "", "accent", "us",
                "account_type", 0, "mobile_checked", mobile != null, "version_type", 2);
        for (JsonElement e : seed.getAsJsonArray("default_user_subjects")) {
            JsonObject us = e.getAsJsonObject().deepCopy();
            us.addProperty("knowledge_limit", 0);
            u.subjects.put(l(us, "subject_id"), us);
        }
        users.put(id, u);
        if (mobile != null) byMobile.put(mobile, id);
        return u;
    }

    // ---- JSON helpers ----
    static long now() { return System.currentTimeMillis() / 1000; }
    static long todayStart() { return LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toEpochSecond(); }

    static JsonObject o(Object... kv) {
        JsonObject j = new JsonObject();
        for (int k = 0; k + 1 < kv.length; k += 2) if (kv[k + 1] != null) j.add((String) kv[k], el(kv[k + 1]));
        return j;
    }

    static JsonElement el(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof String) return new JsonPrimitive((String) v);
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        if (v instanceof Collection) {
            JsonArray a = new JsonArray();
            for (Object x : (Collection<?>) v) a.add(el(x));
            return a;
        }
        return GSON.toJsonTree(v);
    }

    static String s(JsonObject j, String k) {
        JsonElement e = j == null ? null : j.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static long l(JsonObject j, String k) {
        JsonElement e = j == null ? null : j.get(k);
        if (e == null || e.isJsonNull()) return 0;
        try { return e.getAsLong(); } catch (RuntimeException x) { return (long) e.getAsDouble(); }
    }

    static int i(JsonObject j, String k) { return (int) l(j, k); }

    static boolean has(JsonObject j, String k) { return j != null && j.has(k) && !j.get(k).isJsonNull(); }

    static List<Long> ids(JsonObject j, String k) {
        List<Long> r = new ArrayList<>();
        if (has(j, k)) for (JsonElement e : j.getAsJsonArray(k)) r.add(e.getAsLong());
        return r;
    }

    JsonObject basic(Map<Long, JsonObject> m, long id) {
        JsonObject x = m.get(id);
        return o("id", id, "name", x == null ? "" : s(x, "name"));
    }

    // ---- outline tree ----
    List<Long> children(long oid) {
        List<Long> r = new ArrayList<>();
        for (JsonObject x : outlines.values()) if (l(x, "parent") == oid && has(x, "parent")) r.add(l(x, "id"));
        return r;
    }

    boolean under(long oid, long ancestor) {
        for (long cur = oid; cur != 0; cur = l(outlines.get(cur), "parent")) {
            if (cur == ancestor) return true;
            if (!outlines.containsKey(cur)) return false;
        }
        return false;
    }

    boolean underAny(long oid, List<Long> roots) {
        for (long r : roots) if (under(oid, r)) return true;
        return false;
    }

    JsonArray path(long oid) {
        List<JsonObject> chain = new ArrayList<>();
        for (long cur = oid; outlines.containsKey(cur); cur = l(outlines.get(cur), "parent")) {
            JsonObject x = outlines.get(cur);
            chain.add(0, o("description", s(x, "description"), "id", cur, "is_root", !has(x, "parent"),
                    "name", s(x, "name"), "priority", i(x, "priority"), "subject_id", l(x, "subject_id")));
            if (!has(x, "parent")) break;
        }
        return (JsonArray) el(chain);
    }

    JsonObject bookOf(long oid) {
        for (JsonObject b : books.values()) if (under(oid, l(b, "outline_id"))) return b;
        return null;
    }

    JsonObject book(long id) {
        JsonObject b = books.get(id);
        return b == null ? o("id", 0, "name", "", "press", "", "subject_id", 0, "outline_id", 0, "grade", 0, "term", 0) : b.deepCopy();
    }

    // ---- questions ----
    JsonObject question(JsonObject q, boolean withAnswer) {
        JsonObject r = o("id", l(q, "id"), "file_url", s(q, "file_url"), "audio_url", s(q, "audio_url"),
                "options", has(q, "options") ? q.get("options") : new JsonArray(),
                "answer", withAnswer ? s(q, "answer") : "", "origin_parse", withAnswer ? s(q, "parse") : "",
                "parse", withAnswer ? s(q, "parse") : "", "subject_id", l(q, "subject_id"),
                "subject_name", s(subjects.get(l(q, "subject_id")), "name"), "title", s(q, "title"),
                "question_type", o("id", l(q, "question_type_id"), "code", l(q, "question_type_id"), "name", s(q, "type_name"),
                        "question_count", 0, "total_score", 0, "questions", new JsonArray()),
                "question_type_id", i(q, "question_type_id"), "number", i(q, "number"), "extra", "", "is_gpt", false);
        if (has(q, "sub_questions")) {
            JsonArray subs = new JsonArray();
            for (JsonElement e : q.getAsJsonArray("sub_questions")) {
                JsonObject sq = e.getAsJsonObject().deepCopy();
                sq.addProperty("subject_id", l(q, "subject_id"));
                subs.add(question(sq, withAnswer));
            }
            r.add("sub_questions", subs);
        }
        return r;
    }

    static String norm(String a) { return a == null ? "" : a.trim().replaceAll("\\s+", " ").toLowerCase(Locale.ROOT); }

    static Set<String> choiceSet(String a) { return new HashSet<>(Arrays.asList(norm(a).replace(" ", "").split("\u2757"))); }

    /** Whether the server can check this type itself (short answers and handwriting need a marker). */
    static boolean autoCheck(JsonObject q) {
        int t = i(q, "question_type_id");
        return t != 2 && t != 35;
    }

    /** Checks one answer against the seed question: 1 correct, 0 wrong, -1 pending. */
    int check(JsonObject q, JsonObject ua, List<Integer> correctList) {
        if (!autoCheck(q)) {
            int c = i(ua, "correct");
            return has(ua, "correct") && (c == 0 || c == 1) ? c : -1;
        }
        int t = i(q, "question_type_id");
        String given = s(ua, "answer");
        if (has(q, "sub_questions")) {
            Map<Integer, String> subs = new HashMap<>();
            if (has(ua, "sub_questions")) for (JsonElement e : ua.getAsJsonArray("sub_questions"))
                subs.put(i(e.getAsJsonObject(), "number"), s(e.getAsJsonObject(), "answer"));
            boolean all = true;
            for (JsonElement e : q.getAsJsonArray("sub_questions")) {
                JsonObject sq = e.getAsJsonObject();
                boolean ok = norm(s(sq, "answer")).equals(norm(subs.get(i(sq, "number"))));
                correctList.add(ok ? 1 : 0);
                all &= ok;
            }
            return all ? 1 : 0;
        }
        String want = s(q, "answer");
        if (t == 16 || t == 27) return choiceSet(want).equals(choiceSet(given)) ? 1 : 0;
        if (t == 28) return norm(want).equals(norm(given.split("\\|")[0])) ? 1 : 0;
        String[] w = want.split("\u2757", -1), g = given.split("\u2757", -1);
        boolean all = w.length == g.length;
        for (int k = 0; k < w.length; k++) {
            boolean ok = k < g.length && norm(w[k]).replaceAll("[.!?]$", "").equals(norm(g[k]).replaceAll("[.!?]$", ""));
            if (w.length > 1) correctList.add(ok ? 1 : 0);
            all &= ok;
        }
        return all ? 1 : 0;
    }

    /** The answer in words, for tutor replies: choice indexes become their letters and text. */
    String answerText(JsonObject q) {
        StringBuilder b = new StringBuilder();
        if (has(q, "sub_questions")) {
            for (JsonElement e : q.getAsJsonArray("sub_questions")) {
                JsonObject sq = e.getAsJsonObject();
                b.append(i(sq, "number") + 1).append(". ").append(answerText(sq)).append("  ");
            }
            return b.toString().trim();
        }
        int t = i(q, "question_type_id");
        String a = s(q, "answer");
        if (t == 28) return a.startsWith("1") ? "true" : "false";
        if (has(q, "options") && t != 26) {
            JsonArray opts = q.getAsJsonArray("options");
            for (String part : a.split("\u2757")) {
                try {
                    int k = Integer.parseInt(part.trim());
                    b.append(b.length() > 0 ? ", " : "").append((char) ('A' + k)).append(". ").append(opts.get(k).getAsString());
                } catch (RuntimeException e) {
                    b.append(part);
                }
            }
            return b.toString();
        }
        return a.replace("\u2757", "; ");
    }
}
