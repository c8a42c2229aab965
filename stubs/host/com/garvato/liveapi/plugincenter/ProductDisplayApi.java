package com.garvato.liveapi.plugincenter;

/** Stand-in (host app): the bridge API telling whether the host itself shows products in the channel. */
public class ProductDisplayApi {
    private boolean productDisplay;

    public boolean hasProductDisplay() {
        return productDisplay;
    }

    public void setProductDisplay(boolean productDisplay) {
        this.productDisplay = productDisplay;
    }
}
