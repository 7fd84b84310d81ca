/*
 * Shares one Random through a static instance; nextInt returns 0 to bound - 1 and throws when
 * bound is zero or less.
 */
package com.belledor.iranichess.helpers;

import java.util.Random;

/**
 * The one source of random numbers.
 */
public class RandomProvider {
    private static final RandomProvider instance = new RandomProvider();
    private final Random random = new Random();

    public static RandomProvider getInstance() {
        return instance;
    }

    public int nextInt(int bound) {
        return random.nextInt(bound);
    }
}
