// Stand-in for GeckoLib (not the real class).
package com.geckolib.renderer.base;

import com.geckolib.constant.dataticket.DataTicket;

import javax.annotation.Nullable;

public interface GeoRenderState {

    /** The data GeckoLib gathers while rendering: none in the stand-in. */
    @Nullable
    default <D> D getGeckolibData(DataTicket<D> dataTicket) { return null; }
}
