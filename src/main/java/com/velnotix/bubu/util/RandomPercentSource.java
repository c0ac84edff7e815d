package com.velnotix.bubu.util;

import java.util.Random;

/**
 * Gives the random steps by which a round's progress rises, about 10 to 20 points each, never
 * more than the round has left up to 100.
 */
public class RandomPercentSource {
    private final Random random = new Random();
    private int given;

    public int nextPercent() {
        int step = Math.min(10 + random.nextInt(11), 100 - given);
        given += step;
        return step;
    }

    public void reset() {
        given = 0;
    }
}
