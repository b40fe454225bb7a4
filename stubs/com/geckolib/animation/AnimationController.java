// Stand-in for GeckoLib (not the real class).
package com.geckolib.animation;

import com.geckolib.animatable.GeoAnimatable;
import com.geckolib.animation.object.PlayState;

/** Holds nothing: animation playback is the client's. */
public class AnimationController<T extends GeoAnimatable> {

    /**
     * Ignores name, ticks and handler; GeckoLib keeps them and calls the handler while animating.
     */
    public AnimationController(String name, int transitionTicks, AnimationStateHandler<T> handler) {}

    public AnimationController<T> triggerableAnim(String name, RawAnimation animation) { return this; }

    @FunctionalInterface
    public interface AnimationStateHandler<A extends GeoAnimatable> {
        PlayState handle(AnimationTest<A> state);
    }

    public static class AnimationTest<A extends GeoAnimatable> {

        public PlayState setAndContinue(RawAnimation animation) { return PlayState.CONTINUE; }
    }
}
