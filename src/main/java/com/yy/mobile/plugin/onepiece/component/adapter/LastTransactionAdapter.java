/*
 * Lists recent orders in a RecyclerView. Each row shows a product picture loaded by Glide, the
 * product name and a masked buyer name. The list stays empty until setTransactions supplies data
 * and refreshes the view, and only the first ten entries are ever bound.
 */
package com.yy.mobile.plugin.onepiece.component.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.yy.mobile.plugin.onepiece.R;
import com.yy.mobile.plugin.onepiece.order.bean.OrderSummaryInfo;

import java.util.List;

public class LastTransactionAdapter extends RecyclerView.Adapter<LastTransactionAdapter.LastTransactionViewHolder> {

    /**
     * Null until setTransactions is called; getItemCount reports zero while it is null, so
     * onBindViewHolder never reads it before then.
     */
    List<OrderSummaryInfo> transactions;

    @Override
    public LastTransactionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_last_transaction, parent, false);
        return new LastTransactionViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(LastTransactionViewHolder holder, int position) {
        OrderSummaryInfo info = transactions.get(position);
        // mask every character of the buyer's name except the last one
        StringBuffer buyerBuffer = new StringBuffer(info.buyerInfo.nickname);
        // The bound is length minus one, so "Alice" becomes "****e", while a one-character or
        // empty name is left as is.
        for (int i = 0; i < buyerBuffer.length() - 1; i++) {
            buyerBuffer.setCharAt(i, '*');
        }

        holder.customName.setText(buyerBuffer);
        Glide.with(holder.itemView.getContext())
                .load(info.orderPic).error(R.drawable.ic_one_piece_default_144_144)
                .centerCrop()
                .into(holder.productPhoto);
        holder.productName.setText(info.orderName);
    }

    // shows at most 10 transactions
    @Override
    public int getItemCount() {
        // For example, 15 transactions give a count of 10, so positions 10 to 14 are never bound.
        return transactions == null ? 0 : transactions.size() <= 10 ? transactions.size() : 10;
    }

    public void setTransactions(List<OrderSummaryInfo> transactions) {
        this.transactions = transactions;
        // Redraws every row, since the whole list may have been replaced.
        notifyDataSetChanged();
    }

    public static class LastTransactionViewHolder extends RecyclerView.ViewHolder {

        TextView customName;
        ImageView productPhoto;
        TextView productName;

        public LastTransactionViewHolder(View itemView) {
            super(itemView);
            customName = itemView.findViewById(R.id.tv_custom_name);
            productPhoto = itemView.findViewById(R.id.iv_product_photo);
            productName = itemView.findViewById(R.id.tv_product_name);
        }
    }
}
