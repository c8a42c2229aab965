/*
 * Shows product records in a RecyclerView as a cover picture, name and price, and opens the
 * product's detail screen when a row is tapped. addProducts appends records or replaces the
 * current ones, binding reads them by position, and each tap passes the product and SKU sequence
 * numbers to ProductDetailActivity.
 */
package com.yy.mobile.plugin.onepiece.component.adapter;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.yy.mobile.plugin.onepiece.R;
import com.yy.mobile.plugin.onepiece.activity.ProductDetailActivity;
import com.yy.mobile.plugin.onepiece.component.ProductDetailPopupComponent;
import com.yy.mobile.plugin.onepiece.product.ProductRecord;
import com.yy.mobile.plugin.onepiece.widget.PriceView;
import com.yy.mobile.util.ListUtils;

import java.util.ArrayList;
import java.util.List;

public class ProductAdapter extends RecyclerView.Adapter<ProductAdapter.ProductViewHolder> {

    /**
     * Starts empty and is never reassigned; addProducts changes this one list in place.
     */
    private List<ProductRecord> products = new ArrayList<>();

    /**
     * When isClearBefore is true the current records are replaced, and when false the new ones are
     * appended after them. No notify method is called here, so the view shows the change only
     * after the adapter is notified.
     */
    public void addProducts(List<ProductRecord> products, boolean isClearBefore){
        if(isClearBefore){
            this.products.clear();
        }
        if(this.products != null){
            this.products.addAll(products);
        }
    }

    @Override
    public ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_product_list, parent, false);
        return new ProductViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final ProductViewHolder holder, int position) {
        final ProductRecord record = products.get(position);
        // Only the record's first picture is used as the cover.
        String picUrl = "";
        if(ListUtils.size(record.pics) > 0){
            picUrl = record.pics.get(0);
        }
        Glide.with(holder.itemView.getContext())
                .load(picUrl).error(R.drawable.ic_one_piece_default_144_144)
                .centerCrop()
                .into(holder.cover);
        holder.name.setText(record.productName);
        // The stored price is divided by 100, so 1999 is shown as 19.99.
        holder.price.setValue(record.productPrice / 100.0f);
        // A fresh listener is set on every bind, so a recycled holder opens the record now bound
        // to it rather than the one it showed before.
        holder.clickView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent detailIntent = new Intent(holder.itemView.getContext(), ProductDetailActivity.class);
                // Both sequence numbers travel as extras under the keys that
                // ProductDetailPopupComponent defines.
                detailIntent.putExtra(ProductDetailPopupComponent.KEY_PRODUCT_SEQ, record.productSeq);
                detailIntent.putExtra(ProductDetailPopupComponent.KEY_SKU_SEQ, record.skuSeq);
                holder.itemView.getContext().startActivity(detailIntent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return products == null ? 0 : products.size();
    }

    public class ProductViewHolder extends RecyclerView.ViewHolder{

        ImageView cover;
        TextView name;
        PriceView price;
        View clickView;

        public ProductViewHolder(View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.ivCover);
            name = itemView.findViewById(R.id.tvName);
            price = itemView.findViewById(R.id.tvPrice);
            clickView = itemView.findViewById(R.id.vclickview);
        }
    }
}
