// Stand-in for Minecraft's Bootstrap: bootStrap runs the registries' bootstrap once and records how long it took.
package net.minecraft;

import java.io.PrintStream;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

public final class class_2966 {
    public static final AtomicLong field_44781 = new AtomicLong(-1L);
    private static boolean bootstrapped;

    private class_2966() {
    }

    public static synchronized void method_12851() {
        if (bootstrapped) return;
        bootstrapped = true;
        long start = System.nanoTime();
        class_7923.method_47476();
        field_44781.set(TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - start));
    }

    // Routes System.out and System.err through prefixed streams, as the game does for its log.
    public static void method_12852() {
        System.setErr(prefixed("STDERR", System.err));
        System.setOut(prefixed("STDOUT", System.out));
    }

    private static PrintStream prefixed(String name, PrintStream out) {
        return new PrintStream(out, true) {
            @Override
            public void println(String line) {
                super.println("[" + name + "]: " + line);
            }
        };
    }
}
