/*
 * Stand-in for the ad network's server, which can't be had here: a small HTTP server on this
 * machine that answers each request of the SDK (native ads, DSP config and report, config refresh,
 * click events) with the file of its path in the folder it is given, "native" from native.json,
 * "dsp/config" from dsp/config.json, images by their own names. A request whose JSON body names a
 * "slot_id" is answered from that slot's own file, "native" of slot X from native/X.json, when
 * there is one. "$SERVER" in a JSON file becomes the server's own address. Text files are sent as
 * UTF-8, with that charset in their content type. A path with no file answers 404. It prints each
 * request it gets.
 */
package adserver;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class AdServer implements HttpHandler {

    private static final Pattern SLOT = Pattern.compile("\"slot_id\"\\s*:\\s*\"(\\w+)\"");

    private final HttpServer server;
    private final File folder;

    /**
     * Each request as its path, a space and its body.
     */
    public final List<String> requests = new CopyOnWriteArrayList<String>();

    /**
     * The headers of each request, in the same order.
     */
    public final List<Headers> headers = new CopyOnWriteArrayList<Headers>();

    /**
     * Starts on a free port of the loopback address.
     */
    public AdServer(File folder) throws IOException {
        this.folder = folder;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this);
        server.start();
    }

    public String url() {
        return "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        String body = new String(read(exchange.getRequestBody()), StandardCharsets.UTF_8);
        headers.add(exchange.getRequestHeaders());
        requests.add(path + " " + body);
        System.out.println("ad server: " + exchange.getRequestMethod() + " /" + path + " " + body);

        Matcher slot = SLOT.matcher(body);
        File file = new File(folder, slot.find() ? path + "/" + slot.group(1) + ".json" : path + ".json");
        if (!file.isFile()) {
            file = new File(folder, path + ".json");
        }
        if (!file.isFile()) {
            file = new File(folder, path);
        }
        if (path.contains("..") || !file.isFile()) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        byte[] data = Files.readAllBytes(file.toPath());
        String type = URLConnection.guessContentTypeFromName(file.getName());
        if (file.getName().endsWith(".json")) {
            data = new String(data, StandardCharsets.UTF_8).replace("$SERVER", url()).getBytes(StandardCharsets.UTF_8);
            type = "application/json";
        } else if (type != null && type.startsWith("text/")) {
            type += "; charset=utf-8";
        }
        exchange.getResponseHeaders().set("Content-Type", type == null ? "application/octet-stream" : type);
        exchange.sendResponseHeaders(200, data.length);
        OutputStream out = exchange.getResponseBody();
        out.write(data);
        out.close();
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int count;
        while ((count = in.read(buffer)) != -1) {
            out.write(buffer, 0, count);
        }
        return out.toByteArray();
    }
}
