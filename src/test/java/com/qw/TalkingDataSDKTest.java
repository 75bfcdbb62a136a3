/*
 * Checks that each TalkingDataSDK call reaches TalkingDataAppCpa once, in order and with its
 * arguments, as the recorded call strings show.
 */
package com.qw;

import static org.junit.Assert.assertEquals;

import com.dorratro.channel.GameScripts;
import com.dorratro.channel.MainActivity;
import com.tendcloud.appcpa.TalkingDataAppCpa;
import com.tornera.BuildConfig;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TalkingDataSDKTest {

	@Test
	public void eachCallReachesTalkingDataWithItsArguments() throws Exception {
		MainActivity activity = GameScripts.start(BuildConfig.VERSION_CODE);
		// Cleared after start, so only the calls below are compared.
		TalkingDataAppCpa.calls.clear();
		TalkingDataSDK sdk = TalkingDataSDK.GetInstance();
		sdk.TDSInit("app-1", "qh360");
		sdk.TDSOnRegister("u1");
		sdk.TDSOnLogin("u1");
		sdk.TDSOnCreateRole("u1");
		sdk.TDSOnReceiveDeepLink();
		sdk.TDSOnPay("u1", "ORDER-1", 600, "CNY", "360");
		sdk.onCustEvent1();
		sdk.onCustEvent2();
		sdk.onCustEvent3();

		// init receives the running activity. The deep-link call records the text shown here,
		// although the test passes it no argument.
		assertEquals(Arrays.asList("init(" + activity + ",app-1,qh360)", "onRegister(u1)", "onLogin(u1)",
				"onCreateRole(u1)", "onReceiveDeepLink(com.unity3d.player.UnityPlayerActivity)",
				"onPay(u1,ORDER-1,600,CNY,360)", "onCustEvent1()", "onCustEvent2()", "onCustEvent3()"),
				TalkingDataAppCpa.calls);
	}
}
