/*
 * Stand-in for the React Native runtime, which no registry serves; a host program whose
 * JavaScript is not part of this project, so not rebuilt. Written from the callers: a native
 * module, known to JavaScript by its name.
 */
package com.facebook.react.bridge;

public interface NativeModule {
    String getName();
}
