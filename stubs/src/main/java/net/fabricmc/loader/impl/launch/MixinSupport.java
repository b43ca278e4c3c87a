// Stand-in for Fabric Loader's Mixin start-up: loads the mods' metadata, boots Mixin with MixinServiceStandIn,
// adds every mixin config the metadata names, starts MixinExtras and enters the default phase.
package net.fabricmc.loader.impl.launch;

import com.llamalad7.mixinextras.MixinExtrasBootstrap;
import java.lang.reflect.Method;
import net.fabricmc.loader.impl.FabricLoaderImpl;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

class MixinSupport {
    static final MixinSupport NONE = new MixinSupport(null);

    private final IMixinTransformer transformer;

    private MixinSupport(IMixinTransformer transformer) {
        this.transformer = transformer;
    }

    static MixinSupport start(TransformingClassLoader loader) {
        FabricLoaderImpl fabric = FabricLoaderImpl.INSTANCE;
        fabric.load(loader);
        System.setProperty("mixin.service", MixinServiceStandIn.class.getName());
        MixinBootstrap.init();
        MixinEnvironment.Side side = fabric.isClient() ? MixinEnvironment.Side.CLIENT : MixinEnvironment.Side.SERVER;
        for (MixinEnvironment.Phase phase : new MixinEnvironment.Phase[]{MixinEnvironment.Phase.PREINIT, MixinEnvironment.Phase.INIT, MixinEnvironment.Phase.DEFAULT}) {
            MixinEnvironment.getEnvironment(phase).setSide(side);
        }
        // Configs are added bare, where the real loader also decorates each with its owning mod's
        // id.
        fabric.mixinConfigs().forEach(Mixins::addConfiguration);
        IMixinTransformer transformer = MixinServiceStandIn.transformer();
        MixinExtrasBootstrap.init();
        try {
            Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
            gotoPhase.setAccessible(true);
            gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
            gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Mixin could not enter its default phase", e);
        }
        return new MixinSupport(transformer);
    }

    byte[] transform(String name, byte[] bytes) {
        return transformer == null ? bytes : transformer.transformClassBytes(name, name, bytes);
    }
}
