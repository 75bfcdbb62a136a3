package com.qw.crazyplane;

/**
 * Adds nothing and exposes UnityPlayerNativeActivity under this package.
 */
public class UnityPlayerActivity extends UnityPlayerNativeActivity {
}
