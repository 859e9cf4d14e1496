/*
 * Decides whether a file of the given byte length may be written at path.
 */
package com.cydalin.mobilego.daemon.target;

public interface WriteValidator {
    boolean canWrite(String path, long length);
}
