// Stand-in for the Unity engine's activity, which only the engine ships. It is an empty Activity so
// that the library compiles and runs here; it is kept out of the library's jar.
package com.unity3d.player;

import android.app.Activity;

/**
 * Empty, unlike Unity's own activity, which creates and shows the engine's player view.
 */
public class UnityPlayerActivity extends Activity {
}
