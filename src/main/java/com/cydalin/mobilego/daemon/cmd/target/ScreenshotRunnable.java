/*
 * Takes a PNG screenshot with the screencap tool and sends it out in three steps: a first event
 * with the image's byte count through the manager's session, then the raw bytes on dataPort, then
 * a closing event. The constructor sets only manager, so dataPort and command must be set before
 * run. Any failure, including a bad exit code, goes to the manager's error handler.
 */
package com.cydalin.mobilego.daemon.cmd.target;

import android.content.Context;

import com.cydalin.mobilego.daemon.cmd.model.Command;
import com.cydalin.mobilego.daemon.cmd.model.PathCommand;
import com.cydalin.mobilego.daemon.port.DataPort;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

class ScreenshotRunnable implements Runnable {
    final FileCmdManager manager;

    Context context;

    DataPort dataPort;

    Command command;

    ScreenshotRunnable(FileCmdManager fc) {
        manager = fc;
    }

    /**
     * Sets part and state 2 on the shared CmdArgs, then formats it. The second call overwrites the
     * first call's part, which is harmless because the first string is already built. Null args
     * give a null event.
     */
    private static String event(CmdArgs cmdArgs, int part) {
        if (cmdArgs == null) {
            return null;
        }
        cmdArgs.part = part;
        cmdArgs.state = 2;
        return cmdArgs.format();
    }

    public void run() {
        try {
            Process process = new ProcessBuilder("screencap", "-p").start();
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            // Reading to the end before waitFor keeps screencap from blocking on a full output
            // pipe.
            try (InputStream in = process.getInputStream()) {
                byte[] buffer = new byte[64 * 1024];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    png.write(buffer, 0, n);
                }
            }
            // On a non-zero exit the captured bytes are dropped and nothing is sent.
            if (process.waitFor() != 0) {
                throw new IllegalStateException("screencap exited with " + process.exitValue());
            }

            String args = ((PathCommand) command.getBody()).getArgs();
            CmdArgs cmdArgs = args == null ? null : CmdArgs.parse(args);
            // The first event, the bytes and the closing event must go out in this order. Only the
            // first event is given the PNG size.
            manager.sendBinary(command, manager.getSession(), event(cmdArgs, 0), png.size());
            dataPort.sendBytes(png.toByteArray());
            manager.sendBinary(command, manager.getSession(), event(cmdArgs, 1));
        } catch (Exception e) {
            manager.getErrorHandler().handleError(command, e);
        }
    }
}
