/*
 * Answers the app's HTTP calls on the loopback address from files under stubs/data instead of from
 * its outside servers, handling each request on a thread of a cached pool. The weather answer is
 * built for each request from one row of a CSV table, with temperatures and speeds converted to
 * the units asked, as the real service converts them.
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stands in for the app's outside servers on this machine (127.0.0.1): the ads configuration
 * server (GET /ads/config), the theme catalogue server (POST /themes) with the media files it
 * lists (GET /media/...), and OpenWeatherMap's current weather (GET /data/2.5/weather) with its
 * icons (GET /media/weather/<icon>.png). Every answer is made from the files under stubs/data/
 * (see its README.md).
 */
public class StubServer {

    private static final Path DATA = Path.of("stubs", "data");
    private static final Path MEDIA = DATA.resolve("media");

    private final HttpServer server;
    private final ExecutorService executor;

    private StubServer(HttpServer server, ExecutorService executor) {
        this.server = server;
        this.executor = executor;
    }

    /** Starts the server on 127.0.0.1 at the given port; port 0 takes a free one. */
    public static StubServer start(int port) {
        try {
            HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            ExecutorService executor = Executors.newCachedThreadPool();
            StubServer stub = new StubServer(server, executor);
            server.createContext("/ads/config", exchange -> stub.send(exchange, 200, "application/json", Files.readAllBytes(DATA.resolve("ads_config.json"))));
            server.createContext("/themes", exchange -> stub.send(exchange, 200, "application/json", stub.catalogue(exchange).getBytes(StandardCharsets.UTF_8)));
            server.createContext("/media/", stub::media);
            server.createContext("/data/2.5/weather", stub::weather);
            server.setExecutor(executor);
            server.start();
            return stub;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        executor.shutdown();
    }

    /** Runs the server alone: java -cp target/classes stubserver.StubServer [port], 8089 by default. */
    public static void main(String[] args) {
        StubServer stub = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("StubServer listening on http://127.0.0.1:" + stub.getPort() + "/");
    }

    private void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    // ---- theme catalogue and its media ----

    /**
     * The catalogue the theme screens read, listing the files under stubs/data/media:
     * video/live/ (Live_Wallpaper), img/themes/N.webp and img/caller/ (Caller_Images). Base URLs
     * point back at this server and end in "/".
     */
    private String catalogue(HttpExchange exchange) {
        String host = exchange.getRequestHeaders().getFirst("Host");
        String media = "http://" + (host != null ? host : "127.0.0.1:" + getPort()) + "/media/";
        int themes = 0;
        while (Files.isRegularFile(MEDIA.resolve("img/themes/" + (themes + 1) + ".webp"))) {
            themes++;
        }
        return "{" + quote("video_baseurl") + ":" + quote(media + "video/")
                + "," + quote("img_baseurl") + ":" + quote(media + "img/")
                + "," + quote("base_url") + ":" + quote(media + "img/caller/")
                + "," + quote("theme_category_url") + ":" + quote("themes/")
                + "," + quote("theme_category_cnt") + ":" + themes
                + "," + quote("Live_Wallpaper") + ":" + entries("video", "live", ".webp", "video")
                + "," + quote("Caller_Images") + ":" + entries("img", "caller", ".jpeg", "image")
                + "}";
    }

    /**
     * One entry per file in <kind>/<folder>/themeImage/, with the thumbnail of the same stem; the
     * name is the stem with "_" read as a space (Falling_Stars.mp4 is "Falling Stars"). Live
     * entries also name their video, relative to the folder.
     */
    private String entries(String kind, String folder, String thumbnailType, String contentType) {
        String[] files = MEDIA.resolve(kind + "/" + folder + "/themeImage").toFile().list();
        Arrays.sort(files);
        StringBuilder json = new StringBuilder("[");
        for (String file : files) {
            String stem = file.substring(0, file.lastIndexOf('.'));
            json.append(json.length() > 1 ? "," : "").append("{")
                    .append(quote("folder_name")).append(":").append(quote(folder))
                    .append(",").append(quote("thumbnail")).append(":").append(quote(stem + thumbnailType))
                    .append(",").append(quote("themeImage")).append(":").append(quote(file))
                    .append(",").append(quote("name")).append(":").append(quote(stem.replace('_', ' ')))
                    .append(",").append(quote("contentType")).append(":").append(quote(contentType));
            if (kind.equals("video")) {
                json.append(",").append(quote("video_url")).append(":").append(quote("themeImage/" + file));
            }
            json.append("}");
        }
        return json.append("]").toString();
    }

    private void media(HttpExchange exchange) throws IOException {
        Path file = MEDIA.resolve(exchange.getRequestURI().getPath().substring("/media/".length())).normalize();
        if (!file.startsWith(MEDIA) || !Files.isRegularFile(file)) {
            send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String name = file.getFileName().toString();
        String type = name.endsWith(".mp4") ? "video/mp4" : name.endsWith(".webp") ? "image/webp" : name.endsWith(".png") ? "image/png" : "image/jpeg";
        send(exchange, 200, type, Files.readAllBytes(file));
    }

    // ---- current weather ----

    /**
     * OpenWeatherMap's current weather for ?q=<city>[,<country>]&units=standard|metric|imperial,
     * from the table stubs/data/weather.csv (kelvin, m/s, local times of sunrise and sunset).
     */
    private void weather(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        // Only the city before any comma is matched, case-insensitively. The real service also
        // uses the country code to choose among cities of the same name. The lang and appid
        // parameters are ignored here, where the real service translates descriptions and refuses
        // a missing or wrong key.
        String city = query.getOrDefault("q", "").split(",")[0].trim();
        Map<String, String> row = null;
        List<String> lines = Files.readAllLines(DATA.resolve("weather.csv"), StandardCharsets.UTF_8);
        String[] header = lines.get(0).split(",");
        for (String line : lines.subList(1, lines.size())) {
            String[] cells = line.split(",");
            if (cells[0].equalsIgnoreCase(city)) {
                row = new HashMap<>();
                for (int i = 0; i < header.length; i++) {
                    row.put(header[i], cells[i]);
                }
            }
        }
        if (row == null) {
            send(exchange, 404, "application/json", "{\"cod\":\"404\",\"message\":\"city not found\"}".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String units = query.getOrDefault("units", "standard");
        // dt is the time of the request, where the real service gives the time the data was
        // measured.
        long now = System.currentTimeMillis() / 1000;
        long timezone = Long.parseLong(row.get("timezone"));
        // Sunrise and sunset are the table's fixed clock times on today's date at the city, not
        // real times that change from day to day. For example, with timezone 3600 and now = 90000
        // (01:00 UTC on the second day, 02:00 local), this gives 90000+3600-7200-3600 = 82800,
        // which is local midnight in UTC seconds.
        long localMidnight = now + timezone - Math.floorMod(now + timezone, 86400L) - timezone;
        String json = "{\"coord\":{\"lon\":" + row.get("lon") + ",\"lat\":" + row.get("lat") + "}"
                + ",\"weather\":[{\"id\":" + row.get("weather_id") + ",\"main\":" + quote(row.get("main"))
                + ",\"description\":" + quote(row.get("description")) + ",\"icon\":" + quote(row.get("icon")) + "}]"
                + ",\"base\":\"stations\""
                + ",\"main\":{\"temp\":" + temperature(row.get("temp"), units)
                + ",\"feels_like\":" + temperature(row.get("feels_like"), units)
                + ",\"temp_min\":" + temperature(row.get("temp_min"), units)
                + ",\"temp_max\":" + temperature(row.get("temp_max"), units)
                + ",\"pressure\":" + row.get("pressure") + ",\"humidity\":" + row.get("humidity") + "}"
                + ",\"visibility\":" + row.get("visibility")
                + ",\"wind\":{\"speed\":" + speed(row.get("wind_speed"), units) + ",\"deg\":" + row.get("wind_deg") + "}"
                + ",\"clouds\":{\"all\":" + row.get("clouds") + "}"
                + ",\"dt\":" + now
                + ",\"sys\":{\"country\":" + quote(row.get("country"))
                + ",\"sunrise\":" + (localMidnight + secondsOfDay(row.get("sunrise")))
                + ",\"sunset\":" + (localMidnight + secondsOfDay(row.get("sunset"))) + "}"
                + ",\"timezone\":" + timezone + ",\"id\":" + row.get("id") + ",\"name\":" + quote(row.get("name")) + ",\"cod\":200}";
        send(exchange, 200, "application/json", json.getBytes(StandardCharsets.UTF_8));
    }

    /** Kelvin to the units asked: metric is Celsius, imperial Fahrenheit, anything else kelvin. */
    private static String temperature(String kelvin, String units) {
        double k = Double.parseDouble(kelvin);
        double value = units.equals("metric") ? k - 273.15 : units.equals("imperial") ? k * 9 / 5 - 459.67 : k;
        return String.format(Locale.ROOT, "%.2f", value);
    }

    /** Metres per second, or miles per hour for imperial. */
    private static String speed(String metresPerSecond, String units) {
        double value = Double.parseDouble(metresPerSecond) * (units.equals("imperial") ? 3600 / 1609.344 : 1);
        return String.format(Locale.ROOT, "%.2f", value);
    }

    /** "06:52" to seconds after midnight. */
    private static long secondsOfDay(String time) {
        String[] parts = time.split(":");
        return Long.parseLong(parts[0]) * 3600 + Long.parseLong(parts[1]) * 60;
    }

    private static String quote(String text) {
        return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }
}
