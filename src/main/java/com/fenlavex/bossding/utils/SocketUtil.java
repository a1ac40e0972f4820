package com.fenlavex.bossding.utils;

import android.util.Log;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * The link to the backend's socket, which keeps the link seats' times (SocketRequest JSON, one per line). Each new
 * SocketUtil connects again; mClient is the current client. Host and port are the settings "bossding.socket_host"
 * and "bossding.socket_port".
 */
public class SocketUtil {
    /**
     * Replaced by every new SocketUtil; the client before it is not closed here.
     */
    public static Client mClient;

    public SocketUtil() {
        mClient = new Client(System.getProperty("bossding.socket_host", "manage.backend.example"),
                Integer.getInteger("bossding.socket_port", 9501));
    }

    public static class Client {
        private Socket socket;

        Client(final String host, final int port) {
            // Connects off the calling thread with a 3000 ms timeout. On failure socket stays
            // null, so isConnecting() stays false.
            new Thread(() -> {
                try {
                    Socket s = new Socket();
                    s.connect(new InetSocketAddress(host, port), 3000);
                    socket = s;
                } catch (IOException e) {
                    Log.d("SocketUtil", "connect failed: " + e);
                }
            }, "socket-connect").start();
        }

        public boolean isConnecting() {
            return socket != null && socket.isConnected() && !socket.isClosed();
        }

        /**
         * Call only once isConnecting() is true; socket is null until the connect thread succeeds.
         * Each send runs on its own thread, so the order between sends is not fixed.
         */
        public void sendData(final byte[] data) {
            new Thread(() -> {
                try {
                    OutputStream out = socket.getOutputStream();
                    // Inside the lambda, this is the Client, so two sends never mix their bytes on
                    // the line.
                    synchronized (this) {
                        out.write(data);
                        out.write('\n');
                        out.flush();
                    }
                } catch (IOException e) {
                    Log.d("SocketUtil", "send failed: " + e);
                }
            }, "socket-send").start();
        }
    }
}
