// Stand-in for Minecraft (not the real class).
package net.minecraft.world.entity.ai.goal;

import java.util.ArrayList;
import java.util.List;

/** Holds the goals; the stand-in runs no vanilla AI. */
public class GoalSelector {

    private final List<Goal> goals = new ArrayList<>();

    /**
     * The priority is ignored here; Minecraft orders goals by it.
     */
    public void addGoal(int priority, Goal goal) { goals.add(goal); }
}
