// Stand-in for the Unity player's activity (ships with a Unity export): a plain Activity.
package com.unity3d.player;

import android.app.Activity;

/**
 * Hosts no Unity player, unlike Unity's own activity.
 */
public class UnityPlayerActivity extends Activity {
}
