// Stand-in for Minecraft's player movement packets.
package net.minecraft.network.protocol.game;

public class ServerboundMovePlayerPacket {
    public record Rot(float yRot, float xRot, boolean onGround) { }
}
