/*
 * Holds a color int and a short x, y position.
 */
package com.prinolor.tendoku.texture;

public class ColorPoint {
    public int color;
    public short x, y;

    public ColorPoint(int _color, short _x, short _y) {
        color = _color;
        x = _x;
        y = _y;
    }
}
