/*
 * Converts between text and values for form settings: number parsing that falls back to zero or
 * false, hex and color text, grouped number formatting, delimiter splitting, and name lookups for
 * libGDX Scaling and the alignment enums declared below. Every method is static and keeps no
 * state, so calls can come in any order. Name lookups ignore case and fall back to a default
 * constant instead of failing.
 */
package com.prinolor.tendoku.forms;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Scaling;

public class ParseUtil {
	
	/**
	 * Any text Integer.parseInt rejects gives 0, including null and values beyond int range, so a
	 * result of 0 does not show whether the input was "0" or invalid.
	 */
	public static int toInt(String s){
		try {
			return Integer.parseInt(s);
		}
		catch(NumberFormatException e) {
			return 0;
		}
	}

	/**
	 * Values outside -128..127 fail Byte.parseByte and also come back as 0.
	 */
	public static byte toByte(String s){
		try
		{
			return Byte.parseByte(s);
		}
		catch(NumberFormatException e)
		{
			return 0;
		}
	}
	
	/**
	 * Boolean.parseBoolean gives true only for "true" in any case; every other string, null
	 * included, gives false.
	 */
	public static boolean toBoolean(String s){
		try
		{
			return Boolean.parseBoolean(s);
		}
		catch(NumberFormatException e)
		{
			return false;
		}
	}
	
	public static float toFloat(String s){
		try {
			return Float.parseFloat(s);
		}
		catch(NumberFormatException e){
			return 0;
		}
	}
	
	/**
	 * Packs red, green and blue into 0xRRGGBB through Color.rgb888; alpha is dropped.
	 */
	public static int toSColor(Color color) {
		return Color.rgb888(color);
	}

	
	/**
	 * Matches the constant name ignoring case, so "FIT" and "fit" both give Scaling.fit; an
	 * unknown name gives Scaling.none.
	 */
	public static Scaling toScaling(String s) {
		for(Scaling scaling : Scaling.values()){
			if(scaling.toString().compareToIgnoreCase(s) == 0){
				return scaling;
			}
		}
		return Scaling.none;
	}
	
	/**
	 * Maps a boolean to a two-entry choice list where index 0 is false and index 1 is true, the
	 * same order getItems returns; getValue reads any index other than 1 as false.
	 */
	public static class eBoolean {
		public static String[] getItems(){
			String[] alignItem = new String[2];
			alignItem[0] = "false";
			alignItem[1] = "true";
			return alignItem;
		}
		
		public static int getIndex(boolean value) { 
			return value ? 1 : 0; }
		
		public static boolean getValue(int index) { 
			return index == 1 ? true : false; }

	}


	/**
	 * Splits the value into groups of three digits, prints the highest nonzero group unpadded and
	 * zero-pads the rest: 1002003 gives groups 1, 2, 3 and "1,002,003". Values below 1000 match no
	 * branch and come out through String.valueOf.
	 */
	public static String commaString(int value){
		int billions  = value/1000000000;
		int millions  = (value/1000000)%1000;
		int thousands = (value/1000)%1000;
		int units     = value%1000;
		
		if(billions > 0){
			return String.format("%d,%03d,%03d,%03d", billions, millions, thousands, units);
		}
		else if(millions > 0){
			return String.format("%d,%03d,%03d", millions, thousands, units);
		}
		else if (thousands > 0){
			return String.format("%d,%03d", thousands, units);
		}
		return String.valueOf(value);
	}
	
	/**
	 * Walks the string from its last character, weighting the i-th digit from the right by 16^i:
	 * "1A" gives 10*1 + 1*16 = 26. Upper-casing first lets lowercase digits match; a character
	 * that is not a hex digit adds 0 but still takes a place.
	 */
	public static int hexToInt(String hexString) {
		hexString = hexString.toUpperCase();

		int val = 0;

		for (int i = 0; i < hexString.length(); i++) {
			int d = 0;

			switch (hexString.charAt(hexString.length() - 1 - i)) {
			case '0':
				d = 0;
				break;
			case '1':
				d = 1;
				break;
			case '2':
				d = 2;
				break;
			case '3':
				d = 3;
				break;
			case '4':
				d = 4;
				break;
			case '5':
				d = 5;
				break;
			case '6':
				d = 6;
				break;
			case '7':
				d = 7;
				break;
			case '8':
				d = 8;
				break;
			case '9':
				d = 9;
				break;
			case 'A':
				d = 10;
				break;
			case 'B':
				d = 11;
				break;
			case 'C':
				d = 12;
				break;
			case 'D':
				d = 13;
				break;
			case 'E':
				d = 14;
				break;
			case 'F':
				d = 15;
				break;
			}
			
			val += d * (int) Math.pow(16,  i);
		}
		
		return val;
	}			
	
	/**
	 * Splits on the literal delimiter text, not a regex, and keeps empty tokens: "a,,b" gives
	 * ["a", "", "b"] and "a," gives ["a", ""]. A first pass counts delimiters to size the array at
	 * count + 1, and a second pass fills it.
	 */
	public static String[] getTokens(String s, String delim){
		int index = 0;
		
		int tokenCount = 1;
		while(true){
			index = s.indexOf(delim, index);
			if(index < 0)
				break;
			
			index += delim.length();
			tokenCount++;
		}
		
		String[] splitter = new String[tokenCount];

		index = 0;
		int i;
		tokenCount = 0;
		while(true){
			i = s.indexOf(delim, index);
			if(i < 0)
				break;
			
			splitter[tokenCount++] = s.substring(index, i);
			index = i + delim.length();
		}
		// Whatever follows the last delimiter is the final token; when no delimiter occurs, this
		// is the whole string.
		splitter[tokenCount] = s.substring(index);
		return splitter;
	}

	/**
	 * Names come back in values() order, so an index into the returned array is the constant's
	 * ordinal; the align helpers below follow the same rule.
	 */
	public static String[] getScalingStringArray(){
		Array<String> a = new Array<String>();
		for(Scaling s : Scaling.values()){
			a.add(s.toString());
		}
		return a.toArray(String.class);
	}
	
	public static String[] getHAlignStringArray(){
		Array<String> a = new Array<String>();
		for(HAlign s : HAlign.values()){
			a.add(s.toString());
		}
		return a.toArray(String.class);
	}
	
	public static String[] getVAlignStringArray(){
		Array<String> a = new Array<String>();
		for(VAlign s : VAlign.values()){
			a.add(s.toString());
		}
		return a.toArray(String.class);
	}

	public static String[] getTextHAlignStringArray(){
		Array<String> a = new Array<String>();
		for(TextHAlign s : TextHAlign.values()){
			a.add(s.toString());
		}
		return a.toArray(String.class);
	}
	
	public static String[] getTextVAlignStringArray(){
		Array<String> a = new Array<String>();
		for(TextVAlign s : TextVAlign.values()){
			a.add(s.toString());
		}
		return a.toArray(String.class);
	}

	/**
	 * Reads "RRGGBB" or "RRGGBBAA" with no prefix, scaling each pair from 0..255 to 0..1: "FF8000"
	 * gives r 1, g 128/255, about 0.5, and b 0, with alpha 1. Any other length returns a new Color
	 * with every channel 0.
	 */
	public static Color parseColor(String color){
		Color c = new Color();
		if(color.length() != 8 && color.length() != 6)
			return c;
		
		// A pair that is not valid hex makes Integer.parseInt throw, and nothing here catches it.
		c.r = (float)Integer.parseInt(color.substring(0, 2), 16)/255;
		c.g = (float)Integer.parseInt(color.substring(2, 4), 16)/255;
		c.b = (float)Integer.parseInt(color.substring(4, 6), 16)/255;
		if(color.length() == 8)
			c.a = (float)Integer.parseInt(color.substring(6, 8), 16)/255;
		else
			c.a = 1.0f;
		
		return c;
	}
	
	/**
	 * Keeps only the low 24 bits: 0x80FF0000 becomes 0xFF0000.
	 */
	public static int toSColor(int color) {
		return color & 0xFFFFFF;
	}

	
	/**
	 * Each constant carries a libGDX Align bit flag in value; none carries 0, which sets no flag.
	 */
	public enum HAlign {
		none(0), 
		left(Align.left), 
		center(Align.center), 
		right(Align.right);
		
		public int value;
		HAlign(int value){ this.value = value; }

		/**
		 * Returns the input unchanged, in its own casing, when it names a constant, and "none"
		 * otherwise.
		 */
		public static String checkValid(String s){
			for(HAlign a : values()){
				if(a.toString().compareToIgnoreCase(s) == 0)
					return s;
			}
			
			return none.toString();
		}
		
		public static String[] getItems(){
			String[] items = new String[values().length];
			for(int i=0;i<values().length;i++){
				items[i] = values()[i].toString();
			}
			
			return items;
		}
	}
	
	public enum VAlign {
		none(0), 
		top(Align.top), 
		center(Align.center), 
		bottom(Align.bottom);
		
		public int value;
		VAlign(int value){ this.value = value; }

		public static String checkValid(String s){
			for(VAlign a : values()){
				if(a.toString().compareToIgnoreCase(s) == 0)
					return s;
			}
			
			return none.toString();
		}
		
		public static String[] getItems(){
			String[] items = new String[values().length];
			for(int i=0;i<values().length;i++){
				items[i] = values()[i].toString();
			}
			
			return items;
		}
		
	}
	
	/**
	 * There is no none entry here, so checkValid falls back to center; the ordinals left 0, center
	 * 1 and right 2 are what getIndex returns.
	 */
	public enum TextHAlign {
		left(Align.left), 
		center(Align.center), 
		right(Align.right);
		
		public int value;
		TextHAlign(int value){ this.value = value; }
		
		public static String checkValid(String s){
			for(TextHAlign a : values()){
				if(a.toString().compareToIgnoreCase(s) == 0)
					return s;
			}
			
			return center.toString();
		}
		
		public static String[] getItems(){
			String[] items = new String[values().length];
			for(int i=0;i<values().length;i++){
				items[i] = values()[i].toString();
			}
			
			return items;
		}

		/**
		 * Turns a list position back into an Align flag; an index outside 0..2 gives 0, which sets
		 * no flag.
		 */
		public static int getAlign(int index){ 
			if(index >= 0 && index < values().length)
				return values()[index].value; 
			return 0; 
		}
		
		/**
		 * Reverses getAlign for the three single flags; any other value, including combined flags,
		 * maps to index 0, which is left.
		 */
		public static int getIndex(int align) {
			switch(align) {
			case Align.left: return 0;
			case Align.center: return 1;
			case Align.right: return 2;
			}
			return 0;
		}
	}
	
	public enum TextVAlign{
		top(Align.top), 
		center(Align.center), 
		bottom(Align.bottom);
		
		public int value;
		TextVAlign(int value){ this.value = value; }
		
		public static String checkValid(String s){
			for(TextVAlign a : values()){
				if(a.toString().compareToIgnoreCase(s) == 0)
					return s;
			}
			
			return center.toString();
		}
		
		public static String[] getItems(){
			String[] items = new String[values().length];
			for(int i=0;i<values().length;i++){
				items[i] = values()[i].toString();
			}
			
			return items;
		}
		
		public static int getAlign(int index){ 
			if(index >= 0 && index < values().length)
				return values()[index].value; 
			return 0; 
		}
		
		/**
		 * Same mapping as TextHAlign.getIndex, so an unknown flag maps to 0, which is top.
		 */
		public static int getIndex(int align) {
			switch(align) {
			case Align.top: return 0;
			case Align.center: return 1;
			case Align.bottom: return 2;
			}
			return 0;
		}
	}
}
