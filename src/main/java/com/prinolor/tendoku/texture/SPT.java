/*
 * Loads a binary sprite sheet description and its PNG textures, then serves sprite records and
 * prebuilt drawables by key. loadFile reads a header, loads each texture by index, reads sprite
 * records whose drawables are built from those textures, and then reads group records that list
 * sprite ids. Sprites go into both an ordered array and a key map, while groups go only into an
 * array. getDrawable and getSpriteInfo look up that map, so they find nothing until loadFile has
 * run.
 */
package com.prinolor.tendoku.texture;

import com.prinolor.tendoku.common.ColorPoint;
import com.prinolor.tendoku.util.FileUtil;
import com.badlogic.gdx.Application;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ArrayMap;
import com.badlogic.gdx.utils.GdxRuntimeException;

import java.io.DataInputStream;
import java.io.IOException;

public class SPT {
    Array<SpriteInfo> arraySpriteInfo = new Array<SpriteInfo>();
    Array<SpriteGroupInfo> arraySpriteGroupInfo = new Array<SpriteGroupInfo>();

    private int mSpriteId;
    private int mGroupId;
    private short mTextureCount;
    private short mSpriteCount;
    private short mGroupCount;
    /**
     * Keys are stored uppercased, so a lookup matches only with an uppercase key; for a repeated
     * key this map keeps the last sprite, while arraySpriteInfo keeps every one.
     */
    private ArrayMap<String, SpriteInfo> mapSpriteInfo = new ArrayMap<String, SpriteInfo>();

    public SPT() {

    }

    /**
     * Returns null for a missing file, an empty file or a texture that cannot be built, so callers
     * must allow for a null texture.
     */
    static Texture getTextureFromFile( final String fullpath ) {
        try {
            FileHandle fh = FileUtil.getFileHandle(fullpath);
            if ( !fh.exists() )
                return null;
            if ( fh.length() < 1 )
                return null;
            return new Texture(fh);
        } catch (GdxRuntimeException e) {
            e.printStackTrace();
            return null;
        }
    }

    private static Drawable buildDrawable( SpriteInfo info, Texture texture, boolean npuse ) {
        // A sprite whose texture failed to load gets a null drawable.
        if ( texture == null )
            return null;
        TextureRegion region = new TextureRegion(texture, info.x, info.y, info.w, info.h);

        // NinePatch takes its margins as left, right, top, bottom, the same order in which they
        // are read from the file.
        if ( npuse ) {
            NinePatch np = new NinePatch(region, info.npleft, info.npright, info.nptop, info.npbottom);
            return new NinePatchDrawable(np);
        } else {
            return new TextureRegionDrawable(region);
        }
    }

    public Drawable getDrawable(String key) {
        if ( key.isEmpty() )
            return null;

        SpriteInfo info = mapSpriteInfo.get(key);
        if ( info == null )
            return null;

        return info.drawable;
    }

    public boolean loadFile(String filename, String prefix, Application.ApplicationType applicationType, boolean enableLinear) {
        // ret is never changed, so the result is true even when the file is missing or reading
        // fails.
        boolean ret = true;

        String shortname = FileUtil.getShortName(filename);

        FileHandle fh = FileUtil.getFileHandle(filename);
        if ( !fh.exists() ) {
            // A missing file leaves every collection unchanged.
            return ret;
        }

        Array<Texture> arrTexture = new Array<Texture>();

        DataInputStream dis = null;
        try {
            // The buffer size is the whole file length, and DataInputStream reads big-endian
            // values.
            dis = new DataInputStream(fh.read((int) fh.length()));
            mSpriteId = dis.readInt();
            mGroupId = dis.readInt();
            mTextureCount = dis.readShort();
            // Textures are named by index; e.g. prefix img/, short name menu and three textures
            // load img/menu0.png through img/menu2.png. Null textures are still added so that
            // indices stay aligned with texturepos.
            for ( int i=0; i<mTextureCount; ++i ) {
                Texture texture = getTextureFromFile(prefix + shortname + i + ".png");
                if ( enableLinear && texture != null )
                    texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
                arrTexture.add(texture);
            }

            mSpriteCount = dis.readShort();
            for ( int i=0; i<mSpriteCount; ++i ) {
                SpriteInfo info = new SpriteInfo();

                info.id = dis.readInt();
                short keylen = dis.readShort();
                // Each key is a short byte length followed by that many UTF-8 bytes.
                byte[] keystr = new byte[keylen];
                dis.read(keystr, 0, keylen);
                info.key = new String(keystr, "UTF-8");
                info.key = info.key.toUpperCase();

                info.texturepos = dis.readShort();
                info.x = dis.readShort();
                info.y = dis.readShort();
                info.w = dis.readShort();
                info.h = dis.readShort();
                info.px = dis.readShort();
                info.py = dis.readShort();
                info.ox = dis.readShort();
                info.oy = dis.readShort();
                info.npuse = dis.readBoolean();
                // The margins exist in the record only when npuse is true, so the read sequence
                // depends on that flag.
                if ( info.npuse ) {
                    info.npleft = dis.readShort();
                    info.npright = dis.readShort();
                    info.nptop = dis.readShort();
                    info.npbottom = dis.readShort();
                }

                // The color point count is a single signed byte.
                byte cptcount = dis.readByte();
                for ( int cpt=0; cpt<cptcount; ++cpt ) {
                    // Java evaluates arguments left to right, so the stream order is the color
                    // int, then x, then y.
                    ColorPoint p = new ColorPoint(dis.readInt(),dis.readShort(),dis.readShort());
                    info.colorPoints.add(p);
                }

                // texturepos indexes arrTexture; a value out of range makes Array.get throw an
                // unchecked exception, which the IOException handler does not catch.
                info.drawable = buildDrawable(info, arrTexture.get(info.texturepos), info.npuse);

                arraySpriteInfo.add(info);
                mapSpriteInfo.put(info.key, info);
            }

            // 그룹.
            mGroupCount = dis.readShort();
            // Group records follow all sprite records in the file.
            for ( int i=0; i<mGroupCount; ++i ) {
                SpriteGroupInfo info = new SpriteGroupInfo();

                info.id = dis.readInt();
                short keylen = dis.readShort();
                byte[] keystr = new byte[keylen];
                dis.read(keystr, 0, keylen);
                info.key = new String(keystr, "UTF-8");
                info.key = info.key.toUpperCase();

                info.xcount = dis.readShort();
                info.ycount = dis.readShort();
                info.width = dis.readShort();
                info.height = dis.readShort();

                // Reads xcount*ycount sprite ids; e.g. a 3 by 2 group reads six ints.
                for ( int v=0; v < info.xcount*info.ycount; ++v ) {
                    info.spriteArray.add(dis.readInt());
                }

                arraySpriteGroupInfo.add(info);
            }

            dis.close();
        } catch (IOException e) {
            // After an IOException, any records read before the failure stay loaded.
            e.printStackTrace();
        }

        return ret;
    }

    public SpriteInfo getSpriteInfo(String key) {
        if ( key.isEmpty() )
            return null;

        return mapSpriteInfo.get(key);
    }
}
