// Stand-in for Minecraft's SimpleParticleType: a particle type that is its own options, with unit codecs.
package net.minecraft;

import com.mojang.serialization.MapCodec;
import io.netty.buffer.ByteBuf;

public class class_2400 extends class_2396<class_2400> implements class_2394 {
    private final MapCodec<class_2400> codec = MapCodec.unit(this);
    private final class_9139<ByteBuf, class_2400> streamCodec = class_9139.method_56431(this);

    protected class_2400(boolean overrideLimiter) {
        super(overrideLimiter);
    }

    @Override
    public class_2400 method_10295() {
        return this;
    }

    @Override
    public MapCodec<class_2400> method_29138() {
        return codec;
    }

    @Override
    public class_9139<? super class_9129, class_2400> method_56179() {
        return streamCodec;
    }
}
