// Stand-in for Minecraft's ClientboundCustomPayloadPacket: a packet carrying a custom payload to the client.
package net.minecraft;

public record class_2658(class_8710 payload) implements class_2596<Object> {
}
