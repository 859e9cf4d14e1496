package com.cydalin.mobilego.daemon.target;

public interface ThumbnailService {
    /***
     * @return the thumbnail as JPEG bytes
     */
    byte[] createThumbnail(ThumbnailRequest request) throws Exception;
}
