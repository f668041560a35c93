package com.garmefen.draft;

public final class R {
    private R() {
    }

    public static final class anim {
        private anim() {
        }

        public static final int dialog_btm_in_anim = 0x7f01001c;

        public static final int dialog_btm_out_anim = 0x7f01001d;

        public static final int dialog_left_in_anim = 0x7f01001e;

        public static final int dialog_left_in_mask_anim = 0x7f01001f;

        public static final int dialog_left_out_anim = 0x7f010020;

        public static final int dialog_left_out_mask_anim = 0x7f010021;

        public static final int dialog_right_in_anim = 0x7f010022;

        public static final int dialog_right_out_anim = 0x7f010023;

        public static final int dialog_top_in_anim = 0x7f010024;

        public static final int dialog_top_in_mask_anim = 0x7f010025;

        public static final int dialog_top_out_anim = 0x7f010026;

        public static final int left_full_in = 0x7f010028;

        public static final int left_full_out = 0x7f010029;

        public static final int search_content_in = 0x7f010031;

        public static final int search_content_out = 0x7f010032;
    }

    public static final class attr {
        private attr() {
        }

        public static final int avatarCenterIcon = 0x7f030045;

        public static final int badge_offset_x = 0x7f030057;

        public static final int badge_offset_y = 0x7f030058;

        public static final int buttonText = 0x7f030089;

        public static final int fullscreenBackgroundColor = 0x7f0301dc;

        public static final int fullscreenTextColor = 0x7f0301dd;

        public static final int hitDesc = 0x7f0301f3;

        public static final int shortDesc = 0x7f03036d;

        public static final int show_zero = 0x7f030377;

        public static final int subtitleText = 0x7f0303ab;

        public static final int titleText = 0x7f030439;
    }

    public static final class bool {
        private bool() {
        }

        public static final int GoogleVersion = 0x7f040000;

        public static final int IsDev = 0x7f040001;
    }

    public static final class color {
        private color() {
        }

        public static final int bg_content = 0x7f050021;

        public static final int bg_dark_blue = 0x7f050022;

        public static final int bg_important = 0x7f050023;

        public static final int bg_mask = 0x7f050024;

        public static final int bg_progress_back = 0x7f050025;

        public static final int bg_progress_full = 0x7f050026;

        public static final int bg_secondary = 0x7f050027;

        public static final int black_overlay = 0x7f050028;

        public static final int coin_d = 0x7f050036;

        public static final int coin_gold = 0x7f050037;

        public static final int divider = 0x7f050062;

        public static final int ic_primary_white = 0x7f050069;

        public static final int ic_primary_white_disabled = 0x7f05006a;

        public static final int light_blue_600 = 0x7f05006b;

        public static final int light_blue_900 = 0x7f05006c;

        public static final int light_blue_A200 = 0x7f05006d;

        public static final int light_blue_A400 = 0x7f05006e;

        public static final int main_primary = 0x7f0501aa;

        public static final int main_primary_disabled = 0x7f0501ab;

        public static final int main_recharge = 0x7f0501ac;

        public static final int main_recharge_light = 0x7f0501ad;

        public static final int main_secondary = 0x7f0501ae;

        public static final int member_bronze = 0x7f050213;

        public static final int member_bronze_bubble_bg = 0x7f050214;

        public static final int member_bronze_linear_end = 0x7f050215;

        public static final int member_bronze_linear_start = 0x7f050216;

        public static final int member_bronze_text = 0x7f050217;

        public static final int member_platinum = 0x7f050218;

        public static final int member_platinum_bubble_bg = 0x7f050219;

        public static final int member_platinum_linear_end = 0x7f05021a;

        public static final int member_platinum_linear_start = 0x7f05021b;

        public static final int member_platinum_text = 0x7f05021c;

        public static final int member_silver = 0x7f05021d;

        public static final int member_silver_bubble_bg = 0x7f05021e;

        public static final int member_silver_linear_end = 0x7f05021f;

        public static final int member_silver_linear_start = 0x7f050220;

        public static final int member_silver_text = 0x7f050221;

        public static final int pure_black = 0x7f05025f;

        public static final int pure_white = 0x7f050260;

        public static final int pure_white_disabled = 0x7f050261;

        public static final int selector_member_bronze_text_anti_white = 0x7f050269;

        public static final int selector_member_platinum_text_anti_white = 0x7f05026a;

        public static final int selector_member_silver_text_anti_white = 0x7f05026b;

        public static final int selector_secondary_anti_primary = 0x7f05026c;

        public static final int status_error = 0x7f05026d;

        public static final int status_error_disabled = 0x7f05026e;

        public static final int status_success = 0x7f05026f;

        public static final int status_warning = 0x7f050270;

        public static final int text_hint = 0x7f05027a;

        public static final int text_important = 0x7f05027b;

        public static final int text_important_anti = 0x7f05027c;

        public static final int text_secondary = 0x7f05027d;

        public static final int ui_d_c_btn_pure_text_anti_white = 0x7f050299;

        public static final int ui_d_c_btn_pure_text_hint = 0x7f05029a;

        public static final int ui_d_c_btn_pure_text_important = 0x7f05029b;

        public static final int ui_d_c_main_recharge = 0x7f05029c;

        public static final int ui_d_c_pure_text_primary_hint = 0x7f05029d;

        public static final int ui_d_c_pure_text_primary_important = 0x7f05029e;

        public static final int ui_d_c_pure_text_primary_white = 0x7f05029f;
    }

    public static final class dimen {
        private dimen() {
        }

        public static final int btn_h_28 = 0x7f060053;

        public static final int btn_h_38 = 0x7f060054;

        public static final int btn_h_48 = 0x7f060055;

        public static final int dialog_title_height = 0x7f060093;

        public static final int fab_margin = 0x7f060096;

        public static final int nav_bar_max_height = 0x7f060228;

        public static final int status_text_max_width = 0x7f060239;

        public static final int switch_compat_height = 0x7f06023a;

        public static final int switch_compat_width = 0x7f06023b;

        public static final int text_s_10 = 0x7f060249;

        public static final int text_s_12 = 0x7f06024a;

        public static final int text_s_14 = 0x7f06024b;

        public static final int text_s_16 = 0x7f06024c;

        public static final int text_s_18 = 0x7f06024d;

        public static final int text_s_20 = 0x7f06024e;

        public static final int text_s_22 = 0x7f06024f;

        public static final int text_s_24 = 0x7f060250;

        public static final int text_s_56 = 0x7f060251;
    }

    public static final class drawable {
        private drawable() {
        }

        public static final int banner_cover_d_coin = 0x7f070073;

        public static final int banner_cover_gold_coin = 0x7f070074;

        public static final int bg_balance_top_border_card = 0x7f070075;

        public static final int bg_d_coin_balance = 0x7f070076;

        public static final int bg_d_coin_linear_gra = 0x7f070077;

        public static final int bg_d_coin_linear_gra_rounded = 0x7f070078;

        public static final int bg_gain_rewards = 0x7f070079;

        public static final int bg_general_template = 0x7f07007a;

        public static final int bg_new_version_update = 0x7f07007b;

        public static final int bg_txt_2_img = 0x7f07007c;

        public static final int bubble_hot_5_5_5_2 = 0x7f070085;

        public static final int checkbox_checked = 0x7f070086;

        public static final int checkbox_checked1 = 0x7f070087;

        public static final int checkbox_unchecked = 0x7f070088;

        public static final int checkbox_unchecked1 = 0x7f070089;

        public static final int clear_icon = 0x7f07008a;

        public static final int custom_badge_bg_content = 0x7f07008b;

        public static final int custom_checkbox = 0x7f07008c;

        public static final int d_coin = 0x7f07008d;

        public static final int deprecated_ui_d_c_drawing_enter_bg_1 = 0x7f07008e;

        public static final int deprecated_ui_d_c_drawing_enter_bg_2 = 0x7f07008f;

        public static final int draft_startup_page = 0x7f070095;

        public static final int ic_adjust = 0x7f070098;

        public static final int ic_arrow_down = 0x7f070099;

        public static final int ic_arrow_down_secondary_bg = 0x7f07009a;

        public static final int ic_arrow_left = 0x7f07009b;

        public static final int ic_arrow_left_secondary_bg = 0x7f07009c;

        public static final int ic_arrow_right = 0x7f07009d;

        public static final int ic_arrow_right_primary = 0x7f07009e;

        public static final int ic_arrow_right_white_img2img = 0x7f07009f;

        public static final int ic_arrow_right_white_txt2img = 0x7f0700a0;

        public static final int ic_batch_management = 0x7f0700a1;

        public static final int ic_bell = 0x7f0700a2;

        public static final int ic_calendar = 0x7f0700a3;

        public static final int ic_clear = 0x7f0700a4;

        public static final int ic_close_hint_bg = 0x7f0700a6;

        public static final int ic_close_mask_bg = 0x7f0700a7;

        public static final int ic_close_pure = 0x7f0700a8;

        public static final int ic_close_secondary_bg = 0x7f0700a9;

        public static final int ic_complete = 0x7f0700aa;

        public static final int ic_copy_url = 0x7f0700ab;

        public static final int ic_crop = 0x7f0700ac;

        public static final int ic_d_coin = 0x7f0700ad;

        public static final int ic_d_ratio = 0x7f0700ae;

        public static final int ic_default_avatar = 0x7f0700af;

        public static final int ic_delete = 0x7f0700b0;

        public static final int ic_delete_primary_white = 0x7f0700b1;

        public static final int ic_download = 0x7f0700b2;

        public static final int ic_download_primary_white = 0x7f0700b3;

        public static final int ic_edit = 0x7f0700b4;

        public static final int ic_envelope = 0x7f0700b5;

        public static final int ic_error = 0x7f0700b6;

        public static final int ic_gold_coin = 0x7f0700b7;

        public static final int ic_loading_hint = 0x7f0700b9;

        public static final int ic_loading_primary_disabled = 0x7f0700ba;

        public static final int ic_minus = 0x7f0700be;

        public static final int ic_more = 0x7f0700bf;

        public static final int ic_more_line = 0x7f0700c0;

        public static final int ic_payment_alipay = 0x7f0700c5;

        public static final int ic_payment_wechat = 0x7f0700c6;

        public static final int ic_plus = 0x7f0700c7;

        public static final int ic_plus_white = 0x7f0700c8;

        public static final int ic_price_banner = 0x7f0700c9;

        public static final int ic_radio_selected = 0x7f0700ca;

        public static final int ic_radio_unselected = 0x7f0700cb;

        public static final int ic_ratio_h = 0x7f0700cc;

        public static final int ic_ratio_s = 0x7f0700cd;

        public static final int ic_ratio_v = 0x7f0700ce;

        public static final int ic_recall_secondary = 0x7f0700cf;

        public static final int ic_release_primary_white = 0x7f0700d0;

        public static final int ic_report = 0x7f0700d1;

        public static final int ic_reselect = 0x7f0700d2;

        public static final int ic_search = 0x7f0700d3;

        public static final int ic_search111 = 0x7f0700d4;

        public static final int ic_search_hint = 0x7f0700d5;

        public static final int ic_selected = 0x7f0700d6;

        public static final int ic_share_circle = 0x7f0700d7;

        public static final int ic_share_primary_white = 0x7f0700d8;

        public static final int ic_star = 0x7f0700d9;

        public static final int ic_star_fill_primary = 0x7f0700da;

        public static final int ic_star_fill_white = 0x7f0700db;

        public static final int ic_star_primary_white = 0x7f0700dc;

        public static final int ic_star_stroke_disabled_white = 0x7f0700dd;

        public static final int ic_star_stroke_primary_white = 0x7f0700de;

        public static final int ic_star_stroke_white = 0x7f0700df;

        public static final int ic_tab_layout_drawing_input_slider = 0x7f0700e0;

        public static final int ic_tab_layout_slider = 0x7f0700e1;

        public static final int ic_tick = 0x7f0700e2;

        public static final int ic_video = 0x7f0700e3;

        public static final int ic_warning = 0x7f0700e4;

        public static final int ic_warning_red = 0x7f0700e5;

        public static final int ic_warning_secondary = 0x7f0700e6;

        public static final int logo_round = 0x7f0700e7;

        public static final int page_in_coin_option_item = 0x7f070111;

        public static final int pic_letter = 0x7f070112;

        public static final int pic_video = 0x7f070113;

        public static final int radio_circle_selector = 0x7f070114;

        public static final int rounded_button_bg = 0x7f070115;

        public static final int rounded_button_red = 0x7f070116;

        public static final int rounded_rectangle_background = 0x7f070117;

        public static final int rounded_view = 0x7f070118;

        public static final int seek_bar_style = 0x7f070119;

        public static final int seek_bar_thumb_selector = 0x7f07011a;

        public static final int selector_ic_download_primary_white = 0x7f07011b;

        public static final int selector_radio = 0x7f07011c;

        public static final int selector_switch_thumb = 0x7f07011d;

        public static final int selector_switch_track = 0x7f07011e;

        public static final int shape_bg = 0x7f07011f;

        public static final int shape_edittext_cursor = 0x7f070120;

        public static final int shape_test_bg = 0x7f070121;

        public static final int ui_d_c_batch_drawing_list_item = 0x7f070139;

        public static final int ui_d_c_btm_black_gradient = 0x7f07013a;

        public static final int ui_d_c_btm_white_gradient = 0x7f07013b;

        public static final int ui_d_c_btn_error_48 = 0x7f07013c;

        public static final int ui_d_c_btn_important_48 = 0x7f07013d;

        public static final int ui_d_c_btn_normal_48 = 0x7f07013e;

        public static final int ui_d_c_btn_primary_48 = 0x7f07013f;

        public static final int ui_d_c_btn_primary_r_10 = 0x7f070140;

        public static final int ui_d_c_btn_secondary_selected_primary_48 = 0x7f070141;

        public static final int ui_d_c_btn_success_48 = 0x7f070142;

        public static final int ui_d_c_content_dash_import_10_box = 0x7f070143;

        public static final int ui_d_c_content_divider_box = 0x7f070144;

        public static final int ui_d_c_content_import_15_box = 0x7f070145;

        public static final int ui_d_c_content_important_box = 0x7f070146;

        public static final int ui_d_c_content_main_bg_divider_r_10 = 0x7f070147;

        public static final int ui_d_c_content_main_bg_option_selected_secondary = 0x7f070148;

        public static final int ui_d_c_content_mask_box_14 = 0x7f070149;

        public static final int ui_d_c_content_member_bronze_box = 0x7f07014a;

        public static final int ui_d_c_content_member_platinum_box = 0x7f07014b;

        public static final int ui_d_c_content_member_silver_box = 0x7f07014c;

        public static final int ui_d_c_content_pressed_important_box = 0x7f07014d;

        public static final int ui_d_c_content_primary_8_box = 0x7f07014e;

        public static final int ui_d_c_content_secondary_bg_box_10 = 0x7f07014f;

        public static final int ui_d_c_illegal_img_content = 0x7f070150;

        public static final int ui_d_c_img_enter_divider_bg = 0x7f070151;

        public static final int ui_d_c_input_single_line = 0x7f070152;

        public static final int ui_d_c_payment_alipay = 0x7f070153;

        public static final int ui_d_c_payment_wechat = 0x7f070154;

        public static final int ui_d_c_radio_button = 0x7f070155;

        public static final int ui_d_c_recharge_left_btm_bubble = 0x7f070156;

        public static final int ui_d_c_search_content_bg_divider_20 = 0x7f070157;

        public static final int ui_d_c_star_pure_white = 0x7f070158;

        public static final int ui_d_c_txt_2_img_enter_bg = 0x7f070159;

        public static final int ui_d_left_btm_bubble = 0x7f07015a;

        public static final int your_slide_icon = 0x7f07015b;
    }

    public static final class id {
        private id() {
        }

        public static final int account_create_time = 0x7f080030;

        public static final int account_info = 0x7f080031;

        public static final int account_setting = 0x7f080032;

        public static final int add_img = 0x7f08004a;

        public static final int agree = 0x7f08004b;

        public static final int agree_radio_btn = 0x7f08004c;

        public static final int ali_pay_way = 0x7f08004e;

        public static final int alipay_way = 0x7f080050;

        public static final int amount = 0x7f080054;

        public static final int audit_not_passed = 0x7f08005d;

        public static final int avatar = 0x7f080062;

        public static final int avatar_mini = 0x7f080063;

        public static final int back = 0x7f080064;

        public static final int back_mini = 0x7f080065;

        public static final int back_rewrite = 0x7f080066;

        public static final int badge = 0x7f080067;

        public static final int balance_coin_d_text = 0x7f080068;

        public static final int balance_coin_gold_text = 0x7f080069;

        public static final int balance_count = 0x7f08006a;

        public static final int banner = 0x7f08006b;

        public static final int banner_t = 0x7f08006c;

        public static final int batch_count = 0x7f08006f;

        public static final int batch_divider = 0x7f080070;

        public static final int batch_drawing_list = 0x7f080071;

        public static final int batch_management = 0x7f080072;

        public static final int batch_management_container = 0x7f080073;

        public static final int batch_stop_drawing = 0x7f080074;

        public static final int be_liked = 0x7f080075;

        public static final int bell = 0x7f080078;

        public static final int body = 0x7f08007b;

        public static final int body_balance = 0x7f08007c;

        public static final int body_content = 0x7f08007d;

        public static final int body_fragment = 0x7f08007e;

        public static final int btn_agree = 0x7f080084;

        public static final int btn_disagree = 0x7f080085;

        public static final int btn_group = 0x7f080086;

        public static final int btn_login = 0x7f080087;

        public static final int btn_resend = 0x7f080088;

        public static final int btn_text = 0x7f080089;

        public static final int cancel = 0x7f08008d;

        public static final int cancel_text_view = 0x7f08008f;

        public static final int card_explore_item_img = 0x7f080090;

        public static final int card_view = 0x7f080091;

        public static final int cfg_seekBar = 0x7f080096;

        public static final int cfg_seekBar_tool_tip = 0x7f080097;

        public static final int check = 0x7f08009b;

        public static final int check_pending = 0x7f08009c;

        public static final int checkbox_1 = 0x7f08009e;

        public static final int checkbox_2 = 0x7f08009f;

        public static final int checkbox_3 = 0x7f0800a0;

        public static final int checkbox_4 = 0x7f0800a1;

        public static final int checkbox_5 = 0x7f0800a2;

        public static final int checkbox_permission_cell_id = 0x7f0800a3;

        public static final int checkbox_permission_fine_location = 0x7f0800a4;

        public static final int checkbox_permission_location = 0x7f0800a5;

        public static final int checkbox_permission_phone_state = 0x7f0800a6;

        public static final int checkbox_permission_storage = 0x7f0800a7;

        public static final int checkbox_unchecked = 0x7f0800a8;

        public static final int clear = 0x7f0800b1;

        public static final int clear_image_view = 0x7f0800b2;

        public static final int close = 0x7f0800b7;

        public static final int code_container = 0x7f0800b9;

        public static final int confirm = 0x7f0800bc;

        public static final int container = 0x7f0800bf;

        public static final int content = 0x7f0800c0;

        public static final int content_container = 0x7f0800c2;

        public static final int content_fragment = 0x7f0800c3;

        public static final int content_text = 0x7f0800c4;

        public static final int conversion = 0x7f0800c9;

        public static final int copy_url = 0x7f0800cb;

        public static final int count = 0x7f0800cd;

        public static final int countdown = 0x7f0800ce;

        public static final int creation_count = 0x7f0800d0;

        public static final int creation_tabs = 0x7f0800d1;

        public static final int creator_name = 0x7f0800d2;

        public static final int crop = 0x7f0800d3;

        public static final int current_account = 0x7f0800d5;

        public static final int d_coin = 0x7f0800d9;

        public static final int d_coin_amount = 0x7f0800da;

        public static final int d_coin_balance = 0x7f0800db;

        public static final int d_coin_container = 0x7f0800dc;

        public static final int d_coin_desc = 0x7f0800dd;

        public static final int d_coin_exchange = 0x7f0800de;

        public static final int d_coin_protocol = 0x7f0800df;

        public static final int d_coin_text = 0x7f0800e0;

        public static final int daily_balance = 0x7f0800e1;

        public static final int date = 0x7f0800e2;

        public static final int default_size = 0x7f0800e8;

        public static final int delete = 0x7f0800e9;

        public static final int delete_container = 0x7f0800ea;

        public static final int delete_icon = 0x7f0800eb;

        public static final int delete_text = 0x7f0800ec;

        public static final int desc = 0x7f0800ef;

        public static final int description = 0x7f0800f0;

        public static final int detail_image = 0x7f0800f6;

        public static final int dialog = 0x7f0800f7;

        public static final int dialog_clickable_area = 0x7f0800f9;

        public static final int disagree = 0x7f080100;

        public static final int display_img = 0x7f080102;

        public static final int download_default_img = 0x7f080103;

        public static final int download_hd_img = 0x7f080104;

        public static final int download_hd_none_wm_img = 0x7f080105;

        public static final int download_icon = 0x7f080106;

        public static final int download_img = 0x7f080107;

        public static final int download_text = 0x7f080108;

        public static final int drawing_display_loading_bg = 0x7f080111;

        public static final int drawing_main_process = 0x7f080112;

        public static final int drawing_output_container = 0x7f080113;

        public static final int drawing_size = 0x7f080114;

        public static final int drawing_t = 0x7f080115;

        public static final int drawing_type_tab_layout = 0x7f080116;

        public static final int dropdown_enter = 0x7f080117;

        public static final int dropdown_menu = 0x7f080118;

        public static final int edit_close = 0x7f08011d;

        public static final int edit_reason = 0x7f08011f;

        public static final int email_login = 0x7f080121;

        public static final int exchange_btn = 0x7f080126;

        public static final int explore_complete_container = 0x7f08012a;

        public static final int explore_loading_container = 0x7f08012b;

        public static final int explore_top_fixed_box = 0x7f08012c;

        public static final int fail = 0x7f08012e;

        public static final int fail_reason = 0x7f08012f;

        public static final int fans = 0x7f080130;

        public static final int fans_container = 0x7f080131;

        public static final int fans_count = 0x7f080132;

        public static final int fixed_btn_group = 0x7f080139;

        public static final int follow = 0x7f08013c;

        public static final int follow_btn = 0x7f08013d;

        public static final int follow_btn_mini = 0x7f08013e;

        public static final int follow_container = 0x7f08013f;

        public static final int following = 0x7f080140;

        public static final int following_btn = 0x7f080141;

        public static final int following_btn_mini = 0x7f080142;

        public static final int free_d_coin = 0x7f080145;

        public static final int full_bar = 0x7f080147;

        public static final int general_btn_group = 0x7f080148;

        public static final int general_title = 0x7f080149;

        public static final int get_all = 0x7f08014a;

        public static final int gold_coin = 0x7f08014e;

        public static final int gold_coin_container = 0x7f08014f;

        public static final int gold_coin_input = 0x7f080150;

        public static final int gold_coin_option = 0x7f080151;

        public static final int grid_layout = 0x7f080155;

        public static final int group_1804 = 0x7f080156;

        public static final int has_stared_img = 0x7f08015b;

        public static final int hd_size = 0x7f08015c;

        public static final int ic_pending = 0x7f080163;

        public static final int ic_plus = 0x7f080164;

        public static final int ic_tick = 0x7f080165;

        public static final int image_view = 0x7f08016c;

        public static final int img = 0x7f080172;

        public static final int img_2_img = 0x7f080173;

        public static final int img_detail_container = 0x7f080174;

        public static final int img_recall = 0x7f080175;

        public static final int input_account = 0x7f080179;

        public static final int input_code = 0x7f08017a;

        public static final int input_count_container = 0x7f08017b;

        public static final int input_nickname = 0x7f08017c;

        public static final int input_tip = 0x7f08017d;

        public static final int intelligent_input = 0x7f08017e;

        public static final int is_better = 0x7f080181;

        public static final int is_generating_container = 0x7f080182;

        public static final int keyword_input_textarea = 0x7f08018b;

        public static final int left_wrapper = 0x7f080193;

        public static final int load_more = 0x7f08019a;

        public static final int login_now = 0x7f08019c;

        public static final int logout = 0x7f08019d;

        public static final int m_id = 0x7f08019f;

        public static final int main_content = 0x7f0801a0;

        public static final int main_fragment = 0x7f0801a1;

        public static final int main_viewPager = 0x7f0801a2;

        public static final int means_agreed_container = 0x7f0801b9;

        public static final int member = 0x7f0801ba;

        public static final int member_des = 0x7f0801bb;

        public static final int mine_balance = 0x7f0801c0;

        public static final int mine_home_page_container = 0x7f0801c1;

        public static final int mine_star_container = 0x7f0801c2;

        public static final int mini_bar = 0x7f0801c4;

        public static final int minus = 0x7f0801c5;

        public static final int mobile_login = 0x7f0801c6;

        public static final int model_template = 0x7f0801c7;

        public static final int modify = 0x7f0801c8;

        public static final int money_n = 0x7f0801c9;

        public static final int monthly_price = 0x7f0801d0;

        public static final int more = 0x7f0801d1;

        public static final int mutual_following = 0x7f0801eb;

        public static final int mutual_following_btn = 0x7f0801ec;

        public static final int mutual_following_btn_mini = 0x7f0801ed;

        public static final int my_creation = 0x7f0801ee;

        public static final int my_star = 0x7f0801ef;

        public static final int name = 0x7f0801f0;

        public static final int nav_bar_explore = 0x7f0801f1;

        public static final int nav_bar_mine = 0x7f0801f2;

        public static final int negative_btn_1 = 0x7f0801fc;

        public static final int negative_btn_2 = 0x7f0801fd;

        public static final int negative_btn_3 = 0x7f0801fe;

        public static final int negative_prompt_input = 0x7f0801ff;

        public static final int no_result = 0x7f080205;

        public static final int obtain_d_coin_view_pager = 0x7f08020c;

        public static final int open_member_recharge = 0x7f080210;

        public static final int option_1 = 0x7f080211;

        public static final int option_2 = 0x7f080212;

        public static final int other_star_container = 0x7f080213;

        public static final int pending = 0x7f080221;

        public static final int pic_crop = 0x7f080223;

        public static final int platform_protocol = 0x7f080225;

        public static final int platform_protocol_divider = 0x7f080226;

        public static final int plus = 0x7f080227;

        public static final int price = 0x7f08022a;

        public static final int price_container = 0x7f08022b;

        public static final int primary_disabled_t = 0x7f08022c;

        public static final int privacy_t = 0x7f08022d;

        public static final int progress_param = 0x7f080230;

        public static final int prompt_length = 0x7f080231;

        public static final int protocol_privacy = 0x7f080232;

        public static final int protocol_user = 0x7f080233;

        public static final int publishing = 0x7f080234;

        public static final int purchased = 0x7f080235;

        public static final int radio_hdLevel = 0x7f080237;

        public static final int ratio_border = 0x7f080239;

        public static final int ratio_detail_container = 0x7f08023a;

        public static final int ratio_h = 0x7f08023b;

        public static final int ratio_name = 0x7f08023c;

        public static final int ratio_proportion = 0x7f08023d;

        public static final int ratio_s = 0x7f08023e;

        public static final int ratio_t = 0x7f08023f;

        public static final int ratio_v = 0x7f080240;

        public static final int re_pic = 0x7f080241;

        public static final int re_pic_ed = 0x7f080242;

        public static final int re_pic_ing = 0x7f080243;

        public static final int ready_2_drawing = 0x7f080244;

        public static final int recall = 0x7f080245;

        public static final int recharge = 0x7f080246;

        public static final int recharge_now = 0x7f080247;

        public static final int record_d_coin = 0x7f080248;

        public static final int record_gold_coin = 0x7f080249;

        public static final int record_group = 0x7f08024a;

        public static final int record_income = 0x7f08024b;

        public static final int rectangle_961 = 0x7f08024c;

        public static final int rectangle_972 = 0x7f08024d;

        public static final int redrawing = 0x7f08024f;

        public static final int relative_layout = 0x7f080250;

        public static final int release = 0x7f080251;

        public static final int release_container = 0x7f080252;

        public static final int release_creation = 0x7f080253;

        public static final int remark = 0x7f080254;

        public static final int renewal_group = 0x7f080255;

        public static final int report = 0x7f080256;

        public static final int reprint = 0x7f080257;

        public static final int reselect = 0x7f080258;

        public static final int sampler_grid = 0x7f080262;

        public static final int search = 0x7f08026e;

        public static final int search_box = 0x7f080271;

        public static final int search_edit_text = 0x7f080275;

        public static final int search_image_view = 0x7f080277;

        public static final int seekBar = 0x7f08027c;

        public static final int select_img_first = 0x7f08027e;

        public static final int selected = 0x7f08027f;

        public static final int selected_mask = 0x7f080280;

        public static final int selected_option = 0x7f080281;

        public static final int selected_text = 0x7f080282;

        public static final int selection_button = 0x7f080283;

        public static final int sender = 0x7f080285;

        public static final int senior_module = 0x7f080286;

        public static final int senior_switch = 0x7f080287;

        public static final int setting = 0x7f080288;

        public static final int share = 0x7f080289;

        public static final int share_icon = 0x7f08028a;

        public static final int share_text = 0x7f08028b;

        public static final int similarity = 0x7f080292;

        public static final int slider_button = 0x7f080297;

        public static final int space_holder = 0x7f08029f;

        public static final int star_count = 0x7f0802ac;

        public static final int star_icon = 0x7f0802ad;

        public static final int star_img = 0x7f0802ae;

        public static final int star_mine = 0x7f0802af;

        public static final int star_text = 0x7f0802b0;

        public static final int start_drawing = 0x7f0802b5;

        public static final int start_drawing_btn = 0x7f0802b6;

        public static final int steps = 0x7f0802bc;

        public static final int steps_desc = 0x7f0802bd;

        public static final int steps_tool_tip = 0x7f0802be;

        public static final int submit_feedback = 0x7f0802c3;

        public static final int subtitle = 0x7f0802c4;

        public static final int success = 0x7f0802c5;

        public static final int swipeRefreshLayout = 0x7f0802c7;

        public static final int switch_theme = 0x7f0802c8;

        public static final int tab_layout = 0x7f0802ca;

        public static final int tab_outlet = 0x7f0802cb;

        public static final int task_item_failed = 0x7f0802d9;

        public static final int text_countdown = 0x7f0802e5;

        public static final int time = 0x7f0802f2;

        public static final int title = 0x7f0802f3;

        public static final int title_bar = 0x7f0802f5;

        public static final int title_icon = 0x7f0802f6;

        public static final int top_bar = 0x7f0802fd;

        public static final int top_view = 0x7f0802fe;

        public static final int trans = 0x7f080300;

        public static final int tv_agree = 0x7f080309;

        public static final int tv_disagree = 0x7f08030a;

        public static final int tv_status = 0x7f08030b;

        public static final int txt_2_img = 0x7f08030c;

        public static final int type_clickable = 0x7f08030d;

        public static final int update = 0x7f080315;

        public static final int upgrade = 0x7f080316;

        public static final int upgrade_cost_n = 0x7f080317;

        public static final int upgrade_cost_n_per_day = 0x7f080318;

        public static final int upgrade_days_n = 0x7f080319;

        public static final int upgrade_group = 0x7f08031a;

        public static final int use_template = 0x7f08031c;

        public static final int user_info = 0x7f08031d;

        public static final int username = 0x7f08031e;

        public static final int username_mini = 0x7f08031f;

        public static final int v_pay_way = 0x7f080320;

        public static final int view_pager = 0x7f080324;

        public static final int waiting_drawing = 0x7f08032b;

        public static final int watch_ad = 0x7f08032c;

        public static final int watch_ad_title = 0x7f08032d;

        public static final int waterfall_flow_explore = 0x7f08032e;

        public static final int webView = 0x7f08032f;

        public static final int wechat_pay = 0x7f080330;

        public static final int white_t = 0x7f080332;
    }

    public static final class layout {
        private layout() {
        }

        public static final int activity_account_setting = 0x7f0b001c;

        public static final int activity_batch_management = 0x7f0b001d;

        public static final int activity_creator_main_home = 0x7f0b001e;

        public static final int activity_d_coin_balance = 0x7f0b001f;

        public static final int activity_drawing_output_single_instance = 0x7f0b0020;

        public static final int activity_follows_fans = 0x7f0b0021;

        public static final int activity_free_dcoin = 0x7f0b0022;

        public static final int activity_image_detail = 0x7f0b0023;

        public static final int activity_internal_browser = 0x7f0b0024;

        public static final int activity_main = 0x7f0b0025;

        public static final int activity_mine_search = 0x7f0b0026;

        public static final int activity_search = 0x7f0b0027;

        public static final int activity_splash = 0x7f0b0028;

        public static final int activity_wallet = 0x7f0b0029;

        public static final int activity_wxpay_entry = 0x7f0b002a;

        public static final int card_balance_record_group = 0x7f0b002b;

        public static final int card_balance_record_item = 0x7f0b002c;

        public static final int card_batch_view_list_item = 0x7f0b002d;

        public static final int card_coin_recharge_item = 0x7f0b002e;

        public static final int card_default_recharge_method = 0x7f0b002f;

        public static final int card_default_recharge_monthly_p_method = 0x7f0b0030;

        public static final int card_drawing_template_item = 0x7f0b0031;

        public static final int card_explore_item = 0x7f0b0032;

        public static final int card_full_line_waterfall_flow_info = 0x7f0b0033;

        public static final int card_station_message_item = 0x7f0b0034;

        public static final int card_transaction_record_group = 0x7f0b0035;

        public static final int card_user_info = 0x7f0b0036;

        public static final int card_waterfall_general_item = 0x7f0b0037;

        public static final int custom_badge_layout = 0x7f0b0038;

        public static final int custom_title_bar = 0x7f0b003a;

        public static final int dialog_apply_close_account = 0x7f0b004a;

        public static final int dialog_check_user_info = 0x7f0b004b;

        public static final int dialog_confirm = 0x7f0b004c;

        public static final int dialog_confirm_close_account = 0x7f0b004d;

        public static final int dialog_confirm_logout = 0x7f0b004e;

        public static final int dialog_d_coin_description = 0x7f0b004f;

        public static final int dialog_download_img = 0x7f0b0050;

        public static final int dialog_drawing_input = 0x7f0b0051;

        public static final int dialog_drawing_output = 0x7f0b0052;

        public static final int dialog_gain_rewards_20 = 0x7f0b0053;

        public static final int dialog_gain_rewards_40 = 0x7f0b0054;

        public static final int dialog_image_detail = 0x7f0b0055;

        public static final int dialog_insufficient_balance = 0x7f0b0056;

        public static final int dialog_login = 0x7f0b0057;

        public static final int dialog_mine_setting = 0x7f0b0058;

        public static final int dialog_modify_username = 0x7f0b0059;

        public static final int dialog_permissions = 0x7f0b005a;

        public static final int dialog_pic_crop = 0x7f0b005b;

        public static final int dialog_platform_protocol = 0x7f0b005c;

        public static final int dialog_privacy = 0x7f0b005d;

        public static final int dialog_recharge = 0x7f0b005e;

        public static final int dialog_report_img = 0x7f0b005f;

        public static final int dialog_share_image_detail = 0x7f0b0060;

        public static final int dialog_similarity = 0x7f0b0061;

        public static final int dialog_station_message = 0x7f0b0062;

        public static final int dialog_template_selected = 0x7f0b0063;

        public static final int dialog_unfollow_confirm = 0x7f0b0064;

        public static final int dialog_update_apk = 0x7f0b0065;

        public static final int dialog_waiting_recharge_result = 0x7f0b0066;

        public static final int fragment_d_coin_recharge = 0x7f0b0067;

        public static final int fragment_explore = 0x7f0b0068;

        public static final int fragment_gold_coin_recharge = 0x7f0b0069;

        public static final int fragment_gold_coin_recharge_dialog = 0x7f0b006a;

        public static final int fragment_gold_coin_recharge_option = 0x7f0b006b;

        public static final int fragment_img2_img = 0x7f0b006c;

        public static final int fragment_main_home = 0x7f0b006d;

        public static final int fragment_mine = 0x7f0b006e;

        public static final int fragment_mine_balance = 0x7f0b006f;

        public static final int fragment_mine_home_page = 0x7f0b0070;

        public static final int fragment_monthly_package_recharge = 0x7f0b0071;

        public static final int fragment_not_login = 0x7f0b0072;

        public static final int fragment_obtain_d_coin = 0x7f0b0073;

        public static final int fragment_startup_page = 0x7f0b0074;

        public static final int fragment_template_3_c = 0x7f0b0075;

        public static final int fragment_transaction = 0x7f0b0076;

        public static final int fragment_txt2_img = 0x7f0b0077;

        public static final int fragment_user_info_list = 0x7f0b0078;

        public static final int item_waterfall_flow = 0x7f0b0079;

        public static final int part_drawing = 0x7f0b00ae;

        public static final int part_image_detail_comment_area = 0x7f0b00af;

        public static final int part_image_detail_img_info = 0x7f0b00b0;

        public static final int tab_custom_view_ratio = 0x7f0b00b5;

        public static final int tab_pic_crop_ratio = 0x7f0b00b6;

        public static final int viewpager_explore = 0x7f0b00cd;

        public static final int widget_icon_title_option = 0x7f0b00ce;
    }

    public static final class mipmap {
        private mipmap() {
        }

        public static final int draft_launcher = 0x7f0d0000;

        public static final int draft_launcher_background = 0x7f0d0001;

        public static final int draft_launcher_foreground = 0x7f0d0002;

        public static final int draft_launcher_round = 0x7f0d0003;
    }

    public static final class string {
        private string() {
        }

        public static final int API_DOMAIN = 0x7f0f0000;

        public static final int LOCALE = 0x7f0f0001;

        public static final int PAY_DOMAIN = 0x7f0f0002;

        public static final int WEB_DOMAIN = 0x7f0f0003;

        public static final int account_create_time_t = 0x7f0f001f;

        public static final int account_info = 0x7f0f0020;

        public static final int account_setting = 0x7f0f0021;

        public static final int add_first_them_adjust_params = 0x7f0f0022;

        public static final int add_img = 0x7f0f0023;

        public static final int agree = 0x7f0f0024;

        public static final int alipay = 0x7f0f0025;

        public static final int all_creation = 0x7f0f0026;

        public static final int app_name = 0x7f0f0028;

        public static final int apply_close = 0x7f0f002a;

        public static final int apply_close_account = 0x7f0f002b;

        public static final int apply_close_account_t_1 = 0x7f0f002c;

        public static final int apply_close_account_t_2 = 0x7f0f002d;

        public static final int apply_close_account_t_3 = 0x7f0f002e;

        public static final int apply_close_account_t_4 = 0x7f0f002f;

        public static final int apply_close_account_t_5 = 0x7f0f0030;

        public static final int apply_close_account_t_6 = 0x7f0f0031;

        public static final int apply_close_account_t_7 = 0x7f0f0032;

        public static final int audit_not_passed = 0x7f0f0033;

        public static final int avatar = 0x7f0f0034;

        public static final int back_rewrite = 0x7f0f0035;

        public static final int be_released_creation = 0x7f0f0036;

        public static final int buy_now = 0x7f0f0039;

        public static final int cancel = 0x7f0f003a;

        public static final int cancel_the_account_fail = 0x7f0f003b;

        public static final int check = 0x7f0f003f;

        public static final int check_balance = 0x7f0f0040;

        public static final int check_pending = 0x7f0f0041;

        public static final int check_the_balance = 0x7f0f0042;

        public static final int clear = 0x7f0f0044;

        public static final int click_remove = 0x7f0f0046;

        public static final int close_the_account = 0x7f0f0047;

        public static final int code_error = 0x7f0f0048;

        public static final int complete = 0x7f0f0049;

        public static final int confirm = 0x7f0f004a;

        public static final int confirm_close_account_need_input_t = 0x7f0f004b;

        public static final int confirm_close_account_t_1 = 0x7f0f004c;

        public static final int confirm_close_account_t_2 = 0x7f0f004d;

        public static final int confirm_close_account_t_3 = 0x7f0f004e;

        public static final int continue_drawing = 0x7f0f004f;

        public static final int copy_url = 0x7f0f0050;

        public static final int copy_url_success = 0x7f0f0051;

        public static final int countdown_s_resend = 0x7f0f0052;

        public static final int creation_count = 0x7f0f0053;

        public static final int creator_n_name = 0x7f0f0054;

        public static final int crop = 0x7f0f0055;

        public static final int current_account_t = 0x7f0f0056;

        public static final int d_coin = 0x7f0f0057;

        public static final int d_coin_20_per_day = 0x7f0f0058;

        public static final int d_coin_20_per_day_hit_desc = 0x7f0f0059;

        public static final int d_coin_2_per_time = 0x7f0f005a;

        public static final int d_coin_2_per_time_hit_desc = 0x7f0f005b;

        public static final int d_coin_50_per_invitation = 0x7f0f005c;

        public static final int d_coin_50_per_invitation_hit_desc = 0x7f0f005d;

        public static final int d_coin_balance = 0x7f0f005e;

        public static final int d_coin_balance_over = 0x7f0f005f;

        public static final int d_coin_description = 0x7f0f0060;

        public static final int d_coin_package_over = 0x7f0f0061;

        public static final int d_coin_recharge = 0x7f0f0062;

        public static final int d_coin_recharge_protocol = 0x7f0f0063;

        public static final int daily_check_in = 0x7f0f0064;

        public static final int delete = 0x7f0f0065;

        public static final int delete_pic = 0x7f0f0066;

        public static final int delete_pic_des = 0x7f0f0067;

        public static final int disagree = 0x7f0f0068;

        public static final int download_default_img = 0x7f0f0069;

        public static final int download_hd_img = 0x7f0f006a;

        public static final int download_img = 0x7f0f006b;

        public static final int download_in_bg = 0x7f0f006c;

        public static final int download_none_hd_img = 0x7f0f006d;

        public static final int draft_login_invite = 0x7f0f006e;

        public static final int draft_user_protocol = 0x7f0f006f;

        public static final int drawing_count = 0x7f0f0070;

        public static final int drawing_failed = 0x7f0f0071;

        public static final int drawing_loading = 0x7f0f0072;

        public static final int drawing_price_n_m = 0x7f0f0073;

        public static final int drawing_ratio = 0x7f0f0074;

        public static final int drawing_size_sub_title = 0x7f0f0075;

        public static final int drawing_size_title = 0x7f0f0076;

        public static final int drawing_start = 0x7f0f0077;

        public static final int drawing_start_price = 0x7f0f0078;

        public static final int drawing_use_price_n_m = 0x7f0f0079;

        public static final int drawing_violation = 0x7f0f007a;

        public static final int email_login = 0x7f0f007b;

        public static final int emoji_speechless = 0x7f0f007c;

        public static final int error_display = 0x7f0f007d;

        public static final int exchange_success = 0x7f0f007f;

        public static final int exit_app_confirm = 0x7f0f0080;

        public static final int explore_loading = 0x7f0f0081;

        public static final int fans = 0x7f0f0085;

        public static final int fans_count = 0x7f0f0086;

        public static final int first_fragment_label = 0x7f0f0087;

        public static final int follow = 0x7f0f0088;

        public static final int following = 0x7f0f0089;

        public static final int free_drawing = 0x7f0f008a;

        public static final int gain_get = 0x7f0f008b;

        public static final int gain_rewards_t_1 = 0x7f0f008c;

        public static final int gain_rewards_t_2 = 0x7f0f008d;

        public static final int gain_rewards_t_3 = 0x7f0f008e;

        public static final int gain_rewards_t_40_1 = 0x7f0f008f;

        public static final int gain_rewards_t_40_2 = 0x7f0f0090;

        public static final int get_all = 0x7f0f0091;

        public static final int get_free_d_coin = 0x7f0f0092;

        public static final int get_records = 0x7f0f0093;

        public static final int gold_coin_recharge = 0x7f0f0094;

        public static final int great_deal_on_a_monthly_package = 0x7f0f0095;

        public static final int had_check_in = 0x7f0f0096;

        public static final int has_stared_img = 0x7f0f0097;

        public static final int hello_blank_fragment = 0x7f0f0098;

        public static final int hello_first_fragment = 0x7f0f0099;

        public static final int hello_second_fragment = 0x7f0f009a;

        public static final int i_know = 0x7f0f009c;

        public static final int if_continue = 0x7f0f009e;

        public static final int image_loading_complete = 0x7f0f009f;

        public static final int img2img = 0x7f0f00a0;

        public static final int img_illegal = 0x7f0f00a1;

        public static final int input_count = 0x7f0f00a2;

        public static final int input_count_unit_mea = 0x7f0f00a3;

        public static final int input_email = 0x7f0f00a4;

        public static final int input_img2img_prompt_placeholder = 0x7f0f00a5;

        public static final int input_nickname = 0x7f0f00a6;

        public static final int input_phone = 0x7f0f00a7;

        public static final int input_prompt_placeholder = 0x7f0f00a8;

        public static final int input_report_reason = 0x7f0f00a9;

        public static final int input_search_keyword_hint = 0x7f0f00aa;

        public static final int input_your_prompt = 0x7f0f00ab;

        public static final int insufficient_balance_body_t_1 = 0x7f0f00ac;

        public static final int insufficient_balance_body_t_2 = 0x7f0f00ad;

        public static final int insufficient_balance_body_t_3 = 0x7f0f00ae;

        public static final int insufficient_balance_body_t_4 = 0x7f0f00af;

        public static final int insufficient_balance_body_t_5 = 0x7f0f00b0;

        public static final int intelligent_input = 0x7f0f00b1;

        public static final int intelligent_re_pic = 0x7f0f00b2;

        public static final int invite_friend = 0x7f0f00b3;

        public static final int invite_friend_gain = 0x7f0f00b4;

        public static final int isDrawing = 0x7f0f00b5;

        public static final int limited_time_free = 0x7f0f00b7;

        public static final int login = 0x7f0f00b8;

        public static final int login_now = 0x7f0f00b9;

        public static final int logout = 0x7f0f00ba;

        public static final int logout_t_1 = 0x7f0f00bb;

        public static final int logout_t_2 = 0x7f0f00bc;

        public static final int make_a_copy = 0x7f0f00d6;

        public static final int means_agreed = 0x7f0f00eb;

        public static final int member_balance_coin = 0x7f0f00ec;

        public static final int member_conversion_rmb = 0x7f0f00ed;

        public static final int member_daily_d_coin_desc = 0x7f0f00ee;

        public static final int member_level_bronze = 0x7f0f00ef;

        public static final int member_level_none = 0x7f0f00f0;

        public static final int member_level_platinum = 0x7f0f00f1;

        public static final int member_level_silver = 0x7f0f00f2;

        public static final int mine_balance = 0x7f0f00f3;

        public static final int mine_wallet = 0x7f0f00f4;

        public static final int mobile_login = 0x7f0f00f5;

        public static final int modify = 0x7f0f00f6;

        public static final int modify_success = 0x7f0f00f7;

        public static final int modify_username = 0x7f0f00f8;

        public static final int money_n = 0x7f0f00f9;

        public static final int monthly_package = 0x7f0f00fa;

        public static final int monthly_price = 0x7f0f00fb;

        public static final int monthly_renewal_fee = 0x7f0f00fc;

        public static final int mutual_following = 0x7f0f0121;

        public static final int my_collection = 0x7f0f0122;

        public static final int my_fans = 0x7f0f0123;

        public static final int my_follow = 0x7f0f0124;

        public static final int n_D_coin = 0x7f0f0125;

        public static final int n_Gold_coin = 0x7f0f0126;

        public static final int n_d_coin_per_time = 0x7f0f0127;

        public static final int n_per_day = 0x7f0f0128;

        public static final int n_plus_send_n = 0x7f0f0129;

        public static final int nav_bar_option_account = 0x7f0f012c;

        public static final int nav_bar_option_home = 0x7f0f012d;

        public static final int new_version_update = 0x7f0f012e;

        public static final int next = 0x7f0f012f;

        public static final int next_time = 0x7f0f0130;

        public static final int nickname = 0x7f0f0131;

        public static final int no_result = 0x7f0f0132;

        public static final int open_notification_permission = 0x7f0f0133;

        public static final int package_renewal = 0x7f0f0134;

        public static final int pay_fail = 0x7f0f013a;

        public static final int pay_pending = 0x7f0f013b;

        public static final int pay_pending_t = 0x7f0f013c;

        public static final int pay_success = 0x7f0f013d;

        public static final int payment_alipay = 0x7f0f013e;

        public static final int payment_wechat = 0x7f0f013f;

        public static final int platform_protocol = 0x7f0f0140;

        public static final int pls_agree_protocol_first = 0x7f0f0141;

        public static final int pls_input_code = 0x7f0f0142;

        public static final int pls_login = 0x7f0f0143;

        public static final int pls_login_first = 0x7f0f0144;

        public static final int previous = 0x7f0f0145;

        public static final int privacy_protocol = 0x7f0f0146;

        public static final int prompt_violation = 0x7f0f0147;

        public static final int propose_redrawing = 0x7f0f0148;

        public static final int protocol_DCoin = 0x7f0f0149;

        public static final int protocol_Privacy = 0x7f0f014a;

        public static final int protocol_agree = 0x7f0f014b;

        public static final int protocol_user = 0x7f0f014c;

        public static final int publishing = 0x7f0f014d;

        public static final int purchase = 0x7f0f014e;

        public static final int ratio_horizontal = 0x7f0f014f;

        public static final int ratio_square = 0x7f0f0150;

        public static final int ratio_vertical = 0x7f0f0151;

        public static final int re_pic_ed = 0x7f0f0152;

        public static final int re_pic_ing = 0x7f0f0153;

        public static final int re_recharge = 0x7f0f0154;

        public static final int recall = 0x7f0f0155;

        public static final int receive = 0x7f0f0156;

        public static final int receive_20_d_coin = 0x7f0f0158;

        public static final int receive_40_d_coin = 0x7f0f0159;

        public static final int rechareg_success = 0x7f0f015a;

        public static final int recharge = 0x7f0f015b;

        public static final int recharge_input_need_less_than_1000 = 0x7f0f015c;

        public static final int recharge_input_need_more_than_100 = 0x7f0f015d;

        public static final int recharge_now = 0x7f0f015e;

        public static final int recharge_now_n = 0x7f0f015f;

        public static final int redraw = 0x7f0f0160;

        public static final int release = 0x7f0f0161;

        public static final int release_explore = 0x7f0f0162;

        public static final int remark_drawing_failed = 0x7f0f0163;

        public static final int remark_only_today = 0x7f0f0164;

        public static final int renewal = 0x7f0f0165;

        public static final int report = 0x7f0f0166;

        public static final int report_img = 0x7f0f0167;

        public static final int report_suc = 0x7f0f0168;

        public static final int reselect = 0x7f0f0169;

        public static final int resend = 0x7f0f016a;

        public static final int save = 0x7f0f016b;

        public static final int save_2_album = 0x7f0f016c;

        public static final int save_2_album_failed = 0x7f0f016d;

        public static final int search_pic = 0x7f0f016f;

        public static final int search_user = 0x7f0f0170;

        public static final int second_fragment_label = 0x7f0f0171;

        public static final int select_renewal_time = 0x7f0f0172;

        public static final int send_code = 0x7f0f0173;

        public static final int senior_sub_title = 0x7f0f0174;

        public static final int share_img = 0x7f0f0175;

        public static final int share_img_to = 0x7f0f0176;

        public static final int share_poster = 0x7f0f0177;

        public static final int similar_recommendations = 0x7f0f0178;

        public static final int similarity = 0x7f0f0179;

        public static final int similarity_prefix = 0x7f0f017a;

        public static final int similarity_suffix = 0x7f0f017b;

        public static final int similarity_with_img = 0x7f0f017c;

        public static final int sorry_drawing_failed = 0x7f0f017d;

        public static final int star_img = 0x7f0f017e;

        public static final int star_suc = 0x7f0f017f;

        public static final int stop_drawing = 0x7f0f0181;

        public static final int stop_drawing_pure = 0x7f0f0182;

        public static final int submit_feedback = 0x7f0f0183;

        public static final int switch_theme_mode = 0x7f0f0184;

        public static final int t_click_login_register = 0x7f0f0185;

        public static final int t_expiration_time_n = 0x7f0f0186;

        public static final int t_expired = 0x7f0f0187;

        public static final int t_second = 0x7f0f0188;

        public static final int template_has_removed = 0x7f0f0189;

        public static final int template_reselect = 0x7f0f018a;

        public static final int template_selected = 0x7f0f018b;

        public static final int title_input_prompt = 0x7f0f018c;

        public static final int to_invite = 0x7f0f018d;

        public static final int to_share = 0x7f0f018e;

        public static final int to_watch = 0x7f0f018f;

        public static final int today_free_coin = 0x7f0f0190;

        public static final int todo = 0x7f0f0191;

        public static final int txt2img = 0x7f0f0192;

        public static final int un_star_suc = 0x7f0f019b;

        public static final int unfollow = 0x7f0f019c;

        public static final int unfollow_t_1 = 0x7f0f019d;

        public static final int unfollow_t_2 = 0x7f0f019e;

        public static final int upgrade_cost_n = 0x7f0f019f;

        public static final int upgrade_cost_n_per_day = 0x7f0f01a0;

        public static final int upgrade_days_description = 0x7f0f01a1;

        public static final int upgrade_days_n = 0x7f0f01a2;

        public static final int upgrade_monthly_package = 0x7f0f01a3;

        public static final int upgrade_package = 0x7f0f01a4;

        public static final int upload = 0x7f0f01a5;

        public static final int use_records = 0x7f0f01a6;

        public static final int use_template = 0x7f0f01a7;

        public static final int username = 0x7f0f01a8;

        public static final int view_detail = 0x7f0f01a9;

        public static final int wait_drawing = 0x7f0f01aa;

        public static final int watch_ad = 0x7f0f01ab;

        public static final int watch_ad_des = 0x7f0f01ac;

        public static final int watch_ad_remark = 0x7f0f01ad;

        public static final int watch_ad_success = 0x7f0f01ae;

        public static final int watch_ad_time = 0x7f0f01af;

        public static final int wechat = 0x7f0f01b0;

        public static final int welcome_to_join_us = 0x7f0f01b1;

        public static final int welcome_use_draft = 0x7f0f01b2;

        public static final int zh_full_point = 0x7f0f01b3;

        public static final int zh_protocol_privacy = 0x7f0f01b4;

        public static final int zh_protocol_user = 0x7f0f01b5;
    }

    public static final class style {
        private style() {
        }

        public static final int RadioButton = 0x7f100139;

        public static final int ShapeAppearanceOverlay_App_CornerSize18dp = 0x7f100157;

        public static final int ThemeOverlay_Draft_FullscreenContainer = 0x7f100251;

        public static final int Theme_Draft = 0x7f1001f9;

        public static final int Theme_Draft_AppBarOverlay = 0x7f1001fa;

        public static final int Theme_Draft_Fullscreen = 0x7f1001fb;

        public static final int Theme_Draft_NoActionBar = 0x7f1001fc;

        public static final int Theme_Draft_PopupOverlay = 0x7f1001fd;

        public static final int Widget_Theme_Draft_ActionBar_Fullscreen = 0x7f100405;

        public static final int Widget_Theme_Draft_ButtonBar_Fullscreen = 0x7f100406;

        public static final int d_c_bold_16 = 0x7f100407;

        public static final int d_c_btn_error_48 = 0x7f100408;

        public static final int d_c_btn_important_28 = 0x7f100409;

        public static final int d_c_btn_mask_28 = 0x7f10040a;

        public static final int d_c_btn_normal_28 = 0x7f10040b;

        public static final int d_c_btn_normal_38 = 0x7f10040c;

        public static final int d_c_btn_normal_48 = 0x7f10040d;

        public static final int d_c_btn_primary_12 = 0x7f10040e;

        public static final int d_c_btn_primary_14 = 0x7f10040f;

        public static final int d_c_btn_primary_28 = 0x7f100410;

        public static final int d_c_btn_primary_38 = 0x7f100411;

        public static final int d_c_btn_primary_48 = 0x7f100412;

        public static final int d_c_btn_pure_text_hint_16 = 0x7f100413;

        public static final int d_c_btn_pure_text_primary_14 = 0x7f100414;

        public static final int d_c_btn_secondary_selected_primary_28 = 0x7f100415;

        public static final int d_c_content_divider_box = 0x7f100416;

        public static final int d_c_content_important_box = 0x7f100417;

        public static final int d_c_content_member_bronze_box = 0x7f100418;

        public static final int d_c_content_member_platinum_box = 0x7f100419;

        public static final int d_c_content_member_silver_box = 0x7f10041a;

        public static final int d_c_content_secondary_bg_box_10 = 0x7f10041b;

        public static final int d_c_dcoin_text_s_12 = 0x7f10041c;

        public static final int d_c_dcoin_text_s_14 = 0x7f10041d;

        public static final int d_c_dcoin_text_s_16 = 0x7f10041e;

        public static final int d_c_dialog = 0x7f10041f;

        public static final int d_c_dialog_anim_bottom = 0x7f100420;

        public static final int d_c_dialog_anim_left = 0x7f100421;

        public static final int d_c_dialog_anim_right = 0x7f100422;

        public static final int d_c_drawing_input_tab_item_txt_appearance = 0x7f100423;

        public static final int d_c_gold_coin_text_s_14 = 0x7f100424;

        public static final int d_c_gold_coin_text_s_16 = 0x7f100425;

        public static final int d_c_input_multi_normal = 0x7f100426;

        public static final int d_c_input_single_line = 0x7f100427;

        public static final int d_c_main_recharge_s_12 = 0x7f100428;

        public static final int d_c_main_recharge_s_14 = 0x7f100429;

        public static final int d_c_main_recharge_s_16 = 0x7f10042a;

        public static final int d_c_pure_text_anti_white_12 = 0x7f10042b;

        public static final int d_c_pure_text_important_primary_s_12 = 0x7f10042c;

        public static final int d_c_search_content_bg_divider_20 = 0x7f10042d;

        public static final int d_c_tab_default = 0x7f10042e;

        public static final int d_c_text_hint_s_10 = 0x7f10042f;

        public static final int d_c_text_hint_s_12 = 0x7f100430;

        public static final int d_c_text_hint_s_14 = 0x7f100431;

        public static final int d_c_text_import_s_12 = 0x7f100432;

        public static final int d_c_text_import_s_14 = 0x7f100433;

        public static final int d_c_text_import_s_16 = 0x7f100434;

        public static final int d_c_text_import_s_18 = 0x7f100435;

        public static final int d_c_text_import_s_20 = 0x7f100436;

        public static final int d_c_text_import_s_22 = 0x7f100437;

        public static final int d_c_text_import_s_24 = 0x7f100438;

        public static final int d_c_text_primary_anti_white_s_14 = 0x7f100439;

        public static final int d_c_text_primary_s_12 = 0x7f10043a;

        public static final int d_c_text_primary_s_14 = 0x7f10043b;

        public static final int d_c_text_primary_s_16 = 0x7f10043c;

        public static final int d_c_text_primary_s_18 = 0x7f10043d;

        public static final int d_c_text_primary_s_20 = 0x7f10043e;

        public static final int d_c_text_pure_white_s_10 = 0x7f10043f;

        public static final int d_c_text_pure_white_s_12 = 0x7f100440;

        public static final int d_c_text_pure_white_s_14 = 0x7f100441;

        public static final int d_c_text_pure_white_s_16 = 0x7f100442;

        public static final int d_c_text_secondary_s_12 = 0x7f100443;

        public static final int d_c_text_secondary_s_14 = 0x7f100444;

        public static final int d_c_text_secondary_s_16 = 0x7f100445;
    }

    public static final class styleable {
        private styleable() {
        }

        public static final int[] BadgeLayout = { 0x7f030057,

        0x7f030058,

        0x7f030377, };

        public static final int BadgeLayout_badge_offset_x = 0;

        public static final int BadgeLayout_badge_offset_y = 1;

        public static final int BadgeLayout_show_zero = 2;

        public static final int[] CustomTitleBar = { 0x7f030439, };

        public static final int CustomTitleBar_titleText = 0;

        public static final int[] FullscreenAttrs = { 0x7f0301dc,

        0x7f0301dd, };

        public static final int FullscreenAttrs_fullscreenBackgroundColor = 0;

        public static final int FullscreenAttrs_fullscreenTextColor = 1;

        public static final int[] IconTitleOption = { 0x7f030045,

        0x7f030089,

        0x7f0301f3,

        0x7f03036d,

        0x7f0303ab,

        0x7f030439, };

        public static final int IconTitleOption_avatarCenterIcon = 0;

        public static final int IconTitleOption_buttonText = 1;

        public static final int IconTitleOption_hitDesc = 2;

        public static final int IconTitleOption_shortDesc = 3;

        public static final int IconTitleOption_subtitleText = 4;

        public static final int IconTitleOption_titleText = 5;
    }

    public static final class xml {
        private xml() {
        }

        public static final int backup_rules = 0x7f120000;

        public static final int data_extraction_rules = 0x7f120001;

        public static final int file_paths = 0x7f120002;

        public static final int gdt_file_path = 0x7f120003;
    }
}
