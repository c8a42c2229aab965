package com.yy.mobile.plugin.onepiece.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.yy.mobile.plugin.onepiece.R;
import com.yy.mobile.plugin.onepiece.component.ProductDetailPopupComponent;

/**
 * Shows the product detail for the intent's PRODUCT_SEQ_BUNDLE_ID, SKU_SEQ_BUNDLE_ID and
 * EXTEND_PARAM_BUNDLE_ID extras. The detail component is embedded in fl_product_detail rather
 * than shown as a dialog, and its back button finishes this activity.
 */
public class ProductDetailActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_detail);
        // The extras use the component's argument keys, so they are its arguments as they are.
        ProductDetailPopupComponent component = new ProductDetailPopupComponent();
        component.setArguments(getIntent().getExtras());
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_product_detail, component).commit();
    }
}
