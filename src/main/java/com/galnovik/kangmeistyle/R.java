package com.galnovik.kangmeistyle;

public final class R {
    public static final class anim {
        public static final int alpha_in=0x7f040000;
        public static final int alpha_out=0x7f040001;
        public static final int custom_item_anim=0x7f040002;
        public static final int fade_ins=0x7f040003;
        public static final int layout_animation=0x7f040004;
        public static final int loading_progress=0x7f040005;
        public static final int push_bottom_in=0x7f040006;
        public static final int push_bottom_in2=0x7f040007;
        public static final int push_bottom_in_2=0x7f040008;
        public static final int push_bottom_out=0x7f040009;
        public static final int slide_in=0x7f04000a;
        public static final int slide_out=0x7f04000b;
        public static final int umeng_socialize_fade_in=0x7f04000c;
        public static final int umeng_socialize_fade_out=0x7f04000d;
        public static final int umeng_socialize_shareboard_animation_in=0x7f04000e;
        public static final int umeng_socialize_shareboard_animation_out=0x7f04000f;
        public static final int umeng_socialize_slide_in_from_bottom=0x7f040010;
        public static final int umeng_socialize_slide_out_from_bottom=0x7f040011;
    }
    public static final class array {
        public static final int jazzy_effects=0x7f060000;
        public static final int umeng_update_demo_array=0x7f060001;
    }
    public static final class attr {
        public static final int SwipeBackLayoutStyle=0x7f010047;
        public static final int behindOffset=0x7f010016;
        public static final int behindScrollScale=0x7f010018;
        public static final int behindWidth=0x7f010017;
        public static final int centered=0x7f01000a;
        public static final int close_on_tapEnabled=0x7f010023;
        public static final int color1=0x7f010048;
        public static final int color2=0x7f010049;
        public static final int color3=0x7f01004a;
        public static final int edge_flag=0x7f010043;
        public static final int edge_size=0x7f010042;
        public static final int fadeDegree=0x7f01001e;
        public static final int fadeEnabled=0x7f01001d;
        public static final int fadeJazzEnabled=0x7f010001;
        public static final int fillColor=0x7f01000e;
        public static final int mode=0x7f010013;
        public static final int outlineColor=0x7f010003;
        public static final int outlineEnabled=0x7f010002;
        public static final int pageColor=0x7f01000f;
        public static final int radius=0x7f010010;
        public static final int snap=0x7f010011;
        public static final int strokeColor=0x7f010012;
        public static final int strokeWidth=0x7f01000c;
        public static final int style=0x7f010000;
        public static final int swipeActionLeft=0x7f01002d;
        public static final int swipeActionRight=0x7f01002e;
        public static final int swipeAnimationTime=0x7f010026;
        public static final int swipeBackView=0x7f01002b;
        public static final int swipeCloseAllItemsWhenMoveList=0x7f010029;
        public static final int swipeFrontView=0x7f01002a;
        public static final int swipeMode=0x7f01002c;
        public static final int swipeOffsetLeft=0x7f010027;
        public static final int swipeOffsetRight=0x7f010028;
        public static final int swipeOpenOnLongPress=0x7f010025;
        public static final int touchModeAbove=0x7f010019;
        public static final int touchModeBehind=0x7f01001a;
        public static final int unselectedColor=0x7f01000d;
        public static final int viewAbove=0x7f010014;
        public static final int viewBehind=0x7f010015;
        public static final int vpiCirclePageIndicatorStyle=0x7f010004;
        public static final int vpiIconPageIndicatorStyle=0x7f010005;
        public static final int vpiLinePageIndicatorStyle=0x7f010006;
        public static final int vpiTabPageIndicatorStyle=0x7f010008;
        public static final int vpiTitlePageIndicatorStyle=0x7f010007;
        public static final int vpiUnderlinePageIndicatorStyle=0x7f010009;
        public static final int selectedColor = 0x7f01000b;
        public static final int shadowDrawable = 0x7f01001b;
        public static final int shadowWidth = 0x7f01001c;
        public static final int selectorEnabled = 0x7f01001f;
        public static final int selectorDrawable = 0x7f010020;
        public static final int ptrRefreshableViewBackground = 0x7f01002f;
        public static final int ptrHeaderBackground = 0x7f010030;
        public static final int ptrHeaderTextColor = 0x7f010031;
        public static final int ptrHeaderSubTextColor = 0x7f010032;
        public static final int ptrMode = 0x7f010033;
        public static final int ptrShowIndicator = 0x7f010034;
        public static final int ptrDrawable = 0x7f010035;
        public static final int ptrDrawableStart = 0x7f010036;
        public static final int ptrDrawableEnd = 0x7f010037;
        public static final int ptrOverScroll = 0x7f010038;
        public static final int ptrHeaderTextAppearance = 0x7f010039;
        public static final int ptrSubHeaderTextAppearance = 0x7f01003a;
        public static final int ptrAnimationStyle = 0x7f01003b;
        public static final int ptrScrollingWhileRefreshingEnabled = 0x7f01003c;
        public static final int ptrListViewExtrasEnabled = 0x7f01003d;
        public static final int ptrRotateDrawableWhilePulling = 0x7f01003e;
        public static final int ptrAdapterViewBackground = 0x7f01003f;
        public static final int ptrDrawableTop = 0x7f010040;
        public static final int ptrDrawableBottom = 0x7f010041;
        public static final int shadow_left = 0x7f010044;
        public static final int shadow_right = 0x7f010045;
        public static final int shadow_bottom = 0x7f010046;
        public static final int shadow_drawable = 0x7f010021;
        public static final int shadow_width = 0x7f010022;
        public static final int stickTo = 0x7f010024;
    }
    public static final class bool {
        public static final int default_circle_indicator_centered=0x7f090000;
        public static final int default_circle_indicator_snap=0x7f090001;
    }
    public static final class color {
        public static final int accent_1=0x7f080029;
        public static final int actionbar_background_end=0x7f08003c;
        public static final int actionbar_background_item_pressed_end=0x7f08003f;
        public static final int actionbar_background_item_pressed_start=0x7f08003e;
        public static final int actionbar_background_start=0x7f08003b;
        public static final int actionbar_separator=0x7f08003a;
        public static final int actionbar_title=0x7f08003d;
        public static final int bg_gray=0x7f080016;
        public static final int black=0x7f080000;
        public static final int black_text=0x7f080001;
        public static final int border_gray=0x7f080015;
        public static final int btn_gray=0x7f080017;
        public static final int bule=0x7f080010;
        public static final int bule_text=0x7f080011;
        public static final int deep_gray=0x7f080014;
        public static final int default_circle_indicator_fill_color=0x7f080040;
        public static final int default_circle_indicator_page_color=0x7f080041;
        public static final int default_circle_indicator_stroke_color=0x7f080042;
        public static final int et_confine_color=0x7f08001a;
        public static final int express_num_list_bg=0x7f080023;
        public static final int express_popu_add_bg=0x7f080024;
        public static final int express_popu_add_blue=0x7f080025;
        public static final int express_popu_text_bg=0x7f080026;
        public static final int glass_gall=0x7f080018;
        public static final int gray=0x7f080005;
        public static final int gray_trans=0x7f080008;
        public static final int gray_trans_ohter=0x7f080009;
        public static final int gray_white=0x7f080006;
        public static final int green=0x7f08000b;
        public static final int green_text=0x7f08000a;
        public static final int green_white=0x7f08000c;
        public static final int hint_bg=0x7f080028;
        public static final int hint_color=0x7f080013;
        public static final int holo_blue=0x7f080012;
        public static final int holo_blue_bright=0x7f080034;
        public static final int holo_blue_dark=0x7f08002e;
        public static final int holo_blue_light=0x7f08002a;
        public static final int holo_gray_bright=0x7f080035;
        public static final int holo_gray_light=0x7f08002b;
        public static final int holo_green_dark=0x7f08002f;
        public static final int holo_green_light=0x7f08002c;
        public static final int holo_orange_dark=0x7f080033;
        public static final int holo_orange_light=0x7f080032;
        public static final int holo_purple=0x7f080031;
        public static final int holo_red_dark=0x7f080030;
        public static final int holo_red_light=0x7f08002d;
        public static final int home_brand_bg_col=0x7f080021;
        public static final int home_brand_text_col=0x7f080022;
        public static final int home_friends_bg_col=0x7f080020;
        public static final int home_search_bg=0x7f08001e;
        public static final int home_search_text_col=0x7f08001f;
        public static final int info_hint_bg=0x7f080027;
        public static final int light_blue=0x7f080019;
        public static final int login_et_color=0x7f08001d;
        public static final int login_hint_color=0x7f08001c;
        public static final int ml_blue=0x7f080038;
        public static final int ml_gray=0x7f080037;
        public static final int ml_red=0x7f080039;
        public static final int ml_white=0x7f080036;
        public static final int possible_result_points=0x7f08000f;
        public static final int red_gary_sel=0x7f080050;
        public static final int result_view=0x7f08000d;
        public static final int title_color=0x7f08001b;
        public static final int transparent=0x7f080007;
        public static final int umeng_socialize_color_group=0x7f080044;
        public static final int umeng_socialize_comments_bg=0x7f080043;
        public static final int umeng_socialize_divider=0x7f080047;
        public static final int umeng_socialize_edit_bg=0x7f08004e;
        public static final int umeng_socialize_grid_divider_line=0x7f08004f;
        public static final int umeng_socialize_list_item_bgcolor=0x7f080046;
        public static final int umeng_socialize_list_item_textcolor=0x7f080045;
        public static final int umeng_socialize_text_friends_list=0x7f08004a;
        public static final int umeng_socialize_text_share_content=0x7f08004b;
        public static final int umeng_socialize_text_time=0x7f080048;
        public static final int umeng_socialize_text_title=0x7f080049;
        public static final int umeng_socialize_text_ucenter=0x7f08004d;
        public static final int umeng_socialize_ucenter_bg=0x7f08004c;
        public static final int viewfinder_mask=0x7f08000e;
        public static final int white=0x7f080002;
        public static final int white_bg=0x7f080003;
        public static final int white_other=0x7f080004;
    }
    public static final class dimen {
        public static final int actionbar_height=0x7f0b000f;
        public static final int actionbar_item_height=0x7f0b0010;
        public static final int actionbar_item_width=0x7f0b0011;
        public static final int activity_horizontal_margin=0x7f0b0002;
        public static final int activity_vertical_margin=0x7f0b0003;
        public static final int alphabet_size=0x7f0b0014;
        public static final int body_padding_large=0x7f0b0007;
        public static final int body_padding_medium=0x7f0b0006;
        public static final int capture_top=0x7f0b0013;
        public static final int default_circle_indicator_radius=0x7f0b0000;
        public static final int default_circle_indicator_stroke_width=0x7f0b0001;
        public static final int default_circle_view_size=0x7f0b0005;
        public static final int home_express_high=0x7f0b0012;
        public static final int image_xy=0x7f0b0004;
        public static final int speaker_image_padding=0x7f0b000d;
        public static final int speaker_image_size=0x7f0b000c;
        public static final int text_size_large=0x7f0b000a;
        public static final int text_size_medium=0x7f0b0009;
        public static final int text_size_small=0x7f0b0008;
        public static final int text_size_xlarge=0x7f0b000b;
        public static final int umeng_socialize_pad_window_height=0x7f0b0015;
        public static final int umeng_socialize_pad_window_width=0x7f0b0016;
        public static final int vendor_image_size=0x7f0b000e;
    }
    public static final class drawable {
        public static final int about_as=0x7f020000;
        public static final int acquiescence=0x7f020001;
        public static final int add=0x7f020002;
        public static final int add_publish=0x7f020003;
        public static final int app_logo=0x7f020004;
        public static final int app_logo_other=0x7f020005;
        public static final int arrows_left=0x7f020006;
        public static final int arrows_right=0x7f020007;
        public static final int audit_end=0x7f020008;
        public static final int audit_error=0x7f020009;
        public static final int audit_ing=0x7f02000a;
        public static final int bg=0x7f02000b;
        public static final int bg_img=0x7f02000c;
        public static final int black_arrow_bottom=0x7f02000d;
        public static final int black_arrow_top=0x7f02000e;
        public static final int book=0x7f02000f;
        public static final int book_sel=0x7f020010;
        public static final int bookselect=0x7f020011;
        public static final int bt_again_bg_selector=0x7f020012;
        public static final int bt_gray_bg_shape=0x7f020013;
        public static final int bt_gray_white_bg_shape=0x7f020014;
        public static final int bt_red_bg_shape=0x7f020015;
        public static final int bt_trace_selector=0x7f020016;
        public static final int bt_white_bg_shape=0x7f020017;
        public static final int bt_white_left_bg_shape=0x7f020018;
        public static final int bt_white_right_bg_shape=0x7f020019;
        public static final int bt_white_shape=0x7f02001a;
        public static final int btn=0x7f02001b;
        public static final int btn_add_pic=0x7f02001c;
        public static final int btn_cancel=0x7f02001d;
        public static final int btn_confirm=0x7f02001e;
        public static final int btn_del=0x7f02001f;
        public static final int cap_bg_gray_shape=0x7f020020;
        public static final int cap_bg_other_shape=0x7f020021;
        public static final int cap_bg_red_gray_ohter_shape=0x7f020022;
        public static final int cap_bg_red_gray_shape=0x7f020023;
        public static final int cap_bg_shape=0x7f020024;
        public static final int captrue_bar_code=0x7f020025;
        public static final int capture_back=0x7f020026;
        public static final int chat_item_icon_bg_selector=0x7f020027;
        public static final int circle_of_friends=0x7f020028;
        public static final int clear=0x7f020029;
        public static final int create_adcert_example=0x7f02002a;
        public static final int crown=0x7f02002b;
        public static final int cut_bg=0x7f02002c;
        public static final int cut_of_rul_two=0x7f02002d;
        public static final int cut_of_rule=0x7f02002e;
        public static final int cut_vertical=0x7f02002f;
        public static final int df000=0x7f020030;
        public static final int df001=0x7f020031;
        public static final int df002=0x7f020032;
        public static final int df003=0x7f020033;
        public static final int df004=0x7f020034;
        public static final int df005=0x7f020035;
        public static final int df006=0x7f020036;
        public static final int df007=0x7f020037;
        public static final int df008=0x7f020038;
        public static final int df009=0x7f020039;
        public static final int df010=0x7f02003a;
        public static final int df011=0x7f02003b;
        public static final int df012=0x7f02003c;
        public static final int df013=0x7f02003d;
        public static final int df014=0x7f02003e;
        public static final int df015=0x7f02003f;
        public static final int df016=0x7f020040;
        public static final int df017=0x7f020041;
        public static final int df018=0x7f020042;
        public static final int df019=0x7f020043;
        public static final int df020=0x7f020044;
        public static final int df021=0x7f020045;
        public static final int df022=0x7f020046;
        public static final int df023=0x7f020047;
        public static final int df024=0x7f020048;
        public static final int df025=0x7f020049;
        public static final int df026=0x7f02004a;
        public static final int df027=0x7f02004b;
        public static final int df028=0x7f02004c;
        public static final int df029=0x7f02004d;
        public static final int df030=0x7f02004e;
        public static final int df031=0x7f02004f;
        public static final int df032=0x7f020050;
        public static final int df033=0x7f020051;
        public static final int df034=0x7f020052;
        public static final int df035=0x7f020053;
        public static final int df036=0x7f020054;
        public static final int df037=0x7f020055;
        public static final int df038=0x7f020056;
        public static final int df039=0x7f020057;
        public static final int df040=0x7f020058;
        public static final int df041=0x7f020059;
        public static final int df042=0x7f02005a;
        public static final int df043=0x7f02005b;
        public static final int df044=0x7f02005c;
        public static final int df045=0x7f02005d;
        public static final int df046=0x7f02005e;
        public static final int df047=0x7f02005f;
        public static final int df048=0x7f020060;
        public static final int df049=0x7f020061;
        public static final int df050=0x7f020062;
        public static final int df051=0x7f020063;
        public static final int df052=0x7f020064;
        public static final int df053=0x7f020065;
        public static final int df054=0x7f020066;
        public static final int df055=0x7f020067;
        public static final int df056=0x7f020068;
        public static final int df057=0x7f020069;
        public static final int df058=0x7f02006a;
        public static final int df059=0x7f02006b;
        public static final int df060=0x7f02006c;
        public static final int df061=0x7f02006d;
        public static final int df062=0x7f02006e;
        public static final int df063=0x7f02006f;
        public static final int df064=0x7f020070;
        public static final int df065=0x7f020071;
        public static final int df066=0x7f020072;
        public static final int df067=0x7f020073;
        public static final int df068=0x7f020074;
        public static final int df069=0x7f020075;
        public static final int df070=0x7f020076;
        public static final int df071=0x7f020077;
        public static final int df072=0x7f020078;
        public static final int df073=0x7f020079;
        public static final int df074=0x7f02007a;
        public static final int df075=0x7f02007b;
        public static final int df076=0x7f02007c;
        public static final int df077=0x7f02007d;
        public static final int df078=0x7f02007e;
        public static final int df079=0x7f02007f;
        public static final int df080=0x7f020080;
        public static final int df081=0x7f020081;
        public static final int df082=0x7f020082;
        public static final int df083=0x7f020083;
        public static final int df084=0x7f020084;
        public static final int df085=0x7f020085;
        public static final int df086=0x7f020086;
        public static final int df087=0x7f020087;
        public static final int df088=0x7f020088;
        public static final int df089=0x7f020089;
        public static final int df090=0x7f02008a;
        public static final int df091=0x7f02008b;
        public static final int df092=0x7f02008c;
        public static final int df093=0x7f02008d;
        public static final int df094=0x7f02008e;
        public static final int df095=0x7f02008f;
        public static final int df096=0x7f020090;
        public static final int df097=0x7f020091;
        public static final int df098=0x7f020092;
        public static final int df099=0x7f020093;
        public static final int df100=0x7f020094;
        public static final int df101=0x7f020095;
        public static final int df102=0x7f020096;
        public static final int df103=0x7f020097;
        public static final int df104=0x7f020098;
        public static final int df105=0x7f020099;
        public static final int df106=0x7f02009a;
        public static final int dialog_bg_shape=0x7f02009b;
        public static final int dialog_bt_selector=0x7f02009c;
        public static final int dialog_trans_gray_bg_shape=0x7f02009d;
        public static final int dir_choose=0x7f02009e;
        public static final int divider=0x7f02009f;
        public static final int easy3d_ic_apply=0x7f0200a0;
        public static final int edit_dailog_bg=0x7f0200a1;
        public static final int edite=0x7f0200a2;
        public static final int edite_article=0x7f0200a3;
        public static final int editeselect=0x7f0200a4;
        public static final int edtie_center=0x7f0200a5;
        public static final int emotion_del_down=0x7f0200a6;
        public static final int emotion_del_normal=0x7f0200a7;
        public static final int emotion_del_selector=0x7f0200a8;
        public static final int et_bg_shape=0x7f0200a9;
        public static final int et_white_bghape=0x7f0200aa;
        public static final int express_gray_bg=0x7f0200ab;
        public static final int express_red_bg=0x7f0200ac;
        public static final int express_scan=0x7f0200ad;
        public static final int express_trace=0x7f0200ae;
        public static final int f000=0x7f0200af;
        public static final int f001=0x7f0200b0;
        public static final int f002=0x7f0200b1;
        public static final int f003=0x7f0200b2;
        public static final int f004=0x7f0200b3;
        public static final int f005=0x7f0200b4;
        public static final int f006=0x7f0200b5;
        public static final int f007=0x7f0200b6;
        public static final int f008=0x7f0200b7;
        public static final int f009=0x7f0200b8;
        public static final int f010=0x7f0200b9;
        public static final int f011=0x7f0200ba;
        public static final int f012=0x7f0200bb;
        public static final int f013=0x7f0200bc;
        public static final int f014=0x7f0200bd;
        public static final int f015=0x7f0200be;
        public static final int f016=0x7f0200bf;
        public static final int f017=0x7f0200c0;
        public static final int f018=0x7f0200c1;
        public static final int f019=0x7f0200c2;
        public static final int f020=0x7f0200c3;
        public static final int f021=0x7f0200c4;
        public static final int f022=0x7f0200c5;
        public static final int f023=0x7f0200c6;
        public static final int f024=0x7f0200c7;
        public static final int f025=0x7f0200c8;
        public static final int f026=0x7f0200c9;
        public static final int f027=0x7f0200ca;
        public static final int f028=0x7f0200cb;
        public static final int f029=0x7f0200cc;
        public static final int f030=0x7f0200cd;
        public static final int f031=0x7f0200ce;
        public static final int f032=0x7f0200cf;
        public static final int f033=0x7f0200d0;
        public static final int f034=0x7f0200d1;
        public static final int f035=0x7f0200d2;
        public static final int f036=0x7f0200d3;
        public static final int f037=0x7f0200d4;
        public static final int f038=0x7f0200d5;
        public static final int f039=0x7f0200d6;
        public static final int f040=0x7f0200d7;
        public static final int f041=0x7f0200d8;
        public static final int f042=0x7f0200d9;
        public static final int f043=0x7f0200da;
        public static final int f044=0x7f0200db;
        public static final int f045=0x7f0200dc;
        public static final int f046=0x7f0200dd;
        public static final int f047=0x7f0200de;
        public static final int f048=0x7f0200df;
        public static final int f049=0x7f0200e0;
        public static final int f050=0x7f0200e1;
        public static final int f051=0x7f0200e2;
        public static final int f052=0x7f0200e3;
        public static final int f053=0x7f0200e4;
        public static final int f054=0x7f0200e5;
        public static final int f055=0x7f0200e6;
        public static final int f056=0x7f0200e7;
        public static final int f057=0x7f0200e8;
        public static final int f058=0x7f0200e9;
        public static final int f059=0x7f0200ea;
        public static final int f060=0x7f0200eb;
        public static final int f061=0x7f0200ec;
        public static final int f062=0x7f0200ed;
        public static final int f063=0x7f0200ee;
        public static final int f064=0x7f0200ef;
        public static final int f065=0x7f0200f0;
        public static final int f066=0x7f0200f1;
        public static final int f067=0x7f0200f2;
        public static final int f068=0x7f0200f3;
        public static final int f069=0x7f0200f4;
        public static final int f070=0x7f0200f5;
        public static final int f071=0x7f0200f6;
        public static final int f072=0x7f0200f7;
        public static final int f073=0x7f0200f8;
        public static final int f074=0x7f0200f9;
        public static final int f075=0x7f0200fa;
        public static final int f076=0x7f0200fb;
        public static final int f077=0x7f0200fc;
        public static final int f078=0x7f0200fd;
        public static final int f079=0x7f0200fe;
        public static final int f080=0x7f0200ff;
        public static final int f081=0x7f020100;
        public static final int f082=0x7f020101;
        public static final int f083=0x7f020102;
        public static final int f084=0x7f020103;
        public static final int f085=0x7f020104;
        public static final int f086=0x7f020105;
        public static final int f087=0x7f020106;
        public static final int f088=0x7f020107;
        public static final int f089=0x7f020108;
        public static final int f090=0x7f020109;
        public static final int f091=0x7f02010a;
        public static final int f092=0x7f02010b;
        public static final int f093=0x7f02010c;
        public static final int f094=0x7f02010d;
        public static final int f095=0x7f02010e;
        public static final int f096=0x7f02010f;
        public static final int f097=0x7f020110;
        public static final int f098=0x7f020111;
        public static final int f099=0x7f020112;
        public static final int f100=0x7f020113;
        public static final int f101=0x7f020114;
        public static final int f102=0x7f020115;
        public static final int f103=0x7f020116;
        public static final int f104=0x7f020117;
        public static final int f105=0x7f020118;
        public static final int f106=0x7f020119;
        public static final int feedback_bg_shape=0x7f02011a;
        public static final int fock_selector=0x7f02011b;
        public static final int fork=0x7f02011c;
        public static final int fork_sel=0x7f02011d;
        public static final int frame_loading=0x7f02011e;
        public static final int friends=0x7f02011f;
        public static final int grade=0x7f020120;
        public static final int gray_blue_bottom_selector=0x7f020121;
        public static final int gray_blue_top_selector=0x7f020122;
        public static final int gray_gray_again_shap=0x7f020123;
        public static final int gray_white_again_shap=0x7f020124;
        public static final int gray_write=0x7f020125;
        public static final int guide=0x7f020126;
        public static final int hint_bg=0x7f020127;
        public static final int home_brand_agency=0x7f020128;
        public static final int home_compile_article=0x7f020129;
        public static final int home_express_search=0x7f02012a;
        public static final int home_friends=0x7f02012b;
        public static final int home_insert_adver=0x7f02012c;
        public static final int home_mine=0x7f02012d;
        public static final int home_one=0x7f02012e;
        public static final int home_two=0x7f02012f;
        public static final int home_wihtout_wifi=0x7f020130;
        public static final int ic_launcher=0x7f020131;
        public static final int icon_cancel_focused=0x7f020132;
        public static final int icon_cancel_unfocused=0x7f020133;
        public static final int icon_confirm_focused=0x7f020134;
        public static final int icon_confirm_unfocused=0x7f020135;
        public static final int icon_del_focused=0x7f020136;
        public static final int icon_del_unfocused=0x7f020137;
        public static final int icon_favorite_tip=0x7f020138;
        public static final int image_selected=0x7f020139;
        public static final int imageview_gray_shape=0x7f02013a;
        public static final int imageview_gray_white_shape=0x7f02013b;
        public static final int imageview_sel=0x7f02013c;
        public static final int imageview_shape=0x7f02013d;
        public static final int info_hint=0x7f02013e;
        public static final int iv_ohter=0x7f02013f;
        public static final int iv_one=0x7f020140;
        public static final int iv_three=0x7f020141;
        public static final int iv_two=0x7f020142;
        public static final int jiantou_back=0x7f020143;
        public static final int jiantou_zuo=0x7f020144;
        public static final int life_smile=0x7f020145;
        public static final int load_empty_img=0x7f020146;
        public static final int load_error=0x7f020147;
        public static final int load_error_img=0x7f020148;
        public static final int loading_01=0x7f020149;
        public static final int loading_02=0x7f02014a;
        public static final int loading_03=0x7f02014b;
        public static final int loading_04=0x7f02014c;
        public static final int loading_05=0x7f02014d;
        public static final int loading_06=0x7f02014e;
        public static final int loading_07=0x7f02014f;
        public static final int loading_08=0x7f020150;
        public static final int loading_09=0x7f020151;
        public static final int loading_10=0x7f020152;
        public static final int loading_11=0x7f020153;
        public static final int loading_12=0x7f020154;
        public static final int location_img=0x7f020155;
        public static final int login_bg=0x7f020156;
        public static final int login_et_bg=0x7f020157;
        public static final int login_icon=0x7f020158;
        public static final int login_psw=0x7f020159;
        public static final int login_tel=0x7f02015a;
        public static final int loing_et_bg_shape=0x7f02015b;
        public static final int mine_item_bg=0x7f02015c;
        public static final int my_issue=0x7f02015d;
        public static final int no_network_bg=0x7f02015e;
        public static final int no_network_n=0x7f02015f;
        public static final int no_network_p=0x7f020160;
        public static final int num_list_bg=0x7f020161;
        public static final int num_list_name=0x7f020162;
        public static final int num_list_tel=0x7f020163;
        public static final int pay_ali=0x7f020164;
        public static final int pay_wechat=0x7f020165;
        public static final int pic_dir=0x7f020166;
        public static final int picture_unselected=0x7f020167;
        public static final int pictures_no=0x7f020168;
        public static final int pictures_selected=0x7f020169;
        public static final int popu_add_bg=0x7f02016a;
        public static final int popu_add_bg_shape=0x7f02016b;
        public static final int popu_add_blue_bottom_shape=0x7f02016c;
        public static final int popu_add_blue_top_shape=0x7f02016d;
        public static final int popu_delet=0x7f02016e;
        public static final int popu_triangle=0x7f02016f;
        public static final int qq2=0x7f020170;
        public static final int qzone=0x7f020171;
        public static final int red_arrow_bottom=0x7f020172;
        public static final int red_arrow_top=0x7f020173;
        public static final int red_gray_et_bgselector=0x7f020174;
        public static final int red_lock=0x7f020175;
        public static final int red_point=0x7f020176;
        public static final int red_wire=0x7f020177;
        public static final int reg_cap=0x7f020178;
        public static final int reg_psw=0x7f020179;
        public static final int reg_tel=0x7f02017a;
        public static final int round_gray_bg_shape=0x7f02017b;
        public static final int round_gray_red_selector=0x7f02017c;
        public static final int round_green_bg_shape=0x7f02017d;
        public static final int round_red_bg_shape=0x7f02017e;
        public static final int round_white_bg_shape=0x7f02017f;
        public static final int save_program=0x7f020180;
        public static final int scan_bg=0x7f020181;
        public static final int scan_mask=0x7f020182;
        public static final int scan_stick_bg=0x7f020183;
        public static final int search=0x7f020184;
        public static final int set=0x7f020185;
        public static final int set_sel=0x7f020186;
        public static final int setselect=0x7f020187;
        public static final int setting=0x7f020188;
        public static final int setting_advert_default=0x7f020189;
        public static final int setting_advert_normal=0x7f02018a;
        public static final int share=0x7f02018b;
        public static final int share_all=0x7f02018c;
        public static final int share_circle=0x7f02018d;
        public static final int share_logo=0x7f02018e;
        public static final int share_logo_icon=0x7f02018f;
        public static final int share_min=0x7f020190;
        public static final int share_white=0x7f020191;
        public static final int splash_bt_selector=0x7f020192;
        public static final int splash_four=0x7f020193;
        public static final int splash_icons=0x7f020194;
        public static final int splash_one=0x7f020195;
        public static final int splash_red_bg_shape=0x7f020196;
        public static final int splash_three=0x7f020197;
        public static final int splash_two=0x7f020198;
        public static final int splash_white_bg_shape=0x7f020199;
        public static final int tag_selected=0x7f02019a;
        public static final int tag_selected2=0x7f02019b;
        public static final int take_pohot=0x7f02019c;
        public static final int test=0x7f02019d;
        public static final int text_bg=0x7f02019e;
        public static final int text_selector=0x7f02019f;
        public static final int textviewbg=0x7f0201a0;
        public static final int title_back_selector=0x7f0201a1;
        public static final int trace_bg_shape=0x7f0201a2;
        public static final int trace_gray_shape=0x7f0201a3;
        public static final int trans_gray=0x7f0201a4;
        public static final int transparent_bg_shape=0x7f0201a5;
        public static final int triangle_gray_bg_rotate=0x7f0201a6;
        public static final int umeng_common_gradient_green=0x7f0201a7;
        public static final int umeng_common_gradient_orange=0x7f0201a8;
        public static final int umeng_common_gradient_red=0x7f0201a9;
        public static final int umeng_socialize_action_back=0x7f0201aa;
        public static final int umeng_socialize_action_back_normal=0x7f0201ab;
        public static final int umeng_socialize_action_back_selected=0x7f0201ac;
        public static final int umeng_socialize_at_button=0x7f0201ad;
        public static final int umeng_socialize_at_normal=0x7f0201ae;
        public static final int umeng_socialize_at_selected=0x7f0201af;
        public static final int umeng_socialize_follow_check=0x7f0201b0;
        public static final int umeng_socialize_follow_off=0x7f0201b1;
        public static final int umeng_socialize_follow_on=0x7f0201b2;
        public static final int umeng_socialize_location_grey=0x7f0201b3;
        public static final int umeng_socialize_location_ic=0x7f0201b4;
        public static final int umeng_socialize_location_mark=0x7f0201b5;
        public static final int umeng_socialize_location_off=0x7f0201b6;
        public static final int umeng_socialize_location_on=0x7f0201b7;
        public static final int umeng_socialize_oauth_check=0x7f0201b8;
        public static final int umeng_socialize_oauth_check_off=0x7f0201b9;
        public static final int umeng_socialize_oauth_check_on=0x7f0201ba;
        public static final int umeng_socialize_qq_off=0x7f0201bb;
        public static final int umeng_socialize_qq_on=0x7f0201bc;
        public static final int umeng_socialize_qzone_off=0x7f0201bd;
        public static final int umeng_socialize_qzone_on=0x7f0201be;
        public static final int umeng_socialize_share_music=0x7f0201bf;
        public static final int umeng_socialize_share_pic=0x7f0201c0;
        public static final int umeng_socialize_share_video=0x7f0201c1;
        public static final int umeng_socialize_title_back_bt=0x7f0201c2;
        public static final int umeng_socialize_title_back_bt_normal=0x7f0201c3;
        public static final int umeng_socialize_title_back_bt_selected=0x7f0201c4;
        public static final int umeng_socialize_title_right_bt=0x7f0201c5;
        public static final int umeng_socialize_title_right_bt_normal=0x7f0201c6;
        public static final int umeng_socialize_title_right_bt_selected=0x7f0201c7;
        public static final int umeng_socialize_title_tab_button_left=0x7f0201c8;
        public static final int umeng_socialize_title_tab_button_right=0x7f0201c9;
        public static final int umeng_socialize_title_tab_left_normal=0x7f0201ca;
        public static final int umeng_socialize_title_tab_left_pressed=0x7f0201cb;
        public static final int umeng_socialize_title_tab_right_normal=0x7f0201cc;
        public static final int umeng_socialize_title_tab_right_pressed=0x7f0201cd;
        public static final int umeng_socialize_wechat=0x7f0201ce;
        public static final int umeng_socialize_wechat_gray=0x7f0201cf;
        public static final int umeng_socialize_wxcircle=0x7f0201d0;
        public static final int umeng_socialize_wxcircle_gray=0x7f0201d1;
        public static final int umeng_socialize_x_button=0x7f0201d2;
        public static final int umeng_update_btn_check_off_focused_holo_light=0x7f0201d3;
        public static final int umeng_update_btn_check_off_holo_light=0x7f0201d4;
        public static final int umeng_update_btn_check_off_pressed_holo_light=0x7f0201d5;
        public static final int umeng_update_btn_check_on_focused_holo_light=0x7f0201d6;
        public static final int umeng_update_btn_check_on_holo_light=0x7f0201d7;
        public static final int umeng_update_btn_check_on_pressed_holo_light=0x7f0201d8;
        public static final int umeng_update_button_cancel_bg_focused=0x7f0201d9;
        public static final int umeng_update_button_cancel_bg_normal=0x7f0201da;
        public static final int umeng_update_button_cancel_bg_selector=0x7f0201db;
        public static final int umeng_update_button_cancel_bg_tap=0x7f0201dc;
        public static final int umeng_update_button_check_selector=0x7f0201dd;
        public static final int umeng_update_button_close_bg_selector=0x7f0201de;
        public static final int umeng_update_button_ok_bg_focused=0x7f0201df;
        public static final int umeng_update_button_ok_bg_normal=0x7f0201e0;
        public static final int umeng_update_button_ok_bg_selector=0x7f0201e1;
        public static final int umeng_update_button_ok_bg_tap=0x7f0201e2;
        public static final int umeng_update_close_bg_normal=0x7f0201e3;
        public static final int umeng_update_close_bg_tap=0x7f0201e4;
        public static final int umeng_update_dialog_bg=0x7f0201e5;
        public static final int umeng_update_title_bg=0x7f0201e6;
        public static final int umeng_update_wifi_disable=0x7f0201e7;
        public static final int update=0x7f0201e8;
        public static final int use_icon=0x7f0201e9;
        public static final int vip=0x7f0201ea;
        public static final int vip_bg=0x7f0201eb;
        public static final int vip_center=0x7f0201ec;
        public static final int voice_rcd_hint_bg=0x7f0201ed;
        public static final int weibo=0x7f0201ee;
        public static final int white_gray_et_bgselector=0x7f0201ef;
        public static final int white_point=0x7f0201f0;
        public static final int white_red_gray_bt_ohter_sel=0x7f0201f1;
        public static final int white_red_gray_bt_sel=0x7f0201f2;
        public static final int write_below=0x7f0201f3;
    }
    public static final class id {
        public static final int about_version_code=0x7f070035;
        public static final int accordion=0x7f07000b;
        public static final int action_settings = 0x7f070234;
        public static final int ad_rl = 0x7f07022c;
        public static final int all=0x7f07001f;
        public static final int auto=0x7f070010;
        public static final int auto_focus=0x7f070027;
        public static final int auto_popup_radiogroup=0x7f0701d2;
        public static final int auto_popup_text=0x7f0701d1;
        public static final int both=0x7f070013;
        public static final int bottom=0x7f07001e;
        public static final int btn_auto_popup_false=0x7f0701d4;
        public static final int btn_auto_popup_true=0x7f0701d3;
        public static final int btn_custom=0x7f0701e6;
        public static final int btn_default=0x7f0701e5;
        public static final int btn_delta_false=0x7f0701fe;
        public static final int btn_delta_true=0x7f0701fd;
        public static final int btn_rich_notification_false=0x7f070202;
        public static final int btn_rich_notification_true=0x7f070201;
        public static final int btn_style_dialog=0x7f070205;
        public static final int btn_style_notification=0x7f070206;
        public static final int btn_wifi_only_false=0x7f0701fa;
        public static final int btn_wifi_only_true=0x7f0701f9;
        public static final int button_back=0x7f070088;
        public static final int check_update_layout=0x7f0701d8;
        public static final int code_space_text1=0x7f0701dc;
        public static final int code_space_text2=0x7f0701de;
        public static final int content_frame=0x7f0701cf;
        public static final int count=0x7f070175;
        public static final int cover=0x7f070172;
        public static final int cubein=0x7f070002;
        public static final int cubeout=0x7f070003;
        public static final int decode=0x7f070028;
        public static final int decode_failed=0x7f070029;
        public static final int decode_succeeded=0x7f07002a;
        public static final int delta_radiogroup=0x7f0701fc;
        public static final int delta_text=0x7f0701fb;
        public static final int dialog_listener_check=0x7f070207;
        public static final int dialog_listener_code=0x7f070208;
        public static final int dialog_progress=0x7f07019a;
        public static final int disabled=0x7f070016;
        public static final int dismiss=0x7f070015;
        public static final int divider_line = 0x7f070157;
        public static final int diy_update_layout=0x7f0701e3;
        public static final int download_listener_check=0x7f070209;
        public static final int download_listener_code=0x7f07020a;
        public static final int drawer_layout=0x7f0701ce;
        public static final int encode_failed=0x7f07002b;
        public static final int encode_succeeded=0x7f07002c;
        public static final int et_apply_brand_write=0x7f070055;
        public static final int et_brand_list_search=0x7f07007c;
        public static final int et_change_password_again=0x7f07008c;
        public static final int et_change_password_new=0x7f07008b;
        public static final int et_change_password_old=0x7f07008a;
        public static final int et_create_advert_title=0x7f070099;
        public static final int et_create_advert_url=0x7f07009c;
        public static final int et_express_trace_num=0x7f0700ac;
        public static final int et_express_trace_remark=0x7f0700af;
        public static final int et_extract_cash_alipay=0x7f0700b6;
        public static final int et_extract_cash_cap=0x7f0700b4;
        public static final int et_extract_cash_money=0x7f0700b3;
        public static final int et_extract_cash_name=0x7f0700b7;
        public static final int et_forget_psw_cap=0x7f0700bc;
        public static final int et_forget_psw_psw=0x7f0700bd;
        public static final int et_forget_psw_psw_again=0x7f0700be;
        public static final int et_forget_psw_tel=0x7f0700ba;
        public static final int et_login_name=0x7f0700d5;
        public static final int et_login_psw=0x7f0700d7;
        public static final int et_my_edit_title=0x7f07019d;
        public static final int et_opinion_feedback=0x7f0700f7;
        public static final int et_regist_cap=0x7f070107;
        public static final int et_regist_invite=0x7f07010a;
        public static final int et_regist_psw=0x7f070108;
        public static final int et_regist_psw_again=0x7f070109;
        public static final int et_regist_tel=0x7f070105;
        public static final int et_self_help_compile_aritcle=0x7f07010e;
        public static final int et_write_program_info = 0x7f070135;
        public static final int et_write_program_remark = 0x7f07013b;
        public static final int express_popu_long_copy=0x7f070168;
        public static final int express_popu_long_del=0x7f070166;
        public static final int face_iv = 0x7f070233;
        public static final int face_pager = 0x7f070139;
        public static final int finish_btn=0x7f07003a;
        public static final int flip=0x7f07001d;
        public static final int fliphorizontal=0x7f070005;
        public static final int flipvertical=0x7f070004;
        public static final int fullscreen=0x7f07000f;
        public static final int gallery_image=0x7f07016f;
        public static final int gd_action_bar=0x7f070023;
        public static final int gd_action_bar_content_view=0x7f070025;
        public static final int gd_action_bar_host=0x7f070024;
        public static final int gd_segmented_bar=0x7f070021;
        public static final int gd_segmented_content_view=0x7f070022;
        public static final int grid_item_image=0x7f07016e;
        public static final int gridview=0x7f070033;
        public static final int gv_brand_list_item=0x7f07014f;
        public static final int home_ad=0x7f0700c1;
        public static final int hscl_article_insert_advert=0x7f07005a;
        public static final int id_dir_item_count=0x7f07018b;
        public static final int id_dir_item_image=0x7f070189;
        public static final int id_dir_item_name=0x7f07018a;
        public static final int id_item_image=0x7f07016c;
        public static final int id_item_select=0x7f07016d;
        public static final int id_list_dir=0x7f070188;
        public static final int image=0x7f070177;
        public static final int image_selected_bg=0x7f070176;
        public static final int indicator=0x7f07013a;
        public static final int info_layout=0x7f070173;
        public static final int item_grid_image=0x7f07017f;
        public static final int item_popupwindows_Photo=0x7f07017d;
        public static final int item_popupwindows_camera=0x7f07017c;
        public static final int item_popupwindows_cancel=0x7f07017e;
        public static final int item_popupwindows_info=0x7f07017b;
        public static final int iv_apply_brand_logo=0x7f070047;
        public static final int iv_article_insert_advert_item=0x7f070143;
        public static final int iv_brand_info_logo=0x7f07006d;
        public static final int iv_brand_issue_attention=0x7f070078;
        public static final int iv_brand_issue_icon=0x7f07014b;
        public static final int iv_brand_list_attention=0x7f070083;
        public static final int iv_brand_list_other_item=0x7f070151;
        public static final int iv_brand_list_time=0x7f070080;
        public static final int iv_create_advert_add_pic=0x7f070098;
        public static final int iv_create_advert_pic=0x7f070097;
        public static final int iv_express_scan=0x7f0700a5;
        public static final int iv_four=0x7f070184;
        public static final int iv_get_face = 0x7f070137;
        public static final int iv_home_advert=0x7f0700c2;
        public static final int iv_info_wire = 0x7f070136;
        public static final int iv_insert_advert=0x7f0700cd;
        public static final int iv_mine_icon=0x7f0700de;
        public static final int iv_mine_vip=0x7f0700df;
        public static final int iv_my_center_icon=0x7f0700ed;
        public static final int iv_one=0x7f070181;
        public static final int iv_popu_del_pic=0x7f0701ab;
        public static final int iv_popu_del_pic_del=0x7f0701ac;
        public static final int iv_publish_item = 0x7f0701a3;
        public static final int iv_publish_item_state = 0x7f0701a4;
        public static final int iv_remark_wire = 0x7f07013c;
        public static final int iv_service_one = 0x7f070126;
        public static final int iv_service_two = 0x7f07012c;
        public static final int iv_setting_advert = 0x7f0701b2;
        public static final int iv_setting_advert_state = 0x7f0701b3;
        public static final int iv_splash = 0x7f07011c;
        public static final int iv_three=0x7f070182;
        public static final int iv_two=0x7f070183;
        public static final int iv_vip_center = 0x7f070120;
        public static final int iv_vip_center_is=0x7f070122;
        public static final int launch_product_query=0x7f07002d;
        public static final int left=0x7f07000c;
        public static final int left_drawer=0x7f0701d0;
        public static final int linearLayout1 = 0x7f070140;
        public static final int listview=0x7f070037;
        public static final int ll_add_publish=0x7f070103;
        public static final int ll_add_scan_info=0x7f0700a9;
        public static final int ll_add_view=0x7f0700c4;
        public static final int ll_article_insert_advert_hint=0x7f070066;
        public static final int ll_brand_issue_add_brand=0x7f070077;
        public static final int ll_brand_list_item=0x7f07014a;
        public static final int ll_face = 0x7f070138;
        public static final int ll_four=0x7f070180;
        public static final int ll_insert_advert=0x7f07009d;
        public static final int ll_one=0x7f070185;
        public static final int ll_pay_ali=0x7f0700fb;
        public static final int ll_pay_wechat=0x7f0700fc;
        public static final int ll_popup=0x7f07017a;
        public static final int ll_publis_list_item_share = 0x7f0701ae;
        public static final int ll_service_one = 0x7f070125;
        public static final int ll_service_two = 0x7f07012b;
        public static final int ll_three=0x7f070186;
        public static final int ll_two=0x7f070187;
        public static final int ll_vip_center_is=0x7f070121;
        public static final int ll_write_program = 0x7f070134;
        public static final int load_empty_text = 0x7f070197;
        public static final int loadempty_view = 0x7f070196;
        public static final int loadfail_help_img=0x7f070193;
        public static final int loadfail_text=0x7f070194;
        public static final int loadfail_view=0x7f070192;
        public static final int loading_help_img=0x7f070190;
        public static final int loading_help_text=0x7f070191;
        public static final int loading_view=0x7f07018f;
        public static final int lv_article_insert_advert=0x7f070068;
        public static final int lv_brand_info=0x7f070073;
        public static final int lv_brand_issue=0x7f070079;
        public static final int lv_brand_list_other=0x7f070084;
        public static final int lv_my_publish=0x7f0700f2;
        public static final int lv_publish=0x7f070101;
        public static final int lv_setting_advert=0x7f070116;
        public static final int manualOnly=0x7f070019;
        public static final int margin=0x7f07000e;
        public static final int middle=0x7f070011;
        public static final int none=0x7f070012;
        public static final int pager_banner = 0x7f07022d;
        public static final int photo_bt_del=0x7f070041;
        public static final int photo_relativeLayout=0x7f07003f;
        public static final int platform_icon=0x7f07015c;
        public static final int platform_name=0x7f07015d;
        public static final int preview_view=0x7f070086;
        public static final int progress_bar_parent=0x7f07020f;
        public static final int pullDownFromTop=0x7f07001a;
        public static final int pullFromEnd=0x7f070018;
        public static final int pullFromStart=0x7f070017;
        public static final int pullUpFromBottom=0x7f07001b;
        public static final int qq=0x7f07015a;
        public static final int quit=0x7f07002e;
        public static final int qzone=0x7f07015b;
        public static final int restart_preview=0x7f07002f;
        public static final int return_scan_result=0x7f070030;
        public static final int reveal=0x7f070014;
        public static final int rich_notification_radiogroup=0x7f070200;
        public static final int rich_notification_text=0x7f0701ff;
        public static final int right=0x7f07000d;
        public static final int rl_add_iv = 0x7f0701ad;
        public static final int rl_apply_brand_agency = 0x7f07004e;
        public static final int rl_apply_brand_introduce = 0x7f07004c;
        public static final int rl_apply_brand_logo=0x7f070046;
        public static final int rl_apply_brand_name = 0x7f07004a;
        public static final int rl_apply_brand_wechat = 0x7f070048;
        public static final int rl_apply_brand_write=0x7f070054;
        public static final int rl_brand_info_item_add = 0x7f070146;
        public static final int rl_brand_list_attention=0x7f070081;
        public static final int rl_brand_list_time=0x7f07007e;
        public static final int rl_compile_article=0x7f0700c6;
        public static final int rl_create_advert_info = 0x7f07009a;
        public static final int rl_express_popu_long=0x7f070165;
        public static final int rl_home_brand = 0x7f070171;
        public static final int rl_home_friends = 0x7f070170;
        public static final int rl_home_guga = 0x7f0700c0;
        public static final int rl_insert_adver = 0x7f0700c5;
        public static final int rl_mine=0x7f0700c7;
        public static final int rl_mine_about_as = 0x7f0700e7;
        public static final int rl_mine_clear = 0x7f0700e5;
        public static final int rl_mine_edite = 0x7f0700e6;
        public static final int rl_mine_grade = 0x7f0700e9;
        public static final int rl_mine_guide = 0x7f0700e2;
        public static final int rl_mine_my = 0x7f0700dd;
        public static final int rl_mine_share = 0x7f0700e3;
        public static final int rl_mine_update = 0x7f0700e8;
        public static final int rl_mine_vip = 0x7f0700e4;
        public static final int rl_my_center_icon=0x7f0700ec;
        public static final int rl_my_center_name = 0x7f0700ee;
        public static final int rl_my_center_psw = 0x7f0700f0;
        public static final int rl_popu_del_pic=0x7f0701aa;
        public static final int rl_popu_take_pohot=0x7f070179;
        public static final int rl_search_express=0x7f0700c3;
        public static final int rl_share_friends = 0x7f0701b8;
        public static final int rl_share_popu = 0x7f0701b6;
        public static final int rl_share_popu_two = 0x7f0701bb;
        public static final int rl_share_popu_two_cricle = 0x7f0701bd;
        public static final int rl_share_popu_two_friends = 0x7f0701bc;
        public static final int rl_share_popu_two_qq = 0x7f0701be;
        public static final int rl_share_qq = 0x7f0701b9;
        public static final int rl_share_qzone = 0x7f0701ba;
        public static final int rl_share_weibo = 0x7f0701b7;
        public static final int rl_splash_title=0x7f070118;
        public static final int rl_splash_vp=0x7f07011a;
        public static final int rl_write_progrem_save = 0x7f07013f;
        public static final int rl_write_progrem_share_friends = 0x7f07013d;
        public static final int rl_write_progrem_share_web = 0x7f07013e;
        public static final int root_view=0x7f07018c;
        public static final int rotate=0x7f07001c;
        public static final int rotatedown=0x7f07000a;
        public static final int rotateup=0x7f070009;
        public static final int scrollview=0x7f070026;
        public static final int search_book_contents_failed=0x7f070031;
        public static final int search_book_contents_succeeded=0x7f070032;
        public static final int selected_tag=0x7f070178;
        public static final int selected_view=0x7f070020;
        public static final int share_text=0x7f070156;
        public static final int slview_write_program = 0x7f070133;
        public static final int split=0x7f070036;
        public static final int stack=0x7f070006;
        public static final int standard=0x7f070000;
        public static final int style_radiogroup=0x7f070204;
        public static final int style_text=0x7f070203;
        public static final int tablet=0x7f070001;
        public static final int title=0x7f070174;
        public static final int title_bar=0x7f070038;
        public static final int tv_about_as_back=0x7f070042;
        public static final int tv_advert_car=0x7f070061;
        public static final int tv_advert_curiosity=0x7f07005c;
        public static final int tv_advert_emotion=0x7f07005e;
        public static final int tv_advert_female=0x7f070060;
        public static final int tv_advert_funny=0x7f07005b;
        public static final int tv_advert_health=0x7f07005f;
        public static final int tv_advert_inspirational=0x7f07005d;
        public static final int tv_advert_kids=0x7f070063;
        public static final int tv_advert_military=0x7f070062;
        public static final int tv_advert_nothig = 0x7f070117;
        public static final int tv_advert_sports=0x7f070064;
        public static final int tv_apply_brand_agency = 0x7f07004f;
        public static final int tv_apply_brand_back=0x7f070044;
        public static final int tv_apply_brand_introduce = 0x7f07004d;
        public static final int tv_apply_brand_name = 0x7f07004b;
        public static final int tv_apply_brand_submit = 0x7f070050;
        public static final int tv_apply_brand_title=0x7f070045;
        public static final int tv_apply_brand_wechat = 0x7f070049;
        public static final int tv_apply_brand_write=0x7f070052;
        public static final int tv_apply_brand_write_back=0x7f070051;
        public static final int tv_apply_brand_write_fork=0x7f070056;
        public static final int tv_apply_brand_write_save=0x7f070053;
        public static final int tv_article_insert_advert_back=0x7f070057;
        public static final int tv_article_insert_advert_hint=0x7f070067;
        public static final int tv_article_insert_advert_item_info=0x7f070145;
        public static final int tv_article_insert_advert_item_title=0x7f070144;
        public static final int tv_article_insert_advert_setting=0x7f070058;
        public static final int tv_article_nothig=0x7f070069;
        public static final int tv_brand_info_attention=0x7f07006c;
        public static final int tv_brand_info_attention_num=0x7f07006f;
        public static final int tv_brand_info_back=0x7f07006a;
        public static final int tv_brand_info_copy = 0x7f070071;
        public static final int tv_brand_info_introduce = 0x7f070072;
        public static final int tv_brand_info_item_info = 0x7f070147;
        public static final int tv_brand_info_item_num = 0x7f070149;
        public static final int tv_brand_info_item_time = 0x7f070148;
        public static final int tv_brand_info_name=0x7f07006e;
        public static final int tv_brand_info_nothig=0x7f070074;
        public static final int tv_brand_info_title_name=0x7f07006b;
        public static final int tv_brand_info_wechat = 0x7f070070;
        public static final int tv_brand_issue_apply=0x7f070076;
        public static final int tv_brand_issue_back=0x7f070075;
        public static final int tv_brand_issue_nothig=0x7f07007a;
        public static final int tv_brand_list_attention=0x7f070082;
        public static final int tv_brand_list_back=0x7f07007b;
        public static final int tv_brand_list_item_attention_num = 0x7f07014d;
        public static final int tv_brand_list_item_info = 0x7f07014e;
        public static final int tv_brand_list_item_name = 0x7f07014c;
        public static final int tv_brand_list_item_time = 0x7f070150;
        public static final int tv_brand_list_nothig=0x7f070085;
        public static final int tv_brand_list_other_item_info = 0x7f070153;
        public static final int tv_brand_list_other_item_name = 0x7f070152;
        public static final int tv_brand_list_other_item_num = 0x7f070154;
        public static final int tv_brand_list_other_item_time = 0x7f070155;
        public static final int tv_brand_list_search = 0x7f07007d;
        public static final int tv_brand_list_time=0x7f07007f;
        public static final int tv_change_password_back=0x7f070089;
        public static final int tv_change_password_submit = 0x7f07008d;
        public static final int tv_compile_tool_back=0x7f07008e;
        public static final int tv_compile_tool_finish=0x7f07008f;
        public static final int tv_compile_tool_hint=0x7f070090;
        public static final int tv_compile_tool_right=0x7f070093;
        public static final int tv_compile_tool_share_back=0x7f070092;
        public static final int tv_create_advert_back=0x7f070095;
        public static final int tv_create_advert_info = 0x7f07009b;
        public static final int tv_create_advert_save=0x7f070096;
        public static final int tv_dialog_dissmis=0x7f070199;
        public static final int tv_dialog_info = 0x7f07019b;
        public static final int tv_dialog_left = 0x7f0701a0;
        public static final int tv_dialog_right = 0x7f0701a2;
        public static final int tv_dialog_title = 0x7f07019c;
        public static final int tv_edit_dialog_left = 0x7f07019e;
        public static final int tv_edit_dialog_right = 0x7f07019f;
        public static final int tv_edit_hint_info = 0x7f07010d;
        public static final int tv_express_about_web_back = 0x7f07009e;
        public static final int tv_express_add = 0x7f0700a1;
        public static final int tv_express_item_company = 0x7f070161;
        public static final int tv_express_item_num = 0x7f070160;
        public static final int tv_express_item_remark = 0x7f070162;
        public static final int tv_express_item_time = 0x7f070163;
        public static final int tv_express_item_trace = 0x7f070164;
        public static final int tv_express_name = 0x7f07015e;
        public static final int tv_express_nothig = 0x7f0700a3;
        public static final int tv_express_num_list_back=0x7f0700a0;
        public static final int tv_express_scan_back=0x7f0700a4;
        public static final int tv_express_scan_cmopany=0x7f0700a7;
        public static final int tv_express_scan_item_info=0x7f070169;
        public static final int tv_express_scan_item_time=0x7f07016a;
        public static final int tv_express_scan_num=0x7f0700a8;
        public static final int tv_express_scan_status=0x7f0700a6;
        public static final int tv_express_time=0x7f0700ae;
        public static final int tv_express_trace=0x7f0700ad;
        public static final int tv_express_trace_back=0x7f0700aa;
        public static final int tv_express_trace_num=0x7f0700ab;
        public static final int tv_express_trace_save = 0x7f0700b0;
        public static final int tv_express_trace_to_list=0x7f0700b1;
        public static final int tv_expresss_num=0x7f07015f;
        public static final int tv_extract_cash_back=0x7f0700b2;
        public static final int tv_extract_cash_cap = 0x7f0700b5;
        public static final int tv_extract_cash_submit = 0x7f0700b8;
        public static final int tv_forget_psw=0x7f0700bf;
        public static final int tv_forget_psw_back=0x7f0700b9;
        public static final int tv_forget_psw_cap=0x7f0700bb;
        public static final int tv_hscl_article_insert_advert_left=0x7f070059;
        public static final int tv_hscl_article_insert_advert_right=0x7f070065;
        public static final int tv_iamge_bucket_cancel=0x7f070039;
        public static final int tv_iamge_choose_back=0x7f07003b;
        public static final int tv_image_choose_cancel=0x7f07003d;
        public static final int tv_image_title=0x7f07003c;
        public static final int tv_insert_advert_add = 0x7f0700ca;
        public static final int tv_insert_advert_advert=0x7f0700d1;
        public static final int tv_insert_advert_back=0x7f0700c9;
        public static final int tv_insert_advert_item_info=0x7f0700cf;
        public static final int tv_insert_advert_item_title=0x7f0700ce;
        public static final int tv_inset_advert_time=0x7f0700cc;
        public static final int tv_inset_advert_title=0x7f0700cb;
        public static final int tv_invite_friend_back=0x7f0700d2;
        public static final int tv_invite_friend_invite=0x7f0700d3;
        public static final int tv_load_help_agian=0x7f070195;
        public static final int tv_load_help_dismiss=0x7f07018d;
        public static final int tv_load_title_right=0x7f07018e;
        public static final int tv_login=0x7f0700d9;
        public static final int tv_login_dialog_info=0x7f070198;
        public static final int tv_login_forget_psw=0x7f0700db;
        public static final int tv_login_name_fock=0x7f0700d6;
        public static final int tv_login_psw_fock=0x7f0700d8;
        public static final int tv_login_regist=0x7f0700da;
        public static final int tv_mine_back=0x7f0700dc;
        public static final int tv_mine_login_out=0x7f0700ea;
        public static final int tv_mine_name=0x7f0700e0;
        public static final int tv_mine_tel=0x7f0700e1;
        public static final int tv_my_center_back=0x7f0700eb;
        public static final int tv_my_center_name=0x7f0700ef;
        public static final int tv_my_publish_back=0x7f0700f1;
        public static final int tv_my_publish_nothig = 0x7f0700f3;
        public static final int tv_new_come_guide_back=0x7f0700f4;
        public static final int tv_opinion_feedback=0x7f0700f6;
        public static final int tv_opinion_feedback_submit = 0x7f0700f8;
        public static final int tv_pay_back=0x7f0700f9;
        public static final int tv_pay_money = 0x7f0700fa;
        public static final int tv_popu_add_advert_change = 0x7f070141;
        public static final int tv_popu_add_advert_share = 0x7f070142;
        public static final int tv_popu_add_express_scan=0x7f0701a8;
        public static final int tv_popu_add_express_trace=0x7f0701a9;
        public static final int tv_publish_history = 0x7f0700fe;
        public static final int tv_publish_item_info = 0x7f0701a6;
        public static final int tv_publish_item_time = 0x7f0701a7;
        public static final int tv_publish_item_title = 0x7f0701a5;
        public static final int tv_publish_list = 0x7f0700fd;
        public static final int tv_publish_nothig=0x7f070102;
        public static final int tv_publish_program = 0x7f0700ff;
        public static final int tv_publish_take_pohot=0x7f070100;
        public static final int tv_regist = 0x7f07010b;
        public static final int tv_regist_back=0x7f070104;
        public static final int tv_regist_cap=0x7f070106;
        public static final int tv_self_help_compile_aritcle_back = 0x7f07010c;
        public static final int tv_self_help_compile_aritcle_home = 0x7f070110;
        public static final int tv_self_help_compile_aritcle_issue = 0x7f070111;
        public static final int tv_self_help_compile_aritcle_open = 0x7f07010f;
        public static final int tv_self_help_compile_aritcle_setting = 0x7f070112;
        public static final int tv_setting_advert_deault = 0x7f0701b0;
        public static final int tv_setting_advert_hint = 0x7f070115;
        public static final int tv_setting_advert_info = 0x7f0701b4;
        public static final int tv_setting_advert_new = 0x7f070114;
        public static final int tv_setting_advert_title = 0x7f0701b1;
        public static final int tv_setting_advert_url = 0x7f0701b5;
        public static final int tv_settiong_advert_back=0x7f070113;
        public static final int tv_share_popu_two_cancel = 0x7f0701bf;
        public static final int tv_splash=0x7f07011d;
        public static final int tv_splash_back=0x7f070119;
        public static final int tv_vip_center=0x7f07011e;
        public static final int tv_vip_center_a=0x7f070128;
        public static final int tv_vip_center_a_cash = 0x7f070129;
        public static final int tv_vip_center_a_name = 0x7f070127;
        public static final int tv_vip_center_a_time = 0x7f07012a;
        public static final int tv_vip_center_b=0x7f07012e;
        public static final int tv_vip_center_b_cash=0x7f07012f;
        public static final int tv_vip_center_b_name=0x7f07012d;
        public static final int tv_vip_center_b_time=0x7f070130;
        public static final int tv_vip_center_invite=0x7f07011f;
        public static final int tv_vip_center_name=0x7f070123;
        public static final int tv_vip_center_submit=0x7f070131;
        public static final int tv_vip_center_tel=0x7f070124;
        public static final int tv_write_program_back = 0x7f070132;
        public static final int tv_zoom_back=0x7f070040;
        public static final int umeng_common_icon_view=0x7f0701c0;
        public static final int umeng_common_notification=0x7f0701c4;
        public static final int umeng_common_notification_controller=0x7f0701c1;
        public static final int umeng_common_progress_bar=0x7f0701c7;
        public static final int umeng_common_progress_text=0x7f0701c6;
        public static final int umeng_common_rich_notification_cancel=0x7f0701c3;
        public static final int umeng_common_rich_notification_continue=0x7f0701c2;
        public static final int umeng_common_title=0x7f0701c5;
        public static final int umeng_example_home_btn_analytics=0x7f0701c8;
        public static final int umeng_example_home_btn_fb=0x7f0701ca;
        public static final int umeng_example_home_btn_plus=0x7f0701cb;
        public static final int umeng_example_home_btn_update=0x7f0701c9;
        public static final int umeng_example_tab_text=0x7f0701cd;
        public static final int umeng_example_update_btn_auto_update = 0x7f0701f3;
        public static final int umeng_example_update_btn_check_update=0x7f0701cc;
        public static final int umeng_example_update_btn_default=0x7f0701f6;
        public static final int umeng_example_update_btn_download_file=0x7f0701ec;
        public static final int umeng_example_update_btn_force_update = 0x7f0701f4;
        public static final int umeng_example_update_btn_ignore_update = 0x7f0701f1;
        public static final int umeng_example_update_btn_is_ignore = 0x7f0701eb;
        public static final int umeng_example_update_btn_show_dialog = 0x7f0701e8;
        public static final int umeng_example_update_btn_show_notification = 0x7f0701e9;
        public static final int umeng_example_update_btn_show_ui = 0x7f0701ed;
        public static final int umeng_example_update_btn_silent_update = 0x7f0701f5;
        public static final int umeng_example_update_btn_start_download = 0x7f0701ef;
        public static final int umeng_example_update_btn_start_install = 0x7f0701f0;
        public static final int umeng_example_update_check_update = 0x7f0701f2;
        public static final int umeng_socialize_follow = 0x7f07020c;
        public static final int umeng_socialize_follow_check = 0x7f07020d;
        public static final int umeng_socialize_follow_layout = 0x7f070213;
        public static final int umeng_socialize_location_ic=0x7f070215;
        public static final int umeng_socialize_location_progressbar=0x7f070216;
        public static final int umeng_socialize_share_at=0x7f070217;
        public static final int umeng_socialize_share_bottom_area=0x7f070212;
        public static final int umeng_socialize_share_edittext=0x7f07021b;
        public static final int umeng_socialize_share_location=0x7f070214;
        public static final int umeng_socialize_share_previewImg=0x7f070218;
        public static final int umeng_socialize_share_previewImg_progressbar=0x7f07021a;
        public static final int umeng_socialize_share_previewImg_remove=0x7f070219;
        public static final int umeng_socialize_share_root=0x7f070210;
        public static final int umeng_socialize_share_titlebar=0x7f070211;
        public static final int umeng_socialize_share_word_num=0x7f07021c;
        public static final int umeng_socialize_title_bar_leftBt=0x7f07021d;
        public static final int umeng_socialize_title_bar_middleTv=0x7f07021e;
        public static final int umeng_socialize_title_bar_middle_tab=0x7f07021f;
        public static final int umeng_socialize_title_bar_rightBt=0x7f070222;
        public static final int umeng_socialize_title_bar_rightBt_progress=0x7f070223;
        public static final int umeng_socialize_title_middle_left=0x7f070220;
        public static final int umeng_socialize_title_middle_right=0x7f070221;
        public static final int umeng_socialize_titlebar=0x7f07020b;
        public static final int umeng_update_content=0x7f070227;
        public static final int umeng_update_frame=0x7f070224;
        public static final int umeng_update_id_cancel=0x7f07022a;
        public static final int umeng_update_id_check=0x7f070228;
        public static final int umeng_update_id_close=0x7f070226;
        public static final int umeng_update_id_ignore=0x7f07022b;
        public static final int umeng_update_id_ok=0x7f070229;
        public static final int umeng_update_wifi_indicator=0x7f070225;
        public static final int update_custom_layout=0x7f0701ea;
        public static final int update_default_layout=0x7f0701e7;
        public static final int update_listener_check=0x7f0701d7;
        public static final int update_listener_code=0x7f0701d6;
        public static final int update_listener_layout=0x7f0701d5;
        public static final int update_plan_radiogroup=0x7f0701e4;
        public static final int update_process_code_layout=0x7f0701df;
        public static final int update_process_text5=0x7f0701da;
        public static final int update_result_code=0x7f0701dd;
        public static final int update_result_end_text=0x7f0701e2;
        public static final int update_return_code1=0x7f0701db;
        public static final int update_return_layout=0x7f0701d9;
        public static final int update_show_ui_code=0x7f0701e1;
        public static final int update_tip_text=0x7f0701ee;
        public static final int update_toast_code=0x7f0701e0;
        public static final int viewGroup=0x7f07022e;
        public static final int view_dialog_cut = 0x7f0701a1;
        public static final int view_express_popu_long_line=0x7f070167;
        public static final int view_null=0x7f07016b;
        public static final int viewfinder_view=0x7f070087;
        public static final int viewpager=0x7f07003e;
        public static final int vp_splash=0x7f07011b;
        public static final int webView = 0x7f07020e;
        public static final int web_compile_tool=0x7f070091;
        public static final int web_compile_tool_share=0x7f070094;
        public static final int web_express_about_web=0x7f07009f;
        public static final int web_new_come_guide=0x7f0700f5;
        public static final int webvew_home_advert=0x7f0700c8;
        public static final int webview=0x7f070034;
        public static final int webview_about_as=0x7f070043;
        public static final int webview_insert_advert=0x7f0700d0;
        public static final int webview_invite_friend=0x7f0700d4;
        public static final int wechat=0x7f070158;
        public static final int wechat_circle=0x7f070159;
        public static final int wifi_only_radiogroup=0x7f0701f8;
        public static final int wifi_only_text=0x7f0701f7;
        public static final int xlistview_footer_content=0x7f07022f;
        public static final int xlistview_footer_progressbar=0x7f070230;
        public static final int xlistview_header_content=0x7f070231;
        public static final int xlistview_header_progressbar=0x7f070232;
        public static final int xlv_express=0x7f0700a2;
        public static final int zoomin=0x7f070007;
        public static final int zoomout=0x7f070008;
    }
    public static final class integer {
        public static final int default_circle_indicator_orientation=0x7f0a0000;
    }
    public static final class layout {
        public static final int act_image_bucket_choose=0x7f030000;
        public static final int act_image_choose=0x7f030001;
        public static final int act_zoom=0x7f030002;
        public static final int activity_about_as=0x7f030003;
        public static final int activity_apply_brand=0x7f030004;
        public static final int activity_apply_brand_write=0x7f030005;
        public static final int activity_article_insert_advert=0x7f030006;
        public static final int activity_brand_info=0x7f030007;
        public static final int activity_brand_issue=0x7f030008;
        public static final int activity_brand_list=0x7f030009;
        public static final int activity_capture=0x7f03000a;
        public static final int activity_change_password=0x7f03000b;
        public static final int activity_compile_tool=0x7f03000c;
        public static final int activity_compile_tool_share=0x7f03000d;
        public static final int activity_create_advert=0x7f03000e;
        public static final int activity_express_about_web=0x7f03000f;
        public static final int activity_express_num_list=0x7f030010;
        public static final int activity_express_scan=0x7f030011;
        public static final int activity_express_trace=0x7f030012;
        public static final int activity_extract_cash=0x7f030013;
        public static final int activity_forget_psw=0x7f030014;
        public static final int activity_home=0x7f030015;
        public static final int activity_home_advert=0x7f030016;
        public static final int activity_insert_advert=0x7f030017;
        public static final int activity_invite_friend=0x7f030018;
        public static final int activity_login=0x7f030019;
        public static final int activity_main=0x7f03001a;
        public static final int activity_mine=0x7f03001b;
        public static final int activity_my_center=0x7f03001c;
        public static final int activity_my_publish=0x7f03001d;
        public static final int activity_new_come_guide=0x7f03001e;
        public static final int activity_opinion_feedback=0x7f03001f;
        public static final int activity_pay=0x7f030020;
        public static final int activity_publish_list=0x7f030021;
        public static final int activity_regist=0x7f030022;
        public static final int activity_self_help_compile_article=0x7f030023;
        public static final int activity_setting_advert=0x7f030024;
        public static final int activity_splash=0x7f030025;
        public static final int activity_vip_center=0x7f030026;
        public static final int activity_write_program = 0x7f030027;
        public static final int add_pic_item=0x7f030028;
        public static final int advert_popu_add=0x7f030029;
        public static final int article_insert_advert_item=0x7f03002a;
        public static final int brand_info_item=0x7f03002b;
        public static final int brand_list_item=0x7f03002c;
        public static final int brand_list_other_item=0x7f03002d;
        public static final int custom_board=0x7f03002e;
        public static final int custom_board_item=0x7f03002f;
        public static final int express_num_list_head=0x7f030030;
        public static final int express_num_list_item=0x7f030031;
        public static final int express_popu_long=0x7f030032;
        public static final int express_scan_gray_item=0x7f030033;
        public static final int express_scan_green_item=0x7f030034;
        public static final int grid_item=0x7f030035;
        public static final int grid_iv=0x7f030036;
        public static final int home_ad_image_item=0x7f030037;
        public static final int home_item=0x7f030038;
        public static final int item_bucket_list=0x7f030039;
        public static final int item_image_list=0x7f03003a;
        public static final int item_popupwindow=0x7f03003b;
        public static final int item_publish=0x7f03003c;
        public static final int iv_four=0x7f03003d;
        public static final int iv_one=0x7f03003e;
        public static final int iv_three=0x7f03003f;
        public static final int iv_two=0x7f030040;
        public static final int list_dir=0x7f030041;
        public static final int list_dir_item=0x7f030042;
        public static final int list_item_add=0x7f030043;
        public static final int load_help=0x7f030044;
        public static final int login_dialog_other=0x7f030045;
        public static final int mm_progress_dialog=0x7f030046;
        public static final int my__edit_dialog=0x7f030047;
        public static final int my_dialog=0x7f030048;
        public static final int my_publish_item=0x7f030049;
        public static final int pay_result=0x7f03004a;
        public static final int popu_add=0x7f03004b;
        public static final int popu_del_pic=0x7f03004c;
        public static final int publish_list_item=0x7f03004d;
        public static final int setting_advert_item=0x7f03004e;
        public static final int share_popu_one=0x7f03004f;
        public static final int share_popu_two=0x7f030050;
        public static final int umeng_common_download_notification=0x7f030051;
        public static final int umeng_example_about_update=0x7f030052;
        public static final int umeng_example_auto_update=0x7f030053;
        public static final int umeng_example_home_dashboard_fragment=0x7f030054;
        public static final int umeng_example_manual_update=0x7f030055;
        public static final int umeng_example_silent_update=0x7f030056;
        public static final int umeng_example_tab_indicator=0x7f030057;
        public static final int umeng_example_update_main=0x7f030058;
        public static final int umeng_example_update_process=0x7f030059;
        public static final int umeng_example_update_setting=0x7f03005a;
        public static final int umeng_socialize_oauth_dialog=0x7f03005b;
        public static final int umeng_socialize_post_share=0x7f03005c;
        public static final int umeng_socialize_titile_bar=0x7f03005d;
        public static final int umeng_socialize_titile_bar_comment=0x7f03005e;
        public static final int umeng_update_dialog=0x7f03005f;
        public static final int view_banner_content=0x7f030060;
        public static final int xlistview_footer=0x7f030061;
        public static final int xlistview_header=0x7f030062;
        public static final int zf_chat_face=0x7f030063;
    }
    public static final class menu {
        public static final int main=0x7f0e0000;
    }
    public static final class raw {
        public static final int beep=0x7f050000;
        public static final int realm_properties=0x7f050001;
    }
    public static final class string {
        public static final int UMAppUpdate=0x7f0d0079;
        public static final int UMBreak_Network=0x7f0d0071;
        public static final int UMDialog_InstallAPK=0x7f0d007d;
        public static final int UMGprsCondition=0x7f0d0077;
        public static final int UMIgnore=0x7f0d007b;
        public static final int UMNewVersion=0x7f0d0073;
        public static final int UMNotNow=0x7f0d007a;
        public static final int UMTargetSize=0x7f0d0076;
        public static final int UMToast_IsUpdating=0x7f0d007c;
        public static final int UMUpdateCheck=0x7f0d007e;
        public static final int UMUpdateContent=0x7f0d0074;
        public static final int UMUpdateNow=0x7f0d0078;
        public static final int UMUpdateSize=0x7f0d0075;
        public static final int UMUpdateTitle=0x7f0d0072;
        public static final int about_update_text1=0x7f0d0084;
        public static final int about_update_text2=0x7f0d0085;
        public static final int action_settings=0x7f0d0002;
        public static final int actionbar_activity_not_found=0x7f0d0025;
        public static final int app_name=0x7f0d0000;
        public static final int auto_popup_text_false=0x7f0d009c;
        public static final int auto_popup_text_true=0x7f0d009b;
        public static final int auto_update=0x7f0d007f;
        public static final int auto_update_code=0x7f0d0088;
        public static final int auto_update_text1=0x7f0d0087;
        public static final int brand_succeed_hint=0x7f0d000d;
        public static final int btn_check=0x7f0d0086;
        public static final int btn_default=0x7f0d008e;
        public static final int btn_download_file=0x7f0d00cf;
        public static final int btn_ignore_update=0x7f0d00d7;
        public static final int btn_is_ignore=0x7f0d00cd;
        public static final int btn_show_dialog=0x7f0d00c7;
        public static final int btn_show_notification=0x7f0d00c8;
        public static final int btn_show_ui=0x7f0d00d1;
        public static final int btn_start_download=0x7f0d00d3;
        public static final int btn_start_install=0x7f0d00d5;
        public static final int cap_text=0x7f0d000e;
        public static final int code_space=0x7f0d00ba;
        public static final int create_advert_http=0x7f0d000a;
        public static final int create_advert_info=0x7f0d000c;
        public static final int create_advert_title=0x7f0d000b;
        public static final int default_text=0x7f0d008d;
        public static final int delta_text_false=0x7f0d0099;
        public static final int delta_text_true=0x7f0d0098;
        public static final int dialog_listener_not_null=0x7f0d00ae;
        public static final int dialog_listener_null=0x7f0d00ad;
        public static final int dialog_listener_text=0x7f0d00ac;
        public static final int dialog_text=0x7f0d00a3;
        public static final int digits_invite=0x7f0d0007;
        public static final int digits_num=0x7f0d0005;
        public static final int digits_psw=0x7f0d0006;
        public static final int download_file_code=0x7f0d00ce;
        public static final int download_listener_not_null=0x7f0d00b2;
        public static final int download_listener_null=0x7f0d00b1;
        public static final int download_listener_text=0x7f0d00b0;
        public static final int drawer_close=0x7f0d0083;
        public static final int drawer_open=0x7f0d0082;
        public static final int false_text=0x7f0d0090;
        public static final int force_update=0x7f0d0080;
        public static final int hello_world=0x7f0d0001;
        public static final int hint_info_one=0x7f0d0008;
        public static final int hint_info_two=0x7f0d0009;
        public static final int ignore_update_code=0x7f0d00d6;
        public static final int intro=0x7f0d0027;
        public static final int is_ignore_code=0x7f0d00cc;
        public static final int login_coming=0x7f0d0004;
        public static final int manual_update_code=0x7f0d008a;
        public static final int manual_update_text1=0x7f0d0089;
        public static final int notification_text=0x7f0d00a4;
        public static final int pull_to_refresh_pull_label=0x7f0d0028;
        public static final int pull_to_refresh_refreshing_label=0x7f0d002a;
        public static final int pull_to_refresh_release_label=0x7f0d0029;
        public static final int pull_to_refresh_tap_label=0x7f0d002b;
        public static final int rich_notification_text_false=0x7f0d009f;
        public static final int rich_notification_text_true=0x7f0d009e;
        public static final int scan_text=0x7f0d0003;
        public static final int show_dialog_code=0x7f0d00c9;
        public static final int show_notification_code=0x7f0d00ca;
        public static final int silent_update=0x7f0d0081;
        public static final int silent_update_code=0x7f0d008c;
        public static final int silent_update_text1=0x7f0d008b;
        public static final int start_download_code=0x7f0d00d2;
        public static final int start_install_code=0x7f0d00d4;
        public static final int style_text_dialog=0x7f0d00a1;
        public static final int style_text_notification=0x7f0d00a2;
        public static final int true_text=0x7f0d008f;
        public static final int umeng_common_action_cancel=0x7f0d0066;
        public static final int umeng_common_action_continue=0x7f0d0065;
        public static final int umeng_common_action_info_exist=0x7f0d0062;
        public static final int umeng_common_action_pause=0x7f0d0064;
        public static final int umeng_common_download_failed=0x7f0d006c;
        public static final int umeng_common_download_finish=0x7f0d006d;
        public static final int umeng_common_download_notification_prefix=0x7f0d0067;
        public static final int umeng_common_icon=0x7f0d0070;
        public static final int umeng_common_info_interrupt=0x7f0d0063;
        public static final int umeng_common_network_break_alert=0x7f0d006b;
        public static final int umeng_common_patch_finish=0x7f0d006e;
        public static final int umeng_common_pause_notification_prefix=0x7f0d0068;
        public static final int umeng_common_silent_download_finish=0x7f0d006f;
        public static final int umeng_common_start_download_notification=0x7f0d0069;
        public static final int umeng_common_start_patch_notification=0x7f0d006a;
        public static final int umeng_example_fb_home_btn_simple=0x7f0d0024;
        public static final int umeng_example_home_btn_ad=0x7f0d0011;
        public static final int umeng_example_home_btn_analytics=0x7f0d000f;
        public static final int umeng_example_home_btn_fb=0x7f0d0013;
        public static final int umeng_example_home_btn_plus=0x7f0d0015;
        public static final int umeng_example_home_btn_tools=0x7f0d0012;
        public static final int umeng_example_home_btn_update=0x7f0d0014;
        public static final int umeng_example_home_btn_xp=0x7f0d0010;
        public static final int umeng_example_home_btn_xp_ufp=0x7f0d0016;
        public static final int umeng_example_home_hint_wait=0x7f0d0026;
        public static final int umeng_example_xp_home_btn_banner=0x7f0d0018;
        public static final int umeng_example_xp_home_btn_banner_ufp=0x7f0d0019;
        public static final int umeng_example_xp_home_btn_container=0x7f0d0017;
        public static final int umeng_example_xp_home_btn_container_header=0x7f0d0022;
        public static final int umeng_example_xp_home_btn_custom=0x7f0d001e;
        public static final int umeng_example_xp_home_btn_handler=0x7f0d001a;
        public static final int umeng_example_xp_home_btn_handler_ufp=0x7f0d001b;
        public static final int umeng_example_xp_home_btn_push_header=0x7f0d0020;
        public static final int umeng_example_xp_home_btn_tab=0x7f0d001c;
        public static final int umeng_example_xp_home_btn_textlink=0x7f0d0021;
        public static final int umeng_example_xp_home_btn_wap=0x7f0d001d;
        public static final int umeng_example_xp_home_btn_wap_ufp=0x7f0d001f;
        public static final int umeng_example_xp_home_handler_icons=0x7f0d0023;
        public static final int umeng_socialize_back=0x7f0d002f;
        public static final int umeng_socialize_cancel_btn_str=0x7f0d005e;
        public static final int umeng_socialize_comment=0x7f0d002d;
        public static final int umeng_socialize_comment_detail=0x7f0d002e;
        public static final int umeng_socialize_content_hint=0x7f0d005d;
        public static final int umeng_socialize_friends=0x7f0d0031;
        public static final int umeng_socialize_img_des=0x7f0d0060;
        public static final int umeng_socialize_login=0x7f0d003c;
        public static final int umeng_socialize_login_qq=0x7f0d003b;
        public static final int umeng_socialize_msg_hor=0x7f0d0037;
        public static final int umeng_socialize_msg_min=0x7f0d0036;
        public static final int umeng_socialize_msg_sec=0x7f0d0035;
        public static final int umeng_socialize_near_At=0x7f0d0030;
        public static final int umeng_socialize_network_break_alert=0x7f0d002c;
        public static final int umeng_socialize_send=0x7f0d0032;
        public static final int umeng_socialize_send_btn_str=0x7f0d005f;
        public static final int umeng_socialize_share=0x7f0d0061;
        public static final int umeng_socialize_share_content=0x7f0d003a;
        public static final int umeng_socialize_text_add_custom_platform=0x7f0d005b;
        public static final int umeng_socialize_text_authorize=0x7f0d003e;
        public static final int umeng_socialize_text_choose_account=0x7f0d003d;
        public static final int umeng_socialize_text_comment_hint=0x7f0d0042;
        public static final int umeng_socialize_text_douban_key=0x7f0d0058;
        public static final int umeng_socialize_text_friend_list=0x7f0d0043;
        public static final int umeng_socialize_text_loading_message=0x7f0d0052;
        public static final int umeng_socialize_text_login_fail=0x7f0d0041;
        public static final int umeng_socialize_text_qq_key=0x7f0d0055;
        public static final int umeng_socialize_text_qq_zone_key=0x7f0d0056;
        public static final int umeng_socialize_text_renren_key=0x7f0d0057;
        public static final int umeng_socialize_text_sina_key=0x7f0d0054;
        public static final int umeng_socialize_text_tencent_key=0x7f0d0053;
        public static final int umeng_socialize_text_tencent_no_connection=0x7f0d0045;
        public static final int umeng_socialize_text_tencent_no_install=0x7f0d0048;
        public static final int umeng_socialize_text_tencent_oauth_login_fail=0x7f0d0046;
        public static final int umeng_socialize_text_tencent_version_no_match=0x7f0d0047;
        public static final int umeng_socialize_text_ucenter=0x7f0d0040;
        public static final int umeng_socialize_text_unauthorize=0x7f0d003f;
        public static final int umeng_socialize_text_visitor=0x7f0d0044;
        public static final int umeng_socialize_text_waitting=0x7f0d0049;
        public static final int umeng_socialize_text_waitting_message=0x7f0d0051;
        public static final int umeng_socialize_text_waitting_qq=0x7f0d004e;
        public static final int umeng_socialize_text_waitting_qzone=0x7f0d004f;
        public static final int umeng_socialize_text_waitting_redirect=0x7f0d0050;
        public static final int umeng_socialize_text_waitting_share=0x7f0d005c;
        public static final int umeng_socialize_text_waitting_weixin=0x7f0d004a;
        public static final int umeng_socialize_text_waitting_weixin_circle=0x7f0d004b;
        public static final int umeng_socialize_text_waitting_yixin=0x7f0d004c;
        public static final int umeng_socialize_text_waitting_yixin_circle=0x7f0d004d;
        public static final int umeng_socialize_text_weixin_circle_key=0x7f0d005a;
        public static final int umeng_socialize_text_weixin_key=0x7f0d0059;
        public static final int umeng_socialize_tip_blacklist=0x7f0d0033;
        public static final int umeng_socialize_tip_loginfailed=0x7f0d0034;
        public static final int umeng_socialize_ucenter_login_title_guide=0x7f0d0038;
        public static final int umeng_socialize_ucenter_login_title_platform=0x7f0d0039;
        public static final int update_callback_text1=0x7f0d00a5;
        public static final int update_callback_text2=0x7f0d00a6;
        public static final int update_callback_text3=0x7f0d00a7;
        public static final int update_callback_text4=0x7f0d00ab;
        public static final int update_callback_text5=0x7f0d00af;
        public static final int update_code_end=0x7f0d00b9;
        public static final int update_custom=0x7f0d00c5;
        public static final int update_default=0x7f0d00c4;
        public static final int update_listener_not_null=0x7f0d00aa;
        public static final int update_listener_null=0x7f0d00a9;
        public static final int update_listener_text=0x7f0d00a8;
        public static final int update_process_text1=0x7f0d00b3;
        public static final int update_process_text2=0x7f0d00b4;
        public static final int update_process_text3=0x7f0d00b5;
        public static final int update_process_text4=0x7f0d00b6;
        public static final int update_process_text5=0x7f0d00b7;
        public static final int update_process_text6=0x7f0d00c3;
        public static final int update_process_text7=0x7f0d00c6;
        public static final int update_process_text8=0x7f0d00cb;
        public static final int update_process_text9=0x7f0d00d0;
        public static final int update_result_no=0x7f0d00bd;
        public static final int update_result_nonewifi=0x7f0d00bf;
        public static final int update_result_timeout=0x7f0d00c1;
        public static final int update_result_yes=0x7f0d00bb;
        public static final int update_return_code=0x7f0d00b8;
        public static final int update_setting_text1=0x7f0d0091;
        public static final int update_setting_text2=0x7f0d0092;
        public static final int update_setting_text3=0x7f0d0093;
        public static final int update_setting_text4_1=0x7f0d0096;
        public static final int update_setting_text4_2=0x7f0d0097;
        public static final int update_setting_text5=0x7f0d009a;
        public static final int update_setting_text6=0x7f0d00a0;
        public static final int update_setting_text7=0x7f0d009d;
        public static final int update_toast_no=0x7f0d00be;
        public static final int update_toast_nonewifi=0x7f0d00c0;
        public static final int update_toast_timeout=0x7f0d00c2;
        public static final int update_toast_yes=0x7f0d00bc;
        public static final int wifi_only_text_false=0x7f0d0095;
        public static final int wifi_only_text_true=0x7f0d0094;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f0c0003;
        public static final int AppTheme=0x7f0c0005;
        public static final int DashboardButton=0x7f0c002a;
        public static final int LodingDialogStyle=0x7f0c0009;
        public static final int MyDialog=0x7f0c0025;
        public static final int MyDialogStyle=0x7f0c0008;
        public static final int Theme_UMDefault=0x7f0c0033;
        public static final int Theme_UMDialog=0x7f0c0004;
        public static final int apply_rl=0x7f0c0024;
        public static final int cap_code=0x7f0c0014;
        public static final int cut_bg=0x7f0c0022;
        public static final int cut_of_rule=0x7f0c0011;
        public static final int cut_of_rule_two=0x7f0c0012;
        public static final int hint_bg=0x7f0c0027;
        public static final int hint_iv=0x7f0c0028;
        public static final int hint_text=0x7f0c0029;
        public static final int home_iv=0x7f0c0015;
        public static final int home_tv=0x7f0c0016;
        public static final int load_img=0x7f0c0001;
        public static final int load_layout=0x7f0c0000;
        public static final int load_text=0x7f0c0002;
        public static final int loadingHelp=0x7f0c0007;
        public static final int login_et=0x7f0c000a;
        public static final int mediumCustomProgressBar=0x7f0c0006;
        public static final int red_bt=0x7f0c000b;
        public static final int red_bt_other=0x7f0c000c;
        public static final int regist_et=0x7f0c0013;
        public static final int text_14=0x7f0c0017;
        public static final int text_16=0x7f0c0019;
        public static final int text_16_other=0x7f0c001b;
        public static final int text_16_white=0x7f0c0018;
        public static final int text_18=0x7f0c001c;
        public static final int text_gray_14=0x7f0c001e;
        public static final int text_gray_16=0x7f0c001a;
        public static final int text_green_14=0x7f0c0020;
        public static final int text_white_14=0x7f0c001d;
        public static final int text_white_18=0x7f0c0021;
        public static final int text_without_14=0x7f0c001f;
        public static final int titel_cancel=0x7f0c0010;
        public static final int titel_text=0x7f0c000f;
        public static final int title_back=0x7f0c000e;
        public static final int title_bg=0x7f0c000d;
        public static final int tv_advert_hscl=0x7f0c0026;
        public static final int umeng_socialize_action_bar_item_im=0x7f0c002c;
        public static final int umeng_socialize_action_bar_item_tv=0x7f0c002d;
        public static final int umeng_socialize_action_bar_itemlayout=0x7f0c002b;
        public static final int umeng_socialize_dialog_anim_fade=0x7f0c0031;
        public static final int umeng_socialize_dialog_animations=0x7f0c0030;
        public static final int umeng_socialize_divider=0x7f0c0034;
        public static final int umeng_socialize_edit_padding=0x7f0c0036;
        public static final int umeng_socialize_list_item=0x7f0c0035;
        public static final int umeng_socialize_popup_dialog=0x7f0c002f;
        public static final int umeng_socialize_popup_dialog_anim=0x7f0c002e;
        public static final int umeng_socialize_shareboard_animation=0x7f0c0032;
        public static final int write_progress_rl_bg = 0x7f0c0023;
    }
    public static final class styleable {
        public static final int[] CirclePageIndicator={
                0x010100c4, 0x010100d4, 0x7f01000a, 0x7f01000c,
                0x7f01000e, 0x7f01000f, 0x7f010010, 0x7f010011,
                0x7f010012
        };
        /**
          <p>Includes the following attributes:</p>
         <table>
         <colgroup align="left" />
         <colgroup align="left" />
         <tr><th>Attribute</th><th>Description</th></tr>
         <tr><td><code>{@link #CirclePageIndicator_android_background com.galnovik.kangmeistyle:android_background}</code></td><td></td></tr>
         <tr><td><code>{@link #CirclePageIndicator_android_orientation com.galnovik.kangmeistyle:android_orientation}</code></td><td></td></tr>
         <tr><td><code>{@link #CirclePageIndicator_centered com.galnovik.kangmeistyle:centered}</code></td><td></td></tr>
         <tr><td><code>{@link #CirclePageIndicator_fillColor com.galnovik.kangmeistyle:fillColor}</code></td><td></td></tr>
         <tr><td><code>{@link #CirclePageIndicator_pageColor com.galnovik.kangmeistyle:pageColor}</code></td><td></td></tr>
         <tr><td><code>{@link #CirclePageIndicator_radius com.galnovik.kangmeistyle:radius}</code></td><td></td></tr>
         <tr><td><code>{@link #CirclePageIndicator_snap com.galnovik.kangmeistyle:snap}</code></td><td></td></tr>
         <tr><td><code>{@link #CirclePageIndicator_strokeColor com.galnovik.kangmeistyle:strokeColor}</code></td><td></td></tr>
         <tr><td><code>{@link #CirclePageIndicator_strokeWidth com.galnovik.kangmeistyle:strokeWidth}</code></td><td></td></tr>
         </table>
         @see #CirclePageIndicator_android_background
         @see #CirclePageIndicator_android_orientation
         @see #CirclePageIndicator_centered
         @see #CirclePageIndicator_fillColor
         @see #CirclePageIndicator_pageColor
         @see #CirclePageIndicator_radius
         @see #CirclePageIndicator_snap
         @see #CirclePageIndicator_strokeColor
         @see #CirclePageIndicator_strokeWidth
         */
        public static final int CirclePageIndicator_android_background=1;
        public static final int CirclePageIndicator_android_orientation=0;
        public static final int CirclePageIndicator_centered=2;
        public static final int CirclePageIndicator_fillColor=4;
        public static final int CirclePageIndicator_pageColor=5;
        public static final int CirclePageIndicator_radius=6;
        public static final int CirclePageIndicator_snap=7;
        public static final int CirclePageIndicator_strokeColor=8;
        public static final int CirclePageIndicator_strokeWidth=3;
        /**  Attributes that can be used with a CircleProgress.
         */
        public static final int[] CircleProgress={
                0x7f010048, 0x7f010049, 0x7f01004a
        };
        public static final int CircleProgress_color1=0;
        public static final int CircleProgress_color2=1;
        public static final int CircleProgress_color3=2;
        /**  Attributes that can be used with a JazzyViewPager.
 @see #JazzyViewPager_fadeJazzEnabled
 @see #JazzyViewPager_outlineColor
 @see #JazzyViewPager_outlineEnabled
 @see #JazzyViewPager_style
         */
        public static final int[] JazzyViewPager={
                0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003
        };
        public static final int JazzyViewPager_fadeJazzEnabled=1;
        public static final int JazzyViewPager_outlineColor=3;
        public static final int JazzyViewPager_outlineEnabled=2;
        public static final int JazzyViewPager_style=0;
        /**
          <p>Attributes that can be used with a PullToRefresh.</p>
         <p>Includes the following attributes:</p>
         <table>
         <colgroup align="left" />
         <colgroup align="left" />
         <tr><th>Attribute</th><th>Description</th></tr>
         <tr><td><code>{@link #PullToRefresh_ptrAdapterViewBackground com.galnovik.kangmeistyle:ptrAdapterViewBackground}</code></td><td></td></tr>
         <tr><td><code>{@link #PullToRefresh_ptrAnimationStyle com.galnovik.kangmeistyle:ptrAnimationStyle}</code></td><td></td></tr>
         <tr><td><code>{@link #PullToRefresh_ptrDrawable com.galnovik.kangmeistyle:ptrDrawable}</code></td><td></td></tr>
         <tr><td><code>{@link #PullToRefresh_ptrDrawableBottom com.galnovik.kangmeistyle:ptrDrawableBottom}</code></td><td></td></tr>
         <tr><td><code>{@link #PullToRefresh_ptrDrawableEnd com.galnovik.kangmeistyle:ptrDrawableEnd}</code></td><td></td></tr>
         <tr><td><code>{@link #PullToRefresh_ptrDrawableStart com.galnovik.kangmeistyle:ptrDrawableStart}</code></td><td></td></tr>
         <tr><td><code>{@link #PullToRefresh_ptrDrawableTop com.galnovik.kangmeistyle:ptrDrawableTop}</code></td><td></td></tr>
         <tr><td><code>{@link #PullToRefresh_ptrHeaderBackground com.galnovik.kangmeistyle:ptrHeaderBackground}</code></td><td></td></tr>
         <tr><td><code>{@link #PullToRefresh_ptrHeaderSubTextColor com.galnovik.kangmeistyle:ptrHeaderSubTextColor}</code></td><td></td></tr>
         <tr><td><code>{@link #PullToRefresh_ptrHeaderTextAppearance com.galnovik.kangmeistyle:ptrHeaderTextAppearance}</code></td><td></td></tr>
         <tr><td><code>{@link #PullToRefresh_ptrHeaderTextColor com.galnovik.kangmeistyle:ptrHeaderTextColor}</code></td><td></td></tr>
         <tr><td><code>{@link #PullToRefresh_ptrListViewExtrasEnabled com.galnovik.kangmeistyle:ptrListViewExtrasEnabled}</code></td><td></td></tr>
         <tr><td><code>{@link #PullToRefresh_ptrMode com.galnovik.kangmeistyle:ptrMode}</code></td><td></td></tr>
         <tr><td><code>{@link #PullToRefresh_ptrOverScroll com.galnovik.kangmeistyle:ptrOverScroll}</code></td><td></td></tr>
         <tr><td><code>{@link #PullToRefresh_ptrRefreshableViewBackground com.galnovik.kangmeistyle:ptrRefreshableViewBackground}</code></td><td></td></tr>
         <tr><td><code>{@link #PullToRefresh_ptrRotateDrawableWhilePulling com.galnovik.kangmeistyle:ptrRotateDrawableWhilePulling}</code></td><td></td></tr>
         <tr><td><code>{@link #PullToRefresh_ptrScrollingWhileRefreshingEnabled com.galnovik.kangmeistyle:ptrScrollingWhileRefreshingEnabled}</code></td><td></td></tr>
         <tr><td><code>{@link #PullToRefresh_ptrShowIndicator com.galnovik.kangmeistyle:ptrShowIndicator}</code></td><td></td></tr>
         <tr><td><code>{@link #PullToRefresh_ptrSubHeaderTextAppearance com.galnovik.kangmeistyle:ptrSubHeaderTextAppearance}</code></td><td></td></tr>
         </table>
         @see #PullToRefresh_ptrAdapterViewBackground
         @see #PullToRefresh_ptrAnimationStyle
         @see #PullToRefresh_ptrDrawable
         @see #PullToRefresh_ptrDrawableBottom
         @see #PullToRefresh_ptrDrawableEnd
         @see #PullToRefresh_ptrDrawableStart
         @see #PullToRefresh_ptrDrawableTop
         @see #PullToRefresh_ptrHeaderBackground
         @see #PullToRefresh_ptrHeaderSubTextColor
         @see #PullToRefresh_ptrHeaderTextAppearance
         @see #PullToRefresh_ptrHeaderTextColor
         @see #PullToRefresh_ptrListViewExtrasEnabled
         @see #PullToRefresh_ptrMode
         @see #PullToRefresh_ptrOverScroll
         @see #PullToRefresh_ptrRefreshableViewBackground
         @see #PullToRefresh_ptrRotateDrawableWhilePulling
         @see #PullToRefresh_ptrScrollingWhileRefreshingEnabled
         @see #PullToRefresh_ptrShowIndicator
         @see #PullToRefresh_ptrSubHeaderTextAppearance
         */
        public static final int[] PullToRefresh={
                0x7f01002f, 0x7f010030, 0x7f010031, 0x7f010032,
                0x7f010033, 0x7f010034, 0x7f010035, 0x7f010036,
                0x7f010037, 0x7f010038, 0x7f010039, 0x7f01003a,
                0x7f01003b, 0x7f01003c, 0x7f01003d, 0x7f01003e,
                0x7f01003f, 0x7f010040, 0x7f010041
        };
        public static final int PullToRefresh_ptrAdapterViewBackground=16;
        public static final int PullToRefresh_ptrAnimationStyle=12;
        public static final int PullToRefresh_ptrDrawable=6;
        public static final int PullToRefresh_ptrDrawableBottom=18;
        public static final int PullToRefresh_ptrDrawableEnd=8;
        public static final int PullToRefresh_ptrDrawableStart=7;
        public static final int PullToRefresh_ptrDrawableTop=17;
        public static final int PullToRefresh_ptrHeaderBackground=1;
        public static final int PullToRefresh_ptrHeaderSubTextColor=3;
        public static final int PullToRefresh_ptrHeaderTextAppearance=10;
        public static final int PullToRefresh_ptrHeaderTextColor=2;
        public static final int PullToRefresh_ptrListViewExtrasEnabled=14;
        public static final int PullToRefresh_ptrMode=4;
        public static final int PullToRefresh_ptrOverScroll=9;
        public static final int PullToRefresh_ptrRefreshableViewBackground=0;
        public static final int PullToRefresh_ptrRotateDrawableWhilePulling=15;
        public static final int PullToRefresh_ptrScrollingWhileRefreshingEnabled=13;
        public static final int PullToRefresh_ptrShowIndicator=5;
        public static final int PullToRefresh_ptrSubHeaderTextAppearance=11;
        /**
          <p>Attributes that can be used with a SlidingLayer.  <p>Includes the following attributes:</p>
         <table>
         <colgroup align="left" />
         <colgroup align="left" />
         <tr><th>Attribute</th><th>Description</th></tr>
         <tr><td><code>{@link #SlidingLayer_close_on_tapEnabled com.galnovik.kangmeistyle:close_on_tapEnabled}</code></td><td></td></tr>
         <tr><td><code>{@link #SlidingLayer_shadow_drawable com.galnovik.kangmeistyle:shadow_drawable}</code></td><td></td></tr>
         <tr><td><code>{@link #SlidingLayer_shadow_width com.galnovik.kangmeistyle:shadow_width}</code></td><td></td></tr>
         <tr><td><code>{@link #SlidingLayer_stickTo com.galnovik.kangmeistyle:stickTo}</code></td><td></td></tr>
         </table>
         @see #SlidingLayer_close_on_tapEnabled
         @see #SlidingLayer_shadow_drawable
         @see #SlidingLayer_shadow_width
         @see #SlidingLayer_stickTo
         */
        public static final int[] SlidingLayer={
                0x7f010021, 0x7f010022, 0x7f010023, 0x7f010024
        };
        public static final int SlidingLayer_close_on_tapEnabled=2;
        public static final int SlidingLayer_shadow_drawable=0;
        public static final int SlidingLayer_shadow_width=1;
        public static final int SlidingLayer_stickTo=3;
        /**
          <p>Attributes that can be used with a SlidingMenu.
         <p>Includes the following attributes:</p>
         <table>
         <colgroup align="left" />
         <colgroup align="left" />
         <tr><th>Attribute</th><th>Description</th></tr>
         <tr><td><code>{@link #SlidingMenu_behindOffset com.galnovik.kangmeistyle:behindOffset}</code></td><td></td></tr>
         <tr><td><code>{@link #SlidingMenu_behindScrollScale com.galnovik.kangmeistyle:behindScrollScale}</code></td><td></td></tr>
         <tr><td><code>{@link #SlidingMenu_behindWidth com.galnovik.kangmeistyle:behindWidth}</code></td><td></td></tr>
         <tr><td><code>{@link #SlidingMenu_fadeDegree com.galnovik.kangmeistyle:fadeDegree}</code></td><td></td></tr>
         <tr><td><code>{@link #SlidingMenu_fadeEnabled com.galnovik.kangmeistyle:fadeEnabled}</code></td><td></td></tr>
         <tr><td><code>{@link #SlidingMenu_mode com.galnovik.kangmeistyle:mode}</code></td><td></td></tr>
         <tr><td><code>{@link #SlidingMenu_selectorDrawable com.galnovik.kangmeistyle:selectorDrawable}</code></td><td></td></tr>
         <tr><td><code>{@link #SlidingMenu_selectorEnabled com.galnovik.kangmeistyle:selectorEnabled}</code></td><td></td></tr>
         <tr><td><code>{@link #SlidingMenu_shadowDrawable com.galnovik.kangmeistyle:shadowDrawable}</code></td><td></td></tr>
         <tr><td><code>{@link #SlidingMenu_shadowWidth com.galnovik.kangmeistyle:shadowWidth}</code></td><td></td></tr>
         <tr><td><code>{@link #SlidingMenu_touchModeAbove com.galnovik.kangmeistyle:touchModeAbove}</code></td><td></td></tr>
         <tr><td><code>{@link #SlidingMenu_touchModeBehind com.galnovik.kangmeistyle:touchModeBehind}</code></td><td></td></tr>
         <tr><td><code>{@link #SlidingMenu_viewAbove com.galnovik.kangmeistyle:viewAbove}</code></td><td></td></tr>
         <tr><td><code>{@link #SlidingMenu_viewBehind com.galnovik.kangmeistyle:viewBehind}</code></td><td></td></tr>
         </table>
         @see #SlidingMenu_behindOffset
         @see #SlidingMenu_behindScrollScale
         @see #SlidingMenu_behindWidth
         @see #SlidingMenu_fadeDegree
         @see #SlidingMenu_fadeEnabled
         @see #SlidingMenu_mode
         @see #SlidingMenu_selectorDrawable
         @see #SlidingMenu_selectorEnabled
         @see #SlidingMenu_shadowDrawable
         @see #SlidingMenu_shadowWidth
         @see #SlidingMenu_touchModeAbove
         @see #SlidingMenu_touchModeBehind
         @see #SlidingMenu_viewAbove
         @see #SlidingMenu_viewBehind
         */
        public static final int[] SlidingMenu={
                0x7f010013, 0x7f010014, 0x7f010015, 0x7f010016,
                0x7f010017, 0x7f010018, 0x7f010019, 0x7f01001a,
                0x7f01001b, 0x7f01001c, 0x7f01001d, 0x7f01001e,
                0x7f01001f, 0x7f010020
        };
        public static final int SlidingMenu_behindOffset=3;
        public static final int SlidingMenu_behindScrollScale=5;
        public static final int SlidingMenu_behindWidth=4;
        public static final int SlidingMenu_fadeDegree=11;
        public static final int SlidingMenu_fadeEnabled=10;
        public static final int SlidingMenu_mode=0;
        public static final int SlidingMenu_selectorDrawable=13;
        public static final int SlidingMenu_selectorEnabled=12;
        public static final int SlidingMenu_shadowDrawable=8;
        public static final int SlidingMenu_shadowWidth=9;
        public static final int SlidingMenu_touchModeAbove=6;
        public static final int SlidingMenu_touchModeBehind=7;
        public static final int SlidingMenu_viewAbove=1;
        public static final int SlidingMenu_viewBehind=2;
        /**  Attributes that can be used with a SwipeBackLayout. 
         */
        public static final int[] SwipeBackLayout={
                0x7f010042, 0x7f010043, 0x7f010044, 0x7f010045,
                0x7f010046
        };
        public static final int SwipeBackLayout_edge_flag=1;
        public static final int SwipeBackLayout_edge_size=0;
        public static final int SwipeBackLayout_shadow_bottom=4;
        public static final int SwipeBackLayout_shadow_left=2;
        public static final int SwipeBackLayout_shadow_right=3;
        /**  Attributes that can be used with a SwipeListView.
         @see #SwipeListView_swipeActionLeft
         @see #SwipeListView_swipeActionRight
         @see #SwipeListView_swipeAnimationTime
         @see #SwipeListView_swipeBackView
         @see #SwipeListView_swipeCloseAllItemsWhenMoveList
         @see #SwipeListView_swipeFrontView
         @see #SwipeListView_swipeMode
         @see #SwipeListView_swipeOffsetLeft
         @see #SwipeListView_swipeOffsetRight
         @see #SwipeListView_swipeOpenOnLongPress
         */
        public static final int[] SwipeListView={
                0x7f010025, 0x7f010026, 0x7f010027, 0x7f010028,
                0x7f010029, 0x7f01002a, 0x7f01002b, 0x7f01002c,
                0x7f01002d, 0x7f01002e
        };
        public static final int SwipeListView_swipeOpenOnLongPress=0;
        public static final int SwipeListView_swipeAnimationTime=1;
        public static final int SwipeListView_swipeOffsetLeft=2;
        public static final int SwipeListView_swipeOffsetRight=3;
        public static final int SwipeListView_swipeCloseAllItemsWhenMoveList=4;
        public static final int SwipeListView_swipeFrontView=5;
        public static final int SwipeListView_swipeBackView=6;
        public static final int SwipeListView_swipeMode=7;
        public static final int SwipeListView_swipeActionLeft=8;
        public static final int SwipeListView_swipeActionRight=9;
        public static final int[] ViewPagerIndicator={
                0x7f010004, 0x7f010005, 0x7f010006, 0x7f010007,
                0x7f010008, 0x7f010009
        };
        public static final int ViewPagerIndicator_vpiCirclePageIndicatorStyle=0;
        public static final int ViewPagerIndicator_vpiIconPageIndicatorStyle=1;
        public static final int ViewPagerIndicator_vpiLinePageIndicatorStyle=2;
        public static final int ViewPagerIndicator_vpiTabPageIndicatorStyle=4;
        public static final int ViewPagerIndicator_vpiTitlePageIndicatorStyle=3;
        public static final int ViewPagerIndicator_vpiUnderlinePageIndicatorStyle=5;
    }
}
