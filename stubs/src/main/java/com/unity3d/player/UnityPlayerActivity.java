// Stands in for the Unity engine's player activity (com.unity3d.player.UnityPlayerActivity):
// here a plain Activity, since no engine runs under the host.
package com.unity3d.player;

import android.app.Activity;

public class UnityPlayerActivity extends Activity {
}
