/*
 * Stand-in for the app's three servers, which can't be had here: the bus server (BusService), the
 * live-bus server (BusInfoDetailService) and the update files (UpdateService), all on one loopback
 * port. Every answer is computed from the request and the files beside this one: lines.json (each
 * line's stops both ways and its buses) and wuhubus/*.json (the release notes).
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Reads lines.json once when built and listens on port 0, so the system picks a free port that
 * url() then reports. handle picks the work by path: the bus server reads a JSON body with cmd and
 * params, the stations page a form body, the live-bus page the URL query, and update paths return
 * the named file from wuhubus unchanged. Lines are looked up by name or number; an unknown path,
 * cmd, line, stop or update file raises IllegalArgumentException, sent as a 404 whose body is its
 * message. Other answers are Gson-serialised with status 200.
 */
public final class StubServer {

    static class Line {
        String name;
        String no;
        String start;
        String stop;
        List<List<String>> up;
        List<List<String>> down;
        List<Bus> buses;

        List<List<String>> stops(int direct) {
            return direct == 1 ? up : down;
        }
    }

    static class Bus {
        String plate;
        int direct;
        int station_no;
        double m;
    }

    private static final Gson GSON = new Gson();
    private static final String UPDATE_PATH = "/example-dev/MyAndroidVersionProperties/master/wuhubus/";

    private final File dataDir;
    private final List<Line> lines;
    private final HttpServer server;

    private StubServer(File dataDir, int port) throws IOException {
        this.dataDir = dataDir;
        String json = new String(Files.readAllBytes(new File(dataDir, "lines.json").toPath()), StandardCharsets.UTF_8);
        lines = GSON.fromJson(json, new TypeToken<List<Line>>() { }.getType());
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Serves the data in dataDir on a free loopback port. */
    public static StubServer start(File dataDir) throws IOException {
        return new StubServer(dataDir, 0);
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** Points BusService, BusInfoDetailService and UpdateService at this server. */
    public StubServer pointAppAtIt() {
        for (String setting : new String[]{"wuhubus.bus_server", "wuhubus.live_server", "wuhubus.update_server"}) {
            System.setProperty(setting, url());
        }
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Object answer;
        try {
            if (path.equals("/SmartBusServer/Main")) {
                answer = busServer(GSON.fromJson(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8), JsonObject.class));
            } else if (path.equals("/server/stations.jsp")) {
                answer = stations(form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
            } else if (path.equals("/server/bus/lines.jsp")) {
                answer = buses(form(exchange.getRequestURI().getRawQuery()));
            } else if (path.startsWith(UPDATE_PATH)) {
                File file = new File(new File(dataDir, "wuhubus"), path.substring(UPDATE_PATH.length()));
                if (!file.isFile()) {
                    throw new IllegalArgumentException("no such version");
                }
                send(exchange, 200, Files.readAllBytes(file.toPath()));
                return;
            } else {
                throw new IllegalArgumentException("no such path");
            }
        } catch (IllegalArgumentException e) {
            send(exchange, 404, e.getMessage().getBytes(StandardCharsets.UTF_8));
            return;
        }
        send(exchange, 200, GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    /** cmd lineDetail: the line's stops both ways; cmd getArriveInfo: the nearest bus still coming to a stop. */
    private Object busServer(JsonObject request) {
        JsonObject params = request.getAsJsonObject("params");
        Line line = line(params.get("lineName").getAsString(), null);
        Map<String, Object> result = new LinkedHashMap<>();
        String cmd = request.get("cmd").getAsString();
        if (cmd.equals("lineDetail")) {
            result.put("upLineStationList", line.up);
            result.put("downLineStationList", line.down);
            result.put("startendTime", line.start + "-" + line.stop);
        } else if (cmd.equals("getArriveInfo")) {
            int direct = params.get("type").getAsInt();
            int stopNo = indexOf(line.stops(direct), params.get("stationId").getAsString()) + 1;
            Bus nearest = null;
            for (Bus bus : line.buses) {
                if (bus.direct == direct && bus.station_no <= stopNo && (nearest == null || bus.station_no > nearest.station_no)) {
                    nearest = bus;
                }
            }
            if (nearest == null) {
                result = null;
            } else {
                // Stops still to pass, counting the one the bus is heading to; 800 m a stop at 400 m a minute.
                int stopsAway = stopNo - nearest.station_no + 1;
                long minutes = Math.max(1, Math.round((nearest.m + (stopsAway - 1) * 800) / 400));
                result.put("distance", String.valueOf(stopsAway));
                result.put("plate", nearest.plate);
                result.put("willArriveTime", minutes + "分钟");
            }
        } else {
            throw new IllegalArgumentException("no such cmd");
        }
        Map<String, Object> answer = new HashMap<>();
        answer.put("result", result);
        return answer;
    }

    /** The line's stops in one direction, numbered from 1, and its service hours today. */
    private Object stations(Map<String, String> form) {
        Line line = line(null, form.get("no"));
        int direct = Integer.parseInt(form.get("direct"));
        List<List<String>> stops = line.stops(direct);
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
        Map<String, Object> detail = new LinkedHashMap<>();
        detail.put("start_time", today + " " + line.start + ":00");
        detail.put("stop_time", today + " " + line.stop + ":00");
        detail.put("line_no", line.no);
        detail.put("line_name", line.name);
        detail.put("terminus_name", stops.get(0).get(1));
        detail.put("starting_name", stops.get(stops.size() - 1).get(1));
        List<Map<String, String>> data = new ArrayList<>();
        for (int i = 0; i < stops.size(); i++) {
            Map<String, String> stop = new LinkedHashMap<>();
            stop.put("station_name", stops.get(i).get(1));
            stop.put("station_no", String.valueOf(i + 1));
            stop.put("station_id", stops.get(i).get(0));
            stop.put("line_no", line.no);
            stop.put("line_direct", String.valueOf(direct));
            data.add(stop);
        }
        detail.put("data", data);
        return detail;
    }

    /** The buses on the line in one direction, each with the stop it heads to and the metres left. */
    private Object buses(Map<String, String> query) {
        Line line = line(null, query.get("no"));
        int direct = Integer.parseInt(query.get("direct"));
        List<Map<String, Object>> buses = new ArrayList<>();
        for (Bus bus : line.buses) {
            if (bus.direct == direct) {
                List<String> stop = line.stops(direct).get(bus.station_no - 1);
                Map<String, Object> info = new LinkedHashMap<>();
                info.put("bus_no", bus.plate);
                info.put("station_no", String.valueOf(bus.station_no));
                info.put("station_id", stop.get(0));
                info.put("station_name", stop.get(1));
                info.put("m", bus.m);
                buses.add(info);
            }
        }
        return buses;
    }

    private Line line(String name, String no) {
        for (Line line : lines) {
            if (line.name.equals(name) || line.no.equals(no)) {
                return line;
            }
        }
        throw new IllegalArgumentException("no such line");
    }

    private static int indexOf(List<List<String>> stops, String code) {
        for (int i = 0; i < stops.size(); i++) {
            if (stops.get(i).get(0).equals(code)) {
                return i;
            }
        }
        throw new IllegalArgumentException("no such stop");
    }

    private static Map<String, String> form(String encoded) throws IOException {
        Map<String, String> fields = new HashMap<>();
        for (String pair : encoded == null ? new String[0] : encoded.split("&")) {
            String[] parts = pair.split("=", 2);
            fields.put(URLDecoder.decode(parts[0], "UTF-8"), parts.length > 1 ? URLDecoder.decode(parts[1], "UTF-8") : "");
        }
        return fields;
    }

    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
