// Stand-in for Minecraft's ModelState: how a model is turned when baked (the stand-in bakes without rotation).
package net.minecraft;

public interface class_3665 {
}
