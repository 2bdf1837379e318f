/*
 * One sprite record from SPT.loadFile: region x, y, w, h in texture texturepos, nine-patch margins
 * read only when npuse is set, color points, and the drawable built from them.
 */
package com.prinolor.tendoku.texture;

import com.prinolor.tendoku.common.ColorPoint;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Array;

public class SpriteInfo {
    public int id;
    public String key;
    public short texturepos;
    public short x,y,w,h;
    public short px,py;
    public short ox,oy;
    public boolean npuse;
    public short npleft, npright, nptop, npbottom;
    public Array<ColorPoint> colorPoints = new Array<ColorPoint>();
    public Drawable drawable;
}
