package com.qihoo.gamecenter.sdk.common;

/**
 * Stand-in for the 360 SDK's answer callback (outside code): receives the answer as JSON text.
 */
public interface IDispatcherCallback {
	void onFinished(String data);
}
