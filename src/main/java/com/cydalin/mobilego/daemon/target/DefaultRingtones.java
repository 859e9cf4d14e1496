/*
 * Holds one string for each default sound: ringtone, notification and alarm.
 */
package com.cydalin.mobilego.daemon.target;

public class DefaultRingtones {
    public String ringtone;

    public String notification;

    public String alarm;
}
