/*
 * Sizes the screen for six rows of slots in its constructor and draws the chest texture in two
 * blits: the slot rows, then the player's inventory.
 */
package com.pribetro;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.player.Inventory;

/** The vanilla 6-row chest background, with its labels. */
public class RemoteChargerScreen extends AbstractContainerScreen<RemoteChargerMenu> {

    private static final Identifier CONTAINER_BACKGROUND = Identifier.withDefaultNamespace("textures/gui/container/generic_54.png");
    private static final int ROWS = 6;

    public RemoteChargerScreen(RemoteChargerMenu menu, Inventory playerInventory, Component title) {
        super(menu, playerInventory, title);
        // 114 + 6 * 18 = 222 pixels tall.
        this.imageHeight = 114 + ROWS * 18;
        // 222 - 94 = 128, so the inventory label sits 94 pixels above the bottom edge.
        this.inventoryLabelY = this.imageHeight - 94;
    }

    @Override
    protected void renderBg(GuiGraphics graphics, float partialTick, int mouseX, int mouseY) {
        // The title bar and the charger's rows, then the player's inventory
        graphics.blit(RenderPipelines.GUI_TEXTURED, CONTAINER_BACKGROUND, leftPos, topPos,
                0, 0, imageWidth, ROWS * 18 + 17, 256, 256);
        // Drawn at 125 pixels down, where the first blit ended, but taken from texture row 126, so
        // row 125 is never drawn.
        graphics.blit(RenderPipelines.GUI_TEXTURED, CONTAINER_BACKGROUND, leftPos, topPos + ROWS * 18 + 17,
                0, 126, imageWidth, 96, 256, 256);
    }
}
