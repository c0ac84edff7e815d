package com.velnotix.bubu.ad;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps loaded ads by the id that JavaScript chose, for the modules that load them and the view
 * managers that show them.
 */
public class AdManager {
    private static final AdManager INSTANCE = new AdManager();

    private final Map<String, AdHolder> holders = new HashMap<>();

    public static AdManager getInstance() {
        return INSTANCE;
    }

    public AdHolder get(String id) {
        return holders.get(id);
    }

    public void put(String id, AdHolder holder) {
        holders.put(id, holder);
    }
}
