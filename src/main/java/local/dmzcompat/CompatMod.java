/*
 * Registers CombatBridge's static event listeners on the Forge event bus, only when running on the
 * client distribution.
 */
package local.dmzcompat;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.loading.FMLEnvironment;

@Mod("dmzshouldercompat")
public final class CompatMod {
    public CompatMod() {
        if (FMLEnvironment.dist == Dist.CLIENT) {
            MinecraftForge.EVENT_BUS.register(CombatBridge.class);
        }
    }
}
