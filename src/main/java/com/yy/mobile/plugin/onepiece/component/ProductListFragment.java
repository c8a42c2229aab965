/*
 * Shows a seller's products in a two-column grid and pages through them. onViewCreated requests
 * the page held in pageNo once the view exists, and the scroll listener requests the next one
 * whenever the list reaches its bottom, at most once a second and only while hasNextPage is set.
 * Replies come back through the two CoreEvent methods, which both feed showProductList. That
 * method fills the adapter and advances pageNo and hasNextPage, so the next scroll request asks
 * for the following page. The owner query is used when the logged-in uid equals sellerUid, and the
 * buyer query otherwise.
 */
package com.yy.mobile.plugin.onepiece.component;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.plugin.onepiece.R;
import com.yy.mobile.plugin.onepiece.component.adapter.ProductAdapter;
import com.yy.mobile.plugin.onepiece.product.IProductClient;
import com.yy.mobile.plugin.onepiece.product.ProductCore;
import com.yy.mobile.plugin.onepiece.product.ProductRecord;
import com.yy.mobile.plugin.onepiece.widget.ScrollableHelper;
import com.yy.mobile.ui.BaseLinkFragment;
import com.yy.mobile.util.ListUtils;
import com.yy.mobile.util.log.DebugLog;
import com.garvato.core.CoreEvent;
import com.garvato.core.ICoreManagerBase;

import java.util.Calendar;
import java.util.List;

/**
 * 产品列表页面
 */

public class ProductListFragment extends BaseLinkFragment implements ScrollableHelper.ScrollableChild {
    private static final String TAG = "ProductListFragment";

    /**
     * Argument key written by newInstance and read back in onCreate; when the key is absent
     * sellerUid stays 0, and 0 stops the first query.
     */
    private static final String KEY_SELLER_UID = "EXTRA_LONG_SELLER_UID"; // 用户id

    private long sellerUid; // 用户id

    private View rootView;
    private RecyclerView recyclerView;
    private ProductAdapter adapter; // 适配器

    private static final int SPAN_COUNT = 2; // 双列
    private LinearLayoutManager layoutManager;

    /**
     * Starts false, so reaching the bottom before any successful reply only shows the toast; every
     * successful reply overwrites it, including an empty later page.
     */
    private boolean hasNextPage;    //是否有下一页
    private static final int PAGE_SIZE = 30;    //每页加载数目
    /**
     * Page to request next; starts at 1 and moves only on successful non-empty replies in
     * showProductList.
     */
    private int pageNo = 1;    //当前页面
    /**
     * Time in milliseconds of the last bottom-triggered attempt; it starts at 0, so the first
     * attempt passes the one-second check.
     */
    long lastLoadTime;

    public static ProductListFragment newInstance(long sellerUid) {
        ProductListFragment fragment = new ProductListFragment();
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
        rootView = inflater.inflate(R.layout.fragment_product_list, container, false);
        recyclerView = rootView.findViewById(R.id.recyclerView);

        adapter = new ProductAdapter();
        recyclerView.setAdapter(adapter);
        // Kept in a LinearLayoutManager field, its superclass; SPAN_COUNT 2 lays items out two per
        // row.
        layoutManager = new GridLayoutManager(getContext(), SPAN_COUNT);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // 滚动到底部时加载下一页，两次加载至少间隔1秒
                if ((recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset()) >= recyclerView.computeVerticalScrollRange()) {
                    long nowTime = Calendar.getInstance().getTimeInMillis();
                    if (nowTime - lastLoadTime > 1000) {
                        if (hasNextPage) {
                            // The seller viewing their own list uses queryProductList, whose
                            // reply comes back through onQueryProductList. Other viewers get
                            // onQueryProductListByBuyer. onViewCreated makes the same choice.
                            if(LoginUtil.getUid() == sellerUid){
                                ICoreManagerBase.getCore(ProductCore.class).queryProductList(sellerUid, pageNo, PAGE_SIZE);
                            }else {
                                ICoreManagerBase.getCore(ProductCore.class).queryProductListByBuyer(sellerUid, pageNo, PAGE_SIZE);
                            }
                        } else {
                            toast("数据已加载完");
                        }
                        // Stamped even when there is no next page, so the finished-loading toast
                        // also repeats at most once a second.
                        lastLoadTime = nowTime;
                    }
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });

        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreate has read sellerUid; pageNo is still 1 on first creation, so page 1
        // is requested.
        if (sellerUid > 0) {
            if(LoginUtil.getUid() == sellerUid){
                ICoreManagerBase.getCore(ProductCore.class).queryProductList(sellerUid, pageNo, PAGE_SIZE);
            }else {
                ICoreManagerBase.getCore(ProductCore.class).queryProductListByBuyer(sellerUid, pageNo, PAGE_SIZE);
            }
        }
    }

    // 商品信息返回
    @CoreEvent(coreClientClass = IProductClient.class)
    public void onQueryProductList(int code, String msg, List<ProductRecord> productInfos, int pageNo, boolean hasNextPage) {
        // Passes Integer.MAX_VALUE in the page slot, so showProductList always takes its append
        // branch and only increments the local counter; the reply's own page number lands in the
        // pageSize slot, which is only logged.
        showProductList(code, msg, sellerUid, productInfos, Integer.MAX_VALUE, pageNo, hasNextPage);
    }

    // 商品信息返回
    @CoreEvent(coreClientClass = IProductClient.class)
    public void onQueryProductListByBuyer(int code, String msg, long ownerUid, List<ProductRecord> productInfos, int pageNo, int pageSize, boolean hasNextPage) {
        // Uses the page number echoed in the reply; ownerUid is only logged.
        showProductList(code, msg, ownerUid, productInfos, pageNo, pageSize, hasNextPage);
    }

    /**
     * Success is code 0. On page 1 an empty list shows the no-data state, and a non-empty one goes
     * to addProducts with true followed by a full refresh. Later pages go to addProducts with
     * false and notify only the inserted range.
     */
    private void showProductList(int code, String msg, long ownerUid, List<ProductRecord> productInfos, int pageNo, int pageSize, boolean hasNextPage) {
        DebugLog.info(TAG, "onQueryProductList() called with: code = [" + code + "], msg = [" + msg + "], ownUid = [" + ownerUid + "], pageNo = [" + pageNo + "], count = [" + pageSize + "], hasNextPage = [" + hasNextPage + "], productInfos = [" + productInfos + "]");
        if (code == 0) {
            if (pageNo == 1) {
                if (ListUtils.isEmpty(productInfos)) {
                    showNoData(R.drawable.shop_no_data, getString(R.string.str_product_empty));
                }else {
                    hideStatus();
                    adapter.addProducts(productInfos, true);
                    adapter.notifyDataSetChanged();
                    // Integer.MAX_VALUE marks a reply from onQueryProductList; any other value
                    // resets the counter before the increment, so a reply for page 3 makes the
                    // next request ask for page 4.
                    if(pageNo != Integer.MAX_VALUE)
                        this.pageNo = pageNo;
                    this.pageNo ++;
                }
            } else {
                hideStatus();
                if(!ListUtils.isEmpty(productInfos)) {
                    // The old item count is the start of the inserted range, so it must be read
                    // before addProducts.
                    int size = adapter.getItemCount();
                    adapter.addProducts(productInfos, false);
                    adapter.notifyItemRangeInserted(size, ListUtils.size(productInfos));
                    if(pageNo != Integer.MAX_VALUE)
                        this.pageNo = pageNo;
                    this.pageNo ++;
                }
            }
            this.hasNextPage = hasNextPage;
        } else {
            // A failure on a later page changes nothing, so pageNo and hasNextPage keep their
            // values and the next bottom scroll asks for the same page again.
            if (pageNo == 1) {
                showNoData(R.drawable.shop_no_data, getString(R.string.str_product_empty));
            }
        }
    }

    @Override
    public View getRecyclerView() {
        // Hands the list to ScrollableHelper through ScrollableChild; it is null until
        // onCreateView runs.
        return recyclerView;
    }
}
