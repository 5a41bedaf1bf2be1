/*
 * Stand-in for the backend of the matka app matkafuns (com.zenvetec.matkafuns): accounts, markets, bids,
 * wallet, deposits and withdrawals, histories, chart pages. The real server is not to be had here, so this
 * one serves, on http://localhost:8089/, every endpoint of the app's api/api.java that the app calls, the
 * chart, add-money and How to Play pages it opens, and the support bot's GET /get?...&msg=... (the app asks
 * another host for that; runs reach this server with http.proxyHost=localhost, http.proxyPort=8089, and
 * requests are routed by path). State is in memory only, and every answer is computed from the requests
 * made so far. Codes a real server would send by SMS are printed: "SMS to <mobile>: <code>". Market
 * times are set around the time the server starts.
 *
 * Start: StandInServer.start() (tests; once per JVM) or main (standalone):
 *   mvn -q exec:java -Dexec.mainClass=com.zenvetec.standin.StandInServer -Dexec.classpathScope=test
 * Test hooks, for test code only: setPaid(boolean) makes the UPI gateway check (minni.php) answer paid;
 * declareResult(market, result) declares today's result and settles that market's bids; lastSms(mobile)
 * gives the last code "sent" to a number; fail(paths...) makes requests to those paths ("*": all) answer
 * HTTP 500, until fail() with none.
 */
package com.zenvetec.standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

/**
 * Every request passes through handle, which parses the query and JSON body and, holding the
 * instance's lock, hands them to route; route picks one handler by path, and each handler returns
 * a map that becomes JSON, or an HTML page. Users, markets, notices, codes and the id counter are
 * shared state guarded by that lock, which settle also takes as a synchronized method. Wallet
 * changes go through move and apply, which log a Txn with the balance before and after. Bids are
 * debited when placed and paid out later by settle. Past results are seeded per market when the
 * server starts.
 */
public final class StandInServer {
    /** 8089, or the system property standin.port (the build passes the port the app's URLs name). */
    public static final int PORT = Integer.getInteger("standin.port", 8089);

    // Limits the dashboard sends (data: md, mad, mw, maw, mbt, mabt, wot, wct) and this server enforces.
    static final int START_WALLET = 1000, MIN_DEPOSIT = 100, MAX_DEPOSIT = 50000,
            MIN_WITHDRAW = 200, MAX_WITHDRAW = 25000, MIN_BID = 10, MAX_BID = 10000;
    /**
     * Sent as the dashboard's wot and wct and quoted as plain text in the withdraw terms, notices
     * and bot answers.
     */
    static final String WITHDRAW_OPEN = "00:00", WITHDRAW_CLOSE = "23:59";
    static final String CALL = "9000000001", CALL2 = "9000000002", WHATSAPP = "919000000001",
            EMAIL = "support@matkafuns.example", PAYEE_UPI = "matkafuns@upi", PAYEE_NAME = "Matka Funs";
    /**
     * The dashboard settings that pick Add Points' route: extra1 set, a manual request; else gateway set,
     * the UPI gateway; else upi set, a UPI app; else the add-money web page. System properties
     * standin.extra1, standin.gateway, standin.upi (defaults: "", "1", PAYEE_UPI).
     */
    static final String EXTRA1 = System.getProperty("standin.extra1", ""),
            GATEWAY = System.getProperty("standin.gateway", "1"), UPI = System.getProperty("standin.upi", PAYEE_UPI);
    /** Game rates "points bet - points won", keyed by the dashboard fields (digit1 -> digit1/digit11). */
    static final Map<String, int[]> RATES = new LinkedHashMap<>();
    /**
     * Display name per rate key, in the same order as RATES, for the bot's rate list.
     */
    static final Map<String, String> RATE_NAMES = new LinkedHashMap<>();
    static {
        // The three arrays line up by index: keys[i] is named names[i] and pays won[i] for a stake
        // of 10.
        String[] keys = {"digit1", "digit2", "panna1", "panna2", "panna3", "sangam1", "sangam2",
                "star1", "star2", "star3", "star4", "digit3", "digit4", "digit5"};
        String[] names = {"Single Digit", "Jodi", "Single Panna", "Double Panna", "Triple Panna", "Half Sangam",
                "Full Sangam", "Starline Single Digit", "Starline Single Panna", "Starline Double Panna",
                "Starline Triple Panna", "Gali Left Digit", "Gali Right Digit", "Gali Jodi"};
        // Winnings for 10 points staked; settle scales them, so a 30-point Jodi win gives 30 * 950
        // / 10 = 2850.
        int[] won = {95, 950, 1500, 3000, 7000, 10000, 100000, 95, 1500, 3000, 7000, 95, 95, 950};
        // Every game shares the 10-point stake, so each RATES value is {10, won}.
        for (int i = 0; i < keys.length; i++) { RATES.put(keys[i], new int[]{10, won[i]}); RATE_NAMES.put(keys[i], names[i]); }
    }
    /**
     * Profile fields updateProfile stores when sent non-empty; result, result2 and result3 hold
     * the notification switches that switches() reads back.
     */
    static final String[] PROFILE_KEYS = {"gpay", "phonepay", "paytm", "bankname", "accountno", "ifsc",
            "branch", "result", "result2", "result3", "extra1", "extra2"};
    /**
     * Every history row carries all these keys in this order, empty where an entry has no value,
     * so each row has the same fields.
     */
    static final String[] ENTRY_KEYS = {"amount", "remark", "date", "time", "type", "status", "mode",
            "biddate", "gametype", "bidnumber", "bidd", "remarkk", "bamount", "aamount"};
    /**
     * HHMM for 24-hour times in JSON and charts; AMPM, fixed to English so AM/PM does not follow
     * the JVM's locale, for displayed times and entry clocks.
     */
    static final DateTimeFormatter HHMM = DateTimeFormatter.ofPattern("HH:mm"),
            AMPM = DateTimeFormatter.ofPattern("hh:mm a", Locale.ENGLISH);
    static final String JSON = "application/json; charset=utf-8", HTML = "text/html; charset=utf-8";

    /**
     * Set once by start under the class lock and read by the static test hooks.
     */
    private static StandInServer instance;
    /**
     * Volatile because tests set it from their own thread while handler threads read it in
     * checkOrder.
     */
    private static volatile boolean paid;
    /**
     * Replaced as a whole immutable set by fail, so handler threads see either the old or the new
     * set, never a half-built one.
     */
    private static volatile Set<String> failing = Set.of();

    /**
     * One account, keyed by mobile in users; wallet is the current balance, and txns and bids keep
     * insertion order, which the histories walk backwards for newest first.
     */
    static final class User {
        /**
         * mpin and token start empty; an empty token means not logged in, which auth refuses.
         */
        String mobile, name, email, password, mpin = "", token = "";
        int wallet;
        final Map<String, String> profile = new HashMap<>();
        final List<Txn> txns = new ArrayList<>();
        final List<Bid> bids = new ArrayList<>();
    }

    /**
     * A market's fixed times for today and its results by date.
     */
    static final class Market {
        final String name, mode; // mode: main, starline, gali
        final LocalTime open, close;
        final boolean holiday;
        /**
         * A TreeMap so descendingMap lists results newest first for the charts.
         */
        final TreeMap<LocalDate, String[]> results = new TreeMap<>(); // main {open, close panna}, starline {panna}, gali {jodi}

        /**
         * open and close are minutes since midnight, e.g. 605 becomes 10:05; both must be below
         * 1440 or LocalTime.of throws.
         */
        Market(String name, String mode, int open, int close, boolean holiday) {
            this.name = name; this.mode = mode; this.holiday = holiday;
            this.open = LocalTime.of(open / 60, open % 60);
            this.close = LocalTime.of(close / 60, close % 60);
        }
    }

    /**
     * One bid on one number; status goes from pending to Win or Loose when settle runs, and won is
     * set only on a Win.
     */
    static final class Bid {
        int id, points, won; String market, mode, game, session, number, status = "pending", time; LocalDate date;
    }

    /** A wallet movement or a request: kind bonus, bid, win, withdraw or deposit. */
    static final class Txn {
        /**
         * id comes from the shared nextId counter; amount is never negative, the direction is kept
         * in credit.
         */
        int id, amount;
        /**
         * status stays success for wallet movements; withdrawals and deposit requests set pending.
         * marketMode is set only on wins, for the winning histories.
         */
        String kind, remark, status = "success", mode = "", ref = "", marketMode = "", time;
        Integer before, after; // set once the wallet moved
        boolean credit;
        LocalDate date;
    }

    static final class Notice {
        String mobile, title, text; LocalDate date; // mobile null: for everyone
    }

    /**
     * A finished HTTP answer: status code, content type and body text.
     */
    record Reply(int code, String type, String body) { }

    /**
     * HTML escaping is off so notice rows keep their b and br tags as written rather than as
     * unicode escapes.
     */
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Random random = new Random();
    /**
     * Keyed by mobile; insertion order means settle visits users in the order they registered.
     */
    private final Map<String, User> users = new LinkedHashMap<>();
    /**
     * Filled once by seedMarkets; market() finds entries by name, ignoring case.
     */
    private final List<Market> markets = new ArrayList<>();
    /**
     * Appended in time order; visibleNotices walks it backwards.
     */
    private final List<Notice> notices = new ArrayList<>();
    private final Map<String, String> codes = new HashMap<>(); // "password:<mobile>" / "mpin:<mobile>" -> code
    /**
     * Last code per number for lastSms; a concurrent map because test threads read it without the
     * server's lock.
     */
    private final Map<String, String> sms = new ConcurrentHashMap<>();
    private final HttpServer http;
    /**
     * One counter for bids, txns and gateway order names, so every id is unique across them.
     */
    private int nextId = 1;
    /**
     * Set only by main, turning on the per-request log line.
     */
    private boolean verbose;

    private StandInServer() throws IOException {
        // Markets are seeded before the port is bound, so the first request already sees them.
        seedMarkets(LocalTime.now());
        // Bound to the loopback address only; backlog 0 leaves the queue length to the system
        // default.
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), PORT), 0);
        http.createContext("/", this::handle);
        // Daemon threads so a test JVM can exit without stopping the server; the cached pool
        // serves requests concurrently, and handle's lock serializes their access to state.
        http.setExecutor(Executors.newCachedThreadPool(r -> { Thread t = new Thread(r, "stand-in"); t.setDaemon(true); return t; }));
    }

    /** Starts the server once per JVM and returns it; later calls return the running one. */
    public static synchronized StandInServer start() {
        // A second call returns the running server rather than binding the port again, which would
        // fail.
        if (instance != null) return instance;
        try {
            instance = new StandInServer();
        } catch (IOException e) {
            // A port already in use surfaces as an unchecked exception, so callers need no throws
            // clause.
            throw new UncheckedIOException("stand-in server: cannot listen on port " + PORT, e);
        }
        instance.http.start();
        return instance;
    }

    public static void main(String[] args) {
        // Runs the same server the tests use, with request logging on, and prints each market's
        // times.
        StandInServer s = start();
        s.verbose = true;
        System.out.println("Stand-in server for matkafuns on http://localhost:" + PORT + "/");
        // Reads markets under the lock the handlers hold.
        synchronized (s) {
            for (Market m : s.markets)
                System.out.println("  " + m.mode + " market " + m.name + ": " + m.open.format(HHMM) + "-"
                        + m.close.format(HHMM) + (m.holiday ? " (holiday)" : ""));
        }
    }

    /** Test hook: whether the UPI gateway check (minni.php) finds the pending order paid. */
    public static void setPaid(boolean isPaid) {
        // Stays set until changed, so every later minni.php check credits the user's latest
        // pending order.
        paid = isPaid;
    }

    /** Test hook: requests to these paths ("/login.php", or "*" for every path) answer HTTP 500; none: all work. */
    public static void fail(String... paths) {
        // Set.of rejects duplicates and nulls, so fail("/a", "/a") throws; fail() with no
        // arguments clears the set.
        failing = Set.of(paths);
    }

    /** Test hook: the last code printed as an SMS to this number, or null. */
    public static String lastSms(String mobile) {
        // Null if no code was sent to that number or the server has not started; a newer code, for
        // password or MPIN alike, replaces the old one.
        return instance == null ? null : instance.sms.get(mobile);
    }

    /**
     * Test hook: declares today's result of a market and settles its pending bids of today (wins are
     * credited at the game rates). result: main "123-468" (open and close panna), starline "123"
     * (a panna), gali "68" (a jodi). Returns the number of bids settled.
     */
    public static int declareResult(String market, String result) {
        // Starts the server if needed; settle throws IllegalArgumentException for an unknown
        // market or a result of the wrong shape.
        return start().settle(market, result);
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange ex) throws IOException {
        Reply r;
        String path = ex.getRequestURI().getPath(); // also right for a proxy's absolute-form request line
        try {
            // Any RuntimeException from here on, from a bad query escape, a body that is not a
            // JSON object or a handler, becomes the 400 reply below.
            Map<String, String> q = query(ex.getRequestURI().getRawQuery());
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            // A blank body counts as {} so GET requests reach their handlers with no fields.
            JsonObject in = JsonParser.parseString(body.isBlank() ? "{}" : body).getAsJsonObject();
            // One lock for every request, the same monitor settle and main take, so handlers never
            // interleave.
            synchronized (this) {
                // The failure switch is checked before routing, so a failed path changes no state.
                r = failing.contains(path) || failing.contains("*")
                        ? new Reply(500, JSON, gson.toJson(reply(false, "Internal server error"))) : route(path, q, in);
            }
        } catch (RuntimeException e) {
            // The exception's class name goes into the message, e.g. Bad request
            // (IllegalStateException).
            r = new Reply(400, JSON, gson.toJson(reply(false, "Bad request (" + e.getClass().getSimpleName() + ")")));
        }
        if (verbose) System.out.println(ex.getRequestMethod() + " " + path + " -> " + r.code());
        // The length sent is the UTF-8 byte count, not the character count, so non-ASCII text is
        // not cut short.
        byte[] b = r.body().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", r.type());
        ex.sendResponseHeaders(r.code(), b.length);
        // Closing the body stream completes the exchange.
        try (OutputStream o = ex.getResponseBody()) {
            o.write(b);
        }
    }

    private Reply route(String path, Map<String, String> q, JsonObject in) {
        // Paths are matched exactly as the app sends them, odd spellings included; anything else
        // gets a JSON 404.
        switch (path) {
            // Only checks whether the number exists; no token is needed.
            case "/logins.php": return json(users.containsKey(s(in, "mobile"))
                    ? reply(true, "Number registered, enter your password") : reply(false, "Number not registered"));
            case "/resgiter.php": return json(register(in));
            case "/login.php": return json(login(in));
            case "/forgot.php": return json(reset(in, "password"));
            case "/mpinforget.php": return json(reset(in, "mpin"));
            case "/mpin.php": return json(setMpin(in));
            case "/dashboards.php": return json(reply(true, WHATSAPP)); // the support number, as message
            case "/dashboard.php": return json(dashboard(in));
            // All six bid paths share one handler; the market named in the body decides main,
            // starline or gali.
            case "/games.php": case "/game.php": case "/games_gali.php":
            case "/gamess.php": case "/gamesnew.php": case "/games2.php":
                return json(bid(in));
            // filterss.php always answers with a history, payment.php only when a mode is given.
            case "/payment.php": return json(payment(in, false));
            case "/filterss.php": return json(payment(in, true));
            case "/update-profile.php": return json(updateProfile(in));
            case "/mini.php": return json(createOrder(in));
            case "/minni.php": return json(checkOrder(in));
            // With a token, the app reporting a UPI app payment (JSON); without one, the add-money
            // web page (HTML).
            case "/pay/index.php": return q.containsKey("token") ? json(addFund(q)) : addMoneyPage(q);
            // Any s parameter, whatever its value, selects the gali chart.
            case "/charts.php": return q.containsKey("s") ? modeChart("gali", "Gali Desawar Chart")
                    : modeChart("starline", "Starline Chart");
            case "/jodi0b8c.php": return marketChart(q.getOrDefault("market", ""), false);
            case "/pana0b8c.php": return marketChart(q.getOrDefault("market", ""), true);
            case "/howto.php": return howTo(q.getOrDefault("part", ""));
            // The bot's answer is wrapped in a single cnt field.
            case "/get": return json(map("cnt", botReply(q.getOrDefault("msg", ""))));
            default: return new Reply(404, JSON, gson.toJson(reply(false, "Not found: " + path)));
        }
    }

    private Reply json(Object o) {
        return new Reply(200, JSON, gson.toJson(o));
    }

    /**
     * A missing or JSON-null field reads as an empty string, and values are trimmed, so " 42 "
     * matches "42"; an object value throws, which handle answers with 400.
     */
    private static String s(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString().trim();
    }

    /**
     * Each pair is URL-decoded; a pair without = maps to an empty value, and a repeated key keeps
     * its last value, so a=1&a=2 gives a=2.
     */
    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw == null) return q;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
            q.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return q;
    }

    /** An ordered JSON object from key, value, key, value, ... */
    private static Map<String, Object> map(Object... kv) {
        // Insertion order is kept so the JSON fields come out in the order given; an odd count or
        // a non-String key throws.
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    /**
     * The envelope every JSON answer starts from: status first, then message.
     */
    private static Map<String, Object> reply(boolean status, String message) {
        return map("status", status, "message", message);
    }

    private static Map<String, Object> expired() {
        return reply(false, "Session expired, please login again");
    }

    private User auth(String mobile, String token) {
        User u = users.get(mobile);
        // Null unless the number is registered, has logged in and sends its current token; each
        // login issues a new token, so only the latest login's token works.
        return u != null && !u.token.isEmpty() && u.token.equals(token) ? u : null;
    }

    // ---------------------------------------------------------------- accounts

    private Map<String, Object> register(JsonObject in) {
        // Checks run in this order, so a bad number is reported before a missing name or a short
        // password.
        String name = s(in, "name"), mobile = s(in, "mobile"), password = s(in, "password");
        if (!mobile.matches("\\d{10}")) return reply(false, "Enter a valid 10 digit mobile number");
        if (name.isEmpty()) return reply(false, "Enter your name");
        if (password.length() < 4) return reply(false, "Password must have at least 4 characters");
        if (users.containsKey(mobile)) return reply(false, "Number already registered, please login");
        User u = new User();
        u.mobile = mobile; u.name = name; u.email = s(in, "email"); u.password = password;
        users.put(mobile, u);
        // The welcome bonus goes through move, so the passbook shows it with balances 0 before and
        // 1000 after.
        move(u, "bonus", START_WALLET, "Welcome bonus");
        notice(mobile, "Welcome", "Welcome " + name + "! " + START_WALLET + " points have been added to your wallet.");
        return reply(true, "Registration successful, please login");
    }

    private Map<String, Object> login(JsonObject in) {
        User u = users.get(s(in, "mobile"));
        if (u == null) return reply(false, "Number not registered");
        if (!u.password.equals(s(in, "password"))) return reply(false, "Wrong password");
        // Two hex numbers joined; replacing token ends any earlier session of this user.
        u.token = Long.toHexString(random.nextLong()) + Long.toHexString(System.nanoTime());
        Map<String, Object> r = reply(true, "Login successful");
        // mpin is empty until one is set through mpin.php or mpinforget.php.
        r.putAll(map("mpin", u.mpin, "token", u.token, "account", "1", "name", u.name));
        // Bank and wallet details are sent back as saved, empty where unset.
        for (String k : new String[]{"gpay", "phonepay", "paytm", "bankname", "accountno", "ifsc", "branch"})
            r.put(k, u.profile.getOrDefault(k, ""));
        r.putAll(switches(u));
        return r;
    }

    /** forgot.php (what = password) and mpinforget.php (what = mpin): step 1 sends a code, step 2 uses it. */
    private Map<String, Object> reset(JsonObject in, String what) {
        // The code and the new value come in the same body; which field holds the new value
        // depends on what (password or mpin).
        String mobile = s(in, "mobile"), otp = s(in, "otp"), value = s(in, what), key = what + ":" + mobile;
        boolean mpin = what.equals("mpin");
        User u = users.get(mobile);
        if (u == null) return reply(false, "Number not registered");
        // Step 1 is a request with neither code nor new value: a fresh code replaces any earlier
        // one for this key.
        if (otp.isEmpty() && value.isEmpty()) {
            // Zero-padded to four digits, so 7 becomes 0007.
            String code = String.format("%04d", random.nextInt(10000));
            codes.put(key, code);
            sms.put(mobile, code);
            System.out.println("SMS to " + mobile + ": " + code);
            return reply(true, "A verification code has been sent to " + mobile);
        }
        if (otp.isEmpty()) return reply(false, "Enter the verification code");
        // A step 2 with no step 1 before it finds no code and is refused here.
        if (!otp.equals(codes.get(key))) return reply(false, "Wrong verification code");
        // A password needs at least 4 characters, an MPIN exactly 4 digits.
        if (mpin ? !value.matches("\\d{4}") : value.length() < 4)
            return reply(false, mpin ? "MPIN must be 4 digits" : "Password must have at least 4 characters");
        // The code is removed only after the new value passes, so a rejected value can be retried
        // with the same code, while a used code cannot be used again.
        codes.remove(key);
        if (mpin) u.mpin = value; else u.password = value;
        return reply(true, (mpin ? "MPIN" : "Password") + " changed successfully");
    }

    private Map<String, Object> setMpin(JsonObject in) {
        User u = auth(s(in, "mobile"), s(in, "token"));
        if (u == null) return expired();
        // Setting an MPIN needs a live session; without one it goes through mpinforget.php.
        if (!s(in, "mpin").matches("\\d{4}")) return reply(false, "MPIN must be 4 digits");
        u.mpin = s(in, "mpin");
        return reply(true, "MPIN set successfully");
    }

    private Map<String, Object> updateProfile(JsonObject in) {
        User u = auth(s(in, "mobile"), s(in, "token"));
        if (u == null) return expired();
        // All checks run before any field is saved, so a refused request changes nothing.
        for (String k : new String[]{"gpay", "phonepay", "paytm"})
            if (!s(in, k).isEmpty() && !s(in, k).matches("\\d{10}")) return reply(false, "Enter a valid 10 digit number");
        if (!s(in, "accountno").isEmpty() && !s(in, "accountno").matches("\\d{6,18}"))
            return reply(false, "Enter a valid account number");
        if (!s(in, "ifsc").isEmpty() && !s(in, "ifsc").matches("[A-Za-z0-9]{11}")) return reply(false, "Enter a valid IFSC code");
        for (String k : new String[]{"result", "result2", "result3"})
            if (!s(in, k).isEmpty() && !s(in, k).matches("[01]")) return reply(false, "Notification switch must be 0 or 1");
        if (!s(in, "pass").isEmpty() && s(in, "pass").length() < 4) return reply(false, "Password must have at least 4 characters");
        List<String> saved = new ArrayList<>();
        // Empty fields are skipped, so a field cannot be cleared by sending an empty string.
        for (String k : PROFILE_KEYS)
            if (!s(in, k).isEmpty()) { u.profile.put(k, s(in, k)); saved.add(k); }
        if (!s(in, "name").isEmpty()) { u.name = s(in, "name"); saved.add("name"); }
        if (!s(in, "email").isEmpty()) { u.email = s(in, "email"); saved.add("email"); }
        if (!s(in, "pass").isEmpty()) { u.password = s(in, "pass"); saved.add("password"); }
        // saved lists what changed, e.g. Saved: gpay, name; a request with every field empty is
        // refused.
        return saved.isEmpty() ? reply(false, "Nothing to update") : reply(true, "Saved: " + String.join(", ", saved));
    }

    /** The notification switches as the app's preference names, from update-profile's result/result2/result3. */
    private static Map<String, Object> switches(User u) {
        // Unset switches come out as empty strings.
        return map("mainnotification", u.profile.getOrDefault("result", ""), "galinotification",
                u.profile.getOrDefault("result2", ""), "starlinenotification", u.profile.getOrDefault("result3", ""));
    }

    // ---------------------------------------------------------------- dashboard

    private Map<String, Object> dashboard(JsonObject in) {
        // Authenticates by username, not mobile as the bid and payment calls do; the value is
        // still the mobile number.
        User u = auth(s(in, "username"), s(in, "token"));
        if (u == null) return expired();
        String mode = s(in, "mode");
        Map<String, Object> r = reply(true, "Welcome " + u.name);
        // A mode naming starline or gali returns only those markets under game; any other mode
        // returns all three lists.
        if (mode.equals("ZENVETECStarline")) r.put("game", games("starline"));
        else if (mode.equals("Galidisswar")) r.put("game", games("gali"));
        else r.putAll(map("game", games("main"), "game2", games("gali"), "game3", games("starline")));
        // Every limit goes as a string, e.g. md "100", and wb carries the wallet.
        r.put("data", List.of(map("md", "" + MIN_DEPOSIT, "mad", "" + MAX_DEPOSIT, "mw", "" + MIN_WITHDRAW,
                "maw", "" + MAX_WITHDRAW, "mt", "" + MIN_BID, "mat", "" + MAX_BID, "mbt", "" + MIN_BID, "mabt", "" + MAX_BID,
                "wb", "" + u.wallet, "wot", WITHDRAW_OPEN, "wct", WITHDRAW_CLOSE)));
        // Fixed bank details for manual deposits; upi follows the standin.upi property.
        r.put("payment", List.of(map("ahn", PAYEE_NAME, "ifsc", "MATK0000001", "an", "100020003000", "upi", UPI)));
        r.put("slider", List.of());
        List<Map<String, Object>> list = new ArrayList<>();
        // Only notices for everyone, newest first; a user's own notices come from payment.php's
        // notification type.
        for (Notice n : visibleNotices(null)) list.add(map("Ntitle", n.title, "Ndesc", n.text, "remark2", n.date.toString()));
        r.put("notificationss", list);
        List<String> running = new ArrayList<>();
        // Names main markets not on holiday whose close time has not passed, including those whose
        // open time is still ahead.
        for (Market m : markets) if (m.mode.equals("main") && !m.holiday && LocalTime.now().isBefore(m.close)) running.add(m.name);
        r.put("notifications", "Welcome " + u.name + ". Betting open now: " + (running.isEmpty() ? "none" : String.join(", ", running)));
        // wbalance is the sum of all wins ever, not reduced by bids or withdrawals.
        r.putAll(map("wallet", "" + u.wallet, "wbalance", "" + winnings(u), "name", u.name, "usercall", u.mobile));
        for (String k : new String[]{"gpay", "phonepay", "paytm", "bankname", "accountno", "ifsc"}) r.put(k, u.profile.getOrDefault(k, ""));
        r.putAll(switches(u));
        r.putAll(map("call", CALL, "call2", CALL2, "whatsapp", WHATSAPP, "email", EMAIL, "useremail", EMAIL, "telegram", "",
                "website", "", "gateway", GATEWAY, "extra1", EXTRA1, "extra2", "", "account", "1", "yvideo", "", "versions", "1"));
        for (Map.Entry<String, int[]> e : RATES.entrySet()) { // digit1 "10", digit11 "95", ...
            String k = e.getKey();
            r.put(k, "" + e.getValue()[0]);
            // The second field's name repeats the key's last character: sangam2 gives sangam2 "10"
            // and sangam22 "100000".
            r.put(k + k.charAt(k.length() - 1), "" + e.getValue()[1]);
        }
        // Each How to Play link points back at this server's howto.php, parts 1 to 4.
        for (int i = 1; i <= 4; i++) r.put("video" + i, "http://localhost:" + PORT + "/howto.php?part=" + i);
        r.put("htp", "Choose a market, a game and a session, enter your numbers and points (" + MIN_BID + " to "
                + MAX_BID + " a bid) and submit before the market's time.");
        r.put("wterms", "Withdrawals of " + MIN_WITHDRAW + " to " + MAX_WITHDRAW + " points, between " + WITHDRAW_OPEN
                + " and " + WITHDRAW_CLOSE + ". Requests are paid within one hour.");
        r.put("notification1", "Minimum deposit " + MIN_DEPOSIT + " points, maximum " + MAX_DEPOSIT + ".");
        r.put("notification2", "Withdraw requests are paid between " + WITHDRAW_OPEN + " and " + WITHDRAW_CLOSE + ".");
        r.put("notification123", "Points are added as soon as your payment is received.");
        return r;
    }

    private List<Map<String, Object>> games(String mode) {
        // One entry per market of the mode, in seeding order, with times in both formats and
        // results newest first.
        List<Map<String, Object>> list = new ArrayList<>();
        for (Market mk : markets) {
            if (!mk.mode.equals(mode)) continue;
            List<Map<String, Object>> chart = new ArrayList<>();
            for (Map.Entry<LocalDate, String[]> e : mk.results.descendingMap().entrySet())
                chart.add(map("date", e.getKey().toString(), "result", display(mk, e.getValue())));
            // Today's result shows as stars until settle or the seeding has stored one;
            // market_status 0 marks a holiday.
            list.add(map("game_name", mk.name, "game_name_hindi", mk.name, "open_time", mk.open.format(HHMM),
                    "close_time", mk.close.format(HHMM), "time", mk.open.format(AMPM) + " - " + mk.close.format(AMPM),
                    "time1", mk.open.format(AMPM), "time2", mk.close.format(AMPM), "week", mk.holiday ? "Holiday today" : "Mon-Sun",
                    "market_status", mk.holiday ? "0" : "1", "result", display(mk, mk.results.get(LocalDate.now())), "chart", chart));
        }
        return list;
    }

    // ---------------------------------------------------------------- bids

    private Map<String, Object> bid(JsonObject in) {
        User u = auth(s(in, "mobile"), s(in, "token"));
        if (u == null) return expired();
        // The game field names the market, matched ignoring case and surrounding spaces.
        Market mk = market(s(in, "game"));
        if (mk == null) return reply(false, "Unknown market: " + s(in, "game"));
        if (mk.holiday) return reply(false, mk.name + " is closed today (holiday)");
        // The session gets a capital first letter and the rest lowercase, so OPEN and open both
        // become Open.
        String session = s(in, "timetype").toLowerCase(Locale.ROOT);
        session = session.isEmpty() ? "" : Character.toUpperCase(session.charAt(0)) + session.substring(1);
        // Only a main market's Open or unnamed session ends at the open time; Close sessions and
        // all starline and gali bids run until close.
        LocalTime limit = mk.mode.equals("main") && !session.equals("Close") ? mk.open : mk.close;
        // Compared to the minute, so at 10:00:30 a 10:00 limit counts as reached.
        if (!LocalTime.now().withSecond(0).withNano(0).isBefore(limit))
            return reply(false, "Betting time is over for " + mk.name + (session.isEmpty() ? "" : " " + session));
        List<String> numbers = numbers(in);
        if (numbers.isEmpty()) return reply(false, "No numbers to bid on");
        String[] amounts = s(in, "amount").split(",");
        // One amount applies to every number, or there must be one per number: numbers 1,2,3 with
        // amount 10 stake 10 each, 30 in all.
        if (amounts.length != 1 && amounts.length != numbers.size()) return reply(false, "Points do not match the numbers");
        int[] points = new int[numbers.size()];
        int total = 0;
        for (int i = 0; i < points.length; i++) {
            String a = amounts[amounts.length == 1 ? 0 : i].trim(), n = numbers.get(i);
            // Up to seven digits and not zero; leading zeros pass, so 010 is 10.
            if (!a.matches("\\d{1,7}") || Integer.parseInt(a) == 0) return reply(false, "Invalid points: " + a);
            // One to three digits, or two such parts joined by a dash for sangam, e.g. 123-5.
            if (!n.matches("\\d{1,3}(-\\d{1,3})?")) return reply(false, "Invalid number: " + n);
            points[i] = Integer.parseInt(a);
            total += points[i];
        }
        // Every number is checked before any bid is stored, so a refused request places nothing.
        if (total > u.wallet) return reply(false, "Insufficient balance: " + total + " points needed, wallet has " + u.wallet);
        // The tile's game name; byShape may replace it per number.
        String code = gameName(mk, s(in, "gtype"));
        Set<String> games = new LinkedHashSet<>();
        for (int i = 0; i < points.length; i++) {
            Bid b = new Bid();
            // Each number gets its own id from the shared counter.
            b.id = nextId++; b.market = mk.name; b.mode = mk.mode; b.game = byShape(code, numbers.get(i)); b.session = session;
            games.add(b.game);
            b.number = numbers.get(i); b.points = points[i]; b.date = LocalDate.now(); b.time = clock();
            u.bids.add(b);
        }
        // One wallet debit covers all the numbers, its remark listing the distinct games and the
        // count.
        move(u, "bid", -total, "Bid on " + mk.name + " " + String.join("/", games) + (session.isEmpty() ? "" : " " + session)
                + " (" + points.length + (points.length == 1 ? " number)" : " numbers)"));
        Map<String, Object> r = reply(true, "Bid placed: " + points.length + (points.length == 1 ? " number, " : " numbers, ")
                + total + " points");
        // The new balance comes back as a string.
        r.put("wallet", "" + u.wallet);
        return r;
    }

    /** The numbers of a bid: one list (openpanna, opendigit, closedigit or closepanna), or two zipped as "open-close" (sangam). */
    private static List<String> numbers(JsonObject in) {
        // Lists are gathered in the order openpanna, opendigit, closedigit, closepanna; blank
        // items are dropped.
        List<List<String>> parts = new ArrayList<>();
        for (String k : new String[]{"openpanna", "opendigit", "closedigit", "closepanna"}) {
            List<String> l = new ArrayList<>();
            for (String x : s(in, k).split(",")) if (!x.trim().isEmpty()) l.add(x.trim());
            if (!l.isEmpty()) parts.add(l);
        }
        if (parts.size() == 1) return parts.get(0);
        List<String> zipped = new ArrayList<>();
        // Two lists of equal length are zipped pairwise: openpanna 123,456 with closedigit 5,6
        // gives 123-5 and 456-6. Three or more lists, or lengths that differ, give an empty list,
        // which bid refuses.
        if (parts.size() == 2 && parts.get(0).size() == parts.get(1).size())
            for (int i = 0; i < parts.get(0).size(); i++) zipped.add(parts.get(0).get(i) + "-" + parts.get(1).get(i));
        return zipped;
    }

    /** The games by the app's codes "1".."10": main and starline 1-7, gali 8-10. */
    static final List<String> GAMES = List.of("Single Digit", "Jodi Digit", "Single Panna", "Double Panna", "Triple Panna",
            "Half Sangam", "Full Sangam", "Left Digit", "Right Digit", "Jodi");

    private static String gameName(Market mk, String gtype) {
        // For gali, code 1 means Jodi rather than Single Digit; codes outside 1..10 or not numeric
        // become Game plus the code, which byShape leaves alone.
        if (mk.mode.equals("gali") && gtype.equals("1")) return "Jodi";
        int i = gtype.matches("\\d{1,2}") ? Integer.parseInt(gtype) : 0;
        return i >= 1 && i <= GAMES.size() ? GAMES.get(i - 1) : "Game " + gtype;
    }

    /**
     * A main or starline game as its number's shape shows it (digit, jodi, panna kind, sangam), where the
     * tile's code names another kind: SP DP TP sends "5" for every panna. Gali games stay as their code names them.
     */
    private static String byShape(String game, String number) {
        int code = GAMES.indexOf(game);
        // Gali names (index 7 and up) and unknown names (index -1) pass through unchanged.
        if (code < 0 || code > 6) return game;
        // A dash means sangam: seven characters (123-456) is Full Sangam, anything shorter (123-5,
        // 5-123) Half Sangam.
        if (number.contains("-")) return GAMES.get(number.length() == 7 ? 6 : 5);
        // One digit gives Single Digit, two Jodi Digit, three 1 + pannaKind: 112 gives index 3,
        // Double Panna, whichever panna tile was used.
        return GAMES.get(number.length() < 3 ? number.length() - 1 : 1 + pannaKind(number));
    }

    /** A panna's kind: 1 single, 2 double, 3 triple. */
    private static int pannaKind(String panna) {
        // Counts distinct digits: 123 has 3, giving 1; 112 has 2, giving 2; 111 has 1, giving 3.
        return 4 - (int) panna.chars().distinct().count();
    }

    /**
     * Synchronized on the same monitor as handle, since tests call it from their own thread.
     */
    private synchronized int settle(String name, String result) {
        Market mk = market(name);
        if (mk == null) throw new IllegalArgumentException("unknown market " + name);
        String[] r;
        // A main result may carry its jodi in the middle, 123-68-468; only the two pannas are
        // stored, and the jodi is recomputed from them.
        if (mk.mode.equals("main") && result.matches("\\d{3}-(\\d{2}-)?\\d{3}"))
            r = new String[]{result.substring(0, 3), result.substring(result.length() - 3)};
        else if (mk.mode.equals("starline") && result.matches("\\d{3}") || mk.mode.equals("gali") && result.matches("\\d{2}"))
            r = new String[]{result};
        else throw new IllegalArgumentException("result " + result + " does not fit a " + mk.mode + " market");
        LocalDate today = LocalDate.now();
        // A second declaration for today replaces the stored result, while bids already settled
        // keep their status.
        mk.results.put(today, r);
        int settled = 0;
        for (User u : users.values()) {
            for (Bid b : u.bids) {
                // Only today's pending bids of this market count, so declaring twice does not pay
                // twice.
                if (!b.market.equals(mk.name) || !b.date.equals(today) || !b.status.equals("pending")) continue;
                settled++;
                if (!wins(mk, b, r)) { b.status = "Loose"; continue; }
                int[] rate = RATES.get(rateKey(mk, b));
                // Computed in long before narrowing; integer division drops fractions, so 15
                // points on Single Digit win 15 * 95 / 10 = 142.
                b.won = (int) ((long) b.points * rate[1] / rate[0]);
                b.status = "Win";
                Txn t = move(u, "win", b.won, "Won on " + mk.name + " " + b.game + " " + b.number);
                // marketMode lets the winning histories split wins by main, starline and gali.
                t.marketMode = mk.mode;
                notice(u.mobile, "You won", b.won + " points on " + mk.name + " " + b.game + " " + b.number);
            }
        }
        // Everyone gets a result notice, e.g. 123-68-468 for a main market.
        notice(null, "Result " + mk.name, display(mk, r));
        return settled;
    }

    private static boolean wins(Market mk, Bid b, String[] r) {
        String n = b.number;
        // Starline: a one-digit bid matches the panna's digit, a panna bid the panna itself, so
        // with 123 both 6 and 123 win.
        if (mk.mode.equals("starline")) return n.equals(n.length() == 1 ? digit(r[0]) : r[0]);
        if (mk.mode.equals("gali"))
            return n.length() == 2 ? n.equals(r[0]) : n.equals("" + r[0].charAt(b.game.startsWith("Right") ? 1 : 0));
        String op = r[0], cp = r[1], od = digit(op), cd = digit(cp);
        boolean close = b.session.equals("Close");
        if (n.contains("-")) {
            String[] p = n.split("-");
            // Sangam: each side is compared to its panna if three digits long, else to that side's
            // digit; with 123 and 468, 123-8 and 6-468 both win.
            return p[0].equals(p[0].length() == 3 ? op : od) && p[1].equals(p[1].length() == 3 ? cp : cd);
        }
        // Single digits and pannas are judged by the bid's session; a jodi needs both digits, 68
        // here.
        if (n.length() == 1) return n.equals(close ? cd : od);
        if (n.length() == 2) return n.equals(od + cd);
        return n.equals(close ? cp : op);
    }

    private static String rateKey(Market mk, Bid b) {
        String n = b.number;
        // Computed for every number but used only for three-digit ones.
        int kind = pannaKind(n);
        // Starline pannas map to star2..star4 by kind, e.g. 112 to star3, Starline Double Panna.
        if (mk.mode.equals("starline")) return n.length() == 1 ? "star1" : "star" + (1 + kind);
        // Gali: a jodi pays digit5, a Right game digit4, any other single digit digit3.
        if (mk.mode.equals("gali")) return n.length() == 2 ? "digit5" : b.game.startsWith("Right") ? "digit4" : "digit3";
        // Main numbers map by the same shapes byShape uses, e.g. 123-5 to sangam1.
        if (n.contains("-")) return n.length() == 7 ? "sangam2" : "sangam1";
        return n.length() == 1 ? "digit1" : n.length() == 2 ? "digit2" : "panna" + kind;
    }

    // ---------------------------------------------------------------- payments and histories

    /**
     * payment.php: with "mode" (PaymentSendData) a history; otherwise by "type" (MembershipSendData):
     * withdraw or deposit request, or the notices ("notification"). filterss.php: a history too.
     */
    private Map<String, Object> payment(JsonObject in, boolean filterOnly) {
        User u = auth(s(in, "mobile"), s(in, "token"));
        if (u == null) return expired();
        String mode = s(in, "mode");
        // Any mode, or any filterss.php call, gives a history; type is read only when mode is
        // empty.
        if (!mode.isEmpty() || filterOnly) return history(u, in, mode);
        switch (s(in, "type")) {
            case "withdraw": return withdraw(u, s(in, "amount"), s(in, "tid"));
            case "deposit": return deposit(u, s(in, "amount"), s(in, "tid"), "Manual");
            case "notification": {
                List<Map<String, Object>> data = new ArrayList<>();
                for (Notice n : visibleNotices(u.mobile))
                    data.add(entry("", "<b>" + n.title + "</b><br>" + n.text, n.date, "", "", "", ""));
                return withData(reply(true, data.size() + " notices"), data);
            }
            default: return reply(false, "Unknown request type: " + s(in, "type"));
        }
    }

    private Map<String, Object> history(User u, JsonObject in, String mode) {
        List<Map<String, Object>> data = new ArrayList<>();
        // bid, sbid and gbid list bids of main, starline and gali markets; winning, swinning and
        // gwinning list wins of those.
        String bidMode = mode.equals("bid") ? "main" : mode.equals("sbid") ? "starline" : mode.equals("gbid") ? "gali" : null;
        String winMode = mode.equals("winning") ? "main" : mode.equals("swinning") ? "starline" : mode.equals("gwinning") ? "gali" : null;
        if (bidMode == null && winMode == null && !mode.matches("passbook|deposit|withdraw"))
            return reply(false, "Unknown history: " + mode);
        if (bidMode != null) {
            LocalDate from, to;
            try {
                // An empty from or to leaves that end open; dates are yyyy-MM-dd and both ends are
                // inclusive.
                from = s(in, "from").isEmpty() ? LocalDate.MIN : LocalDate.parse(s(in, "from"));
                to = s(in, "to").isEmpty() ? LocalDate.MAX : LocalDate.parse(s(in, "to"));
            } catch (DateTimeParseException e) {
                return reply(false, "Dates must be given as yyyy-MM-dd");
            }
            // typef, statusf and gamef filter by session, status (Win, Loose, pending) and market,
            // ignoring case; empty means any.
            String session = s(in, "typef"), result = s(in, "statusf"), market = s(in, "gamef");
            // Walked backwards so the newest bid comes first.
            for (int i = u.bids.size() - 1; i >= 0; i--) {
                Bid b = u.bids.get(i);
                if (b.mode.equals(bidMode) && !b.date.isBefore(from) && !b.date.isAfter(to)
                        && (session.isEmpty() || b.session.equalsIgnoreCase(session))
                        && (result.isEmpty() || b.status.equalsIgnoreCase(result))
                        && (market.isEmpty() || b.market.equalsIgnoreCase(market)))
                    data.add(bidEntry(b));
            }
            return withData(reply(true, data.size() + (data.size() == 1 ? " bid" : " bids")), data);
        }
        for (int i = u.txns.size() - 1; i >= 0; i--) {
            Txn t = u.txns.get(i);
            // passbook takes every txn that moved the wallet, so a deposit request joins it only
            // once credited; deposit and withdraw list requests of that kind whatever their
            // status.
            if (winMode != null ? t.kind.equals("win") && t.marketMode.equals(winMode)
                    : mode.equals("passbook") ? t.after != null
                    : t.kind.equals(mode))
                data.add(txnEntry(t));
        }
        return withData(reply(true, data.size() + (data.size() == 1 ? " entry" : " entries")), data);
    }

    private Map<String, Object> withdraw(User u, String amountText, String method) {
        // Checks run in order: amount range, balance, method, saved details; the first failure is
        // answered.
        int amount = points(amountText);
        Map<String, Object> refusal = outside(amount, MIN_WITHDRAW, MAX_WITHDRAW, "withdraw");
        if (refusal != null) return refusal;
        if (amount > u.wallet) return reply(false, "Insufficient balance: wallet has " + u.wallet + " points");
        // Each method maps to the profile field that must be saved; any method starting with Bank
        // uses the account number.
        String key = method.equals("Google Pay") ? "gpay" : method.equals("PhonePe") ? "phonepay"
                : method.equals("Paytm") ? "paytm" : method.startsWith("Bank") ? "accountno" : null;
        if (key == null) return reply(false, "Choose a payment method");
        if (u.profile.getOrDefault(key, "").isEmpty()) return reply(false, method + " details are not saved");
        // Debited at once while the request stays pending, so those points cannot be bid
        // meanwhile.
        Txn t = move(u, "withdraw", -amount, "Withdraw request via " + method + " to " + u.profile.get(key));
        t.status = "pending";
        t.mode = method;
        notice(u.mobile, "Withdraw request", amount + " points via " + method + " is pending");
        return reply(true, "Withdraw request of " + amount + " points received");
    }

    /** A deposit request: pending until paid (manual and UPI-app requests stay pending here). */
    private Map<String, Object> deposit(User u, String amountText, String ref, String mode) {
        int amount = points(amountText);
        Map<String, Object> refusal = outside(amount, MIN_DEPOSIT, MAX_DEPOSIT, "deposit");
        if (refusal != null) return refusal;
        if (ref.isEmpty()) return reply(false, "Enter the transaction reference");
        // Recorded with txn, not move, so the wallet is untouched and the entry stays out of the
        // passbook.
        Txn t = txn(u, "deposit", amount, "Deposit request (" + mode + ", ref " + ref + ")");
        t.status = "pending"; t.mode = mode; t.ref = ref;
        notice(u.mobile, "Deposit request", amount + " points (" + mode + ", ref " + ref + ") is pending");
        return reply(true, "Deposit request of " + amount + " points received, pending approval");
    }

    /** mini.php: a UPI gateway order, recorded as a pending deposit. */
    private Map<String, Object> createOrder(JsonObject in) {
        // Authenticated by username, like the dashboard.
        User u = auth(s(in, "username"), s(in, "token"));
        if (u == null) return expired();
        int amount = points(s(in, "amount"));
        Map<String, Object> refusal = outside(amount, MIN_DEPOSIT, MAX_DEPOSIT, "deposit");
        if (refusal != null) return refusal;
        // Order names combine the shared counter with the last five digits of the clock in
        // milliseconds, e.g. ORD42T12345.
        String order = "ORD" + (nextId++) + "T" + System.currentTimeMillis() % 100000;
        Txn t = txn(u, "deposit", amount, "UPI gateway order " + order);
        t.status = "pending"; t.mode = "UPI Gateway"; t.ref = order;
        Map<String, Object> r = reply(true, "Order " + order + " created");
        // The intent amount carries two decimals, so 500 becomes am=500.00; payee name and note
        // are percent-encoded.
        r.putAll(map("upiintent", "upi://pay?pa=" + PAYEE_UPI + "&pn=" + enc(PAYEE_NAME) + "&am=" + amount + ".00&cu=INR&tr="
                + order + "&tn=" + enc("Add points " + u.mobile), "orderid", order));
        return r;
    }

    /** minni.php: checks the user's latest pending gateway order; paid (test hook) credits it once. */
    private Map<String, Object> checkOrder(JsonObject in) {
        User u = auth(s(in, "username"), s(in, "token"));
        if (u == null) return expired();
        Txn order = null;
        // The loop keeps the last match, the newest pending gateway order; older ones wait for
        // later checks.
        for (Txn t : u.txns) if (t.mode.equals("UPI Gateway") && t.status.equals("pending")) order = t;
        if (order == null) return reply(false, "No pending payment");
        if (!paid) return reply(false, "Payment not received yet for order " + order.ref);
        order.status = "success";
        // apply sets before and after, which moves the order into the passbook; with paid still
        // set, each further check credits the next older pending order.
        apply(u, order, order.amount);
        return reply(true, order.amount + " points added to your wallet");
    }

    /** GET pay/index.php with token (ADDFUND): a UPI app payment reported by the app, pending approval. */
    private Map<String, Object> addFund(Map<String, String> q) {
        User u = auth(q.getOrDefault("mobile", ""), q.getOrDefault("token", ""));
        if (u == null) return expired();
        // The UPI transaction id in tid is the reference; the deposit stays pending.
        return deposit(u, q.getOrDefault("amount", ""), q.getOrDefault("tid", ""), "UPI App");
    }

    private Reply addMoneyPage(Map<String, String> q) {
        String mobile = q.getOrDefault("mobile", ""), amountText = q.getOrDefault("amount", "");
        // No token is needed: the page checks only that the number is registered and the amount
        // lies within the deposit limits, and records nothing.
        int amount = points(amountText);
        StringBuilder b = new StringBuilder("<h2>Add Points</h2>");
        // Echoed input is escaped because page() inserts the body as given.
        if (!users.containsKey(mobile)) b.append("<p>Number not registered: ").append(esc(mobile)).append("</p>");
        else if (amount < MIN_DEPOSIT || amount > MAX_DEPOSIT)
            b.append("<p>Enter an amount from ").append(MIN_DEPOSIT).append(" to ").append(MAX_DEPOSIT).append(" points.</p>");
        else b.append("<p>Amount: &#8377; ").append(amount).append("</p><p>Mobile: ").append(esc(mobile))
                    .append("</p><p>Pay to ").append(PAYEE_NAME).append(" (").append(PAYEE_UPI).append(")</p>")
                    .append("<p><a id=\"pay\" href=\"upi://pay?pa=").append(PAYEE_UPI).append("&amp;pn=").append(enc(PAYEE_NAME))
                    .append("&amp;am=").append(amount).append(".00&amp;cu=INR\">Pay with a UPI app</a></p>");
        b.append("<button id=\"done\" onclick=\"AndroidInterface.closeWebView()\">Back to Add Points</button>");
        return page(200, "Add Points", b.toString());
    }

    // ---------------------------------------------------------------- charts and support bot

    private Reply modeChart(String mode, String title) {
        List<Market> ms = new ArrayList<>();
        // Dates from all markets of the mode, newest first, without duplicates.
        TreeSet<LocalDate> dates = new TreeSet<>(Collections.reverseOrder());
        for (Market m : markets) if (m.mode.equals(mode)) { ms.add(m); dates.addAll(m.results.keySet()); }
        StringBuilder b = new StringBuilder("<h2>" + title + "</h2><table border=\"1\"><tr><th>Date</th>");
        for (Market m : ms) b.append("<th>").append(esc(m.name)).append("</th>");
        b.append("</tr>");
        for (LocalDate d : dates) {
            b.append("<tr><td>").append(d).append("</td>");
            // A market with no result for a date shows a dash.
            for (Market m : ms) b.append("<td>").append(m.results.containsKey(d) ? display(m, m.results.get(d)) : "-").append("</td>");
            b.append("</tr>");
        }
        return page(200, title, b.append("</table>").toString());
    }

    private Reply marketChart(String name, boolean pana) {
        Market mk = market(name);
        if (mk == null) return page(404, "Chart", "<p>No market named " + esc(name) + "</p>");
        String title = mk.name + (pana ? " Panel Chart" : " Jodi Chart");
        StringBuilder b = new StringBuilder("<h2>" + esc(title) + "</h2><table border=\"1\"><tr><th>Date</th>");
        boolean main = mk.mode.equals("main"), star = mk.mode.equals("starline");
        // Jodi charts have one result column; panel charts add pannas for main and starline, while
        // gali has only its jodi.
        b.append(!pana ? "<th>Jodi</th>" : main ? "<th>Open Panna</th><th>Jodi</th><th>Close Panna</th>"
                : star ? "<th>Panna</th><th>Digit</th>" : "<th>Jodi</th>").append("</tr>");
        for (Map.Entry<LocalDate, String[]> e : mk.results.descendingMap().entrySet()) {
            String[] r = e.getValue();
            // The jodi cell: both pannas' digits for main (123 and 468 give 68), the panna's digit
            // for starline, the stored jodi for gali.
            String jodi = main ? digit(r[0]) + digit(r[1]) : star ? digit(r[0]) : r[0];
            b.append("<tr><td>").append(e.getKey()).append("</td>");
            if (!pana || !(main || star)) b.append("<td>").append(jodi).append("</td>");
            else if (main) b.append("<td>").append(r[0]).append("</td><td>").append(jodi).append("</td><td>").append(r[1]).append("</td>");
            else b.append("<td>").append(r[0]).append("</td><td>").append(jodi).append("</td>");
            b.append("</tr>");
        }
        return page(200, title, b.append("</table>").toString());
    }

    /** How to Play's pages (the dashboard's video1..video4): one step each. */
    private Reply howTo(String part) {
        String[] steps = {"Choose a running market on the home screen (or in Starline or Gali Desawar) and tap Play.",
                "Pick a game: single digit, jodi, panna or sangam, and for a main market the session, Open or Close.",
                "Enter your numbers and points, " + MIN_BID + " to " + MAX_BID + " a bid, and submit before the market's time.",
                "Add points from Add Points (" + MIN_DEPOSIT + " to " + MAX_DEPOSIT + ") and take winnings out from Withdraw."};
        // Only 1 to 4 are steps; anything else, empty included, gets a 404 page.
        if (!part.matches("[1-4]")) return page(404, "How to Play", "<p>No such step: " + esc(part) + "</p>");
        return page(200, "How to Play " + part, "<h2>How to Play, step " + part + "</h2><p>" + steps[Integer.parseInt(part) - 1] + "</p>");
    }

    /** The support bot's answer: the topics a message names, each answered from the current settings and state. */
    private String botReply(String msg) {
        // Matching is on lowercased substrings, so add also matches inside words such as address,
        // and one message can raise several topics, answered in this fixed order.
        String m = msg.toLowerCase(Locale.ROOT);
        List<String> parts = new ArrayList<>();
        if (has(m, "deposit", "add", "fund"))
            parts.add("Add points from Add Points: " + MIN_DEPOSIT + " to " + MAX_DEPOSIT + " points at a time.");
        if (has(m, "withdraw"))
            parts.add("Withdraw " + MIN_WITHDRAW + " to " + MAX_WITHDRAW + " points between " + WITHDRAW_OPEN + " and "
                    + WITHDRAW_CLOSE + " to a saved Paytm, PhonePe, Google Pay number or bank account.");
        // list is reused for rates, times and results and cleared after each.
        List<String> list = new ArrayList<>();
        if (has(m, "rate")) {
            for (Map.Entry<String, int[]> e : RATES.entrySet())
                list.add(RATE_NAMES.get(e.getKey()) + " " + e.getValue()[0] + "-" + e.getValue()[1]);
            parts.add("Rates: " + String.join(", ", list) + ".");
            list.clear();
        }
        if (has(m, "time", "market", "open", "close")) {
            // Lists every market, holidays included, in seeding order.
            for (Market mk : markets) list.add(mk.name + (mk.holiday ? " holiday" : " " + mk.open.format(HHMM) + "-" + mk.close.format(HHMM)));
            parts.add("Market times today: " + String.join(", ", list) + ".");
            list.clear();
        }
        if (has(m, "result")) {
            for (Market mk : markets)
                if (mk.results.containsKey(LocalDate.now())) list.add(mk.name + " " + display(mk, mk.results.get(LocalDate.now())));
            parts.add(list.isEmpty() ? "No results declared yet today." : "Today's results: " + String.join(", ", list) + ".");
        }
        if (has(m, "bid", "play", "bet", "game"))
            parts.add("To play, choose a running market, a game and a session, then bid " + MIN_BID + " to " + MAX_BID + " points.");
        if (has(m, "password", "forgot", "mpin"))
            parts.add("Forgot your password or MPIN? Use Forgot Password or Forgot MPIN; a code is sent to your number by SMS.");
        if (has(m, "contact", "call", "whatsapp", "support", "help"))
            parts.add("Call " + CALL + " or " + CALL2 + ", WhatsApp " + WHATSAPP + ", email " + EMAIL + ".");
        if (!parts.isEmpty()) return String.join(" ", parts);
        // No topic matched: a blank message asks for a choice, any other is echoed with the topics
        // the bot knows.
        return msg.isBlank() ? "Please choose a question." : "Sorry, I have no answer for \"" + msg + "\". Ask about "
                + "deposit, withdraw, rates, market timings, results, bids, password, MPIN or contact.";
    }

    private static boolean has(String text, String... words) {
        return Arrays.stream(words).anyMatch(text::contains);
    }

    // ---------------------------------------------------------------- helpers

    private void seedMarkets(LocalTime now) {
        // Minutes since midnight, e.g. 14:30 is 870; each market's times are offsets from it.
        int m = now.getHour() * 60 + now.getMinute();
        addMarket("SUNRISE BAZAR", "main", ahead(m, 60), ahead(m, 180), false);   // both sessions open
        addMarket("CITY DAY", "main", ahead(m, 90), ahead(m, 210), false);
        addMarket("RIVER MILAN", "main", back(m, 60), ahead(m, 120), false);      // open session over, close open
        addMarket("OLD TOWN", "main", back(m, 180), back(m, 60), false);          // closed for today
        addMarket("HOLI BAZAR", "main", ahead(m, 60), ahead(m, 180), true);       // holiday
        addMarket("STAR MORNING", "starline", back(m, 30), ahead(m, 120), false);
        addMarket("STAR EVENING", "starline", back(m, 10), ahead(m, 180), false);
        addMarket("STAR DAWN", "starline", back(m, 180), back(m, 60), false);
        addMarket("STAR SUNDAY", "starline", back(m, 30), ahead(m, 120), true);
        addMarket("GALI ROYAL", "gali", back(m, 30), ahead(m, 120), false);
        addMarket("DESAWAR GOLD", "gali", back(m, 10), ahead(m, 180), false);
        addMarket("GALI DAWN", "gali", back(m, 180), back(m, 60), false);
        addMarket("DESAWAR OFF", "gali", back(m, 30), ahead(m, 120), true);
        notice(null, "Markets open", "Today's markets are open for betting. Good luck!");
    }

    /** now + offset minutes, squeezed so that it stays within the day. */
    private static int ahead(int now, int offset) {
        // The offset shrinks as the day runs out: at 10:00 (600) an offset of 180 stays 180 since
        // 839*180/240 = 629, but at 23:00 (1380) it becomes 59*180/240 = 44, giving 1424. Offsets
        // up to 240 never pass 1439, 23:59.
        return now + Math.min(offset, (1439 - now) * offset / 240);
    }

    private static int back(int now, int offset) {
        // Clamped at midnight: at 00:30 an offset of 60 gives 0.
        return Math.max(0, now - offset);
    }

    /** Adds a market with a week of past results (and today's, if it has already closed). */
    private void addMarket(String name, String mode, int open, int close, boolean holiday) {
        Market mk = new Market(name, mode, open, close, holiday);
        LocalDate today = LocalDate.now();
        // A non-holiday market whose close time has passed already has today's result; a holiday
        // never does.
        boolean closed = !holiday && !LocalTime.now().isBefore(mk.close);
        for (int d = closed ? 0 : 1; d <= 7; d++) {
            // Seeded by market name and result date, so a market's result for a given date is the
            // same on every run.
            Random rnd = new Random(name.hashCode() * 31L + today.minusDays(d).toEpochDay());
            // main stores two pannas, starline one, gali a two-digit jodi such as 07.
            mk.results.put(today.minusDays(d), mode.equals("main") ? new String[]{panna(rnd), panna(rnd)}
                    : mode.equals("starline") ? new String[]{panna(rnd)} : new String[]{"" + rnd.nextInt(10) + rnd.nextInt(10)});
        }
        markets.add(mk);
    }

    /** Three digits in matka order (0 counts as 10): 1 2 0, 3 3 9, ... */
    private static String panna(Random rnd) {
        List<Integer> d = new ArrayList<>();
        for (int i = 0; i < 3; i++) d.add(rnd.nextInt(10));
        // Zero sorts as ten, so 0, 1, 2 give 120 rather than 012.
        d.sort((a, b) -> Integer.compare(a == 0 ? 10 : a, b == 0 ? 10 : b));
        return "" + d.get(0) + d.get(1) + d.get(2);
    }

    private static String digit(String panna) {
        // Digit sum modulo 10: 468 sums to 18, giving 8.
        return "" + panna.chars().map(c -> c - '0').sum() % 10;
    }

    private static String display(Market mk, String[] r) {
        // With no result, stars of the same shape; otherwise e.g. 123-68-468 for main and 123-6
        // for starline.
        if (mk.mode.equals("main")) return r == null ? "***-**-***" : r[0] + "-" + digit(r[0]) + digit(r[1]) + "-" + r[1];
        if (mk.mode.equals("starline")) return r == null ? "***-*" : r[0] + "-" + digit(r[0]);
        return r == null ? "**" : r[0];
    }

    private Market market(String name) {
        // First match ignoring case and surrounding spaces; null if none.
        for (Market m : markets) if (m.name.equalsIgnoreCase(name.trim())) return m;
        return null;
    }

    private Txn txn(User u, String kind, int amount, String remark) {
        Txn t = new Txn();
        // Stamps the amount as passed with today's date and clock; the wallet is not touched here.
        t.id = nextId++; t.kind = kind; t.amount = amount; t.remark = remark; t.date = LocalDate.now(); t.time = clock();
        u.txns.add(t);
        return t;
    }

    /** A wallet movement: positive credits, negative debits. */
    private Txn move(User u, String kind, int signedAmount, String remark) {
        // The txn keeps the unsigned amount and apply gets the signed one, so -30 logs 30 and
        // lowers the wallet by 30.
        return apply(u, txn(u, kind, Math.abs(signedAmount), remark), signedAmount);
    }

    private static Txn apply(User u, Txn t, int signedAmount) {
        t.before = u.wallet;
        // No balance check here; bid and withdraw check the wallet before calling.
        u.wallet += signedAmount;
        t.after = u.wallet;
        t.credit = signedAmount > 0;
        return t;
    }

    /** The refusal for points outside min..max (what: deposit or withdraw), or null. */
    private static Map<String, Object> outside(int amount, int min, int max, String what) {
        // points gives -1 for unreadable text, which lands here: a deposit of abc asks for points,
        // while 50 gets Minimum deposit is 100 points.
        if (amount <= 0) return reply(false, "Enter the points to " + what);
        if (amount < min) return reply(false, "Minimum " + what + " is " + min + " points");
        return amount > max ? reply(false, "Maximum " + what + " is " + max + " points") : null;
    }

    private static int winnings(User u) {
        int sum = 0;
        for (Txn t : u.txns) if (t.kind.equals("win")) sum += t.amount;
        return sum;
    }

    private void notice(String mobile, String title, String text) {
        Notice n = new Notice();
        n.mobile = mobile; n.title = title; n.text = text; n.date = LocalDate.now();
        notices.add(n);
    }

    /** Newest first: everyone's notices, plus this number's own (none if mobile is null). */
    private List<Notice> visibleNotices(String mobile) {
        List<Notice> list = new ArrayList<>();
        for (int i = notices.size() - 1; i >= 0; i--)
            if (notices.get(i).mobile == null || notices.get(i).mobile.equals(mobile)) list.add(notices.get(i));
        return list;
    }

    private static Map<String, Object> entry(String amount, String remark, LocalDate date, String time, String type,
                                             String status, String mode) {
        Map<String, Object> e = new LinkedHashMap<>();
        // Every key is first set to an empty string so rows share one shape; the given values then
        // overwrite their keys in place, keeping the order.
        for (String k : ENTRY_KEYS) e.put(k, "");
        e.putAll(map("amount", amount, "remark", remark, "date", date.toString(), "time", time, "type", type,
                "status", status, "mode", mode));
        return e;
    }

    private static Map<String, Object> txnEntry(Txn t) {
        // Credits and every deposit, even pending, show as received; bids and withdrawals as sent.
        Map<String, Object> e = entry("" + t.amount, t.remark, t.date, t.time, t.credit || t.kind.equals("deposit") ? "received" : "sent",
                t.status, t.mode);
        // bidd carries the txn id and remarkk the deposit or order reference; balances are empty
        // for entries that never moved the wallet.
        e.putAll(map("bidd", "" + t.id, "remarkk", t.ref, "bamount", t.before == null ? "" : "" + t.before,
                "aamount", t.after == null ? "" : "" + t.after));
        return e;
    }

    private static Map<String, Object> bidEntry(Bid b) {
        // The session is appended when present, e.g. Single Digit - Open.
        String gametype = b.game + (b.session.isEmpty() ? "" : " - " + b.session);
        Map<String, Object> e = entry("" + b.points, b.market + " (" + gametype + ")", b.date, b.time, "sent", b.status, b.session);
        // remarkk sums up the outcome: Won n points, Lost, or Result awaited.
        e.putAll(map("biddate", b.date.toString(), "gametype", gametype, "bidnumber", b.number, "bidd", "" + b.id,
                "remarkk", b.status.equals("Win") ? "Won " + b.won + " points" : b.status.equals("Loose") ? "Lost" : "Result awaited"));
        return e;
    }

    private static Map<String, Object> withData(Map<String, Object> r, List<Map<String, Object>> data) {
        r.put("data", data);
        return r;
    }

    private static int points(String text) {
        // Accepts up to seven digits with an optional all-zero fraction: 150 and 150.00 give 150;
        // 150.5, blanks and longer numbers give -1.
        return text.trim().matches("\\d{1,7}(\\.0+)?") ? Integer.parseInt(text.trim().replaceAll("\\..*", "")) : -1;
    }

    private static String clock() {
        // e.g. 03:05 PM.
        return LocalTime.now().format(AMPM);
    }

    private static String enc(String s) {
        // URLEncoder writes spaces as +, which are swapped for %20, the form used in URIs: Matka
        // Funs gives Matka%20Funs.
        return URLEncoder.encode(s, StandardCharsets.UTF_8).replace("+", "%20");
    }

    private static String esc(String s) {
        // & is replaced first so the entities added after it are not escaped again.
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static Reply page(int code, String title, String body) {
        // Only the title is escaped; the body is inserted as given, so callers escape what they
        // echo.
        return new Reply(code, HTML, "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" "
                + "content=\"width=device-width\"><title>" + esc(title) + "</title></head><body>" + body + "</body></html>");
    }
}
