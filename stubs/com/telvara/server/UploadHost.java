// Part of the stand-in for the app's API server (see ApiServer), which can't be had here: the Qiniu
// upload host. It takes the SDK's multipart form upload (fields token, key, file) and answers 200 with
// an "X-Reqid" header and JSON. It is a plain socket server because the SDK looks for "X-Reqid" in
// exactly that case, which com.sun.net.httpserver would send as "X-reqid".
package com.telvara.server;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

class UploadHost implements Runnable {
    private final ServerSocket serverSocket;
    private final ServerState state;
    private int requestCount;

    UploadHost(ServerState state) throws IOException {
        this.state = state;
        serverSocket = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
        Thread thread = new Thread(this, "UploadHost");
        thread.setDaemon(true);
        thread.start();
    }

    int getPort() {
        return serverSocket.getLocalPort();
    }

    void stop() {
        try {
            serverSocket.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void run() {
        while (!serverSocket.isClosed()) {
            try (Socket client = serverSocket.accept()) {
                serve(client);
            } catch (IOException e) {
                if (!serverSocket.isClosed()) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void serve(Socket client) throws IOException {
        InputStream in = new BufferedInputStream(client.getInputStream());
        readLine(in);
        String contentType = null;
        int contentLength = 0;
        for (String line = readLine(in); !line.isEmpty(); line = readLine(in)) {
            int colon = line.indexOf(':');
            String name = colon < 0 ? line : line.substring(0, colon).trim();
            String value = colon < 0 ? "" : line.substring(colon + 1).trim();
            if (name.equalsIgnoreCase("Content-Type")) {
                contentType = value;
            } else if (name.equalsIgnoreCase("Content-Length")) {
                contentLength = Integer.parseInt(value);
            }
        }
        byte[] body = new byte[contentLength];
        for (int read = 0; read < contentLength; ) {
            int count = in.read(body, read, contentLength - read);
            if (count < 0) {
                break;
            }
            read += count;
        }
        Map<String, byte[]> fields = parseMultipart(contentType, body);
        String key = text(fields.get("key"));
        String status = "200 OK";
        // The reply names only the key. Qiniu's default reply to a form upload also carries the
        // stored file's hash.
        String json = "{\"key\":\"" + key + "\"}";
        try {
            synchronized (state) {
                state.storeUpload(text(fields.get("token")), key, fields.containsKey("file") ? fields.get("file") : new byte[0]);
            }
        } catch (ServerState.Refusal refusal) {
            status = "401 Unauthorized";
            json = "{\"error\":\"" + refusal.getMessage() + "\"}";
        }
        byte[] reply = json.getBytes(StandardCharsets.UTF_8);
        OutputStream out = client.getOutputStream();
        out.write(("HTTP/1.1 " + status + "\r\nX-Reqid: local" + (++requestCount) + "\r\nContent-Type: application/json\r\n"
                + "Content-Length: " + reply.length + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
        out.write(reply);
        out.flush();
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        for (int c = in.read(); c >= 0 && c != '\n'; c = in.read()) {
            if (c != '\r') {
                line.write(c);
            }
        }
        return new String(line.toByteArray(), StandardCharsets.ISO_8859_1);
    }

    /** The fields of a multipart/form-data body, by name. */
    private static Map<String, byte[]> parseMultipart(String contentType, byte[] body) {
        Map<String, byte[]> fields = new HashMap<>();
        int at = contentType == null ? -1 : contentType.indexOf("boundary=");
        if (at < 0) {
            return fields;
        }
        String boundaryValue = contentType.substring(at + 9).split(";")[0].replace("\"", "").trim();
        byte[] boundary = ("--" + boundaryValue).getBytes(StandardCharsets.ISO_8859_1);
        byte[] headerEnd = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, boundary, 0);
        while (start >= 0) {
            int headersStart = start + boundary.length + 2;
            int next = indexOf(body, boundary, headersStart);
            int contentStart = indexOf(body, headerEnd, headersStart);
            if (next < 0 || contentStart < 0 || contentStart > next) {
                break;
            }
            String headers = new String(body, headersStart, contentStart - headersStart, StandardCharsets.UTF_8);
            int nameAt = headers.indexOf("name=\"");
            if (nameAt >= 0) {
                String name = headers.substring(nameAt + 6, headers.indexOf('"', nameAt + 6));
                // The part's content ends with the CRLF that precedes the next boundary.
                byte[] value = new byte[Math.max(0, next - 2 - (contentStart + 4))];
                System.arraycopy(body, contentStart + 4, value, 0, value.length);
                fields.put(name, value);
            }
            start = next;
        }
        return fields;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static String text(byte[] value) {
        return value == null ? "" : new String(value, StandardCharsets.UTF_8);
    }
}
