/*
 * Stand-in for the Places text-search web service, which can't be had here: an HTTP server on
 * 127.0.0.1 at a free port with its own few places, answering in the service's shape, by type, in
 * pages of 2 linked by next_page_token. Point Key.URL at url().
 */
package placesstub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PlacesServer {

    private static final int PAGE = 2;
    /** name, formatted_address, place_id, lat, lng, types */
    private static final String[][] PLACES = {
            {"Central Bus Station", "1 Station Square", "place-1", "52.3786", "4.9000", "bus_station,transit_station"},
            {"Harbour Petrol", "3 Quay Road", "place-2", "52.3680", "4.9045", "gas_station"},
            {"East Bus Station", "8 East Road", "place-3", "52.3600", "4.9400", "bus_station"},
            {"North Bus Stop", "2 North Street", "place-4", "52.3700", "4.9050", "bus_station"},
    };

    private final HttpServer server;

    public PlacesServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::answer);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/textsearch/json";
    }

    public void stop() {
        server.stop(0);
    }

    private static String param(String query, String name) {
        for (String pair : query.split("&")) {
            if (pair.startsWith(name + "=")) {
                return pair.substring(name.length() + 1);
            }
        }
        return null;
    }

    /**
     * Unlike the Places service, which weighs location and radius and checks the key, this stub
     * ignores query, location, radius and key and returns every stored place of the asked type.
     * Its page tokens also work at once, whereas the service's next_page_token becomes valid only
     * after a short delay.
     */
    private void answer(HttpExchange exchange) throws IOException {
        try {
            String query = exchange.getRequestURI().getQuery();
            // A page token stands for the type searched and the first place of its page.
            String type = param(query, "type");
            int from = 0;
            String token = param(query, "pagetoken");
            if (token != null) {
                type = token.substring(0, token.lastIndexOf('-'));
                from = Integer.parseInt(token.substring(token.lastIndexOf('-') + 1));
            }
            List<String[]> found = new ArrayList<>();
            for (String[] place : PLACES) {
                if (Arrays.asList(place[5].split(",")).contains(type)) {
                    found.add(place);
                }
            }
            JSONArray results = new JSONArray();
            for (String[] place : found.subList(from, Math.min(from + PAGE, found.size()))) {
                JSONObject location = new JSONObject()
                        .put("lat", Double.parseDouble(place[3])).put("lng", Double.parseDouble(place[4]));
                results.put(new JSONObject().put("name", place[0]).put("formatted_address", place[1])
                        .put("place_id", place[2]).put("geometry", new JSONObject().put("location", location)));
            }
            JSONObject body = new JSONObject().put("status", "OK").put("results", results);
            if (from + PAGE < found.size()) {
                body.put("next_page_token", type + "-" + (from + PAGE));
            }
            byte[] bytes = body.toString().getBytes("UTF-8");
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
        } catch (Exception e) {
            exchange.sendResponseHeaders(400, -1);
        } finally {
            exchange.close();
        }
    }
}
