// Stand-in for a DragonMineZ skill: on or off.
package com.dragonminez.common.stats.skills;

public class Skill {
    public boolean active;

    public Skill(boolean active) { this.active = active; }

    public boolean isActive() { return active; }
}
