package com.yy.mobile.plugin.onepiece;

public final class R {

    public static final class attr {
        public static final int civ_border_color = 503382017;
        public static final int civ_border_overlay = 503382018;
        public static final int civ_border_width = 503382016;
        public static final int civ_fill_color = 503382019;
        public static final int dec_color = 503382031;
        public static final int dec_size = 503382030;
        public static final int dot_color = 503382028;
        public static final int dot_size = 503382029;
        public static final int integer_color = 503382027;
        public static final int integer_size = 503382026;
        public static final int left_round_color = 503382021;
        public static final int left_round_max = 503382022;
        public static final int left_round_progress = 503382023;
        public static final int left_round_width = 503382020;
        public static final int sign_color = 503382025;
        public static final int sign_size = 503382024;
    }

    public static final class drawable {
        public static final int audio_stream = 503447552;
        public static final int audio_stream_1 = 503447553;
        public static final int audio_stream_2 = 503447554;
        public static final int audio_stream_3 = 503447555;
        public static final int audio_stream_4 = 503447556;
        public static final int audio_stream_5 = 503447557;
        public static final int bg_buy_product = 503447558;
        public static final int bg_categroy = 503447559;
        public static final int bg_clickable_item = 503447560;
        public static final int bg_notice_inside = 503447561;
        public static final int bg_order_line = 503447562;
        public static final int bg_order_paid = 503447563;
        public static final int bg_order_paying = 503447564;
        public static final int bg_popup_product = 503447565;
        public static final int bg_product_entrance = 503447566;
        public static final int bg_product_shop_info_head = 503447567;
        public static final int bg_product_unread = 503447568;
        public static final int bg_shop_page = 503447569;
        public static final int bg_shop_page_slided = 503447570;
        public static final int bg_shop_type = 503447571;
        public static final int bg_shoppage_head = 503447572;
        public static final int bg_to_all_comment = 503447573;
        public static final int bg_unpaid_2second_notify = 503447574;
        public static final int bg_unpaid_notify = 503447575;
        public static final int btn_person_page_living_selector = 503447576;
        public static final int btn_yellow_nor_person_page = 503447577;
        public static final int btn_yellow_person_page_selector = 503447578;
        public static final int btn_yellow_pre_person_page = 503447579;
        public static final int customer_service_nor = 503447580;
        public static final int customer_service_pre = 503447581;
        public static final int default_avatar = 503447582;
        public static final int default_check_button = 503447583;
        public static final int ic_arrow_down = 503447584;
        public static final int ic_bestseller_nor = 503447585;
        public static final int ic_bestseller_pre = 503447586;
        public static final int ic_checked = 503447587;
        public static final int ic_no_data_750x750 = 503447588;
        public static final int ic_no_refund = 503447589;
        public static final int ic_not_check = 503447590;
        public static final int ic_one_piece_default_144_144 = 503447591;
        public static final int ic_order_stream = 503447592;
        public static final int ic_qy = 503447593;
        public static final int ic_qy_pre = 503447594;
        public static final int ic_relay_time = 503447595;
        public static final int ic_return = 503447596;
        public static final int ic_seven_day_refund = 503447597;
        public static final int ic_shop2_icon = 503447598;
        public static final int ic_stat_notify_app = 503447628;
        public static final int ic_two_day_refund = 503447599;
        public static final int ico_back_shop = 503447600;
        public static final int ico_back_shop_pre = 503447601;
        public static final int ico_back_shop_selector = 503447602;
        public static final int ico_bao = 503447603;
        public static final int ico_contact_sells = 503447604;
        public static final int ico_live_nor = 503447605;
        public static final int ico_living_count = 503447606;
        public static final int ico_subscribe = 503447607;
        public static final int ico_tui = 503447608;
        public static final int ico_zheng = 503447609;
        public static final int indicator_item_seletor = 503447610;
        public static final int page_icon_live_arrow_living = 503447611;
        public static final int page_icon_live_arrow_not_living = 503447612;
        public static final int selector_best_seller = 503447613;
        public static final int selector_best_seller_bg = 503447614;
        public static final int selector_com_click = 503447615;
        public static final int selector_customer_service = 503447616;
        public static final int selector_share = 503447617;
        public static final int selector_shop = 503447618;
        public static final int shape_best_seller_round = 503447619;
        public static final int shape_best_seller_round_pre = 503447620;
        public static final int share_nor = 503447621;
        public static final int share_pre = 503447622;
        public static final int shop_no_data = 503447623;
        public static final int shop_nor = 503447624;
        public static final int shop_pre = 503447625;
        public static final int yy_frame_nor = 503447626;
        public static final int yy_frame_pre = 503447627;
    }

    public static final class id {
        public static final int bt_product = 503775233;
        public static final int cancel_button = 503775345;
        public static final int comment_buyer_head = 503775336;
        public static final int dec = 503775273;
        public static final int divider1 = 503775312;
        public static final int divider2 = 503775314;
        public static final int divider3 = 503775316;
        public static final int divider4 = 503775318;
        public static final int dot = 503775272;
        public static final int fl_comment = 503775317;
        public static final int fl_product_detail = 503775232;
        public static final int integer = 503775271;
        public static final int ivCover = 503775266;
        public static final int iv_audio_stream = 503775330;
        public static final int iv_avatar = 503775276;
        public static final int iv_head = 503775325;
        public static final int iv_live_photo = 503775292;
        public static final int iv_no_cover_bg = 503775305;
        public static final int iv_product_photo = 503775263;
        public static final int iv_topic = 503775249;
        public static final int layout_bottom = 503775298;
        public static final int layout_contact = 503775301;
        public static final int layout_head = 503775275;
        public static final int layout_living = 503775291;
        public static final int layout_living_head = 503775290;
        public static final int layout_subscribe = 503775299;
        public static final int liveStatus = 503775331;
        public static final int liveStatusLayout = 503775326;
        public static final int ll_comment_pic = 503775340;
        public static final int ll_price = 503775307;
        public static final int ll_shop_info = 503775319;
        public static final int ll_unpaid = 503775258;
        public static final int ok_button = 503775346;
        public static final int recyclerView = 503775246;
        public static final int rg_cover = 503775306;
        public static final int riv_product_cover = 503775236;
        public static final int rlHeader = 503775274;
        public static final int rl_bottom_founction = 503775303;
        public static final int rl_introduction = 503775287;
        public static final int rl_order_info = 503775341;
        public static final int rl_popup = 503775235;
        public static final int rl_product = 503775262;
        public static final int rl_quality = 503775282;
        public static final int rl_unpaid = 503775250;
        public static final int rl_unpaid_layout = 503775257;
        public static final int rl_xing = 503775261;
        public static final int rootview = 503775247;
        public static final int roundProgressBar4 = 503775254;
        public static final int scroll_view = 503775302;
        public static final int second_message = 503775242;
        public static final int sign = 503775270;
        public static final int slideTab = 503775295;
        public static final int stb_product_detail = 503775320;
        public static final int title_bar = 503775297;
        public static final int tv1 = 503775238;
        public static final int tvName = 503775268;
        public static final int tvPrice = 503775269;
        public static final int tv_2second_layout = 503775253;
        public static final int tv_2second_relay_time = 503775256;
        public static final int tv_all_comment = 503775334;
        public static final int tv_audience_num = 503775294;
        public static final int tv_bao = 503775285;
        public static final int tv_buy = 503775321;
        public static final int tv_category = 503775278;
        public static final int tv_certified = 503775248;
        public static final int tv_comment_content = 503775339;
        public static final int tv_comment_custom_name = 503775337;
        public static final int tv_comment_sell_time = 503775338;
        public static final int tv_custom_name = 503775264;
        public static final int tv_custom_service = 503775322;
        public static final int tv_dec_price = 503775308;
        public static final int tv_express_fee = 503775309;
        public static final int tv_fans_count = 503775280;
        public static final int tv_good_rate = 503775281;
        public static final int tv_int_price = 503775239;
        public static final int tv_introduction = 503775289;
        public static final int tv_introduction_title = 503775288;
        public static final int tv_living_name = 503775293;
        public static final int tv_message2 = 503775243;
        public static final int tv_month_count = 503775279;
        public static final int tv_name = 503775277;
        public static final int tv_order_paid_nick = 503775260;
        public static final int tv_order_rate = 503775335;
        public static final int tv_point_price = 503775240;
        public static final int tv_price_big = 503775343;
        public static final int tv_price_small = 503775344;
        public static final int tv_product_describe = 503775315;
        public static final int tv_product_describe_title = 503775313;
        public static final int tv_product_name = 503775237;
        public static final int tv_product_num = 503775234;
        public static final int tv_quality_shop = 503775283;
        public static final int tv_refund = 503775311;
        public static final int tv_relay_time = 503775252;
        public static final int tv_renminbi = 503775342;
        public static final int tv_sale_count = 503775332;
        public static final int tv_share = 503775324;
        public static final int tv_shop = 503775323;
        public static final int tv_shop_good_rate = 503775333;
        public static final int tv_shop_level = 503775329;
        public static final int tv_shop_name = 503775327;
        public static final int tv_shop_type = 503775328;
        public static final int tv_store_num = 503775310;
        public static final int tv_subscribe = 503775300;
        public static final int tv_text1 = 503775259;
        public static final int tv_text2 = 503775347;
        public static final int tv_text_tips = 503775265;
        public static final int tv_tui = 503775284;
        public static final int tv_unpaid1 = 503775255;
        public static final int tv_unpaid_count = 503775251;
        public static final int tv_zheng = 503775286;
        public static final int vclickview = 503775267;
        public static final int viewPager = 503775296;
        public static final int vp_cover = 503775304;
        public static final int webview_fragment = 503775244;
        public static final int webview_progress = 503775245;
        public static final int wv_quality_seller = 503775241;
    }

    public static final class layout {
        public static final int activity_product_detail = 503513088;
        public static final int component_product = 503513089;
        public static final int dialog_quality_seller = 503513090;
        public static final int dialog_shopping_notice = 503513091;
        public static final int dialog_webview = 503513092;
        public static final int fragment_product_list = 503513093;
        public static final int fragment_recent_orders = 503513094;
        public static final int fragment_unpaid_notice = 503513095;
        public static final int item_last_transaction = 503513096;
        public static final int item_product_list = 503513097;
        public static final int layout_popup_product = 503513098;
        public static final int layout_price_view = 503513099;
        public static final int layout_shop_pager_popup = 503513100;
        public static final int popup_product_detail = 503513101;
        public static final int product_info_shop_entrance = 503513102;
        public static final int shop_pager_comment = 503513103;
    }

    public static final class string {
        public static final int have_know_shopping_rules = 503644160;
        public static final int no_anchor_to_chat = 503644161;
        public static final int plugin_name = 503644162;
        public static final int shopping_info = 503644163;
        public static final int str_comfirm_unsubscribe = 503644164;
        public static final int str_hope_you_buy = 503644165;
        public static final int str_new_shop = 503644166;
        public static final int str_product_empty = 503644167;
        public static final int str_recently_transaction = 503644168;
        public static final int str_shop_living = 503644169;
        public static final int str_unsubscribe_success = 503644170;
    }

    public static final class style {

        public static final int YMobile = 503578624;
    }

    public static final class color {
        public static final int action_sheet_dis_div_bg = 503709696;
        public static final int action_sheet_dis_text = 503709697;
        public static final int action_sheet_text_div_bg = 503709698;
        public static final int action_sheet_text_warn = 503709699;
        public static final int action_sheet_title_text = 503709700;
        public static final int bg_high_light = 503709701;
        public static final int bg_text_best_seller = 503709802;
        public static final int bg_watch_live_video = 503709702;
        public static final int black_disable = 503709803;
        public static final int broad_paid_text_color = 503709703;
        public static final int broad_paying_text_color = 503709704;
        public static final int channel_message_content = 503709705;
        public static final int channel_message_nick_name = 503709706;
        public static final int colorAccent = 503709707;
        public static final int colorPrimary = 503709708;
        public static final int colorPrimaryDark = 503709709;
        public static final int color_black = 503709710;
        public static final int color_blue = 503709711;
        public static final int color_blue_light = 503709712;
        public static final int color_comm_btn_disable = 503709713;
        public static final int color_comm_btn_enable = 503709714;
        public static final int color_comm_btn_press = 503709715;
        public static final int color_comm_text_grey = 503709716;
        public static final int color_defult_app_background = 503709717;
        public static final int color_font_black_op_12 = 503709718;
        public static final int color_font_black_op_26 = 503709719;
        public static final int color_font_black_op_54 = 503709720;
        public static final int color_font_black_op_87 = 503709721;
        public static final int color_gray = 503709722;
        public static final int color_green = 503709723;
        public static final int color_green_shine = 503709724;
        public static final int color_grey = 503709725;
        public static final int color_grey_light = 503709726;
        public static final int color_item_pressed = 503709727;
        public static final int color_login_bg = 503709728;
        public static final int color_login_find_pwd = 503709729;
        public static final int color_new_address = 503709730;
        public static final int color_new_address_pressed = 503709731;
        public static final int color_red = 503709732;
        public static final int color_red_light = 503709733;
        public static final int color_transparent = 503709734;
        public static final int color_white = 503709735;
        public static final int color_yellow = 503709736;
        public static final int color_yellow_ligtht = 503709737;
        public static final int common_color_1 = 503709738;
        public static final int common_color_10 = 503709739;
        public static final int common_color_11 = 503709740;
        public static final int common_color_11_transparent_10 = 503709741;
        public static final int common_color_11_transparent_12 = 503709742;
        public static final int common_color_11_transparent_40 = 503709743;
        public static final int common_color_11_transparent_54 = 503709744;
        public static final int common_color_11_transparent_87 = 503709745;
        public static final int common_color_11_transparent_95 = 503709746;
        public static final int common_color_12 = 503709747;
        public static final int common_color_13 = 503709748;
        public static final int common_color_14 = 503709749;
        public static final int common_color_14_transparent_10 = 503709750;
        public static final int common_color_14_transparent_12 = 503709751;
        public static final int common_color_14_transparent_26 = 503709752;
        public static final int common_color_14_transparent_28 = 503709753;
        public static final int common_color_14_transparent_30 = 503709754;
        public static final int common_color_14_transparent_40 = 503709755;
        public static final int common_color_14_transparent_45 = 503709756;
        public static final int common_color_14_transparent_54 = 503709757;
        public static final int common_color_14_transparent_80 = 503709758;
        public static final int common_color_14_transparent_87 = 503709759;
        public static final int common_color_14_transparent_96 = 503709760;
        public static final int common_color_15 = 503709761;
        public static final int common_color_16 = 503709762;
        public static final int common_color_17 = 503709763;
        public static final int common_color_18 = 503709764;
        public static final int common_color_19 = 503709765;
        public static final int common_color_2 = 503709766;
        public static final int common_color_20 = 503709767;
        public static final int common_color_21 = 503709768;
        public static final int common_color_22 = 503709769;
        public static final int common_color_23 = 503709770;
        public static final int common_color_24 = 503709771;
        public static final int common_color_25 = 503709772;
        public static final int common_color_26 = 503709773;
        public static final int common_color_27 = 503709774;
        public static final int common_color_28 = 503709775;
        public static final int common_color_29 = 503709776;
        public static final int common_color_29_transparent_40 = 503709777;
        public static final int common_color_2_transparent_80 = 503709778;
        public static final int common_color_3 = 503709779;
        public static final int common_color_4 = 503709780;
        public static final int common_color_5 = 503709781;
        public static final int common_color_6 = 503709782;
        public static final int common_color_7 = 503709783;
        public static final int common_color_8 = 503709784;
        public static final int common_color_9 = 503709785;
        public static final int dialog_styles_left_text_color = 503709786;
        public static final int dialog_styles_right_text_color = 503709787;
        public static final int divider_10px_color = 503709788;
        public static final int divider_color = 503709789;
        public static final int no_refund = 503709790;
        public static final int online_count_title = 503709791;
        public static final int seven_day_refund = 503709792;
        public static final int social_bg_color_transparent_90 = 503709793;
        public static final int social_color_10 = 503709794;
        public static final int social_color_10_transparent_50 = 503709795;
        public static final int social_color_9_transparent_50 = 503709796;
        public static final int tips_styles_bg_color = 503709797;
        public static final int tips_styles_text_color = 503709798;
        public static final int transparent = 503709799;
        public static final int two_day_refund = 503709800;
        public static final int txt_color_two = 503709801;
    }

    public static final class styleable {
        public static final int CircleImageView_civ_border_width = 3;

        public static final int CircleImageView_civ_border_color = 4;

        public static final int CircleImageView_civ_border_overlay = 5;

        public static final int CircleImageView_civ_fill_color = 6;

        public static final int LeftRoundProgressView_left_round_color = 1;

        public static final int LeftRoundProgressView_left_round_max = 2;

        public static final int LeftRoundProgressView_left_round_progress = 3;

        public static final int LeftRoundProgressView_left_round_width = 0;

        public static final int PriceView_dec_color = 7;

        public static final int PriceView_dec_size = 6;

        public static final int PriceView_dot_color = 4;

        public static final int PriceView_dot_size = 5;

        public static final int PriceView_integer_color = 3;

        public static final int PriceView_integer_size = 2;

        public static final int PriceView_sign_color = 1;

        public static final int PriceView_sign_size = 0;

        public static final int[] CircleImageView = {
                2130771991, 2130771992, 2130771993, 503382016,
                503382017, 503382018, 503382019
        };
        public static final int[] LeftRoundProgressView = {
                503382020, 503382021, 503382022, 503382023
        };
        public static final int[] PriceView = {
                503382024, 503382025, 503382026, 503382027,
                503382028, 503382029, 503382030, 503382031
        };
    }
}
