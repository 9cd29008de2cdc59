/*
 * Keeps a map from parameter name to variable description: addRAWVar picks a free name and
 * registers it, deleteRAWVar frees it again, and clear empties the whole map.
 */
package com.zenmevex.util;

import java.util.HashMap;

/**
 * Gives every connected sensor a unique parameter name built from its variable name: the first
 * "v" is "v", a second one at the same time "v2". Called from the main thread and from the
 * plug-out thread, so every method is synchronized.
 */
public class VarNamesManager {
    /**
     * Keyed by the parameter name that addRAWVar returns, not by the plain variable name.
     */
    private HashMap<String, BaseVarInfo> rawVars = new HashMap<>();

    /**
     * Returns the lowest free name, so a sensor that is deleted and added again gets its name back.
     */
    public synchronized String addRAWVar(String varName, BaseVarInfo info) {
        String paramName = varName;
        // Suffixes start at 2 and rise until a name is free. With v and v2 taken, v3 is tried
        // next; if v2 alone was deleted, v2 is found first and reused.
        for (int i = 2; rawVars.containsKey(paramName); i++) {
            paramName = varName + i;
        }
        rawVars.put(paramName, info);
        return paramName;
    }

    public synchronized void deleteRAWVar(String varName, String paramName) {
        rawVars.remove(paramName);
    }

    public synchronized void clear() {
        rawVars.clear();
    }
}
