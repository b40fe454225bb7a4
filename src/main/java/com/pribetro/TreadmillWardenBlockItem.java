/*
 * Lets the treadmill warden block be held, dropped and shown as an item that GeckoLib animates and
 * draws. The constructor registers the item for synced animation, the cache keeps per-instance
 * animation state, and createGeoRenderer gives GeckoLib a provider that supplies the custom item
 * renderer on demand.
 */
package com.pribetro;

import com.geckolib.animatable.GeoItem;
import com.geckolib.animatable.client.GeoRenderProvider;
import com.geckolib.animatable.instance.AnimatableInstanceCache;
import com.geckolib.animatable.manager.AnimatableManager;
import com.geckolib.animation.AnimationController;
import com.geckolib.animation.object.PlayState;
import com.geckolib.util.GeckoLibUtil;

import java.util.function.Consumer;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

public class TreadmillWardenBlockItem extends BlockItem implements GeoItem {

    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    public TreadmillWardenBlockItem(Block block, Item.Properties properties) {
        super(block, properties);
        GeoItem.registerSyncedAnimatable(this);
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // There is one controller, named item, with a zero-tick transition; its handler returns
        // STOP on every frame, so no animation ever plays on the item.
        controllers.add(new AnimationController<>("item", 0,
                state -> PlayState.STOP
        ));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() { return cache; }

    @Override
    public void createGeoRenderer(Consumer<GeoRenderProvider> consumer) {
        consumer.accept(new GeoRenderProvider() {
            private TreadmillWardenItemRenderer renderer;
            @Override
            public TreadmillWardenItemRenderer getGeoItemRenderer() {
                // The renderer is built on the first request and kept in the provider's field, so
                // later frames reuse that one instance.
                if (renderer == null) renderer = new TreadmillWardenItemRenderer();
                return renderer;
            }
        });
    }
}
