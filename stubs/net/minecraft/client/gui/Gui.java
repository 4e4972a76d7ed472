// Stand-in for Minecraft's in-game HUD: the crosshair shows in first person.
package net.minecraft.client.gui;

import net.minecraft.client.CameraType;

public class Gui {
    public boolean crosshair(CameraType type) { return type.isFirstPerson(); }
}
