/*
 * Stand-in for the bank's server, which cannot be had here: a small HTTP server on 127.0.0.1 that
 * answers every call of the app's WebService with in-memory state (users, accounts, limits,
 * transactions, seeded billers). Refusals are non-200 answers with {"Message": "..."}.
 * Tests and the start command run it; the app reaches it through the BASEURL setting.
 */
package com.fenriria.NMC.bankserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Every handler runs under this object's lock (see handle), so the maps and lists below need no
 * other guard; the public readers take the same lock.
 */
public class BankServer {

    public static final String BASE_PATH = "/api/v1/";
    /**
     * Only debits (type DR) dated today use up these limits; credits from a fund transfer never
     * do. With these values two debits of 25000 use up the day's amount, and an eleventh debit is
     * refused however small it is.
     */
    public static final int PER_DAY_COUNT = 10;
    public static final double PER_TRANSACTION_AMOUNT = 25000;
    public static final double PER_DAY_AMOUNT = 50000;

    /** A customer of the bank, with one linked account. */
    public static class User {
        public final String userId;
        public final String userName;
        public String password;
        public String mpin;
        public final String email;
        public final Account account;

        User(String userId, String userName, String password, String mpin, String email, Account account) {
            this.userId = userId;
            this.userName = userName;
            this.password = password;
            this.mpin = mpin;
            this.email = email;
            this.account = account;
        }
    }

    public static class Account {
        public final String number;
        public final String name;
        public double balance;

        Account(String number, String name, double balance) {
            this.number = number;
            this.name = name;
            this.balance = balance;
        }
    }

    /** One debit or credit of an account, as history and statements report it. */
    public static class Transaction {
        public final String account;
        public final String date;
        public final String description;
        public final String operatorCode;
        public final String subscriber;
        public final double amount;
        public final String type;
        public final Map<String, String> fields;

        Transaction(String account, String description, String operatorCode, String subscriber, double amount,
                    String type, Map<String, String> fields) {
            this.account = account;
            this.date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
            this.description = description;
            this.operatorCode = operatorCode;
            this.subscriber = subscriber;
            this.amount = amount;
            this.type = type;
            this.fields = fields;
        }
    }

    /** A seeded biller customer: what is owed, and to whom. */
    static class Biller {
        final String name;
        final String office;
        double due;
        /**
         * Each plan is {Integer id, String name, Integer amount}; providerInquiry casts to
         * Integer, so a Long or double here fails there.
         */
        List<Object[]> plans = new ArrayList<>();

        Biller(String name, String office, double due) {
            this.name = name;
            this.office = office;
            this.due = due;
        }
    }

    /** Thrown by a handler to answer with a status and {"Message": message}. */
    static class Refusal extends RuntimeException {
        final int status;

        Refusal(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    private final Gson gson = new Gson();
    private final Random random = new Random();
    /**
     * Keyed by user id; insertion order makes user(name) return the first seeded user with that
     * name.
     */
    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, Account> accounts = new HashMap<>();
    /**
     * Both token maps go from token to user id. expireAccessTokens empties only this one, so a
     * refresh still works after it.
     */
    private final Map<String, String> accessTokens = new HashMap<>();
    private final Map<String, String> refreshTokens = new HashMap<>();
    /**
     * Kept in the order recorded; the reports walk it backwards to list the newest first.
     */
    private final List<Transaction> transactions = new ArrayList<>();
    private final List<String> requests = new ArrayList<>();
    private final Set<String> blockedCheques = new HashSet<>();
    /**
     * Never cleared, so no pin is given out twice while the server runs; its size also numbers the
     * serials.
     */
    private final Set<String> issuedPins = new HashSet<>();
    private final Map<String, String> neaOffices = new LinkedHashMap<>();
    private final Map<String, String> waterOffices = new LinkedHashMap<>();
    private final Map<String, Biller> neaCustomers = new HashMap<>();
    private final Map<String, Biller> waterCustomers = new HashMap<>();
    private final Map<String, Biller> vianetCustomers = new HashMap<>();
    private final Map<String, Biller> wlinkCustomers = new HashMap<>();
    private final Map<String, Biller> khanepaniCustomers = new HashMap<>();
    private HttpServer server;

    public BankServer() {
        addUser("1", "demo", "demo1234", "1234", "demo@nmc.example", "0010100001234", "Demo User", 50000);
        addUser("2", "ram", "ram12345", "4321", "ram@nmc.example", "0010100005678", "Ram Bahadur", 10000);
        neaOffices.put("245", "Kathmandu");
        neaOffices.put("222", "Lalitpur");
        // Biller keys are "officeCode/number", the form that billPayment, neaBill, waterBill and
        // waterCharge build from their fields. A due of 0 gives an empty bill list.
        neaCustomers.put("245/012.01.001A", new Biller("Hari Sharma", "Kathmandu", 1250));
        neaCustomers.put("222/013.02.002B", new Biller("Sita Karki", "Lalitpur", 0));
        waterOffices.put("01", "Butwal");
        waterOffices.put("02", "Bhairahawa");
        waterCustomers.put("01/5001", new Biller("Gita Thapa", "Butwal", 1200));
        // A customer with plans and no due is asked to choose a plan; one with a due and no plans
        // (wlinkbill) is told the bill amount.
        Biller vianet = new Biller("Bikash Rai", "Vianet", 0);
        vianet.plans.add(new Object[]{101, "30 Mbps 1 Month", 1500});
        vianet.plans.add(new Object[]{102, "30 Mbps 3 Months", 4200});
        vianetCustomers.put("vianetuser", vianet);
        Biller wlink = new Biller("Asha Gurung", "WorldLink", 0);
        wlink.plans.add(new Object[]{201, "50 Mbps 1 Month", 1800});
        wlinkCustomers.put("wlinkuser", wlink);
        wlinkCustomers.put("wlinkbill", new Biller("Kiran Shah", "WorldLink", 2000));
        khanepaniCustomers.put("KK100", new Biller("Mohan Limbu", "Kakarvitta", 900));
    }

    private void addUser(String id, String name, String password, String mpin, String email, String number,
                         String holder, double balance) {
        Account account = new Account(number, holder, balance);
        accounts.put(number, account);
        users.put(id, new User(id, name, password, mpin, email, account));
    }

    /** Listens on the loopback address, on the given port (0: any free one). */
    public BankServer start(int port) throws IOException {
        // Bound to loopback only; a backlog of 0 leaves the queue length to the system default.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    /**
     * Valid only after start; the port is the one actually bound, which matters when start was
     * given 0.
     */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + BASE_PATH;
    }

    public synchronized User user(String userName) {
        for (User user : users.values()) {
            if (user.userName.equals(userName)) {
                return user;
            }
        }
        return null;
    }

    /** Every access token given so far stops working; refresh tokens still do. */
    public synchronized void expireAccessTokens() {
        accessTokens.clear();
    }

    public synchronized List<Transaction> transactions() {
        return new ArrayList<>(transactions);
    }

    /** Method and path of every request so far. */
    public synchronized List<String> requests() {
        return new ArrayList<>(requests);
    }

    public synchronized Transaction lastTransaction() {
        return transactions.isEmpty() ? null : transactions.get(transactions.size() - 1);
    }

    private void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        String body;
        String type = "application/json";
        try {
            Object answer;
            synchronized (this) {
                // Routing and state changes happen under the lock; serializing and writing the
                // answer happen outside it.
                answer = route(exchange);
            }
            // A String answer goes out unchanged as text/plain; anything else is turned into JSON.
            if (answer instanceof String) {
                body = (String) answer;
                type = "text/plain";
            } else {
                body = gson.toJson(answer);
            }
        } catch (Refusal refusal) {
            status = refusal.status;
            body = error(refusal.getMessage());
        } catch (NumberFormatException | NullPointerException e) {
            // A field the call reads is missing, or is not a number where one is parsed.
            status = 400;
            body = error("A required field is missing or invalid");
        }
        // The length is sent as Content-Length; every body here has at least one byte, so the
        // chunked mode that a length of 0 selects never applies.
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String error(String message) {
        JsonObject error = new JsonObject();
        error.addProperty("Message", message);
        return error.toString();
    }

    private Object route(HttpExchange exchange) throws IOException {
        // Runs of slashes collapse, so "//api/v1//auth" is routed like "/api/v1/auth". A path
        // without the prefix is served too, with only its leading slash dropped. The path stays
        // URL-encoded.
        String path = exchange.getRequestURI().getRawPath().replaceAll("/+", "/");
        if (path.startsWith(BASE_PATH)) {
            path = path.substring(BASE_PATH.length());
        } else {
            path = path.substring(1);
        }
        // Query and body fields share one map; a body field replaces a query field of the same
        // name.
        Map<String, String> form = parse(exchange.getRequestURI().getRawQuery());
        form.putAll(parse(read(exchange.getRequestBody())));
        String method = exchange.getRequestMethod();
        // Logged before any check, so refused and unknown calls are recorded too.
        requests.add(method + " " + path);
        // Login and token refresh are the only calls that need no access token.
        if (method.equals("POST") && path.equals("auth")) {
            return login(form);
        }
        Matcher refresh = Pattern.compile("access-token/(\\w+)").matcher(path);
        if (method.equals("POST") && refresh.matches()) {
            return refresh(refresh.group(1), form);
        }
        // Runs before the switch, so an unknown path without a valid token gets 401, not 404.
        User user = authorize(exchange.getRequestHeaders().getFirst("Authorization"));
        String[] parts = path.split("/");
        // The segment before each listed word becomes "{}" so the cases can be fixed strings:
        // "users/1/changepassword" gives "users/{}/changepassword", and
        // "billpayment/vianet/x/inquiry" gives "billpayment/vianet/{}/inquiry". The real segment
        // comes from parts, e.g. parts[2] of "pes/users/1/transaction-report" is "1".
        switch (method + " " + path.replaceAll("/[^/]+/(changepassword|changempin|transaction-report|transaction-limit|info|mini-statement|inquiry|khanepani)", "/{}/$1")) {
            case "PUT users/{}/changepassword":
                return changePassword(user, parts[1], form);
            case "PUT users/{}/changempin":
                return changeMpin(user, parts[1], form);
            case "GET pes/users/{}/transaction-report":
                return history(own(user, parts[2]), form);
            case "GET pes/users/{}/transaction-limit":
                return limits(own(user, parts[2]));
            case "GET pes/account/{}/info":
                return accountInfo(ownAccount(user, parts[2]));
            case "GET pes/account/{}/mini-statement":
                return miniStatement(ownAccount(user, parts[2]));
            case "POST pes/account/fund-transfer":
                return fundTransfer(user, form);
            case "POST pes/account/chequeblock":
                return blockCheque(user, form);
            case "POST khalti/loadfund":
                return loadKhalti(user, form);
            case "POST billpayments":
                return billPayment(user, form);
            case "POST topup":
                return topUp(user, form);
            case "POST rechargepin":
                return rechargePins(user, form);
            case "GET billpayment/nea-office-codes":
                return offices(neaOffices);
            case "GET billpayment/neabills":
                return neaBill(form);
            case "GET ubswater/officecodes":
                return offices(waterOffices);
            case "POST ubswater/bills":
                return waterBill(form);
            case "GET ubswater/charge":
                return waterCharge(form);
            case "GET billpayment/vianet/{}/inquiry":
                return providerInquiry(vianetCustomers, parts[2]);
            case "GET billpayment/wlink/{}/inquiry":
                return providerInquiry(wlinkCustomers, parts[2]);
            case "POST users/{}/khanepani/dues":
                // Called only for its refusal; the dues answer does not depend on the user.
                own(user, parts[1]);
                return khanepaniDues(form);
            case "POST users/{}/khanepani/payments":
                return khanepaniPayment(own(user, parts[1]), form);
            default:
                throw new Refusal(404, "No such service: " + method + " " + path);
        }
    }

    // ---- session

    private Object login(Map<String, String> form) {
        // A missing UserName matches no user and is refused like a wrong password. Each login adds
        // a refresh token, and earlier ones stay valid.
        User user = user(form.get("UserName"));
        if (user == null || !user.password.equals(form.get("Password"))) {
            throw new Refusal(400, "Wrong user name or password");
        }
        String refreshToken = UUID.randomUUID().toString();
        refreshTokens.put(refreshToken, user.userId);
        JsonObject session = new JsonObject();
        session.addProperty("UserName", user.userName);
        session.addProperty("Email", user.email);
        session.addProperty("AccessToken", newAccessToken(user));
        session.addProperty("RefreshToken", refreshToken);
        session.addProperty("UserId", user.userId);
        session.addProperty("LinkedAccountNo", user.account.number);
        return session;
    }

    private String newAccessToken(User user) {
        String token = UUID.randomUUID().toString();
        accessTokens.put(token, user.userId);
        return token;
    }

    private Object refresh(String userId, Map<String, String> form) {
        User user = users.get(userId);
        // The refresh token must belong to the user named in the path. It is not used up, so it
        // can be sent again.
        if (user == null || !userId.equals(refreshTokens.get(form.get("RefreshToken")))) {
            throw new Refusal(400, "Invalid refresh token");
        }
        // This is a String, so handle sends it as text/plain; the body is the token as a JSON
        // string, quotes included.
        return gson.toJson(newAccessToken(user));
    }

    private User authorize(String header) {
        // The "Bearer " prefix is optional; a bare token is accepted too.
        String userId = header == null ? null : accessTokens.get(header.replaceFirst("^Bearer ", ""));
        if (userId == null) {
            throw new Refusal(401, "Access token expired or invalid");
        }
        return users.get(userId);
    }

    private User own(User user, String userId) {
        // Compares the token's user with the id in the path; any other id gets 403.
        if (!user.userId.equals(userId)) {
            throw new Refusal(403, "Not your account");
        }
        return user;
    }

    private Account ownAccount(User user, String number) {
        if (!user.account.number.equals(number)) {
            throw new Refusal(403, "Not your account");
        }
        return user.account;
    }

    private Object changePassword(User user, String userId, Map<String, String> form) {
        own(user, userId);
        // The old password is checked first, so a wrong one is reported even when the new one is
        // also invalid.
        if (!user.password.equals(form.get("OldPassword"))) {
            throw new Refusal(400, "Old password is incorrect");
        }
        String password = form.get("Password");
        if (password == null || password.length() < 4 || !password.equals(form.get("ConfirmPassword"))) {
            throw new Refusal(400, "New password must have 4 or more characters and match its confirmation");
        }
        user.password = password;
        return "Password changed successfully";
    }

    private Object changeMpin(User user, String userId, Map<String, String> form) {
        own(user, userId);
        if (!user.mpin.equals(form.get("OldMPIN"))) {
            throw new Refusal(400, "Old MPIN is incorrect");
        }
        String mpin = form.get("NewPIN");
        // Exactly four ASCII digits; leading zeros count, so "0007" passes.
        if (mpin == null || !mpin.matches("\\d{4}") || !mpin.equals(form.get("ConfirmMPIN"))) {
            throw new Refusal(400, "New MPIN must be 4 digits and match its confirmation");
        }
        user.mpin = mpin;
        return "MPIN changed successfully";
    }

    // ---- account reports

    private List<Transaction> ofAccount(Account account) {
        List<Transaction> list = new ArrayList<>();
        // Walks backwards so the list is newest first.
        for (int i = transactions.size() - 1; i >= 0; i--) {
            if (transactions.get(i).account.equals(account.number)) {
                list.add(transactions.get(i));
            }
        }
        return list;
    }

    private Object history(User user, Map<String, String> query) {
        // pageNumber counts from 1: page 2 with itemPerPage 10 covers indexes 10 to 19 of the
        // newest-first list, or fewer on the last page. A missing or non-numeric field ends in the
        // 400 from handle.
        int page = Integer.parseInt(query.get("pageNumber"));
        int size = Integer.parseInt(query.get("itemPerPage"));
        List<Transaction> all = ofAccount(user.account);
        JsonArray rows = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) {
            Transaction t = all.get(i);
            JsonObject row = new JsonObject();
            row.addProperty("TransactionDate", t.date);
            row.addProperty("Description", t.description);
            row.addProperty("Amount", t.amount);
            row.addProperty("Status", t.type.equals("DR") ? "Debit" : "Credit");
            rows.add(row);
        }
        return rows;
    }

    private Object accountInfo(Account account) {
        JsonObject info = new JsonObject();
        info.addProperty("AccountName", account.name);
        info.addProperty("AccountNumber", account.number);
        info.addProperty("Balance", account.balance);
        info.addProperty("InterestRate", 6.5);
        info.addProperty("Product", "Saving Account");
        return info;
    }

    private Object miniStatement(Account account) {
        JsonArray rows = new JsonArray();
        List<Transaction> all = ofAccount(account);
        // At most the newest 10, with Amount as a string such as "1500.0".
        for (Transaction t : all.subList(0, Math.min(10, all.size()))) {
            JsonObject row = new JsonObject();
            row.addProperty("AccountNumber", t.account);
            row.addProperty("TranDate", t.date);
            row.addProperty("Trans", t.type);
            row.addProperty("Amount", String.valueOf(t.amount));
            rows.add(row);
        }
        JsonObject statement = new JsonObject();
        statement.add("MiniStatements", rows);
        return statement;
    }

    private double[] usedToday(User user) {
        // Compared by prefix with the stored "yyyy-MM-dd HH:mm:ss" date; both use the default time
        // zone, so "today" starts at local midnight.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        double count = 0;
        double amount = 0;
        for (Transaction t : transactions) {
            if (t.account.equals(user.account.number) && t.type.equals("DR") && t.date.startsWith(today)) {
                count++;
                amount += t.amount;
            }
        }
        return new double[]{count, amount};
    }

    private Object limits(User user) {
        double[] used = usedToday(user);
        JsonObject limit = new JsonObject();
        limit.addProperty("PerDayTransactionCount", String.valueOf(PER_DAY_COUNT));
        limit.addProperty("AmountPerTransaction", String.valueOf(PER_TRANSACTION_AMOUNT));
        limit.addProperty("PerDayTransactionAmount", String.valueOf(PER_DAY_AMOUNT));
        // All values go out as strings. After two debits of 5000 today, RemainingTransactionCount
        // is "8" and RemainingTransactionAmount is "40000.0".
        limit.addProperty("RemainingTransactionCount", String.valueOf(PER_DAY_COUNT - (int) used[0]));
        limit.addProperty("RemainingTransactionAmount", String.valueOf(PER_DAY_AMOUNT - used[1]));
        return limit;
    }

    // ---- money out

    /**
     * Checks the MPIN, the amount, the limits and the balance, then debits the account and records
     * the transaction.
     */
    private Transaction debit(User user, Map<String, String> form, String amountField, String operatorCode,
                              String subscriber, String description) {
        // The checks run in this order, so a wrong MPIN is reported before any problem with the
        // amount, and the balance is checked last.
        if (!user.mpin.equals(form.get("MPIN"))) {
            throw new Refusal(400, "Invalid MPIN");
        }
        double amount;
        try {
            amount = Double.parseDouble(form.get(amountField));
        } catch (NumberFormatException | NullPointerException e) {
            // A missing or non-numeric amount becomes 0 and so gets "Invalid amount" rather than
            // the generic 400.
            amount = 0;
        }
        if (amount <= 0) {
            throw new Refusal(400, "Invalid amount");
        }
        if (amount > PER_TRANSACTION_AMOUNT) {
            throw new Refusal(400, "Amount exceeds the limit of Rs. " + PER_TRANSACTION_AMOUNT + " per transaction");
        }
        double[] used = usedToday(user);
        if (used[0] >= PER_DAY_COUNT) {
            throw new Refusal(400, "Daily transaction count limit reached");
        }
        // For example, with 40000 already debited today, 15000 is refused (55000 > 50000) even
        // though it is under the per-transaction limit.
        if (used[1] + amount > PER_DAY_AMOUNT) {
            throw new Refusal(400, "Daily transaction amount limit exceeded");
        }
        if (user.account.balance < amount) {
            throw new Refusal(400, "Insufficient balance");
        }
        user.account.balance -= amount;
        // The form map itself is kept as the transaction's fields.
        Transaction t = new Transaction(user.account.number, description, operatorCode, subscriber, amount, "DR", form);
        transactions.add(t);
        return t;
    }

    private static JsonObject message(String text) {
        JsonObject answer = new JsonObject();
        answer.addProperty("Message", text);
        return answer;
    }

    private Object fundTransfer(User user, Map<String, String> form) {
        ownAccount(user, form.get("FromAccount"));
        Account to = accounts.get(form.get("ToAccount"));
        // A transfer to the user's own account is refused with the same message as one to an
        // unknown account.
        if (to == null || to == user.account) {
            throw new Refusal(400, "Beneficiary account not found");
        }
        Transaction t = debit(user, form, "Amount", null, to.number, "Fund transfer to " + to.number + " " + form.get("Statement"));
        // The credit is added only after the debit succeeds, as a CR, so it does not count against
        // the recipient's daily limits.
        to.balance += t.amount;
        transactions.add(new Transaction(to.number, "Fund transfer from " + user.account.number, null, user.account.number,
                t.amount, "CR", form));
        return message("Rs. " + t.amount + " transferred to " + to.number);
    }

    private Object blockCheque(User user, Map<String, String> form) {
        ownAccount(user, form.get("AccountNumber"));
        if (!user.mpin.equals(form.get("MPIN"))) {
            throw new Refusal(400, "Invalid MPIN");
        }
        String cheque = form.get("CheckNumber");
        // The key pairs account and cheque number, so the same number can be blocked once per
        // account; a missing or empty number is refused too. Blocking debits nothing and uses no
        // limit.
        if (cheque == null || cheque.isEmpty() || !blockedCheques.add(user.account.number + "/" + cheque)) {
            throw new Refusal(400, "Cheque " + cheque + " is already blocked");
        }
        return message("Cheque " + cheque + " has been blocked");
    }

    private Object loadKhalti(User user, Map<String, String> form) {
        String identity = form.get("Identity");
        if (identity == null || identity.isEmpty()) {
            throw new Refusal(400, "Invalid Khalti ID");
        }
        Transaction t = debit(user, form, "Amount", "KHALTI", identity, "Khalti load " + identity);
        // Answered as an array holding one message.
        JsonArray answer = new JsonArray();
        answer.add(message("Rs. " + t.amount + " loaded to Khalti " + identity));
        return answer;
    }

    private Object topUp(User user, Map<String, String> form) {
        String mobile = form.get("MobileNo");
        Transaction t = debit(user, form, "Amount", form.get("OperatorCode"), mobile,
                "Top up " + mobile + " (" + form.get("OperatorCode") + ")");
        return message("Rs. " + t.amount + " topped up to " + mobile);
    }

    private Object rechargePins(User user, Map<String, String> form) {
        // Parsed before the MPIN is checked, so a missing Quantity gives the generic 400. Amount
        // is charged once for all the cards, not per card.
        int quantity = Integer.parseInt(form.get("Quantity"));
        if (quantity < 1 || form.get("OperatorCode") == null) {
            throw new Refusal(400, "Select a vendor and a quantity");
        }
        Transaction t = debit(user, form, "Amount", form.get("OperatorCode"), null,
                "Recharge pin (" + form.get("OperatorCode") + ") x" + quantity);
        Calendar expiry = Calendar.getInstance();
        expiry.add(Calendar.YEAR, 1);
        JsonArray pins = new JsonArray();
        for (int i = 0; i < quantity; i++) {
            String pin;
            do {
                // Sixteen digits from two zero-padded 8-digit draws, drawn again until the pin is
                // unused.
                pin = String.format("%08d%08d", random.nextInt(100000000), random.nextInt(100000000));
            } while (!issuedPins.add(pin));
            JsonObject card = new JsonObject();
            card.addProperty("PinNo", pin);
            // Numbered by the pins issued so far across all users, e.g. the third pin ever issued
            // gets "SN0000000003".
            card.addProperty("SerialNo", String.format("SN%010d", issuedPins.size()));
            card.addProperty("ExpiryDate", new SimpleDateFormat("yyyy-MM-dd").format(expiry.getTime()));
            pins.add(card);
        }
        JsonObject data = new JsonObject();
        data.add("Epin", pins);
        JsonObject answer = message("Rs. " + t.amount + " recharge cards issued");
        answer.add("Data", data);
        return answer;
    }

    /**
     * Bills. NEA (31), UBS water (41), Vianet (39) and WorldLink (34) pay a seeded customer, whose
     * dues fall or whose plan must exist; the other operators are paid as they come.
     */
    private Object billPayment(User user, Map<String, String> form) {
        String code = form.get("OperatorCode");
        String subscriber = form.get("Subscriber");
        Biller biller = null;
        // For 31 and 41, ExtraField1 is the office code; for 39 and 34 it is an optional plan id.
        if ("31".equals(code)) {
            biller = known(neaCustomers, form.get("ExtraField1") + "/" + subscriber);
        } else if ("41".equals(code)) {
            biller = known(waterCustomers, form.get("ExtraField1") + "/" + subscriber);
        } else if ("39".equals(code) || "34".equals(code)) {
            biller = known("39".equals(code) ? vianetCustomers : wlinkCustomers, subscriber);
            String planId = form.get("ExtraField1");
            if (planId != null && !planId.isEmpty() && findPlan(biller, planId) == null) {
                throw new Refusal(400, "No such plan: " + planId);
            }
        }
        // Checked after the customer lookup, so for 31, 41, 39 and 34 an empty subscriber gets
        // "Customer not found".
        if (subscriber == null || subscriber.isEmpty()) {
            throw new Refusal(400, "Subscriber is required");
        }
        // The amount is not compared with the due or with the plan price.
        Transaction t = debit(user, form, "Amount", code, subscriber, "Bill payment " + subscriber + " (" + code + ")");
        if (biller != null) {
            // Dues never go below 0: paying 2000 on a due of 1250 leaves 0.
            biller.due = Math.max(0, biller.due - t.amount);
        }
        return message("Rs. " + t.amount + " paid for " + subscriber);
    }

    private static Biller known(Map<String, Biller> customers, String key) {
        Biller biller = customers.get(key);
        if (biller == null) {
            throw new Refusal(400, "Customer not found");
        }
        return biller;
    }

    private static Object[] findPlan(Biller biller, String planId) {
        for (Object[] plan : biller.plans) {
            // Compared as text, so plan id "101" finds the Integer 101.
            if (String.valueOf(plan[0]).equals(planId)) {
                return plan;
            }
        }
        return null;
    }

    // ---- inquiries

    private static Object offices(Map<String, String> offices) {
        JsonArray list = new JsonArray();
        for (Map.Entry<String, String> office : offices.entrySet()) {
            JsonObject item = new JsonObject();
            // The same key names the list and each item's code; items come in insertion order.
            item.addProperty("OfficeCodes", office.getKey());
            item.addProperty("Office", office.getValue());
            list.add(item);
        }
        JsonObject answer = new JsonObject();
        answer.add("OfficeCodes", list);
        return answer;
    }

    private Object neaBill(Map<String, String> query) {
        String scNo = query.get("scNo");
        Biller biller = known(neaCustomers, query.get("officeCode") + "/" + scNo);
        JsonArray bills = new JsonArray();
        // Only one bill, and only while something is due; a due of 0 answers an empty BillDetail.
        if (biller.due > 0) {
            JsonObject bill = new JsonObject();
            bill.addProperty("BillDate", "2026-11-15");
            bill.addProperty("DueBillOf", "Kartik");
            bill.addProperty("BillAmount", biller.due);
            bill.addProperty("NoOfDays", 27);
            bill.addProperty("Status", "Due");
            bill.addProperty("PayableAmount", biller.due);
            bills.add(bill);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("SCNo", scNo);
        answer.addProperty("CustomerName", biller.name);
        answer.addProperty("Office", biller.office);
        answer.addProperty("TotalDueAmount", biller.due);
        answer.add("BillDetail", bills);
        return answer;
    }

    private Object waterBill(Map<String, String> query) {
        String customerId = query.get("customerid");
        Biller biller = known(waterCustomers, query.get("officeCode") + "/" + customerId);
        // BillDetail is a single object here, where neaBill gives a list.
        JsonObject detail = new JsonObject();
        detail.addProperty("CurrentMonthDues", biller.due);
        detail.addProperty("CurrentMonthFine", 0.0);
        detail.addProperty("CurrentMonthDiscount", 0.0);
        detail.addProperty("TotalDues", biller.due);
        JsonObject answer = message("Dues found");
        answer.addProperty("CustomerId", customerId);
        answer.addProperty("CustomerName", biller.name);
        answer.addProperty("CustomerAddress", biller.office + "-5");
        answer.addProperty("CustomerMobile", "9847000001");
        answer.addProperty("Office", biller.office);
        answer.addProperty("TotalDueAmount", biller.due);
        answer.add("BillDetail", detail);
        return answer;
    }

    /** The service charge is 1% of the amount, Rs. 10 at least. */
    private Object waterCharge(Map<String, String> query) {
        known(waterCustomers, query.get("officeCode") + "/" + query.get("customerid"));
        JsonObject answer = new JsonObject();
        // Rounded to whole rupees first: 5000 gives 50.0, 1234.6 gives 12.35, and 500 gives 5.0,
        // which is raised to 10.0. The charge is not added to any payment.
        answer.addProperty("SCharge", Math.max(10, Math.round(Double.parseDouble(query.get("Amount"))) / 100.0));
        return answer;
    }

    private Object providerInquiry(Map<String, Biller> customers, String userName) {
        Biller biller = known(customers, userName);
        JsonArray plans = new JsonArray();
        for (Object[] plan : biller.plans) {
            JsonObject item = new JsonObject();
            // These casts need the Integer entries that the constructor seeds.
            item.addProperty("PlanId", (Integer) plan[0]);
            item.addProperty("PlanName", (String) plan[1]);
            item.addProperty("PlanAmount", (Integer) plan[2]);
            plans.add(item);
        }
        JsonObject answer = message("Customer found");
        answer.addProperty("CustomerName", biller.name);
        // (int) drops any fraction, so a due of 1999.5 is shown as 1999.
        answer.addProperty("PaymentMessage", biller.plans.isEmpty()
                ? (biller.due > 0 ? "Your bill is Rs. " + (int) biller.due : "You have no bill to pay")
                : "Choose a plan to renew");
        if (biller.plans.isEmpty() && biller.due > 0) {
            answer.addProperty("BillAmount", (int) biller.due);
        }
        answer.add("RenewalPlans", plans);
        return answer;
    }

    private Object khanepaniDues(Map<String, String> form) {
        String code = form.get("CustomerCode");
        Biller biller = known(khanepaniCustomers, code);
        int month = Integer.parseInt(form.get("MonthSN"));
        // MonthSN must be 0 to 11; the answer is the same for every month.
        if (month < 0 || month > 11) {
            throw new Refusal(400, "Invalid month");
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("CustomerName", biller.name);
        answer.addProperty("CustomerCode", code);
        answer.addProperty("Address", biller.office);
        answer.addProperty("MobileNumber", "9842000002");
        // Amounts here are strings of whole rupees; StatusCode sits inside the 200 answer.
        answer.addProperty("CurrentMonthDues", String.valueOf((int) biller.due));
        answer.addProperty("CurrentMonthDisocunt", "0");
        answer.addProperty("CurrentMonthFine", "0");
        answer.addProperty("TotalCreditSalesAmount", "0");
        answer.addProperty("TotalAdvanceAmount", "0");
        answer.addProperty("PreviousDues", "0");
        answer.addProperty("TotalDues", String.valueOf((int) biller.due));
        answer.addProperty("StatusCode", 200);
        return answer;
    }

    private Object khanepaniPayment(User user, Map<String, String> form) {
        String code = form.get("CustomerCode");
        Biller biller = known(khanepaniCustomers, code);
        Transaction t = debit(user, form, "Amount", "KHANEPANI", code, "Khanepani " + code);
        biller.due = Math.max(0, biller.due - t.amount);
        JsonObject answer = new JsonObject();
        answer.addProperty("CustomerCode", code);
        answer.addProperty("TranStatus", 1);
        // This is the count of all transactions, so ids rise across every account, and a fund
        // transfer adds two.
        answer.addProperty("TranId", String.valueOf(transactions.size()));
        answer.addProperty("DueBalance", (int) biller.due);
        answer.addProperty("StatusCode", 200);
        return answer;
    }

    // ---- plumbing

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        // Stops at end of stream; read blocks until it has at least one byte or returns -1, so 0
        // does not occur with this buffer.
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toString("UTF-8");
    }

    private static Map<String, String> parse(String encoded) throws IOException {
        Map<String, String> values = new LinkedHashMap<>();
        if (encoded == null || encoded.isEmpty()) {
            return values;
        }
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            // URLDecoder turns '+' into a space. A pair without '=' gets an empty value, and a
            // repeated key keeps its last value.
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            values.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return values;
    }
}
