// Stand-in for GeckoLib (not the real class).
package com.geckolib.animatable.instance;

public abstract class AnimatableInstanceCache {}
