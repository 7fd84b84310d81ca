/*
 * One unchecked static value: any int is stored and the last setState wins.
 */
package com.belledor.iranichess.state;

/**
 * The game's state, 0 at start; the game's screens set it.
 */
public class GameProgress {
    private static int state = 0;

    public static int getState() {
        return state;
    }

    public static void setState(int value) {
        state = value;
    }
}
