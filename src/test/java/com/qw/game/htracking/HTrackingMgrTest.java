package com.qw.game.htracking;

import static com.dorratro.channel.GameScripts.settle;
import static com.dorratro.channel.GameScripts.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ht.htrackingsdklib.Tracking;
import com.tornera.BuildConfig;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class HTrackingMgrTest {

	@Test
	public void submitInitsTrackingWithTheManifestChannel() throws Exception {
		start(BuildConfig.VERSION_CODE);
		// Cleared after start, so the comparison sees only the calls this submit adds.
		Tracking.calls.clear();
		HTrackingMgr.submit("{\"uid\":\"u1\",\"resubmit\":true,\"debug\":true}");
		settle();
		// The stub builds its record by string concatenation, which is String.valueOf of the
		// context, so the expected text must use the same form of the activity.
		String activity = String.valueOf(HTrackingMgr.activity);
		// With resubmit true, reset comes before init and the handler is non-null. Debug true and
		// uid u1 appear in the stub's argument order.
		assertEquals(Arrays.asList("reset(" + activity + ")", "init(" + activity + ",handler,true,u1,qh360,crazyplane)"),
				Tracking.calls);
		// The stub sends what 1 to the handler, so the success line must appear under tag
		// qwHTracking.
		assertTrue(ShadowLog.getLogsForTag("qwHTracking").stream().anyMatch(log -> log.msg.equals("回调成功！")));

		Tracking.calls.clear();
		HTrackingMgr.submit("{\"uid\":\"u2\",\"resubmit\":false,\"debug\":false}");
		settle();
		// With resubmit false there is no reset and the handler is null.
		assertEquals(Arrays.asList("init(" + activity + ",null,false,u2,qh360,crazyplane)"), Tracking.calls);
	}

	@Test
	public void jsonMissingAKeySubmitsNothing() throws Exception {
		start(BuildConfig.VERSION_CODE);
		Tracking.calls.clear();
		// Only resubmit is missing, yet the whole submit is dropped rather than given a default.
		HTrackingMgr.submit("{\"uid\":\"u1\",\"debug\":true}");
		settle();
		assertTrue(Tracking.calls.isEmpty());
	}
}
