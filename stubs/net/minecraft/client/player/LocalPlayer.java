// Stand-in for Minecraft's local player, with its connection.
package net.minecraft.client.player;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.world.entity.player.Player;

public class LocalPlayer extends Player {
    public final ClientPacketListener f_108617_ = new ClientPacketListener();

    /**
     * Real constructor also takes game and connection.
     */
    public LocalPlayer(ClientLevel level) { super(level); }
}
