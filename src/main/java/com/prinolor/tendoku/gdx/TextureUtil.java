/*
 * Builds and edits libGDX textures on the CPU. Each creator draws into an RGBA8888 Pixmap with
 * blending off, so colours replace pixels instead of mixing with them, then uploads it through
 * createTexture, which frees the pixmap. Methods that read an existing texture first prepare its
 * TextureData if needed, then consume its pixmap. They dispose that pixmap afterwards only when
 * disposePixmap hands ownership over. Other helpers wrap textures as plain or nine-patch
 * drawables, trim transparent borders, copy sub-regions, copy pixels between images and write PNG
 * files.
 */
package com.prinolor.tendoku.gdx;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.PixmapIO;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.TextureData;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

/**
 * 유틸성 함수 모음
 */
public class TextureUtil {
	/**
	 * The border thickness size also becomes every nine-patch edge, so stretching keeps the border
	 * size pixels thick while only the fill scales.
	 */
	public static Drawable createRectangleDrawable(int w, int h, int size, Color color, Color borderColor) {
		Texture texture = createRectangleTexture(w, h, size, color, borderColor);
		return new NinePatchDrawable( new NinePatch(texture, size, size, size, size) );
	}
	
	public static Texture createRectangleTexture(int w, int h, Color color) {
		// With size 0 the border loop never runs, leaving a plain filled rectangle.
		return createRectangleTexture(w, h, 0, color, color);
	}
	
	public static Texture createRectangleTexture(int w, int h, int size, Color color, Color borderColor) {
		Pixmap pi = new Pixmap(w, h, Pixmap.Format.RGBA8888);
		pi.setBlending(Pixmap.Blending.None);
		
		pi.setColor(color);
		pi.fill();

		pi.setColor(borderColor);
		// Each pass draws one nested one-pixel outline inset by i. For example, size 3 on a 10x10
		// image draws outlines of 10x10, 8x8 and 6x6 at offsets 0, 1 and 2.
		for( int i=0; i < size; ++i ) {
			pi.drawRectangle(i, i, w - (i * 2), h - (i * 2));
		}
		return createTexture(pi);
	}
	
	/**
	 * Uploads the pixmap to a texture without mipmaps. The texture does not own the pixmap, so it
	 * is freed once uploaded.
	 */
	static Texture createTexture(Pixmap pi) {
		Texture texture = new Texture(pi, false);
		pi.dispose();
		return texture;
	}
	
	public static Drawable createTextureRegionDrawable(Texture texture) {
		return new TextureRegionDrawable(new TextureRegion(texture));
	}
	
	public static Drawable createNinePatchDrawable(Texture texture) {
		// Only a one-pixel rim on each side stays fixed, and the rest of the texture stretches.
		return new NinePatchDrawable(new NinePatch(new TextureRegion(texture), 1, 1, 1, 1));
	}
	
	public static Texture createBevelRectangleTexture(int w, int h, Color backgroundColor) {
		return createBevelRectangleTexture(w, h, backgroundColor, Color.WHITE, Color.BLACK);
	}
	
	public static Texture createBevelRectangleTexture(int w, int h, Color backgroundColor, Color lightC, Color darkC) {
		Pixmap pi = new Pixmap(w, h, Pixmap.Format.RGBA8888);
		pi.setBlending(Pixmap.Blending.None);
		
		drawBevelRectangle(pi, 0, 0, w, h, backgroundColor, lightC, darkC);
		
		return createTexture(pi);
	}
	
	public static Drawable createWindowBackgroundDrawable(Texture texture, int titleHeight, Color titleColor, int bodyHeight, int bodyWidth, Color bodyColor) {
		// The top titleHeight rows stay unstretched, so the title bar keeps its height, with
		// one-pixel fixed left, right and bottom edges.
		return new NinePatchDrawable(new NinePatch(texture, 1,1, titleHeight, 1));
	}
	
	public static Texture createWindowBackgroundTexture(int titleHeight, Color titleColor, int bodyHeight, int bodyWidth, Color bodyColor) {
		Pixmap pi = new Pixmap(bodyWidth, bodyHeight, Pixmap.Format.RGBA8888);
		pi.setBlending(Pixmap.Blending.None);
		// The body is painted over the whole image first, and the title bar is drawn over its top
		// titleHeight rows, so the title covers the body's top edge.
		drawBevelRectangle(pi, 0, 0, bodyWidth, bodyHeight, bodyColor, Color.LIGHT_GRAY, Color.DARK_GRAY);
		drawBevelRectangle(pi, 0, 0, bodyWidth, titleHeight, titleColor, Color.LIGHT_GRAY, Color.DARK_GRAY);
		return createTexture(pi);
	}
		
	static void drawBevelRectangle(Pixmap pi, int x, int y, int width, int height, Color backgroundColor, Color lightC, Color darkC) {
		pi.setColor(backgroundColor);
		pi.fillRectangle(x, y, width, height);
		
		// The dark outline is drawn first and the light lines along row 0 and column 0 after it.
		// In an image at the origin, the top and left edges therefore end up light and the right
		// and bottom edges dark, giving a raised bevel.
		pi.setColor(darkC);
		pi.drawRectangle(x, y, width, height);
		
		pi.setColor(lightC);
		pi.drawLine(0, 0, 0, height - 1);
		pi.drawLine(0, 0, width - 1, 0);
	}
	
/*	투명한 부분들을 모두 잘라낸 TextureRegion */
	public static TextureRegion trimTexture(Texture texture) {
		if( texture == null ) return null;
		if( texture.getWidth() == 0 || texture.getHeight() == 0 ) return null;
		
		TextureData td = texture.getTextureData();
		if( td.isPrepared() == false ) td.prepare();
		Pixmap pi = td.consumePixmap();
		
		Color c = new Color();
		int top = -1;
		int bottom = -1;
		int left = -1;
		int right = -1;
		
		// Four scans find the first column, last column, first row and last row that hold a pixel
		// with nonzero alpha, and each outer loop stops once its edge is set. For example, visible
		// pixels only in columns 3 to 7 and rows 2 to 5 give left 3, right 7, top 2 and bottom 5.
		for( int x=0; x < pi.getWidth() && left == -1; ++x ) {
			for( int y=0; y < pi.getHeight() && left == -1; ++y ) {
				int rgba = pi.getPixel(x, y);
				Color.rgba8888ToColor(c, rgba);		
				if( c.a != 0 ) {
					left = x;
				}
			}
		}
		for( int x=pi.getWidth() - 1; x >= 0 && right == -1; --x ) {
			for( int y=0; y < pi.getHeight() && right == -1; ++y ) {
				int rgba = pi.getPixel(x, y);
				Color.rgba8888ToColor(c, rgba);		
				if( c.a != 0 ) {
					right = x;
				}		
			}
		}	
		for( int y=0; y < pi.getHeight() && top == -1; ++y ) {
			for( int x=0; x < pi.getWidth() && top == -1; ++x ) {
				int rgba = pi.getPixel(x, y);
				Color.rgba8888ToColor(c, rgba);		
				if( c.a != 0 ) {
					top = y;
				}
			}
		}		
		for( int y=pi.getHeight() - 1; y >= 0 && bottom == -1; --y ) {
			for( int x=0; x < pi.getWidth() && bottom == -1; ++x ) {
				int rgba = pi.getPixel(x, y);
				Color.rgba8888ToColor(c, rgba);		
				if( c.a != 0 ) {
					bottom = y;
				}
			}
		}
		pi.setBlending(Pixmap.Blending.None);
		// The pixmap is freed only when the texture data hands over ownership; otherwise it still
		// belongs to the texture data.
		if( td.disposePixmap() ) {
			pi.dispose();
		}
		
		// A fully transparent image leaves every edge at -1 and returns null. Otherwise the region
		// spans the edges inclusively, so left 3 and right 7 give a width of 5.
		if( left != -1 && right != -1 && top != -1 && bottom != -1 ) {
			return new TextureRegion(texture, left, top, right - left + 1, bottom - top + 1);		
		}
		else {
			return null;
		}
	}
	
	public static boolean saveTexture(Pixmap pi, String filename) {
		if( pi != null ) {
			PixmapIO.writePNG(new FileHandle(filename), pi);
			return true;
		}
		return false;
	}
	
	public static boolean saveTexture(Texture texture, String filename) {
		if( texture == null || filename.length() == 0 ) return false;
	
		if( filename.endsWith(".png") == false ) {
			filename = filename + ".png";
		}
		TextureData td = texture.getTextureData();
		if( td.isPrepared() == false ) td.prepare();

		Pixmap pixelmap = td.consumePixmap();
		saveTexture(pixelmap, filename);
		if( td.disposePixmap() ) {
			pixelmap.dispose();
		}
		return true;
	}
	
	public static Texture copyTexture(Texture texture, int sx, int sy, int w, int h) {
		TextureData td = texture.getTextureData();
		if( td.isPrepared() == false ) td.prepare();

		Pixmap pixmap = td.consumePixmap();
		Texture t = copyTexture(pixmap, sx, sy, w, h);
		
		if( td.disposePixmap() ) {
			pixmap.dispose();
		}
		return t;
	}
	
	public static Texture copyTexture(Pixmap pi, int x, int y, int w, int h) {
		// The copy keeps the source's pixel format and takes the area starting at x, y in the
		// source, placing it at 0, 0 in the new image.
		Pixmap nPixmap = new Pixmap(w, h, pi.getFormat());
		nPixmap.drawPixmap(pi, 0, 0, x, y, w, h);
		
		return new Texture(nPixmap, false);
	}
	
	public static void drawTexture(Texture dest, int dx, int dy, Texture src, int sx, int sy, int w, int h) {
		if( dest == null || src == null ) return;

		// The region is copied into a temporary texture so its pixmap can be drawn whole at dx,dy;
		// the temporary and its pixmap, which the texture does not own, are disposed at the end.
		src = copyTexture(src, sx, sy, w, h);
		if( src.getTextureData().isPrepared() == false ) src.getTextureData().prepare();
		Pixmap pixmap = src.getTextureData().consumePixmap();	

		dest.draw(pixmap, dx, dy);	
		pixmap.dispose();
		src.dispose();
	}
	
	/*	Copies only pixels that are not fully zero, clipped to both source and destination bounds. */
	public static void drawTextureManual(Pixmap dest, int dx, int dy, Texture src, int sx, int sy, int w, int h) {
		if( dest == null || src == null ) return;
		
		TextureData td = src.getTextureData();
		if( td.isPrepared() == false ) td.prepare();
		
		Pixmap pi = td.consumePixmap();
		
		Color c = new Color();
		int rgba = 0;
		
		// For example, a 4x4 copy with dx -2 and an in-bounds source writes only the columns where
		// x is 2 and 3, landing at destination x 0 and 1.
		for( int y=0; y < h; ++y ) {
			for( int x=0; x < w; ++x ) {
				if( sx + x < 0 || sx + x >= pi.getWidth() )
					continue;
				if( sy + y < 0 || sy + y >= pi.getHeight() )
					continue;
				if( dx + x < 0 || dx + x >= dest.getWidth() )
					continue;
				if( dy + y < 0 || dy + y >= dest.getHeight() )
					continue;
				
				rgba = pi.getPixel(sx + x, sy + y);
				Color.rgba8888ToColor(c, rgba);		
				// A pixel with zero alpha but nonzero colour still counts, so it is passed to
				// drawPixel like any opaque pixel.
				if( c.a != 0 || c.r != 0 || c.g != 0 || c.b != 0 ) {
					dest.drawPixel(dx + x, dy + y, rgba);
				}
			}
		}
		
		if( td.disposePixmap() ) {
			pi.dispose();
		}
	}
	
	public static Texture createEmptyTexture(int w, int h, Color backgroundColor) {
		Pixmap pi = new Pixmap(w, h, Pixmap.Format.RGBA8888);
		pi.setBlending(Pixmap.Blending.None);
		pi.setColor(backgroundColor);
		pi.fill();
		return createTexture(pi);
	}
}
