/*
 * Carries one transfer's data. It listens on loopback with a backlog of one, accepts a single
 * connection, then copies a bounded number of bytes either out to that connection (from a file, a
 * stream or a byte array) or in from it (to a file or a content URI). The volatile writing flag is
 * true only while a receive is copying, so another thread can read it. Callers must call
 * startAccept before any send or receive, and close to release both sockets.
 */
package com.cydalin.mobilego.daemon.port;

import android.content.Context;
import android.net.Uri;

import com.cydalin.mobilego.daemon.util.Log;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

/***
 * The data connection of a transfer: the desktop program connects to the port, which adb forwards to loopback
 */
public class DataPort {
    private final ServerSocket serverSocket;

    private Socket socket;

    private volatile boolean writing;

    public DataPort(int port) throws IOException {
        serverSocket = new ServerSocket(port, 1, InetAddress.getLoopbackAddress());
    }

    public void startAccept() throws IOException {
        socket = serverSocket.accept();
    }

    /**
     * The stream is opened here and closed by sendStream.
     */
    public long sendFile(String path, long length) throws IOException {
        return sendStream(path, new FileInputStream(path), length);
    }

    /**
     * The input is closed even if copying fails. The result is the number of bytes actually sent,
     * which can be less than length if the stream ends early.
     */
    public long sendStream(String name, InputStream in, long length) throws IOException {
        Log.debug("DataPort send " + name);
        try {
            return copy(in, socket.getOutputStream(), length);
        } finally {
            in.close();
        }
    }

    public long sendBytes(byte[] data) throws IOException {
        socket.getOutputStream().write(data);
        return data.length;
    }

    public long receiveFile(String path, long length) throws IOException {
        return receive(new FileOutputStream(path), length);
    }

    public long receiveToContent(Context context, String uri, long length) throws IOException {
        return receive(context.getContentResolver().openOutputStream(Uri.parse(uri)), length);
    }

    public boolean isWriting() {
        return writing;
    }

    /**
     * Both the clearing of writing and the closing of out sit in finally, so they happen even when
     * the copy throws.
     */
    private long receive(OutputStream out, long length) throws IOException {
        writing = true;
        try {
            return copy(socket.getInputStream(), out, length);
        } finally {
            writing = false;
            out.close();
        }
    }

    /**
     * Each read asks only for the bytes still owed, so extra bytes from the peer stay unread. For
     * example, a length of 200000 is read as 65536, 65536, 65536, then 3392. End of stream stops
     * the copy early, and a length of zero or less copies nothing.
     */
    private static long copy(InputStream in, OutputStream out, long length) throws IOException {
        byte[] buffer = new byte[64 * 1024];
        long done = 0;
        while (done < length) {
            int n = in.read(buffer, 0, (int) Math.min(buffer.length, length - done));
            if (n < 0) {
                break;
            }
            out.write(buffer, 0, n);
            done += n;
        }
        out.flush();
        return done;
    }

    /**
     * The listener is closed before the accepted socket. Close errors are only logged.
     */
    public void close() {
        try {
            serverSocket.close();
            if (socket != null) {
                socket.close();
            }
        } catch (IOException e) {
            Log.exception("DataPort::close", e);
        }
    }
}
