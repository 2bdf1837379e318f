/*
 * Covers the parsing helpers. Empty tokens are kept, trailing ones included. Commas go every three
 * digits. Hex parsing ignores case. Bad or null input to toInt gives 0. Colours come from six or
 * eight hex digits.
 */
package com.prinolor.tendoku.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.graphics.Color;
import com.prinolor.tendoku.forms.UILoad;

import org.junit.Test;

public class ParseUtilTest {

	@Test
	public void getTokensKeepsEmptyTokens() {
		assertArrayEquals(new String[] {"a", "", "b", ""}, ParseUtil.getTokens("a,,b,", ","));
		// An empty input still yields one empty token, not an empty array.
		assertArrayEquals(new String[] {""}, ParseUtil.getTokens("", ","));
	}

	@Test
	public void numbersParseAndFormat() {
		assertEquals("1,000,005", ParseUtil.commaString(1000005));
		assertEquals("5,000", ParseUtil.commaString(5000));
		assertEquals("999", ParseUtil.commaString(999));
		assertEquals(0x1F, ParseUtil.hexToInt("1f"));
		assertEquals(0xFF0A, ParseUtil.hexToInt("FF0A"));
		assertEquals(42, ParseUtil.toInt("42"));
		assertEquals(0, ParseUtil.toInt("4x2"));
		assertEquals(0, ParseUtil.toInt(null));
	}

	@Test
	public void parseColorReadsSixOrEightDigits() {
		// Six digits leave alpha at 1. Here "80" is 128, so green is 128/255.
		assertEquals(new Color(1f, 128 / 255f, 0f, 1f), UILoad.parseColor("ff8000"));
		assertEquals(new Color(0f, 0f, 1f, 64 / 255f), UILoad.parseColor("0000ff40"));
		// Any other length falls back to new Color(), which in libGDX is all zeros, alpha
		// included.
		assertEquals(new Color(), UILoad.parseColor("fff"));
	}
}
