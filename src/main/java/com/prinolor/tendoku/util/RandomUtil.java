/*
 * Supplies random ints, floats and opaque colors from one shared generator, seeded from
 * System.nanoTime when the class loads.
 */
package com.prinolor.tendoku.util;

import com.badlogic.gdx.graphics.Color;

import java.util.Random;

public class RandomUtil {
	private static Random mRandom = new Random(System.nanoTime());
	
	public static Color nextColor() {
		return new Color(mRandom.nextFloat(), mRandom.nextFloat(), mRandom.nextFloat(), 1.0f);
	}
	
	public static int nextColorInt() {
		return Color.rgb888(nextColor());
	}
	
	/**
	 * Returns a value from 0 to max - 1. Max must be positive, or Random throws.
	 */
	public static int nextInt(int max) {
		return mRandom.nextInt(max);
	}
	
	public static float nextFloat() {
		return mRandom.nextFloat();
	}
}
