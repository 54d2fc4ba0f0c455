/*
 * Stand-in for the app's own server (BASEURL + tool-api/...), which can't be reached here: a small
 * HTTP server on this machine. It answers the app's calls as the app reads them: the ad policy
 * (form parameters in, an MPSP PreferenceStorage out), the recall contents, the client info, the
 * FCM token, the attribution (protobuf requests, replies in the HttpProtoResponse envelope) and the
 * ad report (a plain AdReportResponse). It keeps every request it decodes. The policy and the
 * contents come from policy.json and contents.json in its data folder, read at each call, so a run
 * or a test can change them. Started, it sets the setting "app.server" that points the app at it.
 */
package appserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.protobuf.nano.MessageNano;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.velvatra.fileclean.zen.MApp;
import com.zenralix.attribute.nano.AttributeProto;
import com.zenralix.fcm.nano.FcmProto;
import com.zenralix.matrix.nano.MatrixProto;
import com.zenralix.mpsp.nano.PreferenceProto;
import com.zenralix.notification.nano.RecallProto;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import fcm.nano.Fcm;
import policy.nano.Report;

public final class AppServer {
    /** The folder of policy.json and contents.json, unless a run names another ("app.server.data"). */
    public static final String DEFAULT_DATA = "stubs/appserver";

    public final File dataDir;
    public final HttpServer http;
    public final List<Map<String, String>> policyRequests = Collections.synchronizedList(new ArrayList<>());
    public final List<RecallProto.NotificationRequest> contentRequests = Collections.synchronizedList(new ArrayList<>());
    public final List<Fcm.UpdateClientInfoRequest> clientInfos = Collections.synchronizedList(new ArrayList<>());
    public final List<FcmProto.FcmTokenRequest> fcmTokens = Collections.synchronizedList(new ArrayList<>());
    public final List<AttributeProto.AttributeRequest> attributions = Collections.synchronizedList(new ArrayList<>());
    public final List<Report.AdReportRequest> adReports = Collections.synchronizedList(new ArrayList<>());
    /** This many next calls fail with HTTP 500, as a server in trouble would. */
    public final AtomicInteger failNext = new AtomicInteger();

    private AppServer(File dataDir, int port) throws IOException {
        this.dataDir = dataDir;
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/tool-api/", this::handle);
    }

    /** Starts a server on the data folder that the run names, or the one beside this file. */
    public static AppServer start() throws IOException {
        return start(new File(System.getProperty("app.server.data", DEFAULT_DATA)));
    }

    /** Starts a server on a free port (or "app.server.port") of this machine and points the app at it. */
    public static AppServer start(File dataDir) throws IOException {
        AppServer server = new AppServer(dataDir, Integer.getInteger("app.server.port", 0));
        server.http.start();
        System.setProperty(MApp.SERVER_SETTING, server.url());
        return server;
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
        System.clearProperty(MApp.SERVER_SETTING);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            byte[] body = readAll(exchange.getRequestBody());
            if (failNext.getAndUpdate(n -> Math.max(0, n - 1)) > 0) {
                exchange.sendResponseHeaders(500, -1);
                return;
            }
            byte[] answer;
            switch (exchange.getRequestURI().getPath()) {
                case "/tool-api/get-policy":
                    String query = exchange.getRequestURI().getRawQuery();
                    policyRequests.add(form(query != null ? query : new String(body, StandardCharsets.UTF_8)));
                    answer = MessageNano.toByteArray(policy());
                    break;
                case "/tool-api/get-contents":
                    RecallProto.NotificationRequest contents = MessageNano.mergeFrom(new RecallProto.NotificationRequest(), body);
                    contentRequests.add(contents);
                    answer = envelope(contents(contents.languageCode));
                    break;
                case "/tool-api/update-client-info":
                    clientInfos.add(MessageNano.mergeFrom(new Fcm.UpdateClientInfoRequest(), body));
                    answer = envelope(null);
                    break;
                case "/tool-api/fcm/fcm-token":
                    fcmTokens.add(MessageNano.mergeFrom(new FcmProto.FcmTokenRequest(), body));
                    answer = envelope(new FcmProto.FcmTokenResponse());
                    break;
                case "/tool-api/attribute":
                    AttributeProto.AttributeRequest attribute = MessageNano.mergeFrom(new AttributeProto.AttributeRequest(), body);
                    attributions.add(attribute);
                    answer = envelope(attribution(attribute));
                    break;
                case "/tool-api/ad-report":
                    adReports.add(MessageNano.mergeFrom(new Report.AdReportRequest(), body));
                    answer = MessageNano.toByteArray(new Report.AdReportResponse());
                    break;
                default:
                    exchange.sendResponseHeaders(404, -1);
                    return;
            }
            exchange.getResponseHeaders().set("Content-Type", "application/x-protobuf");
            exchange.sendResponseHeaders(200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        } catch (RuntimeException e) {
            exchange.sendResponseHeaders(400, -1);
        } finally {
            exchange.close();
        }
    }

    private static byte[] envelope(MessageNano data) {
        MatrixProto.HttpProtoResponse response = new MatrixProto.HttpProtoResponse();
        response.status = 0;
        response.data = data != null ? MessageNano.toByteArray(data) : new byte[0];
        return MessageNano.toByteArray(response);
    }

    private JsonObject read(String name) throws IOException {
        File file = new File(dataDir, name);
        return JsonParser.parseString(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /**
     * policy.json: {"version": n, "items": [{"page", "key", "type", "value"}]}, type being the
     * store's value type: 11 bool, 12 int, 13 long, 14 double, 15 string, 16 bytes (Base64), 17
     * float, 32 string array.
     */
    private PreferenceProto.PreferenceStorage policy() throws IOException {
        JsonObject json = read("policy.json");
        PreferenceProto.PreferenceStorage storage = new PreferenceProto.PreferenceStorage();
        storage.version = json.get("version").getAsLong();
        List<PreferenceProto.PreferenceItem> items = new ArrayList<>();
        for (JsonElement element : json.getAsJsonArray("items")) {
            JsonObject entry = element.getAsJsonObject();
            PreferenceProto.PreferenceItem item = new PreferenceProto.PreferenceItem();
            item.page = entry.get("page").getAsString();
            item.key = entry.get("key").getAsString();
            item.valueType = entry.get("type").getAsInt();
            JsonElement value = entry.get("value");
            switch (item.valueType) {
                case 11: item.setBoolValue(value.getAsBoolean()); break;
                case 12: item.setInt32Value(value.getAsInt()); break;
                case 13: item.setInt64Value(value.getAsLong()); break;
                case 14: item.setDoubleValue(value.getAsDouble()); break;
                case 16: item.setBytesValue(Base64.getDecoder().decode(value.getAsString())); break;
                case 17: item.setFloatValue(value.getAsFloat()); break;
                case 32:
                    PreferenceProto.StringArray array = new PreferenceProto.StringArray();
                    array.value = new Gson().fromJson(value, String[].class);
                    item.setStringArrayValue(array);
                    break;
                default: item.setStringValue(value.getAsString());
            }
            items.add(item);
        }
        storage.list = items.toArray(new PreferenceProto.PreferenceItem[0]);
        return storage;
    }

    /**
     * contents.json: {"ttl": ms the contents hold, "notifications": [NotificationInfo fields]}.
     * Contents in another language than the one asked for are left out; those with none go to all.
     */
    private RecallProto.NotificationResponse contents(String language) throws IOException {
        JsonObject json = read("contents.json");
        List<RecallProto.NotificationInfo> infos = new ArrayList<>();
        JsonArray notifications = json.getAsJsonArray("notifications");
        for (JsonElement element : notifications) {
            RecallProto.NotificationInfo info = new Gson().fromJson(element, RecallProto.NotificationInfo.class);
            if (info.language.isEmpty() || info.language.equals(language)) infos.add(info);
        }
        RecallProto.NotificationResponse response = new RecallProto.NotificationResponse();
        response.notifications = infos.toArray(new RecallProto.NotificationInfo[0]);
        response.ttl = System.currentTimeMillis() + json.get("ttl").getAsLong();
        return response;
    }

    /**
     * The install's attribution from Adjust's: its network is the media source, its campaign,
     * ad group and creative the campaign, site and creative ids; organic installs have no source.
     */
    private static AttributeProto.AttributeResponse attribution(AttributeProto.AttributeRequest request) {
        AttributeProto.AttributeResponse response = new AttributeProto.AttributeResponse();
        AttributeProto.AdjustData adjust = request.adjust;
        if (adjust == null || "organic".equalsIgnoreCase(adjust.network)) return response;
        response.mediaSource = adjust.network;
        response.adCampaignId = adjust.campaign;
        response.adSiteId = adjust.adgroup;
        response.adCreativeId = adjust.creative;
        response.installTime = request.installTime;
        return response;
    }

    private static Map<String, String> form(String text) {
        Map<String, String> map = new LinkedHashMap<>();
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                map.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return map;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }
}
