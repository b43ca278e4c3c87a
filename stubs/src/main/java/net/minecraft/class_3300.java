// Stand-in for Minecraft's ResourceManager: the files under assets/ or data/ of a list of pack roots (folders or jar
// roots), a later root overriding an earlier one.
package net.minecraft;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.*;
import java.util.*;
import java.util.function.Predicate;
import java.util.stream.Stream;

/**
 * Has only two lookups of the game's ResourceManager, with no namespace list, packs or resource
 * stacks.
 */
public interface class_3300 {
	Optional<class_3298> method_14486(class_2960 id);

	Map<class_2960, class_3298> method_14488(String directory, Predicate<class_2960> filter);

	static class_3300 fromRoots(class_3264 type, List<Path> roots) {
		return new class_3300() {
			public Optional<class_3298> method_14486(class_2960 id) {
				for (int i = roots.size() - 1; i >= 0; i--) {
					Path file = roots.get(i).resolve(type.directory).resolve(id.method_12836()).resolve(id.method_12832());
					if (Files.isRegularFile(file)) return Optional.of(new class_3298(file));
				}
				return Optional.empty();
			}

			public Map<class_2960, class_3298> method_14488(String directory, Predicate<class_2960> filter) {
				Map<class_2960, class_3298> found = new TreeMap<>(Comparator.comparing(class_2960::toString));
				for (Path root : roots) {
					Path packDir = root.resolve(type.directory);
					if (!Files.isDirectory(packDir)) continue;
					try (Stream<Path> namespaces = Files.list(packDir)) {
						for (Path namespace : namespaces.toList()) {
							Path dir = namespace.resolve(directory);
							if (!Files.isDirectory(dir)) continue;
							try (Stream<Path> files = Files.walk(dir)) {
								files.filter(Files::isRegularFile).forEach(file -> {
									class_2960 id = class_2960.method_12829(namespace.getFileName().toString().replace("/", "") + ":"
											+ namespace.relativize(file).toString().replace('\\', '/'));
									if (id != null && filter.test(id)) found.put(id, new class_3298(file));
								});
							}
						}
					} catch (IOException e) {
						throw new UncheckedIOException(e);
					}
				}
				return found;
			}
		};
	}

	// Every class path root holding an assets/ (or data/) folder, jar roots included.
	static class_3300 fromClassPath(class_3264 type, ClassLoader loader) {
		List<Path> roots = new ArrayList<>();
		try {
			for (URL url : Collections.list(loader.getResources(type.directory))) {
				URI uri = url.toURI();
				if (!uri.getScheme().equals("jar")) {
					roots.add(Path.of(uri).getParent());
					continue;
				}
				FileSystem jar;
				try {
					jar = FileSystems.newFileSystem(uri, Map.of());
				} catch (FileSystemAlreadyExistsException e) {
					jar = FileSystems.getFileSystem(uri);
				}
				roots.add(jar.getPath("/"));
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		} catch (URISyntaxException e) {
			throw new IllegalStateException(e);
		}
		return fromRoots(type, roots);
	}
}
