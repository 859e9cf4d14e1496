/*
 * Carries a command's raw argument string, which CmdArgs.parse splits into pairs.
 */
package com.cydalin.mobilego.daemon.cmd.model;

public class PathCommand {
    private final String args;

    public PathCommand(String args) {
        this.args = args;
    }

    public String getArgs() {
        return args;
    }
}
