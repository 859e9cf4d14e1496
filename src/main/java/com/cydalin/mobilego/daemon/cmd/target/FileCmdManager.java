/*
 * Starts each file command on its own thread with a freshly bound data port, and gives that
 * runnable what it shares with the manager: the session for events, write-path resolution, the
 * space check, media scanning and error reporting. An event line is the command id, a tab, then
 * the args, optionally followed by another tab and a length. Errors are logged and then sent back
 * as an "error" event under the command's id.
 */
package com.cydalin.mobilego.daemon.cmd.target;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.os.Environment;

import com.cydalin.mobilego.daemon.cmd.model.CmdType;
import com.cydalin.mobilego.daemon.cmd.model.Command;
import com.cydalin.mobilego.daemon.cmd.model.FileInfo;
import com.cydalin.mobilego.daemon.port.DataPort;
import com.cydalin.mobilego.daemon.port.Session;
import com.cydalin.mobilego.daemon.target.Target;
import com.cydalin.mobilego.daemon.target.WriteValidator;
import com.cydalin.mobilego.daemon.target.android.AndroidTarget;
import com.cydalin.mobilego.daemon.target.android.AndroidWriteValidator;
import com.cydalin.mobilego.daemon.util.Log;

import java.io.File;
import java.io.IOException;

/***
 * Runs the desktop program's file commands; events go as "id TAB args [TAB length]" lines over the session
 */
public class FileCmdManager {
    /**
     * The trailing slash keeps a bare "/sdcard" from matching, so only paths inside it are
     * remapped.
     */
    private static final String SDCARD = "/sdcard/";

    final Context context;

    final Target target = new AndroidTarget();

    private final WriteValidator writeValidator = new AndroidWriteValidator();

    private final Session session;

    private final int port;

    public FileCmdManager(Context context, Session session, int port) {
        this.context = context;
        this.session = session;
        this.port = port;
    }

    /**
     * The DataPort is bound here on the caller's thread, so a bind failure reaches the caller as
     * IOException before any thread starts. Every call binds the same port number, so a second
     * start can fail while an earlier transfer still holds the port.
     */
    public void start(Command command, CmdType cmdType, FileInfo fileInfo) throws IOException {
        FileCmdRunnable runnable = new FileCmdRunnable(this);
        runnable.dataPort = new DataPort(port);
        runnable.command = command;
        runnable.cmdType = cmdType;
        runnable.fileInfo = fileInfo;
        new Thread(runnable).start();
    }

    Session getSession() {
        return session;
    }

    /**
     * Null args become empty. For example, args "id=7&part=0&state=2" and length 5 give the line
     * "7\tid=7&part=0&state=2\t5".
     */
    void sendBinary(Command command, Session session, String args, long length) throws IOException {
        sendBinary(command, session, (args == null ? "" : args) + "\t" + length);
    }

    void sendBinary(Command command, Session session, String args) throws IOException {
        session.send(command.getId() + "\t" + (args == null ? "" : args));
    }

    /**
     * For example, "/sdcard/Music/a.mp3" becomes Music/a.mp3 under the external storage directory,
     * while other paths are used as given. Any missing parent folders are created as a side
     * effect.
     */
    String resolveWritePath(String path) {
        File file = path.startsWith(SDCARD)
                ? new File(Environment.getExternalStorageDirectory(), path.substring(SDCARD.length()))
                : new File(path);
        file.getParentFile().mkdirs();
        return file.getPath();
    }

    /**
     * Asks the media scanner to index the new file, with no callback, so the scan is not awaited.
     */
    void onFileWritten(String path) {
        MediaScannerConnection.scanFile(context, new String[] { path }, null, null);
    }

    WriteValidator getWriteValidator() {
        return writeValidator;
    }

    FileCmdManager getErrorHandler() {
        return this;
    }

    /**
     * The event is "error", a tab, then e.toString(), which for an exception with no message is
     * just its class name. If that send also fails, the failure is only logged.
     */
    void handleError(Command command, Exception e) {
        Log.exception("FileCmdManager::handleError", e);
        try {
            sendBinary(command, session, "error\t" + e);
        } catch (IOException ioe) {
            Log.exception("FileCmdManager::handleError send", ioe);
        }
    }
}
