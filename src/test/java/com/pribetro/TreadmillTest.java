/*
 * Tests the treadmill blocks in a server world: placing mobs from containers, per-tick energy,
 * storing and burning sugar, shared storage for treadmills side by side, pushing energy to
 * neighbours, drops, letting the mob out, saving, and the warden treadmill. Battery and
 * BatteryBlock make a block that receives energy. Its capability is registered in Battery's static
 * block, so it is in place once the class is first used, and each battery owns its own
 * SimpleEnergyHandler. energy reads a treadmill's own internal storage, which holds 0 for a
 * treadmill whose output goes into a corner's shared storage.
 */
package com.pribetro;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.Identifier;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;
import net.neoforged.neoforge.transfer.energy.SimpleEnergyHandler;
import net.neoforged.neoforge.transfer.item.ItemResource;
import net.neoforged.neoforge.transfer.transaction.Transaction;
import org.junit.jupiter.api.Test;

class TreadmillTest extends ModTest {

    static final BlockPos EAST = POS.offset(1, 0, 0);

    /** Another mod's energy receiver. */
    static final class Battery extends BlockEntity {
        static final BlockEntityType<Battery> TYPE = new BlockEntityType<>(Battery::new);
        static final Block BLOCK = new BatteryBlock();
        /**
         * Large enough that all the amounts pushed in these tests fit.
         */
        final SimpleEnergyHandler energy = new SimpleEnergyHandler(10_000_000, 10_000_000, 0);

        Battery(BlockPos pos, BlockState state) {
            super(TYPE, pos, state);
        }

        static {
            new RegisterCapabilitiesEvent().registerBlockEntity(Capabilities.Energy.BLOCK, TYPE, (battery, side) -> battery.energy);
        }
    }

    static final class BatteryBlock extends Block implements EntityBlock {
        BatteryBlock() {
            super(BlockBehaviour.Properties.of());
        }

        @Override
        public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
            return new Battery(pos, state);
        }
    }

    Battery battery(BlockPos pos) {
        // Flag 3 places the block, which creates the Battery block entity at pos.
        level.setBlock(pos, Battery.BLOCK.defaultBlockState(), 3);
        return (Battery) level.getBlockEntity(pos);
    }

    static int energy(TreadmillBlockEntity treadmill) {
        return treadmill.getInternalEnergyStorage().getAmountAsInt();
    }

    @Test
    void filledContainerPutsItsMobOnAnEmptyTreadmill() {
        TreadmillBlockEntity treadmill = treadmill(POS, null);
        // A treadmill placed this way is expected to face north.
        assertEquals(Direction.NORTH, level.getBlockState(POS).getValue(TreadmillBlock.FACING));

        // A filled baby zombie container gives its mob to the empty treadmill and turns into the
        // empty container in hand.
        assertEquals(InteractionResult.SUCCESS, click(POS, new ItemStack(ModItems.BABY_ZOMBIE_CONTAINER.get())));
        assertEquals(Identifier.tryParse("minecraft:zombie"), treadmill.getCapturedMobId());
        assertTrue(player.getItemInHand(InteractionHand.MAIN_HAND).is(ModItems.BABY_CONTAINER_EMPTY.get()));

        // An occupied treadmill refuses
        assertEquals(InteractionResult.PASS, click(POS, new ItemStack(ModItems.BABY_HUSK_CONTAINER.get())));
        assertEquals(Identifier.tryParse("minecraft:zombie"), treadmill.getCapturedMobId());
        // The refused container stays in hand unchanged.
        assertTrue(player.getItemInHand(InteractionHand.MAIN_HAND).is(ModItems.BABY_HUSK_CONTAINER.get()));
    }

    @Test
    void treadmillWithAMobMakesEnergy() {
        TreadmillBlockEntity zombie = treadmill(POS, "minecraft:zombie");
        tick(1);
        // One tick with a zombie on the treadmill makes 40.
        assertEquals(40, energy(zombie));

        // Full: nothing more
        zombie.getEnergyStorage().setEnergy(250_000);
        tick(1);
        // At 250,000 this lone treadmill counts as full and gains nothing.
        assertEquals(250_000, energy(zombie));

        // Powered: nothing
        TreadmillBlockEntity powered = treadmill(POS.offset(0, 0, 5), "minecraft:zombie");
        // A redstone block directly above powers the treadmill, and a powered treadmill makes
        // nothing.
        level.setBlock(POS.offset(0, 1, 5), Blocks.REDSTONE_BLOCK.defaultBlockState(), 3);
        tick(1);
        assertEquals(0, energy(powered));

        // An empty treadmill makes nothing; the baby warden makes 50,000 FE/t
        TreadmillBlockEntity empty = treadmill(POS.offset(0, 0, 10), null);
        // These treadmills sit 5 blocks apart on z, so each works alone.
        TreadmillBlockEntity warden = treadmill(POS.offset(0, 0, 15), "cute_power:baby_warden");
        tick(1);
        assertEquals(0, energy(empty));
        assertEquals(50_000, energy(warden));
    }

    @Test
    void sugarIsStoredUpToAStackAndBurnsForMoreEnergy() {
        TreadmillBlockEntity treadmill = treadmill(POS, "minecraft:zombie");
        ItemStack sugar = new ItemStack(Items.SUGAR, 3);
        click(POS, sugar);
        // One click stores one sugar, taking one from the stack of three.
        assertEquals(2, sugar.getCount());
        assertEquals(1, treadmill.getSugarStored());

        // A hopper fills it through the item capability, up to 64; a transaction left uncommitted adds nothing
        var handler = level.getCapability(Capabilities.Item.BLOCK, POS, Direction.UP);
        try (Transaction tx = Transaction.openRoot()) {
            // 63 is the room left under the cap of 64, with one already stored.
            assertEquals(63, handler.insert(0, ItemResource.of(Items.SUGAR), 100, tx));
        }
        assertEquals(1, treadmill.getSugarStored());
        try (Transaction tx = Transaction.openRoot()) {
            // The handler refuses the tear with 0 and takes 63 sugar. After commit the store is
            // full at 64.
            assertEquals(0, handler.insert(0, ItemResource.of(ModItems.BABY_WARDEN_TEAR.get()), 5, tx));
            assertEquals(63, handler.insert(0, ItemResource.of(Items.SUGAR), 100, tx));
            tx.commit();
        }
        assertEquals(64, treadmill.getSugarStored());
        // A full store refuses the click, so the stack keeps its two.
        click(POS, sugar);
        assertEquals(2, sugar.getCount());

        // The first tick starts burning one sugar, leaving 2400 ticks of burn, and the zombie
        // makes 50 instead of 40, that is 1.25 times as much.
        tick(1);
        assertEquals(63, treadmill.getSugarStored());
        assertEquals(2400, treadmill.getSugarTicksRemaining());
        assertEquals(50, energy(treadmill));
    }

    @Test
    void treadmillsInABoxShareTheCornersStorage() {
        TreadmillBlockEntity corner = treadmill(POS, "minecraft:zombie");
        TreadmillBlockEntity other = treadmill(EAST, "minecraft:zombie");
        tick(1);
        // Each makes 40 * (1 + 27 * (2/54)^2.5) * 2 into the corner's storage
        assertEquals(160, energy(corner));
        // Both treadmills add to the corner's storage, so the other's own storage stays at 0. Both
        // return the same storage, which holds 500,000 for a box of two. The formula gives about
        // 80.57 each, and 160 arrives, so each share is cut to 80.
        assertEquals(0, energy(other));
        assertSame(corner.getEnergyStorage(), other.getEnergyStorage());
        assertEquals(500_000, corner.getEnergyStorage().getMaxEnergyStored());
    }

    @Test
    void mixedMobsGetNoSameMobBonus() {
        TreadmillBlockEntity corner = treadmill(POS, "minecraft:zombie");
        treadmill(EAST, "minecraft:husk");
        tick(1);
        // A zombie and a husk make 40 each, so the corner gets 80 with no bonus.
        assertEquals(80, energy(corner));
    }

    @Test
    void aGapSplitsTheBox() {
        TreadmillBlockEntity left = treadmill(POS, "minecraft:zombie");
        TreadmillBlockEntity right = treadmill(POS.offset(2, 0, 0), "minecraft:zombie");
        // The middle treadmill holds no mob, and both ends then make a lone 40 each.
        treadmill(EAST, null);
        tick(1);
        assertEquals(40, energy(left));
        assertEquals(40, energy(right));
    }

    @Test
    void wardensInABoxFollowTheWardenFormula() {
        // Each makes 50,000 * 2^1.97 / 2, on treadmills holding the baby warden and on warden treadmills
        TreadmillBlockEntity corner = treadmill(POS, "cute_power:baby_warden");
        treadmill(EAST, "cute_power:baby_warden");
        BlockPos wardens = POS.offset(0, 0, 5);
        click(wardens, new ItemStack(PribeTro.TREADMILL_WARDEN_ITEM.get()));
        click(wardens.offset(1, 0, 0), new ItemStack(PribeTro.TREADMILL_WARDEN_ITEM.get()));
        tick(1);
        // 2^1.97 is about 3.9177, so each makes 50,000 × 3.9177 / 2 ≈ 97,942 and the corner
        // collects two of those. The pair of warden treadmills at z 5 gives the same.
        assertEquals(2 * 97_942, energy(corner));
        assertEquals(2 * 97_942, ((TreadmillWardenBlockEntity) level.getBlockEntity(wardens)).getEnergyStorage().getAmountAsInt());
    }

    @Test
    void energyIsPushedIntoNeighboursButNotOtherTreadmills() {
        TreadmillBlockEntity treadmill = treadmill(POS, "minecraft:zombie");
        // Pushed in the order down, up, ...: the treadmill below is passed over
        TreadmillBlockEntity empty = treadmill(POS.offset(0, -1, 0), null);
        Battery battery = battery(POS.above());
        // After two ticks the battery above holds 40 and the treadmill holds 40, while the empty
        // treadmill below stays at 0.
        tick(2);
        assertEquals(40, battery.energy.getAmountAsInt());
        assertEquals(40, energy(treadmill));
        assertEquals(0, energy(empty));
    }

    @Test
    void aBrokenTreadmillCarriesItsMobInItsItem() {
        treadmill(POS, "minecraft:husk");
        treadmill(EAST, null);
        // With drops on, each break leaves one item entity.
        level.destroyBlock(POS, true);
        level.destroyBlock(EAST, true);
        List<ItemEntity> drops = entities(ItemEntity.class);
        assertEquals(2, drops.size());
        // The test takes the first drop as the husk treadmill's and the second as the empty one's.
        ItemStack husk = drops.get(0).getItem();
        ItemStack plain = drops.get(1).getItem();
        assertEquals(List.of("Contains: Baby husk"), tooltip(husk));
        assertTrue(plain.is(PribeTro.TREADMILL_ITEM.get()));
        // A treadmill with no mob drops with no custom data at all.
        assertNull(plain.get(DataComponents.CUSTOM_DATA));

        // Placing the dropped item puts the husk back on the new treadmill at POS.
        click(POS, husk);
        assertEquals(Identifier.tryParse("minecraft:husk"), ((TreadmillBlockEntity) level.getBlockEntity(POS)).getCapturedMobId());
    }

    @Test
    void anEmptyHandLetsTheMobOutAsABabyOnTop() {
        TreadmillBlockEntity treadmill = treadmill(POS, "minecraft:zombie");
        // An empty-handed click takes the mob off and spawns a baby of the same type standing in
        // the block above.
        click(POS, ItemStack.EMPTY);
        assertFalse(treadmill.hasMob());
        Mob mob = entities(Mob.class).get(0);
        assertTrue(mob.isBaby());
        assertEquals("minecraft:zombie", BuiltInRegistries.ENTITY_TYPE.getKey(mob.getType()).toString());
        assertEquals(POS.above(), mob.blockPosition());

        // A client's copy that showed the mob is sent the update tag and shows the belt empty
        TreadmillBlockEntity client = treadmill(EAST, "minecraft:zombie");
        // After the release, the update tag carries no mob. Loading it into the EAST treadmill,
        // which still had one, clears it.
        client.loadWithComponents(treadmill.getUpdateTag(null));
        assertFalse(client.hasMob());
    }

    @Test
    void aTreadmillKeepsItsStateAcrossSaveAndLoad() {
        TreadmillBlockEntity saved = treadmill(POS, "minecraft:drowned");
        saved.addSugar(2);
        // With two sugar, three ticks leave one stored, one burning with 2398 ticks left, and 3 ×
        // 50 = 150 made.
        tick(3);
        CompoundTag tag = saved.saveWithoutMetadata(null);

        TreadmillBlockEntity loaded = treadmill(POS.offset(5, 0, 0), null);
        // Loaded into another treadmill, the mob, sugar, burn time and energy all match.
        loaded.loadWithComponents(tag);
        assertEquals(Identifier.tryParse("minecraft:drowned"), loaded.getCapturedMobId());
        assertEquals(1, loaded.getSugarStored());
        assertEquals(2398, loaded.getSugarTicksRemaining());
        assertEquals(150, energy(loaded));
    }

    @Test
    void wardenTreadmillRunsOnItsOwnTakesSugarAndPushesEnergy() {
        click(POS, new ItemStack(PribeTro.TREADMILL_WARDEN_ITEM.get()));
        TreadmillWardenBlockEntity warden = (TreadmillWardenBlockEntity) level.getBlockEntity(POS);
        Battery battery = battery(POS.above());
        tick(1);
        // The warden treadmill runs with no mob and makes 50,000 on the first tick.
        assertEquals(50_000, warden.getEnergyStorage().getAmountAsInt());

        ItemStack sugar = new ItemStack(Items.SUGAR, 2);
        // Like the plain treadmill, it takes one sugar per click.
        click(POS, sugar);
        assertEquals(1, warden.getSugarStored());
        assertEquals(1, sugar.getCount());
        // On the next tick the battery above takes 50,000, and with sugar burning the treadmill
        // makes 62,500, that is 1.25 × 50,000. Its storage ends at 50,000 + 62,500 − 50,000 =
        // 62,500.
        tick(1);
        assertEquals(50_000, battery.energy.getAmountAsInt());
        assertEquals(62_500, warden.getEnergyStorage().getAmountAsInt());
    }
}
