// Stand-in for Fabric Loader's mod container.
package net.fabricmc.loader.api;

import java.nio.file.Path;
import java.util.Collection;
import java.util.List;
import java.util.Optional;
import net.fabricmc.loader.api.metadata.ModMetadata;
import net.fabricmc.loader.api.metadata.ModOrigin;

/**
 * Lacks the real interface's deprecated getRootPath and getPath.
 */
public interface ModContainer {
    ModMetadata getMetadata();

    List<Path> getRootPaths();

    ModOrigin getOrigin();

    Optional<Path> findPath(String file);

    Optional<ModContainer> getContainingMod();

    Collection<ModContainer> getContainedMods();
}
