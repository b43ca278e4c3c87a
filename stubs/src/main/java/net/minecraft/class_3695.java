// Stand-in for Minecraft's ProfilerFiller; profiling is not part of the stand-in.
package net.minecraft;

public interface class_3695 {
}
