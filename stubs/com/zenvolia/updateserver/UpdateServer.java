// Stands in for the firmware update server that RiroApi talks to (outside code, not part of the app).
// It answers from firmware files named <pid>_<version>.bin in a folder, newest version per product.
package com.zenvolia.updateserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * GET /firmware/latest?pid=N -> {"version":"1.0.2","url":"http://127.0.0.1:port/files/N_1.0.2.bin"},
 * 404 when the folder holds no file for N.
 * GET /files/&lt;name&gt; -> the bytes of that firmware file, 404 when there is none.
 * The folder is read anew on every request.
 */
public class UpdateServer {
    private static final Pattern FILE_NAME = Pattern.compile("(\\d+)_([0-9A-Za-z.\\-]+)\\.bin");

    private final File dir;
    private HttpServer server;
    private int port;

    public UpdateServer(File dir) {
        this.dir = dir;
    }

    /**
     * Binds 127.0.0.1 on a free port and returns that port.
     */
    public int start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        server.createContext("/firmware/latest", this::handleLatest);
        server.createContext("/files/", this::handleFile);
        server.start();
        port = server.getAddress().getPort();
        return port;
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    private void handleLatest(HttpExchange exchange) throws IOException {
        int pid = -1;
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            for (String pair : query.split("&")) {
                if (pair.startsWith("pid=")) {
                    try {
                        pid = Integer.parseInt(pair.substring(4));
                    } catch (NumberFormatException ignored) {
                    }
                }
            }
        }
        String bestName = null;
        String bestVersion = null;
        for (String name : listFirmware()) {
            Matcher matcher = FILE_NAME.matcher(name);
            matcher.matches();
            if (Integer.parseInt(matcher.group(1)) != pid) continue;
            String version = matcher.group(2);
            if (bestVersion == null || compareVersion(version, bestVersion) > 0) {
                bestVersion = version;
                bestName = name;
            }
        }
        if (bestName == null) {
            send(exchange, 404, "application/json", "{}".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String url = "http://127.0.0.1:" + port + "/files/" + bestName;
        String json = "{\"version\":\"" + bestVersion + "\",\"url\":\"" + url + "\"}";
        send(exchange, 200, "application/json", json.getBytes(StandardCharsets.UTF_8));
    }

    private void handleFile(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/files/".length());
        // Only files listed in the folder are served.
        for (String firmware : listFirmware()) {
            if (firmware.equals(name)) {
                send(exchange, 200, "application/octet-stream", Files.readAllBytes(new File(dir, name).toPath()));
                return;
            }
        }
        send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
    }

    private String[] listFirmware() {
        String[] names = dir.list((d, name) -> FILE_NAME.matcher(name).matches() && new File(d, name).isFile());
        return names == null ? new String[0] : names;
    }

    /**
     * Compares dotted versions part by part, numerically where both parts are numbers
     * (1.0.10 is newer than 1.0.9).
     */
    static int compareVersion(String a, String b) {
        String[] pa = a.split("\\.");
        String[] pb = b.split("\\.");
        for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
            String x = i < pa.length ? pa[i] : "0";
            String y = i < pb.length ? pb[i] : "0";
            int result;
            if (x.matches("\\d+") && y.matches("\\d+")) {
                result = Long.compare(Long.parseLong(x), Long.parseLong(y));
            } else {
                result = x.compareTo(y);
            }
            if (result != 0) return result;
        }
        return 0;
    }

    private static void send(HttpExchange exchange, int code, String contentType, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
