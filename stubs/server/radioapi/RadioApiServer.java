// Stands in for the radio metadata/player API server the app talks to (ApiService), which can't be
// had here: a small HTTP server on 127.0.0.1 answering ApiService's six calls from radio-data.json
// (stations with stream, shows, tracks and pre-roll ad; podcast items per radio). Ratings are kept in
// memory. Paths in the data starting with "/" are turned into URLs on this server; it answers those of
// images with the PNG file of the same name beside it (any size asked), and 404 for the others.
package radioapi;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

public class RadioApiServer {
	private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

	private final HttpServer server;
	private final JsonObject data;
	/** The data as text, to find the paths it names. */
	private final String dataText;
	private final List<String> ratings = new ArrayList<>();

	private RadioApiServer(HttpServer server, JsonObject data) {
		this.server = server;
		this.data = data;
		this.dataText = data.toString();
	}

	public static RadioApiServer start(int port) throws IOException {
		JsonObject data = new JsonParser().parse(new InputStreamReader(
				RadioApiServer.class.getResourceAsStream("radio-data.json"), StandardCharsets.UTF_8)).getAsJsonObject();
		RadioApiServer api = new RadioApiServer(HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0), data);
		api.server.createContext("/", api::handle);
		api.server.start();
		return api;
	}

	public String url() {
		return "http://127.0.0.1:" + server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	public synchronized List<String> ratings() {
		return new ArrayList<>(ratings);
	}

	private void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		byte[] image = null;
		// A path the data names is answered with the file of its name beside this class, if there is one.
		if (dataText.contains("\"" + path + "\"")) {
			try (InputStream in = RadioApiServer.class.getResourceAsStream(path.substring(path.lastIndexOf('/') + 1))) {
				image = in == null ? null : in.readAllBytes();
			}
		}
		Object answer;
		try {
			Map<String, String> params = parseParams(exchange.getRequestURI().getRawQuery());
			if ("POST".equals(exchange.getRequestMethod())) {
				params.putAll(parseParams(new Scanner(exchange.getRequestBody(), "UTF-8").useDelimiter("\\A").next()));
			}
			answer = answer(exchange.getRequestMethod(), path.replaceAll("/$", ""), params);
		} catch (IllegalArgumentException e) {
			answer = null;
		}
		byte[] body = image != null ? image
				: (answer == null ? "{\"error\":\"not found\"}" : GSON.toJson(answer)).getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", image != null ? "image/png" : "application/json; charset=UTF-8");
		exchange.sendResponseHeaders(image == null && answer == null ? 404 : 200, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	/** The answer to a call, or null (404) for an unknown call, station or missing ad. */
	private Object answer(String method, String path, Map<String, String> params) {
		String[] segments = path.split("/");
		switch (method + " " + path.replaceAll("^/v1/(metadata/channel|dfp/preroll|player)/[^/]+", "/v1/$1/{station}")) {
			case "GET /v0/metadata/playlist":
				return playlist(station(params.get("station")), params.get("coverSize"));
			case "GET /v0/metadata/channelslist":
				station(params.get("masterStation"));
				JsonArray radioList = new JsonArray();
				for (JsonElement station : data.getAsJsonArray("stations")) {
					JsonObject radio = new JsonObject();
					radio.add("radioCode", station.getAsJsonObject().get("radioCode"));
					radio.add("name", station.getAsJsonObject().get("name"));
					radioList.add(radio);
				}
				return object("radioList", radioList);
			case "GET /v0/metadata/podcast":
				return object("items", podcast(station(params.get("radioCode")), params.get("channels")));
			case "GET /v1/metadata/channel/{station}":
				return channel(station(segments[4]), params.get("coverSize"));
			case "GET /v1/dfp/preroll/{station}":
				JsonObject ad = station(segments[4]).getAsJsonObject("ad");
				return ad == null ? null : absolute(copy(ad), null, "audioUrl", "imageUrl", "linkUrl");
			case "POST /v1/player/{station}/rating":
				String radioCode = station(segments[3]).get("radioCode").getAsString();
				String rating = radioCode + "|" + params.get("artist") + "|" + params.get("title") + "|" + params.get("rating");
				synchronized (this) {
					ratings.add(rating);
				}
				return object("status", new JsonPrimitive("stored rating " + params.get("rating") + " of "
						+ params.get("artist") + " - " + params.get("title") + " on " + radioCode));
			default:
				return null;
		}
	}

	/** The station's tracks, newest first. */
	private JsonArray playlist(JsonObject station, String coverSize) {
		List<JsonObject> tracks = new ArrayList<>();
		for (JsonElement track : station.getAsJsonArray("tracks")) {
			tracks.add(absolute(copy(track.getAsJsonObject()), coverSize, "cover"));
		}
		// "yyyy-MM-dd HH:mm:ss" sorts as text in time order.
		tracks.sort((a, b) -> b.get("songStart").getAsString().compareTo(a.get("songStart").getAsString()));
		JsonArray sorted = new JsonArray();
		tracks.forEach(sorted::add);
		return sorted;
	}

	/** The newest track of the station with the show on air at its start hour. */
	private JsonObject channel(JsonObject station, String coverSize) {
		JsonObject track = playlist(station, coverSize).get(0).getAsJsonObject();
		String songStart = track.get("songStart").getAsString();
		int hour = Integer.parseInt(songStart.substring(11, 13));
		JsonObject channel = new JsonObject();
		channel.add("radioCode", station.get("radioCode"));
		channel.add("title", track.get("songTitle"));
		channel.add("artist", track.get("songArtist"));
		channel.add("album", track.get("songAlbum"));
		channel.add("cover", track.get("cover"));
		for (JsonElement element : station.getAsJsonArray("shows")) {
			JsonObject show = element.getAsJsonObject();
			if (show.get("fromHour").getAsInt() <= hour && hour < show.get("toHour").getAsInt()) {
				channel.add("showName", show.get("name"));
				channel.add("moderatorName", show.get("moderatorName"));
				channel.addProperty("moderatorSmallMotiveURL", url() + show.get("moderatorImage").getAsString());
			}
		}
		channel.addProperty("streamUrl", url() + station.get("streamUrl").getAsString());
		return channel;
	}

	/** The radio's podcast items, only those tagged with one of the comma-separated channels when given. */
	private JsonArray podcast(JsonObject station, String channels) {
		List<String> wanted = channels == null || channels.isEmpty() ? null : Arrays.asList(channels.split(","));
		JsonArray items = new JsonArray();
		JsonArray all = data.getAsJsonObject("podcasts").getAsJsonArray(station.get("radioCode").getAsString());
		for (JsonElement element : all == null ? new JsonArray() : all) {
			JsonObject item = element.getAsJsonObject();
			if (wanted == null || (item.has("tagName") && wanted.contains(item.get("tagName").getAsString()))) {
				items.add(absolute(copy(item), null, "showMotive", "showMotiveDetail", "preview", "mediaUrl"));
			}
		}
		return items;
	}

	private JsonObject station(String radioCode) {
		for (JsonElement station : data.getAsJsonArray("stations")) {
			if (station.getAsJsonObject().get("radioCode").getAsString().equals(radioCode)) {
				return station.getAsJsonObject();
			}
		}
		throw new IllegalArgumentException("unknown station " + radioCode);
	}

	/** Makes the named fields that hold paths into URLs on this server, images sized when asked. */
	private JsonObject absolute(JsonObject object, String size, String... fields) {
		for (String field : fields) {
			if (object.has(field) && object.get(field).getAsString().startsWith("/")) {
				object.addProperty(field, url() + object.get(field).getAsString() + (size == null ? "" : "?size=" + size));
			}
		}
		return object;
	}

	private static JsonObject copy(JsonObject source) {
		JsonObject copy = new JsonObject();
		for (Map.Entry<String, JsonElement> entry : source.entrySet()) {
			copy.add(entry.getKey(), entry.getValue());
		}
		return copy;
	}

	private static JsonObject object(String name, JsonElement value) {
		JsonObject object = new JsonObject();
		object.add(name, value);
		return object;
	}

	private static Map<String, String> parseParams(String query) throws UnsupportedEncodingException {
		Map<String, String> params = new HashMap<>();
		for (String pair : query == null ? new String[0] : query.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
			}
		}
		return params;
	}

	public static void main(String[] args) throws IOException {
		RadioApiServer api = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
		System.out.println("Radio API stand-in at " + api.url());
	}
}
