// Stand-in for GeckoLib (not the real class).
package com.geckolib.animation;

public final class RawAnimation {

    public static RawAnimation begin() { return new RawAnimation(); }

    /**
     * Keeps no stage, unlike GeckoLib's.
     */
    public RawAnimation thenLoop(String animation) { return this; }

    public RawAnimation thenPlay(String animation) { return this; }

    public RawAnimation thenPlayAndHold(String animation) { return this; }
}
