/*
 * Exercises WebSocketEngine over real local sockets: an echo server built on Java-WebSocket for
 * the working path, and a port that was just closed for the refused connection. A Listener records
 * each callback on a latch, and tests wait on those latches for up to five seconds because the
 * callbacks arrive on other threads. Before any test, setUp polls until the engine thread can take
 * sends.
 */
package com.dordazo.websocket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.dordazo.websocket.request.OutgoingData;
import com.dordazo.websocket.response.IncomingMessage;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class WebSocketEngineTest {

    private WebSocketEngine engine;

    @Before
    public void setUp() throws Exception {
        engine = new WebSocketEngine();
        // The handler is made on the engine thread; until then sendData reports code 2 at once.
        long end = System.currentTimeMillis() + 5000;
        // Probes with a null connection every 10 ms for up to five seconds; a probe whose
        // sendError latch is still 1 right after sendData got no immediate error, so the handler
        // exists and any later outcome of that probe is ignored.
        while (true) {
            Listener probe = new Listener();
            engine.sendData(null, new OutgoingData("probe"), probe);
            if (probe.sendError.getCount() == 1) {
                break;
            }
            assertTrue("WebSocketEngine not started", System.currentTimeMillis() < end);
            Thread.sleep(10);
        }
    }

    @Test
    public void connectSendReceiveDisconnect() throws Exception {
        final CountDownLatch started = new CountDownLatch(1);
        // Port 0 lets the system choose a free port, and the client reads it back through
        // getPort() once onStart has fired.
        WebSocketServer server = new WebSocketServer(new InetSocketAddress("127.0.0.1", 0)) {
            @Override
            public void onOpen(WebSocket conn, ClientHandshake handshake) {
            }

            @Override
            public void onClose(WebSocket conn, int code, String reason, boolean remote) {
            }

            @Override
            public void onMessage(WebSocket conn, String message) {
                // Echoes each text frame, so the "hello" sent below returns as the incoming
                // message.
                conn.send(message);
            }

            @Override
            public void onError(WebSocket conn, Exception ex) {
            }

            @Override
            public void onStart() {
                started.countDown();
            }
        };
        server.start();
        try {
            // Connecting before onStart could race the server's bind, so the test waits for it
            // first.
            assertTrue(started.await(5, TimeUnit.SECONDS));
            Listener listener = new Listener();
            WebSocketConnection connection = new WebSocketConnection("ws://127.0.0.1:" + server.getPort(), listener);

            engine.connect(connection, listener);
            assertTrue(listener.connected.await(5, TimeUnit.SECONDS));

            engine.sendData(connection, new OutgoingData("hello"), listener);
            assertTrue(listener.message.await(5, TimeUnit.SECONDS));
            assertEquals("hello", listener.incoming.getText());

            // A disconnect made by the client is still reported through onDisconnect.
            engine.disconnect(connection);
            assertTrue(listener.disconnected.await(5, TimeUnit.SECONDS));
        } finally {
            // Stops the server even when an assertion fails, so its port and threads do not carry
            // into later tests.
            server.stop();
        }
    }

    @Test
    public void refusedConnectionReportsConnectFailed() throws Exception {
        // Binding port 0 and closing the socket at once yields a port that was just free, where a
        // connection is expected to be refused.
        ServerSocket socket = new ServerSocket(0);
        int port = socket.getLocalPort();
        socket.close();
        Listener listener = new Listener();
        WebSocketConnection connection = new WebSocketConnection("ws://127.0.0.1:" + port, listener);

        engine.connect(connection, listener);
        assertTrue(listener.connectFailed.await(5, TimeUnit.SECONDS));
        // A refused connection is reported with a non-null cause.
        assertNotNull(listener.cause);
    }

    @Test
    public void sendWithoutConnectionReportsSendError() throws Exception {
        Listener listener = new Listener();
        WebSocketConnection connection = new WebSocketConnection("ws://127.0.0.1:1", listener);
        OutgoingData data = new OutgoingData("hello");

        // Sending on a connection that was never opened reports error code 1 with the very same
        // OutgoingData object, checked by identity.
        engine.sendData(connection, data, listener);
        assertTrue(listener.sendError.await(5, TimeUnit.SECONDS));
        assertSame(data, listener.errorData);
        assertEquals(1, listener.errorCode);
    }

    /**
     * Each latch opens on one callback; the volatile fields carry the callback arguments from the
     * engine's threads to the test thread, which reads them only after the matching latch has
     * opened.
     */
    private static class Listener implements WebSocketMessageListener {

        final CountDownLatch connected = new CountDownLatch(1);
        final CountDownLatch connectFailed = new CountDownLatch(1);
        final CountDownLatch disconnected = new CountDownLatch(1);
        final CountDownLatch message = new CountDownLatch(1);
        final CountDownLatch sendError = new CountDownLatch(1);
        volatile Throwable cause;
        volatile IncomingMessage incoming;
        volatile OutgoingData errorData;
        volatile int errorCode;

        @Override
        public void onConnected() {
            connected.countDown();
        }

        @Override
        public void onConnectFailed(Throwable cause) {
            this.cause = cause;
            connectFailed.countDown();
        }

        @Override
        public void onDisconnect() {
            disconnected.countDown();
        }

        @Override
        public void onMessage(IncomingMessage message) {
            incoming = message;
            this.message.countDown();
        }

        @Override
        public void onSendDataError(OutgoingData errorData, int errorCode, Throwable errorCause) {
            this.errorData = errorData;
            this.errorCode = errorCode;
            sendError.countDown();
        }
    }
}
