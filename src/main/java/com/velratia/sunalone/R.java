package com.velratia.sunalone;

public final class R {
    private R() {}
    public static final class anim {
        public static int dialog_enter=0x7f02001c;
        public static int dialog_exit=0x7f02001d;
        public static int no_animation=0x7f02002c;
        public static int rotate_anim=0x7f02003d;
        public static int slide_in_bottom=0x7f02003e;
        public static int slide_out_bottom=0x7f02003f;
        public static int velratia_dialog_dismiss=0x7f020042;
        public static int velratia_dialog_show=0x7f020043;
        private anim() {}
    }
    public static final class array {
        public static int device_eq_mode_new_list=0x7f030000;
        public static int eq_mode_list=0x7f030001;
        public static int eq_mode_new_list=0x7f030002;
        public static int week2=0x7f030003;
        private array() {}
    }
    public static final class attr {
        public static int arcBackgroundColor=0x7f010038;
        public static int backWidth=0x7f010047;
        public static int backgroundLineWidth=0x7f01004e;
        public static int bgColor=0x7f010085;
        public static int centerColor=0x7f0100c8;
        public static int centerImage=0x7f0100ca;
        public static int centerImagePadding=0x7f0100cb;
        public static int circleColor=0x7f0100f0;
        public static int colorEnd=0x7f01011a;
        public static int colorStart=0x7f010142;
        public static int contentEndColor=0x7f01015d;
        public static int contentLineWidth=0x7f010164;
        public static int contentStartColor=0x7f01016d;
        public static int contentTextColor=0x7f01016e;
        public static int cornersRadius=0x7f01017e;
        public static int custom_first_margin_left=0x7f010192;
        public static int custom_item_margin=0x7f010193;
        public static int custom_last_margin_right=0x7f010194;
        public static int endColor=0x7f0101ca;
        public static int height=0x7f010240;
        public static int iconHeight=0x7f010256;
        public static int iconNormal=0x7f010257;
        public static int iconSelected=0x7f010259;
        public static int iconWidth=0x7f01025e;
        public static int indicatorImage=0x7f01026e;
        public static int isShowBorder=0x7f010278;
        public static int itemMarginTop=0x7f010281;
        public static int itemPadding=0x7f010284;
        public static int itemText=0x7f010292;
        public static int itemTextBold=0x7f010296;
        public static int itemTextSize=0x7f010298;
        public static int kswAnimationDuration=0x7f01029d;
        public static int kswBackColor=0x7f01029e;
        public static int kswBackDrawable=0x7f01029f;
        public static int kswBackRadius=0x7f0102a0;
        public static int kswFadeBack=0x7f0102a1;
        public static int kswTextAdjust=0x7f0102a2;
        public static int kswTextExtra=0x7f0102a3;
        public static int kswTextOff=0x7f0102a4;
        public static int kswTextOn=0x7f0102a5;
        public static int kswTextThumbInset=0x7f0102a6;
        public static int kswThumbColor=0x7f0102a7;
        public static int kswThumbDrawable=0x7f0102a8;
        public static int kswThumbHeight=0x7f0102a9;
        public static int kswThumbMargin=0x7f0102aa;
        public static int kswThumbMarginBottom=0x7f0102ab;
        public static int kswThumbMarginLeft=0x7f0102ac;
        public static int kswThumbMarginRight=0x7f0102ad;
        public static int kswThumbMarginTop=0x7f0102ae;
        public static int kswThumbRadius=0x7f0102af;
        public static int kswThumbRangeRatio=0x7f0102b0;
        public static int kswThumbWidth=0x7f0102b1;
        public static int kswTintColor=0x7f0102b2;
        public static int lottieJson=0x7f010325;
        public static int max=0x7f01036a;
        public static int minRadio=0x7f010390;
        public static int msgTextBg=0x7f0103c8;
        public static int msgTextColor=0x7f0103c9;
        public static int msgTextSize=0x7f0103ca;
        public static int notifyPointBg=0x7f0103db;
        public static int openTouchBg=0x7f0103e6;
        public static int padding=0x7f0103e9;
        public static int paddingWidth=0x7f0103f2;
        public static int pbTextColor=0x7f0103fe;
        public static int pbTextSize=0x7f0103ff;
        public static int progColor=0x7f010414;
        public static int progFirstColor=0x7f010415;
        public static int progStartColor=0x7f010416;
        public static int progWidth=0x7f010417;
        public static int progbgColor=0x7f010418;
        public static int progress=0x7f010419;
        public static int progressColor=0x7f01041c;
        public static int progressWidth=0x7f01041d;
        public static int rTextSize=0x7f010428;
        public static int radius=0x7f01042a;
        public static int roundColor=0x7f01043d;
        public static int roundWidth=0x7f01043f;
        public static int smoothScroll=0x7f010471;
        public static int spread_center_color=0x7f01047a;
        public static int spread_delay_milliseconds=0x7f01047b;
        public static int spread_distance=0x7f01047c;
        public static int spread_max_radius=0x7f01047d;
        public static int spread_radius=0x7f01047e;
        public static int spread_spread_color=0x7f01047f;
        public static int srlAccentColor=0x7f010487;
        public static int srlClassicsSpinnerStyle=0x7f010488;
        public static int srlDrawableArrow=0x7f01048c;
        public static int srlDrawableArrowSize=0x7f01048d;
        public static int srlDrawableMarginRight=0x7f01048e;
        public static int srlDrawableProgress=0x7f01048f;
        public static int srlDrawableProgressSize=0x7f010490;
        public static int srlDrawableSize=0x7f010491;
        public static int srlFinishDuration=0x7f0104a4;
        public static int srlPrimaryColor=0x7f0104b1;
        public static int srlTextFailed=0x7f0104b8;
        public static int srlTextFinish=0x7f0104b9;
        public static int srlTextLoading=0x7f0104ba;
        public static int srlTextNothing=0x7f0104bb;
        public static int srlTextPulling=0x7f0104bc;
        public static int srlTextRefreshing=0x7f0104bd;
        public static int srlTextRelease=0x7f0104be;
        public static int srlTextSizeTitle=0x7f0104c1;
        public static int startColor=0x7f0104c5;
        public static int textColor=0x7f01053b;
        public static int textColorNormal=0x7f01053d;
        public static int textColorSelected=0x7f01053f;
        public static int textSeekBar_progressDrawable=0x7f01054f;
        public static int textSeekBar_textBackground=0x7f010550;
        public static int textSeekBar_textBgHeight=0x7f010551;
        public static int textSeekBar_textBgWidth=0x7f010552;
        public static int textSeekBar_textColor=0x7f010553;
        public static int textSeekBar_textPaddingTop=0x7f010554;
        public static int textSeekBar_textSize=0x7f010555;
        public static int textSeekBar_thumb=0x7f010556;
        public static int textSeekBar_thumbHeight=0x7f010557;
        public static int textSeekBar_thumbWidth=0x7f010558;
        public static int textShow=0x7f010559;
        public static int textSize=0x7f01055a;
        public static int textTop=0x7f01055c;
        public static int top=0x7f0105b7;
        public static int touchDrawable=0x7f0105bb;
        public static int unitTextColor=0x7f0105eb;
        public static int unitTextSize=0x7f0105ec;
        public static int unitType=0x7f0105ed;
        public static int unitTypeDescribe=0x7f0105ee;
        public static int unreadTextBg=0x7f0105ef;
        public static int unreadTextColor=0x7f0105f0;
        public static int unreadTextSize=0x7f0105f1;
        public static int unreadThreshold=0x7f0105f2;
        private attr() {}
    }
    public static final class color {
        public static int activity_bg=0x7f06001b;
        public static int ai_card_bg=0x7f06001c;
        public static int ai_chat_bottom=0x7f06001d;
        public static int ai_tab_icon=0x7f06001e;
        public static int app_background_color=0x7f060021;
        public static int app_base_color=0x7f060022;
        public static int app_dialog_color=0x7f060023;
        public static int auxiliary_state=0x7f060024;
        public static int base_blue=0x7f060029;
        public static int base_common_red=0x7f06002a;
        public static int base_common_white=0x7f06002b;
        public static int base_purple=0x7f06002c;
        public static int base_tab_text_99999=0x7f06002d;
        public static int base_tab_text_normal_color=0x7f06002e;
        public static int base_tab_text_selected_color=0x7f06002f;
        public static int bgColor=0x7f060030;
        public static int bg_gradient=0x7f060031;
        public static int bg_main_gradient=0x7f060032;
        public static int black=0x7f060033;
        public static int black_1=0x7f060034;
        public static int black_242424=0x7f060035;
        public static int blue_1=0x7f060036;
        public static int blue_10=0x7f060037;
        public static int blue_11=0x7f060038;
        public static int blue_3=0x7f060039;
        public static int blue_4=0x7f06003a;
        public static int blue_5=0x7f06003b;
        public static int blue_558CFF=0x7f06003c;
        public static int blue_6=0x7f06003d;
        public static int blue_7=0x7f06003e;
        public static int blue_8=0x7f06003f;
        public static int blue_9=0x7f060040;
        public static int bv_text_color=0x7f06004d;
        public static int card_bg=0x7f06004e;
        public static int centerColor=0x7f060053;
        public static int circleColor=0x7f060054;
        public static int circle_prg_Gradient_end_color=0x7f060055;
        public static int circle_prg_Gradient_start_color=0x7f060056;
        public static int circle_prg_text_color=0x7f060057;
        public static int colorAccent=0x7f060058;
        public static int colorPrimary=0x7f060059;
        public static int colorPrimaryDark=0x7f06005a;
        public static int color_19ECFF=0x7f06005b;
        public static int color_1f2129=0x7f06005c;
        public static int color_3448B3AC=0x7f06005d;
        public static int color_393C48=0x7f06005e;
        public static int color_4293F7=0x7f06005f;
        public static int color_48B3AC=0x7f060060;
        public static int color_4C4D54=0x7f060061;
        public static int color_5E6069=0x7f060062;
        public static int color_62A8FF=0x7f060063;
        public static int color_727272=0x7f060064;
        public static int color_body=0x7f060065;
        public static int color_edit_bg=0x7f060066;
        public static int color_f5=0x7f060067;
        public static int color_f6=0x7f060068;
        public static int color_grey_line=0x7f060069;
        public static int color_text_gray_tag=0x7f06006a;
        public static int dialog_card_color=0x7f06009c;
        public static int dialog_line=0x7f06009d;
        public static int dividerColor=0x7f0600a2;
        public static int edit_bg=0x7f0600a3;
        public static int edit_dialog_color=0x7f0600a4;
        public static int endColor=0x7f0600a5;
        public static int eq_mode_status_color=0x7f0600a6;
        public static int eq_select=0x7f0600a7;
        public static int eq_title_bg=0x7f0600a8;
        public static int eq_title_two_bg=0x7f0600a9;
        public static int feedback_content_color=0x7f0600ac;
        public static int gray_1=0x7f0600af;
        public static int gray_10=0x7f0600b0;
        public static int gray_11=0x7f0600b1;
        public static int gray_12=0x7f0600b2;
        public static int gray_13=0x7f0600b3;
        public static int gray_2=0x7f0600b4;
        public static int gray_3=0x7f0600b5;
        public static int gray_4=0x7f0600b6;
        public static int gray_5=0x7f0600b7;
        public static int gray_6=0x7f0600b8;
        public static int gray_66ececec=0x7f0600b9;
        public static int gray_7=0x7f0600ba;
        public static int gray_8=0x7f0600bb;
        public static int gray_828282=0x7f0600bc;
        public static int gray_8B8B8B=0x7f0600bd;
        public static int gray_9=0x7f0600be;
        public static int gray_999999=0x7f0600bf;
        public static int gray_9E9E9E=0x7f0600c0;
        public static int gray_E5E5E5=0x7f0600c1;
        public static int gray_EDECE6=0x7f0600c2;
        public static int gray_bbbbbb=0x7f0600c3;
        public static int gray_d4d4d4=0x7f0600c4;
        public static int gray_dialog_top_line=0x7f0600c5;
        public static int gray_line=0x7f0600c6;
        public static int guide_bg=0x7f0600c7;
        public static int home_find_device_bg=0x7f0600ca;
        public static int image_stroke_color=0x7f0600cb;
        public static int img_bg=0x7f0600cc;
        public static int line_h=0x7f0600cd;
        public static int main_all_bg_color=0x7f06026a;
        public static int main_bg=0x7f06026b;
        public static int main_color=0x7f06026c;
        public static int main_mine_tab_select_color=0x7f06026d;
        public static int main_tab_text_normal=0x7f06026e;
        public static int main_tab_text_select=0x7f06026f;
        public static int play_img_fillcolor=0x7f060357;
        public static int play_img_strokecolor=0x7f060358;
        public static int purple_1=0x7f06038c;
        public static int purple_2=0x7f06038d;
        public static int purple_200=0x7f06038e;
        public static int purple_3=0x7f06038f;
        public static int purple_500=0x7f060390;
        public static int purple_700=0x7f060391;
        public static int purple_search_ami_color=0x7f060392;
        public static int purple_search_two_color=0x7f060393;
        public static int red_1=0x7f060394;
        public static int red_2=0x7f060395;
        public static int right_trans_color=0x7f060396;
        public static int seekbar_bg=0x7f06039d;
        public static int select_time_bg=0x7f06039e;
        public static int select_time_dialog_bg=0x7f06039f;
        public static int sleep_list_buttom_bg=0x7f0603a0;
        public static int sort_bottom_corlor=0x7f0603a1;
        public static int splash_img_color=0x7f0603a2;
        public static int startColor=0x7f0603a3;
        public static int statusBar_navigationBar_color=0x7f0603a4;
        public static int tab_bg=0x7f0603ab;
        public static int teal_200=0x7f0603ac;
        public static int teal_700=0x7f0603ad;
        public static int textColor=0x7f0603ae;
        public static int text_3=0x7f0603af;
        public static int text_6=0x7f0603b0;
        public static int text_9=0x7f0603b1;
        public static int text_important_color=0x7f0603b2;
        public static int text_secondary_color=0x7f0603b3;
        public static int text_secondary_disable_color=0x7f0603b4;
        public static int toolbar_back_icon_color=0x7f0603b5;
        public static int tools_color=0x7f0603b6;
        public static int transparent=0x7f0603b9;
        public static int transparent_22=0x7f0603ba;
        public static int viewLineColor=0x7f0603d3;
        public static int white=0x7f0603d4;
        public static int white_F0F1F5=0x7f0603d5;
        public static int white_hold=0x7f0603d6;
        public static int window_background=0x7f0603d7;
        public static int yellow_1=0x7f0603d8;
        public static int yellow_2=0x7f0603d9;
        private color() {}
    }
    public static final class dimen {
        public static int ad_advertiser_text_size=0x7f070051;
        public static int ad_advertiser_top=0x7f070052;
        public static int ad_advertiser_width=0x7f070053;
        public static int ad_body_text_size=0x7f070054;
        public static int ad_body_top=0x7f070055;
        public static int ad_body_width=0x7f070056;
        public static int ad_border_padding=0x7f070057;
        public static int ad_border_radius=0x7f070058;
        public static int ad_border_stroke=0x7f070059;
        public static int ad_call_to_action_end=0x7f07005a;
        public static int ad_call_to_action_start=0x7f07005b;
        public static int ad_call_to_action_text_size=0x7f07005c;
        public static int ad_headline_start=0x7f07005d;
        public static int ad_headline_text_size=0x7f07005e;
        public static int ad_headline_width=0x7f07005f;
        public static int ad_icon_height=0x7f070060;
        public static int ad_icon_start=0x7f070061;
        public static int ad_icon_width=0x7f070062;
        public static int ad_notification_view_height=0x7f070063;
        public static int ad_notification_view_start=0x7f070064;
        public static int ad_notification_view_text_size=0x7f070065;
        public static int ad_notification_view_top=0x7f070066;
        public static int ad_notification_view_width=0x7f070067;
        public static int advertisement_height=0x7f070068;
        public static int advertisement_margin_top=0x7f070069;
        public static int all_image_default_radius=0x7f07006a;
        public static int banner_button_height=0x7f07006c;
        public static int banner_button_margin_top=0x7f07006d;
        public static int banner_button_radius=0x7f07006e;
        public static int banner_button_start1=0x7f07006f;
        public static int banner_button_start2=0x7f070070;
        public static int banner_button_start3=0x7f070071;
        public static int banner_button_width=0x7f070072;
        public static int banner_height=0x7f070073;
        public static int banner_image_height=0x7f070074;
        public static int banner_text_size=0x7f070075;
        public static int banner_top=0x7f070076;
        public static int banner_width=0x7f070077;
        public static int bottom_btn_height=0x7f070078;
        public static int bottom_btn_width=0x7f070079;
        public static int button_layout_alignBottom=0x7f07007c;
        public static int bv_back_height=0x7f07007d;
        public static int bv_back_width=0x7f07007e;
        public static int cardview_radius=0x7f070082;
        public static int cardview_tag=0x7f070083;
        public static int corners_radius1=0x7f07008c;
        public static int corners_radius2=0x7f07008d;
        public static int corners_radius3=0x7f07008e;
        public static int dialog_button_height=0x7f0700c1;
        public static int dialog_button_margin_bottom=0x7f0700c2;
        public static int dialog_button_text_size=0x7f0700c3;
        public static int dialog_corner=0x7f0700c4;
        public static int dialog_inset_bottom=0x7f0700c5;
        public static int dialog_inset_center=0x7f0700c6;
        public static int dialog_item_text_size=0x7f0700c7;
        public static int dialog_list_button_divider_margin_top=0x7f0700c8;
        public static int dialog_list_button_height=0x7f0700c9;
        public static int dialog_list_button_margin_bottom=0x7f0700ca;
        public static int dialog_list_item_choice_image_size=0x7f0700cb;
        public static int dialog_list_item_choice_stroke_select_width=0x7f0700cc;
        public static int dialog_list_item_choice_stroke_width=0x7f0700cd;
        public static int dialog_list_item_min_height=0x7f0700ce;
        public static int dialog_list_margin_bottom=0x7f0700cf;
        public static int dialog_list_margin_top=0x7f0700d0;
        public static int dialog_list_title_margin_top=0x7f0700d1;
        public static int dialog_msg_text_size=0x7f0700d2;
        public static int dialog_normal_button_margin_top=0x7f0700d3;
        public static int dialog_normal_msg_margin_bottom=0x7f0700d4;
        public static int dialog_normal_msg_margin_top=0x7f0700d5;
        public static int dialog_normal_padding_bottom=0x7f0700d6;
        public static int dialog_normal_padding_top=0x7f0700d7;
        public static int dialog_normal_title_margin_bottom=0x7f0700d8;
        public static int dialog_padding_edge=0x7f0700d9;
        public static int dialog_progress_bottom_padding=0x7f0700da;
        public static int dialog_progress_center_msg_margin_top=0x7f0700db;
        public static int dialog_progress_center_padding_bottom=0x7f0700dc;
        public static int dialog_progress_center_padding_end=0x7f0700dd;
        public static int dialog_progress_center_padding_start=0x7f0700de;
        public static int dialog_progress_center_padding_top=0x7f0700df;
        public static int dialog_progress_center_title_margin_top=0x7f0700e0;
        public static int dialog_progress_height=0x7f0700e1;
        public static int dialog_progress_ic_size=0x7f0700e2;
        public static int dialog_progress_width=0x7f0700e3;
        public static int dialog_title_text_size=0x7f0700e4;
        public static int dp_0=0x7f0700e7;
        public static int dp_0_1=0x7f0700e8;
        public static int dp_0_5=0x7f0700e9;
        public static int dp_1=0x7f0700ea;
        public static int dp_10=0x7f0700eb;
        public static int dp_100=0x7f0700ec;
        public static int dp_101=0x7f0700ed;
        public static int dp_102=0x7f0700ee;
        public static int dp_103=0x7f0700ef;
        public static int dp_104=0x7f0700f0;
        public static int dp_104_5=0x7f0700f1;
        public static int dp_105=0x7f0700f2;
        public static int dp_106=0x7f0700f3;
        public static int dp_107=0x7f0700f4;
        public static int dp_108=0x7f0700f5;
        public static int dp_109=0x7f0700f6;
        public static int dp_11=0x7f0700f7;
        public static int dp_110=0x7f0700f8;
        public static int dp_111=0x7f0700f9;
        public static int dp_112=0x7f0700fa;
        public static int dp_113=0x7f0700fb;
        public static int dp_114=0x7f0700fc;
        public static int dp_115=0x7f0700fd;
        public static int dp_116=0x7f0700fe;
        public static int dp_117=0x7f0700ff;
        public static int dp_118=0x7f070100;
        public static int dp_119=0x7f070101;
        public static int dp_12=0x7f070102;
        public static int dp_120=0x7f070103;
        public static int dp_121=0x7f070104;
        public static int dp_122=0x7f070105;
        public static int dp_123=0x7f070106;
        public static int dp_124=0x7f070107;
        public static int dp_125=0x7f070108;
        public static int dp_126=0x7f070109;
        public static int dp_127=0x7f07010a;
        public static int dp_128=0x7f07010b;
        public static int dp_129=0x7f07010c;
        public static int dp_13=0x7f07010d;
        public static int dp_130=0x7f07010e;
        public static int dp_131=0x7f07010f;
        public static int dp_132=0x7f070110;
        public static int dp_133=0x7f070111;
        public static int dp_134=0x7f070112;
        public static int dp_134_5=0x7f070113;
        public static int dp_135=0x7f070114;
        public static int dp_136=0x7f070115;
        public static int dp_137=0x7f070116;
        public static int dp_138=0x7f070117;
        public static int dp_139=0x7f070118;
        public static int dp_14=0x7f070119;
        public static int dp_140=0x7f07011a;
        public static int dp_141=0x7f07011b;
        public static int dp_142=0x7f07011c;
        public static int dp_143=0x7f07011d;
        public static int dp_144=0x7f07011e;
        public static int dp_145=0x7f07011f;
        public static int dp_146=0x7f070120;
        public static int dp_147=0x7f070121;
        public static int dp_148=0x7f070122;
        public static int dp_149=0x7f070123;
        public static int dp_15=0x7f070124;
        public static int dp_150=0x7f070125;
        public static int dp_151=0x7f070126;
        public static int dp_152=0x7f070127;
        public static int dp_153=0x7f070128;
        public static int dp_154=0x7f070129;
        public static int dp_155=0x7f07012a;
        public static int dp_156=0x7f07012b;
        public static int dp_157=0x7f07012c;
        public static int dp_158=0x7f07012d;
        public static int dp_159=0x7f07012e;
        public static int dp_16=0x7f07012f;
        public static int dp_160=0x7f070130;
        public static int dp_161=0x7f070131;
        public static int dp_162=0x7f070132;
        public static int dp_163=0x7f070133;
        public static int dp_164=0x7f070134;
        public static int dp_165=0x7f070135;
        public static int dp_166=0x7f070136;
        public static int dp_167=0x7f070137;
        public static int dp_168=0x7f070138;
        public static int dp_169=0x7f070139;
        public static int dp_17=0x7f07013a;
        public static int dp_170=0x7f07013b;
        public static int dp_171=0x7f07013c;
        public static int dp_172=0x7f07013d;
        public static int dp_173=0x7f07013e;
        public static int dp_174=0x7f07013f;
        public static int dp_175=0x7f070140;
        public static int dp_176=0x7f070141;
        public static int dp_177=0x7f070142;
        public static int dp_178=0x7f070143;
        public static int dp_179=0x7f070144;
        public static int dp_18=0x7f070145;
        public static int dp_180=0x7f070146;
        public static int dp_181=0x7f070147;
        public static int dp_182=0x7f070148;
        public static int dp_183=0x7f070149;
        public static int dp_184=0x7f07014a;
        public static int dp_185=0x7f07014b;
        public static int dp_186=0x7f07014c;
        public static int dp_187=0x7f07014d;
        public static int dp_188=0x7f07014e;
        public static int dp_189=0x7f07014f;
        public static int dp_19=0x7f070150;
    }
    public static final class id {
        public static int btn_connect = 0x7f0900a0;
        public static int btn_disagree = 0x7f0900a1;
        public static int btn_ear_send = 0x7f0900a2;
        public static int btn_edit = 0x7f0900a3;
        public static int btn_et = 0x7f0900a4;
        public static int btn_freedom_chat = 0x7f0900a5;
        public static int btn_from_trans = 0x7f0900a6;
        public static int btn_gps_chose_require = 0x7f0900a7;
        public static int btn_gps_chose_sport = 0x7f0900a8;
        public static int btn_know = 0x7f0900a9;
        public static int btn_language = 0x7f0900aa;
        public static int btn_layout = 0x7f0900ab;
        public static int btn_left_voice = 0x7f0900ac;
        public static int btn_local = 0x7f0900ad;
        public static int btn_local_img_cacel = 0x7f0900ae;
        public static int btn_local_img_save = 0x7f0900af;
        public static int btn_login = 0x7f0900b0;
        public static int btn_modify_password = 0x7f0900b1;
        public static int btn_next = 0x7f0900b2;
        public static int btn_password = 0x7f0900b3;
        public static int btn_phone_layout = 0x7f0900b4;
        public static int btn_phone_voice = 0x7f0900b5;
        public static int btn_record_send = 0x7f0900b6;
        public static int btn_register_login = 0x7f0900b7;
        public static int btn_right_layout = 0x7f0900b8;
        public static int btn_right_voice = 0x7f0900b9;
        public static int btn_search_note_ok = 0x7f0900ba;
        public static int btn_start = 0x7f0900bb;
        public static int btn_submit = 0x7f0900bc;
        public static int btn_to_trans = 0x7f0900bd;
        public static int btn_upload = 0x7f0900be;
        public static int btn_upload_cancel = 0x7f0900bf;
        public static int btn_upload_completed = 0x7f0900c0;
        public static int buttom_view = 0x7f0900c1;
        public static int button_force_layout = 0x7f0900c3;
        public static int button_layout = 0x7f0900c4;
        public static int bv_image = 0x7f0900c5;
        public static int cancel = 0x7f0900c9;
        public static int cancel_btn = 0x7f0900cb;
        public static int card_view = 0x7f0900cd;
        public static int center_line = 0x7f0900d4;
        public static int checkbox = 0x7f0900d9;
        public static int cl_anc = 0x7f0900dd;
        public static int cl_connecting = 0x7f0900de;
        public static int cl_connectok = 0x7f0900df;
        public static int cl_content = 0x7f0900e0;
        public static int cl_custom = 0x7f0900e1;
        public static int cl_custom_eq = 0x7f0900e2;
        public static int cl_double_click_left = 0x7f0900e3;
        public static int cl_double_click_right = 0x7f0900e4;
        public static int cl_eq = 0x7f0900e5;
        public static int cl_error_connecting = 0x7f0900e6;
        public static int cl_find = 0x7f0900e7;
        public static int cl_item_history_device_main = 0x7f0900e8;
        public static int cl_layout = 0x7f0900e9;
        public static int cl_long_press_left = 0x7f0900ea;
        public static int cl_long_press_right = 0x7f0900eb;
        public static int cl_main = 0x7f0900ec;
        public static int cl_once_click_left = 0x7f0900ed;
        public static int cl_once_click_right = 0x7f0900ee;
        public static int cl_root = 0x7f0900ef;
        public static int cl_setting = 0x7f0900f0;
        public static int cl_three_click_left = 0x7f0900f1;
        public static int cl_three_click_right = 0x7f0900f2;
        public static int clear_history = 0x7f0900f3;
        public static int confirm = 0x7f0900fc;
        public static int connecting_layout = 0x7f0900fe;
        public static int connecting_search = 0x7f0900ff;
        public static int connectok_layout = 0x7f090100;
        public static int contact_title = 0x7f090102;
        public static int content_layout = 0x7f090106;
        public static int content_parent = 0x7f090107;
        public static int content_root = 0x7f090108;
        public static int content_view = 0x7f090109;
        public static int cp_charging_case = 0x7f090111;
        public static int cp_left_ear = 0x7f090112;
        public static int cp_right_ear = 0x7f090113;
        public static int cs_left = 0x7f090115;
        public static int cs_right = 0x7f090116;
        public static int cv_brightness_setting = 0x7f09011b;
        public static int cv_screen_savers = 0x7f09011c;
        public static int default_name = 0x7f090124;
        public static int device_layout = 0x7f09012c;
        public static int device_line = 0x7f09012d;
        public static int device_name = 0x7f09012e;
        public static int dialog_allow_text_right_tv = 0x7f09012f;
        public static int dialog_clear_text_bottom_layout = 0x7f090131;
        public static int dialog_clear_text_container_layout = 0x7f090132;
        public static int dialog_clear_text_edit_layout = 0x7f090133;
        public static int dialog_clear_text_horizontal_divide = 0x7f090134;
        public static int dialog_clear_text_left_tv = 0x7f090135;
        public static int dialog_clear_text_main_layout = 0x7f090136;
        public static int dialog_clear_text_right_tv = 0x7f090137;
        public static int dialog_clear_text_tip_tv = 0x7f090138;
        public static int dialog_clear_text_title_tv = 0x7f090139;
        public static int dialog_clear_text_vertical_divide = 0x7f09013a;
        public static int dialog_content_container = 0x7f09013b;
        public static int dialog_input_text_bottom_layout = 0x7f09013c;
        public static int dialog_input_text_container_layout = 0x7f09013d;
        public static int dialog_input_text_edit = 0x7f09013e;
        public static int dialog_input_text_edit_layout = 0x7f09013f;
        public static int dialog_input_text_horizontal_divide = 0x7f090140;
        public static int dialog_input_text_left_tv = 0x7f090141;
        public static int dialog_input_text_main_layout = 0x7f090142;
        public static int dialog_input_text_right_tv = 0x7f090143;
        public static int dialog_input_text_tip_tv = 0x7f090144;
        public static int dialog_input_text_title_tv = 0x7f090145;
        public static int dialog_input_text_vertical_divide = 0x7f090146;
        public static int dialog_notify_bottom_line = 0x7f090147;
        public static int dialog_notify_bottom_line2 = 0x7f090148;
        public static int dialog_notify_ll = 0x7f090149;
        public static int dialog_notify_main_layout = 0x7f09014a;
        public static int dialog_refuse_text_left_tv = 0x7f09014b;
        public static int dialog_regular_time = 0x7f09014c;
        public static int dialog_text_bottom_layout = 0x7f09014d;
        public static int divider = 0x7f090155;
        public static int divider_id = 0x7f090156;
        public static int divider_line = 0x7f090157;
        public static int ear_trans_value = 0x7f090161;
        public static int ear_value = 0x7f090162;
        public static int edit_birthday = 0x7f090168;
        public static int edit_current_index = 0x7f090169;
        public static int edit_higher = 0x7f09016a;
        public static int edit_name = 0x7f09016b;
        public static int edit_sex = 0x7f09016d;
        public static int edit_weight = 0x7f09016e;
        public static int edt_lang = 0x7f09016f;
        public static int edt_title = 0x7f090170;
        public static int empty_layout = 0x7f090173;
        public static int empty_view = 0x7f090174;
        public static int error_layout = 0x7f09017a;
        public static int et_comment = 0x7f09017b;
        public static int et_confirm_password = 0x7f09017c;
        public static int et_email = 0x7f09017d;
        public static int et_eqName = 0x7f09017e;
        public static int et_password = 0x7f09017f;
        public static int et_phone_number = 0x7f090180;
        public static int et_title = 0x7f090181;
        public static int et_verification = 0x7f090182;
        public static int et_verification_code = 0x7f090183;
        public static int feedback_type = 0x7f090188;
        public static int fl_fragment_content = 0x7f090194;
        public static int forget_password = 0x7f090199;
        public static int forget_password_title = 0x7f09019a;
        public static int fr_back = 0x7f09019b;
        public static int fr_control = 0x7f09019c;
        public static int gif = 0x7f0901a3;
        public static int gif_layout = 0x7f0901a4;
        public static int go_login = 0x7f0901a6;
        public static int go_login_tip = 0x7f0901a7;
        public static int group_selected_view = 0x7f0901ac;
        public static int guid_text = 0x7f0901af;
        public static int higher_layout = 0x7f0901b4;
        public static int home_tab = 0x7f0901b7;
        public static int ic_add = 0x7f0901bc;
        public static int ic_arrow = 0x7f0901bd;
        public static int ic_collection_btn = 0x7f0901be;
        public static int ic_et_send = 0x7f0901bf;
        public static int ic_guide = 0x7f0901c0;
        public static int ic_menu = 0x7f0901c1;
        public static int ic_player = 0x7f0901c2;
        public static int ic_record_send = 0x7f0901c3;
        public static int ic_send = 0x7f0901c4;
        public static int ic_send_view = 0x7f0901c5;
        public static int ic_voice = 0x7f0901c6;
        public static int imageView = 0x7f0901ce;
        public static int imageViews = 0x7f0901cf;
        public static int img_cancel = 0x7f0901d5;
        public static int img_cancle = 0x7f0901d6;
        public static int img_ear = 0x7f0901d7;
        public static int img_exchange = 0x7f0901d8;
        public static int img_home_bg = 0x7f0901d9;
        public static int img_line = 0x7f0901da;
        public static int img_load_point = 0x7f0901db;
        public static int img_location = 0x7f0901dc;
        public static int img_phone = 0x7f0901dd;
        public static int img_polygon = 0x7f0901de;
        public static int img_promotion = 0x7f0901df;
        public static int img_recoder = 0x7f0901e0;
        public static int img_setting = 0x7f0901e1;
        public static int img_trans_view = 0x7f0901e2;
        public static int img_voice = 0x7f0901e3;
        public static int img_voice_btn = 0x7f0901e4;
        public static int img_voice_note = 0x7f0901e5;
        public static int item_bottom = 0x7f0901ee;
        public static int item_ear = 0x7f0901ef;
        public static int item_one = 0x7f0901f0;
        public static int item_two = 0x7f0901f2;
        public static int item_voice = 0x7f0901f3;
        public static int iv_aiCall = 0x7f0901f8;
        public static int iv_ai_model_status = 0x7f0901f9;
        public static int iv_anc_off = 0x7f0901fa;
        public static int iv_anc_on = 0x7f0901fb;
        public static int iv_anc_trans = 0x7f0901fc;
        public static int iv_appJianTou = 0x7f0901fd;
        public static int iv_back = 0x7f0901fe;
        public static int iv_back_btn = 0x7f0901ff;
        public static int iv_bar = 0x7f090200;
        public static int iv_battery = 0x7f090201;
        public static int iv_battery_box = 0x7f090202;
        public static int iv_battery_left = 0x7f090203;
        public static int iv_battery_right = 0x7f090204;
        public static int iv_big_logo = 0x7f090205;
        public static int iv_bl = 0x7f090206;
        public static int iv_cancel = 0x7f090207;
        public static int iv_charging_case_bg = 0x7f090208;
        public static int iv_clear_edit = 0x7f090209;
        public static int iv_close = 0x7f09020a;
        public static int iv_confirm_hide_password = 0x7f09020b;
        public static int iv_connect_img = 0x7f09020c;
        public static int iv_conversation = 0x7f09020d;
        public static int iv_cover = 0x7f09020e;
        public static int iv_delete = 0x7f09020f;
        public static int iv_device_img = 0x7f090210;
        public static int iv_dialog_gps_content = 0x7f090211;
        public static int iv_double_click_arrow = 0x7f090212;
        public static int iv_double_left_click_arrow = 0x7f090213;
        public static int iv_dual_ear_mode = 0x7f090214;
        public static int iv_earbuds = 0x7f090215;
        public static int iv_edit_name = 0x7f090216;
        public static int iv_eq_mode_bmp = 0x7f090217;
        public static int iv_eq_mode_status = 0x7f090218;
        public static int iv_fav_music_del = 0x7f090219;
        public static int iv_find_img = 0x7f09021a;
        public static int iv_finish = 0x7f09021b;
        public static int iv_first_frame_image = 0x7f09021c;
        public static int iv_free_speaking = 0x7f09021d;
        public static int iv_frequency_left = 0x7f09021e;
        public static int iv_frequency_regulation = 0x7f09021f;
        public static int iv_frequency_regulation_right = 0x7f090220;
        public static int iv_frequency_right = 0x7f090221;
        public static int iv_func_settings_check = 0x7f090222;
        public static int iv_head_layout = 0x7f090223;
        public static int iv_hide_password = 0x7f090224;
        public static int iv_icon = 0x7f090225;
        public static int iv_image = 0x7f090226;
        public static int iv_item_history_device_img = 0x7f090227;
        public static int iv_item_scan_device_product_image = 0x7f090228;
        public static int iv_key_settings_two_icon = 0x7f090229;
        public static int iv_key_settings_two_img = 0x7f09022a;
        public static int iv_languageJt = 0x7f09022b;
        public static int iv_language_next = 0x7f09022c;
        public static int iv_left_ear = 0x7f09022d;
        public static int iv_log = 0x7f09022e;
        public static int iv_long_press_arrow = 0x7f09022f;
        public static int iv_long_press_left_arrow = 0x7f090230;
        public static int iv_mobile_earphone = 0x7f090231;
        public static int iv_music_favorite = 0x7f090232;
        public static int iv_music_play = 0x7f090233;
        public static int iv_music_playlist = 0x7f090234;
        public static int iv_next = 0x7f090235;
        public static int iv_once_click_arrow = 0x7f090236;
        public static int iv_once_click_left_arrow = 0x7f090237;
        public static int iv_pick_photo = 0x7f090238;
        public static int iv_play = 0x7f090239;
        public static int iv_playRight = 0x7f09023a;
        public static int iv_play_left = 0x7f09023d;
        public static int iv_player_mode = 0x7f09023f;
        public static int iv_playing = 0x7f090240;
        public static int iv_previous = 0x7f090241;
        public static int iv_record = 0x7f090242;
        public static int iv_record_status = 0x7f090243;
        public static int iv_rightBtn = 0x7f090244;
        public static int iv_right_ear = 0x7f090245;
        public static int iv_sa_off = 0x7f090246;
        public static int iv_sa_on = 0x7f090247;
        public static int iv_screen_savers = 0x7f090248;
        public static int iv_screen_savers_effect = 0x7f090249;
        public static int iv_searching_anim = 0x7f09024a;
        public static int iv_select = 0x7f09024b;
        public static int iv_selectAll = 0x7f09024c;
        public static int iv_select_state = 0x7f09024d;
        public static int iv_selected_flag = 0x7f09024e;
        public static int iv_set_time = 0x7f09024f;
        public static int iv_sr_bg = 0x7f090250;
        public static int iv_sunin = 0x7f090251;
        public static int iv_take_photo = 0x7f090253;
        public static int iv_three_click_arrow = 0x7f090254;
        public static int iv_three_click_left_arrow = 0x7f090255;
        public static int iv_translation_machine = 0x7f090256;
        public static int iv_voice = 0x7f090257;
        public static int iv_voice_mode_state = 0x7f090258;
        public static int iv_voice_note = 0x7f090259;
        public static int iv_volume = 0x7f09025a;
        public static int jump = 0x7f09025b;
        public static int jump_layout = 0x7f09025e;
        public static int jump_tip = 0x7f09025f;
        public static int jump_view = 0x7f090260;
        public static int key_settings = 0x7f090261;
        public static int layout = 0x7f090263;
        public static int left_battery_layout = 0x7f090269;
        public static int line_id = 0x7f09026e;
        public static int line_password_number = 0x7f09026f;
        public static int list_favorite_music = 0x7f090272;
        public static int list_icon = 0x7f090273;
        public static int ll_ai_model = 0x7f090275;
        public static int ll_better_layout = 0x7f090276;
        public static int ll_bottom_del = 0x7f090277;
        public static int ll_cancel = 0x7f090278;
        public static int ll_container_layout = 0x7f090279;
        public static int ll_content = 0x7f09027a;
        public static int ll_content_view = 0x7f09027b;
        public static int ll_deep_seek = 0x7f09027c;
        public static int ll_delete = 0x7f09027d;
        public static int ll_dev_settings_details_anc = 0x7f09027e;
        public static int ll_dialog_container = 0x7f09027f;
        public static int ll_double_click = 0x7f090280;
        public static int ll_ear = 0x7f090281;
        public static int ll_edit = 0x7f090282;
        public static int ll_empty = 0x7f090283;
        public static int ll_eq = 0x7f090284;
        public static int ll_eqBoxMode = 0x7f090285;
        public static int ll_eqMode = 0x7f090286;
        public static int ll_fail = 0x7f090287;
        public static int ll_find = 0x7f090288;
        public static int ll_headset_eq_mode = 0x7f090289;
        public static int ll_item = 0x7f09028a;
        public static int ll_left = 0x7f09028b;
        public static int ll_long_press = 0x7f09028c;
        public static int ll_music_control = 0x7f09028d;
        public static int ll_once_click = 0x7f09028e;
        public static int ll_online_search = 0x7f09028f;
        public static int ll_play_left = 0x7f090290;
        public static int ll_play_right = 0x7f090292;
        public static int ll_player_mode = 0x7f090293;
        public static int ll_record_send = 0x7f090294;
        public static int ll_regulation = 0x7f090295;
        public static int ll_select = 0x7f090296;
        public static int ll_set_timing = 0x7f090297;
        public static int ll_share = 0x7f090298;
        public static int ll_three_click = 0x7f09029a;
        public static int ll_top_music = 0x7f09029b;
        public static int ll_user_service = 0x7f09029c;
        public static int loadingView = 0x7f0902a2;
        public static int loading_img = 0x7f0902a3;
        public static int log_off = 0x7f0902a6;
        public static int log_out = 0x7f0902a7;
        public static int login_layout = 0x7f0902a8;
        public static int login_linearlayout = 0x7f0902a9;
        public static int login_user_name = 0x7f0902aa;
        public static int lottieView = 0x7f0902ab;
        public static int main_layout = 0x7f0902af;
        public static int method_layout = 0x7f0902d1;
        public static int method_tip = 0x7f0902d2;
        public static int mine_about = 0x7f0902d4;
        public static int mine_setting = 0x7f0902d5;
        public static int mine_wallpaper = 0x7f0902d6;
        public static int music_icon = 0x7f09032b;
        public static int music_icon_layout = 0x7f09032c;
        public static int music_icon_view = 0x7f09032d;
        public static int music_name = 0x7f09032e;
        public static int music_player_layout = 0x7f09032f;
        public static int music_time = 0x7f090331;
        public static int no_net_layout = 0x7f09033e;
        public static int number_hour = 0x7f090345;
        public static int number_minute = 0x7f090346;
        public static int ok_btn = 0x7f090348;
        public static int ota_device = 0x7f09034d;
        public static int other_setting_layout = 0x7f09034e;
        public static int password_layout = 0x7f090358;
        public static int password_one_layout = 0x7f090359;
        public static int pb_transfer_progress = 0x7f09035d;
        public static int pb_transfer_progress_tips_tv = 0x7f09035e;
        public static int pb_waiting = 0x7f09035f;
        public static int phone_trans_value = 0x7f090362;
        public static int phone_value = 0x7f090363;
        public static int privacy_agreement = 0x7f090369;
        public static int progressBar = 0x7f09036b;
        public static int progress_bar = 0x7f09036c;
        public static int progress_layout = 0x7f09036f;
        public static int progress_tv = 0x7f090370;
        public static int progressbar_loading = 0x7f090371;
        public static int rc_add_device_list = 0x7f090384;
        public static int rcv_top_music = 0x7f090385;
        public static int receive_img_voice = 0x7f090386;
        public static int receive_img_voice_btn = 0x7f090387;
        public static int receive_item_bottom = 0x7f090388;
        public static int receive_item_one = 0x7f090389;
        public static int receive_tv_name1 = 0x7f09038a;
        public static int receive_tv_name2 = 0x7f09038b;
        public static int recyclerView = 0x7f09038e;
        public static int refreshLayout = 0x7f09038f;
        public static int refresh_list_view = 0x7f090390;
        public static int register = 0x7f090391;
        public static int right_battery_layout = 0x7f090397;
        public static int right_click = 0x7f090398;
        public static int rl_appInfo = 0x7f09039b;
        public static int rl_bashou = 0x7f09039c;
        public static int rl_bottom = 0x7f09039d;
        public static int rl_check = 0x7f09039e;
        public static int rl_customName = 0x7f09039f;
        public static int rl_devInfo = 0x7f0903a0;
        public static int rl_devName = 0x7f0903a1;
        public static int rl_earPic = 0x7f0903a2;
        public static int rl_edit = 0x7f0903a3;
        public static int rl_feedback = 0x7f0903a4;
        public static int rl_high = 0x7f0903a5;
        public static int rl_language = 0x7f0903a6;
        public static int rl_low = 0x7f0903a7;
        public static int rl_music = 0x7f0903a8;
        public static int rl_regulation_left = 0x7f0903a9;
        public static int rl_regulation_right = 0x7f0903aa;
        public static int rl_root = 0x7f0903ab;
        public static int rl_root_view = 0x7f0903ac;
        public static int rl_sa = 0x7f0903ad;
        public static int rl_seek = 0x7f0903ae;
        public static int rl_setMusic = 0x7f0903af;
        public static int rl_title = 0x7f0903b0;
        public static int root_layout = 0x7f0903b4;
        public static int rv_ai_model = 0x7f0903ba;
        public static int rv_dev_settings_func_list = 0x7f0903bb;
        public static int rv_device_list = 0x7f0903bc;
        public static int rv_double_settings_key_list = 0x7f0903bd;
        public static int rv_eq_mode = 0x7f0903be;
        public static int rv_long_settings_key_list = 0x7f0903bf;
        public static int rv_problem_type = 0x7f0903c0;
        public static int rv_screen_savers = 0x7f0903c1;
        public static int rv_select_language = 0x7f0903c2;
        public static int rv_select_theme = 0x7f0903c3;
        public static int rv_single_settings_key_list = 0x7f0903c4;
        public static int rv_three_settings_key_list = 0x7f0903c5;
        public static int rv_voice_mode_list = 0x7f0903c6;
        public static int rv_vsbs = 0x7f0903c7;
        public static int scan_layout = 0x7f0903ce;
        public static int scan_tip = 0x7f0903cf;
        public static int scan_tip2 = 0x7f0903d0;
        public static int scrollView = 0x7f0903d5;
        public static int scroll_view = 0x7f0903d6;
        public static int search_edit = 0x7f0903dd;
        public static int search_view = 0x7f0903e3;
        public static int seekBar = 0x7f0903f2;
        public static int select_language = 0x7f0903f5;
        public static int select_trans_rc = 0x7f0903f6;
        public static int send_sms_title = 0x7f0903f9;
        public static int sex_layout = 0x7f0903fa;
        public static int show_checkbox = 0x7f090401;
        public static int show_password = 0x7f090402;
        public static int skip_login = 0x7f090405;
        public static int sms_layout = 0x7f090408;
        public static int sort_viewPager = 0x7f09040e;
        public static int srl_classics_arrow = 0x7f09041b;
        public static int srl_classics_progress = 0x7f09041c;
        public static int srl_classics_title = 0x7f09041d;
        public static int status_bar_height = 0x7f090429;
        public static int sv_wave = 0x7f090431;
        public static int switch_sleep_dialog_timing = 0x7f090432;
        public static int tabLayout = 0x7f090433;
        public static int tab_layout = 0x7f090435;
        public static int tab_text = 0x7f090436;
        public static int text_email = 0x7f09044d;
        public static int text_exit = 0x7f09044e;
        public static int text_long = 0x7f090452;
        public static int text_one = 0x7f090453;
        public static int text_password = 0x7f090454;
        public static int text_password_confirm = 0x7f090455;
        public static int text_password_layout = 0x7f090456;
        public static int text_password_one = 0x7f090457;
        public static int text_play_time = 0x7f090458;
        public static int text_three = 0x7f090459;
        public static int text_tip = 0x7f09045a;
        public static int text_two = 0x7f09045b;
        public static int text_verification = 0x7f09045c;
        public static int text_verification_code = 0x7f09045d;
        public static int theme_select = 0x7f090467;
        public static int time = 0x7f090468;
        public static int time_layout = 0x7f090469;
        public static int time_line = 0x7f09046a;
        public static int tip = 0x7f09046b;
        public static int title = 0x7f09046c;
        public static int title_bar = 0x7f09046e;
        public static int title_layout = 0x7f090470;
        public static int title_name = 0x7f090471;
        public static int title_tip = 0x7f090473;
        public static int top_main = 0x7f09047a;
        public static int trans_main_layout = 0x7f09047d;
        public static int trans_tab = 0x7f09047e;
        public static int translate_text = 0x7f090486;
        public static int tvCancel = 0x7f090489;
        public static int tv_accountInfo = 0x7f09048c;
        public static int tv_add_device = 0x7f09048d;
        public static int tv_add_device_rescan = 0x7f09048e;
        public static int tv_again = 0x7f09048f;
        public static int tv_ai_model = 0x7f090490;
        public static int tv_all = 0x7f090491;
        public static int tv_anc_off = 0x7f090492;
        public static int tv_anc_on = 0x7f090493;
        public static int tv_anc_tip = 0x7f090494;
        public static int tv_anc_trans = 0x7f090495;
        public static int tv_appVersion = 0x7f090496;
        public static int tv_app_name = 0x7f090497;
        public static int tv_app_time = 0x7f090498;
        public static int blur_view=0x7f090499;
        public static int rl_content=0x7f09049a;
        public static int tv_content=0x7f09049b;
        public static int tv_device_name=0x7f09049c;
        public static int tv_leftText=0x7f09049d;
        public static int tv_left_btn=0x7f09049e;
        public static int tv_rightText=0x7f09049f;
        public static int tv_right_btn=0x7f0904a0;
        public static int tv_title=0x7f0904a1;
        public static int view_line=0x7f0904a2;
        public static int activity_wallpaper_image_crop_view=0x7f0904a3;
    }
    public static final class string {
        public static int PM=0x7f130001;
        public static int abandon_updating=0x7f130002;
        public static int account_login=0x7f13001e;
        public static int account_security=0x7f13001f;
        public static int add=0x7f130020;
        public static int add_add_device=0x7f130021;
        public static int add_device=0x7f130022;
        public static int add_device_dialog_tip=0x7f130023;
        public static int add_device_dialog_tip2=0x7f130024;
        public static int add_device_dialog_title_tip=0x7f130025;
        public static int af_name=0x7f130026;
        public static int agree_privacy_policy_user_agreement=0x7f130027;
        public static int ai_btn_chines=0x7f130028;
        public static int ai_btn_english=0x7f130029;
        public static int ai_chat_empty=0x7f13002a;
        public static int ai_chat_method=0x7f13002b;
        public static int ai_chat_text=0x7f13002c;
        public static int ai_chat_title=0x7f13002d;
        public static int ai_default_es_mx=0x7f13002e;
        public static int ai_default_in=0x7f13002f;
        public static int ai_default_ms=0x7f130030;
        public static int ai_default_ms_sg=0x7f130031;
        public static int ai_default_tl=0x7f130032;
        public static int ai_default_tr=0x7f130033;
        public static int ai_default_vi=0x7f130034;
        public static int ai_in=0x7f130035;
        public static int ai_mode_tip=0x7f130036;
        public static int ai_tarns_empty=0x7f130037;
        public static int ai_tarns_freely_empty=0x7f130038;
        public static int ai_tarns_glasses_empty=0x7f130039;
        public static int ai_tarns_phone_empty=0x7f13003a;
        public static int ai_tarns_two_ear_empty=0x7f13003b;
        public static int ai_title=0x7f13003c;
        public static int ai_tr=0x7f13003d;
        public static int ai_trans_ar=0x7f13003e;
        public static int ai_trans_de=0x7f13003f;
        public static int ai_trans_default_ar=0x7f130040;
        public static int ai_trans_default_de=0x7f130041;
        public static int ai_trans_default_es=0x7f130042;
        public static int ai_trans_default_fr=0x7f130043;
        public static int ai_trans_default_hi=0x7f130044;
        public static int ai_trans_default_it=0x7f130045;
        public static int ai_trans_default_ja=0x7f130046;
        public static int ai_trans_default_kr=0x7f130047;
        public static int ai_trans_default_pt=0x7f130048;
        public static int ai_trans_default_ru=0x7f130049;
        public static int ai_trans_default_ti=0x7f13004a;
        public static int ai_trans_en=0x7f13004b;
        public static int ai_trans_es=0x7f13004c;
        public static int ai_trans_es_mx=0x7f13004d;
        public static int ai_trans_fr=0x7f13004e;
        public static int ai_trans_hi=0x7f13004f;
        public static int ai_trans_it=0x7f130050;
        public static int ai_trans_ja=0x7f130051;
        public static int ai_trans_kr=0x7f130052;
        public static int ai_trans_ms=0x7f130053;
        public static int ai_trans_ms_sg=0x7f130054;
        public static int ai_trans_pt=0x7f130055;
        public static int ai_trans_ru=0x7f130056;
        public static int ai_trans_ti=0x7f130057;
        public static int ai_trans_title=0x7f130058;
        public static int ai_trans_tl=0x7f130059;
        public static int ai_trans_zh=0x7f13005a;
        public static int ai_vi=0x7f13005b;
        public static int ai_yueyu=0x7f13005c;
        public static int allow=0x7f13005d;
        public static int already_deep_think=0x7f13005e;
        public static int am_name=0x7f13005f;
        public static int app_name=0x7f130063;
        public static int ar_ae_name=0x7f130065;
        public static int ar_bh_name=0x7f130066;
        public static int ar_dz_name=0x7f130067;
        public static int ar_eg_name=0x7f130068;
        public static int ar_il_name=0x7f130069;
        public static int ar_iq_name=0x7f13006a;
        public static int ar_jo_name=0x7f13006b;
        public static int ar_kw_name=0x7f13006c;
        public static int ar_lb_name=0x7f13006d;
        public static int ar_ly_name=0x7f13006e;
        public static int ar_ma_name=0x7f13006f;
        public static int ar_name=0x7f130070;
        public static int ar_om_name=0x7f130071;
        public static int ar_ps_name=0x7f130072;
        public static int ar_qa_name=0x7f130073;
        public static int ar_sy_name=0x7f130074;
        public static int ar_tn_name=0x7f130075;
        public static int ar_ye_name=0x7f130076;
        public static int az_name=0x7f130077;
        public static int background_tip=0x7f130079;
        public static int bg_name=0x7f13007c;
        public static int bluetooth_address=0x7f13007d;
        public static int bluetooth_is_close=0x7f13007e;
        public static int bluetooth_not_enable=0x7f13007f;
        public static int bn_name=0x7f130080;
        public static int brightness=0x7f130087;
        public static int bs_name=0x7f13008c;
        public static int ca_name=0x7f13008d;
        public static int cancel=0x7f13008e;
        public static int cancel_upload_image=0x7f13008f;
        public static int caution=0x7f130090;
        public static int change_password_title=0x7f130091;
        public static int charging_case=0x7f130095;
        public static int charging_case_update=0x7f130096;
        public static int check_app_name=0x7f130097;
        public static int check_user_privacy=0x7f130098;
        public static int clear_binding_device=0x7f130099;
        public static int clear_device_tip=0x7f13009a;
        public static int clear_history=0x7f13009b;
        public static int click_button_stop_ringing=0x7f13009d;
        public static int click_later=0x7f13009e;
        public static int click_play=0x7f13009f;
        public static int click_recording=0x7f1300a0;
        public static int click_to_stop=0x7f1300a1;
        public static int click_update=0x7f1300a2;
        public static int click_update_now=0x7f1300a3;
        public static int close_play=0x7f1300a5;
        public static int cm_unit=0x7f1300a7;
        public static int com_google_firebase_crashlytics_mapping_file_id=0x7f1300a8;
        public static int commit=0x7f1300a9;
        public static int confirm=0x7f1300bc;
        public static int confirm_password=0x7f1300bd;
        public static int connect=0x7f1300be;
        public static int connect_device=0x7f1300bf;
        public static int connect_device_over_limit=0x7f1300c0;
        public static int connect_failed_tip=0x7f1300c1;
        public static int connected_device_time_tips=0x7f1300c2;
        public static int connecting_device_tip=0x7f1300c3;
        public static int connecting_device_tip1=0x7f1300c4;
        public static int connecting_device_title=0x7f1300c5;
        public static int cs_name=0x7f1300c7;
        public static int cur_dev_msg=0x7f1300c8;
        public static int current_play=0x7f1300c9;
        public static int custom=0x7f1300ca;
        public static int custom_eq=0x7f1300cb;
        public static int custom_eq_content=0x7f1300cc;
        public static int cy_name=0x7f1300cd;
        public static int da_name=0x7f1300ce;
        public static int de_at_name=0x7f1300cf;
        public static int de_ch_name=0x7f1300d0;
        public static int de_name=0x7f1300d1;
        public static int default_gestures=0x7f1300d3;
        public static int delete_sound_effects=0x7f1300d4;
        public static int delete_successfully=0x7f1300d5;
        public static int dev_connect_fail=0x7f1300d6;
        public static int dev_connect_success=0x7f1300d7;
        public static int dev_connecting=0x7f1300d8;
        public static int device_connecting=0x7f1300d9;
        public static int device_connecting_glasses=0x7f1300da;
        public static int device_connecting_tips=0x7f1300db;
        public static int device_dis_connect_upload_fail=0x7f1300dc;
        public static int device_info=0x7f1300dd;
        public static int device_is_disconnected=0x7f1300de;
        public static int device_mac_address=0x7f1300df;
        public static int device_manager=0x7f1300e0;
        public static int device_name=0x7f1300e1;
        public static int device_name_change_tips=0x7f1300e2;
        public static int device_name_failure=0x7f1300e3;
        public static int device_name_over_limit=0x7f1300e4;
        public static int device_online=0x7f1300e5;
        public static int device_searching=0x7f1300e6;
        public static int device_status_tip=0x7f1300e7;
        public static int device_status_tips1=0x7f1300e8;
        public static int device_status_tips2=0x7f1300e9;
        public static int device_status_unconnected=0x7f1300ea;
        public static int dialog_know=0x7f1300eb;
        public static int dialog_tip=0x7f1300ec;
        public static int display_unlock_indicator=0x7f1300ed;
        public static int do_you_want_to_return=0x7f1300ee;
        public static int double_click=0x7f1300ef;
        public static int double_setting=0x7f1300f0;
        public static int download_updates=0x7f1300f2;
        public static int dual_ear_method=0x7f1300f3;
        public static int dual_ear_text=0x7f1300f4;
        public static int earbuds_dissconnect_case=0x7f1300f5;
        public static int earbuds_dissconnect_defult=0x7f1300f6;
        public static int earbuds_dissconnect_tip=0x7f1300f7;
        public static int earbuds_sd_model=0x7f1300f8;
        public static int earphone_pair=0x7f1300f9;
        public static int earphone_pair_jump=0x7f1300fa;
        public static int earphone_pair_method=0x7f1300fb;
        public static int earphone_pair_scan=0x7f1300fc;
        public static int earphone_pair_text=0x7f1300fd;
        public static int edit_device_name=0x7f1300fe;
        public static int edit_hint_tip=0x7f1300ff;
        public static int el_name=0x7f130100;
        public static int en_au_name=0x7f130101;
        public static int en_ca_name=0x7f130102;
        public static int en_gb_name=0x7f130103;
        public static int en_gh_name=0x7f130104;
        public static int en_ie_name=0x7f130105;
        public static int en_in_name=0x7f130106;
        public static int en_ke_name=0x7f130107;
        public static int en_name=0x7f130108;
        public static int en_ng_name=0x7f130109;
        public static int en_nz_name=0x7f13010a;
        public static int en_ph_name=0x7f13010b;
        public static int en_sg_name=0x7f13010c;
        public static int en_tz_name=0x7f13010d;
        public static int en_za_name=0x7f13010e;
        public static int enable=0x7f13010f;
        public static int enter_eq_name=0x7f130110;
        public static int eq_classical=0x7f130111;
        public static int eq_country=0x7f130112;
        public static int eq_custom=0x7f130113;
        public static int eq_dance=0x7f130114;
        public static int eq_default=0x7f130115;
        public static int eq_dianziyue=0x7f130116;
        public static int eq_freq_0db=0x7f130117;
        public static int eq_freq_12db=0x7f130118;
        public static int eq_freq_negative_12db=0x7f130119;
        public static int eq_gudian=0x7f13011a;
        public static int eq_jazz=0x7f13011b;
        public static int eq_mode=0x7f13011c;
        public static int eq_nandiao=0x7f13011d;
        public static int eq_normal=0x7f13011e;
        public static int eq_pop=0x7f13011f;
        public static int eq_reset=0x7f130120;
        public static int eq_rock=0x7f130121;
        public static int eq_user=0x7f130122;
        public static int equipment_model=0x7f130123;
        public static int es_ar_name=0x7f130126;
        public static int es_bo_name=0x7f130127;
        public static int es_cl_name=0x7f130128;
        public static int es_co_name=0x7f130129;
        public static int es_cr_name=0x7f13012a;
        public static int es_cu_name=0x7f13012b;
        public static int es_do_name=0x7f13012c;
        public static int es_ec_name=0x7f13012d;
        public static int es_gq_name=0x7f13012e;
        public static int es_gt_name=0x7f13012f;
        public static int es_hn_name=0x7f130130;
        public static int es_mx_name=0x7f130131;
        public static int es_name=0x7f130132;
        public static int es_ni_name=0x7f130133;
        public static int es_pa_name=0x7f130134;
        public static int es_pe_name=0x7f130135;
        public static int es_pr_name=0x7f130136;
        public static int es_py_name=0x7f130137;
        public static int es_sv_name=0x7f130138;
        public static int es_us_name=0x7f130139;
        public static int es_uy_name=0x7f13013a;
        public static int es_ve_name=0x7f13013b;
        public static int et_name=0x7f13013c;
        public static int eu_name=0x7f13013d;
        public static int exit_wallpaper_tip=0x7f13013f;
        public static int exit_wallpaper_title=0x7f130140;
        public static int experience_now=0x7f130141;
        public static int fa_name=0x7f130143;
        public static int failed_tip=0x7f130146;
        public static int feedback_comment=0x7f13014a;
        public static int feedback_contact=0x7f13014b;
        public static int feedback_contact_information=0x7f13014c;
        public static int feedback_edit_hint=0x7f13014d;
        public static int feedback_submit=0x7f13014e;
        public static int feedback_submit_fail=0x7f13014f;
        public static int feedback_submit_success=0x7f130150;
        public static int feedback_type=0x7f130151;
        public static int feedback_type_one=0x7f130152;
        public static int feedback_type_three=0x7f130153;
        public static int feedback_type_two=0x7f130154;
        public static int fi_name=0x7f130155;
        public static int fil_name=0x7f130156;
        public static int find_headphones=0x7f130157;
        public static int find_now=0x7f130158;
        public static int finish=0x7f130159;
        public static int firmware_update=0x7f13015a;
        public static int foreground_tip=0x7f13015b;
        public static int forget_password=0x7f13015c;
        public static int fr_be_name=0x7f13015d;
        public static int fr_ca_name=0x7f13015e;
        public static int fr_ch_name=0x7f13015f;
        public static int fr_name=0x7f130160;
        public static int free_talk_method=0x7f130161;
        public static int free_talk_text=0x7f130162;
        public static int function_equalizer_custom_add=0x7f130163;
        public static int function_equalizer_preset_classic=0x7f130164;
        public static int function_equalizer_preset_country=0x7f130165;
        public static int function_equalizer_preset_custom=0x7f130166;
        public static int function_equalizer_preset_default=0x7f130167;
        public static int function_equalizer_preset_folk=0x7f130168;
        public static int function_equalizer_preset_jazz=0x7f130169;
        public static int function_equalizer_preset_pop=0x7f13016a;
        public static int function_equalizer_preset_rock=0x7f13016b;
        public static int function_key_function_anc_mode=0x7f13016c;
        public static int function_key_function_game_mode=0x7f13016d;
        public static int function_key_function_hang_up_phone=0x7f13016e;
        public static int function_key_function_next=0x7f13016f;
        public static int function_key_function_none=0x7f130170;
        public static int function_key_function_phone_calls=0x7f130171;
        public static int function_key_function_play_pause=0x7f130172;
        public static int function_key_function_previous=0x7f130173;
        public static int function_key_function_recall=0x7f130174;
        public static int function_key_function_voice_assistant=0x7f130175;
        public static int function_key_function_volume_down=0x7f130176;
        public static int function_key_function_volume_up=0x7f130177;
        public static int function_key_select=0x7f130178;
        public static int function_rename_complete_tip=0x7f130179;
        public static int fw_version=0x7f13017a;
        public static int ga_name=0x7f13017b;
        public static int gcm_defaultSenderId=0x7f13017c;
        public static int gesture_settings=0x7f13017d;
        public static int gl_name=0x7f13017e;
        public static int glasses_pair=0x7f13017f;
        public static int glasses_pair_text=0x7f130180;
        public static int glasses_phone_method=0x7f130181;
        public static int go_login=0x7f130182;
        public static int go_login_txt=0x7f130183;
        public static int go_setting=0x7f130184;
        public static int go_to=0x7f130185;
        public static int google_api_key=0x7f130186;
        public static int google_app_id=0x7f130187;
        public static int google_crash_reporting_api_key=0x7f130188;
        public static int google_storage_bucket=0x7f130189;
        public static int gu_in_name=0x7f13018a;
        public static int have_read_agree=0x7f13018b;
        public static int he_name=0x7f13018c;
        public static int headphone_phone_method=0x7f13018d;
        public static int headphone_phone_text=0x7f13018e;
        public static int headphones_are_nearby=0x7f13018f;
        public static int hi_name=0x7f130190;
        public static int high_frequency=0x7f130192;
        public static int high_frequency_regulation=0x7f130193;
        public static int hint_input_emial=0x7f130194;
        public static int hint_input_phone_number=0x7f130195;
        public static int history_connect_failed=0x7f130196;
        public static int history_connect_ok=0x7f130197;
        public static int home_bluetooth_connect_tip=0x7f130198;
        public static int home_equalizer=0x7f130199;
        public static int home_find_tip=0x7f13019a;
        public static int home_find_tip2=0x7f13019b;
        public static int home_set=0x7f13019c;
        public static int home_volume=0x7f13019d;
        public static int hr_name=0x7f13019e;
        public static int hu_name=0x7f13019f;
        public static int hy_name=0x7f1301a0;
        public static int id_name=0x7f1301a2;
        public static int immediately_effective=0x7f1301a3;
        public static int input_password=0x7f1301a8;
        public static int input_password_tips=0x7f1301a9;
        public static int input_verification_code=0x7f1301aa;
        public static int install_google_map=0x7f1301ab;
        public static int is_follow_system=0x7f1301ac;
        public static int is_name=0x7f1301ad;
        public static int it_ch_name=0x7f1301ae;
        public static int it_name=0x7f1301af;
        public static int ja_name=0x7f1301b1;
        public static int ka_name=0x7f1301b2;
        public static int keep_moving=0x7f1301b3;
        public static int kg_unit=0x7f1301b4;
        public static int kk_name=0x7f1301b5;
        public static int km_name=0x7f1301b6;
        public static int kn_name=0x7f1301b7;
        public static int ko_name=0x7f1301b8;
        public static int lang=0x7f1301b9;
        public static int language_chinese=0x7f1301ba;
        public static int language_default_chinese=0x7f1301bb;
        public static int language_default_english=0x7f1301bc;
        public static int language_default_traditional=0x7f1301bd;
        public static int language_english=0x7f1301be;
        public static int language_traditional=0x7f1301bf;
        public static int lanxun_firmware_version=0x7f1301c0;
        public static int last_time_tips=0x7f1301c1;
        public static int left_ear=0x7f1301c2;
        public static int left_earphone_ring=0x7f1301c3;
        public static int lo_name=0x7f1301c4;
        public static int load_dialog_tip=0x7f1301c5;
        public static int loading_no_data_view_text_hint=0x7f1301c6;
        public static int loading_no_net_view_again=0x7f1301c7;
        public static int loading_no_net_view_text_hint=0x7f1301c8;
        public static int loading_no_update_date=0x7f1301c9;
        public static int loading_view_text_hint=0x7f1301ca;
        public static int local_upload=0x7f1301cb;
        public static int log_off=0x7f1301cc;
        public static int log_off_dialog=0x7f1301cd;
        public static int log_out=0x7f1301ce;
        public static int log_out_dialog=0x7f1301cf;
        public static int login=0x7f1301d0;
        public static int login_success=0x7f1301d1;
        public static int long_click=0x7f1301d2;
        public static int long_press_earphone=0x7f1301d3;
        public static int low_frequency=0x7f1301d4;
        public static int low_frequency_regulation=0x7f1301d5;
        public static int lt_name=0x7f1301d6;
        public static int lv_name=0x7f1301d7;
        public static int m_device_name=0x7f1301e7;
        public static int m_device_name_tip=0x7f1301e8;
        public static int mac_address=0x7f1301e9;
        public static int main_ai_text=0x7f1301ea;
        public static int main_fun_text=0x7f1301eb;
        public static int main_home_text=0x7f1301ec;
        public static int main_mine_text=0x7f1301ed;
        public static int main_product_text=0x7f1301ee;
        public static int main_sleep_text=0x7f1301ef;
        public static int main_tools_text=0x7f1301f0;
        public static int menu_user_birth_date=0x7f130207;
        public static int menu_user_height=0x7f130208;
        public static int menu_user_sex=0x7f130209;
        public static int menu_user_sex_man=0x7f13020a;
        public static int menu_user_sex_woman=0x7f13020b;
        public static int menu_user_weight=0x7f13020c;
        public static int method=0x7f13020d;
        public static int mine_about=0x7f13020e;
        public static int mine_setting=0x7f13020f;
        public static int mine_wallpaper=0x7f130210;
        public static int mk_name=0x7f130211;
        public static int ml_name=0x7f130212;
        public static int mn_name=0x7f130213;
        public static int modify_dev_name_tips=0x7f130215;
        public static int modify_password=0x7f130216;
        public static int more=0x7f130217;
        public static int mr_name=0x7f13022f;
        public static int ms_name=0x7f130232;
        public static int mt_name=0x7f130233;
        public static int music_mode=0x7f130272;
        public static int my_location=0x7f130273;
        public static int my_name=0x7f130274;
        public static int my_name_is=0x7f130275;
        public static int navigation=0x7f130276;
        public static int navigation_tip=0x7f130278;
        public static int nb_name=0x7f130279;
        public static int ne_name=0x7f13027a;
        public static int new_student_guide=0x7f13027c;
        public static int next_step=0x7f13027d;
        public static int nl_be_name=0x7f13027e;
        public static int nl_name=0x7f13027f;
        public static int no_ai_device=0x7f130280;
        public static int no_binding=0x7f130281;
        public static int no_device_shortcut_operation=0x7f130282;
        public static int no_device_tip1=0x7f130283;
        public static int no_device_tip2=0x7f130284;
        public static int no_found_device_tips_2=0x7f130285;
        public static int no_gesture_function=0x7f130286;
        public static int no_movement=0x7f130287;
        public static int no_speak_tip=0x7f130288;
        public static int no_translation_tip1=0x7f130289;
        public static int noise_control=0x7f13028a;
        public static int noise_mode_close=0x7f13028b;
        public static int noise_mode_denoise=0x7f13028c;
        public static int noise_mode_desc_close=0x7f13028d;
        public static int noise_mode_desc_denoise=0x7f13028e;
        public static int noise_mode_desc_transparent=0x7f13028f;
        public static int noise_mode_transparent=0x7f130290;
        public static int not_found_target=0x7f130292;
        public static int not_immediately_effective=0x7f130293;
        public static int not_prompting_anymore=0x7f130294;
        public static int not_support_model=0x7f130296;
        public static int not_yet_modified=0x7f130297;
        public static int online_search=0x7f13029b;
        public static int open_gaode_map=0x7f13029c;
        public static int open_google_map=0x7f13029d;
        public static int open_gpg_tip=0x7f13029e;
        public static int open_gps_permission=0x7f13029f;
        public static int open_gps_service_tip=0x7f1302a0;
        public static int open_gps_services=0x7f1302a1;
        public static int ota=0x7f1302a2;
        public static int password_tips_format_err=0x7f1302a3;
        public static int pat_once_earphone=0x7f1302a5;
        public static int pat_third_earphone=0x7f1302a6;
        public static int pat_twice_earphone=0x7f1302a7;
        public static int permission=0x7f1302ac;
        public static int permission_allow=0x7f1302ad;
        public static int permission_bluetooth=0x7f1302ae;
        public static int permission_contacts=0x7f1302af;
        public static int permission_describe_camera=0x7f1302b0;
        public static int permission_describe_contacts=0x7f1302b1;
        public static int permission_describe_gps_permission_sport=0x7f1302b2;
        public static int permission_describe_gps_service_sport=0x7f1302b3;
        public static int permission_describe_location=0x7f1302b4;
        public static int permission_location=0x7f1302b5;
        public static int permission_mic=0x7f1302b6;
        public static int permission_phone_settings=0x7f1302b7;
        public static int permission_read_phone_state=0x7f1302b8;
        public static int permission_refuse=0x7f1302b9;
        public static int permission_storage=0x7f1302ba;
        public static int permission_system_set=0x7f1302bb;
        public static int permission_tip=0x7f1302bc;
        public static int permission_tip1=0x7f1302bd;
        public static int permission_tip2=0x7f1302be;
        public static int permission_tip3=0x7f1302bf;
        public static int permission_tip4=0x7f1302c0;
        public static int permission_tip5=0x7f1302c1;
        public static int permissions_tips_01=0x7f1302c2;
        public static int permissions_tips_02=0x7f1302c3;
        public static int phone_tips_format_err=0x7f1302c4;
        public static int pl_name=0x7f1302c5;
        public static int play_list=0x7f1302c6;
        public static int play_setting=0x7f1302c7;
        public static int play_sound = 2131952328;
        public static int please_enter_name = 2131952329;
        public static int privacy_agreement = 2131952330;
        public static int privacy_btn_confirm = 2131952331;
        public static int privacy_policy_name = 2131952332;
        public static int privacy_tip_content = 2131952333;
        public static int privacy_tip_content_login = 2131952334;

        public static int privacy_tip_one = 2131952335;
        public static int project_id = 2131952336;
        public static int promotion_exit = 2131952337;
        public static int ps_af_name = 2131952338;
        public static int pt_br_name = 2131952415;
        public static int pt_name = 2131952416;
        public static int reboot_failed = 2131952417;
        public static int reconnect_history = 2131952418;
        public static int record_edit_title = 2131952419;
        public static int record_exit_tip = 2131952420;
        public static int record_list_title = 2131952421;
        public static int record_max_tip = 2131952422;
        public static int record_record_detail = 2131952423;
        public static int record_record_start_tip = 2131952424;
        public static int record_save_and_exit = 2131952425;
        public static int record_set_edit_title = 2131952426;
        public static int record_title_maxlength = 2131952427;
        public static int recording = 2131952428;
        public static int register = 2131952429;
        public static int register_sucess = 2131952430;
        public static int remove_history = 2131952431;
        public static int remove_history_failed = 2131952432;
        public static int remove_history_success = 2131952433;
        public static int remove_history_tip = 2131952434;
        public static int request_failed = 2131952435;
        public static int request_succeeded = 2131952436;
        public static int request_timeout = 2131952437;
        public static int rescan_device = 2131952438;
        public static int resend_sms_code = 2131952439;
        public static int retry = 2131952440;
        public static int right_ear = 2131952441;

        public static int right_earphone_ring = 2131952442;
        public static int ring_stop = 2131952443;
        public static int ro_name = 2131952444;
        public static int ru_name = 2131952445;
        public static int save_error = 2131952446;
        public static int save_success = 2131952447;
        public static int screen_savers = 2131952448;
        public static int search_device_tips = 2131952449;
        public static int search_headset_tips1 = 2131952450;
        public static int search_headset_tips2 = 2131952451;
        public static int search_language = 2131952452;

        public static int search_view_tip = 2131952454;

        public static int see_details_gesture_settings = 2131952458;
        public static int select_all = 2131952459;
        public static int select_feedback_type = 2131952460;
        public static int select_previous_image = 2131952461;
        public static int select_tips = 2131952462;

        public static int send_sms_code = 2131952464;
        public static int send_verification_code = 2131952465;
        public static int setting_login = 2131952466;
        public static int setting_login_tip = 2131952467;
        public static int settings_failed = 2131952468;
        public static int settings_failed_by_game_mode = 2131952469;
        public static int settings_failed_dev_name_len_over_limit = 2131952470;
        public static int settings_failed_led_settings = 2131952471;
        public static int si_name = 2131952472;

        public static int single_click = 2131952475;
        public static int single_setting = 2131952476;
        public static int sk_name = 2131952477;
        public static int skip = 2131952478;
        public static int sl_name = 2131952479;
        public static int sleep_custom_time_title = 2131952480;
        public static int sleep_define_time_120 = 2131952481;
        public static int sleep_define_time_15 = 2131952482;
        public static int sleep_define_time_30 = 2131952483;
        public static int sleep_define_time_45 = 2131952484;
        public static int sleep_define_time_60 = 2131952485;
        public static int sleep_define_time_90 = 2131952486;
        public static int sleep_define_time_title = 2131952487;
        public static int sleep_hour = 2131952488;
        public static int sleep_minute = 2131952489;
        public static int sleep_mode = 2131952490;
        public static int sleep_player_music_list = 2131952491;
        public static int sleep_player_music_mode_list = 2131952492;
        public static int sleep_player_music_mode_random = 2131952493;
        public static int sleep_player_music_mode_single = 2131952494;
        public static int sleep_player_time_stop = 2131952495;
        public static int sleep_player_toast_add_to_favorite = 2131952496;
        public static int sleep_regular_time = 2131952497;
        public static int sleep_title = 2131952498;
        public static int sms_code_tips_empty = 2131952499;
        public static int sms_code_tips_format_err = 2131952500;
        public static int sms_login = 2131952501;

        public static int so_name = 2131952502;
        public static int sound_effect_name = 2131952503;
        public static int sound_therapy = 2131952504;
        public static int spatial_audio = 2131952505;
        public static int sq_name = 2131952506;
        public static int sr_name = 2131952507;

        public static int srl_footer_failed = 2131952510;
        public static int srl_footer_finish = 2131952511;
        public static int srl_footer_loading = 2131952512;
        public static int srl_footer_nothing = 2131952513;
        public static int srl_footer_pulling = 2131952514;
        public static int srl_footer_refreshing = 2131952515;
        public static int srl_footer_release = 2131952516;
        public static int start_scan_failed = 2131952517;

        public static int status_connected = 2131952519;
        public static int status_connecting = 2131952520;
        public static int status_disconnect = 2131952521;
        public static int str_dialog_long_speech_tip = 2131952522;
        public static int str_no_spack_tip = 2131952523;
        public static int str_recorder_dialog_ear_tip = 2131952524;
        public static int str_recorder_dialog_glasses_tip = 2131952525;
        public static int str_recorder_dialog_phone_tip = 2131952526;
        public static int str_recorder_dialog_tip = 2131952527;
        public static int str_recorder_normal = 2131952528;
        public static int str_recorder_recording = 2131952529;
        public static int str_recorder_short = 2131952530;
        public static int str_recorder_to_send = 2131952531;
        public static int str_recorder_want_cancel = 2131952532;
        public static int string_bluetooth_permission = 2131952533;
        public static int string_delete = 2131952534;
        public static int string_empty_content = 2131952535;
        public static int string_i_know = 2131952536;
        public static int string_language_num = 2131952537;
        public static int string_notify_permission = 2131952538;
        public static int string_record = 2131952539;
        public static int string_recording = 2131952540;
        public static int string_save = 2131952541;
        public static int string_voice_notes_neterror = 2131952542;
        public static int string_voicenotes_change = 2131952543;
        public static int sv_name = 2131952544;
        public static int sw_name = 2131952545;
        public static int sw_tz_name = 2131952546;
        public static int system_phone = 2131952547;
        public static int ta_name = 2131952548;

        public static int take_phone = 2131952550;
        public static int te_name = 2131952551;

        public static int text_and = 2131952553;
        public static int text_battery = 2131952554;
        public static int text_copy_success = 2131952555;
        public static int text_ear_begin = 2131952556;
        public static int text_glasses_begin = 2131952557;
        public static int text_left = 2131952558;
        public static int text_left_ear = 2131952559;
        public static int text_left_ear_tip = 2131952560;
        public static int text_other_setting = 2131952561;
        public static int text_phone_begin = 2131952562;
        public static int text_play = 2131952563;
        public static int text_player_pause = 2131952564;
        public static int text_playing = 2131952565;
        public static int text_preview = 2131952566;
        public static int text_recommend = 2131952567;
        public static int text_right = 2131952568;
        public static int text_right_ear = 2131952569;
        public static int text_right_ear_tip = 2131952570;
        public static int text_search_earphone = 2131952571;
        public static int text_search_glasses = 2131952572;
        public static int text_select_language = 2131952573;
        public static int text_select_theme = 2131952574;
        public static int text_start = 2131952575;
        public static int text_toast_jump_error = 2131952576;
        public static int text_update_app = 2131952577;
        public static int text_use = 2131952578;
        public static int text_using = 2131952579;
        public static int th_name = 2131952580;
        public static int theme_dark = 2131952581;
        public static int theme_light = 2131952582;
        public static int three_click = 2131952583;
        public static int three_customizations = 2131952584;
        public static int tip_empty_device_name = 2131952585;

        public static int tip_same_device_name = 2131952586;
        public static int tips = 2131952587;

        public static int title_theme = 2131952588;
        public static int to_setting = 2131952589;
        public static int today = 2131952590;
        public static int tomorrow = 2131952591;
        public static int tools_cleanning = 2131952592;
        public static int tools_cleanning_tip2 = 2131952593;
        public static int tools_drainage = 2131952594;
        public static int tools_drainage_tip2 = 2131952595;
        public static int tools_tip1 = 2131952596;
        public static int tr_name = 2131952597;
        public static int trans_ear_glasses_tip = 2131952598;
        public static int trans_ear_tip = 2131952599;
        public static int trans_freedom_talk_tip = 2131952600;
        public static int trans_phone_tip = 2131952601;
        public static int trans_select_same_tip = 2131952602;
        public static int trans_tow_ear_tip = 2131952603;
        public static int trans_voice_notes_tip = 2131952604;
        public static int translation_machine_method = 2131952605;
        public static int translation_machine_text = 2131952606;

        public static int uk_name = 2131952615;
        public static int unbind_device = 2131952616;
        public static int unbind_device_dialog = 2131952617;
        public static int unbind_device_tip = 2131952618;
        public static int unselect_all = 2131952619;
        public static int update_app_name = 2131952620;
        public static int update_password_success = 2131952621;
        public static int update_version_msg = 2131952622;
        public static int upload = 2131952623;
        public static int upload_failed = 2131952624;
        public static int upload_failure = 2131952625;
        public static int upload_success = 2131952626;

        public static int uploading = 2131952627;
        public static int uploading_tips = 2131952628;
        public static int ur_name = 2131952629;
        public static int user_agreement = 2131952630;
        public static int user_brithday = 2131952631;
        public static int user_denies_permissions = 2131952632;
        public static int user_feedback = 2131952633;
        public static int user_gender = 2131952634;
        public static int user_higher = 2131952635;
        public static int user_icon = 2131952636;
        public static int user_info_detail = 2131952637;
        public static int user_name = 2131952638;
        public static int user_service_name = 2131952639;

        public static int user_weight = 2131952640;

        public static int uz_name = 2131952641;
        public static int verify_same = 2131952642;
        public static int version = 2131952643;
        public static int vi_name = 2131952644;
        public static int voice_dialog_edit = 2131952645;
        public static int voice_dialog_record = 2131952646;
        public static int voice_note_view_tip = 2131952647;
        public static int voice_notes_method = 2131952648;

        public static int voice_notes_text = 2131952649;
        public static int volume_bass = 2131952650;
        public static int volume_height = 2131952651;
        public static int volume_main = 2131952652;

        public static int volume_warning = 2131952653;
        public static int volume_warning_info = 2131952654;
        public static int wait_play = 2131952655;
        public static int yesterday = 2131952656;
        public static int zh_name = 2131952657;
        public static int zu_name = 2131952658;

        private string() {
        }
    }

    public static final class style {
        public static int ActionSheetDialog = 2132017152;
        public static int AppTheme = 2132017163;

        public static int Base_Theme_ConnectEarDeviceDemo = 2132017242;

        public static int BottomToTopAnim = 2132017438;
        public static int CustomDialog = 2132017442;
        public static int CustomDialogStyle = 2132017443;
        public static int CustomProgressDialog = 2132017444;
        public static int CustomSeekbarStyle = 2132017445;
        public static int DefaultNumberPickerTheme = 2132017446;
        public static int DialogAnimation = 2132017447;

        public static int EarjoyDialog = 2132017449;

        public static int SplashTheme = 2132017568;

        public static int TextStyle_13sp_black_333333 = 2132017703;

        public static int Theme_EarjoyDemo = 2132017732;

        public static int ViewLineStyle = 2132017927;
        public static int bottomSheet_animation = 2132018304;
        public static int customDialog = 2132018305;
        public static int custom_dialog = 2132018306;
        public static int custom_new_dialog = 2132018307;
        public static int horizontalLine = 2132018308;
        public static int searchNoteDialog = 2132018309;
        public static int swStyle = 2132018310;
        public static int textBlack = 2132018311;
        public static int textLight = 2132018312;
        public static int textMedium = 2132018313;
        public static int textRegular = 2132018314;
        public static int textThin = 2132018315;
        public static int toolsTextAppearance = 2132018316;

        public static int velratia_dialog_anim = 2132018323;

        private style() {
        }
    }

    public static final class styleable {
        public static int[] BaseBar = {
                2130772101,
                2130772168,
                2130772208,
                2130772426,
                2130772544,
                2130772880,
                2130773034,
                2130773189,
                2130773307,
                2130773338,
                2130773340,
                2130773431
        };
        public static int BaseBar_bgColor;
        public static int BaseBar_centerColor = 1;
        public static int BaseBar_circleColor = 2;
        public static int BaseBar_endColor = 3;
        public static int BaseBar_height = 4;
        public static int BaseBar_minRadio = 5;
        public static int BaseBar_radius = 6;
        public static int BaseBar_startColor = 7;
        public static int BaseBar_textColor = 8;
        public static int BaseBar_textSize = 9;
        public static int BaseBar_textTop = 10;
        public static int BaseBar_top = 11;

        public static int[] BottomBarItem = {
                2130772566,
                2130772567,
                2130772569,
                2130772574,
                2130772609,
                2130772612,
                2130772626,
                2130772630,
                2130772632,
                2130772773,
                2130772936,
                2130772937,
                2130772938,
                2130772955,
                2130772966,
                2130773309,
                2130773311,
                2130773435,
                2130773487,
                2130773488,
                2130773489,
                2130773490
        };
        public static int BottomBarItem_iconHeight;
        public static int BottomBarItem_iconNormal = 1;
        public static int BottomBarItem_iconSelected = 2;
        public static int BottomBarItem_iconWidth = 3;
        public static int BottomBarItem_itemMarginTop = 4;
        public static int BottomBarItem_itemPadding = 5;
        public static int BottomBarItem_itemText = 6;
        public static int BottomBarItem_itemTextBold = 7;
        public static int BottomBarItem_itemTextSize = 8;
        public static int BottomBarItem_lottieJson = 9;
        public static int BottomBarItem_msgTextBg = 10;
        public static int BottomBarItem_msgTextColor = 11;
        public static int BottomBarItem_msgTextSize = 12;
        public static int BottomBarItem_notifyPointBg = 13;
        public static int BottomBarItem_openTouchBg = 14;
        public static int BottomBarItem_textColorNormal = 15;
        public static int BottomBarItem_textColorSelected = 16;
        public static int BottomBarItem_touchDrawable = 17;
        public static int BottomBarItem_unreadTextBg = 18;
        public static int BottomBarItem_unreadTextColor = 19;
        public static int BottomBarItem_unreadTextSize = 20;
        public static int BottomBarItem_unreadThreshold = 21;

        public static int[] BottomBarLayout = {
                2130773105
        };
        public static int BottomBarLayout_smoothScroll;

        public static int[] BvImageView = {
                2130772350,
                2130772600
        };
        public static int BvImageView_cornersRadius;
        public static int BvImageView_isShowBorder = 1;

        public static int[] CircularProgressView = {
                2130772039,
                2130773012,
                2130773013,
                2130773014,
                2130773015,
                2130773016,
                2130773017
        };
        public static int CircularProgressView_backWidth;
        public static int CircularProgressView_progColor = 1;
        public static int CircularProgressView_progFirstColor = 2;
        public static int CircularProgressView_progStartColor = 3;
        public static int CircularProgressView_progWidth = 4;
        public static int CircularProgressView_progbgColor = 5;
        public static int CircularProgressView_progress = 6;

        public static int[] ClassicsFooter = {
                2130773127,
                2130773128,
                2130773132,
                2130773133,
                2130773134,
                2130773135,
                2130773136,
                2130773137,
                2130773156,
                2130773169,
                2130773176,
                2130773177,
                2130773178,
                2130773179,
                2130773180,
                2130773181,
                2130773182,
                2130773185
        };
        public static int ClassicsFooter_srlAccentColor = 0;
        public static int ClassicsFooter_srlClassicsSpinnerStyle = 1;
        public static int ClassicsFooter_srlDrawableArrow = 2;
        public static int ClassicsFooter_srlDrawableArrowSize = 3;
        public static int ClassicsFooter_srlDrawableMarginRight = 4;
        public static int ClassicsFooter_srlDrawableProgress = 5;
        public static int ClassicsFooter_srlDrawableProgressSize = 6;
        public static int ClassicsFooter_srlDrawableSize = 7;
        public static int ClassicsFooter_srlFinishDuration = 8;
        public static int ClassicsFooter_srlPrimaryColor = 9;
        public static int ClassicsFooter_srlTextFailed = 10;
        public static int ClassicsFooter_srlTextFinish = 11;
        public static int ClassicsFooter_srlTextLoading = 12;
        public static int ClassicsFooter_srlTextNothing = 13;
        public static int ClassicsFooter_srlTextPulling = 14;
        public static int ClassicsFooter_srlTextRefreshing = 15;
        public static int ClassicsFooter_srlTextRelease = 16;
        public static int ClassicsFooter_srlTextSizeTitle = 17;

        public static int[] CustomProgressBar = {
                2130772842,
                2130772990,
                2130772991,
                2130773020,
                2130773053,
                2130773055,
                2130773337
        };
        public static int CustomProgressBar_max;
        public static int CustomProgressBar_pbTextColor = 1;
        public static int CustomProgressBar_pbTextSize = 2;
        public static int CustomProgressBar_progressColor = 3;
        public static int CustomProgressBar_roundColor = 4;
        public static int CustomProgressBar_roundWidth = 5;
        public static int CustomProgressBar_textShow = 6;

        public static int[] CustomRecyclerView = {
                2130772370,
                2130772371,
                2130772372
        };
        public static int CustomRecyclerView_custom_first_margin_left;
        public static int CustomRecyclerView_custom_item_margin = 1;
        public static int CustomRecyclerView_custom_last_margin_right = 2;

        public static int[] GradientCircleProgressView = {
                2130772170,
                2130772171,
                2130772250,
                2130772290,
                2130772969,
                2130773021
        };
        public static int GradientCircleProgressView_centerImage;
        public static int GradientCircleProgressView_centerImagePadding = 1;
        public static int GradientCircleProgressView_colorEnd = 2;
        public static int GradientCircleProgressView_colorStart = 3;
        public static int GradientCircleProgressView_padding = 4;
        public static int GradientCircleProgressView_progressWidth = 5;

        public static int[] RotatingView = {
                2130772024,
                2130772046,
                2130772317,
                2130772324,
                2130772333,
                2130772334,
                2130772590,
                2130772978,
                2130773032,
                2130773483,
                2130773484,
                2130773485,
                2130773486
        };
        public static int RotatingView_arcBackgroundColor;
        public static int RotatingView_backgroundLineWidth = 1;
        public static int RotatingView_contentEndColor = 2;
        public static int RotatingView_contentLineWidth = 3;
        public static int RotatingView_contentStartColor = 4;
        public static int RotatingView_contentTextColor = 5;
        public static int RotatingView_indicatorImage = 6;
        public static int RotatingView_paddingWidth = 7;
        public static int RotatingView_rTextSize = 8;
        public static int RotatingView_unitTextColor = 9;
        public static int RotatingView_unitTextSize = 10;
        public static int RotatingView_unitType = 11;
        public static int RotatingView_unitTypeDescribe = 12;

        public static int[] SpreadView = {
                2130773114,
                2130773115,
                2130773116,
                2130773117,
                2130773118,
                2130773119
        };
        public static int SpreadView_spread_center_color;
        public static int SpreadView_spread_delay_milliseconds = 1;
        public static int SpreadView_spread_distance = 2;
        public static int SpreadView_spread_max_radius = 3;
        public static int SpreadView_spread_radius = 4;
        public static int SpreadView_spread_spread_color = 5;

        public static int[] SwitchButton = {
                2130772637,
                2130772638,
                2130772639,
                2130772640,
                2130772641,
                2130772642,
                2130772643,
                2130772644,
                2130772645,
                2130772646,
                2130772647,
                2130772648,
                2130772649,
                2130772650,
                2130772651,
                2130772652,
                2130772653,
                2130772654,
                2130772655,
                2130772656,
                2130772657,
                2130772658
        };
        public static int SwitchButton_kswAnimationDuration;
        public static int SwitchButton_kswBackColor = 1;
        public static int SwitchButton_kswBackDrawable = 2;
        public static int SwitchButton_kswBackRadius = 3;
        public static int SwitchButton_kswFadeBack = 4;
        public static int SwitchButton_kswTextAdjust = 5;
        public static int SwitchButton_kswTextExtra = 6;
        public static int SwitchButton_kswTextOff = 7;
        public static int SwitchButton_kswTextOn = 8;
        public static int SwitchButton_kswTextThumbInset = 9;
        public static int SwitchButton_kswThumbColor = 10;
        public static int SwitchButton_kswThumbDrawable = 11;
        public static int SwitchButton_kswThumbHeight = 12;
        public static int SwitchButton_kswThumbMargin = 13;
        public static int SwitchButton_kswThumbMarginBottom = 14;
        public static int SwitchButton_kswThumbMarginLeft = 15;
        public static int SwitchButton_kswThumbMarginRight = 16;
        public static int SwitchButton_kswThumbMarginTop = 17;
        public static int SwitchButton_kswThumbRadius = 18;
        public static int SwitchButton_kswThumbRangeRatio = 19;
        public static int SwitchButton_kswThumbWidth = 20;
        public static int SwitchButton_kswTintColor = 21;

        public static int[] TextSeekBar = {
                2130773327,
                2130773328,
                2130773329,
                2130773330,
                2130773331,
                2130773332,
                2130773333,
                2130773334,
                2130773335,
                2130773336
        };
        public static int TextSeekBar_textSeekBar_progressDrawable = 0;
        public static int TextSeekBar_textSeekBar_textBackground = 1;
        public static int TextSeekBar_textSeekBar_textBgHeight = 2;
        public static int TextSeekBar_textSeekBar_textBgWidth = 3;
        public static int TextSeekBar_textSeekBar_textColor = 4;
        public static int TextSeekBar_textSeekBar_textPaddingTop = 5;
        public static int TextSeekBar_textSeekBar_textSize = 6;
        public static int TextSeekBar_textSeekBar_thumb = 7;
        public static int TextSeekBar_textSeekBar_thumbHeight = 8;
        public static int TextSeekBar_textSeekBar_thumbWidth = 9;

        private styleable() {
        }
    }

    public static final class xml {
        public static int backup_rules = 2132082688;
        public static int data_extraction_rules = 2132082689;
        public static int network_security_config = 2132082691;
        public static int provider_paths = 2132082692;

        private xml() {
        }
    }
    public static final class drawable {
        public static int bg_dialog_card=0x7f080000;
        public static int bg_waiting_dialog=0x7f080001;
        public static int ic_search_back=0x7f080002;
        public static int ic_trans_phone_model=0x7f080003;
        private drawable() {}
    }
    public static final class layout {
        public static int activity_key_gesture_box=0x7f0c0000;
        public static int dialog_clear_device=0x7f0c0001;
        public static int dialog_find_earbuds=0x7f0c0002;
        public static int dialog_volume_warning=0x7f0c0003;
        public static int dialog_waiting=0x7f0c0004;
        public static int floating_window=0x7f0c0005;
        public static int layout_custom_dialog=0x7f0c0006;
        public static int toolbar=0x7f0c0007;
        private layout() {}
    }
    public static final class mipmap {
        public static int ic_circle_progress_indicator=0x7f0e0000;
        public static int ic_sound_regulation=0x7f0e0001;
        public static int ic_sunalone_launcher=0x7f0e0002;
        private mipmap() {}
    }
}
