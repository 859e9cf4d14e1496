package com.cydalin.mobilego.daemon.cmd;

import java.io.File;

public class ScreenshotSupport {
    /***
     * @return whether the device's screencap tool is on the PATH
     */
    public static boolean isSupported() {
        String path = System.getenv("PATH");
        if (path == null) {
            return false;
        }
        for (String dir : path.split(File.pathSeparator)) {
            if (new File(dir, "screencap").canExecute()) {
                return true;
            }
        }
        return false;
    }
}
