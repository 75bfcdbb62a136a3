/*
 * Pins MoneyUtil's unit conversions, with ten fen to a jiao and ten jiao to a yuan, and how
 * formatDecimal rounds.
 */
package com.telrorex.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class MoneyUtilTest {

	@Test
	public void convertsBetweenFenJiaoAndYuan() {
		// In doubles, 0.29 * 100 is 28.999999999999996, so the conversion must round and not
		// truncate to reach 29.
		assertEquals(29, MoneyUtil.yuan2fen(0.29));
		assertEquals(29, MoneyUtil.jiao2fen(2.9));
		assertEquals(1.5, MoneyUtil.fen2yuan(150), 0);
		assertEquals(1.5, MoneyUtil.jiao2yuan(15), 0);
		assertEquals(15.0, MoneyUtil.yuan2jiao(1.5), 0);
		assertEquals(1.5, MoneyUtil.fen2jiao(15), 0);
	}

	@Test
	public void formatDecimalRoundsTheLastKeptDigit() {
		assertEquals("3.14", MoneyUtil.formatDecimal(3.14159, 2));
		// 2.66 kept to one place gives 2.7 because the dropped 6 rounds the kept digit up.
		assertEquals("2.7", MoneyUtil.formatDecimal(2.66, 1));
	}
}
