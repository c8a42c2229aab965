/*
 * Shows up to ten of a seller's recent orders in a two-column grid. onViewCreated sends one
 * OrderService query for page 1 with size 10. The reply arrives in the onGetRecentlyOrders
 * CoreEvent method, which either hands the orders to the adapter or shows a no-data message. No
 * further pages are ever requested.
 */
package com.yy.mobile.plugin.onepiece.component;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.yy.mobile.plugin.onepiece.R;
import com.yy.mobile.plugin.onepiece.component.adapter.LastTransactionAdapter;
import com.yy.mobile.plugin.onepiece.order.OrderService;
import com.yy.mobile.plugin.onepiece.order.bean.OrderSummaryInfo;
import com.yy.mobile.plugin.onepiece.widget.ScrollableHelper;
import com.yy.mobile.ui.BaseLinkFragment;
import com.yy.mobile.util.ListUtils;
import com.yy.mobile.util.log.DebugLog;
import com.garvato.core.CoreEvent;
import com.garvato.core.ICoreManagerBase;
import com.garvato.core.onepiece.IOrderClient;

import java.util.List;

/**
 * 最近交易
 */

public class RecentOrdersFragment extends BaseLinkFragment implements ScrollableHelper.ScrollableChild {
    private static final String TAG = "RecentOrdersFragment";

    /**
     * Same key text as in ProductListFragment; onCreate reads it with 0 as the default.
     */
    private static final String KEY_SELLER_UID = "EXTRA_LONG_SELLER_UID"; // 用户id

    private long sellerUid; // 用户id

    private View rootView;
    private RecyclerView recyclerView;
    private LastTransactionAdapter adapter;

    public static RecentOrdersFragment newInstance(long sellerUid) {
        RecentOrdersFragment fragment = new RecentOrdersFragment();
        Bundle bundle = new Bundle();
        bundle.putLong(KEY_SELLER_UID, sellerUid);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            sellerUid = getArguments().getLong(KEY_SELLER_UID, 0);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_recent_orders, container, false);
        recyclerView = rootView.findViewById(R.id.recyclerView);

        adapter = new LastTransactionAdapter();
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));

        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A sellerUid of 0, as left by missing arguments, sends no query, so the screen keeps
        // whatever status it had.
        if (sellerUid > 0) {
            ICoreManagerBase.getCore(OrderService.class).queryRecentlyOrders(sellerUid, 1, 10);
        }
    }

    @CoreEvent(coreClientClass = IOrderClient.class)
    public void onGetRecentlyOrders(int code, long total, List<OrderSummaryInfo> orders) {
        DebugLog.info(TAG, "onGetRecentlyOrders code:" + code + ", total:" + total + ", size:" + ListUtils.size(orders));
        // Success here is code 1, unlike the code 0 that ProductListFragment checks.
        if (code == 1) {
            if (orders != null && orders.size() > 0) {
                OrderSummaryInfo info = orders.get(0);
                // 只展示属于当前卖家的订单
                if (info.sellerInfo != null && String.valueOf(sellerUid).equals(info.sellerInfo.yyUid)) {
                    hideStatus();
                    adapter.setTransactions(orders);
                }
            } else {
                // A null or empty list and a failed reply show the same two-line message, with its
                // two strings joined by a newline.
                showNoData(R.drawable.shop_no_data, getString(R.string.str_new_shop) + "\n" + getString(R.string.str_hope_you_buy));
            }
        } else {
            showNoData(R.drawable.shop_no_data, getString(R.string.str_new_shop) + "\n" + getString(R.string.str_hope_you_buy));
        }
    }

    @Override
    public View getRecyclerView() {
        // Handed to ScrollableHelper; null until onCreateView runs.
        return recyclerView;
    }
}
