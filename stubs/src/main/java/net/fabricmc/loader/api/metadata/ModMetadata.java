// Stand-in for Fabric Loader's mod metadata, read from fabric.mod.json.
package net.fabricmc.loader.api.metadata;

import java.util.Collection;
import java.util.Map;
import java.util.Optional;
import net.fabricmc.loader.api.Version;

/**
 * Lacks many real metadata getters, such as getAuthors.
 */
public interface ModMetadata {
    String getId();

    Version getVersion();

    String getName();

    String getDescription();

    Optional<String> getIconPath(int size);

    Map<String, CustomValue> getCustomValues();

    Collection<ModDependency> getDependencies();
}
