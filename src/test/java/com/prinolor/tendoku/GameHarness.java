package com.prinolor.tendoku;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.GL20;
import com.prinolor.tendoku.main.SogonApp;

import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * Test harness: libGDX's headless backend runs the application's create on its own thread and then
 * stops, so the test drives the game. The headless backend has no GL and no sound device: test
 * doubles stand in for both (shaders compile, programs link; sounds record what is played, and at
 * which volume: null when none is given).
 */
public class GameHarness extends HeadlessApplication {
	public static final List<String> played = new ArrayList<String>();
	public static final List<Float> volumes = new ArrayList<Float>();
	public boolean exited = false;

	private GameHarness(ApplicationListener listener) throws InterruptedException {
		super(listener, noRendering());
		mainLoopThread.join();
		Gdx.audio = (Audio) Proxy.newProxyInstance(Audio.class.getClassLoader(), new Class<?>[] {Audio.class},
			(proxy, method, args) -> method.getName().equals("newSound") ? sound(((FileHandle) args[0]).path()) : null);
		played.clear();
		volumes.clear();
	}

	private static HeadlessApplicationConfiguration noRendering() {
		Gdx.gl = Gdx.gl20 = (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class<?>[] {GL20.class},
			(proxy, method, args) -> {
				String name = method.getName();
				if (name.equals("glGetShaderiv") || name.equals("glGetProgramiv")) {
					int pname = (Integer) args[1];
					((IntBuffer) args[2]).put(0, pname == GL20.GL_COMPILE_STATUS || pname == GL20.GL_LINK_STATUS ? 1 : 0);
					return null;
				}
				if (name.equals("glCreateShader") || name.equals("glCreateProgram")) return 1;
				Class<?> type = method.getReturnType();
				if (type == int.class) return 0;
				if (type == boolean.class) return false;
				if (type == float.class) return 0f;
				if (type == String.class) return "";
				return null;
			});
		HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
		config.updatesPerSecond = -1;
		return config;
	}

	private static Sound sound(String path) {
		return (Sound) Proxy.newProxyInstance(Sound.class.getClassLoader(), new Class<?>[] {Sound.class},
			(proxy, method, args) -> {
				if (method.getName().equals("play")) {
					played.add(path);
					volumes.add(args == null ? null : (Float) args[0]);
				}
				return method.getReturnType() == long.class ? 0L : null;
			});
	}

	/** Runs the real SogonApp's create, through the login screen or, with directStart, straight to the game. */
	public static GameHarness start(boolean directStart) throws InterruptedException {
		SogonApp.directStart = directStart;
		return new GameHarness(new SogonApp(720, 1280));
	}

	/** Only the backend, for classes that reach files or textures through Gdx. */
	public static GameHarness backend() throws InterruptedException {
		return new GameHarness(new ApplicationAdapter() {});
	}

	@Override
	public void exit() {
		exited = true;
		super.exit();
	}
}
