/*
 * Needs libGDX running: Gdx.graphics is null until a backend sets it, so earlier calls throw.
 */
package com.belledor.iranichess.events;

import com.badlogic.gdx.Gdx;

/**
 * Tells the running game whether its window has focus: it renders continuously only while it does.
 */
public class FocusNotifier {
    public static void onFocusChanged(boolean hasFocus) {
        Gdx.graphics.setContinuousRendering(hasFocus);
    }
}
