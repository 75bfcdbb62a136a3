/*
 * Checks that WXEntryActivity hands its intent to the 360 SDK and always finishes, even when the
 * intent's extras cannot be read.
 */
package com.dorratro.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;

import com.qihoo.gamecenter.sdk.matrix.Matrix;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {

	@Test
	public void handsTheIntentTo360AndFinishes() {
		Intent intent = new Intent().putExtra("_wxapi_command_type", 1);
		int before = Matrix.intents.size();
		WXEntryActivity activity = Robolectric.buildActivity(WXEntryActivity.class, intent).create().get();

		assertTrue(activity.isFinishing());
		assertEquals(before + 1, Matrix.intents.size());
		Intent handed = Matrix.intents.get(before);
		// The handed intent carries code 2070 and keeps the original extras.
		assertEquals(2070, handed.getIntExtra("function_code", 0));
		assertEquals(1, handed.getIntExtra("_wxapi_command_type", 0));
	}

	@Test
	public void anUnreadableIntentOnlyFinishes() {
		// Raw ints and a string, written by hand, form a Bundle the activity cannot read. The test
		// expects the activity to finish without handing anything on.
		Parcel parcel = Parcel.obtain();
		parcel.writeInt(20);
		parcel.writeInt(0x4C444E42);
		parcel.writeInt(1);
		parcel.writeString("x");
		parcel.writeInt(9999);
		parcel.writeInt(0);
		parcel.setDataPosition(0);
		Bundle unreadable = parcel.readBundle();
		Intent intent = new Intent().replaceExtras(unreadable);
		int before = Matrix.intents.size();
		WXEntryActivity activity = Robolectric.buildActivity(WXEntryActivity.class, intent).create().get();

		assertTrue(activity.isFinishing());
		assertEquals(before, Matrix.intents.size());
	}
}
