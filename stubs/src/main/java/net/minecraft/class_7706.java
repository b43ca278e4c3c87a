// Stand-in for Minecraft's CreativeModeTabs: the vanilla tabs' holder, target of the project's empty mixin.
package net.minecraft;

public final class class_7706 {
    private class_7706() {
    }
}
