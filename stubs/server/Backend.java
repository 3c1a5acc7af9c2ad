// Stands in for the back end's logic: seed data (seed.json) plus per-client state, all in memory.
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * Loads seed.json once into indexes by label, practice label, question code and paper id, then
 * answers each request in call, which strips the path's prefix and suffix and switches on the
 * rest. Per-caller state is a Client found or created under the who key; login-callback points who
 * at the device's Client when the caller has no label path and that device state has no name.
 * Answers pass through record into the done, wrong, favourite and correction-log maps, which the
 * count, category, ranking and correction handlers read back. Errors are Failure with a numeric
 * code, and lists are cut into cursor pages by page.
 */
final class Backend {
    static final class Failure extends RuntimeException {
        final int code;

        Failure(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** What one user (or device) has done. */
    static final class Client {
        String labelPath;
        String cityCode = "";
        JSONArray labels = new JSONArray();
        final Map<String, JSONObject> done = new HashMap<>();
        final Map<String, Long> wrong = new HashMap<>();
        final Map<String, Long> fav = new HashMap<>();
        final Map<String, Integer> wrongTimes = new HashMap<>();
        final List<JSONObject> exams = new ArrayList<>();
        final Map<String, JSONObject> logs = new LinkedHashMap<>();
        final List<JSONObject> consignees = new ArrayList<>();
        long defaultConsignee;
        int correctionTimes = 3;
        /** The signed-in user's name; null while only a device has used this state. */
        String name;
    }

    private static final int ESSAY = 4;
    private final JSONObject seed;
    private final JSONArray tree;
    private final Map<Long, JSONObject> labels = new HashMap<>();
    private final Map<Long, JSONObject> practice = new LinkedHashMap<>();
    private final Map<String, JSONObject> questions = new LinkedHashMap<>();
    private final Map<Long, JSONObject> papers = new LinkedHashMap<>();
    private final Map<Long, Set<Long>> subTags = new HashMap<>();
    private final Map<String, Client> clients = new HashMap<>();
    private long seq = 1;

    Backend() {
        seed = load();
        tree = seed.getJSONArray("labels");
        indexLabels(tree, 0);
        for (Object o : seed.getJSONArray("practiceLabels")) practice.put(((JSONObject) o).getLong("labelId"), (JSONObject) o);
        for (Object o : seed.getJSONArray("questions")) questions.put(((JSONObject) o).getString("code"), (JSONObject) o);
        for (Object o : seed.getJSONArray("papers")) papers.put(((JSONObject) o).getLong("paperId"), (JSONObject) o);
        for (Object cats : seed.getJSONObject("categories").values()) indexTags((JSONArray) cats);
    }

    private static JSONObject load() {
        try {
            File file = new File("stubs/server/seed.json");
            try (InputStream in = file.exists() ? Files.newInputStream(file.toPath()) : Backend.class.getResourceAsStream("seed.json")) {
                return JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8), Feature.OrderedField);
            }
        } catch (IOException e) {
            throw new IllegalStateException("cannot read seed.json", e);
        }
    }

    private void indexLabels(JSONArray nodes, long parentId) {
        for (Object o : nodes) {
            JSONObject n = (JSONObject) o;
            n.put("parentId", parentId);
            n.putIfAbsent("disabled", false);
            n.putIfAbsent("children", new JSONArray());
            labels.put(n.getLong("labelId"), n);
            indexLabels(n.getJSONArray("children"), n.getLongValue("labelId"));
        }
    }

    private Set<Long> indexTags(JSONArray cats) {
        Set<Long> all = new HashSet<>();
        for (Object o : cats) {
            JSONObject cat = (JSONObject) o;
            Set<Long> mine = new HashSet<>(List.of(cat.getLong("tagId")));
            if (cat.containsKey("children")) mine.addAll(indexTags(cat.getJSONArray("children")));
            subTags.put(cat.getLong("tagId"), mine);
            all.addAll(mine);
        }
        return all;
    }

    Object call(String path, Map<String, String> q, String body, String who, String device, String name) {
        Client c = clients.computeIfAbsent(who, k -> new Client());
        if (name != null) c.name = name;
        String p = path.replaceFirst("^/api/open/", "").replaceFirst("\\.htm$", "");
        switch (p) {
            case "label/labels": return page(tree, null, 100);
            case "user/get-settings": return config(c);
            case "user/set-settings": return setSettings(c, q);
            case "user/login-callback":
                if (device != null && !who.equals(device) && clients.containsKey(device) && c.labelPath == null
                        && clients.get(device).name == null) {
                    clients.put(who, clients.get(device));
                }
                return true;
            case "user-exercise/summary": return summary(c, lng(q, "labelId"));
            case "user-exercise/count": return count(c, lng(q, "labelId"));
            case "exercise/categories": return page(tree(cats(lng(q, "labelId")), bank(lng(q, "labelId")), c, null), null, 100);
            case "question-wrong/categories":
            case "question-favorite/categories": {
                long label = lng(q, "labelId");
                Set<String> only = within(mark(c, p), parseDay(q.get("day")));
                return page(tree(cats(label), bank(label), c, only), null, 100);
            }
            case "question-wrong/count":
            case "question-favorite/count": return markCount(mark(c, p), lng(q, "labelId"));
            case "question-wrong/list-all":
            case "question-favorite/list-all": return codes(c, mark(c, p), lng(q, "labelId"), 0, null, q.get("sortType"));
            case "question-wrong/list-today":
            case "question-favorite/list-today": return codes(c, mark(c, p), lng(q, "labelId"), today(), null, q.get("sortType"));
            case "question-wrong/list-by-tag":
            case "question-favorite/list-by-tag":
                return codes(c, mark(c, p), lng(q, "labelId"), since(parseDay(q.get("day"))), lng(q, "tagId"), q.get("sortType"));
            case "question/list-by-codes":
                return page(Arrays.stream(q.getOrDefault("codes", "").split(",")).filter(questions::containsKey)
                        .map(this::question).collect(Collectors.toList()), null, 1000);
            case "exercise/reinforcement": return reinforcement(c, q);
            case "exercise/exercise-result": return exerciseResult(c, body);
            case "exercise/list-paper-by-label":
            case "exercise/list-recommend-paper": {
                List<JSONObject> list = papersOf(lng(q, "labelId"), p.contains("recommend"));
                List<JSONObject> items = new ArrayList<>();
                for (JSONObject paper : list) {
                    boolean taken = c.exams.stream().anyMatch(e -> e.getLongValue("paperId") == paper.getLongValue("paperId"));
                    items.add(obj("paper", basePaper(paper), "status", taken ? 2 : 0));
                }
                return page(items, q.get("cursor"), PAPER_PAGE);
            }
            case "paper/list-paper-label": {
                long label = lng(q, "labelId");
                List<JSONObject> items = new ArrayList<>();
                papersOf(label, false).stream().map(x -> x.getIntValue("tag")).distinct().sorted().forEach(tag ->
                        items.add(obj("id", label * 10 + tag, "name", seed.getJSONObject("paperTags").getString(String.valueOf(tag)))));
                return page(items, q.get("cursor"), 10);
            }
            case "paper/list-by-label":
            case "paper/recommend-list":
                return page(papersOf(lng(q, "labelId"), p.contains("recommend")).stream().map(this::basePaper)
                        .collect(Collectors.toList()), q.get("cursor"), PAPER_PAGE);
            case "exercise/exam": return assembled(lng(q, "labelId"));
            case "exercise/exam-by-paper": return xingCePaper(paper(lng(q, "paperId")));
            case "exercise/shenlun-exam-by-paper": return shenLunPaper(paper(lng(q, "paperId")));
            case "exercise/shenlun-exam":
                return shenLunPaper(papers.values().stream().filter(x -> x.getBooleanValue("shenlun")).findFirst()
                        .orElseThrow(() -> new Failure(404, "no shenlun paper")));
            case "paper/get-shenlun-paper-assemble-data": {
                JSONObject paper = obj("paperId", 0L, "examName", "申论组卷", "examType", "组卷", "duration", 10800000L, "shenlun", true,
                        "materialIds", ids(q.get("materialIds")), "chapters", List.of(obj("chapterId", 1L, "name", "申论",
                                "codes", Arrays.stream(q.getOrDefault("questionCodes", "").split(",")).filter(questions::containsKey)
                                        .collect(Collectors.toList()))));
                return shenLunPaper(paper);
            }
            case "transcript/submit": return submitExam(c, lng(q, "labelId"), q, body);
            case "transcript/get-exam-transcript": {
                long label = lng(q, "labelId");
                List<JSONObject> items = new ArrayList<>();
                for (int i = c.exams.size() - 1; i >= 0; i--) {
                    JSONObject e = c.exams.get(i);
                    if (e.getLongValue("labelId") == label) items.add(obj("examLogId", e.get("examLogId"), "examName", e.get("examName"),
                            "score", e.get("score"), "examTime", e.get("examTime"), "elapsed", e.get("elapsed"), "paperId", e.get("paperId")));
                }
                return page(items, q.get("cursor"), 10);
            }
            case "transcript/get-exam-ranking": return ranking(c, lng(q, "labelId"));
            case "transcript/get-exam-result": return result(exam(c, lng(q, "examLogId")));
            case "transcript/get-paper-by-exam-log":
            case "transcript/get-shenlun-paper-by-exam-log": {
                JSONObject e = exam(c, lng(q, "examLogId"));
                JSONObject paper = e.getJSONObject("paper").clone();
                paper.put("examLogId", e.get("examLogId"));
                paper.put("score", e.get("score"));
                paper.put("answers", e.get("answers"));
                return paper;
            }
            case "tiku/check-update": return tikuInfo(lng(q, "labelId"), lng(q, "version"));
            case "tiku/check-update-batch": {
                JSONArray out = new JSONArray();
                for (Object o : JSON.parseArray(body)) {
                    JSONObject v = (JSONObject) o;
                    out.add(tikuInfo(v.getLongValue("labelId"), v.getLongValue("version")));
                }
                return out;
            }
            case "tiku/questions":
                return page(bank(lng(q, "labelId")).stream().map(this::question).collect(Collectors.toList()), q.get("cursor"), 50);
            case "correction/get-user-correction-times": return obj("times", c.correctionTimes);
            case "correction/list-recent-question-correction": {
                List<JSONObject> items = new ArrayList<>();
                for (JSONObject log : c.logs.values()) {
                    if (log.getString("questionCode").equals(q.get("questionCode"))) items.add(0, obj("logId", log.get("logId"),
                            "questionCode", log.get("questionCode"), "status", log.get("status"), "score", log.get("score"), "createTime", log.get("createTime")));
                }
                return page(items, q.get("cursor"), 10);
            }
            case "correction/get-question-correction-detail": return correctionLog(c, q.get("logId"));
            case "correction/submit-question-correction": return correct(c, correctionLog(c, q.get("logId")));
            case "course/channel-list": {
                List<JSONObject> items = new ArrayList<>();
                for (Object o : seed.getJSONArray("channels")) {
                    JSONObject ch = (JSONObject) o;
                    items.add(obj("id", ch.get("id"), "name", ch.get("name"), "labelId", ch.getJSONArray("labelIds").get(0)));
                }
                return page(items, q.get("cursor"), 10);
            }
            case "course/channel": {
                JSONObject ch = channelOf(lng(q, "labelId"));
                if (ch == null) return obj("name", "", "subjects", new JSONArray());
                List<JSONObject> subjects = courses(ch).stream().map(x -> obj("type", "course", "detailData", x)).collect(Collectors.toList());
                return obj("id", ch.get("id"), "name", ch.get("name"), "subjects", subjects);
            }
            case "course/my-courses": {
                List<JSONObject> items = new ArrayList<>();
                for (Object o : c.labels) {
                    JSONObject ch = channelOf(((JSONObject) o).getLongValue("labelId"));
                    if (ch != null) for (JSONObject x : courses(ch)) if (!items.contains(x)) items.add(x);
                }
                return page(items, q.get("cursor"), 10);
            }
            case "toutiao/list": {
                long channel = lng(q, "channelId");
                List<Object> items = seed.getJSONArray("toutiao").stream().filter(x -> ((JSONObject) x).getLongValue("channelId") == channel)
                        .sorted(Comparator.comparingLong(x -> -((JSONObject) x).getLongValue("publishTime"))).collect(Collectors.toList());
                return page(items, q.get("cursor"), 10);
            }
            default:
                if (p.startsWith("consignee/")) return Consignees.call(c, p.substring(10), q, body, this::nextId);
                throw new Failure(404, "no such path: " + path);
        }
    }

    long nextId() {
        return seq++;
    }

    // ---- labels and settings

    private JSONObject config(Client c) {
        return obj("labelPath", c.labelPath, "labels", c.labels, "cityCode", c.cityCode);
    }

    private JSONObject setSettings(Client c, Map<String, String> q) {
        long id = Long.parseLong(q.getOrDefault("labels", "").split(",")[0].trim());
        JSONObject node = labels.get(id);
        if (node == null) throw new Failure(404, "unknown label " + id);
        if (!node.getJSONArray("children").isEmpty() || node.getBooleanValue("disabled")) throw new Failure(400, "not a selectable label " + id);
        String path = String.valueOf(id);
        for (JSONObject n = labels.get(node.getLong("parentId")); n != null; n = labels.get(n.getLong("parentId"))) {
            if (n.getBooleanValue("disabled")) throw new Failure(400, "not a selectable label " + id);
            path = n.getLong("labelId") + "/" + path;
        }
        JSONArray chosen = new JSONArray();
        for (JSONObject pl : practice.values()) {
            // a practice label with the exam's own id is the exam's "all" label, parent of the others
            if (pl.getLongValue("parentId") == id || pl.getLongValue("labelId") == id) {
                chosen.add(obj("labelId", pl.get("labelId"), "parentId", pl.getLongValue("labelId") == id ? pl.get("parentId") : id, "name", pl.get("name")));
            }
        }
        c.labelPath = path;
        c.labels = chosen;
        c.cityCode = q.getOrDefault("cityCode", "");
        return config(c);
    }

    private JSONObject practiceLabel(long labelId) {
        JSONObject pl = practice.get(labelId);
        if (pl == null) throw new Failure(404, "unknown practice label " + labelId);
        return pl;
    }

    private List<JSONObject> bank(long labelId) {
        String bank = practiceLabel(labelId).getString("bank");
        return questions.values().stream().filter(x -> bank.equals(x.getString("bank"))).collect(Collectors.toList());
    }

    private JSONArray cats(long labelId) {
        return seed.getJSONObject("categories").getJSONArray(practiceLabel(labelId).getString("bank"));
    }

    // ---- questions, categories, answers

    private JSONObject question(String code) {
        return question(questions.get(code));
    }

    private JSONObject question(JSONObject src) {
        JSONObject q = new JSONObject(true);
        for (String k : List.of("code", "style", "tagId", "content", "options", "answer", "analysis")) {
            if (src.containsKey(k)) q.put(k, src.get(k));
        }
        return q;
    }

    private JSONArray tree(JSONArray cats, List<JSONObject> qs, Client c, Set<String> only) {
        JSONArray out = new JSONArray();
        for (Object o : cats) {
            JSONObject cat = (JSONObject) o;
            Set<Long> tags = subTags.get(cat.getLong("tagId"));
            int total = 0, done = 0, wrong = 0;
            for (JSONObject x : qs) {
                String code = x.getString("code");
                if (!tags.contains(x.getLong("tagId")) || only != null && !only.contains(code)) continue;
                total++;
                if (c.done.containsKey(code)) done++;
                if (c.wrong.containsKey(code)) wrong++;
            }
            if (only != null && total == 0) continue;
            JSONArray children = cat.containsKey("children") ? tree(cat.getJSONArray("children"), qs, c, only) : new JSONArray();
            out.add(obj("tagId", cat.get("tagId"), "name", cat.get("name"), "questionCount", total, "doneCount", done,
                    "wrongCount", wrong, "children", children));
        }
        return out;
    }

    private static Map<String, Long> mark(Client c, String path) {
        return path.startsWith("question-wrong") ? c.wrong : c.fav;
    }

    private static Integer parseDay(String day) {
        return day == null ? null : Integer.valueOf(day);
    }

    private static long since(Integer day) {
        return day == null || day <= 0 ? 0 : System.currentTimeMillis() - day * 86400000L;
    }

    private static long today() {
        return LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    private static Set<String> within(Map<String, Long> marks, Integer day) {
        long from = since(day);
        return marks.entrySet().stream().filter(e -> e.getValue() >= from).map(Map.Entry::getKey).collect(Collectors.toSet());
    }

    private JSONObject markCount(Map<String, Long> marks, long labelId) {
        long from = today();
        int count = 0, todayCount = 0;
        for (JSONObject x : bank(labelId)) {
            Long t = marks.get(x.getString("code"));
            if (t == null) continue;
            count++;
            if (t >= from) todayCount++;
        }
        return obj("count", count, "todayCount", todayCount);
    }

    /** sortType 1: most often wrong first; otherwise newest first. */
    private JSONObject codes(Client c, Map<String, Long> marks, long labelId, long from, Long tagId, String sortType) {
        Set<Long> tags = tagId == null ? null : subTags.getOrDefault(tagId, Set.of());
        List<String> list = bank(labelId).stream().filter(x -> tags == null || tags.contains(x.getLong("tagId")))
                .map(x -> x.getString("code")).filter(code -> marks.containsKey(code) && marks.get(code) >= from).collect(Collectors.toList());
        Comparator<String> newest = Comparator.comparingLong(code -> -marks.get(code));
        list.sort("1".equals(sortType) ? Comparator.<String>comparingInt(code -> -c.wrongTimes.getOrDefault(code, 0)).thenComparing(newest) : newest);
        return obj("codes", list, "current", 0);
    }

    private JSONObject reinforcement(Client c, Map<String, String> q) {
        List<JSONObject> list = bank(lng(q, "labelId")).stream().filter(x -> x.getIntValue("style") != ESSAY).collect(Collectors.toList());
        if (Boolean.parseBoolean(q.get("undoneFirst"))) list.sort(Comparator.comparing(x -> c.done.containsKey(x.getString("code"))));
        int count = Math.max(0, (int) lng(q, "count"));
        return page(list.stream().limit(count).map(x -> obj("code", x.get("code"), "style", x.get("style"))).collect(Collectors.toList()), null, 1000);
    }

    private static boolean judge(JSONObject q, String answer) {
        return q.getIntValue("style") != ESSAY && letters(answer).equals(letters(q.getString("answer")));
    }

    private static String letters(String s) {
        char[] chars = (s == null ? "" : s.toUpperCase().replaceAll("[^A-Z]", "")).toCharArray();
        Arrays.sort(chars);
        return new String(chars);
    }

    private static String answerText(Object a) {
        return a instanceof JSONArray ? ((JSONArray) a).stream().map(String::valueOf).collect(Collectors.joining(",")) : a == null ? "" : a.toString();
    }

    /** The answer list: a JSON array of {code, answer, right?, favorite?}, or the first array inside an object. */
    private static JSONArray answerItems(Object parsed) {
        if (parsed instanceof JSONArray) return (JSONArray) parsed;
        if (parsed instanceof JSONObject) {
            for (Object v : ((JSONObject) parsed).values()) if (v instanceof JSONArray) return (JSONArray) v;
        }
        return new JSONArray();
    }

    /** Records one answer; returns whether it was right. Essay answers become correction logs; no answer only sets the favourite. */
    private boolean record(Client c, JSONObject item, String logId) {
        String code = item.getString("code");
        JSONObject q = questions.get(code);
        String answer = answerText(item.get("answer"));
        long now = System.currentTimeMillis();
        if (item.containsKey("favorite")) {
            if (item.getBooleanValue("favorite")) c.fav.put(code, now);
            else c.fav.remove(code);
        }
        if (answer.isEmpty()) return false;
        boolean right = item.containsKey("right") ? item.getBooleanValue("right") : judge(q, answer);
        c.done.put(code, obj("answer", answer, "right", right, "time", now));
        if (q.getIntValue("style") == ESSAY) {
            String id = logId != null ? logId : code + "-" + nextId();
            c.logs.put(id, obj("logId", id, "questionCode", code, "content", answer, "status", 0, "score", 0, "createTime", now));
            item.put("logId", id);
        } else if (!right) {
            c.wrong.put(code, now);
            c.wrongTimes.merge(code, 1, Integer::sum);
        }
        return right;
    }

    private JSONArray exerciseResult(Client c, String body) {
        Map<Long, int[]> perTop = new LinkedHashMap<>();
        Map<Long, JSONObject> tops = new HashMap<>();
        for (Object o : answerItems(JSON.parse(body))) {
            JSONObject item = (JSONObject) o;
            JSONObject q = questions.get(item.getString("code"));
            if (q == null) continue;
            boolean right = record(c, item, null);
            if (answerText(item.get("answer")).isEmpty()) continue;
            JSONObject top = topCategory(q);
            tops.put(top.getLong("tagId"), top);
            int[] n = perTop.computeIfAbsent(top.getLong("tagId"), k -> new int[2]);
            n[0]++;
            if (right) n[1]++;
        }
        JSONArray out = new JSONArray();
        perTop.forEach((tag, n) -> out.add(obj("tagId", tag, "name", tops.get(tag).get("name"), "totalCount", n[0], "rightCount", n[1])));
        return out;
    }

    private JSONObject topCategory(JSONObject q) {
        for (Object o : seed.getJSONObject("categories").getJSONArray(q.getString("bank"))) {
            if (subTags.get(((JSONObject) o).getLong("tagId")).contains(q.getLong("tagId"))) return (JSONObject) o;
        }
        throw new Failure(500, "question without category " + q.getString("code"));
    }

    // ---- papers and exams

    private JSONObject paper(long paperId) {
        JSONObject p = papers.get(paperId);
        if (p == null) throw new Failure(404, "unknown paper " + paperId);
        return p;
    }

    /** Papers of a practice label, or of one paper tag (id = labelId * 10 + tag). */
    private List<JSONObject> papersOf(long labelId, boolean recommendOnly) {
        JSONObject pl = practice.containsKey(labelId) ? practice.get(labelId) : practiceLabel(labelId / 10);
        int tag = practice.containsKey(labelId) ? 0 : (int) (labelId % 10);
        return papers.values().stream().filter(x -> x.getString("bank").equals(pl.getString("bank"))
                && (tag == 0 || x.getIntValue("tag") == tag) && (!recommendOnly || x.getBooleanValue("recommend"))).collect(Collectors.toList());
    }

    private static List<String> codesOf(JSONObject paper) {
        List<String> codes = new ArrayList<>();
        for (Object ch : paper.getJSONArray("chapters")) codes.addAll(((JSONObject) ch).getJSONArray("codes").toJavaList(String.class));
        return codes;
    }

    private JSONObject basePaper(JSONObject p) {
        return obj("paperId", p.get("paperId"), "examName", p.get("examName"), "examType", p.get("examType"),
                "questionCount", codesOf(p).size(), "duration", p.get("duration"));
    }

    private JSONObject xingCePaper(JSONObject p) {
        JSONObject out = basePaper(p);
        JSONArray chapters = new JSONArray();
        for (Object o : p.getJSONArray("chapters")) {
            JSONObject ch = (JSONObject) o;
            List<JSONObject> qs = ch.getJSONArray("codes").stream().map(code -> questions.get((String) code))
                    .map(x -> obj("code", x.get("code"), "style", x.get("style"))).collect(Collectors.toList());
            chapters.add(obj("paperId", p.get("paperId"), "chapter", obj("chapterId", ch.get("chapterId"), "name", ch.get("name")), "questions", qs));
        }
        out.put("chapters", chapters);
        return out;
    }

    /** A paper put together from the label's objective questions, one chapter per top category. */
    private JSONObject assembled(long labelId) {
        List<JSONObject> qs = bank(labelId).stream().filter(x -> x.getIntValue("style") != ESSAY).collect(Collectors.toList());
        JSONArray chapters = new JSONArray();
        for (Object o : cats(labelId)) {
            JSONObject cat = (JSONObject) o;
            List<String> codes = qs.stream().filter(x -> subTags.get(cat.getLong("tagId")).contains(x.getLong("tagId")))
                    .map(x -> x.getString("code")).collect(Collectors.toList());
            if (!codes.isEmpty()) chapters.add(obj("chapterId", cat.get("tagId"), "name", cat.get("name"), "codes", codes));
        }
        return xingCePaper(obj("paperId", 0L, "examName", practiceLabel(labelId).getString("name") + "模拟考试", "examType", "智能组卷",
                "duration", qs.size() * 60000L, "chapters", chapters));
    }

    private JSONObject shenLunPaper(JSONObject p) {
        if (!p.getBooleanValue("shenlun")) throw new Failure(400, "not a shenlun paper " + p.get("paperId"));
        JSONObject out = basePaper(p);
        Set<Long> wanted = new HashSet<>(p.getJSONArray("materialIds").toJavaList(Long.class));
        out.put("materials", seed.getJSONArray("materials").stream().filter(m -> wanted.contains(((JSONObject) m).getLong("id"))).collect(Collectors.toList()));
        out.put("questions", codesOf(p).stream().map(this::question).collect(Collectors.toList()));
        return out;
    }

    private JSONObject submitExam(Client c, long labelId, Map<String, String> q, String body) {
        Object parsed = JSON.parse(body);
        JSONObject in = parsed instanceof JSONObject ? (JSONObject) parsed : new JSONObject();
        long paperId = in.getLongValue("paperId");
        JSONObject src = paperId > 0 ? paper(paperId) : null;
        boolean shenlun = src != null && src.getBooleanValue("shenlun");
        JSONObject paper = src == null ? assembled(labelId) : shenlun ? shenLunPaper(src) : xingCePaper(src);
        List<String> codes = new ArrayList<>();
        if (shenlun) codes.addAll(codesOf(src));
        else for (Object ch : paper.getJSONArray("chapters")) for (Object x : ((JSONObject) ch).getJSONArray("questions")) codes.add(((JSONObject) x).getString("code"));
        long examLogId = nextId();
        int right = 0, answered = 0;
        JSONObject answers = new JSONObject(true);
        for (Object o : answerItems(parsed)) {
            JSONObject item = (JSONObject) o;
            if (!codes.contains(item.getString("code")) || answerText(item.get("answer")).isEmpty()) continue;
            answered++;
            if (record(c, item, examLogId + "-" + item.getString("code"))) right++;
            answers.put(item.getString("code"), answerText(item.get("answer")));
        }
        int objective = (int) codes.stream().filter(code -> questions.get(code).getIntValue("style") != ESSAY).count();
        float score = objective == 0 ? 0f : Math.round(1000f * right / objective) / 10f;
        long now = System.currentTimeMillis();
        JSONObject exam = obj("examLogId", examLogId, "labelId", labelId, "paperId", paperId, "examName", paper.get("examName"),
                "examType", paper.get("examType"), "score", score, "totalScore", 100, "questionCount", codes.size(),
                "answeredCount", answered, "rightCount", right, "wrongCount", shenlun ? 0 : answered - right,
                "elapsed", in.getLongValue("elapsed"), "examTime", q.containsKey("examTime") ? lng(q, "examTime") : now, "finishTime", now);
        exam.put("answers", answers);
        exam.put("paper", paper);
        c.exams.add(exam);
        return result(exam);
    }

    private static JSONObject exam(Client c, long examLogId) {
        return c.exams.stream().filter(e -> e.getLongValue("examLogId") == examLogId).findFirst()
                .orElseThrow(() -> new Failure(404, "unknown exam log " + examLogId));
    }

    private static JSONObject result(JSONObject exam) {
        JSONObject r = exam.clone();
        r.remove("answers");
        r.remove("paper");
        return r;
    }

    private JSONObject latestExam(Client c, long labelId) {
        for (int i = c.exams.size() - 1; i >= 0; i--) if (c.exams.get(i).getLongValue("labelId") == labelId) return c.exams.get(i);
        return null;
    }

    /** Each signed-in user's best exam in the label (higher score, then shorter time), ranked; the top three and c's own. */
    private JSONObject ranking(Client c, long labelId) {
        Comparator<JSONObject> better = Comparator.comparing((JSONObject e) -> -e.getFloatValue("score")).thenComparingLong(e -> e.getLongValue("elapsed"));
        List<Client> users = clients.values().stream().distinct().filter(u -> u.name != null).collect(Collectors.toList());
        List<JSONObject> best = new ArrayList<>();
        Map<JSONObject, Client> owner = new IdentityHashMap<>();
        for (Client u : users) {
            u.exams.stream().filter(e -> e.getLongValue("labelId") == labelId).min(better).ifPresent(e -> {
                best.add(e);
                owner.put(e, u);
            });
        }
        best.sort(better);
        List<JSONObject> items = new ArrayList<>();
        JSONObject mine = null;
        for (int i = 0; i < best.size(); i++) {
            JSONObject e = best.get(i);
            JSONObject item = obj("rank", i + 1, "userName", owner.get(e).name, "score", e.get("score"), "elapsed", e.get("elapsed"));
            if (i < 3) items.add(item);
            if (owner.get(e) == c) mine = item;
        }
        return obj("itemList", items, "mine", mine);
    }

    private JSONObject summary(Client c, long labelId) {
        List<JSONObject> qs = bank(labelId);
        JSONObject e = latestExam(c, labelId);
        return obj("finishedQuestionCount", qs.stream().filter(x -> c.done.containsKey(x.getString("code"))).count(),
                "totalQuestionCount", qs.size(), "latestExamScore", e == null ? -1f : e.get("score"),
                "latestExamFinishTime", e == null ? 0L : e.get("finishTime"), "latestExamElapsed", e == null ? 0L : e.get("elapsed"));
    }

    private JSONObject count(Client c, long labelId) {
        int done = 0, judged = 0, right = 0;
        for (JSONObject x : bank(labelId)) {
            JSONObject rec = c.done.get(x.getString("code"));
            if (rec == null) continue;
            done++;
            if (x.getIntValue("style") == ESSAY) continue;
            judged++;
            if (rec.getBooleanValue("right")) right++;
        }
        JSONObject e = latestExam(c, labelId);
        return obj("exerciseQuestionCount", done, "exerciseCorrectRatio", judged == 0 ? -1.0 : (double) right / judged,
                "examCount", c.exams.stream().filter(x -> x.getLongValue("labelId") == labelId).count(), "examLastScore", e == null ? -1f : e.get("score"));
    }

    private JSONObject tikuInfo(long labelId, long version) {
        JSONObject pl = practice.get(labelId);
        long server = pl == null ? 0 : pl.getLongValue("version");
        return obj("labelId", labelId, "version", server, "needUpdate", version < server);
    }

    // ---- corrections

    private static JSONObject correctionLog(Client c, String logId) {
        JSONObject log = c.logs.get(logId);
        if (log == null) throw new Failure(404, "unknown answer log " + logId);
        return log;
    }

    /** Grades an essay answer: key words and scoring points of the question found in the answer text. */
    private JSONObject correct(Client c, JSONObject log) {
        if (log.getIntValue("status") == 1) return log;
        if (c.correctionTimes <= 0) throw new Failure(403, "批改次数已用完");
        c.correctionTimes--;
        JSONObject q = questions.get(log.getString("questionCode"));
        String text = log.getString("content");
        JSONArray keyWords = new JSONArray(), scoringWords = new JSONArray();
        for (Object w : q.getJSONArray("keywords")) {
            for (int i = text.indexOf((String) w); i >= 0; i = text.indexOf((String) w, i + 1)) keyWords.add(obj("offset", i, "length", ((String) w).length()));
        }
        int score = 0;
        for (Object o : q.getJSONArray("points")) {
            JSONObject point = (JSONObject) o;
            int i = text.indexOf(point.getString("word"));
            if (i < 0) continue;
            score += point.getIntValue("score");
            scoringWords.add(obj("offset", i, "length", point.getString("word").length(), "score", point.getIntValue("score")));
        }
        log.put("status", 1);
        log.put("score", score);
        log.put("keyWords", keyWords);
        log.put("scoringWords", scoringWords);
        return log;
    }

    // ---- courses

    private JSONObject channelOf(long labelId) {
        for (Object o : seed.getJSONArray("channels")) {
            if (((JSONObject) o).getJSONArray("labelIds").toJavaList(Long.class).contains(labelId)) return (JSONObject) o;
        }
        return null;
    }

    private List<JSONObject> courses(JSONObject channel) {
        List<Long> ids = channel.getJSONArray("courseIds").toJavaList(Long.class);
        return seed.getJSONArray("courses").stream().map(x -> (JSONObject) x).filter(x -> ids.contains(x.getLong("id"))).collect(Collectors.toList());
    }

    // ---- helpers

    static JSONObject obj(Object... kv) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i < kv.length; i += 2) o.put((String) kv[i], kv[i + 1]);
        return o;
    }

    /** Papers come one a page, so the small seed still shows the client's paging. */
    static final int PAPER_PAGE = 1;

    static JSONObject page(List<?> all, String cursor, int size) {
        int from = cursor == null || cursor.isEmpty() ? 0 : Integer.parseInt(cursor);
        int to = Math.min(all.size(), from + size);
        return obj("itemList", new ArrayList<>(all.subList(Math.min(from, to), to)), "cursor", to < all.size() ? String.valueOf(to) : null,
                "hasMore", to < all.size());
    }

    static long lng(Map<String, String> q, String key) {
        String v = q.get(key);
        if (v == null || v.isEmpty()) throw new Failure(400, "missing parameter " + key);
        return Long.parseLong(v.trim());
    }

    private static List<Long> ids(String csv) {
        return csv == null || csv.isEmpty() ? List.of() : Arrays.stream(csv.split(",")).map(s -> Long.parseLong(s.trim())).collect(Collectors.toList());
    }
}
