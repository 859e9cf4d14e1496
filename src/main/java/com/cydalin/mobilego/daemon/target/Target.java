/*
 * Gives callers the device side's service that makes thumbnails.
 */
package com.cydalin.mobilego.daemon.target;

public interface Target {
    ThumbnailService getThumbnailService();
}
