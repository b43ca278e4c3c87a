// Stand-in for Fabric Loader's mod origin.
package net.fabricmc.loader.api.metadata;

import java.nio.file.Path;
import java.util.List;

public interface ModOrigin {
    enum Kind {
        PATH,
        NESTED,
        UNKNOWN
    }

    Kind getKind();

    List<Path> getPaths();
}
