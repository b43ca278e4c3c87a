// Stand-in for Minecraft's ResourceLocationException: a namespace or path that fails the id rules.
package net.minecraft;

public class class_151 extends RuntimeException {
    public class_151(String message) {
        super(message);
    }
}
