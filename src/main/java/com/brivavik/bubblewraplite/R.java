package com.brivavik.bubblewraplite;

public final class R {
    public static final class array {
        public static final int livewallpaper_bubble_reset_names=0x7f050000;
        public static final int livewallpaper_bubble_reset_values=0x7f050001;
    }
    public static final class attr {
    }
    public static final class drawable {
        public static final int icon=0x7f020000;
        public static final int logo_proversion=0x7f020001;
    }
    public static final class id {
        public static final int buypro=0x7f070003;
        public static final int color_picker_view=0x7f070000;
        public static final int new_color_panel=0x7f070002;
        public static final int old_color_panel=0x7f070001;
    }
    public static final class layout {
        public static final int dialog_color_picker=0x7f030000;
        public static final int preferences=0x7f030001;
    }
    public static final class string {
        public static final int app_name=0x7f060000;
        public static final int dialog_color_picker=0x7f06000c;
        public static final int livewallpaper_bubble_color_summary=0x7f06000f;
        public static final int livewallpaper_bubble_color_title=0x7f06000e;
        public static final int livewallpaper_bubbles_count_summary=0x7f06000b;
        public static final int livewallpaper_bubbles_count_title=0x7f06000a;
        public static final int livewallpaper_bubbles_hexagon=0x7f060009;
        public static final int livewallpaper_bubbles_reset=0x7f060006;
        public static final int livewallpaper_bubbles_reset_summary=0x7f060007;
        public static final int livewallpaper_bubbles_wipe=0x7f060005;
        public static final int livewallpaper_sound_selection=0x7f060008;
        public static final int off=0x7f060003;
        public static final int on=0x7f060002;
        public static final int press_color_to_apply=0x7f06000d;
        public static final int wallpaper_description=0x7f060001;
        public static final int wallpaper_settings=0x7f060004;
    }
    public static final class xml {
        public static final int wallpaper=0x7f040000;
        public static final int wallpaper_settings=0x7f040001;
    }
}
