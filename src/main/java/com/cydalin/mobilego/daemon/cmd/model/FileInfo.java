/*
 * Holds one file's path, byte length, media store id and media type, plus a thumbnail width and
 * height. The constructor sets every field once, and the getters only read them, so an instance
 * never changes after it is built.
 */
package com.cydalin.mobilego.daemon.cmd.model;

public class FileInfo {
    private final String path;

    private final long length;

    private final long mediaId;

    // MediaStore.Files.FileColumns.MEDIA_TYPE_*
    private final int mediaType;

    private final int thumbWidth;

    private final int thumbHeight;

    public FileInfo(String path, long length, long mediaId, int mediaType, int thumbWidth, int thumbHeight) {
        this.path = path;
        this.length = length;
        this.mediaId = mediaId;
        this.mediaType = mediaType;
        this.thumbWidth = thumbWidth;
        this.thumbHeight = thumbHeight;
    }

    public String getPath() {
        return path;
    }

    public long getLength() {
        return length;
    }

    public long getMediaId() {
        return mediaId;
    }

    public int getMediaType() {
        return mediaType;
    }

    public int getThumbWidth() {
        return thumbWidth;
    }

    public int getThumbHeight() {
        return thumbHeight;
    }
}
