package com.cydalin.mobilego.daemon.port;

import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;

/***
 * The desktop program's command connection: each event goes as one UTF-8 line
 */
public class Session {
    private final Writer writer;

    public Session(OutputStream out) {
        writer = new OutputStreamWriter(out, StandardCharsets.UTF_8);
    }

    public synchronized void send(String event) throws IOException {
        writer.write(event + "\n");
        writer.flush();
    }
}
