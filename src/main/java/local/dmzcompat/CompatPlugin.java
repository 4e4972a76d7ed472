/*
 * Mixin config plugin whose loading step attaches a CameraExtension to the active Mixin
 * transformer, so that extension's pre- and post-apply hooks run around mixin application. All
 * other hooks do nothing: every mixin is accepted, no extra mixins are declared and no refmap is
 * named.
 */
package local.dmzcompat;

import java.util.List;
import java.util.Set;

import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.extensibility.IMixinConfigPlugin;
import org.spongepowered.asm.mixin.extensibility.IMixinInfo;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.mixin.transformer.ext.Extensions;

public final class CompatPlugin implements IMixinConfigPlugin {
    @Override
    public void onLoad(String mixinPackage) {
        var transformer = MixinEnvironment.getCurrentEnvironment().getActiveTransformer();
        // Without an IMixinTransformer there is nowhere to attach the extension, so loading fails
        // at once.
        if (!(transformer instanceof IMixinTransformer mixinTransformer)) {
            throw new IllegalStateException("DMZ Shoulder Compat: no active Mixin transformer");
        }
        ((Extensions) mixinTransformer.getExtensions()).add(new CameraExtension());
    }

    @Override public String getRefMapperConfig() { return null; }
    @Override public boolean shouldApplyMixin(String target, String mixin) { return true; }
    @Override public void acceptTargets(Set<String> myTargets, Set<String> otherTargets) { }
    /**
     * Returning null adds no mixins beyond those listed in the config.
     */
    @Override public List<String> getMixins() { return null; }
    @Override public void preApply(String target, ClassNode classNode, String mixin, IMixinInfo info) { }
    @Override public void postApply(String target, ClassNode classNode, String mixin, IMixinInfo info) { }
}
