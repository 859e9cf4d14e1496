package com.cydalin.mobilego.daemon.target.android;

/***
 * A row of the media store's audio table: its id, and its is_ringtone, is_notification or is_alarm flag
 */
class MediaRecord {
    final AndroidRingtoneTarget target;

    long id;

    int flag;

    MediaRecord(AndroidRingtoneTarget target) {
        this.target = target;
    }
}
