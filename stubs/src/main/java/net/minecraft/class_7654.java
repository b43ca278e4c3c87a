// Stand-in for Minecraft's FileToIdConverter: maps ids to the files of one directory and extension, and back.
package net.minecraft;

import java.util.Map;

public class class_7654 {
	private final String prefix;
	private final String extension;

	public class_7654(String prefix, String extension) {
		this.prefix = prefix;
		this.extension = extension;
	}

	public static class_7654 method_45114(String directory) {
		return new class_7654(directory, ".json");
	}

	public class_2960 method_45115(class_2960 file) {
		String path = file.method_12832();
		return class_2960.method_60655(file.method_12836(), path.substring(prefix.length() + 1, path.length() - extension.length()));
	}

	public Map<class_2960, class_3298> method_45113(class_3300 manager) {
		return manager.method_14488(prefix, id -> id.method_12832().endsWith(extension));
	}
}
