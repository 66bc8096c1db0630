package com.mivatro.android.devreslib;

public final class R {
    public static final class dimen {
        public static final int text_size_l=2131296555;
        public static final int text_size_xl=2131296558;
    }
    public static final class drawable {
        public static final int abc_list_longpressed_holo=2130837546;
        public static final int abc_list_pressed_holo_dark=2130837547;
        public static final int abc_list_pressed_holo_light=2130837548;
        public static final int abc_list_selector_background_transition_holo_light=2130837550;
        public static final int bg_corners_selector=2130837597;
        public static final int bg_frame=2130837599;
        public static final int bg_frame2=2130837600;
        public static final int bg_gray_corners_frame=2130837601;
        public static final int bg_list_item_selector=2130837602;
        public static final int bg_white_corners_frame=2130837607;
        public static final int gray_line=2130838029;
        public static final int ic_next_item=2130837805;
        public static final int ic_red_point=2130837813;
        public static final int ic_remove=2130837821;
        public static final int ic_search=2130837824;
        public static final int icon_back=2130837847;
        public static final int list_selector_background_disabled_light=2130837920;
        public static final int list_selector_background_focus=2130837921;
        public static final int search_bg=2130837997;
        public static final int title_bg_color=2130838022;
        public static final int transparent=2130838033;
        public static final int white_bg_with_corner=2130838028;
    }
    public static final class id {
        public static final int fl_title=2131690060;
        public static final int ll_title=2131690059;
        public static final int pull_refresh_view=2131689498;
        public static final int title_bar_left_btn=2131689511;
        public static final int title_bar_left_layout=2131689512;
        public static final int title_bar_left_point=2131689513;
        public static final int title_bar_left_text=2131689514;
        public static final int title_bar_right_btn=2131689515;
        public static final int title_bar_right_layout=2131689516;
        public static final int title_bar_right_point=2131689517;
        public static final int title_bar_right_text=2131689518;
        public static final int title_bar_title_show=2131689519;
        public static final int title_bar_title_show2=2131690061;
    }
    public static final class layout {
        public static final int layout_common_pullrefresh=2130968701;
        public static final int layout_delete_pullrefresh=2130968702;
        public static final int layout_title_bar=2130968709;
    }
    public static final class string {
        public static final int app_name=2131230767;
        public static final int booking=2131230779;
        public static final int cancel=2131230837;
        public static final int ok=2131231078;
    }
    public static final class style {
        public static final int Custom_Dialog_Theme=2131427567;
        public static final int Download_Progress_Dialog_Theme=2131427570;
        public static final int Loading_Dialog_Theme=2131427572;
        public static final int horizontal_divider=2131427773;
        public static final int vertical_divider=2131427787;
    }
    public static final class color {
        public static final int black=2131558429;
        public static final int black1=2131558430;
        public static final int black2=2131558431;
        public static final int black3=2131558432;
        public static final int blue=2131558434;
        public static final int dialog_with_edittext=2131558581;
        public static final int divider_color_light=2131558590;
        public static final int gray=2131558625;
        public static final int grid_line_gray_color=2131558628;
        public static final int light_black=2131558648;
        public static final int line_gray_color=2131558667;
        public static final int list_default_bg=2131558670;
        public static final int list_pressed_bg=2131558675;
        public static final int purple=2131558760;
        public static final int red=2131558777;
        public static final int text_black=2131558840;
        public static final int text_blue=2131558841;
        public static final int text_gray=2131558846;
        public static final int text_greed=2131558847;
        public static final int text_red=2131558853;
        public static final int text_red_light=2131558854;
        public static final int text_title_bar=2131558857;
        public static final int transparent=2131558870;
        public static final int white=2131558882;
        public static final int white_light_bg=2131558883;
        public static final int yellow=2131558888;
    }
}
