package com.cydalin.mobilego.daemon.cmd.model;

/**
 * One command of the desktop program; its id marks the events sent back for it.
 */
public class Command {
    private final int id;

    private final Object body;

    public Command(int id, Object body) {
        this.id = id;
        this.body = body;
    }

    public int getId() {
        return id;
    }

    public Object getBody() {
        return body;
    }
}
