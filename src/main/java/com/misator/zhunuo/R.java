package com.misator.zhunuo;

public final class R {

    /**
     * 自定义属性
     */
    public static final class styleable {

        public static final int TextViewWithLine_linePaddingTop = 4;

        public static final int TextViewWithLine_lineSize = 3;

        public static final int TextViewWithLine_text = 2;

        public static final int TextViewWithLine_textColor = 0;

        public static final int TextViewWithLine_textSize = 1;

        public static final int[] TextViewWithLine = new int[]{
                com.misator.zhunuo.R.attr.textColor,
                com.misator.zhunuo.R.attr.textSize,
                com.misator.zhunuo.R.attr.text,
                com.misator.zhunuo.R.attr.lineSize,
                com.misator.zhunuo.R.attr.linePaddingTop
        };

    }

    /**
     * 配置文件定义
     */
    public static final class xml {

        public static final int file_paths = 2131361792;

        public static final int network_security_config = 2131361793;

        public static final int only_provider_path = 2131361794;
    }

    /**
     * 样式文件
     */
    public static final class style {

        public static final int AppTheme = 2131099648;

        public static final int CustDialog = 2131099649;

        public static final int NavPage = 2131099650;

        public static final int Permission = 2131099651;

        public static final int Permission_Theme = 2131099652;

        public static final int Permission_Theme_Activity = 2131099653;

        public static final int Permission_Theme_Dialog = 2131099654;

        public static final int commonEdittextStyle = 2131099655;

        public static final int commonTextButtonStyle = 2131099656;

        public static final int core_common_divide = 2131099668;

        public static final int core_common_horizontal_view = 2131099667;

        public static final int core_common_title = 2131099669;

        public static final int core_style_with_mask = 2131099670;

        public static final int customDialog = 2131099666;

        public static final int ppaCommonButtonStyle = 2131099657;

        public static final int ppaDialogStyle = 2131099658;

        public static final int ppaUserViewDialogBGStyle = 2131099659;

        public static final int ppa_floatDialog = 2131099660;

        public static final int ppa_floatDialog2 = 2131099661;

        public static final int ppa_login_success_view_anim = 2131099662;

        public static final int ppa_personal_window_anim = 2131099663;

        public static final int ppa_waite_dialog = 2131099664;

        public static final int toast_dialog_style = 2131099665;

    }

    /**
     * 字符串资源文件
     */
    public static final class string {

        public static final int app_name = 2131034112;

        public static final int core_bind_res = 2131034187;

        public static final int core_find_res = 2131034186;

        public static final int core_login_res = 2131034184;

        public static final int core_reg_res = 2131034185;

        public static final int hours_ago = 2131034113;

        public static final int just_now = 2131034114;

        public static final int minutes_ago = 2131034115;

        public static final int pay_result_callback_msg = 2131034116;

        public static final int pay_result_tip = 2131034117;

        public static final int permission_name_calendar = 2131034118;

        public static final int permission_name_camera = 2131034119;

        public static final int permission_name_contacts = 2131034120;

        public static final int permission_name_location = 2131034121;

        public static final int permission_name_microphone = 2131034122;

        public static final int permission_name_phone = 2131034123;

        public static final int permission_name_sensors = 2131034124;

        public static final int permission_name_sms = 2131034125;

        public static final int permission_name_storage = 2131034126;

        public static final int ppa_account_input_digit = 2131034127;

        public static final int ppa_binding_account_text = 2131034128;

        public static final int ppa_binding_phone_text = 2131034129;

        public static final int ppa_binding_text = 2131034130;

        public static final int ppa_commont_ok = 2131034131;

        public static final int ppa_error_not_found_cache = 2131034132;

        public static final int ppa_error_not_found_server = 2131034133;

        public static final int ppa_error_please_check_network = 2131034134;

        public static final int ppa_error_response_code = 2131034135;

        public static final int ppa_error_response_code_dex = 2131034136;

        public static final int ppa_error_timeout = 2131034137;

        public static final int ppa_error_unknow = 2131034138;

        public static final int ppa_error_url_error = 2131034139;

        public static final int ppa_other_login = 2131034140;

        public static final int ppa_pay_ali = 2131034141;

        public static final int ppa_pay_cancel = 2131034142;

        public static final int ppa_pay_goon = 2131034143;

        public static final int ppa_pay_ways = 2131034144;

        public static final int ppa_pay_wechat = 2131034145;

        public static final int ppa_register_divided_line = 2131034146;

        public static final int ppa_register_protocol_text = 2131034147;

        public static final int ppa_register_protocol_text1 = 2131034148;

        public static final int ppa_update_button_text = 2131034149;

        public static final int ppa_update_text = 2131034150;

        public static final int ppa_user_account_hint = 2131034151;

        public static final int ppa_user_account_register = 2131034152;

        public static final int ppa_user_account_text = 2131034153;

        public static final int ppa_user_back_login = 2131034154;

        public static final int ppa_user_cut_screen = 2131034155;

        public static final int ppa_user_findpasswd_modify = 2131034156;

        public static final int ppa_user_forget_password_text = 2131034157;

        public static final int ppa_user_logingame_text = 2131034158;

        public static final int ppa_user_marquee_text = 2131034159;

        public static final int ppa_user_password_hint = 2131034160;

        public static final int ppa_user_password_hint1 = 2131034161;

        public static final int ppa_user_password_hint2 = 2131034162;

        public static final int ppa_user_qq_login = 2131034163;

        public static final int ppa_user_realname_idcardnum_hint = 2131034164;

        public static final int ppa_user_realname_name_hint = 2131034165;

        public static final int ppa_user_realname_phone_hint = 2131034166;

        public static final int ppa_user_realname_text = 2131034167;

        public static final int ppa_user_refresh_account = 2131034168;

        public static final int ppa_user_refresh_account_hint = 2131034169;

        public static final int ppa_user_register_immediately = 2131034170;

        public static final int ppa_user_register_is_aggree = 2131034171;

        public static final int ppa_user_register_phone = 2131034172;

        public static final int ppa_user_register_phone_hint = 2131034173;

        public static final int ppa_user_register_phone_pwd_hint = 2131034174;

        public static final int ppa_user_register_quick = 2131034175;

        public static final int ppa_user_register_send_verifycode = 2131034176;

        public static final int ppa_user_register_text = 2131034177;

        public static final int ppa_user_register_verifycode_hint = 2131034178;

        public static final int ppa_user_switch_text = 2131034179;

        public static final int ppa_user_wechat_login = 2131034180;

        public static final int ppa_user_welcome_text = 2131034181;

        public static final int requst_unknown_error_text = 2131034182;

        public static final int wait_dialog_title = 2131034183;

    }

    /**
     * 原始文件
     */
    public static final class raw {

        public static final int keep = 2131427328;
    }

    /**
     * 图标资源
     */
    public static final class mipmap {

        public static final int core_autologin_changeuser = 2131230720;

        public static final int core_common_inputbox = 2131230721;

        public static final int core_login_password = 2131230722;

        public static final int core_login_user = 2131230723;

        public static final int core_title_back = 2131230724;

        public static final int core_title_close = 2131230725;

        public static final int core_title_game = 2131230726;
    }

    /**
     * 布局定义文件
     */
    public static final class layout {

        public static final int activity_h5 = 2130968576;

        public static final int activity_simulate = 2130968579;

        public static final int core_autologin_view = 2130968580;

        public static final int core_bind_view = 2130968581;

        public static final int core_findpass_view = 2130968582;

        public static final int core_ios_dialog = 2130968583;

        public static final int core_login_view = 2130968584;

        public static final int core_payh5_title = 2130968585;

        public static final int core_payh5_webview = 2130968586;

        public static final int core_register_view = 2130968587;

        public static final int en_floating_view = 2130968588;

        public static final int error_view = 2130968577;

        public static final int h5_web = 2130968578;

        public static final int pay_result = 2130968589;

        public static final int ppa_common_dialog = 2130968590;

        public static final int ppa_empty_title_layout = 2130968591;

        public static final int ppa_fangchenmi_dialog = 2130968592;

        public static final int ppa_float_dialog = 2130968593;

        public static final int ppa_float_window_activity_item = 2130968594;

        public static final int ppa_float_window_personal = 2130968595;

        public static final int ppa_float_window_personal_foot = 2130968596;

        public static final int ppa_float_window_personal_item = 2130968597;

        public static final int ppa_floatview = 2130968598;

        public static final int ppa_floatview_trashcan = 2130968599;

        public static final int ppa_floatwindow = 2130968600;

        public static final int ppa_floatwindow_item = 2130968601;

        public static final int ppa_floatwindow_select = 2130968602;

        public static final int ppa_floatwindow_select_person = 2130968603;

        public static final int ppa_floatwindow_select_person_bind = 2130968604;

        public static final int ppa_floatwindow_select_person_password = 2130968605;

        public static final int ppa_floatwindow_select_person_realname = 2130968606;

        public static final int ppa_floatwindow_select_person_unbind = 2130968607;

        public static final int ppa_floatwindow_select_server = 2130968608;

        public static final int ppa_floatwindow_select_wx = 2130968609;

        public static final int ppa_include_title_view = 2130968610;

        public static final int ppa_login_account_item = 2130968611;

        public static final int ppa_login_more_account_popouwindow = 2130968612;

        public static final int ppa_login_success_view = 2130968613;

        public static final int ppa_login_success_welcome_view = 2130968614;

        public static final int ppa_login_webview_acticity = 2130968615;

        public static final int ppa_marquee_view = 2130968616;

        public static final int ppa_my_float_window_layout = 2130968617;

        public static final int ppa_pay_exit_dialog_view = 2130968618;

        public static final int ppa_pay_view = 2130968619;

        public static final int ppa_qrcode_view = 2130968620;

        public static final int ppa_text_view = 2130968621;

        public static final int ppa_title_layout = 2130968622;

        public static final int ppa_toast_view = 2130968623;

        public static final int ppa_update = 2130968624;

        public static final int ppa_user_binding_phone_view = 2130968625;

        public static final int ppa_user_findpassword_view = 2130968626;

        public static final int ppa_user_login_view = 2130968627;

        public static final int ppa_user_realname = 2130968628;

        public static final int ppa_user_register_phone_setpassword_view = 2130968629;

        public static final int ppa_user_register_phone_view = 2130968630;

        public static final int ppa_user_register_quick_view = 2130968631;

        public static final int ppa_user_view_activity = 2130968632;

        public static final int ppa_wait_dialog = 2130968633;

        public static final int ppa_webview_acticity = 2130968634;

        public static final int sicpay_pay_results = 2130968635;
    }

    /**
     * 控件 id
     */
    public static final class id {

        public static final int account = 2130903101;

        public static final int auth = 2130903114;

        public static final int back = 2130903099;

        public static final int btn_cancel = 2130903184;

        public static final int btn_confirm = 2130903130;

        public static final int btn_copy = 2130903133;

        public static final int btn_enter = 2130903124;

        public static final int btn_find_account_pas = 2130903170;

        public static final int btn_left = 2130903150;

        public static final int btn_register = 2130903188;

        public static final int btn_right = 2130903151;

        public static final int button = 2130903096;

        public static final int cancel = 2130903091;

        public static final int cb_eye = 2130903176;

        public static final int cb_select = 2130903157;

        public static final int cb_select2 = 2130903160;

        public static final int checkButton = 2130903194;

        public static final int checkbox = 2130903089;

        public static final int close = 2130903081;

        public static final int code_find_go = 2130903059;

        public static final int codebutton = 2130903123;

        public static final int content = 2130903082;

        public static final int core_autologin_changeuser = 2130903048;

        public static final int core_autologin_username = 2130903047;

        public static final int core_bind_close = 2130903049;

        public static final int core_bind_go = 2130903053;

        public static final int core_bind_username = 2130903050;

        public static final int core_bind_userpwd = 2130903051;

        public static final int core_code_btn = 2130903052;

        public static final int core_find_back = 2130903054;

        public static final int core_find_code = 2130903057;

        public static final int core_find_codeBtn = 2130903058;

        public static final int core_find_pass = 2130903056;

        public static final int core_find_phone = 2130903055;

        public static final int core_h5_back = 2130903072;

        public static final int core_h5_backgame = 2130903073;

        public static final int core_h5_titlebar = 2130903071;

        public static final int core_h5_webaccount = 2130903074;

        public static final int core_login_findpwd = 2130903070;

        public static final int core_login_go = 2130903068;

        public static final int core_login_register = 2130903069;

        public static final int core_login_username = 2130903066;

        public static final int core_login_userpwd = 2130903067;

        public static final int core_reg_back = 2130903075;

        public static final int core_reg_go = 2130903078;

        public static final int core_reg_username = 2130903076;

        public static final int core_reg_userpwd = 2130903077;

        public static final int del = 2130903110;

        public static final int et_account = 2130903120;

        public static final int et_idcard = 2130903128;

        public static final int et_passwd = 2130903187;

        public static final int et_password = 2130903126;

        public static final int et_phone = 2130903119;

        public static final int et_pwd = 2130903121;

        public static final int et_realname = 2130903127;

        public static final int et_realphone = 2130903129;

        public static final int et_verifyvode = 2130903122;

        public static final int fl_back = 2130903138;

        public static final int fl_close = 2130903143;

        public static final int fl_set = 2130903145;

        public static final int gridview = 2130903113;

        public static final int hide = 2130903092;

        public static final int icon = 2130903079;

        public static final int image = 2130903108;

        public static final int image1 = 2130903094;

        public static final int image2 = 2130903106;

        public static final int img_error = 2130903040;

        public static final int iv_app_logo = 2130903163;

        public static final int iv_back = 2130903139;

        public static final int iv_back_to_login = 2130903172;

        public static final int iv_close = 2130903144;

        public static final int iv_logo = 2130903140;

        public static final int iv_pulldown_icon = 2130903175;

        public static final int iv_set = 2130903146;

        public static final int layout = 2130903098;

        public static final int layout1 = 2130903090;

        public static final int layout2 = 2130903155;

        public static final int layout3 = 2130903174;

        public static final int left = 2130903083;

        public static final int listActiityView = 2130903104;

        public static final int listPersonalView = 2130903103;

        public static final int ll_ali_pay = 2130903159;

        public static final int ll_back_to_login = 2130903171;

        public static final int ll_qq_login = 2130903183;

        public static final int ll_service = 2130903185;

        public static final int ll_wechat_login = 2130903182;

        public static final int ll_wechat_pay = 2130903156;

        public static final int loading = 2130903041;

        public static final int loading_over = 2130903042;

        public static final int logo = 2130903100;

        public static final int lv_account_list = 2130903135;

        public static final int lv_datas = 2130903147;

        public static final int main_activity = 2130903191;

        public static final int mobile = 2130903087;

        public static final int name = 2130903136;

        public static final int ok = 2130903086;

        public static final int online = 2130903131;

        public static final int online_error_btn_retry = 2130903043;

        public static final int only_core_column_line = 2130903064;

        public static final int only_core_message = 2130903061;

        public static final int only_core_negtive = 2130903063;

        public static final int only_core_positive = 2130903065;

        public static final int only_core_progress = 2130903062;

        public static final int only_core_title = 2130903060;

        public static final int pay_finsh = 2130903195;

        public static final int person = 2130903115;

        public static final int phone = 2130903125;

        public static final int ppa_title_layout = 2130903152;

        public static final int progressbar = 2130903164;

        public static final int publicnum = 2130903132;

        public static final int reddot = 2130903109;

        public static final int register = 2130903168;

        public static final int registerDividedLine = 2130903177;

        public static final int registerQuick = 2130903169;

        public static final int reloading_data_layout = 2130903193;

        public static final int right = 2130903084;

        public static final int root_layout = 2130903097;

        public static final int send = 2130903167;

        public static final int server = 2130903116;

        public static final int set = 2130903102;

        public static final int shape = 2130903196;

        public static final int strategy_layout = 2130903111;

        public static final int strategy_layout_back = 2130903192;

        public static final int subtitle = 2130903095;

        public static final int sure_Pay = 2130903161;

        public static final int swit = 2130903137;

        public static final int text = 2130903088;

        public static final int text1 = 2130903105;

        public static final int text2 = 2130903107;

        public static final int text_tip = 2130903046;

        public static final int tips = 2130903118;

        public static final int title = 2130903080;

        public static final int tv = 2130903044;

        public static final int tv_account = 2130903141;

        public static final int tv_account_name = 2130903134;

        public static final int tv_account_register = 2130903179;

        public static final int tv_back_to_login = 2130903173;

        public static final int tv_content = 2130903149;

        public static final int tv_login_title = 2130903085;

        public static final int tv_other_register = 2130903190;

        public static final int tv_phone_register = 2130903181;

        public static final int tv_phone_register_wrapper = 2130903180;

        public static final int tv_product_name = 2130903153;

        public static final int tv_quick_register = 2130903178;

        public static final int tv_refresh_account = 2130903189;

        public static final int tv_rmb_price = 2130903154;

        public static final int tv_service_detail = 2130903186;

        public static final int tv_title = 2130903142;

        public static final int update = 2130903165;

        public static final int v_line = 2130903162;

        public static final int v_line2 = 2130903158;

        public static final int verifycode = 2130903166;

        public static final int version = 2130903117;

        public static final int view1 = 2130903093;

        public static final int webview = 2130903045;

        public static final int webviewLayout = 2130903112;

        public static final int webview_container = 2130903148;
    }

    /**
     * 图片资源文件
     */
    public static final class drawable {

        public static final int core_common_corners_bg = 2130837514;

        public static final int core_corner_title = 2130837515;

        public static final int loading_01 = 2130837504;

        public static final int loading_02 = 2130837505;

        public static final int loading_03 = 2130837506;

        public static final int loading_04 = 2130837507;

        public static final int loading_05 = 2130837508;

        public static final int loading_06 = 2130837509;

        public static final int loading_07 = 2130837510;

        public static final int network_disconnected = 2130837511;

        public static final int only_app_icon = 2130837512;

        public static final int only_h5_loading = 2130837513;

        public static final int ppa_account_icon = 2130837516;

        public static final int ppa_ali_login_icon_0114 = 2130837517;

        public static final int ppa_ali_pay_bg = 2130837518;

        public static final int ppa_back_icon = 2130837519;

        public static final int ppa_back_icon_iuno = 2130837520;

        public static final int ppa_back_icon_nor = 2130837521;

        public static final int ppa_btn_common = 2130837522;

        public static final int ppa_btn_common_invalid = 2130837523;

        public static final int ppa_btn_common_nor = 2130837524;

        public static final int ppa_btn_common_nor_white = 2130837525;

        public static final int ppa_btn_common_pre = 2130837526;

        public static final int ppa_btn_login_nor = 2130837527;

        public static final int ppa_btn_login_pre = 2130837528;

        public static final int ppa_btn_submit = 2130837529;

        public static final int ppa_check_box_select = 2130837530;

        public static final int ppa_check_box_select_0 = 2130837531;

        public static final int ppa_check_box_select_00114 = 2130837532;

        public static final int ppa_check_box_select_1 = 2130837533;

        public static final int ppa_check_box_select_1_0114 = 2130837534;

        public static final int ppa_check_box_unselect = 2130837535;

        public static final int ppa_checkbox_bg = 2130837536;

        public static final int ppa_checkbox_common = 2130837537;

        public static final int ppa_checkbox_float = 2130837538;

        public static final int ppa_checkbox_password = 2130837539;

        public static final int ppa_close_icon = 2130837540;

        public static final int ppa_common_rect_bg = 2130837541;

        public static final int ppa_commont_button_bg = 2130837542;

        public static final int ppa_dialog_bg = 2130837543;

        public static final int ppa_dialog_bg_title = 2130837544;

        public static final int ppa_edittext_bg = 2130837545;

        public static final int ppa_enter_btn_bg = 2130837546;

        public static final int ppa_find_acc_pas_bg = 2130837547;

        public static final int ppa_float = 2130837548;

        public static final int ppa_float_activity_item_bg = 2130837549;

        public static final int ppa_float_activity_item_image = 2130837550;

        public static final int ppa_float_back = 2130837551;

        public static final int ppa_float_check = 2130837552;

        public static final int ppa_float_close = 2130837553;

        public static final int ppa_float_icon_focus = 2130837554;

        public static final int ppa_float_icon_normal = 2130837555;

        public static final int ppa_float_icon_tongyong = 2130837556;

        public static final int ppa_float_mobile2 = 2130837557;

        public static final int ppa_float_personal_bangding = 2130837558;

        public static final int ppa_float_personal_kefu = 2130837559;

        public static final int ppa_float_personal_mima = 2130837560;

        public static final int ppa_float_personal_shengji = 2130837561;

        public static final int ppa_float_personal_xiugai = 2130837562;

        public static final int ppa_float_personal_zhanghao = 2130837563;

        public static final int ppa_float_reddot = 2130837564;

        public static final int ppa_float_trash_bg = 2130837565;

        public static final int ppa_float_uncheck = 2130837566;

        public static final int ppa_floatview_icon_bind = 2130837567;

        public static final int ppa_floatview_icon_customer = 2130837568;

        public static final int ppa_floatview_icon_gzh = 2130837569;

        public static final int ppa_floatview_icon_person = 2130837570;

        public static final int ppa_floatview_icon_person2 = 2130837571;

        public static final int ppa_floatview_icon_person3 = 2130837572;

        public static final int ppa_floatview_icon_pwd = 2130837573;

        public static final int ppa_floatview_icon_realname = 2130837574;

        public static final int ppa_icon_back = 2130837575;

        public static final int ppa_icon_close = 2130837576;

        public static final int ppa_icon_id = 2130837577;

        public static final int ppa_icon_number = 2130837578;

        public static final int ppa_icon_password = 2130837579;

        public static final int ppa_icon_password_down = 2130837580;

        public static final int ppa_icon_password_up = 2130837581;

        public static final int ppa_icon_pulldown = 2130837582;

        public static final int ppa_icon_tick = 2130837583;

        public static final int ppa_icon_user = 2130837584;

        public static final int ppa_icon_vc = 2130837585;

        public static final int ppa_input_bg = 2130837586;

        public static final int ppa_iunogame_logo = 2130837587;

        public static final int ppa_layout_touch = 2130837588;

        public static final int ppa_login_icon_qq = 2130837589;

        public static final int ppa_login_icon_qq_pressed = 2130837590;

        public static final int ppa_login_icon_wechat_pressed = 2130837591;

        public static final int ppa_login_icon_wx = 2130837592;

        public static final int ppa_login_view_bg = 2130837593;

        public static final int ppa_more1 = 2130837594;

        public static final int ppa_more2 = 2130837595;

        public static final int ppa_more_selector = 2130837596;

        public static final int ppa_password_eye_close_icon = 2130837597;

        public static final int ppa_password_eye_open_icon = 2130837598;

        public static final int ppa_password_icon = 2130837599;

        public static final int ppa_pay_ali_icon = 2130837600;

        public static final int ppa_pay_alipay_bg = 2130837601;

        public static final int ppa_pay_exit_dialog_bg = 2130837602;

        public static final int ppa_pay_exit_left_bg = 2130837603;

        public static final int ppa_pay_exit_right_bg = 2130837604;

        public static final int ppa_pay_icon_alipay = 2130837605;

        public static final int ppa_pay_icon_wechat = 2130837606;

        public static final int ppa_pay_info_bg = 2130837607;

        public static final int ppa_pay_wechat_icon = 2130837608;

        public static final int ppa_pay_weixin_bg = 2130837609;

        public static final int ppa_phone_icon_iuno = 2130837610;

        public static final int ppa_phone_register_icon = 2130837611;

        public static final int ppa_phone_register_vc_icon = 2130837612;

        public static final int ppa_pulldown_icon = 2130837613;

        public static final int ppa_qq_login_icon = 2130837614;

        public static final int ppa_realname_edittext_bg = 2130837615;

        public static final int ppa_select_checkbox_bg = 2130837616;

        public static final int ppa_setting = 2130837617;

        public static final int ppa_tick = 2130837618;

        public static final int ppa_toast_bg = 2130837619;

        public static final int ppa_userview_bg = 2130837620;

        public static final int ppa_verifycode_btn_bg = 2130837621;

        public static final int ppa_verifycode_btn_gray_bg = 2130837622;

        public static final int ppa_verifyrealnam_icon_user = 2130837623;

        public static final int ppa_verifyrealname_icon_idcard = 2130837624;

        public static final int ppa_web_icon_back = 2130837625;

        public static final int ppa_web_icon_close = 2130837626;

        public static final int ppa_wechat_login_icon = 2130837627;

        public static final int ppa_wechat_login_icon_0114 = 2130837628;

        public static final int ppa_wechat_pay_bg = 2130837629;

        public static final int shape_dialog_ios = 2130837630;
    }

    /**
     * 尺寸文件
     */
    public static final class dimen {

        public static final int dp_1 = 2131492866;

        public static final int dp_10 = 2131492867;

        public static final int dp_100 = 2131492868;

        public static final int dp_1000 = 2131492869;

        public static final int dp_1001 = 2131492870;

        public static final int dp_1002 = 2131492871;

        public static final int dp_1003 = 2131492872;

        public static final int dp_1004 = 2131492873;

        public static final int dp_1005 = 2131492874;

        public static final int dp_1006 = 2131492875;

        public static final int dp_1007 = 2131492876;

        public static final int dp_1008 = 2131492877;

        public static final int dp_1009 = 2131492878;

        public static final int dp_101 = 2131492879;

        public static final int dp_1010 = 2131492880;

        public static final int dp_1011 = 2131492881;

        public static final int dp_1012 = 2131492882;

        public static final int dp_1013 = 2131492883;

        public static final int dp_1014 = 2131492884;

        public static final int dp_1015 = 2131492885;

        public static final int dp_1016 = 2131492886;

        public static final int dp_1017 = 2131492887;

        public static final int dp_1018 = 2131492888;

        public static final int dp_1019 = 2131492889;

        public static final int dp_102 = 2131492890;

        public static final int dp_1020 = 2131492891;

        public static final int dp_1021 = 2131492892;

        public static final int dp_1022 = 2131492893;

        public static final int dp_1023 = 2131492894;

        public static final int dp_1024 = 2131492895;

        public static final int dp_1025 = 2131492896;

        public static final int dp_1026 = 2131492897;

        public static final int dp_1027 = 2131492898;

        public static final int dp_1028 = 2131492899;

        public static final int dp_1029 = 2131492900;

        public static final int dp_103 = 2131492901;

        public static final int dp_1030 = 2131492902;

        public static final int dp_1031 = 2131492903;

        public static final int dp_1032 = 2131492904;

        public static final int dp_1033 = 2131492905;

        public static final int dp_1034 = 2131492906;

        public static final int dp_1035 = 2131492907;

        public static final int dp_1036 = 2131492908;

        public static final int dp_1037 = 2131492909;

        public static final int dp_1038 = 2131492910;

        public static final int dp_1039 = 2131492911;

        public static final int dp_104 = 2131492912;

        public static final int dp_1040 = 2131492913;

        public static final int dp_1041 = 2131492914;

        public static final int dp_1042 = 2131492915;

        public static final int dp_1043 = 2131492916;

        public static final int dp_1044 = 2131492917;

        public static final int dp_1045 = 2131492918;

        public static final int dp_1046 = 2131492919;

        public static final int dp_1047 = 2131492920;

        public static final int dp_1048 = 2131492921;

        public static final int dp_1049 = 2131492922;

        public static final int dp_105 = 2131492923;

        public static final int dp_1050 = 2131492924;

        public static final int dp_1051 = 2131492925;

        public static final int dp_1052 = 2131492926;

        public static final int dp_1053 = 2131492927;

        public static final int dp_1054 = 2131492928;

        public static final int dp_1055 = 2131492929;

        public static final int dp_1056 = 2131492930;

        public static final int dp_1057 = 2131492931;

        public static final int dp_1058 = 2131492932;

        public static final int dp_1059 = 2131492933;

        public static final int dp_106 = 2131492934;

        public static final int dp_1060 = 2131492935;

        public static final int dp_1061 = 2131492936;

        public static final int dp_1062 = 2131492937;

        public static final int dp_1063 = 2131492938;

        public static final int dp_1064 = 2131492939;

        public static final int dp_1065 = 2131492940;

        public static final int dp_1066 = 2131492941;

        public static final int dp_1067 = 2131492942;

        public static final int dp_1068 = 2131492943;

        public static final int dp_1069 = 2131492944;

        public static final int dp_107 = 2131492945;

        public static final int dp_1070 = 2131492946;

        public static final int dp_1071 = 2131492947;

        public static final int dp_1072 = 2131492948;

        public static final int dp_1073 = 2131492949;

        public static final int dp_1074 = 2131492950;

        public static final int dp_1075 = 2131492951;

        public static final int dp_1076 = 2131492952;

        public static final int dp_1077 = 2131492953;

        public static final int dp_1078 = 2131492954;

        public static final int dp_1079 = 2131492955;

        public static final int dp_108 = 2131492956;

        public static final int dp_1080 = 2131492957;

        public static final int dp_1081 = 2131492958;

        public static final int dp_1082 = 2131492959;

        public static final int dp_1083 = 2131492960;

        public static final int dp_1084 = 2131492961;

        public static final int dp_1085 = 2131492962;

        public static final int dp_1086 = 2131492963;

        public static final int dp_1087 = 2131492964;

        public static final int dp_1088 = 2131492965;

        public static final int dp_1089 = 2131492966;

        public static final int dp_109 = 2131492967;

        public static final int dp_1090 = 2131492968;

        public static final int dp_1091 = 2131492969;

        public static final int dp_1092 = 2131492970;

        public static final int dp_1093 = 2131492971;

        public static final int dp_1094 = 2131492972;

        public static final int dp_1095 = 2131492973;

        public static final int dp_1096 = 2131492974;

        public static final int dp_1097 = 2131492975;

        public static final int dp_1098 = 2131492976;

        public static final int dp_1099 = 2131492977;

        public static final int dp_11 = 2131492978;

        public static final int dp_110 = 2131492979;

        public static final int dp_1100 = 2131492980;

        public static final int dp_1101 = 2131492981;

        public static final int dp_1102 = 2131492982;

        public static final int dp_1103 = 2131492983;

        public static final int dp_1104 = 2131492984;

        public static final int dp_1105 = 2131492985;

        public static final int dp_1106 = 2131492986;

        public static final int dp_1107 = 2131492987;

        public static final int dp_1108 = 2131492988;

        public static final int dp_1109 = 2131492989;

        public static final int dp_111 = 2131492990;

        public static final int dp_1110 = 2131492991;

        public static final int dp_1111 = 2131492992;

        public static final int dp_1112 = 2131492993;

        public static final int dp_1113 = 2131492994;

        public static final int dp_1114 = 2131492995;

        public static final int dp_1115 = 2131492996;

        public static final int dp_1116 = 2131492997;

        public static final int dp_1117 = 2131492998;

        public static final int dp_1118 = 2131492999;

        public static final int dp_1119 = 2131493000;

        public static final int dp_112 = 2131493001;

        public static final int dp_1120 = 2131493002;

        public static final int dp_1121 = 2131493003;

        public static final int dp_1122 = 2131493004;

        public static final int dp_1123 = 2131493005;

        public static final int dp_1124 = 2131493006;

        public static final int dp_1125 = 2131493007;

        public static final int dp_1126 = 2131493008;

        public static final int dp_1127 = 2131493009;

        public static final int dp_1128 = 2131493010;

        public static final int dp_1129 = 2131493011;

        public static final int dp_113 = 2131493012;

        public static final int dp_1130 = 2131493013;

        public static final int dp_1131 = 2131493014;

        public static final int dp_1132 = 2131493015;

        public static final int dp_1133 = 2131493016;

        public static final int dp_1134 = 2131493017;

        public static final int dp_1135 = 2131493018;

        public static final int dp_1136 = 2131493019;

        public static final int dp_1137 = 2131493020;

        public static final int dp_1138 = 2131493021;

        public static final int dp_1139 = 2131493022;

        public static final int dp_114 = 2131493023;

        public static final int dp_1140 = 2131493024;

        public static final int dp_1141 = 2131493025;

        public static final int dp_1142 = 2131493026;

        public static final int dp_1143 = 2131493027;

        public static final int dp_1144 = 2131493028;

        public static final int dp_1145 = 2131493029;

        public static final int dp_1146 = 2131493030;

        public static final int dp_1147 = 2131493031;

        public static final int dp_1148 = 2131493032;

        public static final int dp_1149 = 2131493033;

        public static final int dp_115 = 2131493034;

        public static final int dp_1150 = 2131493035;

        public static final int dp_1151 = 2131493036;

        public static final int dp_1152 = 2131493037;

        public static final int dp_1153 = 2131493038;

        public static final int dp_1154 = 2131493039;

        public static final int dp_1155 = 2131493040;

        public static final int dp_1156 = 2131493041;

        public static final int dp_1157 = 2131493042;

        public static final int dp_1158 = 2131493043;

        public static final int dp_1159 = 2131493044;

        public static final int dp_116 = 2131493045;

        public static final int dp_1160 = 2131493046;

        public static final int dp_1161 = 2131493047;

        public static final int dp_1162 = 2131493048;

        public static final int dp_1163 = 2131493049;

        public static final int dp_1164 = 2131493050;

        public static final int dp_1165 = 2131493051;

        public static final int dp_1166 = 2131493052;

        public static final int dp_1167 = 2131493053;

        public static final int dp_1168 = 2131493054;

        public static final int dp_1169 = 2131493055;

        public static final int dp_117 = 2131493056;

        public static final int dp_1170 = 2131493057;

        public static final int dp_1171 = 2131493058;

        public static final int dp_1172 = 2131493059;

        public static final int dp_1173 = 2131493060;

        public static final int dp_1174 = 2131493061;

        public static final int dp_1175 = 2131493062;

        public static final int dp_1176 = 2131493063;

        public static final int dp_1177 = 2131493064;

        public static final int dp_1178 = 2131493065;

        public static final int dp_1179 = 2131493066;

        public static final int dp_118 = 2131493067;

        public static final int dp_1180 = 2131493068;

        public static final int dp_1181 = 2131493069;

        public static final int dp_1182 = 2131493070;

        public static final int dp_1183 = 2131493071;

        public static final int dp_1184 = 2131493072;

        public static final int dp_1185 = 2131493073;

        public static final int dp_1186 = 2131493074;

        public static final int dp_1187 = 2131493075;

        public static final int dp_1188 = 2131493076;

        public static final int dp_1189 = 2131493077;

        public static final int dp_119 = 2131493078;

        public static final int dp_1190 = 2131493079;

        public static final int dp_1191 = 2131493080;

        public static final int dp_1192 = 2131493081;

        public static final int dp_1193 = 2131493082;

        public static final int dp_1194 = 2131493083;

        public static final int dp_1195 = 2131493084;

        public static final int dp_1196 = 2131493085;

        public static final int dp_1197 = 2131493086;

        public static final int dp_1198 = 2131493087;

        public static final int dp_1199 = 2131493088;

        public static final int dp_12 = 2131493089;

        public static final int dp_120 = 2131493090;

        public static final int dp_1200 = 2131493091;

        public static final int dp_1201 = 2131493092;

        public static final int dp_1202 = 2131493093;

        public static final int dp_1203 = 2131493094;

        public static final int dp_1204 = 2131493095;

        public static final int dp_1205 = 2131493096;

        public static final int dp_1206 = 2131493097;

        public static final int dp_1207 = 2131493098;

        public static final int dp_1208 = 2131493099;

        public static final int dp_1209 = 2131493100;

        public static final int dp_121 = 2131493101;

        public static final int dp_1210 = 2131493102;

        public static final int dp_1211 = 2131493103;

        public static final int dp_1212 = 2131493104;

        public static final int dp_1213 = 2131493105;

        public static final int dp_1214 = 2131493106;

        public static final int dp_1215 = 2131493107;

        public static final int dp_1216 = 2131493108;

        public static final int dp_1217 = 2131493109;

        public static final int dp_1218 = 2131493110;

        public static final int dp_1219 = 2131493111;

        public static final int dp_122 = 2131493112;

        public static final int dp_1220 = 2131493113;

        public static final int dp_1221 = 2131493114;

        public static final int dp_1222 = 2131493115;

        public static final int dp_1223 = 2131493116;

        public static final int dp_1224 = 2131493117;

        public static final int dp_1225 = 2131493118;

        public static final int dp_1226 = 2131493119;

        public static final int dp_1227 = 2131493120;

        public static final int dp_1228 = 2131493121;

        public static final int dp_1229 = 2131493122;

        public static final int dp_123 = 2131493123;

        public static final int dp_1230 = 2131493124;

        public static final int dp_1231 = 2131493125;

        public static final int dp_1232 = 2131493126;

        public static final int dp_1233 = 2131493127;

        public static final int dp_1234 = 2131493128;

        public static final int dp_1235 = 2131493129;

        public static final int dp_1236 = 2131493130;

        public static final int dp_1237 = 2131493131;

        public static final int dp_1238 = 2131493132;

        public static final int dp_1239 = 2131493133;

        public static final int dp_124 = 2131493134;

        public static final int dp_1240 = 2131493135;

        public static final int dp_1241 = 2131493136;

        public static final int dp_1242 = 2131493137;

        public static final int dp_1243 = 2131493138;

        public static final int dp_1244 = 2131493139;

        public static final int dp_1245 = 2131493140;

        public static final int dp_1246 = 2131493141;

        public static final int dp_1247 = 2131493142;

        public static final int dp_1248 = 2131493143;

        public static final int dp_1249 = 2131493144;

        public static final int dp_125 = 2131493145;

        public static final int dp_1250 = 2131493146;

        public static final int dp_1251 = 2131493147;

        public static final int dp_1252 = 2131493148;

        public static final int dp_1253 = 2131493149;

        public static final int dp_1254 = 2131493150;

        public static final int dp_1255 = 2131493151;

        public static final int dp_1256 = 2131493152;

        public static final int dp_1257 = 2131493153;

        public static final int dp_1258 = 2131493154;

        public static final int dp_1259 = 2131493155;

        public static final int dp_126 = 2131493156;

        public static final int dp_1260 = 2131493157;

        public static final int dp_1261 = 2131493158;

        public static final int dp_1262 = 2131493159;

        public static final int dp_1263 = 2131493160;

        public static final int dp_1264 = 2131493161;

        public static final int dp_1265 = 2131493162;

        public static final int dp_1266 = 2131493163;

        public static final int dp_1267 = 2131493164;

        public static final int dp_1268 = 2131493165;

        public static final int dp_1269 = 2131493166;

        public static final int dp_127 = 2131493167;

        public static final int dp_1270 = 2131493168;

        public static final int dp_1271 = 2131493169;

        public static final int dp_1272 = 2131493170;

        public static final int dp_1273 = 2131493171;

        public static final int dp_1274 = 2131493172;

        public static final int dp_1275 = 2131493173;

        public static final int dp_1276 = 2131493174;

        public static final int dp_1277 = 2131493175;

        public static final int dp_1278 = 2131493176;

        public static final int dp_1279 = 2131493177;

        public static final int dp_128 = 2131493178;

        public static final int dp_1280 = 2131493179;

        public static final int dp_1281 = 2131493180;

        public static final int dp_1282 = 2131493181;

        public static final int dp_1283 = 2131493182;

        public static final int dp_1284 = 2131493183;

        public static final int dp_1285 = 2131493184;

        public static final int dp_1286 = 2131493185;

        public static final int dp_1287 = 2131493186;

        public static final int dp_1288 = 2131493187;

        public static final int dp_1289 = 2131493188;

        public static final int dp_129 = 2131493189;

        public static final int dp_1290 = 2131493190;

        public static final int dp_1291 = 2131493191;

        public static final int dp_1292 = 2131493192;

        public static final int dp_1293 = 2131493193;

        public static final int dp_1294 = 2131493194;

        public static final int dp_1295 = 2131493195;

        public static final int dp_1296 = 2131493196;

        public static final int dp_1297 = 2131493197;

        public static final int dp_1298 = 2131493198;

        public static final int dp_1299 = 2131493199;

        public static final int dp_13 = 2131493200;

        public static final int dp_130 = 2131493201;

        public static final int dp_1300 = 2131493202;

        public static final int dp_1301 = 2131493203;

        public static final int dp_1302 = 2131493204;

        public static final int dp_1303 = 2131493205;

        public static final int dp_1304 = 2131493206;

        public static final int dp_1305 = 2131493207;

        public static final int dp_1306 = 2131493208;

        public static final int dp_1307 = 2131493209;

        public static final int dp_1308 = 2131493210;

        public static final int dp_1309 = 2131493211;

        public static final int dp_131 = 2131493212;

        public static final int dp_1310 = 2131493213;

        public static final int dp_1311 = 2131493214;

        public static final int dp_1312 = 2131493215;

        public static final int dp_1313 = 2131493216;

        public static final int dp_1314 = 2131493217;

        public static final int dp_1315 = 2131493218;

        public static final int dp_1316 = 2131493219;

        public static final int dp_1317 = 2131493220;

        public static final int dp_1318 = 2131493221;

        public static final int dp_1319 = 2131493222;

        public static final int dp_132 = 2131493223;

        public static final int dp_1320 = 2131493224;

        public static final int dp_1321 = 2131493225;

        public static final int dp_1322 = 2131493226;

        public static final int dp_1323 = 2131493227;

        public static final int dp_1324 = 2131493228;

        public static final int dp_1325 = 2131493229;

        public static final int dp_1326 = 2131493230;

        public static final int dp_1327 = 2131493231;

        public static final int dp_1328 = 2131493232;

        public static final int dp_1329 = 2131493233;

        public static final int dp_133 = 2131493234;

        public static final int dp_1330 = 2131493235;

        public static final int dp_1331 = 2131493236;

        public static final int dp_1332 = 2131493237;

        public static final int dp_1333 = 2131493238;

        public static final int dp_1334 = 2131493239;

        public static final int dp_134 = 2131493240;

        public static final int dp_135 = 2131493241;

        public static final int dp_136 = 2131493242;

        public static final int dp_137 = 2131493243;

        public static final int dp_138 = 2131493244;

        public static final int dp_139 = 2131493245;

        public static final int dp_14 = 2131493246;

        public static final int dp_140 = 2131493247;

        public static final int dp_141 = 2131493248;

        public static final int dp_142 = 2131493249;

        public static final int dp_143 = 2131493250;

        public static final int dp_144 = 2131493251;

        public static final int dp_145 = 2131493252;

        public static final int dp_146 = 2131493253;

        public static final int dp_147 = 2131493254;

        public static final int dp_148 = 2131493255;

        public static final int dp_149 = 2131493256;

        public static final int dp_15 = 2131493257;

        public static final int dp_150 = 2131493258;

        public static final int dp_151 = 2131493259;

        public static final int dp_152 = 2131493260;

        public static final int dp_153 = 2131493261;

        public static final int dp_154 = 2131493262;

        public static final int dp_155 = 2131493263;

        public static final int dp_156 = 2131493264;

        public static final int dp_157 = 2131493265;

        public static final int dp_158 = 2131493266;

        public static final int dp_159 = 2131493267;

        public static final int dp_16 = 2131493268;

        public static final int dp_160 = 2131493269;

        public static final int dp_161 = 2131493270;

        public static final int dp_162 = 2131493271;

        public static final int dp_163 = 2131493272;

        public static final int dp_164 = 2131493273;

        public static final int dp_165 = 2131493274;

        public static final int dp_166 = 2131493275;

        public static final int dp_167 = 2131493276;

        public static final int dp_168 = 2131493277;

        public static final int dp_169 = 2131493278;

        public static final int dp_17 = 2131493279;

        public static final int dp_170 = 2131493280;

        public static final int dp_171 = 2131493281;

        public static final int dp_172 = 2131493282;

        public static final int dp_173 = 2131493283;

        public static final int dp_174 = 2131493284;

        public static final int dp_175 = 2131493285;

        public static final int dp_176 = 2131493286;

        public static final int dp_177 = 2131493287;

        public static final int dp_178 = 2131493288;

        public static final int dp_179 = 2131493289;

        public static final int dp_18 = 2131493290;

        public static final int dp_180 = 2131493291;

        public static final int dp_181 = 2131493292;

        public static final int dp_182 = 2131493293;

        public static final int dp_183 = 2131493294;

        public static final int dp_184 = 2131493295;

        public static final int dp_185 = 2131493296;

        public static final int dp_186 = 2131493297;

        public static final int dp_187 = 2131493298;

        public static final int dp_188 = 2131493299;

        public static final int dp_189 = 2131493300;

        public static final int dp_19 = 2131493301;

        public static final int dp_190 = 2131493302;

        public static final int dp_191 = 2131493303;

        public static final int dp_192 = 2131493304;

        public static final int dp_193 = 2131493305;

        public static final int dp_194 = 2131493306;

        public static final int dp_195 = 2131493307;

        public static final int dp_196 = 2131493308;

        public static final int dp_197 = 2131493309;

        public static final int dp_198 = 2131493310;

        public static final int dp_199 = 2131493311;

        public static final int dp_2 = 2131493312;

        public static final int dp_20 = 2131493313;

        public static final int dp_200 = 2131493314;

        public static final int dp_201 = 2131493315;

        public static final int dp_202 = 2131493316;

        public static final int dp_203 = 2131493317;

        public static final int dp_204 = 2131493318;

        public static final int dp_205 = 2131493319;

        public static final int dp_206 = 2131493320;

        public static final int dp_207 = 2131493321;

        public static final int dp_208 = 2131493322;

        public static final int dp_209 = 2131493323;

        public static final int dp_21 = 2131493324;

        public static final int dp_210 = 2131493325;

        public static final int dp_211 = 2131493326;

        public static final int dp_212 = 2131493327;

        public static final int dp_213 = 2131493328;

        public static final int dp_214 = 2131493329;

        public static final int dp_215 = 2131493330;

        public static final int dp_216 = 2131493331;

        public static final int dp_217 = 2131493332;

        public static final int dp_218 = 2131493333;

        public static final int dp_219 = 2131493334;

        public static final int dp_22 = 2131493335;

        public static final int dp_220 = 2131493336;

        public static final int dp_221 = 2131493337;

        public static final int dp_222 = 2131493338;

        public static final int dp_223 = 2131493339;

        public static final int dp_224 = 2131493340;

        public static final int dp_225 = 2131493341;

        public static final int dp_226 = 2131493342;

        public static final int dp_227 = 2131493343;

        public static final int dp_228 = 2131493344;

        public static final int dp_229 = 2131493345;

        public static final int dp_23 = 2131493346;

        public static final int dp_230 = 2131493347;

        public static final int dp_231 = 2131493348;

        public static final int dp_232 = 2131493349;

        public static final int dp_233 = 2131493350;

        public static final int dp_234 = 2131493351;

        public static final int dp_235 = 2131493352;

        public static final int dp_236 = 2131493353;

        public static final int dp_237 = 2131493354;

        public static final int dp_238 = 2131493355;

        public static final int dp_239 = 2131493356;

        public static final int dp_24 = 2131493357;

        public static final int dp_240 = 2131493358;

        public static final int dp_241 = 2131493359;

        public static final int dp_242 = 2131493360;

        public static final int dp_243 = 2131493361;

        public static final int dp_244 = 2131493362;

        public static final int dp_245 = 2131493363;

        public static final int dp_246 = 2131493364;

        public static final int dp_247 = 2131493365;

        public static final int dp_248 = 2131493366;

        public static final int dp_249 = 2131493367;

        public static final int dp_25 = 2131493368;

        public static final int dp_250 = 2131493369;

        public static final int dp_251 = 2131493370;

        public static final int dp_252 = 2131493371;

        public static final int dp_253 = 2131493372;

        public static final int dp_254 = 2131493373;

        public static final int dp_255 = 2131493374;

        public static final int dp_256 = 2131493375;

        public static final int dp_257 = 2131493376;

        public static final int dp_258 = 2131493377;

        public static final int dp_259 = 2131493378;

        public static final int dp_26 = 2131493379;

        public static final int dp_260 = 2131493380;

        public static final int dp_261 = 2131493381;

        public static final int dp_262 = 2131493382;

        public static final int dp_263 = 2131493383;

        public static final int dp_264 = 2131493384;

        public static final int dp_265 = 2131493385;

        public static final int dp_266 = 2131493386;

        public static final int dp_267 = 2131493387;

        public static final int dp_268 = 2131493388;

        public static final int dp_269 = 2131493389;

        public static final int dp_27 = 2131493390;

        public static final int dp_270 = 2131493391;

        public static final int dp_271 = 2131493392;

        public static final int dp_272 = 2131493393;

        public static final int dp_273 = 2131493394;

        public static final int dp_274 = 2131493395;

        public static final int dp_275 = 2131493396;

        public static final int dp_276 = 2131493397;

        public static final int dp_277 = 2131493398;

        public static final int dp_278 = 2131493399;

        public static final int dp_279 = 2131493400;

        public static final int dp_28 = 2131493401;

        public static final int dp_280 = 2131493402;

        public static final int dp_281 = 2131493403;

        public static final int dp_282 = 2131493404;

        public static final int dp_283 = 2131493405;

        public static final int dp_284 = 2131493406;

        public static final int dp_285 = 2131493407;

        public static final int dp_286 = 2131493408;

        public static final int dp_287 = 2131493409;

        public static final int dp_288 = 2131493410;

        public static final int dp_289 = 2131493411;

        public static final int dp_29 = 2131493412;

        public static final int dp_290 = 2131493413;

        public static final int dp_291 = 2131493414;

        public static final int dp_292 = 2131493415;

        public static final int dp_293 = 2131493416;

        public static final int dp_294 = 2131493417;

        public static final int dp_295 = 2131493418;

        public static final int dp_296 = 2131493419;

        public static final int dp_297 = 2131493420;

        public static final int dp_298 = 2131493421;

        public static final int dp_299 = 2131493422;

        public static final int dp_3 = 2131493423;

        public static final int dp_30 = 2131493424;

        public static final int dp_300 = 2131493425;

        public static final int dp_301 = 2131493426;

        public static final int dp_302 = 2131493427;

        public static final int dp_303 = 2131493428;

        public static final int dp_304 = 2131493429;

        public static final int dp_305 = 2131493430;

        public static final int dp_306 = 2131493431;

        public static final int dp_307 = 2131493432;

        public static final int dp_308 = 2131493433;

        public static final int dp_309 = 2131493434;

        public static final int dp_31 = 2131493435;

        public static final int dp_310 = 2131493436;

        public static final int dp_311 = 2131493437;

        public static final int dp_312 = 2131493438;

        public static final int dp_313 = 2131493439;

        public static final int dp_314 = 2131493440;

        public static final int dp_315 = 2131493441;

        public static final int dp_316 = 2131493442;

        public static final int dp_317 = 2131493443;

        public static final int dp_318 = 2131493444;

        public static final int dp_319 = 2131493445;

        public static final int dp_32 = 2131493446;

        public static final int dp_320 = 2131493447;

        public static final int dp_321 = 2131493448;

        public static final int dp_322 = 2131493449;

        public static final int dp_323 = 2131493450;

        public static final int dp_324 = 2131493451;

        public static final int dp_325 = 2131493452;

        public static final int dp_326 = 2131493453;

        public static final int dp_327 = 2131493454;

        public static final int dp_328 = 2131493455;

        public static final int dp_329 = 2131493456;

        public static final int dp_33 = 2131493457;

        public static final int dp_330 = 2131493458;

        public static final int dp_331 = 2131493459;

        public static final int dp_332 = 2131493460;

        public static final int dp_333 = 2131493461;

        public static final int dp_334 = 2131493462;

        public static final int dp_335 = 2131493463;

        public static final int dp_336 = 2131493464;

        public static final int dp_337 = 2131493465;

        public static final int dp_338 = 2131493466;

        public static final int dp_339 = 2131493467;

        public static final int dp_34 = 2131493468;

        public static final int dp_340 = 2131493469;

        public static final int dp_341 = 2131493470;

        public static final int dp_342 = 2131493471;

        public static final int dp_343 = 2131493472;

        public static final int dp_344 = 2131493473;

        public static final int dp_345 = 2131493474;

        public static final int dp_346 = 2131493475;

        public static final int dp_347 = 2131493476;

        public static final int dp_348 = 2131493477;

        public static final int dp_349 = 2131493478;

        public static final int dp_35 = 2131493479;

        public static final int dp_350 = 2131493480;

        public static final int dp_351 = 2131493481;

        public static final int dp_352 = 2131493482;

        public static final int dp_353 = 2131493483;

        public static final int dp_354 = 2131493484;

        public static final int dp_355 = 2131493485;

        public static final int dp_356 = 2131493486;

        public static final int dp_357 = 2131493487;

        public static final int dp_358 = 2131493488;

        public static final int dp_359 = 2131493489;

        public static final int dp_36 = 2131493490;

        public static final int dp_360 = 2131493491;

        public static final int dp_361 = 2131493492;

        public static final int dp_362 = 2131493493;

        public static final int dp_363 = 2131493494;

        public static final int dp_364 = 2131493495;

        public static final int dp_365 = 2131493496;

        public static final int dp_366 = 2131493497;

        public static final int dp_367 = 2131493498;

        public static final int dp_368 = 2131493499;

        public static final int dp_369 = 2131493500;

        public static final int dp_37 = 2131493501;

        public static final int dp_370 = 2131493502;

        public static final int dp_371 = 2131493503;

        public static final int dp_372 = 2131493504;

        public static final int dp_373 = 2131493505;

        public static final int dp_374 = 2131493506;

        public static final int dp_375 = 2131493507;

        public static final int dp_376 = 2131493508;

        public static final int dp_377 = 2131493509;

        public static final int dp_378 = 2131493510;

        public static final int dp_379 = 2131493511;

        public static final int dp_38 = 2131493512;

        public static final int dp_380 = 2131493513;

        public static final int dp_381 = 2131493514;

        public static final int dp_382 = 2131493515;

        public static final int dp_383 = 2131493516;

        public static final int dp_384 = 2131493517;

        public static final int dp_385 = 2131493518;

        public static final int dp_386 = 2131493519;

        public static final int dp_387 = 2131493520;

        public static final int dp_388 = 2131493521;

        public static final int dp_389 = 2131493522;

        public static final int dp_39 = 2131493523;

        public static final int dp_390 = 2131493524;

        public static final int dp_391 = 2131493525;

        public static final int dp_392 = 2131493526;

        public static final int dp_393 = 2131493527;

        public static final int dp_394 = 2131493528;

        public static final int dp_395 = 2131493529;

        public static final int dp_396 = 2131493530;

        public static final int dp_397 = 2131493531;

        public static final int dp_398 = 2131493532;

        public static final int dp_399 = 2131493533;

        public static final int dp_4 = 2131493534;

        public static final int dp_40 = 2131493535;

        public static final int dp_400 = 2131493536;

        public static final int dp_401 = 2131493537;

        public static final int dp_402 = 2131493538;

        public static final int dp_403 = 2131493539;

        public static final int dp_404 = 2131493540;

        public static final int dp_405 = 2131493541;

        public static final int dp_406 = 2131493542;

        public static final int dp_407 = 2131493543;

        public static final int dp_408 = 2131493544;

        public static final int dp_409 = 2131493545;

        public static final int dp_41 = 2131493546;

        public static final int dp_410 = 2131493547;

        public static final int dp_411 = 2131493548;

        public static final int dp_412 = 2131493549;

        public static final int dp_413 = 2131493550;

        public static final int dp_414 = 2131493551;

        public static final int dp_415 = 2131493552;

        public static final int dp_416 = 2131493553;

        public static final int dp_417 = 2131493554;

        public static final int dp_418 = 2131493555;

        public static final int dp_419 = 2131493556;

        public static final int dp_42 = 2131493557;

        public static final int dp_420 = 2131493558;

        public static final int dp_421 = 2131493559;

        public static final int dp_422 = 2131493560;

        public static final int dp_423 = 2131493561;

        public static final int dp_424 = 2131493562;

        public static final int dp_425 = 2131493563;

        public static final int dp_426 = 2131493564;

        public static final int dp_427 = 2131493565;

        public static final int dp_428 = 2131493566;

        public static final int dp_429 = 2131493567;

        public static final int dp_43 = 2131493568;

        public static final int dp_430 = 2131493569;

        public static final int dp_431 = 2131493570;

        public static final int dp_432 = 2131493571;

        public static final int dp_433 = 2131493572;

        public static final int dp_434 = 2131493573;

        public static final int dp_435 = 2131493574;

        public static final int dp_436 = 2131493575;

        public static final int dp_437 = 2131493576;

        public static final int dp_438 = 2131493577;

        public static final int dp_439 = 2131493578;

        public static final int dp_44 = 2131493579;

        public static final int dp_440 = 2131493580;

        public static final int dp_441 = 2131493581;

        public static final int dp_442 = 2131493582;

        public static final int dp_443 = 2131493583;

        public static final int dp_444 = 2131493584;

        public static final int dp_445 = 2131493585;

        public static final int dp_446 = 2131493586;

        public static final int dp_447 = 2131493587;

        public static final int dp_448 = 2131493588;

        public static final int dp_449 = 2131493589;

        public static final int dp_45 = 2131493590;

        public static final int dp_450 = 2131493591;

        public static final int dp_451 = 2131493592;

        public static final int dp_452 = 2131493593;

        public static final int dp_453 = 2131493594;

        public static final int dp_454 = 2131493595;

        public static final int dp_455 = 2131493596;

        public static final int dp_456 = 2131493597;

        public static final int dp_457 = 2131493598;

        public static final int dp_458 = 2131493599;

        public static final int dp_459 = 2131493600;

        public static final int dp_46 = 2131493601;

        public static final int dp_460 = 2131493602;

        public static final int dp_461 = 2131493603;

        public static final int dp_462 = 2131493604;

        public static final int dp_463 = 2131493605;

        public static final int dp_464 = 2131493606;

        public static final int dp_465 = 2131493607;

        public static final int dp_466 = 2131493608;

        public static final int dp_467 = 2131493609;

        public static final int dp_468 = 2131493610;

        public static final int dp_469 = 2131493611;

        public static final int dp_47 = 2131493612;

        public static final int dp_470 = 2131493613;

        public static final int dp_471 = 2131493614;

        public static final int dp_472 = 2131493615;

        public static final int dp_473 = 2131493616;

        public static final int dp_474 = 2131493617;

        public static final int dp_475 = 2131493618;

        public static final int dp_476 = 2131493619;

        public static final int dp_477 = 2131493620;

        public static final int dp_478 = 2131493621;

        public static final int dp_479 = 2131493622;

        public static final int dp_48 = 2131493623;

        public static final int dp_480 = 2131493624;

        public static final int dp_481 = 2131493625;

        public static final int dp_482 = 2131493626;

        public static final int dp_483 = 2131493627;

        public static final int dp_484 = 2131493628;

        public static final int dp_485 = 2131493629;

        public static final int dp_486 = 2131493630;

        public static final int dp_487 = 2131493631;

        public static final int dp_488 = 2131493632;

        public static final int dp_489 = 2131493633;

        public static final int dp_49 = 2131493634;

        public static final int dp_490 = 2131493635;

        public static final int dp_491 = 2131493636;

        public static final int dp_492 = 2131493637;

        public static final int dp_493 = 2131493638;

        public static final int dp_494 = 2131493639;

        public static final int dp_495 = 2131493640;

        public static final int dp_496 = 2131493641;

        public static final int dp_497 = 2131493642;

        public static final int dp_498 = 2131493643;

        public static final int dp_499 = 2131493644;

        public static final int dp_5 = 2131493645;

        public static final int dp_50 = 2131493646;

        public static final int dp_500 = 2131493647;

        public static final int dp_501 = 2131493648;

        public static final int dp_502 = 2131493649;

        public static final int dp_503 = 2131493650;

        public static final int dp_504 = 2131493651;

        public static final int dp_505 = 2131493652;

        public static final int dp_506 = 2131493653;

        public static final int dp_507 = 2131493654;

        public static final int dp_508 = 2131493655;

        public static final int dp_509 = 2131493656;

        public static final int dp_51 = 2131493657;

        public static final int dp_510 = 2131493658;

        public static final int dp_511 = 2131493659;

        public static final int dp_512 = 2131493660;

        public static final int dp_513 = 2131493661;

        public static final int dp_514 = 2131493662;

        public static final int dp_515 = 2131493663;

        public static final int dp_516 = 2131493664;

        public static final int dp_517 = 2131493665;

        public static final int dp_518 = 2131493666;

        public static final int dp_519 = 2131493667;

        public static final int dp_52 = 2131493668;

        public static final int dp_520 = 2131493669;

        public static final int dp_521 = 2131493670;

        public static final int dp_522 = 2131493671;

        public static final int dp_523 = 2131493672;

        public static final int dp_524 = 2131493673;

        public static final int dp_525 = 2131493674;

        public static final int dp_526 = 2131493675;

        public static final int dp_527 = 2131493676;

        public static final int dp_528 = 2131493677;

        public static final int dp_529 = 2131493678;

        public static final int dp_53 = 2131493679;

        public static final int dp_530 = 2131493680;

        public static final int dp_531 = 2131493681;

        public static final int dp_532 = 2131493682;

        public static final int dp_533 = 2131493683;

        public static final int dp_534 = 2131493684;

        public static final int dp_535 = 2131493685;

        public static final int dp_536 = 2131493686;

        public static final int dp_537 = 2131493687;

        public static final int dp_538 = 2131493688;

        public static final int dp_539 = 2131493689;

        public static final int dp_54 = 2131493690;

        public static final int dp_540 = 2131493691;

        public static final int dp_541 = 2131493692;

        public static final int dp_542 = 2131493693;

        public static final int dp_543 = 2131493694;

        public static final int dp_544 = 2131493695;

        public static final int dp_545 = 2131493696;

        public static final int dp_546 = 2131493697;

        public static final int dp_547 = 2131493698;

        public static final int dp_548 = 2131493699;

        public static final int dp_549 = 2131493700;

        public static final int dp_55 = 2131493701;

        public static final int dp_550 = 2131493702;

        public static final int dp_551 = 2131493703;

        public static final int dp_552 = 2131493704;

        public static final int dp_553 = 2131493705;

        public static final int dp_554 = 2131493706;

        public static final int dp_555 = 2131493707;

        public static final int dp_556 = 2131493708;

        public static final int dp_557 = 2131493709;

        public static final int dp_558 = 2131493710;

        public static final int dp_559 = 2131493711;

        public static final int dp_56 = 2131493712;

        public static final int dp_560 = 2131493713;

        public static final int dp_561 = 2131493714;

        public static final int dp_562 = 2131493715;

        public static final int dp_563 = 2131493716;

        public static final int dp_564 = 2131493717;

        public static final int dp_565 = 2131493718;

        public static final int dp_566 = 2131493719;

        public static final int dp_567 = 2131493720;

        public static final int dp_568 = 2131493721;

        public static final int dp_569 = 2131493722;

        public static final int dp_57 = 2131493723;

        public static final int dp_570 = 2131493724;

        public static final int dp_571 = 2131493725;

        public static final int dp_572 = 2131493726;

        public static final int dp_573 = 2131493727;

        public static final int dp_574 = 2131493728;

        public static final int dp_575 = 2131493729;

        public static final int dp_576 = 2131493730;

        public static final int dp_577 = 2131493731;

        public static final int dp_578 = 2131493732;

        public static final int dp_579 = 2131493733;

        public static final int dp_58 = 2131493734;

        public static final int dp_580 = 2131493735;

        public static final int dp_581 = 2131493736;

        public static final int dp_582 = 2131493737;

        public static final int dp_583 = 2131493738;

        public static final int dp_584 = 2131493739;

        public static final int dp_585 = 2131493740;

        public static final int dp_586 = 2131493741;

        public static final int dp_587 = 2131493742;

        public static final int dp_588 = 2131493743;

        public static final int dp_589 = 2131493744;

        public static final int dp_59 = 2131493745;

        public static final int dp_590 = 2131493746;

        public static final int dp_591 = 2131493747;

        public static final int dp_592 = 2131493748;

        public static final int dp_593 = 2131493749;

        public static final int dp_594 = 2131493750;

        public static final int dp_595 = 2131493751;

        public static final int dp_596 = 2131493752;

        public static final int dp_597 = 2131493753;

        public static final int dp_598 = 2131493754;

        public static final int dp_599 = 2131493755;

        public static final int dp_6 = 2131493756;

        public static final int dp_60 = 2131493757;

        public static final int dp_600 = 2131493758;

        public static final int dp_601 = 2131493759;

        public static final int dp_602 = 2131493760;

        public static final int dp_603 = 2131493761;

        public static final int dp_604 = 2131493762;

        public static final int dp_605 = 2131493763;

        public static final int dp_606 = 2131493764;

        public static final int dp_607 = 2131493765;

        public static final int dp_608 = 2131493766;

        public static final int dp_609 = 2131493767;

        public static final int dp_61 = 2131493768;

        public static final int dp_610 = 2131493769;

        public static final int dp_611 = 2131493770;

        public static final int dp_612 = 2131493771;

        public static final int dp_613 = 2131493772;

        public static final int dp_614 = 2131493773;

        public static final int dp_615 = 2131493774;

        public static final int dp_616 = 2131493775;

        public static final int dp_617 = 2131493776;

        public static final int dp_618 = 2131493777;

        public static final int dp_619 = 2131493778;

        public static final int dp_62 = 2131493779;

        public static final int dp_620 = 2131493780;

        public static final int dp_621 = 2131493781;

        public static final int dp_622 = 2131493782;

        public static final int dp_623 = 2131493783;

        public static final int dp_624 = 2131493784;

        public static final int dp_625 = 2131493785;

        public static final int dp_626 = 2131493786;

        public static final int dp_627 = 2131493787;

        public static final int dp_628 = 2131493788;

        public static final int dp_629 = 2131493789;

        public static final int dp_63 = 2131493790;

        public static final int dp_630 = 2131493791;

        public static final int dp_631 = 2131493792;

        public static final int dp_632 = 2131493793;

        public static final int dp_633 = 2131493794;

        public static final int dp_634 = 2131493795;

        public static final int dp_635 = 2131493796;

        public static final int dp_636 = 2131493797;

        public static final int dp_637 = 2131493798;

        public static final int dp_638 = 2131493799;

        public static final int dp_639 = 2131493800;

        public static final int dp_64 = 2131493801;

        public static final int dp_640 = 2131493802;

        public static final int dp_641 = 2131493803;

        public static final int dp_642 = 2131493804;

        public static final int dp_643 = 2131493805;

        public static final int dp_644 = 2131493806;

        public static final int dp_645 = 2131493807;

        public static final int dp_646 = 2131493808;

        public static final int dp_647 = 2131493809;

        public static final int dp_648 = 2131493810;

        public static final int dp_649 = 2131493811;

        public static final int dp_65 = 2131493812;

        public static final int dp_650 = 2131493813;

        public static final int dp_651 = 2131493814;

        public static final int dp_652 = 2131493815;

        public static final int dp_653 = 2131493816;

        public static final int dp_654 = 2131493817;

        public static final int dp_655 = 2131493818;

        public static final int dp_656 = 2131493819;

        public static final int dp_657 = 2131493820;

        public static final int dp_658 = 2131493821;

        public static final int dp_659 = 2131493822;

        public static final int dp_66 = 2131493823;

        public static final int dp_660 = 2131493824;

        public static final int dp_661 = 2131493825;

        public static final int dp_662 = 2131493826;

        public static final int dp_663 = 2131493827;

        public static final int dp_664 = 2131493828;

        public static final int dp_665 = 2131493829;

        public static final int dp_666 = 2131493830;

        public static final int dp_667 = 2131493831;

        public static final int dp_668 = 2131493832;

        public static final int dp_669 = 2131493833;

        public static final int dp_67 = 2131493834;

        public static final int dp_670 = 2131493835;

        public static final int dp_671 = 2131493836;

        public static final int dp_672 = 2131493837;

        public static final int dp_673 = 2131493838;

        public static final int dp_674 = 2131493839;

        public static final int dp_675 = 2131493840;

        public static final int dp_676 = 2131493841;

        public static final int dp_677 = 2131493842;

        public static final int dp_678 = 2131493843;

        public static final int dp_679 = 2131493844;

        public static final int dp_68 = 2131493845;

        public static final int dp_680 = 2131493846;

        public static final int dp_681 = 2131493847;

        public static final int dp_682 = 2131493848;

        public static final int dp_683 = 2131493849;

        public static final int dp_684 = 2131493850;

        public static final int dp_685 = 2131493851;

        public static final int dp_686 = 2131493852;

        public static final int dp_687 = 2131493853;

        public static final int dp_688 = 2131493854;

        public static final int dp_689 = 2131493855;

        public static final int dp_69 = 2131493856;

        public static final int dp_690 = 2131493857;

        public static final int dp_691 = 2131493858;

        public static final int dp_692 = 2131493859;

        public static final int dp_693 = 2131493860;

        public static final int dp_694 = 2131493861;

        public static final int dp_695 = 2131493862;

        public static final int dp_696 = 2131493863;

        public static final int dp_697 = 2131493864;

        public static final int dp_698 = 2131493865;

        public static final int dp_699 = 2131493866;

        public static final int dp_7 = 2131493867;

        public static final int dp_70 = 2131493868;

        public static final int dp_700 = 2131493869;

        public static final int dp_701 = 2131493870;

        public static final int dp_702 = 2131493871;

        public static final int dp_703 = 2131493872;

        public static final int dp_704 = 2131493873;

        public static final int dp_705 = 2131493874;

        public static final int dp_706 = 2131493875;

        public static final int dp_707 = 2131493876;

        public static final int dp_708 = 2131493877;

        public static final int dp_709 = 2131493878;

        public static final int dp_71 = 2131493879;

        public static final int dp_710 = 2131493880;

        public static final int dp_711 = 2131493881;

        public static final int dp_712 = 2131493882;

        public static final int dp_713 = 2131493883;

        public static final int dp_714 = 2131493884;

        public static final int dp_715 = 2131493885;

        public static final int dp_716 = 2131493886;

        public static final int dp_717 = 2131493887;

        public static final int dp_718 = 2131493888;

        public static final int dp_719 = 2131493889;

        public static final int dp_72 = 2131493890;

        public static final int dp_720 = 2131493891;

        public static final int dp_721 = 2131493892;

        public static final int dp_722 = 2131493893;

        public static final int dp_723 = 2131493894;

        public static final int dp_724 = 2131493895;

        public static final int dp_725 = 2131493896;

        public static final int dp_726 = 2131493897;

        public static final int dp_727 = 2131493898;

        public static final int dp_728 = 2131493899;

        public static final int dp_729 = 2131493900;

        public static final int dp_73 = 2131493901;

        public static final int dp_730 = 2131493902;

        public static final int dp_731 = 2131493903;

        public static final int dp_732 = 2131493904;

        public static final int dp_733 = 2131493905;

        public static final int dp_734 = 2131493906;

        public static final int dp_735 = 2131493907;

        public static final int dp_736 = 2131493908;

        public static final int dp_737 = 2131493909;

        public static final int dp_738 = 2131493910;

        public static final int dp_739 = 2131493911;

        public static final int dp_74 = 2131493912;

        public static final int dp_740 = 2131493913;

        public static final int dp_741 = 2131493914;

        public static final int dp_742 = 2131493915;

        public static final int dp_743 = 2131493916;

        public static final int dp_744 = 2131493917;

        public static final int dp_745 = 2131493918;

        public static final int dp_746 = 2131493919;

        public static final int dp_747 = 2131493920;

        public static final int dp_748 = 2131493921;

        public static final int dp_749 = 2131493922;

        public static final int dp_75 = 2131493923;

        public static final int dp_750 = 2131493924;

        public static final int dp_751 = 2131493925;

        public static final int dp_752 = 2131493926;

        public static final int dp_753 = 2131493927;

        public static final int dp_754 = 2131493928;

        public static final int dp_755 = 2131493929;

        public static final int dp_756 = 2131493930;

        public static final int dp_757 = 2131493931;

        public static final int dp_758 = 2131493932;

        public static final int dp_759 = 2131493933;

        public static final int dp_76 = 2131493934;

        public static final int dp_760 = 2131493935;

        public static final int dp_761 = 2131493936;

        public static final int dp_762 = 2131493937;

        public static final int dp_763 = 2131493938;

        public static final int dp_764 = 2131493939;

        public static final int dp_765 = 2131493940;

        public static final int dp_766 = 2131493941;

        public static final int dp_767 = 2131493942;

        public static final int dp_768 = 2131493943;

        public static final int dp_769 = 2131493944;

        public static final int dp_77 = 2131493945;

        public static final int dp_770 = 2131493946;

        public static final int dp_771 = 2131493947;

        public static final int dp_772 = 2131493948;

        public static final int dp_773 = 2131493949;

        public static final int dp_774 = 2131493950;

        public static final int dp_775 = 2131493951;

        public static final int dp_776 = 2131493952;

        public static final int dp_777 = 2131493953;

        public static final int dp_778 = 2131493954;

        public static final int dp_779 = 2131493955;

        public static final int dp_78 = 2131493956;

        public static final int dp_780 = 2131493957;

        public static final int dp_781 = 2131493958;

        public static final int dp_782 = 2131493959;

        public static final int dp_783 = 2131493960;

        public static final int dp_784 = 2131493961;

        public static final int dp_785 = 2131493962;

        public static final int dp_786 = 2131493963;

        public static final int dp_787 = 2131493964;

        public static final int dp_788 = 2131493965;

        public static final int dp_789 = 2131493966;

        public static final int dp_79 = 2131493967;

        public static final int dp_790 = 2131493968;

        public static final int dp_791 = 2131493969;

        public static final int dp_792 = 2131493970;

        public static final int dp_793 = 2131493971;

        public static final int dp_794 = 2131493972;

        public static final int dp_795 = 2131493973;

        public static final int dp_796 = 2131493974;

        public static final int dp_797 = 2131493975;

        public static final int dp_798 = 2131493976;

        public static final int dp_799 = 2131493977;

        public static final int dp_8 = 2131493978;

        public static final int dp_80 = 2131493979;

        public static final int dp_800 = 2131493980;

        public static final int dp_801 = 2131493981;

        public static final int dp_802 = 2131493982;

        public static final int dp_803 = 2131493983;

        public static final int dp_804 = 2131493984;

        public static final int dp_805 = 2131493985;

        public static final int dp_806 = 2131493986;

        public static final int dp_807 = 2131493987;

        public static final int dp_808 = 2131493988;

        public static final int dp_809 = 2131493989;

        public static final int dp_81 = 2131493990;

        public static final int dp_810 = 2131493991;

        public static final int dp_811 = 2131493992;

        public static final int dp_812 = 2131493993;

        public static final int dp_813 = 2131493994;

        public static final int dp_814 = 2131493995;

        public static final int dp_815 = 2131493996;

        public static final int dp_816 = 2131493997;

        public static final int dp_817 = 2131493998;

        public static final int dp_818 = 2131493999;

        public static final int dp_819 = 2131494000;

        public static final int dp_82 = 2131494001;

        public static final int dp_820 = 2131494002;

        public static final int dp_821 = 2131494003;

        public static final int dp_822 = 2131494004;

        public static final int dp_823 = 2131494005;

        public static final int dp_824 = 2131494006;

        public static final int dp_825 = 2131494007;

        public static final int dp_826 = 2131494008;

        public static final int dp_827 = 2131494009;

        public static final int dp_828 = 2131494010;

        public static final int dp_829 = 2131494011;

        public static final int dp_83 = 2131494012;

        public static final int dp_830 = 2131494013;

        public static final int dp_831 = 2131494014;

        public static final int dp_832 = 2131494015;

        public static final int dp_833 = 2131494016;

        public static final int dp_834 = 2131494017;

        public static final int dp_835 = 2131494018;

        public static final int dp_836 = 2131494019;

        public static final int dp_837 = 2131494020;

        public static final int dp_838 = 2131494021;

        public static final int dp_839 = 2131494022;

        public static final int dp_84 = 2131494023;

        public static final int dp_840 = 2131494024;

        public static final int dp_841 = 2131494025;

        public static final int dp_842 = 2131494026;

        public static final int dp_843 = 2131494027;

        public static final int dp_844 = 2131494028;

        public static final int dp_845 = 2131494029;

        public static final int dp_846 = 2131494030;

        public static final int dp_847 = 2131494031;

        public static final int dp_848 = 2131494032;

        public static final int dp_849 = 2131494033;

        public static final int dp_85 = 2131494034;

        public static final int dp_850 = 2131494035;

        public static final int dp_851 = 2131494036;

        public static final int dp_852 = 2131494037;

        public static final int dp_853 = 2131494038;

        public static final int dp_854 = 2131494039;

        public static final int dp_855 = 2131494040;

        public static final int dp_856 = 2131494041;

        public static final int dp_857 = 2131494042;

        public static final int dp_858 = 2131494043;

        public static final int dp_859 = 2131494044;

        public static final int dp_86 = 2131494045;

        public static final int dp_860 = 2131494046;

        public static final int dp_861 = 2131494047;

        public static final int dp_862 = 2131494048;

        public static final int dp_863 = 2131494049;

        public static final int dp_864 = 2131494050;

        public static final int dp_865 = 2131494051;

        public static final int dp_866 = 2131494052;

        public static final int dp_867 = 2131494053;

        public static final int dp_868 = 2131494054;

        public static final int dp_869 = 2131494055;

        public static final int dp_87 = 2131494056;

        public static final int dp_870 = 2131494057;

        public static final int dp_871 = 2131494058;

        public static final int dp_872 = 2131494059;

        public static final int dp_873 = 2131494060;

        public static final int dp_874 = 2131494061;

        public static final int dp_875 = 2131494062;

        public static final int dp_876 = 2131494063;

        public static final int dp_877 = 2131494064;

        public static final int dp_878 = 2131494065;

        public static final int dp_879 = 2131494066;

        public static final int dp_88 = 2131494067;

        public static final int dp_880 = 2131494068;

        public static final int dp_881 = 2131494069;

        public static final int dp_882 = 2131494070;

        public static final int dp_883 = 2131494071;

        public static final int dp_884 = 2131494072;

        public static final int dp_885 = 2131494073;

        public static final int dp_886 = 2131494074;

        public static final int dp_887 = 2131494075;

        public static final int dp_888 = 2131494076;

        public static final int dp_889 = 2131494077;

        public static final int dp_89 = 2131494078;

        public static final int dp_890 = 2131494079;

        public static final int dp_891 = 2131494080;

        public static final int dp_892 = 2131494081;

        public static final int dp_893 = 2131494082;

        public static final int dp_894 = 2131494083;

        public static final int dp_895 = 2131494084;

        public static final int dp_896 = 2131494085;

        public static final int dp_897 = 2131494086;

        public static final int dp_898 = 2131494087;

        public static final int dp_899 = 2131494088;

        public static final int dp_9 = 2131494089;

        public static final int dp_90 = 2131494090;

        public static final int dp_900 = 2131494091;

        public static final int dp_901 = 2131494092;

        public static final int dp_902 = 2131494093;

        public static final int dp_903 = 2131494094;

        public static final int dp_904 = 2131494095;

        public static final int dp_905 = 2131494096;

        public static final int dp_906 = 2131494097;

        public static final int dp_907 = 2131494098;

        public static final int dp_908 = 2131494099;

        public static final int dp_909 = 2131494100;

        public static final int dp_91 = 2131494101;

        public static final int dp_910 = 2131494102;

        public static final int dp_911 = 2131494103;

        public static final int dp_912 = 2131494104;

        public static final int dp_913 = 2131494105;

        public static final int dp_914 = 2131494106;

        public static final int dp_915 = 2131494107;

        public static final int dp_916 = 2131494108;

        public static final int dp_917 = 2131494109;

        public static final int dp_918 = 2131494110;

        public static final int dp_919 = 2131494111;

        public static final int dp_92 = 2131494112;

        public static final int dp_920 = 2131494113;

        public static final int dp_921 = 2131494114;

        public static final int dp_922 = 2131494115;

        public static final int dp_923 = 2131494116;

        public static final int dp_924 = 2131494117;

        public static final int dp_925 = 2131494118;

        public static final int dp_926 = 2131494119;

        public static final int dp_927 = 2131494120;

        public static final int dp_928 = 2131494121;

        public static final int dp_929 = 2131494122;

        public static final int dp_93 = 2131494123;

        public static final int dp_930 = 2131494124;

        public static final int dp_931 = 2131494125;

        public static final int dp_932 = 2131494126;

        public static final int dp_933 = 2131494127;

        public static final int dp_934 = 2131494128;

        public static final int dp_935 = 2131494129;

        public static final int dp_936 = 2131494130;

        public static final int dp_937 = 2131494131;

        public static final int dp_938 = 2131494132;

        public static final int dp_939 = 2131494133;

        public static final int dp_94 = 2131494134;

        public static final int dp_940 = 2131494135;

        public static final int dp_941 = 2131494136;

        public static final int dp_942 = 2131494137;

        public static final int dp_943 = 2131494138;

        public static final int dp_944 = 2131494139;

        public static final int dp_945 = 2131494140;

        public static final int dp_946 = 2131494141;

        public static final int dp_947 = 2131494142;

        public static final int dp_948 = 2131494143;

        public static final int dp_949 = 2131494144;

        public static final int dp_95 = 2131494145;

        public static final int dp_950 = 2131494146;

        public static final int dp_951 = 2131494147;

        public static final int dp_952 = 2131494148;

        public static final int dp_953 = 2131494149;

        public static final int dp_954 = 2131494150;

        public static final int dp_955 = 2131494151;

        public static final int dp_956 = 2131494152;

        public static final int dp_957 = 2131494153;

        public static final int dp_958 = 2131494154;

        public static final int dp_959 = 2131494155;

        public static final int dp_96 = 2131494156;

        public static final int dp_960 = 2131494157;

        public static final int dp_961 = 2131494158;

        public static final int dp_962 = 2131494159;

        public static final int dp_963 = 2131494160;

        public static final int dp_964 = 2131494161;

        public static final int dp_965 = 2131494162;

        public static final int dp_966 = 2131494163;

        public static final int dp_967 = 2131494164;

        public static final int dp_968 = 2131494165;

        public static final int dp_969 = 2131494166;

        public static final int dp_97 = 2131494167;

        public static final int dp_970 = 2131494168;

        public static final int dp_971 = 2131494169;

        public static final int dp_972 = 2131494170;

        public static final int dp_973 = 2131494171;

        public static final int dp_974 = 2131494172;

        public static final int dp_975 = 2131494173;

        public static final int dp_976 = 2131494174;

        public static final int dp_977 = 2131494175;

        public static final int dp_978 = 2131494176;

        public static final int dp_979 = 2131494177;

        public static final int dp_98 = 2131494178;

        public static final int dp_980 = 2131494179;

        public static final int dp_981 = 2131494180;

        public static final int dp_982 = 2131494181;

        public static final int dp_983 = 2131494182;

        public static final int dp_984 = 2131494183;

        public static final int dp_985 = 2131494184;

        public static final int dp_986 = 2131494185;

        public static final int dp_987 = 2131494186;

        public static final int dp_988 = 2131494187;

        public static final int dp_989 = 2131494188;

        public static final int dp_99 = 2131494189;

        public static final int dp_990 = 2131494190;

        public static final int dp_991 = 2131494191;

        public static final int dp_992 = 2131494192;

        public static final int dp_993 = 2131494193;

        public static final int dp_994 = 2131494194;

        public static final int dp_995 = 2131494195;

        public static final int dp_996 = 2131494196;

        public static final int dp_997 = 2131494197;

        public static final int dp_998 = 2131494198;

        public static final int dp_999 = 2131494199;

        public static final int mohist_utility_large_pad_min_height = 2131492864;

        public static final int mohist_utility_large_pad_min_width = 2131492865;

        public static final int ppa_editexttext_size = 2131494200;

        public static final int ppa_input_text_size = 2131494201;

        public static final int ppa_line_margin_left = 2131494202;

        public static final int ppa_line_margin_right = 2131494203;

        public static final int ppa_text_button_size = 2131494204;

        public static final int ppa_view_margin_left = 2131494205;

        public static final int ppa_view_margin_right = 2131494206;
    }

    /**
     * 颜色资源文件
     */
    public static final class color {

        public static final int background_light_dark = 2130771972;

        public static final int black = 2130771973;

        public static final int colorAccent = 2130771968;

        public static final int colorBlack = 2130771969;

        public static final int colorControlActivated = 2130771974;

        public static final int colorPrimary = 2130771970;

        public static final int colorPrimaryDark = 2130771971;

        public static final int colorSplashBackground = 2130771975;

        public static final int colorToolbarText = 2130771976;

        public static final int colorTransparent = 2130771977;

        public static final int defaultDivisionLine = 2130771978;

        public static final int defaultHintText = 2130771979;

        public static final int defaultLinkText = 2130771980;

        public static final int defaultMainText = 2130771981;

        public static final int ppa_box_line_color = 2130771989;

        public static final int ppa_box_rect_color = 2130771990;

        public static final int ppa_button_bg_color = 2130771991;

        public static final int ppa_button_font_color = 2130771992;

        public static final int ppa_button_rect_color = 2130771993;

        public static final int ppa_checkbox_text_color = 2130771994;

        public static final int ppa_color_button_line = 2130771995;

        public static final int ppa_color_login_line = 2130771996;

        public static final int ppa_common_btn_invalid = 2130771997;

        public static final int ppa_gray = 2130771998;

        public static final int ppa_gray_038cd = 2130771999;

        public static final int ppa_gray_4242 = 2130772000;

        public static final int ppa_gray_6363 = 2130772001;

        public static final int ppa_gray_7878 = 2130772002;

        public static final int ppa_gray_dark = 2130772003;

        public static final int ppa_gray_light = 2130772004;

        public static final int ppa_half_transparent = 2130772005;

        public static final int ppa_half_transparent_white = 2130772006;

        public static final int ppa_login_line = 2130772007;

        public static final int ppa_main_color = 2130772008;

        public static final int ppa_other_login_color = 2130772009;

        public static final int ppa_pay_alipay_bg = 2130772010;

        public static final int ppa_pay_game_name = 2130772011;

        public static final int ppa_pay_info_bg = 2130772012;

        public static final int ppa_pay_info_text = 2130772013;

        public static final int ppa_pay_top = 2130772014;

        public static final int ppa_pay_wx_bg = 2130772015;

        public static final int ppa_text_blue = 2130772016;

        public static final int ppa_text_blue2 = 2130772017;

        public static final int ppa_text_blue3 = 2130772018;

        public static final int ppa_text_blue4 = 2130772019;

        public static final int ppa_text_blue5 = 2130772020;

        public static final int ppa_text_gray = 2130772021;

        public static final int ppa_tip_text = 2130772022;

        public static final int ppa_title_color = 2130772023;

        public static final int ppa_wechat_pay_text = 2130772024;

        public static final int ppa_white = 2130772025;

        public static final int switch_blue = 2130771982;

        public static final int w1 = 2130771983;

        public static final int w2 = 2130771984;

        public static final int w3 = 2130771985;

        public static final int w4 = 2130771986;

        public static final int w5 = 2130771987;

        public static final int white = 2130771988;
    }

    /**
     * 属性值
     */
    public static final class attr {

        public static final int linePaddingTop = 2131165188;

        public static final int lineSize = 2131165187;

        public static final int text = 2131165186;

        public static final int textColor = 2131165184;

        public static final int textSize = 2131165185;
    }

    /**
     * 动画定义的文件
     */
    public static final class anim {

        public static final int ppa_activity_enter_anim = 2131296256;

        public static final int ppa_activity_exit_anim = 2131296257;

        public static final int ppa_login_succeess_exit_anim = 2131296258;

        public static final int ppa_login_success_enter_anim = 2131296259;

        public static final int ppa_personal_window_exit_anim = 2131296260;

        public static final int ppa_personnal_window_enter_anim = 2131296261;
    }
}
