package com.prinolor.tendoku.common;

/**
 * Position and size of a drawn object.
 */
public class Position
{
	public float x, y, w, h;

	public Position(float px, float py, float pw, float ph)
	{
		x = px;
		y = py;
		w = pw;
		h = ph;
	}
}
