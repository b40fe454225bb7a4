// Stand-in for NeoForge (not the real class).
package net.neoforged.api.distmarker;

/**
 * Only CLIENT here; NeoForge's Dist also has DEDICATED_SERVER.
 */
public enum Dist { CLIENT }
