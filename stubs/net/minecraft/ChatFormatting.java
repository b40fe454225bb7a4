// Stand-in for Minecraft (not the real class).
package net.minecraft;

public enum ChatFormatting { GRAY, GREEN, DARK_GRAY }
