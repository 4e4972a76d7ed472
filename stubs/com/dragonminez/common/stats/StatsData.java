// Stand-in for DragonMineZ's per-entity stats: its skills by name.
package com.dragonminez.common.stats;

import com.dragonminez.common.stats.skills.Skill;

import java.util.HashMap;
import java.util.Map;

public class StatsData {
    private final Skills skills = new Skills();

    public Skills getSkills() { return skills; }

    public static class Skills {
        public final Map<String, Skill> byName = new HashMap<>();

        public Skill getSkill(String name) { return byName.get(name); }
    }
}
