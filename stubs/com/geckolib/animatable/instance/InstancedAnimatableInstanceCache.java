// Stand-in for GeckoLib (not the real class).
package com.geckolib.animatable.instance;

import com.geckolib.animatable.GeoAnimatable;

public class InstancedAnimatableInstanceCache extends AnimatableInstanceCache {

    public InstancedAnimatableInstanceCache(GeoAnimatable animatable) {}
}
