package com.qihoo.gamecenter.sdk.activity;

import android.app.Activity;

/**
 * Stand-in for the 360 SDK's screen (outside code, a sign-in and billing service): the stand-in
 * Matrix answers without showing it.
 */
public class ContainerActivity extends Activity {
}
