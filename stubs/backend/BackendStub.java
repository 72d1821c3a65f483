// Stand-in of the SDK's back end (its real server can't be had here): a small HTTP server on loopback.
// GET serves the configuration JSON file that its operator gives it; POST takes what the SDK sends (events and error
// reports; gunzipped when gzip, and the signature the SDK appends taken off), keeps it, and answers 200 with an empty
// JSON object; GET /received lists what it kept, one POST a line.
// Run: java stubs/backend/BackendStub.java [port] [configuration.json]
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.GZIPInputStream;

public class BackendStub {
    private final List<String> received = new ArrayList<>();
    private final Path configuration;

    BackendStub(Path configuration) {
        this.configuration = configuration;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
        Path configuration = Path.of(args.length > 1 ? args[1] : "stubs/backend/configuration.json");
        BackendStub stub = new BackendStub(configuration);
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", stub::handle);
        server.start();
        System.out.println("back-end stand-in on http://127.0.0.1:" + port + "/ serving " + configuration);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String answer;
        if ("POST".equals(exchange.getRequestMethod())) {
            byte[] bytes = readAll(exchange.getRequestBody());
            if (bytes.length > 1 && (bytes[0] & 0xff) == 0x1f && (bytes[1] & 0xff) == 0x8b) {
                bytes = readAll(new GZIPInputStream(new ByteArrayInputStream(bytes)));
            }
            String body = new String(bytes, StandardCharsets.UTF_8);
            if (body.matches("(?s).*[0-9a-f]{64}")) {
                body = body.substring(0, body.length() - 64) + "}";
            }
            synchronized (received) {
                received.add(exchange.getRequestURI() + " " + body.replace("\n", " "));
            }
            System.out.println("received " + exchange.getRequestURI() + " " + body);
            answer = "{}";
        } else if (exchange.getRequestURI().getPath().equals("/received")) {
            synchronized (received) {
                answer = String.join("\n", received);
            }
        } else {
            answer = Files.readString(configuration);
        }
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
