// Stand-in for Minecraft's DeltaTracker: how far the frame is between two ticks.
package net.minecraft;

@FunctionalInterface
public interface class_9779 {
    float method_60637(boolean runsNormally);
}
