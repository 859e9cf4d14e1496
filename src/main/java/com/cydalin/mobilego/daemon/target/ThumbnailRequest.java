/*
 * Mutable request for one thumbnail: its source, media type and output size.
 */
package com.cydalin.mobilego.daemon.target;

public class ThumbnailRequest {
    public long mediaId;

    public String path;

    // MediaStore.Files.FileColumns.MEDIA_TYPE_*
    public int mediaType;

    public int width;

    public int height;
}
