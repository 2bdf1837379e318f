/*
 * Group record from SPT.loadFile; spriteArray holds xcount*ycount ids in file order.
 */
package com.prinolor.tendoku.texture;

import com.badlogic.gdx.utils.IntArray;

public class SpriteGroupInfo {
    public int id;
    public String key;
    public short xcount, ycount;
    public short width, height;
    public IntArray spriteArray = new IntArray();
}
