/*
 * Writes the configuration to a temp file, starts the back-end script on a free loopback port with
 * its output in target/backend-<port>.log, and returns from the constructor only once the server
 * answers. Use it in try-with-resources so that close ends the process.
 */
package com.ironsource.adqualitysdk.sdk.util;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

/** Runs the back-end stand-in (stubs/backend) on loopback for a test, serving the given configuration. */
final class Backend implements AutoCloseable {
    final String url;
    private final Process process;

    Backend(String configuration) throws Exception {
        Path file = Files.createTempFile("configuration", ".json");
        Files.writeString(file, configuration);
        int port;
        // Binding to port 0 gets a free port from the system; the socket is closed so the child
        // process can bind the same port.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        url = "http://127.0.0.1:" + port;
        process = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "stubs/backend/BackendStub.java",
                String.valueOf(port), file.toString()).redirectErrorStream(true)
                .redirectOutput(new File("target/backend-" + port + ".log")).start();
        // Polls GET /received up to 100 times, 100 ms apart, about 10 s in all; the first
        // successful read shows the server is listening.
        for (int i = 0; i < 100; i++) {
            try {
                received();
                return;
            } catch (IOException notYet) {
                Thread.sleep(100);
            }
        }
        throw new IOException("the back-end stand-in did not start");
    }

    /** What the stand-in has received, one POST a line. */
    String received() throws IOException {
        // Each call opens a new connection and returns the whole body, decoded as UTF-8.
        HttpURLConnection connection = (HttpURLConnection) new URL(url + "/received").openConnection();
        try (InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Override
    public void close() {
        // destroy does not wait for the process to exit, so the port may stay held for a moment
        // after close returns.
        process.destroy();
    }
}
