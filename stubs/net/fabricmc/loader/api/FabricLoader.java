// Stand-in for Fabric Loader's FabricLoader.
package net.fabricmc.loader.api;

import java.nio.file.Path;

import net.fabricmc.loader.impl.StandInClassLoader;

public interface FabricLoader {
	static FabricLoader getInstance() {
		return StandInClassLoader::configDir;
	}

	Path getConfigDir();
}
