package com.qihoo.gamecenter.sdk.protocols;

import android.content.Context;

/**
 * Stand-in for the 360 SDK's callbacks into the game (outside code).
 */
public class CPCallBackMgr {
	/** Called by the SDK with a function code, such as 258 for "switch account". */
	public interface MatrixCallBack {
		void execute(Context context, int functionCode, String functionParams);
	}
}
