// Stand-in for the game server (the super_talented endpoints under /yellowpage_v3/matrix_general, the host user
// id and the usage report of /statistic): a local HTTP server on 127.0.0.1 that keeps each player's state under
// the "_token" query parameter and computes every answer from that state and the request.
package gameserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Runs a local HTTP server on a free loopback port whose question bank is read at construction
 * from questions.json beside the class; start() builds and starts it, and url() gives its base
 * address. Paths under /media/ are served as raw resource bytes, and other requests get a JSON
 * envelope of resultCode, result and errMsg, where a Refusal gives its own code and a malformed
 * body gives 4000. route() is synchronized, so all player and report state changes under one lock.
 * It checks each endpoint's HTTP method and makes a Player for each new "_token", with ids from
 * 10001 upward. Every cash change goes through pay(), which adds to the total and logs an entry
 * that cash_detail lists newest first.
 */
public class GameServer {

    private static final String GAME = "/yellowpage_v3/matrix_general/super_talented/";

    private static final int OK = 2000;
    private static final int BAD_REQUEST = 4000;
    private static final int REFUSED = 4001;
    private static final int NOT_FOUND = 4004;
    private static final int WRONG_METHOD = 4005;

    // task status in task_list
    private static final int TASK_RUNNING = 0;
    private static final int TASK_DONE = 1;
    private static final int TASK_PAID = 2;

    private static final int WITHDRAW_TOTAL = 3;      // right answers before the first withdrawal
    private static final int ANSWER_CASH = 10;        // cents for a right answer, times the win streak (up to 3)
    private static final int TASK_CASH = 10;          // cents per right answer that a question task asks for
    private static final int LUCK_CASH = 20;
    private static final int EGG_CASH = 15;
    private static final int DREAM_CASH_PER_LEVEL = 100;
    private static final int[] QUESTION_TASKS = {1, 3, 5}; // right answers each question task asks for

    private static final Map<String, String> METHODS = new HashMap<>();

    static {
        METHODS.put("register_user", "POST");
        METHODS.put("user_info", "GET");
        METHODS.put("change_user", "POST");
        METHODS.put("question", "GET");
        METHODS.put("answer_question", "POST");
        METHODS.put("grade_detail", "GET");
        METHODS.put("add_stamina_point", "POST");
        METHODS.put("task_list", "GET");
        METHODS.put("finish_task", "POST");
        METHODS.put("cash_detail", "GET");
        METHODS.put("host_user_id", "GET");
    }

    private final Gson gson = new GsonBuilder().serializeNulls().create();
    private final HttpServer server;
    private final List<JsonObject> questions = new ArrayList<>();
    private final Map<String, Player> players = new HashMap<>();
    private final List<Map<String, Object>> dauReports = new ArrayList<>();
    private final List<Map<String, Object>> rdauReports = new ArrayList<>();
    private long nextUserId = 10001;

    private static class Player {
        final long userId;
        boolean registered;
        int totalCash;
        int answered;                 // questions answered so far: the index of the next one
        int correctCount;
        int continuousWin;
        int gradeLevel = 1;
        int levelProgress;
        int levelTotal = levelTotal(1);
        boolean withdrawn;
        boolean luckPaid;
        boolean eggPaid;
        final Map<Integer, Integer> rightAnswerCash = new HashMap<>(); // question id -> cash the right answer earned
        final Set<Integer> doubledQuestions = new HashSet<>();
        final Set<String> paidTasks = new HashSet<>();
        final Map<String, Integer> staminaSources = new LinkedHashMap<>();
        final List<Map<String, Object>> cashDetail = new ArrayList<>();

        Player(long userId) {
            this.userId = userId;
        }
    }

    // A request the server turns down: answered with `code` and a message (HTTP `status`).
    private static class Refusal extends RuntimeException {
        final int status;
        final int code;

        Refusal(int status, int code, String msg) {
            super(msg);
            this.status = status;
            this.code = code;
        }

        Refusal(int code, String msg) {
            this(200, code, msg);
        }
    }

    private GameServer() throws IOException {
        try (InputStream in = GameServer.class.getResourceAsStream("questions.json")) {
            if (in == null) {
                throw new IOException("questions.json not found beside GameServer");
            }
            JsonArray bank = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonArray();
            for (JsonElement question : bank) {
                questions.add(question.getAsJsonObject());
            }
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
    }

    public static GameServer start() {
        try {
            GameServer gameServer = new GameServer();
            gameServer.server.start();
            return gameServer;
        } catch (IOException e) {
            throw new IllegalStateException("game server did not start", e);
        }
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public synchronized List<Map<String, Object>> dauReports() {
        return new ArrayList<>(dauReports);
    }

    public synchronized List<Map<String, Object>> rdauReports() {
        return new ArrayList<>(rdauReports);
    }

    private void handle(HttpExchange exchange) throws IOException {
        if (exchange.getRequestURI().getPath().startsWith("/media/")) {
            serveMedia(exchange);
            return;
        }
        int status = 200;
        Map<String, Object> envelope = new LinkedHashMap<>();
        try {
            String path = exchange.getRequestURI().getPath();
            Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            Object result = route(exchange.getRequestMethod(), path, query, body);
            envelope.put("resultCode", OK);
            envelope.put("result", result);
            envelope.put("errMsg", "");
        } catch (Refusal refusal) {
            status = refusal.status;
            envelope.put("resultCode", refusal.code);
            envelope.put("result", null);
            envelope.put("errMsg", refusal.getMessage());
        } catch (JsonParseException | IllegalStateException | UnsupportedOperationException | NumberFormatException e) {
            envelope.put("resultCode", BAD_REQUEST);
            envelope.put("result", null);
            envelope.put("errMsg", "bad request body: " + e.getMessage());
        }
        byte[] bytes = gson.toJson(envelope).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    // A question's audio, from the files beside the question bank.
    private void serveMedia(HttpExchange exchange) throws IOException {
        try (InputStream in = GameServer.class.getResourceAsStream(exchange.getRequestURI().getPath().substring(1));
             OutputStream out = exchange.getResponseBody()) {
            byte[] bytes = in == null ? new byte[0] : in.readAllBytes();
            exchange.sendResponseHeaders(in == null ? 404 : 200, in == null ? -1 : bytes.length);
            out.write(bytes);
        }
    }

    // The bank names a question's audio relative to this server; the app gets its full address.
    private JsonObject withMediaUrl(JsonObject question) {
        JsonObject copy = question.deepCopy();
        String media = copy.get("media_url").getAsString();
        copy.addProperty("media_url", media.isEmpty() ? "" : url() + "/" + media);
        return copy;
    }

    private synchronized Object route(String method, String path, Map<String, String> query, String body) {
        if (path.equals("/statistic/dau") || path.equals("/statistic/rdau")) {
            checkMethod("POST", method, path);
            Map<String, Object> report = gson.fromJson(body, new TypeToken<Map<String, Object>>() {}.getType());
            if (report == null) {
                throw new Refusal(BAD_REQUEST, "empty report");
            }
            List<Map<String, Object>> reports = path.equals("/statistic/dau") ? dauReports : rdauReports;
            reports.add(report);
            return reports.size();
        }
        if (!path.startsWith(GAME) || !METHODS.containsKey(path.substring(GAME.length()))) {
            throw new Refusal(404, NOT_FOUND, "unknown path " + path);
        }
        String name = path.substring(GAME.length());
        checkMethod(METHODS.get(name), method, path);
        String token = query.get("_token");
        if (token == null || token.isEmpty()) {
            throw new Refusal(BAD_REQUEST, "missing _token");
        }
        Player player = players.get(token);
        if (player == null) {
            player = new Player(nextUserId++);
            players.put(token, player);
        }
        switch (name) {
            case "register_user":
                return register(player);
            case "user_info":
                return userInfo(player);
            case "change_user":
                return changeCash(player, bodyObject(body));
            case "question":
                return question(player);
            case "answer_question":
                return answer(player, bodyObject(body));
            case "grade_detail":
                return gradeDetail(player);
            case "add_stamina_point":
                return addStaminaPoint(player, bodyObject(body));
            case "task_list":
                return taskList(player);
            case "finish_task":
                return finishTask(player, bodyObject(body));
            case "cash_detail":
                return cashDetail(player);
            default:
                return "id" + player.userId + "x"; // host_user_id
        }
    }

    private Object register(Player player) {
        boolean isNew = !player.registered;
        player.registered = true;
        return map("user_id", player.userId, "total_cash", player.totalCash, "is_new", isNew);
    }

    private Object userInfo(Player player) {
        return map("total_cash", player.totalCash,
                "user_id", player.userId,
                "next_withdraw_count", withdrawCount(player),
                "next_withdraw_total", WITHDRAW_TOTAL,
                "withdraw_status", player.withdrawn,
                "grade_info", gradeInfo(player, false));
    }

    // A negative change is a withdrawal: it needs the right answers and the cash for it.
    private Object changeCash(Player player, JsonObject req) {
        int change = intField(req, "change_cash");
        if (change < 0) {
            if (withdrawCount(player) > 0) {
                throw new Refusal(REFUSED, withdrawCount(player) + " more right answers before a withdrawal");
            }
            if (player.totalCash + change < 0) {
                throw new Refusal(REFUSED, "not enough cash: " + player.totalCash);
            }
            player.withdrawn = true;
        }
        pay(player, change, "change_user");
        return map("total_cash", player.totalCash, "change_cash", change, "withdraw_status", player.withdrawn);
    }

    private Object question(Player player) {
        boolean show = player.answered < questions.size();
        return map("continuous_win", player.continuousWin,
                "correct_count", player.correctCount,
                "current_subject_num", show ? player.answered + 1 : player.answered,
                "next_withdraw_count", withdrawCount(player),
                "next_withdraw_total", WITHDRAW_TOTAL,
                "withdraw_status", player.withdrawn,
                "subject_info", show ? withMediaUrl(questions.get(player.answered)) : null,
                "is_show", show,
                "total_cash", player.totalCash);
    }

    private Object answer(Player player, JsonObject req) {
        int questionId = intField(req, "question_id");
        int answerId = intField(req, "answer_id");
        if (player.answered >= questions.size()) {
            throw new Refusal(REFUSED, "no question left");
        }
        JsonObject current = questions.get(player.answered);
        if (current.get("question_id").getAsInt() != questionId) {
            throw new Refusal(REFUSED, "question " + questionId + " is not the current question");
        }
        JsonObject chosen = null;
        for (JsonElement option : current.getAsJsonArray("answer_list")) {
            if (option.getAsJsonObject().get("answer_id").getAsInt() == answerId) {
                chosen = option.getAsJsonObject();
            }
        }
        if (chosen == null) {
            throw new Refusal(REFUSED, "answer " + answerId + " is not an option of question " + questionId);
        }
        boolean correct = chosen.get("is_correct").getAsBoolean();
        int reward = 0;
        if (correct) {
            player.correctCount++;
            player.continuousWin++;
            reward = ANSWER_CASH * Math.min(player.continuousWin, 3);
            player.rightAnswerCash.put(questionId, reward);
            pay(player, reward, "answer_question " + questionId);
        } else {
            player.continuousWin = 0;
        }
        player.answered++;
        return map("is_correct", correct,
                "reward_cash", reward,
                "total_cash", player.totalCash,
                "correct_count", player.correctCount,
                "continuous_win", player.continuousWin);
    }

    private Object gradeDetail(Player player) {
        List<Object> gradeTasks = new ArrayList<>();
        for (Map.Entry<String, Integer> source : player.staminaSources.entrySet()) {
            gradeTasks.add(map("task_id", source.getKey(), "stamina_point", source.getValue()));
        }
        return map("dream_cash_award", DREAM_CASH_PER_LEVEL * player.gradeLevel,
                "grade_info", gradeInfo(player, false),
                "grade_task_list", gradeTasks);
    }

    // Each call adds one point from the source named in the body; a full bar raises the level.
    private Object addStaminaPoint(Player player, JsonObject req) {
        String source = "";
        for (Map.Entry<String, JsonElement> entry : req.entrySet()) {
            source = entry.getValue().getAsString();
        }
        player.staminaSources.merge(source, 1, Integer::sum);
        player.levelProgress++;
        boolean upgrade = false;
        if (player.levelProgress >= player.levelTotal) {
            player.gradeLevel++;
            player.levelProgress = 0;
            player.levelTotal = levelTotal(player.gradeLevel);
            upgrade = true;
        }
        return gradeInfo(player, upgrade);
    }

    private Object taskList(Player player) {
        List<Object> questionTasks = new ArrayList<>();
        for (int total : QUESTION_TASKS) {
            String taskId = questionTaskId(total);
            int status = player.paidTasks.contains(taskId) ? TASK_PAID
                    : player.correctCount >= total ? TASK_DONE : TASK_RUNNING;
            questionTasks.add(map("task_id", taskId,
                    "title", "Answer " + total + (total == 1 ? " question" : " questions") + " right",
                    "cash", TASK_CASH * total,
                    "status", status,
                    "progress", Math.min(player.correctCount, total),
                    "total", total));
        }
        // the luck reward: the app asks for it under its hidden (so empty) task id
        List<Object> tasks = new ArrayList<>();
        tasks.add(map("task_id", "", "title", "Luck reward", "cash", LUCK_CASH,
                "status", player.luckPaid ? TASK_PAID : TASK_DONE));
        return map("is_enable", true,
                "total_cash", player.totalCash,
                "question_task_list", questionTasks,
                "tasks", tasks);
    }

    // The hidden (empty) task id stands for three rewards told apart by question_id: a question answered right
    // (its double reward), -1 (the egg-ad task) and 0 (the luck reward). Each pays once; times_type 1 doubles.
    private Object finishTask(Player player, JsonObject req) {
        String taskId = stringField(req, "task_id");
        int times = intField(req, "times_type") == 1 ? 2 : 1;
        int questionId = req.has("question_id") ? intField(req, "question_id") : 0;
        int cash;
        String reason;
        if (taskId.isEmpty() && questionId == 0) {
            if (player.luckPaid) {
                throw new Refusal(REFUSED, "luck reward already taken");
            }
            player.luckPaid = true;
            cash = LUCK_CASH * times;
            reason = "luck reward";
        } else if (taskId.isEmpty() && questionId == -1) {
            if (player.eggPaid) {
                throw new Refusal(REFUSED, "egg-ad reward already taken");
            }
            player.eggPaid = true;
            cash = EGG_CASH * times;
            reason = "egg-ad reward";
        } else if (taskId.isEmpty()) {
            Integer answerCash = player.rightAnswerCash.get(questionId);
            if (answerCash == null) {
                throw new Refusal(REFUSED, "question " + questionId + " was not answered right");
            }
            if (!player.doubledQuestions.add(questionId)) {
                throw new Refusal(REFUSED, "double reward of question " + questionId + " already taken");
            }
            cash = answerCash * times;
            reason = "double reward " + questionId;
        } else {
            int total = -1;
            for (int each : QUESTION_TASKS) {
                if (questionTaskId(each).equals(taskId)) {
                    total = each;
                }
            }
            if (total < 0) {
                throw new Refusal(REFUSED, "unknown task " + taskId);
            }
            if (player.correctCount < total) {
                throw new Refusal(REFUSED, "task " + taskId + " not finished: " + player.correctCount + "/" + total);
            }
            if (!player.paidTasks.add(taskId)) {
                throw new Refusal(REFUSED, "task " + taskId + " already paid");
            }
            cash = TASK_CASH * total * times;
            reason = "task " + taskId;
        }
        pay(player, cash, reason);
        return map("total_cash", player.totalCash, "reward_cash", cash, "is_ok", true);
    }

    private Object cashDetail(Player player) {
        List<Map<String, Object>> newestFirst = new ArrayList<>(player.cashDetail);
        Collections.reverse(newestFirst);
        return map("total_cash", player.totalCash, "detail_list", newestFirst);
    }

    private static Map<String, Object> gradeInfo(Player player, boolean upgrade) {
        return map("grade_level", player.gradeLevel,
                "gradle_title", "Lv." + player.gradeLevel,
                "next_level_progress", player.levelProgress,
                "next_level_total", player.levelTotal,
                "is_upgrade", upgrade);
    }

    private static void pay(Player player, int cash, String reason) {
        player.totalCash += cash;
        player.cashDetail.add(map("reason", reason, "cash", cash, "time", System.currentTimeMillis()));
    }

    private static int withdrawCount(Player player) {
        return Math.max(0, WITHDRAW_TOTAL - player.correctCount);
    }

    // points a level needs: 3 for level 1, one more for each level after
    private static int levelTotal(int level) {
        return level + 2;
    }

    private static String questionTaskId(int total) {
        return "answer_right_" + total;
    }

    private static void checkMethod(String expected, String method, String path) {
        if (!expected.equals(method)) {
            throw new Refusal(405, WRONG_METHOD, method + " not allowed on " + path);
        }
    }

    private static JsonObject bodyObject(String body) {
        return body.trim().isEmpty() ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject();
    }

    private static int intField(JsonObject req, String name) {
        if (!req.has(name) || req.get(name).isJsonNull()) {
            throw new Refusal(BAD_REQUEST, "missing " + name);
        }
        return req.get(name).getAsInt();
    }

    private static String stringField(JsonObject req, String name) {
        if (!req.has(name) || req.get(name).isJsonNull()) {
            throw new Refusal(BAD_REQUEST, "missing " + name);
        }
        return req.get(name).getAsString();
    }

    private static Map<String, String> parseQuery(String rawQuery) {
        Map<String, String> query = new HashMap<>();
        if (rawQuery == null) {
            return query;
        }
        for (String pair : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            query.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return query;
    }

    private static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }
}
