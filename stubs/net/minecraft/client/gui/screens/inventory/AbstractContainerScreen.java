// Stand-in for Minecraft (not the real class).
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;

/** Draws its background, then its title and "Inventory" labels at their label positions. */
public abstract class AbstractContainerScreen<T extends AbstractContainerMenu> {

    protected int imageWidth = 176;
    protected int imageHeight = 166;
    protected int inventoryLabelY = 72;
    protected int leftPos, topPos;

    protected AbstractContainerScreen(T menu, Inventory playerInventory, Component title) {}

    protected abstract void renderBg(GuiGraphics graphics, float partialTick, int mouseX, int mouseY);
}
