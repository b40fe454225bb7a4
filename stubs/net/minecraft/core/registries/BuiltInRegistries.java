// Stand-in for Minecraft (not the real class).
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.levelgen.structure.Structure;

public final class BuiltInRegistries {

    /** Every registry of the game, as a level's registryAccess() sees them. */
    public static final RegistryAccess ACCESS = new RegistryAccess();

    public static final Registry<Block> BLOCK = ACCESS.lookupOrThrow(Registries.BLOCK);
    public static final Registry<Item> ITEM = ACCESS.lookupOrThrow(Registries.ITEM);
    public static final Registry<EntityType<?>> ENTITY_TYPE = ACCESS.lookupOrThrow(Registries.ENTITY_TYPE);
    public static final Registry<BlockEntityType<?>> BLOCK_ENTITY_TYPE = ACCESS.lookupOrThrow(Registries.BLOCK_ENTITY_TYPE);
    public static final Registry<MenuType<?>> MENU = ACCESS.lookupOrThrow(Registries.MENU);
    public static final Registry<CreativeModeTab> CREATIVE_MODE_TAB = ACCESS.lookupOrThrow(Registries.CREATIVE_MODE_TAB);

    // The vanilla content the mod names
    static {
        for (String mob : new String[]{"zombie", "husk", "drowned", "zombified_piglin", "zombie_villager"}) {
            // Each spawns a plain Monster here, not the game's own zombie classes.
            ENTITY_TYPE.register(Identifier.withDefaultNamespace(mob),
                    new EntityType<Monster>((type, level) -> new Monster(type, level) {}));
        }
        ENTITY_TYPE.register(Identifier.withDefaultNamespace("warden"), EntityType.WARDEN);
        // This is the only structure registered here, unlike the game.
        ACCESS.lookupOrThrow(Registries.STRUCTURE).register(Identifier.withDefaultNamespace("ancient_city"), new Structure());
    }
}
