/*
 * Parses an args string of &-joined key=value pairs into an ordered map and lifts part and state
 * into int fields. format then writes the pairs back in the same form, with the current part and
 * state put back into the map.
 */
package com.cydalin.mobilego.daemon.cmd.target;

import java.util.LinkedHashMap;
import java.util.Map;

/***
 * A command's args: key=value pairs joined by &
 */
class CmdArgs {
    private final Map<String, String> pairs = new LinkedHashMap<>();

    int part;

    int state;

    /**
     * A pair with no '=' maps to an empty value. A repeated key keeps its last value but its first
     * position. A missing part or state is 0, and a non-number throws NumberFormatException. For
     * example, "a=1&b" gives a→1, b→"", part 0 and state 0.
     */
    static CmdArgs parse(String args) {
        CmdArgs cmdArgs = new CmdArgs();
        for (String pair : args.split("&")) {
            String[] keyValue = pair.split("=", 2);
            cmdArgs.pairs.put(keyValue[0], keyValue.length > 1 ? keyValue[1] : "");
        }
        cmdArgs.part = Integer.parseInt(cmdArgs.pairs.getOrDefault("part", "0"));
        cmdArgs.state = Integer.parseInt(cmdArgs.pairs.getOrDefault("state", "0"));
        return cmdArgs;
    }

    /**
     * This overwrites any part and state already in the map. If the string had neither, they are
     * added at the end: "a=1" with part set to 2 gives "a=1&part=2&state=0".
     */
    String format() {
        pairs.put("part", String.valueOf(part));
        pairs.put("state", String.valueOf(state));
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> pair : pairs.entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(pair.getKey()).append('=').append(pair.getValue());
        }
        return sb.toString();
    }
}
