/*
 * Shows short toast messages from anywhere through static methods, reusing one Toast so that a new
 * message replaces the text of the shown one. t(int) reads its string through the Context stored
 * by register, so register has to be called first.
 */
package com.talnetec.lib.sku.specSelect.custom;

import android.content.Context;
import android.widget.Toast;

public class TU {

    public static Context c;

    private volatile static Toast toast = null;

    private TU() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    public static void register(Context context) {
        TU.c = context;
    }

    public static void t(String _msg) {
        // An empty message is dropped without showing anything.
        if (_msg.isEmpty()) {
            return;
        }
        // The first call builds the shared Toast under a lock with a second null check, so only
        // one instance is made; later calls only swap its text.
        if (toast == null) {
            synchronized (TU.class) {
                if (toast == null) {
                    toast = Toast.makeText(c, _msg, Toast.LENGTH_SHORT);
                    toast.show();
                }
            }
        } else {
            toast.setText(_msg);
            toast.show();
        }
    }

    public static void t(int _msgId) {
        t(c.getString(_msgId));
    }
}
