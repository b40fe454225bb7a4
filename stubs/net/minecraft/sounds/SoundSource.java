// Stand-in for Minecraft (not the real class).
package net.minecraft.sounds;

public enum SoundSource { HOSTILE }
