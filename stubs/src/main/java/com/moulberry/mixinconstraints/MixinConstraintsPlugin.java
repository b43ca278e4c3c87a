// Stand-in for mixinconstraints' Mixin config plugin: skips a mixin whose @IfModLoaded mod is absent or whose
// @IfModAbsent mod is loaded, reading the annotations off the mixin's class node.
package com.moulberry.mixinconstraints;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import net.fabricmc.loader.impl.FabricLoaderImpl;
import org.objectweb.asm.tree.AnnotationNode;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.mixin.extensibility.IMixinConfigPlugin;
import org.spongepowered.asm.mixin.extensibility.IMixinInfo;
import org.spongepowered.asm.service.MixinService;

public class MixinConstraintsPlugin implements IMixinConfigPlugin {
    private static final String IF_LOADED = "Lcom/moulberry/mixinconstraints/annotations/IfModLoaded;";
    private static final String IF_ABSENT = "Lcom/moulberry/mixinconstraints/annotations/IfModAbsent;";

    @Override
    public boolean shouldApplyMixin(String targetClassName, String mixinClassName) {
        ClassNode node;
        try {
            node = MixinService.getService().getBytecodeProvider().getClassNode(mixinClassName.replace('.', '/'), false);
        } catch (Exception e) {
            throw new IllegalStateException("Could not read mixin " + mixinClassName, e);
        }
        List<AnnotationNode> annotations = new ArrayList<>();
        if (node.invisibleAnnotations != null) annotations.addAll(node.invisibleAnnotations);
        if (node.visibleAnnotations != null) annotations.addAll(node.visibleAnnotations);
        for (AnnotationNode annotation : annotations) {
            boolean loaded = annotation.desc.equals(IF_LOADED);
            if (!loaded && !annotation.desc.equals(IF_ABSENT)) continue;
            String modId = (String) annotation.values.get(annotation.values.indexOf("value") + 1);
            // The stub annotations carry only a mod id, and this check asks only whether that mod
            // is loaded; mixinconstraints' IfModLoaded and IfModAbsent also take minVersion and
            // maxVersion bounds.
            if (FabricLoaderImpl.INSTANCE.isModLoaded(modId) != loaded) return false;
        }
        return true;
    }

    @Override
    public void onLoad(String mixinPackage) {
    }

    @Override
    public String getRefMapperConfig() {
        return null;
    }

    @Override
    public void acceptTargets(Set<String> myTargets, Set<String> otherTargets) {
    }

    @Override
    public List<String> getMixins() {
        return null;
    }

    @Override
    public void preApply(String targetClassName, ClassNode targetClass, String mixinClassName, IMixinInfo mixinInfo) {
    }

    @Override
    public void postApply(String targetClassName, ClassNode targetClass, String mixinClassName, IMixinInfo mixinInfo) {
    }
}
