package com.evtatec.iink;

public final class R {
    private R() {}
    public static final class attr {
        private attr() {}
        public static final int layerType = 2130969194;
    }
    public static final class color {
        private color() {}
        public static final int colorAccent = 2131099707;
        public static final int colorPrimary = 2131099708;
        public static final int control_gray = 2131099711;
        public static final int control_white_transparent = 2131099712;
        public static final int ic_launcher_background = 2131099779;
        public static final int word_gray = 2131100379;
    }
    public static final class dimen {
        private dimen() {}
        public static final int smart_guide_horizontal_padding = 2131165955;
        public static final int smart_guide_text_size = 2131165956;
        public static final int smart_guide_vertical_padding = 2131165957;
    }
    public static final class drawable {
        private drawable() {}
        public static final int bottom_sheet_handle = 2131230899;
        public static final int disc = 2131230916;
        public static final int ic_add = 2131230999;
        public static final int ic_brush_outlined = 2131231017;
        public static final int ic_chevron_left = 2131231022;
        public static final int ic_chevron_right = 2131231023;
        public static final int ic_colorize_outlined = 2131231034;
        public static final int ic_delete = 2131231037;
        public static final int ic_eraser = 2131231039;
        public static final int ic_hand_outlined = 2131231046;
        public static final int ic_lasso = 2131231050;
        public static final int ic_launcher_foreground = 2131231052;
        public static final int ic_pen_outlined = 2131231082;
        public static final int ic_redo = 2131231091;
        public static final int ic_reset_view = 2131231096;
        public static final int ic_smart_guide_more = 2131231105;
        public static final int ic_undo = 2131231116;
        public static final int ic_zoom_in = 2131231123;
        public static final int ic_zoom_out = 2131231124;
        public static final int smart_guide_bottom_border = 2131231211;
        public static final int tool_background = 2131231218;
        public static final int tool_background_selected = 2131231219;
    }
    public static final class font {
        private font() {}
        public static final int myscriptinter = 2131296256;
        public static final int myscriptinter_bold = 2131296257;
        public static final int myscriptinter_regular = 2131296258;
        public static final int stix = 2131296260;
        public static final int stix_general = 2131296261;
        public static final int stix_italic = 2131296262;
    }
    public static final class id {
        private id() {}
        public static final int CAPTURE = 2131427335;
        public static final int MODEL = 2131427339;
        public static final int editor_menu_convert = 2131427573;
        public static final int editor_menu_export = 2131427574;
        public static final int editor_menu_import_file = 2131427575;
        public static final int editor_menu_save = 2131427576;
        public static final int editor_menu_share_file = 2131427577;
        public static final int editor_view = 2131427578;
        public static final int layer_iink = 2131427769;
        public static final int nav_menu_new_part = 2131427923;
        public static final int nav_menu_next_part = 2131427924;
        public static final int nav_menu_previous_part = 2131427925;
        public static final int smart_guide_more_view = 2131428121;
        public static final int smart_guide_scroll_view = 2131428122;
        public static final int smart_guide_stack_view = 2131428123;
        public static final int smart_guide_view = 2131428124;
        public static final int smart_guide_word_view = 2131428125;
        public static final int toolbar_color_icon = 2131428249;
        public static final int toolbar_colors = 2131428250;
        public static final int toolbar_settings_bottom_sheet = 2131428252;
        public static final int toolbar_thickness_icon = 2131428253;
        public static final int toolbar_thicknesses = 2131428254;
        public static final int toolbar_tool_icon = 2131428256;
        public static final int toolbar_tools = 2131428257;
    }
    public static final class layout {
        private layout() {}
        public static final int editor_view = 2131624005;
        public static final int smart_guide_layout = 2131624238;
        public static final int toolbar_color_cell = 2131624240;
        public static final int toolbar_settings_sheet_layout = 2131624241;
        public static final int toolbar_thickness_cell = 2131624242;
        public static final int toolbar_tool_cell = 2131624243;
    }
    public static final class menu {
        private menu() {}
        public static final int main_menu = 2131755010;
    }
    public static final class raw {
        private raw() {}
        public static final int theme = 2132017154;
    }
    public static final class string {
        private string() {}
        public static final int app_error_invalid_certificate_message = 2132082741;
        public static final int app_error_invalid_certificate_title = 2132082742;
        public static final int app_error_notification = 2132082743;
        public static final int app_error_unsupported_file_type_title = 2132082744;
        public static final int app_error_unsupported_iink_file_type_message = 2132082745;
        public static final int app_error_unsupported_image_type_message = 2132082746;
        public static final int app_name = 2132082747;
        public static final int dialog_cancel = 2132082828;
        public static final int dialog_ok = 2132082829;
        public static final int editor_action_add_block = 2132082838;
        public static final int editor_action_convert = 2132082839;
        public static final int editor_action_copy = 2132082840;
        public static final int editor_action_delete = 2132082841;
        public static final int editor_action_export = 2132082842;
        public static final int editor_action_format_text = 2132082843;
        public static final int editor_action_format_text_as_heading1 = 2132082844;
        public static final int editor_action_format_text_as_heading2 = 2132082845;
        public static final int editor_action_format_text_as_list_bullet = 2132082846;
        public static final int editor_action_format_text_as_list_checkbox = 2132082847;
        public static final int editor_action_format_text_as_list_numbered = 2132082848;
        public static final int editor_action_format_text_as_paragraph = 2132082849;
        public static final int editor_action_paste = 2132082850;
        public static final int editor_clear = 2132082851;
        public static final int editor_dialog_color_picker_title = 2132082852;
        public static final int editor_dialog_insert_text_action = 2132082853;
        public static final int editor_dialog_insert_text_title = 2132082854;
        public static final int editor_dialog_thickness_choice_title = 2132082855;
        public static final int editor_enable_active_pen = 2132082856;
        public static final int editor_export_failed = 2132082857;
        public static final int editor_export_type_label = 2132082858;
        public static final int editor_menu_convert = 2132082859;
        public static final int editor_menu_export = 2132082860;
        public static final int editor_menu_import_file = 2132082861;
        public static final int editor_menu_save = 2132082862;
        public static final int editor_menu_share_file = 2132082863;
        public static final int editor_redo = 2132082864;
        public static final int editor_resetView = 2132082865;
        public static final int editor_undo = 2132082866;
        public static final int editor_zoom_in = 2132082867;
        public static final int editor_zoom_out = 2132082868;
        public static final int nav_menu_new_part = 2132083121;
        public static final int nav_menu_next_part = 2132083122;
        public static final int nav_menu_previous_part = 2132083123;
        public static final int nav_new_part_dialog_title = 2132083124;
    }
    public static final class style {
        private style() {}
        public static final int AppTheme = 2132148234;
    }
    public static final class styleable {
        private styleable() {}
        public static final int[] LayerView = { 2130969194 };
        public static final int LayerView_layerType = 0;
    }
    public static final class xml {
        private xml() {}
        public static final int file_paths = 2132279296;
    }
}
