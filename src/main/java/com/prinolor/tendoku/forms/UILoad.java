/*
 * Builds scene2d actor trees from a UI description file in either XML or JSON. A load call (load
 * or loadFromJSONFile) reads the file and rejects it unless the root is named "ui". It then loads
 * the sprite file named by "sprites" into the shared mSpt and appends each declared font to
 * mFonts. buildActor or buildActorJSON then finds a top-level control by name and recurses through
 * loadControl or loadControlJSON, which choose a create method from the control's class name and
 * attach its children. Labels index into mFonts and images and buttons take drawables from mSpt,
 * so a load call must come first.
 */
package com.prinolor.tendoku.forms;

import com.prinolor.tendoku.texture.SPT;
import com.prinolor.tendoku.ui.Font;
import com.prinolor.tendoku.util.FileUtil;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ArrayMap;
import com.badlogic.gdx.utils.XmlReader;

import java.io.File;
import java.io.IOException;
import java.io.Reader;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class UILoad {
	
	/**
	 * The constructor stores the newest instance here and replaces the static mSpt, so creating
	 * another UILoad changes the sprite source that every instance reads from.
	 */
	public static UILoad live;
    public static SPT mSpt;
    /**
     * Maps each actor passed through loadCommon to its "filename" value. Entries are only ever
     * added in this class, so the map grows with every build.
     */
    ArrayMap<Actor, ActorSubData> mActorSubData = new ArrayMap<Actor, ActorSubData>();
    
	class ActorSubData{
		String fileName;
	}
	
	/**
	 * Fonts in load order. A label's "fontno" is an index into this array, so the order of the
	 * font elements decides which font index 0, 1 and so on refer to.
	 */
	Array<BitmapFont> mFonts = new Array<BitmapFont>();
	
	public UILoad(){
		live = this;
		mSpt = new SPT();		
	}
	
	// filePath의 파일명을 제외한 경로명(폴더)을 얻는다. 
	String getPath(File filePath){
		// Cuts the file name off the end and keeps the trailing separator, so a sprite name can be
		// appended directly; for example, "ui/forms/main.xml" with name "main.xml" gives
		// "ui/forms/".
		String path = filePath.toString();
		path = path.substring(0, path.length() - filePath.getName().length());
		return path;
	}
	
	public boolean load(String filePath){
		
		FileHandle pathFileHandle = FileUtil.getFileHandle(filePath);
		if(!pathFileHandle.exists()){
			System.out.println(String.format("FILE_NOT_FOUND %s", filePath));
			return false;
		}
		
		/* sprite 파일 로드 */
		String scriptFileNamePath = getPath(pathFileHandle.file());
		
		/* xml파일 로드 */
		Reader reader = pathFileHandle.reader("UTF-8");
        XmlReader xmlReader = new XmlReader();
        
        // Kept in a field because getRootChildElement searches it later; it stays null until a
        // load reaches this line.
        rootelement = xmlReader.parse(reader);
        if( rootelement.getName().compareTo("ui") != 0 ) 
        	return false;
        
        String spriteFileName = rootelement.get("sprites");
        
        // The sprite path is taken relative to the XML file's folder, and backslashes become
        // forward slashes so Windows-style separators still resolve. An empty value skips sprite
        // loading.
        if( !spriteFileName.isEmpty() ){
        	String newFileName = scriptFileNamePath + spriteFileName;
        	newFileName = newFileName.replace('\\', '/');        	
        	mSpt.loadFile(newFileName, "ui/textures/", Gdx.app.getType(), true);
        }
        
		for(int i=0; i< rootelement.getChildCount(); i++){
			XmlReader.Element ele = rootelement.getChild(i);
			String name = ele.getName(); 
			// Only root children whose tag starts with "font" are treated as fonts; control
			// definitions among the root children are found later by getRootChildElement. A
			// non-numeric fontscale makes Float.parseFloat throw NumberFormatException.
			if( name.startsWith("font")){
				
				String fontname = ele.get("fontname");
				String fontscale = ele.get("fontscale");
				
				String fontpath = "ui/fonts/" + fontname;
				
				BitmapFont bfont = Font.loadFont(fontpath, Float.parseFloat(fontscale));
				mFonts.add(bfont);
			}
		}
		
		return true;
	}
	
	XmlReader.Element rootelement = null;
	
	JSONObject  rootJSONObject = null;
	
	void clear(){
		
	}
	
	/**
	 * Matches on the value of each child's nested "name" element, not on the tag, and returns the
	 * first match in document order. A child without a name element compares as "", so an empty
	 * name can match it.
	 */
	public XmlReader.Element getRootChildElement(String name){
		for(int i=0;i<rootelement.getChildCount(); i++){
			XmlReader.Element child = rootelement.getChild(i);
			String n = getChildElementValue(child, "name", "");
			if( name.equals(n)){
				return child;
			}
		}
		return null;
	}

	/**
	 * Applies the properties shared by every control, with defaults for anything absent: visible
	 * and touchable true, alignment "none", x and y 0, width and height 32. A non-integer
	 * coordinate throws NumberFormatException.
	 */
	void loadCommon(XmlReader.Element ele, Actor actor){
		String name = getChildElementValue(ele, "name", "");
		boolean visible = Boolean.valueOf(getChildElementValue(ele, "visible", "true"));
		boolean touchable = Boolean.valueOf(getChildElementValue(ele, "touchable", "true"));
		String halign = getChildElementValue(ele, "halign", "none");
		String valign = getChildElementValue(ele, "valign", "none");
		int x = Integer.parseInt(getChildElementValue(ele, "x", "0"));
		int y = Integer.parseInt(getChildElementValue(ele, "y", "0"));
		int w = Integer.parseInt(getChildElementValue(ele, "w", "32"));
		int h = Integer.parseInt(getChildElementValue(ele, "h", "32"));
		
		com.prinolor.tendoku.util.ParseUtil.HAlign.checkValid(halign);
		com.prinolor.tendoku.util.ParseUtil.VAlign.checkValid(valign);
		
		actor.setName(name);
		actor.setBounds(x, y, w, h);
		actor.setVisible(visible);
		// A non-touchable actor gets childrenOnly rather than disabled, so the actor ignores hits
		// but a group's children can still receive input.
		if( touchable )
			actor.setTouchable(Touchable.enabled);
		else
			actor.setTouchable(Touchable.childrenOnly);
		
		ActorSubData asd = new ActorSubData();
		/* file name */
		String filename = getChildElementValue(ele, "filename", "");
		asd.fileName = filename;
		mActorSubData.put(actor, asd);		
	}
	
	public Drawable getDrawable(String name){
		return mSpt.getDrawable(name);
	}
		
	/**
	 * Values are stored as a "value" attribute on a named child element; for example, <x
	 * value="10"/> yields "10".
	 */
	public static String getChildElementValue(XmlReader.Element ele, String name, String defValue){
		return getChildElementValue(ele, name, "value", defValue);
	}
	
	public static String getChildElementValue(XmlReader.Element ele, String name, String attr, String defValue){
		XmlReader.Element e = ele.getChildByName(name);
		// The default applies both when the child element is missing and when it lacks the
		// requested attribute.
		defValue = e == null ? defValue : e.get(attr, defValue);
		return defValue;
	}

	Image createImage(XmlReader.Element ele) {
		Image actor = new Image();		
		loadCommon(ele, actor);
		
		String bg = getChildElementValue(ele, "bg", "");
		Drawable drawable = getDrawable(bg);
		actor.setDrawable(drawable);
		
		return actor;
	}

	Button createButton(XmlReader.Element ele) {
		// The style starts with every drawable null and each one is then filled from the element.
		// Each button gets its own style object, so buttons do not share drawable slots.
		Button.ButtonStyle style = new Button.ButtonStyle(null, null, null);
        Button button = new Button(style);
		
		loadCommon(ele, button);
		
		String up = getChildElementValue(ele, "up", "");
		Drawable drawable = getDrawable(up);
		button.getStyle().up = drawable;
		
		String down = getChildElementValue(ele, "down", "");
		drawable = getDrawable(down);
		button.getStyle().down = drawable;
		
		String checked = getChildElementValue(ele, "checked", "");
		drawable = getDrawable(checked);
		button.getStyle().checked = drawable;
		
		String disabled = getChildElementValue(ele, "disabled", "");
		drawable = getDrawable(disabled);
		button.getStyle().disabled = drawable;
		
		return button;
	}

	Table createTable(XmlReader.Element ele) {
		Table actor = new Table();
		loadCommon(ele, actor);
		return actor;
	}
	
	ScrollPane createScrollPane(XmlReader.Element ele) {
		ScrollPane.ScrollPaneStyle style = new ScrollPane.ScrollPaneStyle(null, null, null, null, null);
        ScrollPane actor = new ScrollPane(null, style);
		loadCommon(ele, actor);
		return actor;
	}

	Label createLabel(XmlReader.Element ele) {
		// Defaults to the first loaded font. An index at or past mFonts' size fails in Array.get,
		// so fonts must be loaded before any label is built.
		String fontno = getChildElementValue(ele, "fontno", "0");
		BitmapFont font = mFonts.get(Integer.parseInt(fontno));		
        // Copies WHITE so that the style does not hold the shared library constant; fontColor is
        // replaced below anyway.
        Label.LabelStyle style = new Label.LabelStyle(font, new Color(Color.WHITE));

		Label actor = new Label("", style);		
		loadCommon(ele, actor);
		
		String text = getChildElementValue(ele, "text", "");
		// Parsed by parseColor; the default "ffffffff" is opaque white.
		String textcolor = getChildElementValue(ele, "textcolor", "ffffffff");
		String texthalign = getChildElementValue(ele, "texthalign", "left");
		String textvalign = getChildElementValue(ele, "textvalign", "center");
		
		Color color = parseColor(textcolor);

		// checkValid's returned string is what goes to valueOf. The two value fields are combined
		// with bitwise OR into the single alignment that setAlignment takes.
		texthalign = com.prinolor.tendoku.util.ParseUtil.TextHAlign.checkValid(texthalign);
		textvalign = com.prinolor.tendoku.util.ParseUtil.TextVAlign.checkValid(textvalign);
		com.prinolor.tendoku.util.ParseUtil.TextHAlign h = com.prinolor.tendoku.util.ParseUtil.TextHAlign.valueOf(texthalign);
		com.prinolor.tendoku.util.ParseUtil.TextVAlign v = com.prinolor.tendoku.util.ParseUtil.TextVAlign.valueOf(textvalign);
		
		actor.setText(text);
		actor.getStyle().fontColor = color;
		actor.setAlignment(h.value | v.value);
		
		return actor;
	}
	
	/**
	 * "class" must be a fully qualified name such as com.badlogic.gdx.scenes.scene2d.ui.Label. An
	 * unknown class or a class without a branch below returns null, and the comparison uses == so
	 * subclasses are not matched. Only buttons receive changeListener.
	 */
	public Actor loadControl(Group group, XmlReader.Element ele, ChangeListener changeListener){
		String classname = ele.get("class");
		
		Class<?> cls = null;
		try {
			cls = Class.forName( classname );
		} catch (ClassNotFoundException e) {
			return null;
		}
		
		Actor actor = null;
		
		if( cls == Image.class ){
			
			actor = createImage(ele);
		}
		else if( cls == Button.class ){
			actor = createButton(ele);
			actor.addListener(changeListener);
		}
		else if( cls == Table.class ){
			actor = createTable(ele);
		}
		else if( cls == ScrollPane.class ){
			actor = createScrollPane(ele);
		}
		else if( cls == Label.class ){
			actor = createLabel(ele);
		}

		if( actor == null ) 
			return null;
		
		if( group != null ) {
			// A ScrollPane holds one widget, so each later child control replaces the previous one
			// instead of adding to it.
			if( group instanceof ScrollPane ){
				((ScrollPane)group).setWidget(actor);
			}
			else {
				group.addActor(actor);
			}
		}

		// Only Group actors recurse, which in scene2d covers Table, Button and ScrollPane but not
		// Image or Label. Child tags must start with "control", and a child that returns null is
		// simply skipped.
		if( actor instanceof Group ){
			int cnt = ele.getChildCount();
			for(int i=0; i< cnt; i++){
				XmlReader.Element e = ele.getChild(i);
				String name = e.getName();
				if( name.startsWith("control")){
					loadControl((Group) actor, e, changeListener);
				}
			}
		}		
		
		return actor;
	}

	/**
	 * Depth-first search. The actor itself is checked first, then each child in order, descending
	 * into a child group before moving to its next sibling. Returns the first match or null;
	 * actors with a null name never match.
	 */
	public Actor getActor(Actor actor, String name){
		String actor_name = actor.getName();
		if( name.equals(actor_name))
			return actor;
		
		if( !(actor instanceof Group))
			return null;
		
		for(Actor a: ((Group) actor).getChildren()){
			actor_name = a.getName();
			
			if( name.equals(actor_name)){
				return a;
			}
			else {
				if( a instanceof Group ) {
					Actor ca = getActor(a, name);
					if( ca != null )
						return ca;
				}
			}
		}
		
		return null;
	}
	
	/**
	 * Parses the element again on each call, so every call returns a fresh, independent actor
	 * tree. changeListener is attached to every button in that tree.
	 */
	public Actor buildActor(String name, ChangeListener changeListener){
		XmlReader.Element ele = getRootChildElement(name);
		if( ele == null )
			return null;
		
		return loadControl(null, ele, changeListener);
	}
	
	/**
	 * The visible argument overrides the file's "visible" value for the root only. Unboxing means
	 * passing null throws NullPointerException.
	 */
	public Actor buildActor(String name, ChangeListener changeListener, Boolean visible){
		Actor actor = buildActor(name, changeListener);
		if( actor != null ){
			actor.setVisible(visible);
		}
		return actor;
	}
	
	/**
	 * Like the other clone methods, copies position, size and visuals but not the name, so
	 * getActor cannot find clones by name.
	 */
	Image cloneImage(Image parent) {
		Image actor = new Image();		
		actor.setPosition(parent.getX(), parent.getY());
		actor.setWidth(parent.getWidth());
		actor.setHeight(parent.getHeight());		
		actor.setDrawable(parent.getDrawable());
		return actor;
	}

	/**
	 * The clone shares the parent's drawables and has its own click listener.
	 */
	Button cloneButton(Button parent) {
		// A new style object holds references to the same drawables, so later changes to the style
		// slots of either button do not affect the other.
		Button.ButtonStyle style = new Button.ButtonStyle(null, null, null);
		style.up = parent.getStyle().up;
		style.down = parent.getStyle().down;
		style.checked = parent.getStyle().checked;
		style.disabled = parent.getStyle().disabled;
		Button actor = new Button(style);		
		actor.setPosition(parent.getX(), parent.getY());
		actor.setWidth(parent.getWidth());
		actor.setHeight(parent.getHeight());		
		
		return actor;
	}

	Table cloneTable(Table parent) {
		Table actor = new Table();
		actor.setPosition(parent.getX(), parent.getY());
		actor.setWidth(parent.getWidth());
		actor.setHeight(parent.getHeight());		
		return actor;
	}
	
	/**
	 * The clone shares the parent's ScrollPaneStyle object. Its widget is cloned with the children.
	 */
	ScrollPane cloneScrollPane(ScrollPane parent) {
		ScrollPane actor = new ScrollPane(null, parent.getStyle());
		actor.setPosition(parent.getX(), parent.getY());
		actor.setWidth(parent.getWidth());
		actor.setHeight(parent.getHeight());		
		return actor;
	}
	
	Label cloneLabel(Label parent) {
		// Shares the parent's LabelStyle object, so changing fontColor on either label changes
		// both.
		Label actor = new Label("", parent.getStyle());
		actor.setPosition(parent.getX(), parent.getY());
		actor.setWidth(parent.getWidth());
		actor.setHeight(parent.getHeight());		
		actor.setAlignment(parent.getLabelAlign(), parent.getLineAlign());
		actor.setText(parent.getText());
		actor.setColor(parent.getColor());
		return actor;
	}
	
	/**
	 * Clones parent and attaches the clone to cloneSpace, using setWidget for a ScrollPane and
	 * addActor otherwise, then recurses with the clone as the new container. The order of checks
	 * matters because Button extends Table: testing Table first would turn buttons into plain
	 * tables.
	 */
	Actor cloneActor(Group cloneSpace, Actor parent) {
		
		Actor cloneActor = null;
		
		if( parent instanceof Label ){
			cloneActor = cloneLabel((Label) parent);
		}
		else if( parent instanceof Button ) {
			cloneActor = cloneButton((Button) parent);
		}
		else if( parent instanceof Image ) {
			cloneActor = cloneImage((Image) parent);
		}
		else if( parent instanceof Table ) {
			cloneActor = cloneTable((Table) parent);
		}
		else if( parent instanceof ScrollPane ) {
			cloneActor = cloneScrollPane((ScrollPane) parent);
		}
		else {
			cloneActor = null;
		}
		
		if( cloneSpace instanceof ScrollPane )
			((ScrollPane)cloneSpace).setWidget(cloneActor);
		else if( cloneSpace != null)
			cloneSpace.addActor(cloneActor);

		if( parent instanceof Group ){
			
			// Each child clone is attached inside the recursive call, and for a ScrollPane clone
			// every child replaces the previous widget.
			for(Actor a: ((Group) parent).getChildren()){
				cloneActor((Group)cloneActor, a);
			}
			
		}		
		
		return cloneActor;		
		
	}
	
	/**
	 * Accepts RRGGBB or RRGGBBAA hexadecimal. For example, "ff8000" gives r 1.0, g 128/255 ≈
	 * 0.502, b 0 and a 1.0. Any other length returns new Color(), which is all zeros (transparent
	 * black), and a non-hex digit throws NumberFormatException.
	 */
	public static Color parseColor(String src)
	{
		Color c = new Color();
		
		if (src.length() == 8 || src.length() == 6)
		{
			c.r = Integer.parseInt(src.substring(0, 2), 16) / 255f;
			c.g = Integer.parseInt(src.substring(2, 4), 16) / 255f;
			c.b = Integer.parseInt(src.substring(4, 6), 16) / 255f;

			if (src.length() == 8)
			{
				c.a = Integer.parseInt(src.substring(6, 8), 16) / 255f;
			}
			else
				c.a = 1.0f;
		}
		
		return c;
	}
	
	//////////////////////////////////////////////////////////////////////////////////////////////
	///////////////////////////////////// USING JSON /////////////////////////////////////////////
	//////////////////////////////////////////////////////////////////////////////////////////////
	public boolean loadFromJSONFile(String filePath) throws JSONException, IOException{
		
		// Mirrors load but reads keys with org.json getters, which throw JSONException when a key
		// is missing, so the JSON path has no defaults.
		FileHandle pathFileHandle = FileUtil.getFileHandle(filePath);
		if(!pathFileHandle.exists()){
			System.out.println(String.format("FILE_NOT_FOUND %s", filePath));
			return false;
		}
		
		/* sprite 파일 로드 */
		String scriptFileNamePath = getPath(pathFileHandle.file());
		
		/* json 파일 로드 */
		Reader reader = pathFileHandle.reader("UTF-8");
		char[] buffer = new char[(int)pathFileHandle.length()];
		// The finally block closes the reader even when read throws.
		try {
			reader.read(buffer);
		} finally {
			reader.close();
		}
		String jsonString = String.valueOf(buffer);
        
		JSONTokener tokener = new JSONTokener(jsonString);
		rootJSONObject = new JSONObject(tokener);
		
		String name = rootJSONObject.getString("name");
        if( name.equals("ui")==false ) {
        	return false; 
        }
        
        String spriteFileName = rootJSONObject.getString("sprites");
        if( !spriteFileName.isEmpty() ){
        	String newFileName = scriptFileNamePath + spriteFileName;
        	newFileName = newFileName.replace('\\', '/');        	
        	mSpt.loadFile(newFileName, "ui/textures/", Gdx.app.getType(), true);
        }
        
        // Fonts are placed by each element's "jindex", not by array position, and the loop asks
        // for jindex 0 to length-1. For example, with jindex values 0 and 2 in a two-element
        // array, index 1 is skipped and the font with jindex 2 is never loaded.
        JSONArray fontsArray = rootJSONObject.getJSONArray("fonts");
		for(int i=0; i< fontsArray.length(); i++){
			JSONObject font = getIndexedJSONObjectInJSONArray(fontsArray, i);
			if( font == null )
				continue;
			String fontname = font.getString("fontname");
			String fontscale = font.getString("fontscale");			
			String fontpath = "ui/fonts/" + fontname;			
			BitmapFont bfont = Font.loadFont(fontpath, Float.parseFloat(fontscale));
			mFonts.add(bfont);
		}
		
		return true;
	}
	
	/**
	 * Linear scan that returns the first element whose "jindex" string parses to index, or null.
	 * Every element must be an object that carries jindex, or the getters throw.
	 */
	JSONObject getIndexedJSONObjectInJSONArray(JSONArray array, int index) throws JSONException{
		for(int i=0; i<array.length(); i++){
			JSONObject object = array.getJSONObject(i);
			int jindex = Integer.parseInt(object.getString("jindex"));
			if( jindex == index){
				return object;
			}
		}
		return null;
	}

	/**
	 * Same rules as the XML loadCommon, but every key is required.
	 */
	void loadCommon(JSONObject object, Actor actor) throws JSONException{
		String name = object.getString("name");
		boolean visible = Boolean.valueOf(object.getString("visible"));
		boolean touchable = Boolean.valueOf(object.getString("touchable"));
		String halign = object.getString("halign");
		String valign = object.getString("valign");
		int x = Integer.parseInt(object.getString("x"));
		int y = Integer.parseInt(object.getString("y"));
		int w = Integer.parseInt(object.getString("w"));
		int h = Integer.parseInt(object.getString("h"));
		
		com.prinolor.tendoku.util.ParseUtil.HAlign.checkValid(halign);
		com.prinolor.tendoku.util.ParseUtil.VAlign.checkValid(valign);
		
		actor.setName(name);
		actor.setBounds(x, y, w, h);
		actor.setVisible(visible);
		if( touchable )
			actor.setTouchable(Touchable.enabled);
		else
			actor.setTouchable(Touchable.childrenOnly);
		
		ActorSubData asd = new ActorSubData();
		/* file name */
		String filename = object.getString("filename");
		asd.fileName = filename;
		mActorSubData.put(actor, asd);		
	}
	
	Image createImage(JSONObject object) throws JSONException {
		Image actor = new Image();		
		loadCommon(object, actor);		
		String bg = object.getString("bg");
		Drawable drawable = getDrawable(bg);
		actor.setDrawable(drawable);		
		return actor;
	}

	Button createButton(JSONObject object) throws JSONException {
		Button.ButtonStyle style = new Button.ButtonStyle(null, null, null);
        Button button = new Button(style);
		
		loadCommon(object, button);
		
		String up = object.getString("up");
		Drawable drawable = getDrawable(up);
		button.getStyle().up = drawable;
		
		String down = object.getString("down");
		drawable = getDrawable(down);
		button.getStyle().down = drawable;
		
		String checked = object.getString("checked");
		drawable = getDrawable(checked);
		button.getStyle().checked = drawable;
		
		String disabled = object.getString("disabled");
		drawable = getDrawable(disabled);
		button.getStyle().disabled = drawable;
		
		return button;
	}

	Table createTable(JSONObject object) throws JSONException {
		Table actor = new Table();
		loadCommon(object, actor);
		return actor;
	}
	
	ScrollPane createScrollPane(JSONObject object) throws JSONException {
		ScrollPane.ScrollPaneStyle style = new ScrollPane.ScrollPaneStyle(null, null, null, null, null);
        ScrollPane actor = new ScrollPane(null, style);
		loadCommon(object, actor);
		return actor;
	}
	
	Label createLabel(JSONObject object) throws JSONException {
		
		String fontno = object.getString("fontno");
		BitmapFont font = mFonts.get(Integer.parseInt(fontno));		
        Label.LabelStyle style = new Label.LabelStyle(font, new Color(Color.WHITE));

		Label actor = new Label("", style);		
		loadCommon(object, actor);
		
		String text = object.getString("text");
		String textcolor = object.getString("textcolor");
		String texthalign = object.getString("texthalign");
		String textvalign = object.getString("textvalign");
		
		Color color = parseColor(textcolor);

		texthalign = com.prinolor.tendoku.util.ParseUtil.TextHAlign.checkValid(texthalign);
		textvalign = com.prinolor.tendoku.util.ParseUtil.TextVAlign.checkValid(textvalign);
		com.prinolor.tendoku.util.ParseUtil.TextHAlign h = com.prinolor.tendoku.util.ParseUtil.TextHAlign.valueOf(texthalign);
		com.prinolor.tendoku.util.ParseUtil.TextVAlign v = com.prinolor.tendoku.util.ParseUtil.TextVAlign.valueOf(textvalign);
		
		actor.setText(text);
		actor.getStyle().fontColor = color;
		actor.setAlignment(h.value | v.value);
		
		return actor;
	}
	
	/**
	 * Same dispatch as loadControl. Children come from an optional "controls" array and are
	 * visited in jindex order 0, 1, 2 and so on, regardless of where each one sits in the array.
	 */
	public Actor loadControlJSON(Group group, JSONObject object, ChangeListener changeListener) throws JSONException{
		String classname = object.getString("class");
		
		Class<?> cls = null;
		try {
			cls = Class.forName( classname );
		} catch (ClassNotFoundException e) {
			return null;
		}
		
		Actor actor = null;
		
		if( cls == Image.class ){
			
			actor = createImage(object);
		}
		else if( cls == Button.class ){
			actor = createButton(object);
			actor.addListener(changeListener);
		}
		else if( cls == Table.class ){
			actor = createTable(object);
		}
		else if( cls == ScrollPane.class ){
			actor = createScrollPane(object);
		}
		else if( cls == Label.class ){
			actor = createLabel(object);
		}

		if( actor == null ) 
			return null;
		
		if( group != null ) {
			if( group instanceof ScrollPane ){
				((ScrollPane)group).setWidget(actor);
			}
			else {
				group.addActor(actor);
			}
		}

		if( actor instanceof Group ){
			if( object.has("controls")){
				JSONArray controls = object.getJSONArray("controls");
				for(int i = 0; i< controls.length(); i++){
					JSONObject control = getIndexedJSONObjectInJSONArray(controls, i);
					loadControlJSON((Group) actor, control, changeListener);
				}
			}
		}		
		
		return actor;
	}	
	
	/**
	 * Unlike nested controls, top-level controls are scanned in array order without jindex, and
	 * the first object whose "name" matches is returned. It needs rootJSONObject, so
	 * loadFromJSONFile must have run.
	 */
	public JSONObject getRootChildJSONObject(String name) throws JSONException{
		JSONArray controls = rootJSONObject.getJSONArray("controls");
		
		for(int i = 0; i<controls.length(); i++){
			JSONObject object = controls.getJSONObject(i);
			String n = object.getString("name");
			if( name.equals(n)){
				return object;
			}
		}
		return null;
	}
	
	/**
	 * Builds a fresh actor tree on each call from the parsed JSON, returning null when no
	 * top-level control has that name.
	 */
	public Actor buildActorJSON(String name, ChangeListener changeListener) throws JSONException {
		JSONObject object = getRootChildJSONObject(name);
		if( object == null )
			return null;
		
		return loadControlJSON(null, object, changeListener);
	}

	public Actor buildActorJSON(String name, ChangeListener changeListener, Boolean visible) throws JSONException {
		Actor actor = buildActorJSON(name, changeListener);
		if( actor != null ){
			actor.setVisible(visible);
		}
		return actor;
	}


}
