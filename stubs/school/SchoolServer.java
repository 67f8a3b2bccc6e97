/*
 * Stand-in for the school's web service at BuildConfig.SERVER_URL, which cannot be reached from
 * here: the JDK's HTTP server on a free loopback port, serving ApiInterface's paths under /api/
 * from a roster, a college and an account that it keeps in memory, and storing what is posted.
 */
package school;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

public class SchoolServer {

    public static final String TOKEN = "t0k3n-7", USER_ID = "7";
    private static final String[] FILTERS = {"class_id", "section_id", "faculty_id", "course_id", "level_id"};
    // id, name, then the value of each of FILTERS
    private static final String[][] ROSTER = {
            {"1", "Asha Rai", "1", "1", "1", "1", "1"},
            {"2", "Bikash Thapa", "1", "2", "1", "1", "1"},
            {"3", "Chandra Gurung", "2", "1", "2", "1", "1"}};
    private static final Set<String> NEEDS_TOKEN = Set.of("get-eventactivities-dropdown",
            "eventactivities-class-section", "hoi-message-post", "mobile-payment");
    private static final Pattern PART = Pattern.compile(
            "name=\"([^\"]*)\"(?:; filename=\"([^\"]*)\")?.*?\r\n\r\n(.*)\r\n\\z", Pattern.DOTALL);

    private final List<Map<String, Object>> posts = new ArrayList<>();
    private final HttpServer http;

    public SchoolServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/api/", this::answer);
        http.start();
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/api/";
    }

    public void stop() {
        http.stop(0);
    }

    private synchronized void answer(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(5);
        Map<String, Object> form = form(exchange);
        Object answer = null;
        if (NEEDS_TOKEN.contains(path) && !TOKEN.equals(form.remove("token"))) {
            reply(exchange, 401, Map.of("message", "wrong token"));
            return;
        } else if (path.equals("get-eventactivities-dropdown")) {
            Set<Object> choices = new LinkedHashSet<>();
            for (String[] student : ROSTER) {
                choices.add(Map.of("class_id", student[2], "section_id", student[3],
                        "name", "Class " + student[2] + " Section " + student[3]));
            }
            answer = choices;
        } else if (path.equals("eventactivities-class-section")) {
            List<Object> students = new ArrayList<>();
            for (String[] student : ROSTER) {
                boolean matches = true;
                for (int i = 0; i < FILTERS.length; i++) {
                    matches &= !form.containsKey(FILTERS[i]) || student[i + 2].equals(form.get(FILTERS[i]));
                }
                if (matches) students.add(Map.of("id", student[0], "name", student[1]));
            }
            answer = students;
        } else if (Set.of("eventactivity-add", "eventactivity-new-add", "hoi-message-post").contains(path)) {
            posts.add(form);
            Map<String, String> status = Map.of("status", "success", "message", "Stored " + posts.size() + ": " + form);
            answer = path.equals("eventactivity-add") ? status : List.of(status);
        } else if (path.equals("public-profile/40")) {
            answer = Map.of("college_id", "40", "name", "Sample Academy");
        } else if (path.matches("gallery/\\d+") && Integer.parseInt(path.substring(8)) <= posts.size()) {
            answer = posts.get(Integer.parseInt(path.substring(8)) - 1).get("images");
        } else if (path.equals("mobile-payment") && USER_ID.equals(form.get("user_id"))) {
            answer = Map.of("user_id", USER_ID, "dues", "2500");
        }
        reply(exchange, answer == null ? 404 : 200, answer == null ? Map.of("message", "not found") : answer);
    }

    /** The query and a url-encoded or multipart body; a file part is kept as its name and size. */
    private static Map<String, Object> form(HttpExchange exchange) throws IOException {
        Map<String, Object> form = new LinkedHashMap<>();
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        String body = new String(exchange.getRequestBody().readAllBytes(), ISO_8859_1);
        String pairs = exchange.getRequestURI().getRawQuery() + "&" + (type.contains("urlencoded") ? body : "");
        for (String pair : pairs.split("&")) {
            String[] field = pair.split("=", 2);
            if (field.length == 2) form.put(URLDecoder.decode(field[0], UTF_8), URLDecoder.decode(field[1], UTF_8));
        }
        if (type.startsWith("multipart/")) {
            List<String> images = new ArrayList<>();
            for (String part : body.split(Pattern.quote("--" + type.substring(type.indexOf("boundary=") + 9)))) {
                Matcher named = PART.matcher(part);
                if (!named.find()) continue;
                if (named.group(2) != null) images.add(named.group(2) + " (" + named.group(3).length() + " bytes)");
                else form.put(named.group(1), new String(named.group(3).getBytes(ISO_8859_1), UTF_8));
            }
            form.put("images", images);
        }
        return form;
    }

    private static void reply(HttpExchange exchange, int code, Object answer) throws IOException {
        byte[] json = new Gson().toJson(answer).getBytes(UTF_8);
        exchange.sendResponseHeaders(code, json.length);
        exchange.getResponseBody().write(json);
        exchange.close();
    }
}
