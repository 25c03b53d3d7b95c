/*
 * Base for the Robolectric tests that need the real application and its statistics traffic. Before
 * each test it starts an HTTP server on a free local port that queues every request's query
 * string, then points guda_url in the package's meta-data at that server. Tests can then wait for
 * GudaData's background sends with nextRequest. lastUnity reads what UnityPlayer.UnitySendMessage
 * logged under the Unity tag.
 */
package com.ixdelin.Runningzombies.egame;

import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/** The app as the host starts it, with guda_url pointed at a statistics server of the test's own. */
abstract class AppCase {
    /**
     * The server's thread fills it and the test thread reads it, so a blocking queue passes the
     * queries between them without extra locking.
     */
    final BlockingQueue<String> requests = new LinkedBlockingQueue<>();
    final StartApplication app = (StartApplication) RuntimeEnvironment.getApplication();
    private HttpServer server;

    @Before
    public void startStatisticsServer() throws Exception {
        // Port 0 lets the system pick a free port, which is read back for guda_url below.
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/", exchange -> {
            requests.add(exchange.getRequestURI().getQuery());
            // -1 means no body, and closing ends the exchange so the client's getResponseCode can
            // return.
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        // Written into the package's own meta-data, so later reads of guda_url in the test reach
        // this server.
        meta().putString("guda_url", "http://localhost:" + server.getAddress().getPort() + "/guda");
    }

    @After
    public void stopStatisticsServer() {
        server.stop(0);
    }

    Bundle meta() {
        return shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData;
    }

    /** The next statistics query, or null when none arrives within the given time. */
    String nextRequest(long millis) throws InterruptedException {
        return requests.poll(millis, TimeUnit.MILLISECONDS);
    }

    /** The last message the game received. */
    static String lastUnity() {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("Unity");
        // Gives null when nothing has been logged under Unity yet, not an empty string.
        return logs.isEmpty() ? null : logs.get(logs.size() - 1).msg;
    }
}
