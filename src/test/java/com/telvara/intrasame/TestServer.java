package com.telvara.intrasame;

import com.telvara.server.ApiServer;

import java.io.IOException;

/**
 * The API server replacement, started once for the whole run on a free local port, with the app's
 * settings pointed at it. Call it before the app reads its settings (ImageConfig keeps them).
 */
public final class TestServer {
    private static ApiServer server;

    private TestServer() {
    }

    public static synchronized ApiServer start() throws IOException {
        if (server == null) {
            server = ApiServer.start(0);
            server.applySettings();
        }
        return server;
    }
}
