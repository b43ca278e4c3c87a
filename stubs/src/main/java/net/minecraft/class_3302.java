// Stand-in for Minecraft's PreparableReloadListener: prepares in the background, waits at the barrier, then applies.
package net.minecraft;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;

public interface class_3302 {
	CompletableFuture<Void> method_25931(class_4045 barrier, class_3300 manager, class_3695 preparationsProfiler, class_3695 reloadProfiler,
			Executor backgroundExecutor, Executor gameExecutor);

	interface class_4045 {
		<T> CompletableFuture<T> method_18352(T value);
	}
}
