// Stand-in for the Unity player: UnitySendMessage logs and records what the game would receive.
package com.unity3d.player;

import android.util.Log;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class UnityPlayer {
    /** Every message sent to the game, in order: {gameObject, method, message}. */
    public static final List<String[]> MESSAGES = new CopyOnWriteArrayList<>();

    /**
     * No game receives anything here; Unity delivers the message to the named object's method.
     */
    public static void UnitySendMessage(String gameObject, String method, String msg) {
        Log.i("Unity", gameObject + "." + method + "(" + msg + ")");
        MESSAGES.add(new String[]{gameObject, method, msg});
    }
}
