/*
 * Handles one event id, 65536, the only id a() lists. A Map payload goes to
 * com.ut.mini.core.d.b.b, and a non-empty string result is passed with "3" to b_2.a().a.
 */
package com.ut.mini.i.a;

import com.ut.mini.core.b_2;
import com.ut.mini.i.b;

import java.util.Map;

public class a_2 extends b {

    @Override
    public int[] a() {
        return new int[]{65536};
    }

    @SuppressWarnings("rawtypes")
    @Override
    public void a(int id, Object params) {
        switch(id) {
            case 65536:
                // Payloads that are not a Map, null included, are skipped without a call.
                if(params instanceof Map) {
                    try {
                        String str = com.ut.mini.core.d.b.b((Map)params);
                        if(str != null && str.length() > 0) {
                            b_2.a().a(str, "3");
                        }
                    }catch(Exception e) {
                        // An exception from the conversion or the forwarding is printed and
                        // dropped, so that event is lost.
                        e.printStackTrace();
                    }
                }
                break;
        }
    }
}
