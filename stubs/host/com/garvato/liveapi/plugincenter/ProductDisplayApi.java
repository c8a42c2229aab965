package com.garvato.liveapi.plugincenter;

/** Stand-in (host app): the bridge API telling whether product display is on in the channel; only then
 * does the unpaid-order notice add the plug-in's product panel. */
public class ProductDisplayApi {
    private boolean productDisplay;

    public boolean hasProductDisplay() {
        return productDisplay;
    }

    public void setProductDisplay(boolean productDisplay) {
        this.productDisplay = productDisplay;
    }
}
