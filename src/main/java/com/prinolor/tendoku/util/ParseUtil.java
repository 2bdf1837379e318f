/*
 * Converts strings and colors to values with lenient fallbacks, formats integers with thousands
 * commas, splits strings on a literal delimiter, and lists enum names for selection lists. The
 * alignment enums pair each name with a libGDX Align flag. Their checkValid methods accept names
 * case-insensitively and fall back to a default name, and the text variants also map between list
 * indexes and flags.
 */
package com.prinolor.tendoku.util;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Scaling;

public class ParseUtil {
	
	/**
	 * Unparseable text, including null, yields 0 instead of an exception, so 0 also stands for bad
	 * input.
	 */
	public static int toInt(String str) {
		int result = 0;
		try {
			result = Integer.parseInt(str);
		} catch (NumberFormatException e) {
		}
		return result;
	}
	
	public static byte toByte(String str) {
		byte result = 0;
		try {
			result = Byte.parseByte(str);
		} catch (NumberFormatException e) {
		}
		return result;
	}
	
	public static boolean toBoolean(String str) {
		boolean result = false;
		try {
			result = Boolean.parseBoolean(str);
		} catch (NumberFormatException e) {
		}
		return result;
	}

	public static float toFloat(String str) {
		float result = 0.0f;
		try {
			result = Float.parseFloat(str);
		} catch (NumberFormatException e) {
		}
		return result;
	}

	/**
	 * Packs red, green and blue into 0xRRGGBB, dropping alpha.
	 */
	public static int toSColor(Color color) {
		return Color.rgb888(color);
	}
	
	public static int toSColor(int color) {
		// Clears the top byte, so 0x80FF0000 becomes 0xFF0000.
		return (color & 0xffffff);
	}

	/**
	 * Names match case-insensitively, so "FIT" finds Scaling.fit. Anything unknown gives
	 * Scaling.none.
	 */
	public static Scaling toScaling(String str) {
		Scaling[] scalings = Scaling.values();
		for (int i = 0; i < scalings.length; i++) {
			if (scalings[i].toString().compareToIgnoreCase(str) == 0) {
				return scalings[i];
			}
		}
		return Scaling.none;
	}

	
	/**
	 * Splits n into three-digit groups, printing the leading group unpadded and the later groups
	 * with zeros. For 1234567 the groups are 1, 234 and 567, giving "1,234,567"; 5007 gives
	 * "5,007"; below 1000 the plain number is printed.
	 */
	public static String commaString(int n) {
		int billionNum = n / 1000000000;
		int firstNum = (n / 1000000) % 1000;
		int middleNum = (n / 1000) % 1000;
		int lastNum = n % 1000;
		
		String numStr = "";
		if (billionNum > 0) {
			numStr = String.format("%d,%03d,%03d,%03d",  billionNum, firstNum, middleNum, lastNum);
		} else if (firstNum > 0) { //백만자리 이상
			numStr = String.format("%d,%03d,%03d",  firstNum, middleNum, lastNum);
		} else if (middleNum > 0 ){ //천자리이상.. 백만 자리가 아닐때
			numStr = String.format("%d,%03d",  middleNum, lastNum);
		} else { //그 이하...
			numStr = String.valueOf(n);
		}
		return numStr;
	}
	
	/**
	 * Reads the string right to left and weights the i-th digit from the end by 16^i. For "1a",
	 * the text becomes "1A", then 10*1 + 1*16 = 26.
	 */
	public static int hexToInt(String str) {
		// 대문자로 변환, 16진수가 아닌 문자는 0으로 처리
		str = str.toUpperCase(); 
		int result = 0;
		for (int i = 0; i < str.length(); i++) {
			int num = 0;
			switch (/*변환할 문자*/str.charAt(str.length() - 1 - i)) {
				case '0': num = 0; break;
				case '1': num = 1; break;
				case '2': num = 2; break;
				case '3': num = 3; break;
				case '4': num = 4; break;
				case '5': num = 5; break;
				case '6': num = 6; break;
				case '7': num = 7; break;
				case '8': num = 8; break;
				case '9': num = 9; break;
				case 'A': num = 10; break;
				case 'B': num = 11; break;
				case 'C': num = 12; break;
				case 'D': num = 13; break;
				case 'E': num = 14; break;
				case 'F': num = 15; break;
			}
			result += (int) Math.pow(16.0, i) * num;
		} 
		return result;
	}
	
	/**
	 * The first pass counts delimiters to size the array, and the second cuts the text between
	 * them. The delimiter is literal text, not a regex, and adjacent delimiters yield empty
	 * entries: "a,,b" with "," gives ["a", "", "b"]. A string without the delimiter gives a
	 * one-element array.
	 */
	public static String[] getTokens(String s, String delim) {
		int t = 1, i = 0, p = 0;
		String[] retval = null;
		while ((i = s.indexOf(delim, i)) >= 0) {
			++t; i += delim.length();
		}
		retval = new String [t];
		i = 0; p = 0;
		int start = 0;
		while ((i = s.indexOf(delim, start)) >= 0) {
			retval [p++] = s.substring(start, i);
			start = i + delim.length();
		}
		retval [p] = s.substring(start);
		return retval;
	}
	
	/**
	 * Lists every Scaling name in declaration order, for use as selectable items.
	 */
	public static String[] getScalingStringArray() {
		Array<String> items = new Array<String>();
		Scaling[] scalings = Scaling.values();
		for (Scaling scaling : scalings) {
			items.add(scaling.toString());
		}
		return items.toArray(String.class);
	}
	
	public static String[] getHAlignStringArray() {
		Array<String> items = new Array<String>();
		HAlign[] list = HAlign.values();
		for (HAlign type : list) {
			items.add(type.toString());
		}
		return items.toArray(String.class);
	}
	
	public static String[] getVAlignStringArray() {
		Array<String> items = new Array<String>();
		VAlign[] list = VAlign.values();
		for (VAlign type : list) {
			items.add(type.toString());
		}
		return items.toArray(String.class);
	}
	
	public static String[] getTextHAlignStringArray() {
		Array<String> items = new Array<String>();
		TextHAlign[] list = TextHAlign.values();
		for (TextHAlign type : list) {
			items.add(type.toString());
		}
		return items.toArray(String.class);
	}
	
	public static String[] getTextVAlignStringArray() {
		Array<String> items = new Array<String>();
		TextVAlign[] list = TextVAlign.values();
		for (TextVAlign type : list) {
			items.add(type.toString());
		}
		return items.toArray(String.class);
	}
	
	/**
	 * Horizontal alignment for layouts, where none carries the flag value 0 and serves as the
	 * fallback.
	 */
	public enum HAlign {
		none(0x00),
		left(Align.left),
		center(Align.center),
		right(Align.right),
		;
		
		public int value = 0x00;
		
		private HAlign(int _value) {
			value = _value;
		}
		
		/**
		 * A match returns the caller's string unchanged, keeping its case ("LEFT" stays "LEFT").
		 * No match returns "none".
		 */
		public static String checkValid(String align) {
			HAlign[] aligns = HAlign.values();
			for (HAlign a : aligns) {
				if (a.toString().compareToIgnoreCase(align) == 0) {
					return align;
				}
			}
			return none.toString();
		}
		
		public static String[] getItems() {
			String[] items = new String[HAlign.values().length];
			for (int i = 0; i < HAlign.values().length; i++) {
				items[i] = HAlign.values()[i].toString();
			}
			return items;
		}
	}
	
	/**
	 * Vertical counterpart of HAlign, with the same none fallback.
	 */
	public enum VAlign {
		none(0x00),
		top(Align.top),
		center(Align.center),
		bottom(Align.bottom),
		;
		
		public int value = 0x00;
		
		private VAlign(int _value) {
			value = _value;
		}
		
		public static String checkValid(String align) {
			VAlign[] aligns = VAlign.values();
			for (VAlign a : aligns) {
				if (a.toString().compareToIgnoreCase(align) == 0) {
					return align;
				}
			}
			return none.toString();
		}
		
		public static String[] getItems() {
			String[] items = new String[VAlign.values().length];
			for (int i = 0; i < VAlign.values().length; i++) {
				items[i] = VAlign.values()[i].toString();
			}
			return items;
		}
	}
	
	/**
	 * Text alignment has no none entry. Declaration order fixes the indexes used by getAlign and
	 * getIndex: 0 left, 1 center, 2 right.
	 */
	public enum TextHAlign {
		left(Align.left),
		center(Align.center),
		right(Align.right),
		;
		
		public int value = 0;
		
		private TextHAlign(int _value) {
			value = _value;
		}
		
		public static String checkValid(String align) {
			TextHAlign[] aligns = TextHAlign.values();
			for (TextHAlign a : aligns) {
				if (a.toString().compareToIgnoreCase(align) == 0) {
					return align;
				}
			}
			// Unknown names fall back to center rather than to the first entry.
			return TextHAlign.center.toString();
		}
		
		public static String[] getItems() {
			String[] items = new String[TextHAlign.values().length];
			for (int i = 0; i < TextHAlign.values().length; i++) {
				items[i] = TextHAlign.values()[i].toString();
			}
			return items;
		}

		/**
		 * Maps a list index to its Align flag. An index outside 0..2 gives 0.
		 */
		public static int getAlign(int value) {
			if (value < 0 || value >= values().length) return 0;
			return values()[value].value;
		}
		
		/**
		 * Inverse of getAlign. Any flag that matches no entry maps to index 0, the left entry.
		 */
		public static int getIndex(int value) {
			if (value == left.value) return 0;
			if (value == center.value) return 1;
			if (value == right.value) return 2;
			return 0;
		}
	}
	
	public enum TextVAlign {
		top(Align.top),
		center(Align.center),
		bottom(Align.bottom),
		;
		
		public int value = 0;
		
		private TextVAlign(int _value) {
			value = _value;
		}
		
		public static String checkValid(String align) {
			TextVAlign[] aligns = TextVAlign.values();
			for (TextVAlign a : aligns) {
				if (a.toString().compareToIgnoreCase(align) == 0) {
					return align;
				}
			}
			return TextVAlign.center.toString();
		}
		
		public static String[] getItems() {
			String[] items = new String[TextVAlign.values().length];
			for (int i = 0; i < TextVAlign.values().length; i++) {
				items[i] = TextVAlign.values()[i].toString();
			}
			return items;
		}
		
		public static int getAlign(int value) {
			if (value < 0 || value >= values().length) return 0;
			return values()[value].value;
		}
		
		/**
		 * Same as TextHAlign.getIndex, except that unmatched flags select top at index 0.
		 */
		public static int getIndex(int value) {
			if (value == top.value) return 0;
			if (value == center.value) return 1;
			if (value == bottom.value) return 2;
			return 0;
		}
	}
	
	/**
	 * Maps booleans to a two-item list where index 0 is false and index 1 is true.
	 */
	public static class eBoolean {
		public static String[] getItems() {
			String[] items = new String[] {"false", "true"};
			return items;
		}
		
		public static int getIndex(boolean value) {
			return value ? 1 : 0;
		}
		
		public static boolean getValue(int index) {
			// Only index 1 gives true; every other index, negative ones included, gives false.
			return index == 1 ? true : false;
		}
	}
}
