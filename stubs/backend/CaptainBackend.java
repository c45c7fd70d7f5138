// Stand-in for the captain backend that the app calls through Retrofit and OkHttp, which can't be
// had here. It listens on this machine (loopback; port from the system property "backend.port",
// 8085 by default), loads its starting data from stubs/backend/captains.json (or the file named by
// "backend.data"), keeps its state in memory and answers every endpoint the app calls, computed
// from that data and the request, in the app's envelope: Code, ShortDescription, Object,
// ValidationErrors. One-time codes, which go out by SMS in real life, are printed to the log.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CaptainBackend {
    private final HttpServer server;
    private final JsonArray captains;
    private final JsonObject manifestViews;
    private final Map<String, String> oneTimeCodes = new HashMap<>();
    private final Set<String> paymentReferences = new HashSet<>();
    private final SecureRandom random = new SecureRandom();

    public static void main(String[] args) throws IOException {
        CaptainBackend backend = start(Integer.getInteger("backend.port", 8085));
        System.out.println("Captain backend stand-in listening on http://127.0.0.1:" + backend.port() + "/");
    }

    /** Starts a backend on the given port (0 for any free one) with a fresh copy of the data file. */
    public static CaptainBackend start(int port) throws IOException {
        String data = System.getProperty("backend.data", "stubs/backend/captains.json");
        // Dates relative to the day the backend starts: TODAY-N is N days ago.
        Matcher daysAgo = Pattern.compile("TODAY-(\\d+)").matcher(
                new String(Files.readAllBytes(Paths.get(data)), StandardCharsets.UTF_8));
        StringBuffer relative = new StringBuffer();
        while (daysAgo.find()) {
            daysAgo.appendReplacement(relative, LocalDate.now().minusDays(Integer.parseInt(daysAgo.group(1))).toString());
        }
        String text = daysAgo.appendTail(relative).toString()
                .replace("TODAY", LocalDate.now().toString())
                .replace("THIS_MONTH", YearMonth.now().toString());
        return new CaptainBackend(port, new JsonParser().parse(text).getAsJsonObject());
    }

    private CaptainBackend(int port, JsonObject data) throws IOException {
        captains = data.getAsJsonArray("Captains");
        manifestViews = data.getAsJsonObject("ManifestViews");
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** The last one-time code issued for a captain code (bare, without its prefix). */
    public synchronized String lastOneTimeCode(String captainCode) {
        return oneTimeCodes.get(captainCode);
    }

    private void handle(HttpExchange exchange) throws IOException {
        JsonObject answer;
        try {
            String path = exchange.getRequestURI().getPath().replaceAll("^/+|/+$", "");
            Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
            JsonObject body = new JsonObject();
            if ("POST".equals(exchange.getRequestMethod())) {
                JsonElement parsed = new JsonParser().parse(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8));
                if (parsed.isJsonObject()) {
                    body = parsed.getAsJsonObject();
                }
            }
            synchronized (this) {
                answer = route(path, query, body);
            }
        } catch (RuntimeException e) {
            answer = envelope(400, "Bad request: " + e.getMessage(), JsonNull.INSTANCE);
        }
        byte[] bytes = new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(answer == null ? 404 : 200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JsonObject route(String path, Map<String, String> q, JsonObject b) {
        String[] p = path.split("/");
        String last = p[p.length - 1];
        switch (p.length > 2 ? p[1] + "/" + p[2] : path) {
            case "captainapi/request":
            case "captainapi/forgotPassword":
                return issueOneTimeCode(q.get("captainCode"));
            case "captainapi/enroll":
            case "captainapi/resetPassword":
                return setPassword(b);
            case "captainapi/authenticate":
                return authenticate(b);
            case "captainapi/captainDetails":
                return withCaptain(text(b, "CaptainCode", q.get("captainCode")), this::details);
            case "captainapi/overallRating":
                return withCaptain(q.get("captainCode"), this::overallRating);
            case "captainapi/tripHistory":
                return withCaptain(text(b, "CaptainCode", null), c -> page(c.getAsJsonArray("Trips"), "JourneyDate",
                        text(b, "StartDate", null), text(b, "EndDate", null), number(b, "PageNumber"), number(b, "PageSize"), "TotalCount"));
            case "captainapi/maintenanceHistoryForMobile":
                return withCaptain(text(b, "Captain", null), c -> page(c.getAsJsonArray("MaintenanceHistory"), "EntryDate",
                        null, null, number(b, "PageNumber"), number(b, "PageSize"), null));
            case "booking/journeyManagements":
                return journey(last, q);
            case "booking/manifestManagements":
                if (p[3].equals("manifestView")) {
                    return manifestView(last);
                }
                return withCaptain(text(b, "CaptainCode", null), c -> page(c.getAsJsonArray("Manifests"), "DepartureDate",
                        text(b, "startDate", null), text(b, "endDate", null), number(b, "pageIndex"), number(b, "pageSize"), "TotalRows"));
            case "captains/monthlyTripSummary":
                return withCaptain(text(b, "CaptainCode", null), c -> monthlyTripSummary(c, number(b, "MonthCount")));
            case "captains/updatecaptainstatus":
                return withCaptain(last, c -> ok(c.get("Wallet")));
            case "captains/GetACaptainRatingBalance":
                return withCaptain(last, c -> ratingBalance(c, Integer.parseInt(p[3])));
            case "captains/makepayment":
                return withCaptain(text(b, "CaptainCode", null), c -> makePayment(c, b));
            case "captains/deductions":
                return withCaptain(text(b, "CaptainCode", null), c -> page(c.getAsJsonArray("Deductions"), "DateCreated",
                        text(b, "StartDate", null), text(b, "EndDate", null), number(b, "PageIndex"), number(b, "PageSize"), null));
            case "captains/getaggregatedPaymentPastSixMonth":
                return withCaptain(last, c -> page(c.getAsJsonArray("Payments"), "DateCreated",
                        LocalDate.now().minusMonths(6).toString(), null, number(b, "PageNumber"),
                        b.has("PageSize") ? number(b, "PageSize") : 10, null));
            case "captainMaintenanceWallet/balances":
                return withCaptain(last, c -> ok(c.get("MaintenanceWallet")));
            case "captainMaintenanceWallet/transactions":
                return withCaptain(text(b, "CaptainCode", null), c -> ok(c.get("MaintenanceTransactions")));
            default:
                return null;
        }
    }

    // ---- captains and their codes ----

    /** "gigm1001" is the GIGM captain 1001, "lite 2001" the Lite captain 2001, "1001" either. */
    private JsonObject find(String sentCode) {
        if (sentCode == null) {
            return null;
        }
        String code = sentCode.trim();
        String kind = null;
        if (code.toLowerCase().startsWith("gigm")) {
            kind = "gigm";
        } else if (code.toLowerCase().startsWith("lite")) {
            kind = "lite";
        }
        if (kind != null) {
            code = code.substring(4).trim();
        }
        for (JsonElement e : captains) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("Code").getAsString().equals(code) && (kind == null || c.get("Kind").getAsString().equals(kind))) {
                return c;
            }
        }
        return null;
    }

    private interface CaptainAnswer {
        JsonObject answer(JsonObject captain);
    }

    private JsonObject withCaptain(String sentCode, CaptainAnswer answer) {
        JsonObject captain = find(sentCode);
        return captain == null ? envelope(404, "Captain not found", JsonNull.INSTANCE) : answer.answer(captain);
    }

    private JsonObject issueOneTimeCode(String sentCode) {
        JsonObject captain = find(sentCode);
        if (captain == null) {
            return envelope(404, "No captain with this code. Please check it and try again.", new JsonPrimitive(false));
        }
        String code = String.format("%04d", random.nextInt(10000));
        oneTimeCodes.put(captain.get("Code").getAsString(), code);
        System.out.println("SMS to captain " + captain.get("Code").getAsString() + ": your one-time code is " + code);
        return ok(new JsonPrimitive(true));
    }

    private JsonObject setPassword(JsonObject b) {
        JsonObject captain = find(text(b, "CaptainCode", null));
        String password = text(b, "Password", "");
        if (captain == null) {
            return envelope(404, "Captain not found", new JsonPrimitive(false));
        }
        String code = captain.get("Code").getAsString();
        if (!text(b, "OTP", "").equals(oneTimeCodes.get(code))) {
            return envelope(400, "The one-time code is wrong or has expired.", new JsonPrimitive(false));
        }
        if (password.isEmpty()) {
            return envelope(400, "Please choose a password.", new JsonPrimitive(false));
        }
        oneTimeCodes.remove(code);
        captain.addProperty("Password", password);
        return ok(new JsonPrimitive(true));
    }

    private JsonObject authenticate(JsonObject b) {
        JsonObject captain = find(text(b, "CaptainCode", null));
        if (!b.has("Password")) {
            JsonObject answer = envelope(400, "Password is required", JsonNull.INSTANCE);
            JsonArray errors = new JsonArray();
            errors.add("Password");
            answer.add("ValidationErrors", errors);
            return answer;
        }
        if (captain == null) {
            return envelope(404, "Captain not found. Please register first.", JsonNull.INSTANCE);
        }
        JsonObject profile = captain.getAsJsonObject("Profile").deepCopy();
        if (captain.get("Deactivated").getAsBoolean()) {
            profile.addProperty("AuthStatus", 2);
        } else if (!captain.has("Password") || !captain.get("Password").getAsString().equals(text(b, "Password", null))) {
            profile.addProperty("AuthStatus", 1);
        } else {
            profile.addProperty("AuthStatus", 0);
            captain.addProperty("DeviceId", text(b, "DeviceId", ""));
        }
        return ok(profile);
    }

    private JsonObject details(JsonObject captain) {
        JsonObject details = captain.getAsJsonObject("Profile").deepCopy();
        details.addProperty("IsActive", captain.get("Active").getAsBoolean());
        details.addProperty("NoOfTrips", captain.getAsJsonArray("Trips").size());
        details.add("CaptainSalarySummaryDto", captain.get("SalarySummary"));
        return ok(details);
    }

    private JsonObject overallRating(JsonObject captain) {
        JsonArray trips = captain.getAsJsonArray("Trips");
        double sum = 0;
        for (JsonElement t : trips) {
            sum += t.getAsJsonObject().get("AverageRating").getAsDouble();
        }
        JsonObject rating = new JsonObject();
        rating.addProperty("CaptainCode", captain.get("Code").getAsString());
        rating.addProperty("CaptainName", captain.getAsJsonObject("Profile").get("Fullname").getAsString());
        rating.addProperty("AverageRating", trips.size() == 0 ? 0 : sum / trips.size());
        return ok(rating);
    }

    // ---- journeys and manifests ----

    private JsonObject journey(String action, Map<String, String> q) {
        if (action.equals("getAssignedJourneyWithLocation")) {
            JsonObject captain = find(q.get("captainCode"));
            return captain == null ? envelope(404, "Captain not found", JsonNull.INSTANCE) : ok(captain.get("Journeys"));
        }
        String id = q.getOrDefault("journeymanagementId", q.get("journeyManagementID"));
        JsonObject journey = null;
        for (JsonElement c : captains) {
            for (JsonElement j : c.getAsJsonObject().getAsJsonArray("Journeys")) {
                if (j.getAsJsonObject().get("JourneyManagementId").getAsString().equals(id)) {
                    journey = j.getAsJsonObject();
                }
            }
        }
        if (journey == null) {
            return envelope(404, "Journey not found", action.equals("GetTripStatus") ? JsonNull.INSTANCE : new JsonPrimitive(false));
        }
        int captainStatus = journey.get("CaptainTripStatus").getAsInt();
        int tripStatus = journey.has("TripStatus") ? journey.get("TripStatus").getAsInt() : 0;
        switch (action) {
            case "initiateJourney":
                if (captainStatus != 1 && captainStatus != 2) {
                    return envelope(400, "This journey can't be started.", new JsonPrimitive(false));
                }
                journey.addProperty("CaptainTripStatus", 3);
                journey.addProperty("TripStatus", 23);
                journey.addProperty("ActualTripStartTime", LocalDateTime.now().withNano(0).toString());
                return ok(new JsonPrimitive(true));
            case "endJourney":
                if (captainStatus != 3 || tripStatus != 23) {
                    return envelope(400, "This journey is not under way.", new JsonPrimitive(false));
                }
                journey.addProperty("TripStatus", 24);
                return ok(new JsonPrimitive(true));
            case "GetTripStatus":
                return ok(new JsonPrimitive(tripStatus));
            default:
                return null;
        }
    }

    private JsonObject manifestView(String vehicleTripRegistrationId) {
        JsonElement view = manifestViews.get(vehicleTripRegistrationId);
        return view == null ? envelope(404, "Manifest not found", JsonNull.INSTANCE) : ok(view);
    }

    private JsonObject monthlyTripSummary(JsonObject captain, int monthCount) {
        JsonArray months = new JsonArray();
        YearMonth month = YearMonth.now();
        for (int i = 0; i < monthCount; i++, month = month.minusMonths(1)) {
            double fees = 0;
            int count = 0;
            for (JsonElement t : captain.getAsJsonArray("Trips")) {
                if (t.getAsJsonObject().get("JourneyDate").getAsString().startsWith(month.toString())) {
                    fees += t.getAsJsonObject().get("CaptainFee").getAsDouble();
                    count++;
                }
            }
            JsonObject summary = new JsonObject();
            summary.addProperty("Month", month.getMonthValue());
            summary.addProperty("Year", month.getYear());
            summary.addProperty("StartDate", month.atDay(1) + "T00:00:00");
            summary.addProperty("AmountPerTrip", count == 0 ? 0 : fees / count);
            months.add(summary);
        }
        return ok(months);
    }

    // ---- money ----

    private JsonObject ratingBalance(JsonObject captain, int month) {
        JsonObject balance = new JsonObject();
        balance.addProperty("CaptainCode", captain.get("Code").getAsString());
        balance.addProperty("Month", month);
        JsonElement amount = captain.getAsJsonObject("RatingBalances").get(YearMonth.of(LocalDate.now().getYear(), month).toString());
        balance.addProperty("CaptainRatingBalance", amount == null ? 0 : amount.getAsInt());
        return ok(balance);
    }

    private JsonObject makePayment(JsonObject captain, JsonObject b) {
        JsonObject wallet = captain.getAsJsonObject("Wallet");
        double amount = b.get("Amount").getAsDouble();
        double available = wallet.get("AvailableBalance").getAsDouble();
        String reference = text(b, "Reference", "");
        JsonObject payment = new JsonObject();
        if (reference.isEmpty() || !paymentReferences.add(reference)) {
            payment.addProperty("ResponseCode", "94");
            payment.addProperty("ResponseText", "Duplicate or missing payment reference.");
        } else if (amount <= 0 || amount > available) {
            payment.addProperty("ResponseCode", "51");
            payment.addProperty("ResponseText", "Insufficient funds.");
        } else {
            wallet.addProperty("AvailableBalance", available - amount);
            JsonArray summaries = captain.getAsJsonArray("SalarySummary");
            JsonObject summary = summaries.get(summaries.size() - 1).getAsJsonObject();
            summary.addProperty("AmountWithdrawable", summary.get("AmountWithdrawable").getAsDouble() - amount);
            wallet.addProperty("Balance", wallet.get("Balance").getAsDouble() - amount);
            wallet.addProperty("LastWithdrawalDate", LocalDateTime.now().withNano(0).toString());
            JsonObject record = new JsonObject();
            record.addProperty("CaptainCode", captain.get("Code").getAsString());
            record.addProperty("Amount", (int) amount);
            record.addProperty("PaymentType", "Withdrawal");
            record.addProperty("Remarks", "Withdrawal " + reference);
            record.addProperty("DateCreated", LocalDateTime.now().withNano(0).toString());
            record.addProperty("ApprovalStatus", 0);
            captain.getAsJsonArray("Payments").add(record);
            payment.addProperty("ResponseCode", "0");
            payment.addProperty("ResponseText", "Approved");
        }
        return ok(payment);
    }

    // ---- helpers ----

    /**
     * The page of rows (newest first by dateField) whose date is within [from, to] when those are
     * given; countField, when named, is set on each row to the number of matching rows.
     */
    private JsonObject page(JsonArray rows, String dateField, String from, String to, int pageNumber, int pageSize, String countField) {
        List<JsonObject> matching = new ArrayList<>();
        for (JsonElement e : rows) {
            String date = e.getAsJsonObject().get(dateField).getAsString();
            if ((from == null || from.isEmpty() || date.compareTo(from) >= 0)
                    && (to == null || to.isEmpty() || date.substring(0, Math.min(date.length(), to.length())).compareTo(to) <= 0)) {
                matching.add(e.getAsJsonObject());
            }
        }
        matching.sort((x, y) -> y.get(dateField).getAsString().compareTo(x.get(dateField).getAsString()));
        JsonArray page = new JsonArray();
        int first = (Math.max(pageNumber, 1) - 1) * pageSize;
        for (int i = first; i < matching.size() && i - first < pageSize; i++) {
            JsonObject row = matching.get(i).deepCopy();
            if (countField != null) {
                row.addProperty(countField, matching.size());
            }
            page.add(row);
        }
        return ok(page);
    }

    private static JsonObject ok(JsonElement object) {
        return envelope(200, "Successful", object);
    }

    private static JsonObject envelope(int code, String description, JsonElement object) {
        JsonObject answer = new JsonObject();
        answer.addProperty("Code", code);
        answer.addProperty("ShortDescription", description);
        answer.add("Object", object);
        answer.add("ValidationErrors", new JsonArray());
        return answer;
    }

    private static String text(JsonObject b, String key, String fallback) {
        return b.has(key) && !b.get(key).isJsonNull() ? b.get(key).getAsString() : fallback;
    }

    private static int number(JsonObject b, String key) {
        return Integer.parseInt(text(b, key, "0").trim());
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> query = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                String[] kv = pair.split("=", 2);
                query.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                        kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
        }
        return query;
    }
}
