/*
 * Acts as the desktop program against a FileCmdManager. A loopback socket pair carries the command
 * connection, whose events the test reads line by line, and each transfer opens a data connection
 * to the manager's port. The tests cover read, write with its space check, thumbnail and
 * screenshot, and check both the bytes on the data connection and the exact event lines. Every
 * command uses id 7, so every expected line starts with "7" and a tab.
 */
package com.cydalin.mobilego.daemon.cmd.target;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.provider.MediaStore.Files.FileColumns;

import com.cydalin.mobilego.daemon.cmd.model.CmdType;
import com.cydalin.mobilego.daemon.cmd.model.Command;
import com.cydalin.mobilego.daemon.cmd.model.FileInfo;
import com.cydalin.mobilego.daemon.cmd.model.PathCommand;
import com.cydalin.mobilego.daemon.port.Session;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaScannerConnection;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;

/** Plays the desktop program: its command connection reads the events, a data connection each transfer. */
@RunWith(RobolectricTestRunner.class)
public class FileCmdManagerTest {
    /**
     * Each test appends the length after the final tab, for example START + "200000", or "-1" for
     * a write. The events carry state 2 even though the command was sent with state 0.
     */
    private static final String START = "7\tid=7&part=0&state=2\t";

    private static final String END = "7\tid=7&part=1&state=2";

    /**
     * Matches what the four-argument sendBinary builds from empty args and length 0: the id, a
     * tab, nothing, a tab, then "0".
     */
    private static final String END_OF_EXCHANGE = "7\t\t0";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final InetAddress loopback = InetAddress.getLoopbackAddress();

    private BufferedReader events;

    private int dataPortNumber;

    private FileCmdManager manager;

    /**
     * Only the listening socket is closed after the accept; the accepted socket stays open as the
     * device's end. The second listener is opened and closed just to learn a free port number for
     * the manager to bind later.
     */
    @Before
    public void connect() throws IOException {
        Socket device;
        try (ServerSocket commands = new ServerSocket(0, 1, loopback)) {
            Socket desktop = new Socket(loopback, commands.getLocalPort());
            device = commands.accept();
            events = new BufferedReader(new InputStreamReader(desktop.getInputStream(), UTF_8));
        }
        try (ServerSocket free = new ServerSocket(0, 1, loopback)) {
            dataPortNumber = free.getLocalPort();
        }
        manager = new FileCmdManager(RuntimeEnvironment.getApplication(), new Session(device.getOutputStream()),
                dataPortNumber);
    }

    /**
     * manager.start binds the data port before it returns, so this connect finds a listener. The
     * backlog of one lets the connect finish before the manager's thread accepts it.
     */
    private Socket start(CmdType type, FileInfo fileInfo) throws IOException {
        manager.start(new Command(7, new PathCommand("id=7&part=0&state=0")), type, fileInfo);
        return new Socket(loopback, dataPortNumber);
    }

    /**
     * Reads until the device closes the data connection, so the result is the whole transfer.
     */
    private byte[] read(CmdType type, FileInfo fileInfo) throws IOException {
        try (Socket data = start(type, fileInfo)) {
            return data.getInputStream().readAllBytes();
        }
    }

    /**
     * Builds a FileInfo with the given path and length, MEDIA_TYPE_NONE, and zeros for the other
     * fields.
     */
    private static FileInfo file(String path, long length) {
        return new FileInfo(path, length, 0, FileColumns.MEDIA_TYPE_NONE, 0, 0);
    }

    /**
     * At 200000 bytes the file spans more than three 64 KiB buffers, so the copy loops several
     * times. The cast makes the byte values cycle through 0 to 255. The space and plus in the file
     * name test the URL form: %20 must decode to a space and %2B to a plus, not a space. A read is
     * sent with length 0, yet its start event carries the real size. A missing file yields no
     * data, only the end-of-exchange line.
     */
    @Test
    public void readSendsTheFileWholeFromPathOrEncodedUrl() throws IOException {
        File file = folder.newFile("a b+c.bin");
        byte[] bytes = new byte[200000];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) i;
        }
        Files.write(file.toPath(), bytes);

        for (String path : new String[] { file.getPath(), "file://" + file.getPath().replace(" ", "%20").replace("+", "%2B") }) {
            assertArrayEquals(bytes, read(CmdType.read, file(path, 0)));
            assertEquals(START + bytes.length, events.readLine());
            assertEquals(END, events.readLine());
        }

        assertEquals(0, read(CmdType.read, file(folder.getRoot() + "/missing.bin", 0)).length);
        assertEquals(END_OF_EXCHANGE, events.readLine());
        // This bind succeeds only if the manager has released its data port after the last read.
        new ServerSocket(dataPortNumber, 1, loopback).close();
    }

    /**
     * The "/sdcard/" prefix must map under external storage, with the missing folders created. The
     * start event carries -1, and after the end lines the device closes the data connection, so
     * read returns -1. A length of Long.MAX_VALUE exceeds any usable space, so the write is
     * refused with an error event and no file is created.
     */
    @Test
    public void writeLandsUnderExternalStorageOrIsRefused() throws IOException {
        byte[] bytes = "written by the desktop".getBytes(UTF_8);
        try (Socket data = start(CmdType.write, file("/sdcard/Music/new/song.txt", bytes.length))) {
            assertEquals(START + "-1", events.readLine());
            data.getOutputStream().write(bytes);
            assertEquals(END, events.readLine());
            assertEquals(END_OF_EXCHANGE, events.readLine());
            assertEquals(-1, data.getInputStream().read());
        }
        File landed = new File(Environment.getExternalStorageDirectory(), "Music/new/song.txt");
        assertArrayEquals(bytes, Files.readAllBytes(landed.toPath()));
        // The shadow records each path handed to the media scanner, which shows onFileWritten ran.
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(landed.getPath()));

        try (Socket data = start(CmdType.write, file("/sdcard/Music/huge.bin", Long.MAX_VALUE))) {
            assertEquals("7\terror\tcom.cydalin.mobilego.daemon.util.TargetException", events.readLine());
            assertEquals(-1, data.getInputStream().read());
        }
        assertFalse(new File(Environment.getExternalStorageDirectory(), "Music/huge.bin").exists());
    }

    /**
     * A 64 by 48 PNG is requested at 32 by 24. The reply must start with the JPEG start-of-image
     * bytes 0xFF 0xD8 and decode to exactly the requested size.
     */
    @Test
    public void thumbnailIsAJpegOfTheRequestedSize() throws IOException {
        File picture = folder.newFile("picture.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        byte[] jpeg = read(CmdType.thumbnail, new FileInfo(picture.getPath(), 0, 1, FileColumns.MEDIA_TYPE_IMAGE, 32, 24));
        assertEquals(START + jpeg.length, events.readLine());
        assertEquals(END, events.readLine());
        assertArrayEquals(new byte[] { (byte) 0xFF, (byte) 0xD8 }, new byte[] { jpeg[0], jpeg[1] });
        Bitmap thumbnail = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        assertEquals(32, thumbnail.getWidth());
        assertEquals(24, thumbnail.getHeight());
    }

    /**
     * Screenshot takes no file, so its path is empty. The reply must start with the PNG signature.
     * ISO-8859-1 maps each byte to one char, so 0x89 reads back as U+0089.
     */
    @Test
    public void screenshotSendsThePngOfScreencap() throws IOException {
        byte[] png = read(CmdType.screenshot, file("", 0));
        assertEquals(START + png.length, events.readLine());
        assertEquals(END, events.readLine());
        assertEquals(END_OF_EXCHANGE, events.readLine());
        assertEquals("\u0089PNG", new String(png, 0, 4, ISO_8859_1));
    }
}
