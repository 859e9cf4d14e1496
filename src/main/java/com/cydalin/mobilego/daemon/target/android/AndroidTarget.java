/*
 * Android's Target: one AndroidThumbnailService is built per target, and every call returns that
 * same instance.
 */
package com.cydalin.mobilego.daemon.target.android;

import com.cydalin.mobilego.daemon.target.Target;
import com.cydalin.mobilego.daemon.target.ThumbnailService;

public class AndroidTarget implements Target {
    private final ThumbnailService thumbnailService = new AndroidThumbnailService();

    @Override
    public ThumbnailService getThumbnailService() {
        return thumbnailService;
    }
}
