package com.cydalin.mobilego.daemon.target.android;

import com.cydalin.mobilego.daemon.target.WriteValidator;

import java.io.File;

public class AndroidWriteValidator implements WriteValidator {
    @Override
    public boolean canWrite(String path, long length) {
        // the storage the file goes to is that of its nearest folder that exists
        File dir = new File(path).getAbsoluteFile();
        while (!dir.exists()) {
            dir = dir.getParentFile();
        }
        return length <= dir.getUsableSpace();
    }
}
