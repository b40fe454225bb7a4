// Stand-in for GeckoLib (not the real class).
package com.geckolib.animation.object;

public enum PlayState { CONTINUE, STOP }
