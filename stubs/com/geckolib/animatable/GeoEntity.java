// Stand-in for GeckoLib (not the real class).
package com.geckolib.animatable;

public interface GeoEntity extends GeoAnimatable {

    /** Plays an animation on the client: the stand-in plays none. */
    default void triggerAnim(String controllerName, String animName) {}
}
