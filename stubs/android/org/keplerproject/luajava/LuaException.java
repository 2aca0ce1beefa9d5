// Stand-in for LuaJava's LuaException (org.keplerproject.luajava), which no registry serves:
// thrown when a Lua script fails.
package org.keplerproject.luajava;

public class LuaException extends Exception {
    public LuaException(String message, Throwable cause) {
        super(message, cause);
    }
}
