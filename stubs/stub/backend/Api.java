/*
 * Stand-in for the app's backend server: the REST calls of com/evtano/learn/api/ApiService.java
 * that the app's jobs make, answered from Store in the shapes of the app's models. Single objects
 * go out as {"meta":{"code":200,"message":"ok"},"data":...}, lists add
 * "pagination":{"limit","offset","rows_found"}; errors carry the HTTP status as meta.code.
 */
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

import stub.backend.BackendServer.Page;
import stub.backend.BackendServer.Req;
import stub.backend.BackendServer.Sse;
import stub.backend.Store.Ans;
import stub.backend.Store.Card;
import stub.backend.Store.CardEv;
import stub.backend.Store.CourseSt;
import stub.backend.Store.Err;
import stub.backend.Store.ExamSt;
import stub.backend.Store.RankSt;
import stub.backend.Store.U;

import static stub.backend.BackendServer.err;
import static stub.backend.Store.DAY;
import static stub.backend.Store.has;
import static stub.backend.Store.i;
import static stub.backend.Store.l;
import static stub.backend.Store.now;
import static stub.backend.Store.o;
import static stub.backend.Store.s;
import static stub.backend.Store.todayStart;

/**
 * Serves the app's backend calls from the in-memory Store and the seed. It differs from a live
 * backend in a few ways: sign-in codes are printed instead of sent, storage credentials are
 * made-up random strings, and tutor replies are put together from seed text.
 */
final class Api {
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final String[] SKILL_STATUS = {"not started", "practising", "to do", "not mastered", "mastered"};
    private static final String[] STUDY_STATUS = {"not started", "learning", "finished"};
    private final Store S;

    private Api(Store s) { S = s; }

    static void register(BackendServer srv) {
        Api a = new Api(srv.store);
        a.account(srv); a.catalogue(srv); a.cards(srv); a.skills(srv); a.errors(srv); a.lessons(srv);
        a.exams(srv); a.ranks(srv); a.levels(srv); a.home(srv); a.feedback(srv);
    }

    // ======================= sign-in, profile, constants =======================
    private void account(BackendServer srv) {
        srv.open("POST", "users/verify_code", r -> {
            String mobile = mobile(r);
            return o("mobile", issueCode(mobile));
        });
        srv.open("POST", "auth/token", r -> {
            String mobile = mobile(r);
            String code = has(r.b(), "code") ? s(r.b(), "code") : s(r.b(), "verify_code");
            takeCode(mobile, code);
            Long id = S.byMobile.get(mobile);
            U u = id != null ? S.users.get(id) : S.newUser(S.seq.incrementAndGet(), mobile);
            String token = hex(16);
            S.tokens.put(token, u.id);
            return o("access_token", token);
        });
        srv.route("DELETE", "auth/token", r -> {
            S.tokens.remove(r.token);
            return null;
        });
        srv.route("GET", "auth/init", r -> o("user", r.u.profile));
        srv.route("GET", "users/me", r -> r.u.profile);
        srv.route("PUT", "users/me", r -> {
            JsonObject b = r.b(), p = r.u.profile;
            if (b.has("nickname")) {
                String nick = s(b, "nickname").trim();
                if (nick.isEmpty()) throw err(400, "the nickname cannot be empty");
                if (nick.length() > 20) throw err(400, "the nickname is longer than 20 characters");
                p.addProperty("nickname", nick);
                p.addProperty("name", nick);
            }
            // the app names an upload <bucket>.<host>/<key>, a name that doesn't resolve here: keep the path the stand-in serves
            if (b.has("avatar")) p.addProperty("avatar", s(b, "avatar").replace(S.root.replace("://", "://answers.") + "oss/", S.root + "oss/answers/"));
            if (b.has("city_id")) p.addProperty("city_id", l(b, "city_id"));
            if (has(b, "stage") && l(b, "stage") != l(p, "stage")) {
                JsonObject st = find(S.seed.getAsJsonArray("stages"), l(b, "stage"));
                if (st == null) throw err(400, "no such school stage");
                p.addProperty("stage", l(st, "id"));
                p.addProperty("stage_name", s(st, "name"));
            }
            if (has(b, "accent")) {
                String accent = s(b, "accent");
                if (!accent.equals("us") && !accent.equals("uk")) throw err(400, "the accent is us or uk");
                p.addProperty("accent", accent);
            }
            return p;
        });
        srv.route("POST", "users/bind_code", r -> {
            String mobile = mobile(r);
            Long owner = S.byMobile.get(mobile);
            if (owner != null && owner != r.u.id) throw err(400, "this mobile number is bound to another account");
            return o("mobile", issueCode(mobile));
        });
        srv.route("POST", "users/bind", r -> {
            String mobile = mobile(r);
            Long owner = S.byMobile.get(mobile);
            if (owner != null && owner != r.u.id) throw err(400, "this mobile number is bound to another account");
            takeCode(mobile, s(r.b(), "code"));
            S.byMobile.remove(s(r.u.profile, "mobile"));
            S.byMobile.put(mobile, r.u.id);
            r.u.profile.addProperty("mobile", mobile);
            r.u.profile.addProperty("mobile_checked", true);
            return r.u.profile;
        });
        srv.route("GET", "storage/token", r -> {
            String dir = "u" + r.u.id + "/" + hex(4) + "/";
            long expire = now() + 3600;
            S.uploadDirs.put(dir, expire);
            // The key id, secret and security token are random hex made up here. A live backend
            // gets them from its object-storage service, so these values let an upload reach only
            // what this server itself accepts under S.root + "oss".
            return o("bucket", "answers", "callback_body", "", "callback_url", "",
                    "credentials", o("access_key_id", "STS." + hex(8), "access_key_secret", hex(16),
                            "expiration", Instant.ofEpochSecond(expire).toString(), "security_token", hex(24)),
                    "dir", dir, "expire", expire, "host", S.root + "oss");
        });
        for (String c : new String[]{"stages", "grades", "terms"})
            srv.route("GET", "const/" + c, r -> page(S.seed.getAsJsonArray(c)));
        srv.route("GET", "configs", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonElement e : S.seed.getAsJsonArray("configs"))
                if (r.q.get("key") == null || r.q.get("key").equals(s(e.getAsJsonObject(), "key"))) out.add(e.getAsJsonObject());
            return all(out);
        });
    }

    private static String mobile(Req r) {
        String m = s(r.b(), "mobile").trim();
        if (!m.matches("1\\d{10}")) throw err(400, "please enter an 11-digit mobile number");
        return m;
    }

    private String issueCode(String mobile) {
        String code = String.format("%06d", RANDOM.nextInt(1_000_000));
        S.codes.put(mobile, new String[]{code, String.valueOf(now() + 300)});
        // The code only goes to this process's standard output. A sign-in service delivers it to
        // the phone by SMS, so here whoever signs in must read this output to learn the code.
        System.out.println("[SMS stand-in] verification code for " + mobile + ": " + code);
        return mobile;
    }

    private void takeCode(String mobile, String code) {
        String[] c = S.codes.get(mobile);
        if (c == null || Long.parseLong(c[1]) < now()) throw err(400, "please get a verification code first");
        if (!c[0].equals(code.trim())) throw err(400, "the verification code is wrong");
        S.codes.remove(mobile);
    }

    private static String hex(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    private static JsonObject find(JsonArray a, long id) {
        for (JsonElement e : a) if (l(e.getAsJsonObject(), "id") == id) return e.getAsJsonObject();
        return null;
    }

    private static Page page(JsonArray a) {
        List<JsonElement> out = new ArrayList<>();
        a.forEach(out::add);
        return all(out);
    }

    private static Page all(List<? extends JsonElement> items) { return new Page(items, 0, 0); }

    private static Page page(List<? extends JsonElement> all, Req r) {
        return new Page(all, r.qi("offset", 0), r.qi("limit", 0));
    }

    private JsonObject seedOf(Map<Long, JsonObject> m, long id, String what) {
        JsonObject x = m.get(id);
        if (x == null) throw err(404, "no such " + what + ": " + id);
        return x;
    }

    // ======================= subjects, books, outline =======================
    private void catalogue(BackendServer srv) {
        srv.route("GET", "subjects", r -> all(map(S.subjects.keySet(), sid -> subject(r.u, sid))));
        srv.route("GET", "user_subjects", r -> all(map(S.subjects.keySet(), sid -> userSubject(r.u, sid))));
        srv.route("PUT", "subjects/{subject_id}/user_subjects", r -> {
            long sid = r.id("subject_id");
            seedOf(S.subjects, sid, "subject");
            setUserSubject(r.u, sid, r.b());
            return userSubject(r.u, sid);
        });
        srv.route("PUT", "user_subjects", r -> {
            List<JsonObject> out = new ArrayList<>();
            if (!has(r.b(), "user_subjects")) throw err(400, "user_subjects is missing");
            for (JsonElement e : r.b().getAsJsonArray("user_subjects")) {
                JsonObject b = e.getAsJsonObject();
                long sid = has(b, "subject_id") && l(b, "subject_id") > 0 ? l(b, "subject_id") : l(b.getAsJsonObject("subject"), "id");
                seedOf(S.subjects, sid, "subject");
                if (!has(b, "knowledge_limit") && !has(b, "book_id")) {
                    // "Continue" after the daily limit: ten more new cards for today.
                    JsonObject us = us(r.u, sid);
                    long today = LocalDate.now().toEpochDay();
                    us.addProperty("extra", (l(us, "extra_day") == today ? i(us, "extra") : 0) + 10);
                    us.addProperty("extra_day", today);
                } else setUserSubject(r.u, sid, b);
                out.add(userSubject(r.u, sid));
            }
            return out;
        });
        srv.route("GET", "specific_books", r ->
                all(map(S.seed.getAsJsonArray("level_books"), b -> S.book(l(b.getAsJsonObject(), "book_id")))));
        srv.route("GET", "subjects/{subject_id}/books", r -> all(filter(new ArrayList<>(S.books.values()),
                b -> l(b, "subject_id") == r.id("subject_id") && (r.qi("grade", 0) == 0 || i(b, "grade") == r.qi("grade", 0)))));
        srv.route("GET", "subjects/{subject_id}/outlines/{outline_id}/tree", r -> all(List.of(outline(r.u, outlineIn(r), true))));
        srv.route("GET", "subjects/{subject_id}/outlines/{outline_id}/skills", r -> {
            long oid = outlineIn(r);
            String status = r.q.getOrDefault("status", "");
            return all(filter(map(filter(new ArrayList<>(S.skills.values()), sk -> S.under(l(sk, "outline_id"), oid)), sk -> skill(r.u, l(sk, "id"), true)),
                    x -> status.isEmpty() || status.equals(s(x.getAsJsonObject("user_skill"), "status"))));
        });
    }

    private long outlineIn(Req r) {
        long sid = r.id("subject_id"), oid = r.id("outline_id");
        JsonObject x = seedOf(S.outlines, oid, "outline");
        if (l(x, "subject_id") != sid) throw err(404, "outline " + oid + " is not in subject " + sid);
        return oid;
    }

    private JsonObject us(U u, long sid) {
        return u.subjects.computeIfAbsent(sid, k -> o("subject_id", sid, "knowledge_limit", 0));
    }

    private void setUserSubject(U u, long sid, JsonObject b) {
        JsonObject us = us(u, sid);
        if (has(b, "book_id") && l(b, "book_id") > 0) {
            JsonObject book = seedOf(S.books, l(b, "book_id"), "book");
            if (l(book, "subject_id") != sid) throw err(400, "the book is not in this subject");
            us.addProperty("book_id", l(book, "id"));
            us.addProperty("grade", has(b, "grade") && l(b, "grade") > 0 ? l(b, "grade") : l(book, "grade"));
        }
        if (has(b, "knowledge_limit")) {
            if (l(b, "knowledge_limit") < 0) throw err(400, "the daily limit cannot be negative");
            us.addProperty("knowledge_limit", l(b, "knowledge_limit"));
        }
    }

    private JsonObject userSubject(U u, long sid) {
        JsonObject us = u.subjects.get(sid);
        long bookId = l(us, "book_id");
        int limit = limitOf(u, sid);
        return o("subject", S.basic(S.subjects, sid), "subject_id", sid, "book", bookId > 0 ? S.book(bookId) : null,
                "grade", us != null && has(us, "grade") ? l(us, "grade") : null, "book_id", bookId > 0 ? bookId : null,
                "knowledge_date_limit", limit > 0 ? limit + extraToday(u, sid) : 0, "knowledge_limit", limit);
    }

    private JsonObject subject(U u, long sid) {
        int due = 0;
        for (Card c : u.cards.values()) if (c.sid == sid && c.due <= now()) due++;
        return o("id", sid, "name", s(S.subjects.get(sid), "name"), "user_subject", userSubject(u, sid), "count", due);
    }

    private JsonObject outline(U u, long oid, boolean deep) {
        JsonObject x = S.outlines.get(oid);
        List<JsonObject> ks = kscope(k -> S.under(l(k, "outline_id"), oid));
        int learned = 0, due = 0;
        for (JsonObject k : ks) {
            Card c = u.cards.get(l(k, "id"));
            if (c != null) { learned++; if (c.due <= now()) due++; }
        }
        JsonArray children = new JsonArray(), sk = new JsonArray(), vids = new JsonArray(), cs = new JsonArray(), rs = new JsonArray();
        if (deep) for (long c : S.children(oid)) children.add(outline(u, c, true));
        for (JsonObject v : S.skills.values()) if (l(v, "outline_id") == oid) sk.add(skill(u, l(v, "id"), true));
        for (JsonObject v : S.videos.values()) if (l(v, "outline_id") == oid) vids.add(video(v));
        for (JsonObject v : S.courses.values()) if (l(v, "outline_id") == oid) cs.add(course(u, l(v, "id")));
        for (JsonObject v : S.repeats.values()) if (l(v, "outline_id") == oid) rs.add(repeat(u, l(v, "id")));
        return o("id", oid, "name", s(x, "name"), "is_root", !has(x, "parent"), "subject_id", l(x, "subject_id"),
                "priority", i(x, "priority"), "description", s(x, "description"), "children", children, "skills", sk,
                "videos", vids, "courses", cs, "repeats", rs, "percent", ks.isEmpty() ? 0 : learned * 100 / ks.size(),
                "is_finish", !ks.isEmpty() && learned == ks.size(), "learned_count", learned, "review_count", due,
                "reviewed_count", distinct(events(u, e -> !e.learn && e.time >= todayStart() && S.under(oidOf(e.kid), oid))),
                "total_count", ks.size());
    }

    private static JsonObject video(JsonObject v) {
        return o("id", l(v, "id"), "name", s(v, "name"), "outline_id", l(v, "outline_id"), "priority", i(v, "priority"),
                "update_time", 0, "url", s(v, "url"));
    }

    // ======================= knowledge cards =======================
    private void cards(BackendServer srv) {
        // the same review calls for all subjects, one subject and one outline
        for (String at : new String[]{"knowledge", "subjects/{subject_id}/knowledge", "subjects/{subject_id}/outlines/{outline_id}/knowledge"}) {
            srv.route("GET", at + "/review", r -> wrap(r.u, kscope(scope(r)), false, r.qi("limit", 20), pathSubject(r)));
            srv.route("GET", at + "/review_count", r -> o("review_count", dueCount(r.u, scope(r))));
            srv.route("GET", at + "/review_stat", r -> {
                Predicate<JsonObject> in = scope(r);
                long since = since(r);
                List<JsonObject> out = new ArrayList<>();
                for (long sid : S.subjects.keySet()) if (pathSubject(r) == null || pathSubject(r) == sid)
                    out.add(cardStat(sid, events(r.u, e -> !e.learn && e.sid == sid && e.time >= since && in.test(S.knowledge.get(e.kid)))));
                return pathSubject(r) == null ? new Page(out, 0, 0) : out.get(0);
            });
        }
        srv.route("GET", "subjects/{subject_id}/outlines/{outline_id}/knowledge/list",
                r -> page(map(kscope(scope(r)), k -> knowledge(r.u, k)), r));
        srv.route("GET", "subjects/{subject_id}/outlines/{outline_id}/knowledge",
                r -> wrap(r.u, kscope(scope(r)), true, r.qi("limit", 20), r.id("subject_id")));
        srv.route("GET", "subjects/{subject_id}/outlines/{outline_id}/knowledge/stat", r -> {
            long oid = outlineIn(r), since = since(r);
            List<CardEv> evs = events(r.u, e -> e.time >= since && S.under(oidOf(e.kid), oid));
            List<CardEv> le = filter(evs, e -> e.learn), re = filter(evs, e -> !e.learn);
            return o("learned_count", distinct(le), "total_learned_count", le.size(), "learned_duration", duration(le),
                    "reviewed_count", distinct(re), "total_reviewed_count", re.size(), "reviewed_duration", duration(re),
                    "total_count", evs.size(), "total_duration", duration(evs));
        });
        srv.route("POST", "subjects/{subject_id}/user_knowledge", r -> setStatus(r.u, r.id("subject_id"), r.b(), 0));
        // knowledge tasks and review tasks
        srv.route("GET", "user_knowledge_tasks", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonElement e : S.seed.getAsJsonArray("knowledge_tasks")) {
                JsonObject t = e.getAsJsonObject();
                List<JsonObject> ks = taskCards(t);
                int learned = (int) ks.stream().filter(k -> r.u.cards.containsKey(l(k, "id"))).count();
                out.add(learnTask(r.u, t, 0, learned, ks.size(), learned == ks.size()));
            }
            return all(out);
        });
        srv.route("GET", "user_knowledge_tasks/learn", r -> {
            List<JsonObject> scope = new ArrayList<>();
            for (JsonElement e : S.seed.getAsJsonArray("knowledge_tasks")) scope.addAll(taskCards(e.getAsJsonObject()));
            return wrapNoLimit(r.u, scope, r.qi("limit", 20));
        });
        srv.route("GET", "user_knowledge_review_tasks",
                r -> all(map(S.seed.getAsJsonArray("knowledge_review_tasks"), e -> reviewTask(r.u, e.getAsJsonObject()))));
        srv.route("GET", "user_knowledge_review_tasks/{user_knowledge_review_task_id}/review", r -> {
            JsonObject t = reviewTaskSeed(r);
            Set<Long> done = roundDone(r.u, l(t, "id"));
            List<JsonObject> scope = taskCards(t), left = filter(scope, k -> !done.contains(l(k, "id")));
            JsonObject w = wrap(r.u, scope, false, r.qi("limit", 20), l(t, "subject_id"));
            w.add("knowledge_list", knowledgeList(r.u, left, r.qi("limit", 20)));
            w.addProperty("review_count", left.size());
            return w;
        });
        srv.route("GET", "user_knowledge_review_tasks/{user_knowledge_review_task_id}/review_stat", r -> {
            JsonObject t = reviewTaskSeed(r);
            long id = l(t, "id"), since = since(r);
            long[] round = r.u.reviewRounds.getOrDefault(id, new long[]{1, 0, 0});
            JsonObject st = cardStat(l(t, "subject_id"), events(r.u, e -> e.task == id && e.time >= since));
            st.addProperty("is_new_round", round[0] > 1 && round[1] >= since);
            st.addProperty("round_num", round[0]);
            return st;
        });
        srv.route("POST", "user_knowledge_review_tasks/{user_knowledge_review_task_id}/rounds", r -> {
            JsonObject t = reviewTaskSeed(r);
            long[] round = r.u.reviewRounds.getOrDefault(l(t, "id"), new long[]{1, 0, 0});
            r.u.reviewRounds.put(l(t, "id"), new long[]{round[0] + 1, now(), r.u.cardEvents.size()});
            return reviewTask(r.u, t);
        });
        srv.route("POST", "user_knowledge_review_tasks/{user_knowledge_review_task_id}/user_knowledge", r -> {
            JsonObject t = reviewTaskSeed(r);
            long kid = l(r.b(), "knowledge_id");
            if (taskCards(t).stream().noneMatch(k -> l(k, "id") == kid)) throw err(400, "the card is not in this task");
            return setStatus(r.u, l(t, "subject_id"), r.b(), l(t, "id"));
        });
    }

    /** The cards a call is about: its subject_id and outline_id path segments, where it has them. */
    private Predicate<JsonObject> scope(Req r) {
        Long sid = pathSubject(r);
        Long oid = r.pv.containsKey("outline_id") ? outlineIn(r) : null;
        if (sid != null && !S.subjects.containsKey(sid)) throw err(404, "no such subject: " + sid);
        return k -> (sid == null || l(k, "subject_id") == sid) && (oid == null || S.under(l(k, "outline_id"), oid));
    }

    private static Long pathSubject(Req r) { return r.pv.containsKey("subject_id") ? r.id("subject_id") : null; }

    private static <T> List<JsonObject> map(Iterable<T> in, java.util.function.Function<T, JsonObject> f) {
        List<JsonObject> out = new ArrayList<>();
        for (T t : in) out.add(f.apply(t));
        return out;
    }

    private long since(Req r) {
        Long v = r.ql("create_time");
        long t = v == null ? 0 : v;
        return t > 100_000_000_000L ? t / 1000 : t;
    }

    private List<JsonObject> kscope(Predicate<JsonObject> p) { return filter(new ArrayList<>(S.knowledge.values()), p); }

    private List<JsonObject> taskCards(JsonObject t) {
        List<Long> roots = Store.ids(t, "outline_ids");
        return kscope(k -> S.underAny(l(k, "outline_id"), roots));
    }

    private long oidOf(long kid) { return l(S.knowledge.get(kid), "outline_id"); }

    private static <T> List<T> filter(List<T> in, Predicate<T> p) {
        List<T> out = new ArrayList<>();
        for (T t : in) if (p.test(t)) out.add(t);
        return out;
    }

    private static List<CardEv> events(U u, Predicate<CardEv> p) { return filter(u.cardEvents, p); }

    private static int distinct(List<CardEv> evs) {
        Set<Long> s = new HashSet<>();
        for (CardEv e : evs) s.add(e.kid);
        return s.size();
    }

    private static long duration(List<CardEv> evs) {
        long d = 0;
        for (CardEv e : evs) d += e.duration;
        return d;
    }

    private JsonObject cardStat(long sid, List<CardEv> evs) {
        return o("id", sid, "name", s(S.subjects.get(sid), "name"), "count", distinct(evs), "total_count", evs.size(),
                "duration", duration(evs), "is_new_round", false, "round_num", 0,
                "again_count", (int) evs.stream().filter(e -> !e.good).count());
    }

    private int dueCount(U u, Predicate<JsonObject> p) {
        int n = 0;
        for (JsonObject k : kscope(p)) { Card c = u.cards.get(l(k, "id")); if (c != null && c.due <= now()) n++; }
        return n;
    }

    private int limitOf(U u, long sid) { return i(u.subjects.get(sid), "knowledge_limit"); }

    private int extraToday(U u, long sid) {
        JsonObject us = u.subjects.get(sid);
        return l(us, "extra_day") == LocalDate.now().toEpochDay() ? i(us, "extra") : 0;
    }

    private int newToday(U u, long sid) {
        return distinct(events(u, e -> e.learn && e.sid == sid && e.time >= todayStart()));
    }

    /** How many new cards of the subject may still be learnt today (the daily limit). */
    private int allowedNew(U u, long sid) {
        int limit = limitOf(u, sid);
        return limit <= 0 ? Integer.MAX_VALUE : Math.max(0, limit + extraToday(u, sid) - newToday(u, sid));
    }

    private JsonObject knowledge(U u, JsonObject k) {
        Card c = u.cards.get(l(k, "id"));
        return o("id", l(k, "id"), "subject_id", l(k, "subject_id"), "question_type", o("id", l(k, "type"), "name", s(k, "type_name")),
                "title", s(k, "title"), "description", s(k, "description"),
                "options", has(k, "options") ? k.get("options") : new JsonArray(), "path", S.path(l(k, "outline_id")),
                "tip", s(k, "tip"), "note", s(k, "note"), "status", c == null ? null : c.status, "error_index", c == null ? null : c.errorIndex);
    }

    private JsonArray knowledgeList(U u, List<JsonObject> ks, int limit) {
        JsonArray a = new JsonArray();
        for (JsonObject k : ks) if (limit <= 0 || a.size() < limit) a.add(knowledge(u, k));
        return a;
    }

    /**
     * KnowledgeWrap: learn = new cards within the daily limit, else the cards due for review;
     * learn_count counts every card still to learn, so a list emptied by the limit shows the app's limit dialog.
     */
    private JsonObject wrap(U u, List<JsonObject> scope, boolean learn, int limit, Long sid) {
        List<JsonObject> fresh = new ArrayList<>(), due = new ArrayList<>();
        Map<Long, Integer> allowed = new HashMap<>();
        int unlearnt = 0;
        for (JsonObject k : scope) {
            Card c = u.cards.get(l(k, "id"));
            long ks = l(k, "subject_id");
            if (c == null) {
                unlearnt++;
                int left = allowed.computeIfAbsent(ks, x -> allowedNew(u, x));
                if (left > 0) { fresh.add(k); allowed.put(ks, left - 1); }
            } else if (c.due <= now()) due.add(k);
        }
        due.sort(Comparator.comparingLong(k -> u.cards.get(l(k, "id")).due));
        Set<Long> ids = new HashSet<>();
        for (JsonObject k : scope) ids.add(l(k, "id"));
        List<CardEv> today = events(u, e -> e.time >= todayStart() && ids.contains(e.kid));
        return o("knowledge_list", knowledgeList(u, learn ? fresh : due, limit), "learn_count", unlearnt,
                "learned_count", distinct(filter(today, e -> e.learn)), "review_count", due.size(),
                "reviewed_count", distinct(filter(today, e -> !e.learn)), "total_count", scope.size(),
                "knowledge_limit", sid == null ? null : limitOf(u, sid), "new_learned_count", sid == null ? null : newToday(u, sid));
    }

    /** KnowledgeWrap of assigned cards (tasks, level groups), which the daily limit does not stop. */
    private JsonObject wrapNoLimit(U u, List<JsonObject> scope, int limit) {
        JsonObject w = wrap(u, scope, false, limit, null);
        List<JsonObject> fresh = filter(scope, k -> !u.cards.containsKey(l(k, "id")));
        w.add("knowledge_list", knowledgeList(u, fresh, limit));
        w.addProperty("learn_count", fresh.size());
        return w;
    }

    /** Records one card answer: a new card is learnt, a known one reviewed; "again" brings it back now. */
    private JsonObject setStatus(U u, long sid, JsonObject b, long task) {
        JsonObject k = seedOf(S.knowledge, l(b, "knowledge_id"), "knowledge");
        if (sid > 0 && l(k, "subject_id") != sid) throw err(400, "the card is not in this subject");
        String status = s(b, "status");
        if (!status.equals("good") && !status.equals("again")) throw err(400, "status is good or again");
        boolean good = status.equals("good");
        long kid = l(k, "id");
        Card c = u.cards.get(kid);
        boolean learn = c == null;
        if (learn) {
            c = new Card();
            c.kid = kid; c.sid = l(k, "subject_id"); c.learnedAt = now(); c.level = 0;
            u.cards.put(kid, c);
        } else c.reviews++;
        c.level = good ? c.level + 1 : 0;
        c.status = status;
        c.errorIndex = has(b, "error_index") ? s(b, "error_index") : null;
        c.last = now();
        c.due = good ? todayStart() + DAY * (1L << Math.min(c.level - 1, 6)) : now();
        CardEv e = new CardEv();
        e.kid = kid; e.sid = c.sid; e.time = now(); e.duration = l(b, "duration"); e.task = task; e.learn = learn;
        e.good = good && i(b, "mistake_count") == 0; e.mistakes = i(b, "mistake_count");
        u.cardEvents.add(e);
        u.active();
        return knowledge(u, k);
    }

    private JsonObject reviewTaskSeed(Req r) {
        JsonObject t = find(S.seed.getAsJsonArray("knowledge_review_tasks"), r.id("user_knowledge_review_task_id"));
        if (t == null) throw err(404, "no such review task");
        return t;
    }

    private Set<Long> roundDone(U u, long task) {
        int from = (int) u.reviewRounds.getOrDefault(task, new long[]{1, 0, 0})[2];
        Set<Long> done = new HashSet<>();
        for (CardEv e : u.cardEvents.subList(from, u.cardEvents.size())) if (e.task == task) done.add(e.kid);
        return done;
    }

    private JsonObject reviewTask(U u, JsonObject t) {
        long id = l(t, "id");
        int total = taskCards(t).size(), done = roundDone(u, id).size();
        boolean fin = total > 0 && done >= total;
        return o("id", id, "review_task", learnTask(u, t, 1, done, total, fin), "finish_status", fin ? 1 : 0,
                "finish_time", fin ? now() : 0, "round_num", u.reviewRounds.getOrDefault(id, new long[]{1, 0, 0})[0],
                "finish_count", done, "total_count", total);
    }

    private JsonObject learnTask(U u, JsonObject t, int type, int finish, int total, boolean finished) {
        long sid = l(t, "subject_id"), skillId = l(t, "skill_id");
        List<Long> outs = Store.ids(t, "outline_ids");
        long first = outs.isEmpty() ? 0 : outs.get(0);
        return o("id", l(t, "id"), "name", s(t, "name"), "type", type, "subject", S.basic(S.subjects, sid), "subject_id", sid,
                "book", S.book(l(t, "book_id")), "book_id", l(t, "book_id"), "outline_id", first, "path", S.path(first),
                "create_time", S.startTime, "end_time", S.startTime + 7 * DAY, "finish_status", finished ? 1 : 0,
                "finish_time", finished ? now() : 0, "finish_count", finish, "total_count", total, "outline_ids", outs,
                "skill", skillId > 0 ? skill(u, skillId, true) : null, "skill_id", skillId > 0 ? skillId : null,
                "user_skill", skillId > 0 ? userSkill(u, skillId, false) : blankUserSkill());
    }

    // ======================= skills and questions =======================
    private void skills(BackendServer srv) {
        srv.route("GET", "subjects/{subject_id}/skills/{skill_id}/questions", r -> {
            JsonObject sk = skillIn(r);
            long id = l(sk, "id");
            Set<Long> right = new HashSet<>();
            for (Ans a : round(r.u, id)) if (a.correct == 1) right.add(a.qid);
            List<JsonObject> qs = skillQuestions(id);
            qs.sort(Comparator.comparing(q -> right.contains(l(q, "id"))));
            JsonArray out = new JsonArray();
            for (JsonObject q : qs) out.add(S.question(q, true));
            return o("questions", out, "skill", skill(r.u, id, false), "user_skill", userSkill(r.u, id, false),
                    "outline", outline(r.u, l(sk, "outline_id"), false), "total_question_count", qs.size());
        });
        srv.route("GET", "subjects/{subject_id}/questions", r -> {
            long sid = r.id("subject_id");
            Long skillId = r.ql("skill_id");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject q : S.questions.values())
                if (l(q, "subject_id") == sid && (skillId == null || l(q, "skill_id") == skillId)) out.add(S.question(q, true));
            return page(out, r);
        });
        srv.route("GET", "subjects/{subject_id}/questions/{question_id}", r -> S.question(questionIn(r), true));
        srv.route("GET", "subjects/{subject_id}/skills/{skill_id}/question_stat", r -> {
            long id = l(skillIn(r), "id");
            List<Ans> as = round(r.u, id);
            Map<Long, Integer> first = new LinkedHashMap<>();
            long dur = 0;
            for (Ans a : as) { first.putIfAbsent(a.qid, a.correct); dur += a.duration; }
            int reset = r.u.skillResets.getOrDefault(id, 0);
            return o("answer_question_count", first.size(), "first_correct_question_count",
                    (int) first.values().stream().filter(c -> c == 1).count(), "total_duration", dur,
                    "total_question_count", as.size(), "is_reset", !as.isEmpty(), "reset_count", reset);
        });
        srv.route("GET", "subjects/{subject_id}/skills/{skill_id}/user_questions", r -> {
            long id = l(skillIn(r), "id");
            Long correct = r.ql("correct");
            Map<Long, Ans> latest = new LinkedHashMap<>();
            for (Ans a : round(r.u, id)) { latest.remove(a.qid); latest.put(a.qid, a); }
            List<JsonObject> out = new ArrayList<>();
            for (Ans a : latest.values()) if (correct == null || a.correct == correct) out.add(history(a));
            return page(out, r);
        });
        srv.route("POST", "subjects/{subject_id}/skills/{skill_id}/user_questions", r -> {
            long id = l(skillIn(r), "id");
            JsonObject q = seedOf(S.questions, l(r.b(), "question_id"), "question");
            if (l(q, "skill_id") != id) throw err(400, "the question is not in this skill");
            answer(r.u, "skill", id, q, r.b());
            JsonObject us = userSkill(r.u, id, false);
            if (i(us, "status") == 4) level(r.u, r.levelTask(), 4, "skill_id", id);
            return o("skill", skill(r.u, id, false), "user_skill", us);
        });
        srv.route("POST", "subjects/{subject_id}/skills/{skill_id}/reset", r -> {
            long id = l(skillIn(r), "id");
            r.u.skillResets.merge(id, 1, Integer::sum);
            return userSkill(r.u, id, true);
        });
        srv.route("GET", "user_skills", r -> {
            Map<Long, Long> last = new LinkedHashMap<>();
            for (Ans a : r.u.answers) if (a.src.equals("skill")) last.put(a.skill, a.time);
            List<Long> ids = new ArrayList<>(last.keySet());
            ids.sort(Comparator.comparing(last::get).reversed());
            List<JsonObject> out = new ArrayList<>();
            for (long id : ids) out.add(userSkill(r.u, id, true));
            return page(out, r);
        });
        srv.route("GET", "user_skill_tasks", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonElement e : S.seed.getAsJsonArray("skill_tasks")) {
                JsonObject t = e.getAsJsonObject();
                long id = l(t, "skill_id");
                Set<Long> right = new HashSet<>();
                for (Ans a : round(r.u, id)) if (a.correct == 1) right.add(a.qid);
                out.add(learnTask(r.u, t, 0, right.size(), skillQuestions(id).size(), i(userSkill(r.u, id, false), "status") == 4));
            }
            return all(out);
        });
        srv.route("GET", "user_skill_review_tasks", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonElement e : S.seed.getAsJsonArray("skill_review_tasks")) {
                JsonObject t = e.getAsJsonObject();
                List<Err> es = taskErrors(r.u, t);
                int done = (int) es.stream().filter(x -> x.practised).count();
                boolean fin = !es.isEmpty() && done == es.size();
                out.add(o("id", l(t, "id"), "review_task", learnTask(r.u, t, 2, done, es.size(), fin), "finish_status", fin ? 1 : 0,
                        "finish_time", fin ? now() : 0, "round_num", 1, "finish_count", done, "total_count", es.size()));
            }
            return all(out);
        });
        srv.route("GET", "user_skill_review_tasks/{user_skill_review_task_id}/redo", r -> {
            JsonObject t = skillReviewTask(r);
            List<Err> es = filter(taskErrors(r.u, t), e -> !e.practised);
            JsonArray out = new JsonArray();
            for (Err e : es) out.add(errorQuestion(e));
            return o("error_questions", out, "redo_count", answers(r.u, "task", l(t, "id")).size(), "to_redo_count", es.size());
        });
        srv.route("GET", "user_skill_review_tasks/{user_skill_review_task_id}/redo_stat",
                r -> redoStat(answers(r.u, "task", l(skillReviewTask(r), "id"))));
        srv.route("POST", "user_skill_review_tasks/{user_skill_review_task_id}/user_questions", r -> {
            JsonObject t = skillReviewTask(r);
            long qid = l(r.b(), "question_id");
            if (taskErrors(r.u, t).stream().noneMatch(e -> e.qid == qid)) throw err(400, "the question is not in this task");
            return history(answer(r.u, "task", l(t, "id"), S.questions.get(qid), r.b()));
        });
    }

    private JsonObject skillIn(Req r) {
        JsonObject sk = seedOf(S.skills, r.id("skill_id"), "skill");
        if (l(sk, "subject_id") != r.id("subject_id")) throw err(404, "the skill is not in this subject");
        return sk;
    }

    private JsonObject questionIn(Req r) {
        JsonObject q = seedOf(S.questions, r.id("question_id"), "question");
        if (l(q, "subject_id") != r.id("subject_id")) throw err(404, "the question is not in this subject");
        return q;
    }

    private List<JsonObject> skillQuestions(long skillId) {
        return filter(new ArrayList<>(S.questions.values()), q -> l(q, "skill_id") == skillId);
    }

    private List<Ans> round(U u, long skillId) {
        int round = u.skillResets.getOrDefault(skillId, 0);
        return filter(u.answers, a -> a.src.equals("skill") && a.skill == skillId && a.round == round);
    }

    private static List<Ans> answers(U u, String src, long ref) {
        return filter(u.answers, a -> a.src.equals(src) && (ref < 0 || a.ref == ref));
    }

    private JsonObject skill(U u, long id, boolean withUser) {
        JsonObject x = S.skills.get(id);
        JsonObject us = userSkill(u, id, false);
        int need = i(us, "error_question_count") > 0 || i(us, "reset_count") > 0 ? i(x, "error_continuous") : i(x, "continuous");
        int streak = 0;
        List<Ans> as = round(u, id);
        for (int k = as.size() - 1; k >= 0 && as.get(k).correct == 1; k--) streak++;
        int pct = i(us, "status") == 4 ? 100 : Math.min(99, need <= 0 ? 0 : streak * 100 / need);
        return o("id", id, "name", s(x, "name"), "description", s(x, "description"), "percent", pct,
                "question_count", skillQuestions(id).size(), "continuous", i(x, "continuous"),
                "error_continuous", i(x, "error_continuous"), "tip", s(x, "tip"), "user_skill", withUser ? us : null,
                "outline_id", l(x, "outline_id"), "subject_id", l(x, "subject_id"));
    }

    /** The user's progress in a skill this round: mastered after enough right answers in a row. */
    private JsonObject userSkill(U u, long id, boolean withSkill) {
        JsonObject x = S.skills.get(id);
        List<Ans> as = round(u, id);
        int reset = u.skillResets.getOrDefault(id, 0), right = 0, wrong = 0, streak = 0;
        Set<Long> seen = new HashSet<>();
        for (Ans a : as) {
            if (a.correct == 1) { right++; streak++; } else { if (a.correct == 0) wrong++; streak = 0; }
            seen.add(a.qid);
        }
        int need = wrong > 0 || reset > 0 ? i(x, "error_continuous") : i(x, "continuous");
        int status = as.isEmpty() ? 0 : streak >= need ? 4 : seen.size() >= skillQuestions(id).size() ? 3 : 1;
        return o("id", id, "correct_question_count", right, "error_question_count", wrong, "do_question_count", as.size(),
                "status", status, "status_name", SKILL_STATUS[status], "reset_count", reset,
                "skill", withSkill ? skill(u, id, false) : null);
    }

    private static JsonObject blankUserSkill() {
        return o("id", 0, "correct_question_count", 0, "error_question_count", 0, "do_question_count", 0, "status", 0,
                "status_name", "", "reset_count", 0);
    }

    /**
     * Stores one answer. The app checks answers itself, so its "correct" flag is kept where it sent
     * one (exams are scored here); a wrong answer makes an error question, a right redo clears it.
     */
    private Ans answer(U u, String src, long ref, JsonObject q, JsonObject ua) {
        Ans a = new Ans();
        a.id = S.seq.incrementAndGet(); a.qid = l(q, "id"); a.sid = l(q, "subject_id"); a.skill = l(q, "skill_id");
        a.time = now(); a.duration = l(ua, "duration"); a.src = src; a.ref = ref; a.ua = ua.deepCopy();
        List<Integer> cl = new ArrayList<>();
        int c = S.check(q, ua, cl);
        int given = has(ua, "correct") ? i(ua, "correct") : -1;
        if (!src.equals("exam") && (given == 0 || given == 1)) c = given;
        a.correct = c;
        a.score = c == 1 ? 100 : 0;
        a.round = src.equals("skill") ? u.skillResets.getOrDefault(a.skill, 0) : 0;
        a.ua.addProperty("correct", c);
        if (!has(a.ua, "answer")) a.ua.addProperty("answer", "");
        if (!cl.isEmpty()) a.ua.add("correct_list", Store.el(cl));
        if (c == 0) {
            Err e = u.errors.computeIfAbsent(a.qid, k -> new Err());
            e.qid = a.qid; e.sid = a.sid; e.count++; e.time = now(); e.ua = a.ua; e.practised = false;
        } else if (c == 1 && (src.equals("redo") || src.equals("task")) && u.errors.containsKey(a.qid)) {
            u.errors.get(a.qid).practised = true;
            u.errors.get(a.qid).ua = a.ua;
        }
        u.answers.add(a);
        u.active();
        return a;
    }

    private JsonObject history(Ans a) {
        return o("id", a.id, "answer", s(a.ua, "answer"), "answer_url", has(a.ua, "answer_url") ? s(a.ua, "answer_url") : null,
                "code", 0, "correct", a.correct, "question", S.question(S.questions.get(a.qid), true), "question_id", a.qid,
                "score", a.score, "subject_id", a.sid, "create_time", a.time, "update_time", a.time,
                "sub_questions", has(a.ua, "sub_questions") ? a.ua.get("sub_questions") : new JsonArray());
    }

    // ======================= error questions =======================
    private void errors(BackendServer srv) {
        srv.route("GET", "error_questions", r -> {
            List<Err> es = errScope(r.u, r.ql("subject_id"), r.ql("outline_id"));
            if (r.qi("is_latest_month", 0) == 1) es = filter(es, e -> e.time >= now() - 30 * DAY);
            if (r.qi("is_not_practice", 0) == 1) es = filter(es, e -> !e.practised);
            String order = r.q.getOrDefault("order_by", "-error_time");
            Comparator<Err> cmp = order.endsWith("error_count") ? Comparator.comparingInt(e -> e.count) : Comparator.comparingLong(e -> e.time);
            es.sort(order.startsWith("-") ? cmp.reversed() : cmp);
            List<JsonObject> out = new ArrayList<>();
            for (Err e : es) out.add(errorQuestion(e));
            return page(out, r);
        });
        srv.route("GET", "error_questions/{question_id}", r -> {
            Err e = r.u.errors.get(r.id("question_id"));
            if (e == null) throw err(404, "no such error question");
            return errorQuestion(e);
        });
        srv.route("GET", "error_questions/redo", r -> {
            List<Err> es = filter(errScope(r.u, r.ql("subject_id"), r.ql("outline_id")), e -> !e.practised);
            JsonArray out = new JsonArray();
            for (Err e : es) out.add(errorQuestion(e));
            return o("error_questions", out, "redo_count", redoToday(r).size(), "to_redo_count", es.size());
        });
        srv.route("GET", "error_questions/redo_count",
                r -> o("to_redo_count", filter(errScope(r.u, r.ql("subject_id"), r.ql("outline_id")), e -> !e.practised).size()));
        srv.route("GET", "error_questions/redo_stat", r -> redoStat(redoToday(r)));
        srv.route("POST", "error_questions", r -> {
            Err e = r.u.errors.get(l(r.b(), "question_id"));
            if (e == null) throw err(400, "the question is not in the error set");
            return history(answer(r.u, "redo", 0, S.questions.get(e.qid), r.b()));
        });
    }

    private List<Err> errScope(U u, Long sid, Long oid) {
        return filter(new ArrayList<>(u.errors.values()), e -> (sid == null || sid == 0 || e.sid == sid)
                && (oid == null || oid == 0 || S.under(l(S.questions.get(e.qid), "outline_id"), oid)));
    }

    private List<Err> taskErrors(U u, JsonObject t) {
        List<Long> roots = Store.ids(t, "outline_ids");
        return filter(new ArrayList<>(u.errors.values()), e -> S.underAny(l(S.questions.get(e.qid), "outline_id"), roots));
    }

    private JsonObject skillReviewTask(Req r) {
        JsonObject t = find(S.seed.getAsJsonArray("skill_review_tasks"), r.id("user_skill_review_task_id"));
        if (t == null) throw err(404, "no such review task");
        return t;
    }

    private List<Ans> redoToday(Req r) {
        Long sid = r.ql("subject_id"), oid = r.ql("outline_id");
        return filter(answers(r.u, "redo", -1), a -> a.time >= todayStart() && (sid == null || sid == 0 || a.sid == sid)
                && (oid == null || oid == 0 || S.under(l(S.questions.get(a.qid), "outline_id"), oid)));
    }

    private static JsonObject redoStat(List<Ans> as) {
        Map<Long, Integer> latest = new HashMap<>();
        long dur = 0;
        for (Ans a : as) { latest.put(a.qid, a.correct); dur += a.duration; }
        return o("question_count", latest.size(), "correct_question_count", (int) latest.values().stream().filter(c -> c == 1).count(),
                "error_question_count", (int) latest.values().stream().filter(c -> c == 0).count(), "redo_count", as.size(),
                "total_duration", dur);
    }

    private JsonObject errorQuestion(Err e) {
        return o("error_count", e.count, "error_time", e.time, "question", S.question(S.questions.get(e.qid), true),
                "user_question", e.ua);
    }

    // ======================= lessons, repeats, tutor chats =======================
    private void lessons(BackendServer srv) {
        srv.route("GET", "subjects/{subject_id}/courses/{course_id}", r -> {
            JsonObject c = courseIn(r);
            CourseSt st = started(r.u, c);
            JsonObject rec = current(c, st);
            Ans a = rec == null ? null : st.answers.get(l(rec, "id"));
            JsonObject q = rec == null || !has(rec, "question_id") ? null : S.questions.get(l(rec, "question_id"));
            return o("course", course(r.u, l(c, "id")), "user_course", userCourse(r.u, l(c, "id")), "course_record", record(rec),
                    "question", q == null ? null : S.question(q, true), "user_question", a == null ? null : history(a));
        });
        srv.route("GET", "subjects/{subject_id}/courses/{course_id}/conversations", r -> {
            CourseSt st = started(r.u, courseIn(r));
            long before = r.qi("user_course_conversation_id", 0);
            return page(filter(st.convs, cv -> before <= 0 || l(cv, "id") < before), r);
        });
        srv.route("POST", "subjects/{subject_id}/courses/{course_id}/conversations/next", r -> {
            JsonObject c = courseIn(r);
            CourseSt st = started(r.u, c);
            List<JsonObject> out = new ArrayList<>();
            String text = s(r.b(), "content").trim();
            if (!text.isEmpty()) out.add(addConv(st, conv(1, text, "", true, true, uuid(r.b()), null, null, st.resets)));
            JsonArray recs = c.getAsJsonArray("records");
            if (st.status != 2) {
                st.idx++;
                st.updated = now();
                if (st.idx >= recs.size()) {
                    st.status = 2;
                    st.idx = recs.size() - 1;
                    level(r.u, r.levelTask(), 1, "course_id", l(c, "id"));
                } else out.add(addConv(st, recordConv(recs.get(st.idx).getAsJsonObject(), st)));
            }
            return o("course", course(r.u, l(c, "id")), "course_record", record(current(c, st)),
                    "user_course", userCourse(r.u, l(c, "id")), "user_course_conversations", out);
        });
        srv.route("POST", "subjects/{subject_id}/courses/{course_id}/user_questions", r -> {
            JsonObject c = courseIn(r);
            CourseSt st = started(r.u, c);
            long qid = l(r.b(), "question_id");
            JsonObject rec = null;
            for (JsonElement e : c.getAsJsonArray("records")) if (l(e.getAsJsonObject(), "question_id") == qid) rec = e.getAsJsonObject();
            if (rec == null) throw err(400, "the question is not in this lesson");
            Ans a = answer(r.u, "course", l(c, "id"), S.questions.get(qid), r.b());
            st.answers.put(l(rec, "id"), a);
            return history(a);
        });
        srv.route("POST", "subjects/{subject_id}/courses/{course_id}/conversations", r -> {
            JsonObject c = courseIn(r);
            CourseSt st = started(r.u, c);
            String text = s(r.b(), "content").trim();
            if (text.isEmpty()) throw err(400, "the message is empty");
            int type = has(r.b(), "type") ? i(r.b(), "type") : 1;
            JsonObject user = addConv(st, conv(type, text, "", true, true, uuid(r.b()), null, r.b(), st.resets));
            JsonObject at = current(c, st);
            // a message at a prompt record (types 5-7) answers it, so the lesson may go on
            if (at != null && i(at, "type") >= 5) st.replied.add(l(at, "id"));
            // The lesson tutor answers from the lesson's scripted records and the current record's
            // question, matching words of the message. The tutor behind this call in the live app
            // writes its replies with a language model.
            String reply = courseReply(c, st, text);
            List<JsonObject> events = stream(reply, st.resets, null, "user_course_conversations", S.seq.incrementAndGet());
            st.convs.add(lastChunk(events, "user_course_conversations"));
            // the message as sent comes first (with the lesson's state), so the chat shows it before the reply
            events.add(0, o("user_course_conversations", List.of(user)));
            JsonObject first = events.get(0);
            first.add("course", course(r.u, l(c, "id")));
            first.add("course_record", record(current(c, st)));
            first.add("user_course", userCourse(r.u, l(c, "id")));
            return new Sse(events);
        });
        srv.route("PUT", "subjects/{subject_id}/courses/{course_id}/reset", r -> {
            JsonObject c = courseIn(r);
            CourseSt st = r.u.courses.computeIfAbsent(l(c, "id"), k -> new CourseSt());
            int resets = st.resets + 1;
            CourseSt fresh = new CourseSt();
            fresh.resets = resets;
            r.u.courses.put(l(c, "id"), fresh);
            return userCourse(r.u, l(c, "id"));
        });
        // repeat-after-me
        srv.route("GET", "subjects/{subject_id}/repeats/{repeat_id}", r -> {
            long id = l(repeatIn(r), "id");
            JsonObject st = repeatState(r.u, id);
            if (i(st, "status") == 0) st.addProperty("status", 1);
            return o("repeat", repeat(r.u, id), "user_repeat", userRepeat(r.u, id));
        });
        srv.route("PUT", "subjects/{subject_id}/repeats/{repeat_id}/finish", r -> {
            long id = l(repeatIn(r), "id");
            JsonObject b = r.b(), st = repeatState(r.u, id);
            if (l(b, "total_word_count") < 0 || l(b, "correct_word_count") < 0 || l(b, "duration") < 0) throw err(400, "negative figures");
            if (b.get("score") == null || b.get("score").getAsFloat() < 0 || b.get("score").getAsFloat() > 100) throw err(400, "the score is 0 to 100");
            for (String k : new String[]{"duration", "correct_word_count", "total_word_count", "score"}) st.add(k, b.get(k));
            st.addProperty("status", 2);
            st.addProperty("finish_time", now());
            r.u.active();
            level(r.u, r.levelTask(), 3, "repeat_id", id);
            return userRepeat(r.u, id);
        });
        srv.route("PUT", "subjects/{subject_id}/repeats/{repeat_id}/reset", r -> {
            long id = l(repeatIn(r), "id");
            int resets = i(repeatState(r.u, id), "reset_count") + 1;
            r.u.repeats.put(id, o("status", 1, "reset_count", resets));
            return userRepeat(r.u, id);
        });
        // the AI tutor on quiz pages
        srv.route("GET", "subjects/{subject_id}/chats", r -> {
            List<JsonObject> h = r.u.chats.getOrDefault(r.id("subject_id") + ":" + r.qi("question_id", 0), new ArrayList<>());
            long before = r.qi("chat_id", 0);
            return page(filter(h, cv -> before <= 0 || l(cv, "id") < before), r);
        });
        srv.route("POST", "subjects/{subject_id}/chats", r -> {
            long sid = r.id("subject_id");
            seedOf(S.subjects, sid, "subject");
            JsonObject b = r.b();
            String text = s(b, "content").trim();
            JsonObject params = has(b, "prompt_template_params") ? b.getAsJsonObject("prompt_template_params") : new JsonObject();
            if (text.isEmpty() && !has(b, "prompt_template_name")) throw err(400, "the message is empty");
            long qid = l(b, "question_id");
            List<JsonObject> h = r.u.chats.computeIfAbsent(sid + ":" + qid, k -> new ArrayList<>());
            int turn = (int) h.stream().filter(cv -> !cv.get("is_user").getAsBoolean()).count();
            JsonObject user = conv(has(b, "type") ? i(b, "type") : 1, text.isEmpty() ? s(params, "english_sentence") + s(params, "question") : text,
                    "", true, true, uuid(b), qid > 0 ? qid : null, b, 0);
            user.addProperty("id", S.seq.incrementAndGet());
            // The quiz tutor's reply is built from the question's answer text, explanation,
            // sub-question explanations, skill tip or a matching lesson sentence, picked by shared
            // words. The app's live tutor generates replies with a language model instead.
            String answer = tutorReply(sid, qid, text, s(b, "prompt_template_name"), params, turn);
            // the tutor's model holds a message and its reply in 1000 characters: a reply past that breaks off with an error
            boolean over = text.length() + answer.length() > 1000;
            List<JsonObject> events = stream(over ? answer.substring(0, Math.max(0, 1000 - text.length())) : answer, 0,
                    qid > 0 ? qid : null, "chats", S.seq.incrementAndGet());
            JsonObject reply = lastChunk(events, "chats");
            // the message as sent comes first, so the chat shows it before the reply
            events.add(0, o("chats", List.of(user)));
            if (over) events.set(events.size() - 1, o("meta", BackendServer.meta(400, "the reply broke off: the message is too long")));
            // the exchange is in the history once its reply has been streamed whole
            return new Sse(events, over ? null : () -> { h.add(user); h.add(reply); });
        });
    }

    private JsonObject courseIn(Req r) {
        JsonObject c = seedOf(S.courses, r.id("course_id"), "course");
        if (l(c, "subject_id") != r.id("subject_id")) throw err(404, "the course is not in this subject");
        return c;
    }

    private JsonObject repeatIn(Req r) {
        JsonObject x = seedOf(S.repeats, r.id("repeat_id"), "repeat");
        if (l(x, "subject_id") != r.id("subject_id")) throw err(404, "the repeat is not in this subject");
        return x;
    }

    /** The user's lesson state; the first visit starts it, the app's first ask for the next conversation delivers the first record. */
    private CourseSt started(U u, JsonObject c) {
        CourseSt st = u.courses.computeIfAbsent(l(c, "id"), k -> new CourseSt());
        if (st.status == 0) {
            st.status = 1; st.updated = now();
            u.active();
        }
        return st;
    }

    private static JsonObject current(JsonObject c, CourseSt st) {
        JsonArray recs = c.getAsJsonArray("records");
        return st.idx >= 0 && st.idx < recs.size() ? recs.get(st.idx).getAsJsonObject() : null;
    }

    private static JsonObject record(JsonObject rec) {
        if (rec == null) return o("id", 0, "type_name", "", "type", 0, "content", "", "url", "");
        return o("id", l(rec, "id"), "type_name", s(rec, "type_name"), "type", i(rec, "type"), "content", s(rec, "content"), "url", s(rec, "url"));
    }

    private JsonObject addConv(CourseSt st, JsonObject cv) {
        cv.addProperty("id", S.seq.incrementAndGet());
        st.convs.add(cv);
        return cv;
    }

    private JsonObject recordConv(JsonObject rec, CourseSt st) {
        Long qid = has(rec, "question_id") ? l(rec, "question_id") : null;
        JsonObject cv = conv(i(rec, "type"), s(rec, "content"), s(rec, "url"), false, true, "rec-" + l(rec, "id") + "-" + st.resets, qid, null, st.resets);
        if (i(rec, "type") == 2) cv.add("extra", o("height", 32, "width", 32, "start", 0, "end", 0));
        return cv;
    }

    private static String uuid(JsonObject b) { return has(b, "uuid") ? s(b, "uuid") : java.util.UUID.randomUUID().toString(); }

    private static JsonObject conv(int type, String content, String url, boolean user, boolean finish, String uuid, Long qid, JsonObject uc, int resets) {
        return o("id", 0, "type", type, "content", content, "url", url, "is_answer", false, "is_user", user, "is_finish", finish,
                "score", 0, "create_time", now(), "reset_count", resets, "uuid", uuid, "extra", o("height", 0, "width", 0, "start", 0, "end", 0),
                "question_id", qid, "prompt_template_name", uc != null && has(uc, "prompt_template_name") ? s(uc, "prompt_template_name") : null,
                "prompt_template_params", uc != null && has(uc, "prompt_template_params") ? uc.get("prompt_template_params") : null);
    }

    /** Splits a reply into streamed parts (same uuid, unfinished) and a last event carrying the whole text. */
    private static List<JsonObject> stream(String reply, int resets, Long qid, String field, long id) {
        String uuid = java.util.UUID.randomUUID().toString();
        List<JsonObject> events = new ArrayList<>();
        String[] words = reply.split("(?<= )");
        StringBuilder part = new StringBuilder();
        for (int k = 0; k < words.length; k++) {
            part.append(words[k]);
            if ((k + 1) % 4 == 0 || k == words.length - 1) {
                events.add(o(field, List.of(withId(conv(5, part.toString(), "", false, false, uuid, qid, null, resets), id))));
                part.setLength(0);
            }
        }
        events.add(o(field, List.of(withId(conv(5, reply, "", false, true, uuid, qid, null, resets), id))));
        return events;
    }

    private static JsonObject withId(JsonObject cv, long id) {
        cv.addProperty("id", id);
        return cv;
    }

    private static JsonObject lastChunk(List<JsonObject> events, String field) {
        return events.get(events.size() - 1).getAsJsonArray(field).get(0).getAsJsonObject().deepCopy();
    }

    /** The tutor's reply in a lesson, from the lesson's own script and its question. */
    private String courseReply(JsonObject c, CourseSt st, String text) {
        for (JsonElement e : c.getAsJsonArray("records")) {
            JsonObject rec = e.getAsJsonObject();
            if (i(rec, "type") == 6 && s(rec, "content").equalsIgnoreCase(text) && has(rec, "reply")) return s(rec, "reply");
        }
        JsonObject rec = current(c, st);
        if (rec != null && has(rec, "question_id")) {
            JsonObject q = S.questions.get(l(rec, "question_id"));
            JsonObject ua = o("answer", text);
            int ok = Store.autoCheck(q) ? S.check(q, ua, new ArrayList<>()) : -1;
            String answer = S.answerText(q);
            boolean named = ok == 1 || Store.norm(answer).contains(Store.norm(text));
            return (named ? "Yes, \"" + text + "\" is right. " : "About \"" + text + "\": the answer to \"" + s(q, "title") + "\" is " + answer + ". ")
                    + s(q, "parse");
        }
        // the record whose text shares the most words (of 4 letters or more) with the question
        Set<String> asked = words(text);
        JsonObject best = null;
        int most = 0;
        for (JsonElement e : c.getAsJsonArray("records")) {
            JsonObject r = e.getAsJsonObject();
            String about = Store.norm(s(r, "content") + " " + s(r, "reply"));
            int n = 0;
            for (String w : asked) if (w.length() > 3 && about.contains(w)) n++;
            if (has(r, "reply") && n > most) { most = n; best = r; }
        }
        if (best != null) return "About \"" + text + "\": " + s(best, "reply");
        return "\"" + text + "\" is not in \"" + s(c, "name") + "\". We are at: " + (rec == null ? "the end of the lesson" : s(rec, "content"));
    }

    /** The tutor's reply on a quiz page, from the question's answer and explanation or a lesson sentence. */
    private String tutorReply(long sid, long qid, String text, String template, JsonObject params, int turn) {
        String sentence = s(params, "english_sentence").trim();
        if (template.equals("read_sentence_explain") || !sentence.isEmpty()) {
            if (sentence.isEmpty()) sentence = text;
            for (JsonObject rp : S.repeats.values())
                for (JsonElement e : rp.getAsJsonArray("records")) {
                    JsonObject sen = e.getAsJsonObject().getAsJsonObject("sentence");
                    if (Store.norm(s(sen, "text")).replaceAll("[.!?,]", "").equals(Store.norm(sentence).replaceAll("[.!?,]", "")))
                        return "\"" + s(sen, "text") + "\" means: " + s(sen, "translation") + " " + s(sen, "parse");
                }
            return "\"" + sentence + "\" is not among the lesson sentences. It has " + sentence.split("\\s+").length
                    + " words" + (s(params, "whole_text").isEmpty() ? "." : " and comes from: " + s(params, "whole_text"));
        }
        JsonObject q = S.questions.get(qid);
        if (q == null) {
            for (JsonObject k : S.knowledge.values())
                if (l(k, "subject_id") == sid && !text.isEmpty() && Store.norm(s(k, "title") + " " + s(k, "note")).contains(Store.norm(text)))
                    return s(k, "title").replaceAll("<[^>]*>", "").trim() + ": " + s(k, "tip") + " " + s(k, "note");
            return "Ask me about a question or a sentence of your lessons; \"" + text + "\" is not in them.";
        }
        List<String> parts = new ArrayList<>();
        parts.add("The answer to \"" + s(q, "title").replaceAll("<[^>]*>", "_") + "\" is " + S.answerText(q) + ".");
        if (!s(q, "parse").isEmpty()) parts.add(s(q, "parse"));
        if (has(q, "sub_questions")) for (JsonElement e : q.getAsJsonArray("sub_questions"))
            parts.add("Question " + (i(e.getAsJsonObject(), "number") + 1) + ": " + s(e.getAsJsonObject(), "parse"));
        JsonObject sk = S.skills.get(l(q, "skill_id"));
        if (sk != null) parts.add("Tip for " + s(sk, "name") + ": " + s(sk, "tip"));
        String lead = "";
        if (!text.isEmpty() && Store.autoCheck(q) && !has(q, "sub_questions")) {
            int ok = S.check(q, o("answer", text), new ArrayList<>());
            if (ok == 1 || Store.norm(S.answerText(q)).contains(Store.norm(text))) lead = "Yes, \"" + text + "\" is right. ";
        }
        if (turn == 0) return lead + parts.get(0) + " " + (parts.size() > 1 ? parts.get(1) : "");
        // a follow-up speaks to the sub-question sharing most of its words (and to an option it names),
        // else to the part of the reply (explanation, tip) sharing most
        Set<String> asked = words(text);
        JsonObject about = q;
        int most = 0;
        if (has(q, "sub_questions")) for (JsonElement e : q.getAsJsonArray("sub_questions")) {
            Set<String> shared = words(s(e.getAsJsonObject(), "title") + " " + s(e.getAsJsonObject(), "options"));
            shared.retainAll(asked);
            if (shared.size() > most) { most = shared.size(); about = e.getAsJsonObject(); }
        }
        if (about == q) {
            String best = "As said before: " + parts.get(0);
            for (String p : parts.subList(1, parts.size())) {
                Set<String> shared = words(p);
                shared.retainAll(asked);
                if (shared.size() > most) { most = shared.size(); best = p; }
            }
            return lead + best;
        }
        JsonArray opts = has(about, "options") ? about.getAsJsonArray("options") : new JsonArray();
        for (int k = 0; k < opts.size(); k++) if (asked.containsAll(words(opts.get(k).getAsString()))) {
            boolean right = String.valueOf(k).equals(s(about, "answer"));
            lead = (right ? "Yes, \"" : "No, \"") + opts.get(k).getAsString() + (right ? "\" is right. " : "\" is not right. ");
        }
        return lead + "Question " + (i(about, "number") + 1) + ", \"" + s(about, "title") + "\": the answer is " + S.answerText(about) + ". " + s(about, "parse");
    }

    /** The words of a text, in lower case. */
    private static Set<String> words(String text) {
        Set<String> out = new HashSet<>();
        for (String w : Store.norm(text).split("[^\\p{L}\\p{N}]+")) if (!w.isEmpty()) out.add(w);
        return out;
    }

    private JsonObject userCourse(U u, long cid) {
        JsonObject c = S.courses.get(cid);
        CourseSt st = u.courses.get(cid);
        List<Float> scores = new ArrayList<>();
        boolean answered = false;
        if (st != null) for (Ans a : st.answers.values()) scores.add(a.score);
        JsonObject rec = st == null ? null : current(c, st);
        if (rec != null && (st.answers.containsKey(l(rec, "id")) || st.replied.contains(l(rec, "id")))) answered = true;
        int status = st == null ? 0 : st.status;
        return o("id", cid, "user_id", u.id, "subject_id", l(c, "subject_id"), "course_id", cid,
                "avg_score", scores.isEmpty() ? 0 : scores.stream().mapToDouble(x -> x).average().orElse(0), "scores", scores,
                "reset_count", st == null ? 0 : st.resets, "status", status, "status_name", STUDY_STATUS[status],
                "update_time", st == null ? 0 : st.updated, "course_record_id", rec == null ? 0 : l(rec, "id"), "is_answer", answered);
    }

    private JsonObject course(U u, long cid) {
        JsonObject c = S.courses.get(cid);
        int issues = 0;
        for (JsonElement e : c.getAsJsonArray("records")) if (has(e.getAsJsonObject(), "question_id")) issues++;
        return o("id", cid, "name", s(c, "name"), "subject_id", l(c, "subject_id"), "issue_count", issues,
                "user_course", userCourse(u, cid), "user_course_task_id", 0);
    }

    private JsonObject repeatState(U u, long rid) { return u.repeats.computeIfAbsent(rid, k -> o("status", 0, "reset_count", 0)); }

    private JsonObject userRepeat(U u, long rid) {
        JsonObject st = repeatState(u, rid);
        int status = i(st, "status");
        return o("id", rid, "status", status, "status_name", STUDY_STATUS[status], "subject_id", l(S.repeats.get(rid), "subject_id"),
                "repeat_id", rid, "correct_word_count", i(st, "correct_word_count"), "total_word_count", i(st, "total_word_count"),
                "score", has(st, "score") ? st.get("score").getAsFloat() : 0);
    }

    private JsonObject repeat(U u, long rid) {
        JsonObject x = S.repeats.get(rid);
        JsonArray recs = new JsonArray();
        for (JsonElement e : x.getAsJsonArray("records")) {
            JsonObject rec = e.getAsJsonObject(), sen = rec.getAsJsonObject("sentence").deepCopy();
            sen.addProperty("audio_url", s(rec, "url"));
            recs.add(o("id", l(rec, "id"), "number", i(rec, "number"), "type", i(rec, "type"), "outline_knowledge_sentence", sen,
                    "url", s(rec, "url"), "outline_knowledge_sentence_id", l(sen, "id"), "repeat_id", rid,
                    "create_time", S.startTime, "update_time", S.startTime));
        }
        return o("id", rid, "name", s(x, "name"), "subject_id", l(x, "subject_id"), "records", recs, "user_repeat", userRepeat(u, rid));
    }

    // ======================= exams =======================
    private void exams(BackendServer srv) {
        srv.route("GET", "user_exams/todo", r ->
                all(map(filter(new ArrayList<>(S.exams.keySet()), id -> !examSt(r.u, id).finished), id -> examWrap(r.u, id, false))));
        srv.route("GET", "user_exams", r -> page(map(S.exams.keySet(), id -> examWrap(r.u, id, false)), r));
        srv.route("GET", "user_exams/{user_exam_id}", r -> examWrap(r.u, examIn(r), false));
        srv.route("GET", "user_exams/{user_exam_id}/stat", r -> examWrap(r.u, examIn(r), true));
        srv.route("GET", "user_exams/{user_exam_id}/questions", r -> {
            long id = examIn(r);
            if (now() < examStart(id)) throw err(403, "the exam has not started");
            return new Page(examQuestions(r.u, id), 0, 0);
        });
        srv.route("GET", "user_exams/{user_exam_id}/user_questions", r -> {
            long id = examIn(r);
            if (!examSt(r.u, id).finished) throw err(400, "the exam is not submitted yet");
            return new Page(examQuestions(r.u, id), 0, 0);
        });
        srv.route("POST", "user_exams/{user_exam_id}/user_questions", r -> {
            long id = examIn(r);
            ExamSt st = examSt(r.u, id);
            if (st.finished) throw err(400, "the exam has already been submitted");
            if (now() < examStart(id)) throw err(403, "the exam has not started");
            Map<Long, JsonObject> given = new HashMap<>();
            if (has(r.b(), "questions")) for (JsonElement e : r.b().getAsJsonArray("questions"))
                given.put(l(e.getAsJsonObject(), "question_id"), e.getAsJsonObject());
            JsonArray pqs = S.exams.get(id).getAsJsonArray("questions");
            float total = 0;
            long dur = 0;
            for (int k = 0; k < pqs.size(); k++) {
                JsonObject pq = pqs.get(k).getAsJsonObject(), q = S.questions.get(l(pq, "question_id"));
                JsonObject ua = given.getOrDefault(l(q, "id"), o("question_id", l(q, "id"), "answer", ""));
                Ans a = answer(r.u, "exam", id, q, ua);
                List<Float> subScores = subScores(pq), scoreList = new ArrayList<>();
                List<Integer> cl = new ArrayList<>();
                if (has(a.ua, "correct_list")) for (JsonElement e : a.ua.getAsJsonArray("correct_list")) cl.add(e.getAsInt());
                float score = a.correct == 1 ? (float) l(pq, "score") : 0;
                if (!subScores.isEmpty() && cl.size() == subScores.size()) {
                    score = 0;
                    for (int j = 0; j < cl.size(); j++) { float sc = cl.get(j) == 1 ? subScores.get(j) : 0; scoreList.add(sc); score += sc; }
                }
                total += score;
                dur += a.duration;
                JsonObject res = examQuestion(pq, k, q, true);
                res.addProperty("answer", s(ua, "answer"));
                if (has(ua, "answer_url")) res.addProperty("answer_url", s(ua, "answer_url"));
                res.addProperty("duration", a.duration);
                res.addProperty("is_pending", a.correct == -1);
                res.addProperty("correct", a.correct);
                res.addProperty("score", score);
                res.add("correct_list", Store.el(cl));
                res.add("score_list", Store.el(scoreList));
                if (has(ua, "sub_questions")) res.add("sub_questions", ua.get("sub_questions"));
                st.results.put(l(q, "id"), res);
            }
            st.finished = true; st.finishTime = now(); st.score = total; st.duration = dur;
            return examWrap(r.u, id, true);
        });
    }

    private long examIn(Req r) { return l(seedOf(S.exams, r.id("user_exam_id"), "exam"), "id"); }

    private long examStart(long id) { return S.startTime + l(S.exams.get(id), "start_offset"); }

    private static ExamSt examSt(U u, long id) { return u.exams.computeIfAbsent(id, k -> new ExamSt()); }

    private static List<Float> subScores(JsonObject pq) {
        List<Float> out = new ArrayList<>();
        if (has(pq, "sub_question_scores")) for (JsonElement e : pq.getAsJsonArray("sub_question_scores")) out.add(e.getAsFloat());
        return out;
    }

    private JsonObject examQuestion(JsonObject pq, int k, JsonObject q, boolean withAnswer) {
        float score = l(pq, "score");
        return o("id", l(q, "id"), "code", k + 1, "source", "", "question", S.question(q, withAnswer),
                "paper_question", o("id", l(q, "id"), "code", k + 1, "score", score, "sub_question_scores", subScores(pq)),
                "duration", 0, "is_mark", 0, "mark_time", 0, "answer", "", "answer_url", null, "is_pending", false, "correct", -1,
                "total_score", score, "score", 0, "sub_questions", new JsonArray(), "correct_list", new JsonArray(),
                "sub_question_scores", subScores(pq), "score_list", new JsonArray());
    }

    private List<JsonObject> examQuestions(U u, long id) {
        ExamSt st = examSt(u, id);
        JsonArray pqs = S.exams.get(id).getAsJsonArray("questions");
        List<JsonObject> out = new ArrayList<>();
        for (int k = 0; k < pqs.size(); k++) {
            JsonObject pq = pqs.get(k).getAsJsonObject();
            JsonObject res = st.results.get(l(pq, "question_id"));
            out.add(res != null ? res : examQuestion(pq, k, S.questions.get(l(pq, "question_id")), st.finished));
        }
        return out;
    }

    /** ExamWrap; its stat compares the user's score with the other sitters' in the seed. */
    private JsonObject examWrap(U u, long id, boolean withQuestions) {
        JsonObject ex = S.exams.get(id);
        ExamSt st = examSt(u, id);
        int total = 0;
        for (JsonElement e : ex.getAsJsonArray("questions")) total += i(e.getAsJsonObject(), "score");
        int right = 0, wrong = 0, pending = 0;
        for (JsonObject res : st.results.values()) {
            int c = i(res, "correct");
            if (c == 1) right++; else if (c == 0) wrong++; else pending++;
        }
        List<Float> scores = new ArrayList<>();
        for (JsonElement e : ex.getAsJsonArray("other_scores")) scores.add(e.getAsFloat());
        if (st.finished) scores.add(st.score);
        int position = 0;
        if (st.finished) { position = 1; for (JsonElement e : ex.getAsJsonArray("other_scores")) if (e.getAsFloat() > st.score) position++; }
        double avg = scores.stream().mapToDouble(x -> x).average().orElse(0), max = scores.stream().mapToDouble(x -> x).max().orElse(0);
        JsonObject stat = o("gpt_question_score", 0, "gpt_question_total_score", 0, "normal_question_score", st.score,
                "normal_question_total_score", total, "question_count", ex.getAsJsonArray("questions").size(),
                "correct_question_count", right, "error_question_count", wrong, "pending_question_count", pending,
                "avg_score", avg, "max_score", max, "total_score", total, "user_count", scores.size(), "position", position,
                "questions", withQuestions && st.finished ? Store.el(new ArrayList<>(st.results.values())) : new JsonArray());
        return o("id", id, "exam", o("id", id, "start_time", examStart(id), "duration", l(ex, "duration")),
                "paper", o("id", id, "title", s(ex, "title"), "question_count", ex.getAsJsonArray("questions").size(), "total_score", total),
                "subject", S.basic(S.subjects, l(ex, "subject_id")), "stat", stat, "error_question_count", wrong, "score", st.score,
                "total_duration", st.duration, "total_score", total, "finish_status", st.finished ? 1 : 0, "finish_time", st.finishTime,
                "is_mark", st.finished ? 1 : 0, "mark_time", st.finishTime);
    }

    // ======================= rank quiz =======================
    private void ranks(BackendServer srv) {
        srv.route("GET", "rank_types", r -> all(map(S.rankTypes.keySet(), t -> rankWrap(r.u, t))));
        srv.route("PUT", "rank_types/{rank_type}", r -> {
            String t = rankType(r);
            if (find(S.seed.getAsJsonArray("grades"), l(r.b(), "grade")) == null) throw err(400, "no such grade");
            if (find(S.seed.getAsJsonArray("terms"), l(r.b(), "term")) == null) throw err(400, "no such term");
            RankSt st = r.u.ranks.computeIfAbsent(t, k -> new RankSt());
            st.init = true; st.grade = l(r.b(), "grade"); st.term = l(r.b(), "term"); st.updated = now();
            return rankWrap(r.u, t);
        });
        srv.route("GET", "rank_types/{rank_type}/questions", r -> {
            String t = rankType(r);
            RankSt st = initRank(r.u, t);
            List<JsonObject> pool = rankPool(t, st);
            Set<Long> today = new HashSet<>();
            for (Ans a : answers(r.u, "rank", rankRef(t))) if (a.time >= todayStart()) today.add(a.qid);
            pool.sort(Comparator.comparing(q -> today.contains(l(q, "id"))));
            JsonArray qs = new JsonArray();
            for (JsonObject q : pool) if (qs.size() < 5) qs.add(S.question(q, true));
            return o("answer_list", answerList(r.u, t), "questions", qs);
        });
        srv.route("POST", "rank_types/{rank_type}/user_questions", r -> {
            String t = rankType(r);
            RankSt st = initRank(r.u, t);
            long qid = l(r.b(), "question_id");
            if (rankPool(t, st).stream().noneMatch(q -> l(q, "id") == qid)) throw err(400, "the question is not in this ranking");
            Ans a = answer(r.u, "rank", rankRef(t), S.questions.get(qid), r.b());
            String change = a.correct == 1 ? up(st) : a.correct == 0 ? down(st) : null;
            st.updated = now();
            return o("change", change, "answer_list", answerList(r.u, t), "user_rank", rankWrap(r.u, t));
        });
        srv.route("GET", "rank_types/{rank_type}/top", r -> {
            String t = rankType(r);
            List<JsonObject> out = new ArrayList<>();
            for (U u : ranked(t)) out.add(rankWrap(u, t));
            return all(out);
        });
    }

    private String rankType(Req r) {
        String t = r.str("rank_type");
        if (!S.rankTypes.containsKey(t)) throw err(404, "no such ranking: " + t);
        return t;
    }

    private long rankRef(String t) { return new ArrayList<>(S.rankTypes.keySet()).indexOf(t) + 1; }

    private static RankSt initRank(U u, String t) {
        RankSt st = u.ranks.get(t);
        if (st == null || !st.init) throw err(400, "choose the grade and term first");
        return st;
    }

    private List<JsonObject> rankPool(String t, RankSt st) {
        long sid = l(S.rankTypes.get(t), "subject_id");
        List<JsonObject> pool = filter(new ArrayList<>(S.questions.values()), q -> l(q, "subject_id") == sid
                && l(q, "grade") == st.grade && l(q, "term") == st.term && Store.autoCheck(q));
        if (pool.isEmpty()) throw err(404, "no ranking questions for this grade and term");
        return pool;
    }

    private List<Integer> answerList(U u, String t) {
        List<Integer> out = new ArrayList<>();
        for (Ans a : answers(u, "rank", rankRef(t))) if (a.time >= todayStart()) out.add(a.correct);
        return out;
    }

    /** A right answer adds a piece; six pieces make a star, three stars a level, four levels the next rank. */
    private int ranksCount() { return S.seed.getAsJsonArray("ranks").size(); }

    private String up(RankSt st) {
        if (++st.piece < 6) return "piece up";
        st.piece = 0;
        if (++st.star < 3) return "piece up";
        st.star = 0;
        if (++st.level < 4) return "level up";
        if (st.rank + 1 >= ranksCount()) { st.level = 3; st.star = 2; st.piece = 5; return null; }
        st.level = 0; st.rank++;
        return "rank up";
    }

    private static String down(RankSt st) {
        if (--st.piece >= 0) return "piece down";
        if (st.star > 0) { st.star--; st.piece = 5; return "piece down"; }
        if (st.level > 0) { st.level--; st.star = 2; st.piece = 5; return "level down"; }
        if (st.rank > 0) { st.rank--; st.level = 3; st.star = 2; st.piece = 5; return "rank down"; }
        st.piece = 0;
        return null;
    }

    private static int points(RankSt st) { return ((st.rank * 4 + st.level) * 3 + st.star) * 6 + st.piece; }

    private List<U> ranked(String t) {
        List<U> out = filter(new ArrayList<>(S.users.values()), u -> u.ranks.containsKey(t) && u.ranks.get(t).init);
        out.sort(Comparator.<U>comparingInt(u -> -points(u.ranks.get(t))).thenComparingLong(u -> u.ranks.get(t).updated));
        return out;
    }

    private JsonObject rankWrap(U u, String t) {
        RankSt st = u.ranks.get(t);
        boolean init = st != null && st.init;
        JsonObject rt = S.rankTypes.get(t), rank = init ? S.seed.getAsJsonArray("ranks").get(st.rank).getAsJsonObject() : null;
        return o("level", init ? st.level : 0, "star", init ? st.star : 0, "piece", init ? st.piece : 0, "total_piece", 6,
                "position", init ? ranked(t).indexOf(u) + 1 : 0, "rank", rank, "rank_type", o("id", t, "name", s(rt, "name")),
                "subject", subject(u, l(rt, "subject_id")), "user", u.profile, "update_time", init ? st.updated : 0);
    }

    // ======================= level path =======================
    private void levels(BackendServer srv) {
        srv.route("GET", "user_level_tasks", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject lv : S.levels.values()) {
                JsonArray recs = lv.getAsJsonArray("records");
                int done = 0;
                JsonObject cur = null;
                for (JsonElement e : recs) {
                    if (r.u.levelDone.containsKey(l(e.getAsJsonObject(), "id"))) done++;
                    else if (cur == null) cur = e.getAsJsonObject();
                }
                out.add(o("book_id", l(lv, "book_id"), "book_name", s(S.books.get(l(lv, "book_id")), "name"), "category", s(lv, "category"),
                        "level_id", l(lv, "id"), "level_name", s(lv, "name"), "subject_id", l(lv, "subject_id"), "finish_count", done,
                        "total_count", recs.size(), "user_level_task", cur == null ? null : ult(r.u, cur)));
            }
            return all(out);
        });
        srv.route("GET", "user_level_tasks/{user_level_task_id}", r -> {
            JsonObject rec = seedOf(S.levelRecords, r.id("user_level_task_id"), "level task");
            JsonObject lv = S.levels.get(l(rec, "level_id"));
            long sid = l(lv, "subject_id");
            return o("id", l(rec, "id"), "book", S.book(l(lv, "book_id")), "book_id", l(lv, "book_id"),
                    "course", has(rec, "course_id") ? course(r.u, l(rec, "course_id")) : null, "course_id", l(rec, "course_id"),
                    "finish_status", r.u.levelDone.containsKey(l(rec, "id")) ? 1 : 0, "knowledge_group_id", l(rec, "knowledge_group_id"),
                    "level_record_id", l(rec, "id"), "outline_video", has(rec, "outline_video_id") ? video(S.videos.get(l(rec, "outline_video_id"))) : null,
                    "outline_video_id", l(rec, "outline_video_id"), "repeat", has(rec, "repeat_id") ? repeat(r.u, l(rec, "repeat_id")) : null,
                    "repeat_id", l(rec, "repeat_id"), "skill", has(rec, "skill_id") ? skill(r.u, l(rec, "skill_id"), true) : null,
                    "skill_id", l(rec, "skill_id"), "subject_id", sid, "type", i(rec, "type"));
        });
        srv.route("GET", "level_books/{book_id}/level_records", r -> {
            long bookId = r.id("book_id");
            JsonObject lb = null;
            for (JsonElement e : S.seed.getAsJsonArray("level_books")) if (l(e.getAsJsonObject(), "book_id") == bookId) lb = e.getAsJsonObject();
            if (lb == null) throw err(404, "no level path for book " + bookId);
            List<JsonObject> out = new ArrayList<>();
            for (JsonElement c : lb.getAsJsonArray("categories")) {
                JsonArray levels = new JsonArray();
                for (JsonElement lv : c.getAsJsonObject().getAsJsonArray("levels")) {
                    JsonObject level = lv.getAsJsonObject();
                    JsonArray recs = new JsonArray();
                    for (JsonElement e : level.getAsJsonArray("records")) {
                        JsonObject rec = e.getAsJsonObject();
                        recs.add(o("name", s(rec, "name"), "type", i(rec, "type"), "course_id", l(rec, "course_id"),
                                "knowledge_group_id", l(rec, "knowledge_group_id"), "repeat_id", l(rec, "repeat_id"),
                                "skill_id", l(rec, "skill_id"), "outline_video_id", l(rec, "outline_video_id"), "user_level_task", ult(r.u, rec)));
                    }
                    levels.add(o("id", l(level, "id"), "name", s(level, "name"), "records", recs, "subject_id", l(level, "subject_id")));
                }
                out.add(o("category", s(c.getAsJsonObject(), "category"), "levels", levels));
            }
            return all(out);
        });
        srv.route("GET", "subjects/{subject_id}/outline_videos/{outline_video_id}", r -> video(seedOf(S.videos, r.id("outline_video_id"), "video")));
        srv.route("PUT", "subjects/{subject_id}/outline_videos/{outline_video_id}/finish", r -> {
            JsonObject v = seedOf(S.videos, r.id("outline_video_id"), "video");
            Long lt = r.levelTask();
            long watched = l(r.b(), "duration");
            if (watched < 0) throw err(400, "negative duration");
            JsonObject rec = lt == null ? null : S.levelRecords.get(lt);
            if (rec == null || i(rec, "type") != 5 || l(rec, "outline_video_id") != l(v, "id")) throw err(400, "not a video of this level");
            r.u.levelDuration.merge(lt, watched, Math::max);
            r.u.active();
            // the app reports milliseconds watched, the seed gives the video's length in seconds; the app counts them in
            // 500 ms ticks from the start of play, and a video played to its end may end just before its last tick
            if (watched + 500 >= l(v, "length") * 1000) level(r.u, lt, 5, "outline_video_id", l(v, "id"));
            return ult(r.u, rec);
        });
        srv.route("GET", "subjects/{subject_id}/knowledge_groups/{knowledge_group_id}/knowledge", r ->
                wrapNoLimit(r.u, group(r), r.qi("limit", 20)));
        srv.route("GET", "subjects/{subject_id}/knowledge_groups/{knowledge_group_id}/knowledge/stat", r -> {
            Set<Long> ids = new HashSet<>();
            for (JsonObject k : group(r)) ids.add(l(k, "id"));
            long since = since(r);
            List<CardEv> evs = events(r.u, e -> e.time >= since && ids.contains(e.kid));
            List<CardEv> le = filter(evs, e -> e.learn);
            return o("learned_count", distinct(le), "total_learned_count", le.size(), "total_duration", duration(evs));
        });
        srv.route("POST", "subjects/{subject_id}/knowledge_groups/{knowledge_group_id}/user_knowledge", r -> {
            List<JsonObject> g = group(r);
            long kid = l(r.b(), "knowledge_id");
            if (g.stream().noneMatch(k -> l(k, "id") == kid)) throw err(400, "the card is not in this group");
            JsonObject out = setStatus(r.u, r.id("subject_id"), r.b(), 0);
            if (g.stream().allMatch(k -> r.u.cards.containsKey(l(k, "id")))) level(r.u, r.levelTask(), 2, "knowledge_group_id", r.id("knowledge_group_id"));
            return out;
        });
    }

    private List<JsonObject> group(Req r) {
        long sid = r.id("subject_id"), gid = r.id("knowledge_group_id");
        List<JsonObject> g = kscope(k -> l(k, "group_id") == gid && l(k, "subject_id") == sid);
        if (g.isEmpty()) throw err(404, "no such card group");
        return g;
    }

    /** Records of a level book unlock in order: the finished ones and the first unfinished one are arranged. */
    private boolean arranged(U u, JsonObject rec) {
        long book = l(S.levels.get(l(rec, "level_id")), "book_id");
        for (JsonObject x : S.levelRecords.values()) {
            if (l(S.levels.get(l(x, "level_id")), "book_id") != book) continue;
            if (l(x, "id") == l(rec, "id")) return true;
            if (!u.levelDone.containsKey(l(x, "id"))) return false;
        }
        return false;
    }

    private JsonObject ult(U u, JsonObject rec) {
        long id = l(rec, "id");
        boolean done = u.levelDone.containsKey(id);
        return o("id", id, "duration", u.levelDuration.getOrDefault(id, 0L), "finish_status", done ? 1 : 0,
                "finish_time", done ? u.levelDone.get(id) : 0, "finish_count", done ? 1 : 0, "is_arrange", done || arranged(u, rec));
    }

    /** Finishes the level record named by the X-User-Level-Task-Id header when it is unlocked and is this item's. */
    private void level(U u, Long lt, int type, String field, long itemId) {
        JsonObject rec = lt == null ? null : S.levelRecords.get(lt);
        if (rec != null && i(rec, "type") == type && l(rec, field) == itemId && arranged(u, rec)) u.levelDone.putIfAbsent(lt, now());
    }

    // ======================= home: today, tasks, summary =======================
    private void home(BackendServer srv) {
        srv.route("GET", "users/me/stats/today", r -> {
            U u = r.u;
            long t0 = todayStart();
            List<Ans> as = filter(u.answers, a -> a.time >= t0);
            Set<Long> qs = new HashSet<>();
            long qd = 0;
            for (Ans a : as) { qs.add(a.qid); qd += a.duration; }
            List<CardEv> le = events(u, e -> e.learn && e.time >= t0), re = events(u, e -> !e.learn && e.time >= t0);
            long kd = duration(le) + duration(re), rd = 0;
            for (JsonObject st : u.repeats.values()) if (l(st, "finish_time") >= t0) rd += l(st, "duration");
            int due = 0, tomorrow = 0;
            for (Card c : u.cards.values()) { if (c.due <= now()) due++; else if (c.due < t0 + 2 * DAY) tomorrow++; }
            int kTasks = 0, kLearn = 0, rTasks = 0, sTasks = 0, srTasks = 0;
            for (JsonElement e : S.seed.getAsJsonArray("knowledge_tasks")) {
                int fresh = (int) taskCards(e.getAsJsonObject()).stream().filter(k -> !u.cards.containsKey(l(k, "id"))).count();
                if (fresh > 0) { kTasks++; kLearn += fresh; }
            }
            for (JsonElement e : S.seed.getAsJsonArray("knowledge_review_tasks"))
                if (i(reviewTask(u, e.getAsJsonObject()), "finish_status") == 0) rTasks++;
            for (JsonElement e : S.seed.getAsJsonArray("skill_tasks"))
                if (i(userSkill(u, l(e.getAsJsonObject(), "skill_id"), false), "status") != 4) sTasks++;
            for (JsonElement e : S.seed.getAsJsonArray("skill_review_tasks"))
                if (taskErrors(u, e.getAsJsonObject()).stream().anyMatch(x -> !x.practised)) srTasks++;
            return o("question_count", qs.size(), "total_question_count", as.size(), "question_duration", qd,
                    "learned_count", distinct(le), "learned_one_correct_count", firstGood(le), "reviewed_count", distinct(re),
                    "reviewed_one_correct_count", firstGood(re), "total_learned_count", le.size(), "total_reviewed_count", re.size(),
                    "knowledge_duration", kd, "total_duration", qd + kd + rd, "user_knowledge_task_count", kTasks,
                    "user_skill_task_count", sTasks, "review_count", due,
                    "to_redo_count", (int) u.errors.values().stream().filter(e -> !e.practised).count(),
                    "user_knowledge_review_task_count", rTasks, "user_knowledge_task_learn_count", kLearn,
                    "user_skill_review_task_count", srTasks, "tomorrow_review_count", tomorrow,
                    "unique_learned_count", distinct(le), "unique_reviewed_count", distinct(re));
        });
        srv.route("GET", "users/me/stat", r -> o("today", quizStat(filter(r.u.answers, a -> a.time >= todayStart())), "total", quizStat(r.u.answers)));
        srv.route("GET", "user_tasks", r -> tasks(r.u));
    }

    private static int firstGood(List<CardEv> evs) {
        Map<Long, Boolean> first = new HashMap<>();
        for (CardEv e : evs) first.putIfAbsent(e.kid, e.good);
        return (int) first.values().stream().filter(b -> b).count();
    }

    private static JsonObject quizStat(List<Ans> as) {
        long dur = 0;
        for (Ans a : as) dur += a.duration;
        return o("correct_question_count", (int) as.stream().filter(a -> a.correct == 1).count(),
                "error_question_count", (int) as.stream().filter(a -> a.correct == 0).count(), "question_count", as.size(), "duration", dur);
    }

    /** Today's tasks, from the books the user chose, the error set and the rankings joined. */
    private JsonObject tasks(U u) {
        long t0 = todayStart();
        List<JsonObject> list = new ArrayList<>();
        List<Long> roots = new ArrayList<>();
        List<JsonObject> subjects = new ArrayList<>();
        for (JsonObject us : u.subjects.values()) if (l(us, "book_id") > 0) {
            roots.add(l(S.books.get(l(us, "book_id")), "outline_id"));
            subjects.add(subject(u, l(us, "subject_id")));
        }
        if (!roots.isEmpty()) {
            JsonObject w = wrap(u, kscope(k -> S.underAny(l(k, "outline_id"), roots)), true, 0, null);
            int learned = distinct(events(u, e -> e.learn && e.time >= t0)), left = w.getAsJsonArray("knowledge_list").size();
            JsonObject extra = blankExtra(u);
            extra.add("subjects", Store.el(subjects));
            list.add(task("learn", "Learn new cards", learned + left, learned, left == 0, extra));
            int reviewed = distinct(events(u, e -> !e.learn && e.time >= t0)), due = dueCount(u, k -> true);
            list.add(task("review", "Review cards", reviewed + due, reviewed, due == 0, blankExtra(u)));
            JsonObject course = next(S.courses, roots, c -> i(userCourse(u, l(c, "id")), "status") == 2);
            JsonObject skill = next(S.skills, roots, sk -> i(userSkill(u, l(sk, "id"), false), "status") == 4);
            JsonObject repeat = next(S.repeats, roots, rp -> i(repeatState(u, l(rp, "id")), "status") == 2);
            if (course != null) {
                JsonObject extra2 = blankExtra(u), uc = userCourse(u, l(course, "id"));
                extra2.add("course", course(u, l(course, "id")));
                extra2.add("user_course", uc);
                list.add(task("course", s(course, "name"), 1, i(uc, "status") == 2 ? 1 : 0, i(uc, "status") == 2, extra2));
            }
            if (skill != null) {
                JsonObject extra3 = blankExtra(u), us = userSkill(u, l(skill, "id"), false);
                extra3.add("skill", skill(u, l(skill, "id"), false));
                extra3.add("user_skill", us);
                list.add(task("skill", s(skill, "name"), 1, i(us, "status") == 4 ? 1 : 0, i(us, "status") == 4, extra3));
            }
            if (repeat != null) {
                long rid = l(repeat, "id");
                JsonObject ur = userRepeat(u, rid), extra4 = blankExtra(u);
                JsonObject asCourse = o("id", rid, "user_id", u.id, "subject_id", l(repeat, "subject_id"), "course_id", rid,
                        "avg_score", ur.get("score"), "scores", new JsonArray(), "reset_count", i(repeatState(u, rid), "reset_count"),
                        "status", i(ur, "status"), "status_name", s(ur, "status_name"), "update_time", l(repeatState(u, rid), "finish_time"),
                        "course_record_id", 0, "is_answer", false);
                extra4.add("repeat", o("id", rid, "name", s(repeat, "name"), "subject_id", l(repeat, "subject_id"),
                        "issue_count", repeat.getAsJsonArray("records").size(), "user_course", asCourse, "user_course_task_id", 0));
                extra4.add("user_repeat", asCourse);
                list.add(task("repeat", s(repeat, "name"), 1, i(ur, "status") == 2 ? 1 : 0, i(ur, "status") == 2, extra4));
            }
        }
        if (!u.errors.isEmpty()) {
            List<Ans> redone = filter(answers(u, "redo", -1), a -> a.time >= t0);
            int toRedo = (int) u.errors.values().stream().filter(e -> !e.practised).count();
            Set<Long> ids = new HashSet<>();
            for (Ans a : redone) ids.add(a.qid);
            JsonObject extra = blankExtra(u);
            extra.add("redo_stat", o("do_question_count", ids.size(), "correct_question_count", (int) redone.stream().filter(a -> a.correct == 1).count(),
                    "error_question_count", (int) redone.stream().filter(a -> a.correct == 0).count()));
            list.add(task("redo", "Redo error questions", toRedo + ids.size(), ids.size(), toRedo == 0, extra));
        }
        for (String t : S.rankTypes.keySet()) {
            RankSt st = u.ranks.get(t);
            if (st == null || !st.init) continue;
            int n = answerList(u, t).size();
            JsonObject extra = blankExtra(u);
            extra.add("user_rank", rankWrap(u, t));
            list.add(task("rank", s(S.rankTypes.get(t), "name"), 5, Math.min(5, n), n >= 5, extra));
            break;
        }
        int finished = (int) list.stream().filter(x -> i(x, "finish_status") == 1).count();
        int days = 0;
        long day = LocalDate.now().toEpochDay();
        if (!u.activeDays.contains(day)) day--;
        while (u.activeDays.contains(day - days)) days++;
        return o("summary", o("continuous_days", days, "finish_count", finished, "total_count", list.size(),
                "task_status", list.isEmpty() ? 0 : finished == list.size() ? 3 : 1), "user_tasks", list);
    }

    /** The first item under the chosen books that is not done yet, else the last one. */
    private JsonObject next(Map<Long, JsonObject> items, List<Long> roots, Predicate<JsonObject> done) {
        JsonObject pick = null;
        for (JsonObject x : items.values()) if (S.underAny(l(x, "outline_id"), roots) && (pick == null || done.test(pick))) pick = x;
        return pick;
    }

    private static JsonObject task(String type, String name, int count, int finish, boolean done, JsonObject extra) {
        return o("task_type", type, "task_name", name, "task_count", count, "finish_count", finish, "finish_status", done ? 1 : 0, "extra", extra);
    }

    /** TaskExtra with every part present: the app reads e.g. extra.userRank.rankType.id on every task. */
    private JsonObject blankExtra(U u) {
        JsonObject uc = o("id", 0, "user_id", u.id, "subject_id", 0, "course_id", 0, "avg_score", 0, "scores", new JsonArray(),
                "reset_count", 0, "status", 0, "status_name", "", "update_time", 0, "course_record_id", 0, "is_answer", false);
        JsonObject course = o("id", 0, "name", "", "subject_id", 0, "issue_count", 0, "user_course", uc, "user_course_task_id", 0);
        JsonObject subj = o("id", 0, "name", "", "user_subject", o("subject_id", 0), "count", 0);
        int tomorrow = 0;
        for (Card c : u.cards.values()) if (c.due > now() && c.due < todayStart() + 2 * DAY) tomorrow++;
        return o("skill", o("id", 0, "name", "", "description", "", "percent", 0, "question_count", 0, "continuous", 0,
                        "error_continuous", 0, "tip", ""), "user_skill", blankUserSkill(),
                "user_rank", o("level", 0, "star", 0, "piece", 0, "total_piece", 6, "position", 0, "rank_type", o("id", "", "name", ""),
                        "subject", subj, "update_time", 0), "course", course, "user_course", uc,
                "redo_stat", o("do_question_count", 0, "correct_question_count", 0, "error_question_count", 0),
                "review_stat", o("tomorrow_review_count", tomorrow), "subjects", new JsonArray(), "repeat", course.deepCopy(), "user_repeat", uc.deepCopy());
    }

    // ======================= feedback =======================
    private void feedback(BackendServer srv) {
        srv.route("POST", "subjects/{subject_id}/knowledge/{knowledge_id}/feedbacks", r -> {
            JsonObject k = seedOf(S.knowledge, r.id("knowledge_id"), "knowledge");
            if (l(k, "subject_id") != r.id("subject_id")) throw err(404, "the card is not in this subject");
            return addFeedback(r, l(k, "subject_id"), null, l(k, "id"), null, knowledge(r.u, k));
        });
        srv.route("POST", "subjects/{subject_id}/questions/{question_id}/feedbacks", r -> {
            JsonObject q = questionIn(r);
            return addFeedback(r, l(q, "subject_id"), l(q, "id"), null, S.question(q, true), null);
        });
        srv.route("GET", "feedbacks/knowledge", r -> page(feedbacks(r, "knowledge_id"), r));
        srv.route("GET", "feedbacks/questions", r -> page(feedbacks(r, "question_id"), r));
        srv.route("GET", "feedbacks/knowledge_count", r -> feedbackCounts(r.u, "knowledge_id"));
        srv.route("GET", "feedbacks/question_count", r -> feedbackCounts(r.u, "question_id"));
    }

    private JsonObject addFeedback(Req r, long sid, Long qid, Long kid, JsonObject question, JsonObject knowledge) {
        JsonObject b = r.b();
        String reason = s(b, "reason").trim();
        JsonObject code = find(S.seed.getAsJsonArray("feedback_codes"), l(b, "code"));
        if (reason.isEmpty() && code == null) throw err(400, "please describe the problem");
        String why = reason.isEmpty() ? s(code, "name") : reason;
        boolean suspend = i(b, "is_suspend") == 1;
        JsonObject f = o("client", o("id", 1, "name", "Android"), "user", o("id", r.u.id, "name", s(r.u.profile, "nickname")),
                "question_id", qid, "knowledge_id", kid, "subject", S.basic(S.subjects, sid),
                "reason", why, "question", question, "knowledge", knowledge,
                "create_time", now(), "suspend_reason", suspend ? why.replaceAll("<[^>]*>", "").trim() : "", "suspend_status", suspend ? 1 : 0);
        S.feedbacks.add(0, f);
        return f;
    }

    private List<JsonObject> feedbacks(Req r, String kind) {
        String sid = r.q.getOrDefault("subject_id", "");
        return filter(S.feedbacks, f -> l(f.getAsJsonObject("user"), "id") == r.u.id && has(f, kind)
                && (sid.isEmpty() || sid.equals("0") || sid.equals("null") || List.of(sid.split(",")).contains(s(f.getAsJsonObject("subject"), "id"))));
    }

    private Page feedbackCounts(U u, String kind) {
        List<JsonObject> out = new ArrayList<>();
        for (long sid : S.subjects.keySet()) {
            int n = 0;
            for (JsonObject f : S.feedbacks)
                if (l(f.getAsJsonObject("user"), "id") == u.id && has(f, kind) && l(f.getAsJsonObject("subject"), "id") == sid) n++;
            out.add(o("id", sid, "name", s(S.subjects.get(sid), "name"), "count", n));
        }
        return all(out);
    }
}
