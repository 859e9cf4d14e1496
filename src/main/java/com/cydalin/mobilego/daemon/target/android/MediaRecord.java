package com.cydalin.mobilego.daemon.target.android;

/***
 * A row of the media store's audio table: its id, and its is_ringtone, is_notification or is_alarm flag
 */
class MediaRecord {
    long id;

    int flag;
}
