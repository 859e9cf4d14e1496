/*
 * Reads the device's default ringtone, notification and alarm sounds, and sets them.
 */
package com.cydalin.mobilego.daemon.target;

import java.io.IOException;

public interface RingtoneTarget {
    DefaultRingtones getDefaultRingtones();

    boolean setDefaultRingtones(DefaultRingtones ringtones) throws IOException;
}
