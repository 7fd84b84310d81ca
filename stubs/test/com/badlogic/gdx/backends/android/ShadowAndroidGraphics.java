// Stand-in for the device's GPU under Robolectric, which has no EGL: libGDX's check for a GLES 2
// config answers yes, so the launcher can start. No surface is ever made.
package com.badlogic.gdx.backends.android;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(value = AndroidGraphics.class, isInAndroidSdk = false)
public class ShadowAndroidGraphics {
    @Implementation
    protected boolean checkGL20() {
        return true;
    }
}
