/*
 * Runs every connection operation on one dedicated looper thread. The constructor starts
 * EngineThread and blocks until that thread has published its handler. connect, reconnect,
 * disconnect and sendData each take a pooled EngineTask, tag it with an operation code and post it
 * to that handler. The WebSocketConnection calls therefore run one at a time, in posting order, on
 * the engine thread. Each task clears its references and returns itself to a shared pool after
 * running, and destroy posts message 1, which quits the looper.
 */
package com.dordazo.websocket;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.dordazo.websocket.request.OutgoingData;
import com.dordazo.websocket.util.LogUtil;

import java.util.ArrayDeque;
import java.util.Queue;

/**
 * 管理WebSocket连接事件分发，所有对WebSocketConnection的操作都交由引擎线程执行
 */
class WebSocketEngine {

    /**
     * The handler is assigned on the engine thread after the looper is prepared; the constructor
     * waits for it, so only a destroyed engine takes the early-return branches.
     */
    private EngineThread thread;

    WebSocketEngine() {
        thread = new EngineThread();
        thread.start();
        synchronized (thread) {
            // Looping on the thread's monitor covers spurious wakeups; notifyAll in
            // EngineThread.run ends the wait once the handler is set.
            while (thread.handler == null) {
                try {
                    // An interrupt is only logged and the loop waits again, so construction never
                    // finishes without a handler.
                    thread.wait();
                } catch (InterruptedException e) {
                    LogUtil.e("WSWebSocketEngine", "start interrupted: " + e);
                }
            }
        }
    }

    /**
     * The listener is called only in the early-failure branch; otherwise the connect runs later on
     * the engine thread and this method returns at once.
     */
    void connect(WebSocketConnection connection, WebSocketMessageListener listener) {
        if (thread.handler == null) {
            listener.onConnectFailed(new Exception("WebSocketEngine not start!"));
            return;
        }
        EngineTask task = EngineTask.obtain();
        task.type = 1;
        task.connection = connection;
        thread.handler.post(task);
    }

    void disconnect(WebSocketConnection connection) {
        if (thread.handler == null) {
            LogUtil.e("WSWebSocketEngine", "WebSocketEngine not start!");
            return;
        }
        EngineTask task = EngineTask.obtain();
        task.type = 3;
        task.connection = connection;
        thread.handler.post(task);
    }

    void reconnect(WebSocketConnection connection, WebSocketMessageListener listener) {
        if (thread.handler == null) {
            LogUtil.e("WSWebSocketEngine", "WebSocketEngine not start!");
            return;
        }
        EngineTask task = EngineTask.obtain();
        task.type = 2;
        task.connection = connection;
        thread.handler.post(task);
    }

    void sendData(WebSocketConnection connection, OutgoingData data, WebSocketMessageListener listener) {
        if (thread.handler == null) {
            // Error code 2 with a null cause is reported when the engine has no handler to take
            // the task.
            listener.onSendDataError(data, 2, null);
            return;
        }
        EngineTask task = EngineTask.obtain();
        task.type = 0;
        task.data = data;
        task.connection = connection;
        thread.handler.post(task);
    }

    public void destroy() {
        if (thread == null || thread.handler == null) {
            return;
        }
        // Tasks posted earlier sit ahead of this message in the queue and still run; quit() then
        // drops anything posted after it.
        thread.handler.sendEmptyMessage(1);
    }

    private static class EngineTask implements Runnable {

        /**
         * Shared by all engines and guarded by the EngineTask class lock. 10 is only the starting
         * capacity, so the pool keeps as many tasks as were ever in flight at once.
         */
        private static Queue<EngineTask> pool = new ArrayDeque<>(10);

        // 0:发送数据 1:连接 2:重连 3:断开
        private int type;

        private WebSocketConnection connection;
        private OutgoingData data;

        static synchronized EngineTask obtain() {
            EngineTask task = pool.poll();
            if (task == null) {
                task = new EngineTask();
            }
            return task;
        }

        void recycle() {
            synchronized (EngineTask.class) {
                pool.offer(this);
            }
        }

        /**
         * Every caller sets type before posting, so the stale type of a recycled task is always
         * overwritten.
         */
        @Override
        public void run() {
            try {
                if (connection == null) {
                    return;
                }
                if (type == 0 && this.data == null) {
                    return;
                }
                if (type == 0) {
                    connection.send(data);
                } else if (type == 1) {
                    connection.connect();
                } else if (type == 2) {
                    connection.reconnect();
                } else if (type == 3) {
                    connection.disconnect();
                }
            } finally {
                // Runs even when the connection throws, so the task always returns to the pool and
                // no longer holds the connection or data.
                this.connection = null;
                this.data = null;
                this.recycle();
            }
        }
    }

    private static class EngineHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // destroy() sends message 1: the engine thread's looper ends.
            if (msg.what == 1) {
                getLooper().quit();
            }
        }
    }

    private class EngineThread extends Thread {

        /**
         * Volatile because the public methods read it without a lock, while it is written on the
         * engine thread.
         */
        private volatile EngineHandler handler;

        @Override
        public void run() {
            super.run();
            // Must precede new EngineHandler(): the no-argument Handler constructor binds to the
            // current thread's looper, making the engine thread the one that runs every task.
            Looper.prepare();
            synchronized (this) {
                handler = new EngineHandler();
                notifyAll();
            }
            // Blocks, processing posted tasks, until destroy's message quits the looper.
            Looper.loop();
        }
    }
}
