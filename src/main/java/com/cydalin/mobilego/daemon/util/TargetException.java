package com.cydalin.mobilego.daemon.util;

/**
 * Thrown when the device refuses a write.
 */
public class TargetException extends Exception {
}
