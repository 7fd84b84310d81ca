package com.belledor.iranichess;

import com.badlogic.gdx.backends.android.AndroidApplication;

/**
 * The libGDX activity the launcher builds on.
 */
public class BaseGameActivity extends AndroidApplication {
}
