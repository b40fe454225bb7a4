// Stand-in for Minecraft (not the real class).
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

/** Plain text; styles and translation are the client's, so getString() gives the text or key. */
public final class Component {

    private final String text;

    private Component(String text) {
        this.text = text;
    }

    public static Component literal(String text) { return new Component(text); }

    public static Component translatable(String key) { return new Component(key); }

    public Component withStyle(ChatFormatting style) { return this; }

    public String getString() { return text; }
}
