/*
 * Exposes Unity's native player activity under this app's package and adds nothing.
 */
package com.qw.crazyplane;

import com.unity3d.player.UnityPlayerNativeActivity;

public class UnityPlayerActivity extends UnityPlayerNativeActivity {
}
