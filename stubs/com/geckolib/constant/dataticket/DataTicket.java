// Stand-in for GeckoLib (not the real class).
package com.geckolib.constant.dataticket;

public final class DataTicket<D> {}
