// Stand-in for Fabric Loader's class loader: defines the game, Fabric API and mod classes child-first through the
// real Mixin transformer, and calls the client entrypoints of fabric.mod.json.
package net.fabricmc.loader.impl;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.fabricmc.api.ClientModInitializer;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

public class StandInClassLoader extends ClassLoader {
	private static final List<String> OWN = List.of("net.minecraft.", "net.fabricmc.fabric.", "com.beltalia.");
	public static Path gameDir = Path.of("");
	private static StandInClassLoader instance;
	private static IMixinTransformer transformer;
	private static boolean entrypointsCalled;

	public StandInClassLoader(ClassLoader parent) {
		super(parent);
		instance = this;
	}

	@Override
	protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
		if (OWN.stream().noneMatch(name::startsWith)) {
			return super.loadClass(name, resolve);
		}
		synchronized (getClassLoadingLock(name)) {
			Class<?> loaded = findLoadedClass(name);
			if (loaded == null) {
				byte[] bytes = transformer().transformClassBytes(name, name, classBytes(name));
				loaded = defineClass(name, bytes, 0, bytes.length);
			}
			return loaded;
		}
	}

	static byte[] classBytes(String name) throws ClassNotFoundException {
		try (InputStream in = instance.getParent().getResourceAsStream(name.replace('.', '/') + ".class")) {
			if (in == null) {
				throw new ClassNotFoundException(name);
			}
			return in.readAllBytes();
		} catch (IOException e) {
			throw new ClassNotFoundException(name, e);
		}
	}

	private static synchronized IMixinTransformer transformer() {
		if (transformer == null) {
			MixinBootstrap.init();
			modJson().getAsJsonArray("mixins").forEach(config -> Mixins.addConfiguration(config.getAsString()));
			MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
			try {
				Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
				gotoPhase.setAccessible(true);
				gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
			} catch (ReflectiveOperationException e) {
				throw new IllegalStateException(e);
			}
			transformer = StandInMixinService.transformerFactory.createTransformer();
		}
		return transformer;
	}

	private static JsonObject modJson() {
		// Reads only the first fabric.mod.json the class path yields; Fabric Loader gathers the
		// metadata of every mod.
		try (InputStreamReader reader = new InputStreamReader(instance.getResourceAsStream("fabric.mod.json"), StandardCharsets.UTF_8)) {
			return JsonParser.parseReader(reader).getAsJsonObject();
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public static synchronized void callClientEntrypoints() throws ReflectiveOperationException {
		if (entrypointsCalled) {
			return;
		}
		entrypointsCalled = true;
		// Each entry must be a plain class-name string; Fabric also accepts entrypoint objects
		// with a value and adapter, and Class::member references.
		for (JsonElement entry : modJson().getAsJsonObject("entrypoints").getAsJsonArray("client")) {
			((ClientModInitializer) instance.loadClass(entry.getAsString()).getDeclaredConstructor().newInstance()).onInitializeClient();
		}
	}

	public static Path configDir() {
		try {
			return Files.createDirectories(gameDir.resolve("config"));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
