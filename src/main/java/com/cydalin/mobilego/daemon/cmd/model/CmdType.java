/*
 * Lists the four command kinds: read, write, thumbnail and screenshot.
 */
package com.cydalin.mobilego.daemon.cmd.model;

public enum CmdType {
    read, write, thumbnail, screenshot
}
