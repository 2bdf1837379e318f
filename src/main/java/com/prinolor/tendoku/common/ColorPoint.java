/*
 * Holds a colour value with a pair of short x and y coordinates.
 */
package com.prinolor.tendoku.common;

public class ColorPoint
{
	public int color;
	public short x,y;
	
	public ColorPoint(int pcolor,short px,short py)
	{
		color=pcolor;
		x=px;
		y=py;
	}

}
