/*
 * Checks AndroidRingtoneTarget against a content provider registered under the "media" authority
 * that keeps its audio rows in an in-memory SQLite table. Each test inserts audio files into the
 * store, sets the defaults, then reads them back as content URIs. The tests cover the three ways a
 * field can name a sound: a media id, a path already in the store, and a path not yet in it. They
 * also check that an empty or null field leaves its default unchanged.
 */
package com.cydalin.mobilego.daemon.target.android;

import static org.junit.Assert.assertEquals;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore.Audio.Media;

import com.cydalin.mobilego.daemon.target.DefaultRingtones;

import mediastore.MediaStoreProvider;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class AndroidRingtoneTargetTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private ContentResolver resolver;

    private AndroidRingtoneTarget target;

    @Before
    public void setUp() {
        // Runs before each test, and the provider's onCreate builds a new table, so every test
        // starts from an empty store.
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        resolver = RuntimeEnvironment.getApplication().getContentResolver();
        target = new AndroidRingtoneTarget(RuntimeEnvironment.getApplication());
    }

    /**
     * The file gets three bytes so it is not empty.
     */
    private File audio(String name) throws IOException {
        File file = folder.newFile(name);
        Files.write(file.toPath(), new byte[] { 1, 2, 3 });
        return file;
    }

    /**
     * Inserts the file as music on the external volume and returns the row's URI, which ends in
     * its new id.
     */
    private Uri addToStore(File file) {
        ContentValues values = new ContentValues();
        values.put(Media.DATA, file.getPath());
        values.put(Media.MIME_TYPE, "audio/mpeg");
        values.put(Media.IS_MUSIC, true);
        return resolver.insert(Media.EXTERNAL_CONTENT_URI, values);
    }

    /**
     * Returns the column's value from the first row as a string, so an integer flag of 1 reads as
     * "1".
     */
    private String column(Uri uri, String column) {
        try (Cursor cursor = resolver.query(uri, new String[] { column }, null, null, null)) {
            cursor.moveToFirst();
            return cursor.getString(0);
        }
    }

    private DefaultRingtones ringtones(String ringtone, String notification, String alarm) {
        DefaultRingtones ringtones = new DefaultRingtones();
        ringtones.ringtone = ringtone;
        ringtones.notification = notification;
        ringtones.alarm = alarm;
        return ringtones;
    }

    /**
     * With nothing set, each default reads as an empty string. The ringtone is given by media id
     * and reads back as that row's URI. The notification is given by a path already in the store,
     * so it reuses that row and sets its is_notification flag to 1. The alarm's path is not in the
     * store, so a new row holding that path appears with is_alarm set to 1.
     */
    @Test
    public void setsEachDefaultFromMediaIdHeldPathOrNewFile() throws IOException {
        DefaultRingtones none = target.getDefaultRingtones();
        assertEquals("", none.ringtone);
        assertEquals("", none.notification);
        assertEquals("", none.alarm);

        Uri byId = addToStore(audio("ring.mp3"));
        File held = audio("notify.mp3");
        Uri byPath = addToStore(held);
        File notHeld = audio("alarm.mp3");

        target.setDefaultRingtones(ringtones(String.valueOf(ContentUris.parseId(byId)), held.getPath(), notHeld.getPath()));

        DefaultRingtones set = target.getDefaultRingtones();
        assertEquals(byId.toString(), set.ringtone);
        assertEquals(byPath.toString(), set.notification);
        assertEquals("1", column(byPath, Media.IS_NOTIFICATION));
        assertEquals(notHeld.getPath(), column(Uri.parse(set.alarm), Media.DATA));
        assertEquals("1", column(Uri.parse(set.alarm), Media.IS_ALARM));
    }

    /**
     * All three defaults first point at the first row. A later call passes "" for the ringtone and
     * null for the notification, so both must stay on the first row, while only the alarm moves to
     * the second.
     */
    @Test
    public void emptyFieldLeavesItsDefault() throws IOException {
        Uri first = addToStore(audio("first.mp3"));
        String firstId = String.valueOf(ContentUris.parseId(first));
        target.setDefaultRingtones(ringtones(firstId, firstId, firstId));
        Uri second = addToStore(audio("second.mp3"));

        target.setDefaultRingtones(ringtones("", null, String.valueOf(ContentUris.parseId(second))));

        DefaultRingtones set = target.getDefaultRingtones();
        assertEquals(first.toString(), set.ringtone);
        assertEquals(first.toString(), set.notification);
        assertEquals(second.toString(), set.alarm);
    }
}
