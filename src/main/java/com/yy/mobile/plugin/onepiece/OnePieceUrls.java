/*
 * Builds the web page and order service addresses the plugin opens, choosing preview or production
 * hosts once, when the class is initialised. The first static block reads the service setting from
 * BaseEnv. Test or Dev selects the legox host, preview embed path, preview order host and preview
 * share page. Any other setting selects the webpage host, production embed path, production order
 * host and product share page. The second static block joins those choices into the final URL
 * constants, so it must stay below the first. Later changes to the service setting do not change
 * the constants.
 */
package com.yy.mobile.plugin.onepiece;

import com.garvato.core.BaseEnv;

public class OnePieceUrls {
  public static final String ORDER_HOST = "https://order.shop.example";
  public static final String ORDER_PREVIEW_HOST = "http://order-preview.shop.example";

  private static final String PROD_EMBED_PATH = "/s/yijian/embed/1.5/index.html#";
  private static final String TEST_EMBED_PATH = "/assets/yijian/1.5/test/index.html#";
  private static final String PREVIEW_EMBED_PATH = "/assets/yijian/1.5/preview/index.html#";

  private static final String SHARE_PREVIEW_URL = "http://legox.shop.example/assets/yijian/share/_index.html";
  private static final String SHARE_PRODUCT_URL = "https://webpage.shop.example/s/yijian/share/product-detail/index.html";

  //服务条款
  public static final String USER_AGREEMENT_URL = "https://webpage.shop.example/s/yijian/clause/app/user-agreement.html";
  //质量好商家
  public static final String QUALITY_SELLER_URL = "https://webpage.shop.example/s/yijian/clause/app/quality-seller-explain.html";
  public static final String DISPUTE_RULE_URL = "https://webpage.shop.example/s/yijian/clause/app/dispute-rule.html";

  public static final String WEBPAGE_HOST = "https://webpage.shop.example";

  public static final String LEGOX_HOST = "http://legox.shop.example";

  /**
   * These are set only by the first static block and read only by the second, and they are null
   * until the first block has run.
   */
  private static String webHost;
  private static String embedPath;
  private static String orderHost;
  /**
   * shareUrl is public and not final, so unlike the constants below it can be reassigned after
   * class initialisation.
   */
  public static String shareUrl;

  public static final String LEGOX_BASE_URL = "http://legox.shop.example";

  /**
   * These are blank finals, so Java requires the second static block to assign each one exactly
   * once.
   */
  public static final String LIVE_ORDER_URL;
  public static final String QUICK_ORDER_DETAIL_URL;
  public static final String QUICK_ORDER_LIST_URL;
  public static final String SHELF_LIST_URL;
  public static final String SHELF_DETAIL_URL;
  public static final String BUYER_ORDER_URL;
  public static final String BUYER_ORDER_UNPAID_URL;
  public static final String BUYER_ORDER_UNSHIPPED_URL;
  public static final String BUYER_ORDER_SHIPPED_URL;
  public static final String BUYER_ORDER_FINISHED_URL;
  public static final String BUYER_ORDER_AFTER_SALES_URL;
  public static final String SELLER_ORDER_URL;
  public static final String SELLER_ORDER_UNPAID_URL;
  public static final String SELLER_ORDER_UNSHIPPED_URL;
  public static final String SELLER_ORDER_SHIPPED_URL;
  public static final String SELLER_ORDER_FINISHED_URL;
  public static final String SELLER_ORDER_AFTER_SALES_URL;
  public static final String HELP_URL;
  public static final String CONTACT_URL;
  public static final String LOGISTICS_URL;//物流信息
  public static final String BOUND_ALIPAY_URL;
  public static final String APPLY_SELLER_URL;
  public static final String EVALUATION_LIST_URL;//评分列表
  public static final String EVALUATION_PRODUCT_LIST_URL;//产品评价列表
  public static final String SELLER_COMMENT_LIST_URL;//评分列表
  public static final String PRODUCT_COMMENT_LIST_URL;//产品评价列表

  static {
    // Only Test and Dev count as preview. Any other value takes the else branch, including null,
    // since == null comparisons with the enum constants are false.
    if (BaseEnv.getInstance().getSvcSetting() == BaseEnv.SvcSetting.Test
            || BaseEnv.getInstance().getSvcSetting() == BaseEnv.SvcSetting.Dev) {
      webHost = LEGOX_HOST;
      embedPath = PREVIEW_EMBED_PATH;
      orderHost = ORDER_PREVIEW_HOST;
      shareUrl = SHARE_PREVIEW_URL;
    } else {
      webHost = WEBPAGE_HOST;
      embedPath = PROD_EMBED_PATH;
      orderHost = ORDER_HOST;
      shareUrl = SHARE_PRODUCT_URL;
    }
  }

  static {
    // Java runs static blocks in textual order. If this block moved above the first one, webHost
    // and embedPath would still be null, and every URL would begin with "nullnull".
    LIVE_ORDER_URL = webHost + embedPath + "/live-order";
    QUICK_ORDER_DETAIL_URL = webHost + embedPath + "/quick-order-detail";
    QUICK_ORDER_LIST_URL = webHost + embedPath + "/quick-order-list";
    SHELF_LIST_URL = webHost + embedPath + "/shelf-list";
    // This entry ends with a slash, so anything appended directly becomes a new path segment.
    SHELF_DETAIL_URL = webHost + embedPath + "/shelf-detail/";
    BUYER_ORDER_URL = webHost + embedPath + "/buyer-order";
    BUYER_ORDER_UNPAID_URL = webHost + embedPath + "/buyer-order/unpaid";
    BUYER_ORDER_UNSHIPPED_URL = webHost + embedPath + "/buyer-order/unshipped";
    BUYER_ORDER_SHIPPED_URL = webHost + embedPath + "/buyer-order/shipped";
    BUYER_ORDER_FINISHED_URL = webHost + embedPath + "/buyer-order/finished";
    BUYER_ORDER_AFTER_SALES_URL = webHost + embedPath + "/buyer-order/after-sales";
    SELLER_ORDER_URL = webHost + embedPath + "/seller-order";
    SELLER_ORDER_UNPAID_URL = webHost + embedPath + "/seller-order/unpaid";
    SELLER_ORDER_UNSHIPPED_URL = webHost + embedPath + "/seller-order/unshipped";
    SELLER_ORDER_SHIPPED_URL = webHost + embedPath + "/seller-order/shipped";
    SELLER_ORDER_FINISHED_URL = webHost + embedPath + "/seller-order/finished";
    SELLER_ORDER_AFTER_SALES_URL = webHost + embedPath + "/seller-order/after-sales";
    HELP_URL = webHost + embedPath + "/help";
    CONTACT_URL = webHost + embedPath + "/contact";
    LOGISTICS_URL = webHost + embedPath + "/logistics";
    BOUND_ALIPAY_URL = webHost + embedPath + "/bound-alipay";
    APPLY_SELLER_URL = webHost + embedPath + "/apply-seller";
    EVALUATION_LIST_URL = webHost + embedPath + "/evaluation-list/";
    EVALUATION_PRODUCT_LIST_URL = webHost + embedPath + "/evaluation-product-list/";
    SELLER_COMMENT_LIST_URL = orderHost + "/comment/seller/list4Client";
    PRODUCT_COMMENT_LIST_URL = orderHost + "/comment/product/list4Client";
  }
}
