// Stand-in for GeckoLib (not the real class).
package com.geckolib.animatable.manager;

import com.geckolib.animation.AnimationController;

public class AnimatableManager {

    public static class ControllerRegistrar {

        public ControllerRegistrar add(AnimationController<?>... controllers) { return this; }
    }
}
