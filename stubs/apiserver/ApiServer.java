// Stands in for the app's API server (the service behind app.net.ApiService): serves every
// ApiService endpoint on 127.0.0.1 from data.json beside this file, records connect/disconnect logs
// and computes its answers from that data. The server addresses in data.json are loopback
// addresses of this machine (the server list pings them).
package apiserver;

import app.text.StringTable;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;

/**
 * Usage: {@code int port = ApiServer.start(); ApiServer.pointAppHere(port);} before the app first
 * uses ApiClient (it builds its service once), or {@code java apiserver.ApiServer [port]}.
 */
public final class ApiServer {
  /** The base path the app is pointed at; the endpoints sit below it. */
  public static final String BASE_PATH = "api/";
  /** ApiClient's ids: release host, debug host, base path (stringtable.<id> settings). */
  public static final long HOST_ID = -44927183127969L;
  public static final long DEBUG_HOST_ID = -44798334109089L;
  public static final long BASE_PATH_ID = -44892823389601L;
  /** A request's encrypted time may be this far from the server's clock. */
  private static final long TIME_WINDOW_MS = 5 * 60 * 1000;

  private static ApiServer running;

  private final HttpServer http;
  private final JsonObject data;
  private final PrivateKey timeKey;
  private final List<Map<String, String>> logs = Collections.synchronizedList(new ArrayList<>());
  /** device id -> id of the server it is connected to, from the connect/disconnect logs. */
  private final Map<String, Integer> connections = new HashMap<>();

  private ApiServer(int port, JsonObject data) throws Exception {
    this.data = data;
    timeKey = KeyFactory.getInstance("RSA").generatePrivate(
        new PKCS8EncodedKeySpec(Base64.getDecoder().decode(data.get("timeKey").getAsString())));
    http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
    http.createContext("/" + BASE_PATH, this::handle);
    http.start();
  }

  /** Starts the server on an ephemeral port (or returns the port of the one running). */
  public static int start() throws Exception {
    return start(0);
  }

  public static synchronized int start(int port) throws Exception {
    if (running == null) {
      running = new ApiServer(port, JsonParser.parseString(readData()).getAsJsonObject());
    }
    return running.http.getAddress().getPort();
  }

  public static synchronized void stop() {
    if (running != null) {
      running.http.stop(0);
      running = null;
    }
  }

  /** Sets the StringTable settings ApiClient reads its host and base path from. */
  public static void pointAppHere(int port) {
    final String host = "http://127.0.0.1:" + port + "/";
    System.setProperty("stringtable." + HOST_ID, host);
    System.setProperty("stringtable." + DEBUG_HOST_ID, host);
    System.setProperty("stringtable." + BASE_PATH_ID, BASE_PATH);
  }

  /** The connect/disconnect logs recorded so far, oldest first. */
  public static List<Map<String, String>> logs() {
    synchronized (running.logs) {
      return new ArrayList<>(running.logs);
    }
  }

  public static void main(String[] args) throws Exception {
    final int port = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
    System.out.println("API stand-in on http://127.0.0.1:" + port + "/" + BASE_PATH);
  }

  private static String readData() throws IOException {
    try (InputStream in = ApiServer.class.getResourceAsStream("data.json")) {
      if (in != null) {
        return new String(in.readAllBytes(), StandardCharsets.UTF_8);
      }
    }
    Path path = Paths.get(System.getProperty("apiserver.data", "stubs/apiserver/data.json"));
    if (!Files.exists(path)) {
      path = Paths.get("..").resolve(path);
    }
    return new String(Files.readAllBytes(path), StandardCharsets.UTF_8);
  }

  private void handle(HttpExchange exchange) throws IOException {
    try {
      final String endpoint = exchange.getRequestURI().getPath().substring(BASE_PATH.length() + 1);
      final Map<String, String> query = parse(exchange.getRequestURI().getRawQuery());
      if (!accepted(exchange, query)) {
        send(exchange, 403, "text/plain", "request not signed");
        return;
      }
      final String address = exchange.getRemoteAddress().getAddress().getHostAddress();
      switch (endpoint) {
        case "list":
          send(exchange, 200, "application/json", new Gson().toJson(servers()));
          break;
        case "best":
          final Integer best = best(Integer.parseInt(query.getOrDefault("s", "-1")));
          if (best == null) {
            send(exchange, 404, "text/plain", "no free server");
          } else {
            send(exchange, 200, "text/plain", best.toString());
          }
          break;
        case "request-ip":
          final JsonObject settings = data.getAsJsonObject("settings");
          send(exchange, 200, "application/json",
              (settings.has(address) ? settings.get(address) : settings.get("*")).toString());
          break;
        case "get":
          final JsonElement config = data.getAsJsonObject("configs").get(query.getOrDefault("id", ""));
          if (config == null) {
            send(exchange, 404, "text/plain", "no config for this server");
          } else {
            send(exchange, 200, "text/plain", config.getAsString());
          }
          break;
        case "log-connect":
        case "log-disconnect":
          log(endpoint, address, parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
          send(exchange, 200, "text/plain", "");
          break;
        case "get-ad-ids":
          send(exchange, 200, "application/json", data.get("adIds").toString());
          break;
        default:
          send(exchange, 404, "text/plain", "unknown endpoint");
      }
    } catch (RuntimeException e) {
      send(exchange, 400, "text/plain", String.valueOf(e));
    }
  }

  /**
   * What ApiClient's SignatureInterceptor sends: the signature header, the fixed header with its
   * value, and the time query parameter, which is either the current time encrypted with the key
   * that matches SignatureHelper.input or, when the client could not encrypt, its default value.
   */
  private boolean accepted(HttpExchange exchange, Map<String, String> query) {
    if (exchange.getRequestHeaders().getFirst(StringTable.get(-44063894701473L)) == null
        || !StringTable.get(-44171268883873L).equals(exchange.getRequestHeaders().getFirst(StringTable.get(-44124024243617L)))) {
      return false;
    }
    final String time = query.get(StringTable.get(-44222808491425L));
    if (time == null) {
      return false;
    }
    if (time.equals(StringTable.get(-60496439575969L))) {
      return true;
    }
    try {
      final Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
      cipher.init(Cipher.DECRYPT_MODE, timeKey);
      final long sent = Long.parseLong(new String(cipher.doFinal(Base64.getMimeDecoder().decode(time)), StandardCharsets.US_ASCII));
      return Math.abs(System.currentTimeMillis() - sent) <= TIME_WINDOW_MS;
    } catch (Exception e) {
      return false;
    }
  }

  /** The servers in order, each with its devices plus those connected now by the logs. */
  private synchronized List<JsonObject> servers() {
    final List<JsonObject> list = new ArrayList<>();
    for (JsonElement element : data.getAsJsonArray("servers")) {
      final JsonObject server = element.getAsJsonObject().deepCopy();
      final int id = server.get("id").getAsInt();
      server.addProperty("connectedDevices", server.get("connectedDevices").getAsInt()
          + (int) connections.values().stream().filter(s -> s == id).count());
      list.add(server);
    }
    list.sort(Comparator.comparingInt(s -> s.get("order").getAsInt()));
    return list;
  }

  /**
   * The free server with the fewest connected devices (then the lowest order); in the country of
   * the given server when that is a known server with a free one in its country.
   */
  private Integer best(int serverId) {
    final List<JsonObject> free = new ArrayList<>();
    String country = null;
    for (JsonObject server : servers()) {
      if (server.get("id").getAsInt() == serverId) {
        country = server.get("countryCode").getAsString();
      }
      if (server.get("isFree").getAsInt() != 0) {
        free.add(server);
      }
    }
    final String wanted = country;
    if (wanted != null && free.stream().anyMatch(s -> s.get("countryCode").getAsString().equals(wanted))) {
      free.removeIf(s -> !s.get("countryCode").getAsString().equals(wanted));
    }
    return free.stream().min(Comparator.comparingInt(s -> s.get("connectedDevices").getAsInt()))
        .map(s -> s.get("id").getAsInt()).orElse(null);
  }

  private synchronized void log(String event, String address, Map<String, String> form) {
    final Map<String, String> entry = new LinkedHashMap<>();
    entry.put("event", event);
    entry.put("address", address);
    entry.put("time", String.valueOf(System.currentTimeMillis()));
    entry.putAll(form);
    logs.add(entry);
    final String device = form.getOrDefault("device_id", "");
    if (event.equals("log-connect")) {
      connections.put(device, Integer.parseInt(form.get("server_id")));
    } else {
      connections.remove(device);
    }
    System.out.println("API stand-in: " + entry);
  }

  private static Map<String, String> parse(String encoded) {
    final Map<String, String> values = new HashMap<>();
    if (encoded != null && !encoded.isEmpty()) {
      for (String pair : encoded.split("&")) {
        final int eq = pair.indexOf('=');
        values.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8),
            eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
      }
    }
    return values;
  }

  private static void send(HttpExchange exchange, int status, String type, String body) throws IOException {
    final byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
    exchange.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
    exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
    try (OutputStream out = exchange.getResponseBody()) {
      out.write(bytes);
    }
  }
}
