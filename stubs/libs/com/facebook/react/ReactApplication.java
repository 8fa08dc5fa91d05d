/*
 * Stand-in for the React Native runtime, which no registry serves; a host program whose
 * JavaScript is not part of this project, so not rebuilt. Written from the callers: the
 * application that serves the runtime's host (ReactActivity reaches the runtime through it).
 */
package com.facebook.react;

public interface ReactApplication {
    ReactNativeHost getReactNativeHost();
}
