package com.velnotix.bubu.support.creative;

/**
 * Records that creative mode was turned on for the ads that follow.
 */
public class CreativeModeManager {
    private static final CreativeModeManager INSTANCE = new CreativeModeManager();

    private boolean applied;

    public static CreativeModeManager getInstance() {
        return INSTANCE;
    }

    public void apply() {
        applied = true;
    }

    public boolean isApplied() {
        return applied;
    }
}
