// Stand-in for the app's REST backend, for local runs and tests: it serves every ApiService and
// RegisterTokenService call from in-memory state seeded from backend/seed.json on the class path.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * Binds 127.0.0.1 only. Replies use the JSON names of the app's models; errors carry the standard
 * HTTP reason phrase plus a JSON body {"message": reason}. Journey status: "0" created, "1"
 * ongoing, "2" finished (Constants.JOURNEY_STATUS_*). Attendance approved: 0 or 1.
 */
public final class BackendServer {

    static final String BASE = "/timesheet/public/";
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final Gson GSON = new Gson();

    public static class User {
        public int id;
        public String username, password, role, name, debitor_code, pin;
    }

    public static class Debitor {
        public String debitor_code, debitor_name;
    }

    public static class Message {
        public int id, user_id;
        public String message_title, message_content, updated_at;
    }

    /** photo_name and photo_size describe the uploaded check-in photo; they are not sent. */
    public static class Attendance {
        public int id, user_id, approved;
        public String check_in, check_out, image, location_check_in, address_check_in,
                location_check_out, address_check_out;
        public transient String photo_name;
        public transient int photo_size;
    }

    public static class Journey {
        public String id, type, status, customer_id, from, destination, out_of_town, nginap,
                type_of_use, km_awal, km_akhir, note, start_time, end_time, start_location,
                finish_location, driver_gs, approved_by, approved_time;
        public int attendance_id;
    }

    public static class TrackingPoint {
        public String journey_id, latitude, longitude, time;
    }

    public static class DeviceToken {
        public int user_id;
        public String token;
    }

    static class Seed {
        List<User> users = new ArrayList<>();
        List<Debitor> debitors = new ArrayList<>();
        List<Message> messages = new ArrayList<>();
        List<Attendance> attendances = new ArrayList<>();
        List<Journey> journeys = new ArrayList<>();
    }

    static class Part {
        String fileName;
        byte[] data;
    }

    static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String reason) {
            super(reason);
            this.code = code;
        }
    }

    private HttpServer server;
    private Seed data;
    private final List<TrackingPoint> tracking = new ArrayList<>();
    private final List<DeviceToken> deviceTokens = new ArrayList<>();
    private final Map<String, User> sessions = new HashMap<>();
    private final Map<String, byte[]> photos = new HashMap<>();

    private BackendServer() {
    }

    public static BackendServer start(int port) {
        BackendServer backend = new BackendServer();
        backend.reset();
        try {
            backend.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        backend.server.createContext(BASE, backend::handle);
        backend.server.start();
        return backend;
    }

    public static void main(String[] args) {
        BackendServer backend = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        // The server's dispatcher thread is not a daemon, so the process runs until killed.
        System.out.println(backend.url());
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + BASE;
    }

    public void stop() {
        server.stop(0);
    }

    /** Drops all sessions, uploads, tracking points and device tokens and reloads seed.json. */
    public synchronized void reset() {
        try (InputStream in = BackendServer.class.getResourceAsStream("/backend/seed.json")) {
            data = GSON.fromJson(new InputStreamReader(in, UTF_8), Seed.class);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        tracking.clear();
        deviceTokens.clear();
        sessions.clear();
        photos.clear();
    }

    /** Drops every message, for empty-inbox runs. */
    public synchronized void clearMessages() {
        data.messages.clear();
    }

    public synchronized List<Attendance> getAttendances() {
        return List.copyOf(data.attendances);
    }

    public synchronized List<Journey> getJourneys() {
        return List.copyOf(data.journeys);
    }

    public synchronized List<TrackingPoint> getTrackingPoints() {
        return List.copyOf(tracking);
    }

    public synchronized List<DeviceToken> getDeviceTokens() {
        return List.copyOf(deviceTokens);
    }

    private void handle(HttpExchange ex) throws IOException {
        int code = 200;
        Object reply;
        try {
            synchronized (this) {
                reply = route(ex);
            }
        } catch (Fail f) {
            code = f.code;
            reply = Map.of("message", f.getMessage());
        } catch (JsonParseException | IllegalStateException | UnsupportedOperationException
                 | NumberFormatException e) {
            code = 400;
            reply = Map.of("message", "Bad request: " + e);
        } catch (RuntimeException e) {
            code = 500;
            reply = Map.of("message", "Server error: " + e);
        }
        byte[] out;
        if (reply instanceof byte[]) {
            out = (byte[]) reply;
            ex.getResponseHeaders().set("Content-Type", "image/jpeg");
        } else {
            out = GSON.toJson(reply).getBytes(UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        }
        ex.sendResponseHeaders(code, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private Object route(HttpExchange ex) throws IOException {
        String method = ex.getRequestMethod();
        String path = ex.getRequestURI().getPath().substring(BASE.length());
        Map<String, String> query = query(ex.getRequestURI().getRawQuery());
        if (method.equals("POST") && path.equals("api/login")) {
            return login(json(ex));
        }
        if (method.equals("GET") && path.startsWith("uploads/")) {
            byte[] photo = photos.get(path.substring("uploads/".length()));
            if (photo == null) throw new Fail(404, "Photo not found");
            return photo;
        }
        User user = auth(ex);
        switch (method + " " + path) {
            case "POST api/checkin": return checkIn(user, ex);
            case "POST api/checkout": return checkOut(user, json(ex));
            case "POST api/journey": return addJourney(user, json(ex));
            case "GET api/journey": return listJourneys(user, query);
            case "POST api/journey/start": return startJourney(user, json(ex));
            case "POST api/journey/tracking": return trackJourney(user, json(ex));
            case "POST api/journey/finish": return finishJourney(user, json(ex));
            case "GET api/attendance": return listAttendances(user, query);
            case "POST api/attendance/approve": return approve(user, json(ex));
            case "GET api/driver/debitors": return data.debitors;
            case "GET api/message": return data.messages.stream().filter(m -> m.user_id == user.id)
                    .sorted(Comparator.comparing((Message m) -> m.updated_at).reversed()).collect(Collectors.toList());
            case "POST api/user/change_password": return changePassword(user, json(ex));
            case "POST api/user/register/device": return registerDevice(user, json(ex));
            default: break;
        }
        if (method.equals("GET") && path.startsWith("api/journey/delete/")) {
            Journey journey = ownJourney(user, path.substring("api/journey/delete/".length()));
            if (attendance(journey.attendance_id).approved == 1) throw new Fail(400, "Journey is already approved");
            data.journeys.remove(journey);
            tracking.removeIf(t -> journey.id.equals(t.journey_id));
            return Map.of("message", "Journey deleted");
        }
        if (method.equals("GET") && path.startsWith("api/journey/")) {
            String id = path.substring("api/journey/".length());
            return data.journeys.stream().filter(j -> j.id.equals(id) && visible(user, j)).findFirst()
                    .orElseThrow(() -> new Fail(404, "Journey not found"));
        }
        if (method.equals("GET") && path.startsWith("api/message/")) {
            int id = Integer.parseInt(path.substring("api/message/".length()));
            return data.messages.stream().filter(m -> m.id == id && m.user_id == user.id).findFirst()
                    .orElseThrow(() -> new Fail(404, "Message not found"));
        }
        throw new Fail(404, "No such endpoint: " + method + " " + path);
    }

    private Object login(JsonObject body) {
        String username = str(body, "username");
        String password = str(body, "password");
        User user = data.users.stream().filter(u -> u.username.equals(username) && u.password.equals(password))
                .findFirst().orElseThrow(() -> new Fail(401, "Wrong username or password"));
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, user);
        Attendance latest = data.attendances.stream().filter(a -> a.user_id == user.id)
                .max(Comparator.comparingInt(a -> a.id)).orElse(null);
        int status = latest == null ? 0 : latest.check_out == null ? 1
                : latest.check_in.startsWith(now().substring(0, 10)) ? 2 : 0;
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("token", token);
        reply.put("user_id", user.id);
        reply.put("role", user.role);
        reply.put("username", user.username);
        reply.put("attendance_id", status == 0 ? 0 : latest.id);
        reply.put("attendance_status", status);
        reply.put("attendance_image", status == 0 ? "" : latest.image);
        reply.put("attendance_check_in", status == 0 ? "" : latest.check_in);
        return reply;
    }

    private User auth(HttpExchange ex) {
        String header = ex.getRequestHeaders().getFirst("Authorization");
        User user = header != null && header.startsWith("Bearer ") ? sessions.get(header.substring(7)) : null;
        if (user == null) throw new Fail(401, "Missing or unknown token");
        return user;
    }

    private Object checkIn(User user, HttpExchange ex) throws IOException {
        driverOnly(user);
        if (openAttendance(user) != null) throw new Fail(400, "Already checked in");
        Map<String, Part> parts = multipart(ex);
        Part photo = parts.get("image");
        if (photo == null || photo.data.length == 0) throw new Fail(400, "A photo (part image) is required");
        Attendance attendance = new Attendance();
        attendance.id = data.attendances.stream().mapToInt(a -> a.id).max().orElse(0) + 1;
        attendance.user_id = user.id;
        attendance.check_in = now();
        attendance.location_check_in = text(parts.get("location_check_in"));
        attendance.address_check_in = text(parts.get("address_check_in"));
        String fileName = photo.fileName == null ? "photo.jpeg" : photo.fileName;
        attendance.photo_name = attendance.id + "_" + fileName.replaceAll("[^A-Za-z0-9._-]", "_");
        attendance.photo_size = photo.data.length;
        attendance.image = "http://" + ex.getRequestHeaders().getFirst("Host") + BASE + "uploads/" + attendance.photo_name;
        photos.put(attendance.photo_name, photo.data);
        data.attendances.add(attendance);
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("check_in", attendance.check_in);
        reply.put("attendance_id", attendance.id);
        reply.put("image_loc", attendance.image);
        return reply;
    }

    private Object checkOut(User user, JsonObject body) {
        driverOnly(user);
        Attendance attendance = openAttendance(user);
        String id = str(body, "id");
        if (attendance == null || !String.valueOf(attendance.id).equals(id)) {
            throw new Fail(400, "Attendance " + id + " is not checked in");
        }
        attendance.check_out = now();
        attendance.location_check_out = str(body, "location_check_out");
        attendance.address_check_out = str(body, "address_check_out");
        return Map.of("check_out", attendance.check_out);
    }

    private Object addJourney(User user, JsonObject body) {
        driverOnly(user);
        Attendance attendance = visibleAttendance(user, Integer.parseInt(str(body, "attendance_id")));
        if (attendance.check_out != null) throw new Fail(400, "Attendance is already checked out");
        String customer = str(body, "customer_id");
        if (data.debitors.stream().noneMatch(d -> d.debitor_code.equals(customer))) {
            throw new Fail(400, "Unknown customer " + customer);
        }
        Journey journey = new Journey();
        journey.id = String.valueOf(data.journeys.stream().mapToInt(j -> Integer.parseInt(j.id)).max().orElse(0) + 1);
        journey.attendance_id = attendance.id;
        journey.customer_id = customer;
        journey.type = "detail";
        journey.status = "0";
        journey.from = str(body, "from");
        journey.destination = str(body, "destination");
        journey.out_of_town = str(body, "out_of_town");
        journey.nginap = str(body, "nginap");
        journey.type_of_use = str(body, "type_of_use");
        journey.km_awal = str(body, "km_awal");
        journey.note = str(body, "note");
        journey.driver_gs = user.name;
        data.journeys.add(journey);
        return Map.of("journey_id", journey.id, "message", "Journey created");
    }

    /** The type parameter (0 approval, 1 history, 2 timesheet in the app) does not filter. */
    private Object listJourneys(User user, Map<String, String> query) {
        Attendance attendance = visibleAttendance(user, Integer.parseInt(query.getOrDefault("attendance_id", "0")));
        return data.journeys.stream().filter(j -> j.attendance_id == attendance.id && visible(user, j))
                .collect(Collectors.toList());
    }

    private Object startJourney(User user, JsonObject body) {
        Journey journey = ownJourney(user, str(body, "journey_id"));
        if ("2".equals(journey.status)) throw new Fail(400, "Journey is already finished");
        if (!"1".equals(journey.status)) {
            boolean busy = data.journeys.stream().anyMatch(j -> "1".equals(j.status)
                    && attendance(j.attendance_id).user_id == user.id);
            if (busy) throw new Fail(400, "Another journey is ongoing");
            journey.start_time = now();
            journey.start_location = str(body, "latitude") + "," + str(body, "longitude");
            journey.status = "1";
        }
        return Map.of("journey_id", journey.id, "message", "Journey started");
    }

    private Object trackJourney(User user, JsonObject body) {
        Journey journey = ownJourney(user, str(body, "journey_id"));
        if (!"1".equals(journey.status)) throw new Fail(400, "Journey is not ongoing");
        TrackingPoint point = new TrackingPoint();
        point.journey_id = journey.id;
        point.latitude = str(body, "latitude");
        point.longitude = str(body, "longitude");
        point.time = now();
        tracking.add(point);
        return point;
    }

    private Object finishJourney(User user, JsonObject body) {
        Journey journey = ownJourney(user, str(body, "journey_id"));
        if (!"1".equals(journey.status)) throw new Fail(400, "Journey is not ongoing");
        String km = str(body, "km_akhir");
        if (km == null || km.isEmpty()) throw new Fail(400, "km_akhir is required");
        String note = str(body, "note");
        journey.end_time = now();
        journey.finish_location = str(body, "latitude") + "," + str(body, "longitude");
        journey.km_akhir = km;
        journey.note = note == null || note.isEmpty() ? journey.note : note;
        journey.status = "2";
        return Map.of("message", "Journey finished");
    }

    /** approved: 0 unapproved, 1 approved, 3 all; empty or absent year/month do not filter. */
    private Object listAttendances(User user, Map<String, String> query) {
        int approved = Integer.parseInt(query.getOrDefault("approved", "3"));
        if (approved != 0 && approved != 1 && approved != 3) throw new Fail(400, "approved must be 0, 1 or 3");
        String year = query.getOrDefault("year", "");
        String month = query.getOrDefault("month", "");
        return data.attendances.stream()
                .filter(a -> owns(user, a) && (approved == 3 || a.approved == approved))
                .filter(a -> year.isEmpty() || Integer.parseInt(a.check_in.substring(0, 4)) == Integer.parseInt(year))
                .filter(a -> month.isEmpty() || Integer.parseInt(a.check_in.substring(5, 7)) == Integer.parseInt(month))
                .sorted(Comparator.comparing((Attendance a) -> a.check_in).reversed())
                .collect(Collectors.toList());
    }

    private Object approve(User user, JsonObject body) {
        String ids = str(body, "attendance_id");
        if (ids == null || ids.trim().isEmpty()) throw new Fail(400, "attendance_id is required");
        List<Attendance> targets = new ArrayList<>();
        for (String id : ids.split(",")) {
            targets.add(visibleAttendance(user, Integer.parseInt(id.trim())));
        }
        User customer = user;
        if ("DRIVER".equals(user.role)) {
            String pin = str(body, "pin");
            if (pin == null || pin.isEmpty()) throw new Fail(400, "A customer PIN is required");
            // The PIN must be that of a customer with a journey in every attendance approved.
            customer = data.users.stream().filter(u -> "DEBITOR".equals(u.role) && pin.equals(u.pin)
                    && targets.stream().allMatch(a -> owns(u, a)))
                    .findFirst().orElseThrow(() -> new Fail(400, "Wrong PIN"));
        }
        String approver = customerName(customer);
        for (Attendance attendance : targets) {
            if (attendance.approved == 1) continue;
            attendance.approved = 1;
            for (Journey journey : data.journeys) {
                if (journey.attendance_id == attendance.id) {
                    journey.approved_by = approver;
                    journey.approved_time = now();
                }
            }
        }
        return Map.of("message", targets.size() + " attendance(s) approved by " + approver);
    }

    private Object changePassword(User user, JsonObject body) {
        if (!user.password.equals(str(body, "old_password"))) throw new Fail(400, "Old password does not match");
        String password = str(body, "new_password");
        if (password == null || password.trim().isEmpty()) throw new Fail(400, "New password is required");
        user.password = password;
        return Map.of("message", "Password changed");
    }

    private Object registerDevice(User user, JsonObject body) {
        String token = str(body, "token");
        if (token == null || token.isEmpty()) throw new Fail(400, "Device token is required");
        if (deviceTokens.stream().noneMatch(d -> d.user_id == user.id && d.token.equals(token))) {
            DeviceToken device = new DeviceToken();
            device.user_id = user.id;
            device.token = token;
            deviceTokens.add(device);
        }
        return Map.of("message", "Device registered");
    }

    private void driverOnly(User user) {
        if (!"DRIVER".equals(user.role)) throw new Fail(403, "Only drivers can do this");
    }

    private Attendance openAttendance(User user) {
        return data.attendances.stream().filter(a -> a.user_id == user.id && a.check_out == null)
                .findFirst().orElse(null);
    }

    private Attendance attendance(int id) {
        return data.attendances.stream().filter(a -> a.id == id).findFirst().orElse(null);
    }

    /** A driver owns his attendances; a customer those holding a journey for him. */
    private boolean owns(User user, Attendance attendance) {
        if ("DRIVER".equals(user.role)) return attendance.user_id == user.id;
        return data.journeys.stream().anyMatch(j -> j.attendance_id == attendance.id
                && j.customer_id.equals(user.debitor_code));
    }

    private boolean visible(User user, Journey journey) {
        if ("DRIVER".equals(user.role)) return attendance(journey.attendance_id).user_id == user.id;
        return journey.customer_id.equals(user.debitor_code);
    }

    private Attendance visibleAttendance(User user, int id) {
        Attendance attendance = attendance(id);
        if (attendance == null || !owns(user, attendance)) throw new Fail(404, "Attendance " + id + " not found");
        return attendance;
    }

    private Journey ownJourney(User user, String id) {
        driverOnly(user);
        return data.journeys.stream().filter(j -> j.id.equals(id) && visible(user, j)).findFirst()
                .orElseThrow(() -> new Fail(404, "Journey " + id + " not found"));
    }

    private String customerName(User customer) {
        return data.debitors.stream().filter(d -> d.debitor_code.equals(customer.debitor_code))
                .map(d -> d.debitor_name).findFirst().orElse(customer.name);
    }

    private static String now() {
        return LocalDateTime.now().format(TIME);
    }

    private static JsonObject json(HttpExchange ex) throws IOException {
        JsonElement element = new JsonParser().parse(new InputStreamReader(ex.getRequestBody(), UTF_8));
        if (!element.isJsonObject()) throw new Fail(400, "Expected a JSON object");
        return element.getAsJsonObject();
    }

    private static String str(JsonObject body, String key) {
        JsonElement value = body.get(key);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private static String text(Part part) {
        return part == null ? null : new String(part.data, UTF_8);
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> query = new HashMap<>();
        if (raw == null) return query;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), UTF_8);
            query.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), UTF_8));
        }
        return query;
    }

    /** Splits a multipart/form-data body into its parts, by part name. */
    private static Map<String, Part> multipart(HttpExchange ex) throws IOException {
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        Matcher boundary = Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
        if (!type.startsWith("multipart/form-data") || !boundary.find()) {
            throw new Fail(400, "Expected multipart/form-data");
        }
        String body = new String(ex.getRequestBody().readAllBytes(), ISO_8859_1);
        Map<String, Part> parts = new HashMap<>();
        for (String part : body.split(Pattern.quote("--" + boundary.group(1)))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String headers = part.substring(0, split);
            Matcher name = Pattern.compile("[;\\s]name=\"([^\"]*)\"").matcher(headers);
            if (!name.find()) continue;
            Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
            Part value = new Part();
            value.fileName = file.find() ? file.group(1) : null;
            value.data = part.substring(split + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length())
                    .getBytes(ISO_8859_1);
            parts.put(name.group(1), value);
        }
        return parts;
    }
}
