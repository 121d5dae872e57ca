// Stand-in for the MSA device-id SDK (com.bun.miitmdid): records that it was started.
package com.bun.miitmdid.core;

import android.content.Context;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class JLibrary {
    /** The context of every InitEntry call, in order. */
    public static final List<Context> INIT_ENTRY_CALLS = new CopyOnWriteArrayList<>();

    public static void InitEntry(Context context) {
        INIT_ENTRY_CALLS.add(context);
    }
}
