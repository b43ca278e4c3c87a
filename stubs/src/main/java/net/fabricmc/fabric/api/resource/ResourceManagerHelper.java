// Stand-in for Fabric API's ResourceManagerHelper: the reload listeners of each pack type, and (for the game stand-in)
// a reload that runs them.
package net.fabricmc.fabric.api.resource;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.atomic.AtomicInteger;
import net.minecraft.class_3264;
import net.minecraft.class_3300;
import net.minecraft.class_3302;
import net.minecraft.class_3695;

public final class ResourceManagerHelper {
	private static final Map<class_3264, ResourceManagerHelper> HELPERS = new EnumMap<>(class_3264.class);
	private final List<IdentifiableResourceReloadListener> listeners = new CopyOnWriteArrayList<>();

	private ResourceManagerHelper() {
	}

	public static synchronized ResourceManagerHelper get(class_3264 type) {
		return HELPERS.computeIfAbsent(type, t -> new ResourceManagerHelper());
	}

	public void registerReloadListener(IdentifiableResourceReloadListener listener) {
		listeners.add(listener);
	}

	// The game's own listeners, then the registered ones: each prepares in the background; none applies before all have
	// reached the barrier.
	public CompletableFuture<Void> reload(class_3300 manager, class_3302... gameListeners) {
		List<class_3302> all = new ArrayList<>(List.of(gameListeners));
		all.addAll(listeners);
		CompletableFuture<Void> allPrepared = new CompletableFuture<>();
		AtomicInteger preparing = new AtomicInteger(all.size());
		class_3302.class_4045 barrier = new class_3302.class_4045() {
			public <T> CompletableFuture<T> method_18352(T value) {
				if (preparing.decrementAndGet() == 0) allPrepared.complete(null);
				return allPrepared.thenApply(done -> value);
			}
		};
		class_3695 profiler = new class_3695() {
		};
		Executor background = ForkJoinPool.commonPool();
		Executor game = Runnable::run;
		return CompletableFuture.allOf(all.stream().map(listener -> listener.method_25931(barrier, manager, profiler, profiler, background, game)
				.whenComplete((done, error) -> {
					if (error != null) allPrepared.completeExceptionally(error);
				})).toArray(CompletableFuture[]::new));
	}
}
