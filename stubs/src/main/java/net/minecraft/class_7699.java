// Stand-in for Minecraft's FeatureFlagSet: the enabled feature flags, which the stand-in game has none of.
package net.minecraft;

public final class class_7699 {
}
