// Stand-in for the maker's JCLua helper on LuaJava (org.keplerproject.luajava), which no registry
// serves: runs a Lua script with luaj and returns what the script returns, as a string.
package org.keplerproject.luajava;

import org.luaj.vm2.Globals;
import org.luaj.vm2.LuaError;
import org.luaj.vm2.lib.jse.JsePlatform;

public class JCLua {

    private static final JCLua INSTANCE = new JCLua();

    public static JCLua instant() {
        return INSTANCE;
    }

    public synchronized String excuse(String script) throws LuaException {
        try {
            Globals globals = JsePlatform.standardGlobals();
            return globals.load(script).call().tojstring();
        } catch (LuaError e) {
            throw new LuaException(e.getMessage(), e);
        }
    }
}
