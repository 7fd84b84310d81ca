/*
 * Draws a two-colour 8x8 board every frame with a ShapeRenderer and asks the platform for the
 * banner at start. create() makes the renderer that render() and dispose() rely on, so it must run
 * first; the platform passed to the constructor is used in create() without a null check.
 */
package com.belledor.iranichess;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;

/**
 * The game handed to libGDX; it keeps the platform callbacks for its screens.
 */
public class ChessGame extends ApplicationAdapter {
    private static final Color LIGHT = new Color(0.93f, 0.85f, 0.71f, 1f);
    private static final Color DARK = new Color(0.55f, 0.36f, 0.24f, 1f);

    protected final PlatformCallbacks platform;
    private ShapeRenderer shapes;

    public ChessGame(PlatformCallbacks platform) {
        this.platform = platform;
    }

    @Override
    public void create() {
        shapes = new ShapeRenderer();
        platform.showBanner(true);
    }

    /**
     * Draws an 8x8 board centred on the screen and sized to its shorter side.
     */
    @Override
    public void render() {
        int width = Gdx.graphics.getWidth();
        int height = Gdx.graphics.getHeight();
        // For 1080x1920 the square is 135, left is 0 and bottom is (1920 - 1080) / 2 = 420, so the
        // board fills the width and sits at mid-height.
        float square = Math.min(width, height) / 8f;
        float left = (width - square * 8) / 2;
        float bottom = (height - square * 8) / 2;

        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        // Set every frame so the projection follows the current window size, since no resize
        // handler updates it.
        shapes.getProjectionMatrix().setToOrtho2D(0, 0, width, height);
        shapes.begin(ShapeRenderer.ShapeType.Filled);
        for (int row = 0; row < 8; row++) {
            for (int col = 0; col < 8; col++) {
                shapes.setColor((row + col) % 2 == 0 ? DARK : LIGHT);
                shapes.rect(left + col * square, bottom + row * square, square, square);
            }
        }
        shapes.end();
    }

    @Override
    public void dispose() {
        shapes.dispose();
    }
}
