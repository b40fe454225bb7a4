// Stand-in for GeckoLib (not the real class).
package com.geckolib.animatable;

public interface GeoBlockEntity extends GeoAnimatable {}
