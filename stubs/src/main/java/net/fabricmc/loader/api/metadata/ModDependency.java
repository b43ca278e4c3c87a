// Stand-in for Fabric Loader's mod dependency.
package net.fabricmc.loader.api.metadata;

public interface ModDependency {
    enum Kind {
        DEPENDS,
        RECOMMENDS,
        SUGGESTS,
        CONFLICTS,
        BREAKS
    }

    Kind getKind();

    String getModId();

    /** The version range as written in the metadata. */
    String getVersionRange();
}
