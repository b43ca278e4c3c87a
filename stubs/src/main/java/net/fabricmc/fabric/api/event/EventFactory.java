// Stand-in for Fabric API's EventFactory: array-backed events whose invoker is rebuilt from the listeners in phase order.
package net.fabricmc.fabric.api.event;

import java.lang.reflect.Array;
import java.util.*;
import java.util.function.Function;
import net.minecraft.class_2960;

public final class EventFactory {
	private EventFactory() {
	}

	public static <T> Event<T> createArrayBacked(Class<? super T> type, Function<T[], T> invokerFactory) {
		return new ArrayBackedEvent<>(type, invokerFactory);
	}

	private static final class ArrayBackedEvent<T> extends Event<T> {
		private final Class<? super T> type;
		private final Function<T[], T> invokerFactory;
		private final Map<class_2960, List<T>> phases = new LinkedHashMap<>();
		private final Map<class_2960, Set<class_2960>> runsAfter = new HashMap<>();

		ArrayBackedEvent(Class<? super T> type, Function<T[], T> invokerFactory) {
			this.type = type;
			this.invokerFactory = invokerFactory;
			phases.put(DEFAULT_PHASE, new ArrayList<>());
			rebuild();
		}

		@Override
		public synchronized void register(class_2960 phase, T listener) {
			Objects.requireNonNull(phase, "phase");
			Objects.requireNonNull(listener, "listener");
			phases.computeIfAbsent(phase, p -> new ArrayList<>()).add(listener);
			rebuild();
		}

		@Override
		public synchronized void addPhaseOrdering(class_2960 firstPhase, class_2960 secondPhase) {
			// Only a null first phase fails here, from equals, and a null second phase is stored,
			// while Fabric API rejects null for both with NullPointerException.
			if (firstPhase.equals(secondPhase)) throw new IllegalArgumentException("Phase " + firstPhase + " cannot be ordered after itself");
			phases.computeIfAbsent(firstPhase, p -> new ArrayList<>());
			phases.computeIfAbsent(secondPhase, p -> new ArrayList<>());
			runsAfter.computeIfAbsent(secondPhase, p -> new HashSet<>()).add(firstPhase);
			rebuild();
		}

		// Phases in creation order, each moved behind the phases ordered before it; a cycle falls back to creation order.
		@SuppressWarnings("unchecked")
		private void rebuild() {
			List<T> listeners = new ArrayList<>();
			List<class_2960> left = new ArrayList<>(phases.keySet());
			while (!left.isEmpty()) {
				class_2960 next = left.stream()
						.filter(p -> Collections.disjoint(runsAfter.getOrDefault(p, Set.of()), left))
						.findFirst().orElse(left.get(0));
				left.remove(next);
				listeners.addAll(phases.get(next));
			}
			invoker = invokerFactory.apply(listeners.toArray((T[]) Array.newInstance(type, listeners.size())));
		}
	}
}
