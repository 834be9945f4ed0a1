/*
 * Gives every resource a fixed int identifier, grouped by kind in nested classes: animations,
 * attributes, colours, dimensions, drawables, view ids, integers, two layout sets, raw files,
 * strings, styles and styleable attribute sets. Each int field is static final and set from a
 * literal, so it is a compile-time constant that the Java compiler copies into every class that
 * reads it; a changed value has no effect on a caller until that caller is recompiled. The same
 * name can appear in several nested classes with different values, so the enclosing class, not the
 * name, decides which id is meant. Values are linked only in StyleableRes, whose arrays hold
 * AttrRes values and whose index constants give each attribute's position in its array.
 */
package app.resources;

/**
 * Serves only as a namespace. It has no instance fields, and callers reach each group through the
 * nested class, for example ResourceIds.ColorRes.white, so two fields with the same name in
 * different groups never clash.
 */
public final class ResourceIds {
    /**
     * Every member is static, so an instance carries no state and gives a caller nothing that the
     * class name does not.
     */
    public ResourceIds() {
    }

    /**
     * Lists twenty-four animation ids alphabetically. Here the values also climb by one in that
     * same order, from activity_translate_in = 2130968576 to slide_out = 2130968599, but nothing
     * in the class enforces this, so pick a field by name rather than by computing an offset from
     * a neighbour.
     */
    public static final class AnimRes {
        public static final int activity_translate_in = 2130968576;
        public static final int activity_translate_out = 2130968577;
        public static final int anim_enter_from_bottom = 2130968578;
        public static final int anim_exit_from_bottom = 2130968579;
        public static final int fade_in = 2130968580;
        public static final int fade_out = 2130968581;
        /**
         * The short names in and out are separate entries from fade_in, fade_out, slide_in and
         * slide_out: 2130968582 and 2130968585 are not shared with any of them.
         */
        public static final int in = 2130968582;
        public static final int list_anim = 2130968583;
        public static final int navagation_gridview_anim = 2130968584;
        public static final int out = 2130968585;
        public static final int progress_round = 2130968586;
        public static final int push_bottom_in = 2130968587;
        /**
         * push_bottom_in2 is its own id, 2130968588, one above push_bottom_in; the two are not
         * aliases, so swapping one for the other selects a different animation resource.
         */
        public static final int push_bottom_in2 = 2130968588;
        public static final int push_bottom_out = 2130968589;
        public static final int push_down_in = 2130968590;
        public static final int push_down_out = 2130968591;
        public static final int push_left_in = 2130968592;
        public static final int push_left_out = 2130968593;
        public static final int push_right_in = 2130968594;
        public static final int push_right_out = 2130968595;
        public static final int push_up_in = 2130968596;
        public static final int push_up_out = 2130968597;
        public static final int slide_in = 2130968598;
        public static final int slide_out = 2130968599;
    }

    /**
     * Declares twenty-four attribute ids, each distinct, covering 2130771968 to 2130771991. The
     * listing is alphabetical, but the values follow a different order: mode, listed in the
     * middle, holds the lowest value. The StyleableRes arrays hold these same numbers, so any
     * change here must be matched there.
     */
    public static final class AttrRes {
        /**
         * 2130771990 is the second element of StyleableRes.FlipViewController, which is why
         * FlipViewController_animationBitmapFormat is 1.
         */
        public static final int animationBitmapFormat = 2130771990;
        /**
         * Though listed before behindWidth and behindScrollScale, behindOffset holds the lowest of
         * the three values (2130771971, then 2130771972 and 2130771973). The SlidingMenu index
         * constants 3, 4 and 5 follow these values, not the alphabetical listing.
         */
        public static final int behindOffset = 2130771971;
        public static final int behindScrollScale = 2130771973;
        public static final int behindWidth = 2130771972;
        /**
         * The three border attributes appear in StyleableRes.roundedimageview in value order:
         * border_thickness 2130771986 at index 0, border_inside_color 2130771987 at index 1,
         * border_outside_color 2130771988 at index 2.
         */
        public static final int border_inside_color = 2130771987;
        public static final int border_outside_color = 2130771988;
        public static final int border_thickness = 2130771986;
        public static final int fadeDegree = 2130771979;
        public static final int fadeEnabled = 2130771978;
        /**
         * gif (2130771983) and paused (2130771984) make up StyleableRes.GifView, at indexes 0 and
         * 1 respectively.
         */
        public static final int gif = 2130771983;
        /**
         * gifViewStyle, 2130771985, is the only element of StyleableRes.CustomTheme, so
         * CustomTheme_gifViewStyle is 0.
         */
        public static final int gifViewStyle = 2130771985;
        /**
         * 2130771982 is the only value in this class that appears in none of the StyleableRes
         * arrays, so no index constant refers to it.
         */
        public static final int listChoiceBackgroundIndicator = 2130771982;
        /**
         * mode holds the smallest attribute value, 2130771968, and is therefore element 0 of
         * StyleableRes.SlidingMenu, matching SlidingMenu_mode = 0.
         */
        public static final int mode = 2130771968;
        /**
         * orientation, 2130771989, is the first element of StyleableRes.FlipViewController even
         * though animationBitmapFormat sorts before it by name; the array follows value order.
         */
        public static final int orientation = 2130771989;
        public static final int paused = 2130771984;
        public static final int selectorDrawable = 2130771981;
        public static final int selectorEnabled = 2130771980;
        public static final int shadowDrawable = 2130771976;
        public static final int shadowWidth = 2130771977;
        /**
         * textSize holds the highest attribute value, 2130771991, and is the sole element of
         * StyleableRes.auto3d.
         */
        public static final int textSize = 2130771991;
        /**
         * touchModeAbove (2130771974) and touchModeBehind (2130771975) sit at SlidingMenu indexes
         * 6 and 7.
         */
        public static final int touchModeAbove = 2130771974;
        public static final int touchModeBehind = 2130771975;
        /**
         * viewAbove and viewBehind hold 2130771969 and 2130771970, the two values just above mode,
         * which places them at SlidingMenu indexes 1 and 2.
         */
        public static final int viewAbove = 2130771969;
        public static final int viewBehind = 2130771970;
    }

    /**
     * Holds colour ids from 2131230720 (biz_audio_progress_bg) up to 2131230953 (grgray). Names
     * that look alike are separate entries: darkgray 2131230830 and darkgrey 2131230831, or gray
     * 2131230847 and grey 2131230848. Code that compares colour ids must therefore treat such
     * names as different colours, even when they were meant to look the same.
     */
    public static final class ColorRes {
        /**
         * Names starting with a capital letter are listed first because capitals sort before
         * lowercase here. Their values, 2131230915 to 2131230917, are nonetheless among the
         * highest in the class.
         */
        public static final int BgColor = 2131230917;
        public static final int TextColorBlack = 2131230916;
        public static final int TextColorWhite = 2131230915;
        public static final int albumback = 2131230742;
        public static final int aliceblue = 2131230796;
        public static final int antiquewhite = 2131230786;
        public static final int aqua = 2131230883;
        public static final int aquamarine = 2131230852;
        public static final int azure = 2131230794;
        public static final int background1 = 2131230730;
        public static final int base_of_color = 2131230729;
        public static final int beige = 2131230791;
        /**
         * bg_color, 2131230927, is a different id from BgColor, 2131230917, although the two names
         * differ only in case and an underscore.
         */
        public static final int bg_color = 2131230927;
        public static final int big_box_color = 2131230728;
        public static final int bisque = 2131230765;
        /**
         * biz_audio_progress_bg holds the lowest colour value, 2131230720; the two progress
         * entries that follow take 2131230721 and 2131230722.
         */
        public static final int biz_audio_progress_bg = 2131230720;
        public static final int biz_audio_progress_first = 2131230721;
        public static final int biz_audio_progress_second = 2131230722;
        public static final int black = 2131230898;
        public static final int blanchedalmond = 2131230763;
        public static final int blue = 2131230894;
        public static final int blue_touming = 2131230905;
        public static final int blueviolet = 2131230844;
        public static final int brown = 2131230832;
        public static final int burlywood = 2131230804;
        public static final int cadetblue = 2131230866;
        public static final int chartreuse = 2131230853;
        public static final int chocolate = 2131230815;
        public static final int contents_text = 2131230928;
        public static final int coral = 2131230775;
        public static final int cornflowerblue = 2131230865;
        public static final int cornsilk = 2131230759;
        public static final int crimson = 2131230807;
        public static final int cyan = 2131230884;
        public static final int dark_blue = 2131230901;
        public static final int dark_gray1 = 2131230908;
        public static final int darkblue = 2131230896;
        public static final int darkcyan = 2131230890;
        public static final int darkgoldenrod = 2131230823;
        /**
         * darkgray and darkgrey hold adjacent but distinct ids, 2131230830 and 2131230831, so the
         * spelling chosen decides which resource is used.
         */
        public static final int darkgray = 2131230830;
        public static final int darkgreen = 2131230893;
        public static final int darkgrey = 2131230831;
        public static final int darkkhaki = 2131230820;
        public static final int darkmagenta = 2131230841;
        public static final int darkolivegreen = 2131230867;
        public static final int darkorange = 2131230774;
        public static final int darkorchid = 2131230834;
        public static final int darkred = 2131230842;
        /**
         * darkred2, 2131230843, is a separate id from darkred, 2131230842; the suffix gives it its
         * own entry rather than making it an alias.
         */
        public static final int darkred2 = 2131230843;
        public static final int darksalmon = 2131230801;
        public static final int darkseagreen = 2131230839;
        public static final int darkslateblue = 2131230870;
        public static final int darkslategray = 2131230876;
        public static final int darkslategrey = 2131230877;
        public static final int darkturquoise = 2131230888;
        public static final int darkviolet = 2131230836;
        public static final int deep_red_color = 2131230736;
        public static final int deeppink = 2131230779;
        public static final int deepskyblue = 2131230889;
        public static final int dialog_cancell_btn_text_color = 2131230922;
        public static final int dialog_ok_btn_text_color = 2131230923;
        public static final int dialogbackgournd = 2131230748;
        public static final int dimgray = 2131230862;
        public static final int dimgrey = 2131230863;
        public static final int dodgerblue = 2131230881;
        public static final int encode_view = 2131230929;
        /**
         * These hex-like names are plain identifiers: ff1f8fe4, for example, holds 2131230744, an
         * id in the same run as its neighbours and not a number built from the digits in its name.
         */
        public static final int ff135689 = 2131230745;
        public static final int ff1f8fe4 = 2131230744;
        public static final int ff29283A = 2131230743;
        public static final int firebrick = 2131230824;
        public static final int floralwhite = 2131230757;
        public static final int font_color = 2131230723;
        public static final int font_color2 = 2131230725;
        public static final int font_color3 = 2131230724;
        public static final int forestgreen = 2131230879;
        public static final int friend_item_color = 2131230920;
        public static final int fuchsia = 2131230780;
        public static final int gainsboro = 2131230806;
        public static final int ghostwhite = 2131230788;
        public static final int gold = 2131230769;
        public static final int goldenrod = 2131230809;
        public static final int gp_text_color = 2131230925;
        public static final int gpl_top_btn_text_color = 2131230924;
        /**
         * gray and grey are two ids, 2131230847 and 2131230848, not one.
         */
        public static final int gray = 2131230847;
        /**
         * DrawableRes also has a field named gray_background, holding 2130837602; this one holds
         * 2131230732, so the nested class name is what tells the two apart.
         */
        public static final int gray_background = 2131230732;
        public static final int graybtn = 2131230746;
        public static final int green = 2131230892;
        public static final int greenyellow = 2131230828;
        public static final int grey = 2131230848;
        /**
         * grgray holds the highest value in this class, 2131230953, even though it is listed among
         * the g's.
         */
        public static final int grgray = 2131230953;
        public static final int half_color = 2131230740;
        public static final int header = 2131230952;
        public static final int help_button_view = 2131230930;
        public static final int help_view = 2131230931;
        public static final int honeydew = 2131230795;
        public static final int hotpink = 2131230776;
        public static final int indianred = 2131230817;
        public static final int indigo = 2131230868;
        /**
         * ivory, ivorys and ivoryss take three consecutive, distinct ids, 2131230751 to
         * 2131230753.
         */
        public static final int ivory = 2131230751;
        public static final int ivorys = 2131230752;
        public static final int ivoryss = 2131230753;
        public static final int khaki = 2131230797;
        public static final int lanse = 2131230749;
        public static final int lanseqian = 2131230750;
        public static final int lavender = 2131230802;
        public static final int lavenderblush = 2131230761;
        public static final int lawngreen = 2131230854;
        public static final int lemonchiffon = 2131230758;
        public static final int light_black = 2131230900;
        public static final int light_gray = 2131230902;
        public static final int light_gray1 = 2131230906;
        public static final int light_gray2 = 2131230907;
        public static final int light_gray_background = 2131230738;
        public static final int light_yellow_background = 2131230739;
        public static final int light_yellow_background2 = 2131230741;
        public static final int lightblue = 2131230829;
        public static final int lightcoral = 2131230798;
        public static final int lightcyan = 2131230803;
        public static final int lightgoldenrodyellow = 2131230784;
        /**
         * lightgray and lightgrey are distinct, at 2131230812 and 2131230813.
         */
        public static final int lightgray = 2131230812;
        public static final int lightgreen = 2131230838;
        public static final int lightgrey = 2131230813;
        public static final int lightpink = 2131230771;
        public static final int lightsalmon = 2131230773;
        public static final int lightseagreen = 2131230880;
        public static final int lightskyblue = 2131230845;
        /**
         * lightslategray and lightslategrey hold 2131230856 and 2131230857, another pair of
         * spellings with separate ids.
         */
        public static final int lightslategray = 2131230856;
        public static final int lightslategrey = 2131230857;
        public static final int lightsteelblue = 2131230826;
        public static final int lightyellow = 2131230754;
        public static final int lime = 2131230886;
        public static final int limegreen = 2131230875;
        public static final int linen = 2131230785;
        public static final int little_lines_color = 2131230726;
        public static final int little_lines_color2 = 2131230727;
        public static final int little_red_color = 2131230735;
        public static final int login_1 = 2131230911;
        public static final int login_2 = 2131230912;
        public static final int login_3 = 2131230913;
        public static final int magenta = 2131230781;
        public static final int maroon = 2131230851;
        public static final int mediumaquamarine = 2131230864;
        public static final int mediumblue = 2131230895;
        public static final int mediumorchid = 2131230822;
        public static final int mediumpurple = 2131230837;
        public static final int mediumseagreen = 2131230874;
        public static final int mediumslateblue = 2131230855;
        public static final int mediumspringgreen = 2131230887;
        public static final int mediumturquoise = 2131230869;
        public static final int mediumvioletred = 2131230818;
        public static final int midnightblue = 2131230882;
        public static final int mintcream = 2131230789;
        public static final int mistyrose = 2131230764;
        public static final int moccasin = 2131230766;
        public static final int navajowhite = 2131230767;
        public static final int navy = 2131230897;
        public static final int oldlace = 2131230783;
        public static final int olive = 2131230849;
        public static final int olivedrab = 2131230860;
        public static final int onlinecolor = 2131230904;
        public static final int open_gray = 2131230899;
        public static final int orange = 2131230772;
        public static final int orange_background = 2131230731;
        public static final int orange_btu = 2131230914;
        public static final int orangered = 2131230778;
        public static final int orchid = 2131230810;
        public static final int palegoldenrod = 2131230799;
        public static final int palegreen = 2131230835;
        public static final int paleturquoise = 2131230827;
        public static final int palevioletred = 2131230808;
        public static final int papayawhip = 2131230762;
        public static final int peachpuff = 2131230768;
        public static final int peru = 2131230816;
        public static final int pink = 2131230770;
        public static final int plum = 2131230805;
        public static final int possible_result_points = 2131230932;
        public static final int powderblue = 2131230825;
        public static final int purple = 2131230850;
        public static final int red = 2131230782;
        public static final int register_1 = 2131230909;
        public static final int register_2 = 2131230910;
        public static final int result_image_border = 2131230933;
        public static final int result_minor_text = 2131230934;
        public static final int result_points = 2131230935;
        public static final int result_text = 2131230936;
        public static final int result_view = 2131230937;
        public static final int roomitemcolor = 2131230918;
        public static final int roomitemcolor1 = 2131230919;
        public static final int rosybrown = 2131230821;
        public static final int royalblue = 2131230872;
        public static final int saddlebrown = 2131230840;
        public static final int salmon = 2131230787;
        public static final int sandybrown = 2131230793;
        public static final int sbc_header_text = 2131230938;
        public static final int sbc_header_view = 2131230939;
        public static final int sbc_layout_view = 2131230941;
        public static final int sbc_list_item = 2131230940;
        public static final int sbc_page_number_text = 2131230942;
        public static final int sbc_snippet_text = 2131230943;
        /**
         * seaShell is listed before seagreen because capital S sorts below lowercase g at the
         * fourth character. Its value, 2131230760, bears no relation to that order.
         */
        public static final int seaShell = 2131230760;
        public static final int seagreen = 2131230878;
        public static final int share_text = 2131230944;
        public static final int share_view = 2131230945;
        public static final int sienna = 2131230833;
        public static final int silver = 2131230819;
        public static final int skyblue = 2131230846;
        public static final int slateblue = 2131230861;
        /**
         * slategray 2131230858 and slategrey 2131230859 are separate entries, as are the darkslate
         * pair at 2131230876 and 2131230877.
         */
        public static final int slategray = 2131230858;
        public static final int slategrey = 2131230859;
        public static final int snow = 2131230756;
        public static final int springgreen = 2131230885;
        /**
         * status_text is listed first but holds the higher value, 2131230947, against
         * status_view's 2131230946. Listing order and value order disagree throughout this class.
         */
        public static final int status_text = 2131230947;
        public static final int status_view = 2131230946;
        public static final int steelblue = 2131230871;
        public static final int tan = 2131230814;
        public static final int task_tip_menu_btn_text_color = 2131230921;
        public static final int teal = 2131230891;
        public static final int thistle = 2131230811;
        public static final int title_background_color = 2131230733;
        public static final int title_background_color2 = 2131230734;
        public static final int title_background_color4 = 2131230737;
        public static final int tomato = 2131230777;
        public static final int toumingheise = 2131230926;
        public static final int transparent = 2131230903;
        public static final int turquoise = 2131230873;
        public static final int viewfinder_frame = 2131230948;
        public static final int viewfinder_frame1 = 2131230949;
        public static final int viewfinder_laser = 2131230950;
        public static final int viewfinder_mask = 2131230951;
        public static final int violet = 2131230800;
        public static final int wheat = 2131230792;
        public static final int white = 2131230747;
        public static final int whitesmoke = 2131230790;
        /**
         * yellow, last in the listing, holds 2131230755, far from the top of the range; the
         * position of a field says nothing about its value.
         */
        public static final int yellow = 2131230755;
    }

    /**
     * Only two dimension ids, 2131296256 and 2131296257, consecutive in listing order.
     */
    public static final class DimenRes {
        public static final int activity_horizontal_margin = 2131296256;
        public static final int activity_vertical_margin = 2131296257;
    }

    /**
     * Lists drawable ids alphabetically. Their values rise from about 2130837504 roughly in step
     * with the listing, with the exception of bkcolor_none_color and bkcolor_none_color2: they are
     * listed among the b's but hold the two highest values.
     */
    public static final class DrawableRes {
        public static final int about = 2130837504;
        public static final int ad_ddz = 2130837505;
        public static final int ad_game_four = 2130837506;
        public static final int ad_game_one = 2130837507;
        public static final int ad_game_three = 2130837508;
        public static final int ad_game_two = 2130837509;
        public static final int ad_radio_checked = 2130837510;
        public static final int ad_radio_normal = 2130837511;
        /**
         * ad_radio_normal2, 2130837512, is its own entry, distinct from ad_radio_normal at
         * 2130837511.
         */
        public static final int ad_radio_normal2 = 2130837512;
        public static final int add_1_sel = 2130837513;
        public static final int add_icon = 2130837514;
        public static final int address_background_bg = 2130837515;
        public static final int address_log = 2130837516;
        public static final int address_log2 = 2130837517;
        public static final int advertis_links = 2130837518;
        public static final int after_service = 2130837519;
        public static final int alipay = 2130837520;
        public static final int all_back = 2130837521;
        public static final int auth_follow_cb_chd = 2130837522;
        public static final int auth_follow_cb_unc = 2130837523;
        public static final int auth_title_back = 2130837524;
        public static final int back3 = 2130837525;
        public static final int back_button = 2130837526;
        public static final int bg_edit_bg = 2130837527;
        public static final int bg_edittext = 2130837528;
        public static final int bg_edittext_focused = 2130837529;
        public static final int bg_edittext_normal = 2130837530;
        public static final int bg_movie_add_shoot = 2130837531;
        public static final int bg_submenu = 2130837532;
        public static final int bg_transparent = 2130837533;
        public static final int biz_video_bar_bg = 2130837534;
        public static final int biz_video_expand = 2130837535;
        public static final int biz_video_pause = 2130837536;
        public static final int biz_video_play = 2130837537;
        public static final int biz_video_progress_thumb = 2130837538;
        public static final int biz_video_progressbar = 2130837539;
        public static final int biz_video_shrink = 2130837540;
        /**
         * bkcolor_none_color holds 2130837972 and bkcolor_none_color2 holds 2130837973, above
         * zk_1_sel's 2130837971, which is listed last. These two are why a scan of the listing
         * does not show the largest drawable value at its end.
         */
        public static final int bkcolor_none_color = 2130837972;
        public static final int bkcolor_none_color2 = 2130837973;
        public static final int block_bg = 2130837541;
        public static final int blue_point = 2130837542;
        public static final int bomb_screen_background = 2130837543;
        public static final int bt_nobgd = 2130837544;
        public static final int btn_back = 2130837545;
        public static final int btn_back_nor = 2130837546;
        public static final int cancel = 2130837547;
        public static final int checkbox_choose_style = 2130837548;
        public static final int checkbox_normal_none = 2130837549;
        public static final int checkbox_pressed_hook = 2130837550;
        public static final int checkbox_style = 2130837551;
        public static final int checkbox_style_all = 2130837552;
        public static final int checkbox_style_click = 2130837553;
        public static final int checkbox_style_show_password = 2130837554;
        public static final int classic_platform_corners_bg = 2130837555;
        public static final int close_log = 2130837556;
        public static final int close_press = 2130837557;
        public static final int congratulations_log = 2130837558;
        public static final int custom_progressbar = 2130837559;
        public static final int daopay = 2130837560;
        public static final int delete_pic = 2130837561;
        public static final int dl_jzmm = 2130837562;
        public static final int dl_jzmm_1 = 2130837563;
        public static final int dl_sjh_yx = 2130837564;
        public static final int drop_down_figure = 2130837565;
        public static final int edit_click = 2130837566;
        public static final int edit_icon = 2130837567;
        public static final int edit_unclick = 2130837568;
        public static final int edittext_back = 2130837569;
        public static final int ellipse_blue_background_bg = 2130837570;
        public static final int ellipse_blue_background_bg2 = 2130837571;
        public static final int ellipse_blue_background_bg_up = 2130837572;
        public static final int ellipse_blue_gradient_up_bg = 2130837573;
        public static final int ellipse_bluegrey_background_bg = 2130837574;
        public static final int ellipse_darkgrey_background_bg = 2130837575;
        public static final int ellipse_darkgrey_background_bg2 = 2130837576;
        public static final int ellipse_gray_background_bg = 2130837577;
        public static final int ellipse_gray_background_bg2 = 2130837578;
        public static final int ellipse_gray_background_bg_left = 2130837579;
        public static final int ellipse_gray_background_bg_right = 2130837580;
        public static final int ellipse_green_background_bg = 2130837581;
        public static final int ellipse_red_background_bg = 2130837582;
        public static final int ellipse_red_background_bg2 = 2130837583;
        public static final int ellipse_red_background_bg3 = 2130837584;
        public static final int ellipse_white_background_bg = 2130837585;
        public static final int ellipse_white_background_bg2 = 2130837586;
        public static final int elliptical_red_background_bg = 2130837587;
        public static final int fh_top = 2130837588;
        public static final int five_yuan_log = 2130837589;
        public static final int fndxn = 2130837590;
        public static final int full_screen_log = 2130837591;
        public static final int gg_an_1 = 2130837592;
        public static final int gg_an_2 = 2130837593;
        public static final int gg_dh = 2130837594;
        public static final int gg_gb = 2130837595;
        public static final int gg_jgdd = 2130837596;
        public static final int gg_vip = 2130837597;
        public static final int gg_ysq = 2130837598;
        public static final int gg_zjl = 2130837599;
        public static final int gold = 2130837600;
        public static final int gold_log = 2130837601;
        /**
         * This gray_background holds 2130837602, a different number from ColorRes.gray_background
         * (2131230732). Using the wrong nested class passes a colour id where a drawable id is
         * expected, or the reverse.
         */
        public static final int gray_background = 2130837602;
        public static final int grzx_bmfw = 2130837603;
        public static final int grzx_bxk = 2130837604;
        public static final int grzx_dbjl = 2130837605;
        public static final int grzx_gwc = 2130837606;
        public static final int grzx_gywm = 2130837607;
        public static final int grzx_jf = 2130837608;
        public static final int grzx_lq = 2130837609;
        public static final int grzx_sc = 2130837610;
        public static final int grzx_shdz = 2130837611;
        public static final int grzx_shfw = 2130837612;
        public static final int grzx_sz = 2130837613;
        public static final int grzx_tx = 2130837614;
        public static final int grzx_wddd = 2130837615;
        public static final int grzx_xx = 2130837616;
        public static final int grzx_ylh = 2130837617;
        public static final int grzx_yyy = 2130837618;
        public static final int grzx_zt = 2130837619;
        public static final int guide_page = 2130837620;
        public static final int guide_page2 = 2130837621;
        public static final int gwc_jssl = 2130837622;
        public static final int gwc_mysj = 2130837623;
        public static final int gwc_wx = 2130837624;
        public static final int gwc_yx = 2130837625;
        public static final int gwc_zjsl = 2130837626;
        public static final int has_paying = 2130837627;
        public static final int help = 2130837628;
        public static final int home_1_nor = 2130837629;
        public static final int home_1_sel = 2130837630;
        public static final int home_dd = 2130837631;
        public static final int home_fl_nor = 2130837632;
        public static final int home_gd = 2130837633;
        public static final int home_gwc_nor = 2130837634;
        public static final int home_gwc_sel = 2130837635;
        public static final int home_kf_nor = 2130837636;
        public static final int home_play = 2130837637;
        public static final int home_sm = 2130837638;
        public static final int home_ss = 2130837639;
        public static final int home_xx_nor = 2130837640;
        public static final int home_xx_sel = 2130837641;
        public static final int ic_delete = 2130837642;
        public static final int ic_launcher = 2130837643;
        public static final int ic_pulltorefresh_arrow = 2130837644;
        public static final int ic_pulltorefresh_arrow_up = 2130837645;
        public static final int ico_back3 = 2130837646;
        public static final int icon_addpic_unfocused = 2130837647;
        public static final int img_cancel = 2130837648;
        public static final int img_video_new_back = 2130837649;
        public static final int img_video_new_delete = 2130837650;
        public static final int img_video_new_enter = 2130837651;
        public static final int img_video_new_flashlight_close = 2130837652;
        public static final int img_video_new_flashlight_open = 2130837653;
        public static final int img_video_new_right = 2130837654;
        public static final int img_video_new_video = 2130837655;
        public static final int item_arrow = 2130837656;
        public static final int jf_gwjf = 2130837657;
        public static final int jf_top_dw = 2130837658;
        public static final int jf_yxjf = 2130837659;
        public static final int jf_zbjf = 2130837660;
        public static final int jjddz = 2130837661;
        public static final int kxxxl = 2130837662;
        public static final int latest_announcement_log = 2130837663;
        public static final int left_category_pic = 2130837664;
        public static final int leidian = 2130837665;
        public static final int light_blue_point = 2130837666;
        public static final int list_yellow_light_focused_holo = 2130837667;
        public static final int list_yellow_light_longpressed_holo = 2130837668;
        public static final int list_yellow_light_pressed_holo_light = 2130837669;
        public static final int list_yellow_light_selector_background_transition_holo_light = 2130837670;
        public static final int list_yellow_light_selector_disabled_holo_light = 2130837671;
        public static final int lock_icon = 2130837672;
        public static final int log_5 = 2130837673;
        public static final int login_bg = 2130837674;
        public static final int logo_alipay = 2130837675;
        public static final int logo_bluetooth = 2130837676;
        public static final int logo_douban = 2130837677;
        public static final int logo_dropbox = 2130837678;
        public static final int logo_email = 2130837679;
        public static final int logo_evernote = 2130837680;
        public static final int logo_facebook = 2130837681;
        public static final int logo_facebookmessenger = 2130837682;
        public static final int logo_flickr = 2130837683;
        public static final int logo_foursquare = 2130837684;
        public static final int logo_googleplus = 2130837685;
        public static final int logo_instagram = 2130837686;
        public static final int logo_instapaper = 2130837687;
        public static final int logo_kaixin = 2130837688;
        public static final int logo_kakaostory = 2130837689;
        public static final int logo_kakaotalk = 2130837690;
        public static final int logo_laiwang = 2130837691;
        public static final int logo_laiwangmoments = 2130837692;
        public static final int logo_line = 2130837693;
        public static final int logo_linkedin = 2130837694;
        public static final int logo_mingdao = 2130837695;
        public static final int logo_pinterest = 2130837696;
        public static final int logo_pocket = 2130837697;
        public static final int logo_qq = 2130837698;
        public static final int logo_qzone = 2130837699;
        public static final int logo_renren = 2130837700;
        public static final int logo_shortmessage = 2130837701;
        public static final int logo_sinaweibo = 2130837702;
        public static final int logo_sohusuishenkan = 2130837703;
        public static final int logo_tencentweibo = 2130837704;
        public static final int logo_tumblr = 2130837705;
        public static final int logo_twitter = 2130837706;
        public static final int logo_vkontakte = 2130837707;
        public static final int logo_wechat = 2130837708;
        public static final int logo_wechatfavorite = 2130837709;
        public static final int logo_wechatmoments = 2130837710;
        public static final int logo_whatsapp = 2130837711;
        public static final int logo_yixin = 2130837712;
        public static final int logo_yixinmoments = 2130837713;
        public static final int logo_youdao = 2130837714;
        public static final int mikegray = 2130837715;
        public static final int mikewhite = 2130837716;
        public static final int my_collection_log = 2130837717;
        public static final int my_list_selector_orange = 2130837718;
        public static final int my_shouc_bg = 2130837719;
        public static final int mybookmark_empty = 2130837720;
        public static final int myorder_empty = 2130837721;
        public static final int name_head_log = 2130837722;
        public static final int navbar = 2130837723;
        public static final int new_noaddress = 2130837724;
        public static final int no_winning_log = 2130837725;
        public static final int nochance_log = 2130837726;
        public static final int noshow_password = 2130837727;
        public static final int not_paying = 2130837728;
        public static final int offline = 2130837729;
        public static final int online = 2130837730;
        public static final int order_tracking = 2130837731;
        public static final int panicbuying_log = 2130837732;
        public static final int pb_imag = 2130837733;
        public static final int pbno_data = 2130837734;
        public static final int person_1_nor = 2130837735;
        public static final int person_1_sel = 2130837736;
        public static final int phb_fs = 2130837737;
        public static final int phb_gj = 2130837738;
        public static final int phb_jj = 2130837739;
        public static final int phb_jjjp = 2130837740;
        public static final int phb_yj = 2130837741;
        public static final int phone_head_log = 2130837742;
        public static final int pic_delete = 2130837743;
        public static final int pin = 2130837744;
        public static final int pin_pai = 2130837745;
        public static final int pin_pai2 = 2130837746;
        public static final int plane_log = 2130837747;
        public static final int play_icon_small = 2130837748;
        public static final int play_introduction_log = 2130837749;
        public static final int player_settings_bright_thumb = 2130837750;
        /**
         * The spelling plubin sorts this entry ahead of every plugin_camera field, which separates
         * it from plugin_camera_del_state and plugin_camera_del_unfocused. In value it sits close
         * to them, at 2130837751 against 2130837753 and 2130837754.
         */
        public static final int plubin_camera_del_focused = 2130837751;
        public static final int plugin_camera_album_back = 2130837752;
        public static final int plugin_camera_del_state = 2130837753;
        public static final int plugin_camera_del_unfocused = 2130837754;
        public static final int plugin_camera_no_pictures = 2130837755;
        public static final int plugin_camera_ok_btn_state = 2130837756;
        public static final int point_focused = 2130837757;
        public static final int point_unfocused = 2130837758;
        public static final int positioning_pic = 2130837759;
        public static final int process = 2130837760;
        public static final int product_bg_frame = 2130837761;
        public static final int progress_color_horizontal = 2130837762;
        public static final int progress_color_horizontal2 = 2130837763;
        public static final int qmg_1_nor = 2130837764;
        public static final int qmg_1_sel = 2130837765;
        public static final int qmg_qh_1 = 2130837766;
        public static final int qmg_qh_2 = 2130837767;
        /**
         * rb_checked, rb_ckeck and rb_uncheck are three distinct ids, 2130837768 to 2130837770;
         * rb_ckeck is used as it is spelled, not as a duplicate of rb_checked.
         */
        public static final int rb_checked = 2130837768;
        public static final int rb_ckeck = 2130837769;
        public static final int rb_uncheck = 2130837770;
        public static final int review_empty = 2130837771;
        public static final int reward = 2130837772;
        public static final int reward_care = 2130837773;
        public static final int reward_money = 2130837774;
        public static final int richpush_btn_selector = 2130837775;
        public static final int right_add_btn = 2130837776;
        public static final int right_arrow = 2130837777;
        public static final int right_arrow_black = 2130837778;
        public static final int right_delete_btn = 2130837779;
        public static final int right_shadow = 2130837780;
        public static final int right_share_btn = 2130837781;
        public static final int right_the_arrow = 2130837782;
        public static final int rotating_pic = 2130837783;
        public static final int search_edit_pic_bg_white = 2130837784;
        public static final int search_icon = 2130837785;
        public static final int sgrz = 2130837786;
        public static final int shadow = 2130837787;
        public static final int shake_logo_down = 2130837788;
        public static final int shake_logo_up = 2130837789;
        public static final int shakehideimg_man = 2130837790;
        public static final int shape_activity = 2130837791;
        public static final int shape_corner = 2130837792;
        public static final int shape_corner2 = 2130837793;
        public static final int shape_corner3 = 2130837794;
        public static final int shape_corner4 = 2130837795;
        public static final int shape_corner_background = 2130837796;
        public static final int shape_corner_red = 2130837797;
        public static final int shape_corner_red2 = 2130837798;
        public static final int shape_corner_redwhite_background = 2130837799;
        public static final int shape_corner_up = 2130837800;
        public static final int shape_corner_up2 = 2130837801;
        public static final int shape_corner_white = 2130837802;
        public static final int shape_corner_white2 = 2130837803;
        public static final int shape_corner_white3 = 2130837804;
        public static final int shape_corner_white_background = 2130837805;
        public static final int shape_white_no_stroke = 2130837806;
        public static final int shape_yellow_no_stroke = 2130837807;
        public static final int show_password = 2130837808;
        public static final int single_select_chk_bg = 2130837809;
        public static final int single_select_chk_focused = 2130837810;
        public static final int single_select_chk_normal = 2130837811;
        public static final int skyblue_actionbar_back_btn = 2130837812;
        public static final int skyblue_actionbar_ok_btn = 2130837813;
        public static final int skyblue_editpage_bg = 2130837814;
        public static final int skyblue_editpage_close = 2130837815;
        public static final int skyblue_editpage_divider = 2130837816;
        public static final int skyblue_editpage_image_bg = 2130837817;
        public static final int skyblue_editpage_image_remove = 2130837818;
        public static final int skyblue_logo_alipayshare = 2130837819;
        public static final int skyblue_logo_alipayshare_checked = 2130837820;
        public static final int skyblue_logo_baidutieba = 2130837821;
        public static final int skyblue_logo_baidutieba_checked = 2130837822;
        public static final int skyblue_logo_bluetooth = 2130837823;
        public static final int skyblue_logo_bluetooth_checked = 2130837824;
        public static final int skyblue_logo_douban = 2130837825;
        public static final int skyblue_logo_douban_checked = 2130837826;
        public static final int skyblue_logo_dropbox = 2130837827;
        public static final int skyblue_logo_dropbox_checked = 2130837828;
        /**
         * Each skyblue logo here comes in a pair, a plain entry and a _checked entry one above it,
         * for example skyblue_logo_email 2130837829 and skyblue_logo_email_checked 2130837830.
         * Each pair member is still a separate constant to be named directly.
         */
        public static final int skyblue_logo_email = 2130837829;
        public static final int skyblue_logo_email_checked = 2130837830;
        public static final int skyblue_logo_evernote = 2130837831;
        public static final int skyblue_logo_evernote_checked = 2130837832;
        public static final int skyblue_logo_facebook = 2130837833;
        public static final int skyblue_logo_facebook_checked = 2130837834;
        public static final int skyblue_logo_facebookmessenger = 2130837835;
        public static final int skyblue_logo_facebookmessenger_checked = 2130837836;
        public static final int skyblue_logo_flickr = 2130837837;
        public static final int skyblue_logo_flickr_checked = 2130837838;
        public static final int skyblue_logo_foursquare = 2130837839;
        public static final int skyblue_logo_foursquare_checked = 2130837840;
        public static final int skyblue_logo_googleplus = 2130837841;
        public static final int skyblue_logo_googleplus_checked = 2130837842;
        public static final int skyblue_logo_instagram = 2130837843;
        public static final int skyblue_logo_instagram_checked = 2130837844;
        public static final int skyblue_logo_instapaper = 2130837845;
        public static final int skyblue_logo_instapaper_checked = 2130837846;
        public static final int skyblue_logo_kaixin = 2130837847;
        public static final int skyblue_logo_kaixin_checked = 2130837848;
        public static final int skyblue_logo_kakaostory = 2130837849;
        public static final int skyblue_logo_kakaostory_checked = 2130837850;
        public static final int skyblue_logo_kakaotalk = 2130837851;
        public static final int skyblue_logo_kakaotalk_checked = 2130837852;
        public static final int skyblue_logo_laiwangmoments = 2130837853;
        public static final int skyblue_logo_laiwangmoments_checked = 2130837854;
        public static final int skyblue_logo_line = 2130837855;
        public static final int skyblue_logo_line_checked = 2130837856;
        public static final int skyblue_logo_linkedin = 2130837857;
        public static final int skyblue_logo_linkedin_checked = 2130837858;
        public static final int skyblue_logo_mingdao = 2130837859;
        public static final int skyblue_logo_mingdao_checked = 2130837860;
        public static final int skyblue_logo_neteasemicroblog = 2130837861;
        public static final int skyblue_logo_neteasemicroblog_checked = 2130837862;
        public static final int skyblue_logo_pinterest = 2130837863;
        public static final int skyblue_logo_pinterest_checked = 2130837864;
        public static final int skyblue_logo_pocket = 2130837865;
        public static final int skyblue_logo_pocket_checked = 2130837866;
        public static final int skyblue_logo_qq = 2130837867;
        public static final int skyblue_logo_qq_checked = 2130837868;
        public static final int skyblue_logo_qzone = 2130837869;
        public static final int skyblue_logo_qzone_checked = 2130837870;
        public static final int skyblue_logo_renren = 2130837871;
        public static final int skyblue_logo_renren_checked = 2130837872;
        public static final int skyblue_logo_shortmessage = 2130837873;
        public static final int skyblue_logo_shortmessage_checked = 2130837874;
        public static final int skyblue_logo_sinaweibo = 2130837875;
        public static final int skyblue_logo_sinaweibo_checked = 2130837876;
        public static final int skyblue_logo_sohumicroblog = 2130837877;
        public static final int skyblue_logo_sohumicroblog_checked = 2130837878;
        public static final int skyblue_logo_sohusuishenkan = 2130837879;
        public static final int skyblue_logo_sohusuishenkan_checked = 2130837880;
        public static final int skyblue_logo_tencentweibo = 2130837881;
        public static final int skyblue_logo_tencentweibo_checked = 2130837882;
        public static final int skyblue_logo_tumblr = 2130837883;
        public static final int skyblue_logo_tumblr_checked = 2130837884;
        public static final int skyblue_logo_twitter = 2130837885;
        public static final int skyblue_logo_twitter_checked = 2130837886;
        public static final int skyblue_logo_vkontakte = 2130837887;
        public static final int skyblue_logo_vkontakte_checked = 2130837888;
        public static final int skyblue_logo_wechat = 2130837889;
        public static final int skyblue_logo_wechat_checked = 2130837890;
        public static final int skyblue_logo_wechatfavorite = 2130837891;
        public static final int skyblue_logo_wechatfavorite_checked = 2130837892;
        public static final int skyblue_logo_wechatmoments = 2130837893;
        public static final int skyblue_logo_wechatmoments_checked = 2130837894;
        public static final int skyblue_logo_whatsapp = 2130837895;
        public static final int skyblue_logo_whatsapp_checked = 2130837896;
        public static final int skyblue_logo_yixin = 2130837897;
        public static final int skyblue_logo_yixin_checked = 2130837898;
        public static final int skyblue_logo_yixinmoments = 2130837899;
        public static final int skyblue_logo_yixinmoments_checked = 2130837900;
        public static final int skyblue_logo_youdao = 2130837901;
        public static final int skyblue_logo_youdao_checked = 2130837902;
        /**
         * The skyblue_platform entries run 2130837903 to 2130837907 in listing order and close the
         * skyblue group.
         */
        public static final int skyblue_platform_checked = 2130837903;
        public static final int skyblue_platform_checked_disabled = 2130837904;
        public static final int skyblue_platform_list_item = 2130837905;
        public static final int skyblue_platform_list_item_selected = 2130837906;
        public static final int skyblue_platform_list_selector = 2130837907;
        public static final int sorry = 2130837908;
        public static final int ssdk_auth_title_back = 2130837909;
        public static final int ssdk_back_arr = 2130837910;
        public static final int ssdk_logo = 2130837911;
        public static final int ssdk_oks_ptr_ptr = 2130837912;
        public static final int ssdk_oks_shake_to_share_back = 2130837913;
        public static final int ssdk_oks_yaoyiyao = 2130837914;
        public static final int ssdk_recomm_back = 2130837915;
        public static final int ssdk_recomm_btn_bg = 2130837916;
        public static final int ssdk_recomm_def_ad_image = 2130837917;
        public static final int ssdk_recomm_def_app_image = 2130837918;
        public static final int ssdk_recomm_def_app_logo = 2130837919;
        public static final int ssdk_recomm_def_avatar = 2130837920;
        public static final int ssdk_recomm_def_plat_logo = 2130837921;
        public static final int ssdk_recomm_download_app = 2130837922;
        public static final int ssdk_recomm_friends_share_msg = 2130837923;
        public static final int ssdk_recomm_list_item_back = 2130837924;
        public static final int ssdk_recomm_list_item_back_bottom = 2130837925;
        public static final int ssdk_recomm_list_item_back_top = 2130837926;
        public static final int ssdk_recomm_list_item_mask = 2130837927;
        public static final int ssdk_recomm_plats_less = 2130837928;
        public static final int ssdk_recomm_plats_more = 2130837929;
        public static final int ssdk_recomm_result_back = 2130837930;
        public static final int ssdk_recomm_share_fail_cn = 2130837931;
        public static final int ssdk_recomm_share_fail_en = 2130837932;
        public static final int ssdk_recomm_share_success_cn = 2130837933;
        public static final int ssdk_recomm_share_success_en = 2130837934;
        public static final int ssdk_recomm_title_back = 2130837935;
        public static final int ssdk_title_div = 2130837936;
        public static final int tabhost_title_bg = 2130837937;
        public static final int ten_yuan_log = 2130837938;
        public static final int the_circle_log = 2130837939;
        public static final int the_headlines_log = 2130837940;
        public static final int the_slogan_log = 2130837941;
        public static final int the_sun_log = 2130837942;
        public static final int the_zambia_log = 2130837943;
        public static final int title_back = 2130837944;
        public static final int title_shadow = 2130837945;
        public static final int umeng_xp_loading = 2130837946;
        public static final int video_pause = 2130837947;
        public static final int video_play = 2130837948;
        public static final int video_voice_tag = 2130837949;
        public static final int voice_search_bg = 2130837950;
        public static final int wait = 2130837951;
        /**
         * warranty_card appears in three groups with three values: 2130837952 here, 2131166028 in
         * IdRes and 2130903172 in LayoutRes.
         */
        public static final int warranty_card = 2130837952;
        public static final int wddd_fx_top = 2130837953;
        public static final int wddd_kf = 2130837954;
        public static final int wddd_sc = 2130837955;
        public static final int wechat_log = 2130837956;
        public static final int winning_back = 2130837957;
        public static final int winning_log = 2130837958;
        public static final int winning_pic = 2130837959;
        public static final int yydb_1_sel = 2130837960;
        public static final int yydb_gold = 2130837961;
        public static final int yyy_1_sel = 2130837962;
        public static final int zbd_1_nor = 2130837963;
        public static final int zbd_1_sel = 2130837964;
        public static final int zbd_1_top = 2130837965;
        public static final int zbd_2_top = 2130837966;
        public static final int zbd_hs = 2130837967;
        public static final int zbd_ls = 2130837968;
        public static final int zc_dw = 2130837969;
        public static final int zk_1_nor = 2130837970;
        /**
         * zk_1_sel is last in the listing at 2130837971, yet two fields hold higher values; see
         * bkcolor_none_color.
         */
        public static final int zk_1_sel = 2130837971;
    }

    /**
     * Holds view ids from 2131165184 (selected_view) to 2131166047 (action_settings). Capitalised
     * names are listed first. Values do not follow the listing or any numeric suffix in a name, so
     * an id must always be read from its own field and never computed from a neighbour.
     */
    public static final class IdRes {
        /**
         * ARGB_4444, ARGB_8888 and RGB_565 hold consecutive ids, 2131165204 to 2131165206, even
         * though RGB_565 is listed much further down.
         */
        public static final int ARGB_4444 = 2131165204;
        public static final int ARGB_8888 = 2131165205;
        public static final int Immediately_change = 2131165487;
        /**
         * The four Integral entries run in reverse of their listing: Integral_details_lay
         * 2131165711, Integral_details_img 2131165712, Integral_details 2131165713, Integral_all
         * 2131165714.
         */
        public static final int Integral_all = 2131165714;
        public static final int Integral_details = 2131165713;
        public static final int Integral_details_img = 2131165712;
        public static final int Integral_details_lay = 2131165711;
        public static final int Leave_msg_text = 2131165801;
        public static final int Leave_msg_title = 2131165800;
        public static final int RGB_565 = 2131165206;
        public static final int Scan_results_view = 2131165875;
        public static final int about_our_content = 2131165210;
        /**
         * This about_our_layout is a view id, 2131165207, while LayoutRes.about_our_layout is a
         * layout id, 2130903040. The names match but the values do not, so the nested class has to
         * suit the call it is passed to.
         */
        public static final int about_our_layout = 2131165207;
        public static final int about_our_title = 2131165209;
        public static final int about_our_version = 2131165211;
        public static final int account = 2131165307;
        public static final int account_lay = 2131165306;
        /**
         * action_settings holds the highest view id in this class, 2131166047.
         */
        public static final int action_settings = 2131166047;
        public static final int actionbarLayout = 2131165956;
        public static final int actionbarLayoutId = 2131165622;
        public static final int add = 2131165937;
        public static final int add_address = 2131165248;
        public static final int add_btn = 2131165743;
        public static final int address = 2131165242;
        public static final int address_content_lay = 2131165788;
        public static final int address_detail_layout = 2131165236;
        public static final int address_layout = 2131165245;
        public static final int addto_cart = 2131165407;
        public static final int adress_listview = 2131165246;
        /**
         * affirm_new_password, 2131165311, and affirm_password, 2131165910, are unrelated ids
         * despite their similar names.
         */
        public static final int affirm_new_password = 2131165311;
        public static final int affirm_password = 2131165910;
        public static final int after_the_accessories = 2131165268;
        public static final int after_the_accessories_title = 2131165267;
        public static final int after_the_address = 2131165260;
        public static final int after_the_address_title = 2131165259;
        public static final int after_the_contact = 2131165262;
        public static final int after_the_contact_title = 2131165261;
        public static final int after_the_detailed = 2131165266;
        public static final int after_the_detailed_title = 2131165265;
        public static final int after_the_phone = 2131165264;
        public static final int after_the_phone_title = 2131165263;
        public static final int amount_lay = 2131165392;
        public static final int aroundStore_PullToRefreshView = 2131165453;
        public static final int around_head_picture = 2131165988;
        public static final int around_picture = 2131165365;
        public static final int around_store_ListView = 2131165283;
        public static final int around_store_address = 2131165289;
        public static final int around_store_distance = 2131165443;
        public static final int around_store_lay = 2131165281;
        public static final int around_store_name = 2131165442;
        public static final int around_store_picture = 2131165444;
        /**
         * around_store_picture through around_store_picture5 happen to take consecutive values,
         * 2131165444 to 2131165448, but no rule in the class guarantees that the run stays
         * unbroken.
         */
        public static final int around_store_picture2 = 2131165445;
        public static final int around_store_picture3 = 2131165446;
        public static final int around_store_picture4 = 2131165447;
        public static final int around_store_picture5 = 2131165448;
        public static final int around_store_telephone = 2131165290;
        public static final int around_store_title = 2131165282;
        public static final int atDescTextView = 2131165968;
        public static final int atLayout = 2131165963;
        public static final int atTextView = 2131165967;
        public static final int attribute = 2131165737;
        public static final int auto_focus = 2131165185;
        public static final int back = 2131165858;
        public static final int backImageView = 2131165971;
        public static final int blue_point_image = 2131166023;
        public static final int boda = 2131165629;
        public static final int bomb_screen_image = 2131165324;
        public static final int bottom = 2131165346;
        public static final int bottom_bar = 2131165766;
        public static final int bottom_bar2 = 2131165831;
        public static final int bottom_lay = 2131165425;
        public static final int bottom_layout = 2131165857;
        public static final int brand_layout = 2131165291;
        public static final int brand_layout_title = 2131165292;
        /**
         * btn_cancel 2131165275, btn_cancel_scan 2131165298 and cancel 2131165216 are three
         * separate view ids.
         */
        public static final int btn_cancel = 2131165275;
        public static final int btn_cancel_scan = 2131165298;
        public static final int btn_determine = 2131165280;
        public static final int btn_hint = 2131165440;
        public static final int btn_ikow = 2131165928;
        public static final int btn_scan_barcode = 2131165883;
        public static final int btn_scan_my_qrcode = 2131165884;
        public static final int btn_video = 2131166015;
        public static final int but_hidden = 2131166040;
        public static final int button = 2131165683;
        public static final int buy = 2131165408;
        public static final int cancel = 2131165216;
        public static final int cancel_order = 2131165803;
        public static final int category_btn = 2131165496;
        public static final int category_btn_img = 2131165495;
        public static final int category_btn_lay = 2131165494;
        public static final int center_music_window_close = 2131165299;
        public static final int change_pass_word = 2131165302;
        public static final int check_address = 2131165653;
        public static final int check_box = 2131165253;
        public static final int check_login = 2131165664;
        public static final int check_order_lay = 2131165747;
        public static final int check_order_top = 2131165748;
        public static final int checkedImageView = 2131165976;
        public static final int child_lay = 2131165996;
        public static final int child_lay1 = 2131165815;
        public static final int child_lay2 = 2131165818;
        public static final int child_lay3 = 2131165819;
        public static final int choose = 2131165866;
        public static final int choose_address = 2131165241;
        public static final int choose_address_btn = 2131165240;
        public static final int choose_address_title = 2131165239;
        public static final int choose_back = 2131165638;
        public static final int choosedbt = 2131165870;
        public static final int clean_word = 2131165913;
        public static final int click_carlay = 2131165935;
        public static final int click_lay = 2131165733;
        public static final int clipview = 2131165930;
        public static final int closeImageView = 2131165960;
        public static final int colleciton_layout = 2131165730;
        public static final int colleciton_listview = 2131165731;
        public static final int collection = 2131165405;
        public static final int collection_img = 2131165406;
        public static final int commodity_images = 2131165276;
        public static final int commodity_images_lay = 2131165271;
        public static final int common_goods_listview = 2131165318;
        public static final int confirm_receipt = 2131165805;
        public static final int contact_customer = 2131165505;
        public static final int contact_customer_img = 2131165504;
        public static final int contact_customer_lay = 2131165503;
        public static final int container = 2131166027;
        public static final int content = 2131165329;
        public static final int content_area = 2131165736;
        public static final int content_lay = 2131165250;
        public static final int content_lay2 = 2131165251;
        public static final int controller = 2131165984;
        public static final int cost_integral = 2131165739;
        public static final int cost_integral_unit = 2131165740;
        public static final int cost_total_integral = 2131165756;
        public static final int cost_total_integral_title = 2131165755;
        /**
         * decode, decode_failed and decode_succeeded sit in the low block that starts near
         * selected_view, at 2131165186 to 2131165188.
         */
        public static final int decode = 2131165186;
        public static final int decode_failed = 2131165187;
        public static final int decode_succeeded = 2131165188;
        public static final int decrease = 2131165936;
        public static final int default_address = 2131165243;
        public static final int delete_btn = 2131165744;
        public static final int delete_pic = 2131165734;
        public static final int describe = 2131165816;
        public static final int detail_amount = 2131165274;
        public static final int detail_amount_title = 2131165273;
        public static final int detail_goods_name = 2131165380;
        public static final int detail_info = 2131165401;
        public static final int detail_info_title = 2131165397;
        public static final int detail_layout = 2131165376;
        public static final int detail_price = 2131165381;
        public static final int detail_saled = 2131165391;
        public static final int detail_saled_title = 2131165390;
        public static final int detail_send_integral = 2131165384;
        public static final int detail_send_integral_title = 2131165383;
        public static final int dialog_editText = 2131165327;
        public static final int dialog_message = 2131165338;
        public static final int dialog_title = 2131165326;
        public static final int dir_item = 2131165634;
        public static final int divider = 2131165961;
        public static final int dot_image = 2131165450;
        public static final int download = 2131165361;
        public static final int download_icon = 2131165342;
        public static final int download_progressBar = 2131165344;
        public static final int download_textView = 2131165343;
        public static final int each_number = 2131165545;
        public static final int each_number_2 = 2131165555;
        /**
         * editText, 2131165765, and edittext, 2131165219, differ only in case and are different
         * ids.
         */
        public static final int editText = 2131165765;
        public static final int edit_btn = 2131165254;
        public static final int editor_btn = 2131166004;
        public static final int editor_btn_text = 2131166005;
        public static final int edittext = 2131165219;
        public static final int empty = 2131165594;
        public static final int encode_failed = 2131165189;
        public static final int encode_succeeded = 2131165190;
        public static final int end_time = 2131165375;
        public static final int event_content = 2131165354;
        public static final int event_goods_List = 2131165350;
        public static final int event_goods_title = 2131165356;
        public static final int event_image = 2131165353;
        public static final int event_layout = 2131165345;
        public static final int event_listview = 2131165467;
        public static final int event_pic = 2131165528;
        public static final int event_pic_title = 2131165527;
        public static final int event_time = 2131165352;
        public static final int event_title = 2131165351;
        public static final int expand = 2131165980;
        public static final int file_image = 2131165635;
        public static final int filenum = 2131165637;
        public static final int five_yuan = 2131165849;
        public static final int flip_view = 2131165898;
        public static final int foldername = 2131165636;
        public static final int forget_password = 2131165668;
        public static final int free_shipping = 2131165764;
        public static final int free_shipping_line = 2131165763;
        public static final int free_shipping_title = 2131165762;
        public static final int freight = 2131165795;
        public static final int freight_check = 2131165754;
        public static final int freight_check_title = 2131165753;
        public static final int fullWebView = 2131165627;
        public static final int fullscreen = 2131165200;
        public static final int gallery01 = 2131165861;
        public static final int gallery_back = 2131165862;
        public static final int gallery_del = 2131165865;
        public static final int game_img = 2131165360;
        public static final int game_integral = 2131165603;
        public static final int game_integral_img = 2131165602;
        public static final int game_integral_lay = 2131165601;
        public static final int game_name = 2131165362;
        public static final int game_text1 = 2131165363;
        public static final int game_title = 2131165745;
        public static final int gd_webView = 2131165403;
        public static final int get_into = 2131165359;
        public static final int gif1 = 2131165904;
        public static final int gif_welcome = 2131166046;
        public static final int go_shopping = 2131165954;
        public static final int gold = 2131165820;
        public static final int goods_ListView = 2131165537;
        public static final int goods_add = 2131165782;
        public static final int goods_content = 2131165473;
        public static final int goods_content_2 = 2131165479;
        public static final int goods_decrease = 2131165780;
        public static final int goods_describe = 2131165773;
        public static final int goods_detail_top = 2131165377;
        public static final int goods_image = 2131165468;
        public static final int goods_image2 = 2131165469;
        public static final int goods_image3 = 2131165470;
        public static final int goods_image_2 = 2131165478;
        public static final int goods_image_lay = 2131165772;
        public static final int goods_item_layout = 2131165472;
        public static final int goods_item_layout_2 = 2131165476;
        public static final int goods_list = 2131165564;
        public static final int goods_num = 2131165781;
        public static final int goods_price = 2131165775;
        public static final int goods_price_old = 2131165774;
        public static final int goods_state = 2131165541;
        public static final int goods_state_2 = 2131165551;
        public static final int goto_recharge = 2131165823;
        public static final int gotomap = 2131165631;
        public static final int graphic_details = 2131165402;
        public static final int gridView = 2131165973;
        public static final int guess_more = 2131165522;
        public static final int guess_you_like_gallery = 2131165525;
        public static final int guess_you_like_lay = 2131165520;
        public static final int guess_you_like_lay2 = 2131165524;
        public static final int guess_you_like_title = 2131165521;
        public static final int hScrollView = 2131165965;
        public static final int has_involvedin = 2131165547;
        public static final int has_involvedin_2 = 2131165557;
        public static final int have_integral_details = 2131165597;
        public static final int have_message = 2131165678;
        public static final int have_record = 2131166039;
        public static final int header_imag = 2131165287;
        public static final int headlan_lay = 2131165285;
        public static final int headlan_lay1 = 2131165286;
        public static final int headlan_quick_lay = 2131165847;
        public static final int headlan_title = 2131165598;
        public static final int headview = 2131165233;
        public static final int help_view = 2131165258;
        public static final int help_view_layout = 2131165257;
        public static final int hidden_layout = 2131165885;
        public static final int hidden_layout2 = 2131165886;
        public static final int home_after = 2131165255;
        public static final int home_aroundstore = 2131165452;
        public static final int home_bottom_lay = 2131165526;
        public static final int home_discount = 2131165461;
        public static final int home_event = 2131165430;
        public static final int home_event_img = 2131165429;
        public static final int home_event_lay = 2131165428;
        public static final int home_event_refresh_view = 2131165466;
        public static final int home_event_title = 2131165465;
        public static final int home_goods_lay = 2131165535;
        public static final int home_goodsitem_lay = 2131165471;
        public static final int home_header_imag = 2131165490;
        public static final int home_headlan_lay = 2131165488;
        public static final int home_headlan_lay1 = 2131165489;
        public static final int home_headlan_quick_lay = 2131165493;
        public static final int home_integral = 2131165531;
        public static final int home_integral_title = 2131165532;
        public static final int home_layout = 2131165249;
        public static final int home_middle_column = 2131165431;
        public static final int home_page = 2131165427;
        public static final int home_page_img = 2131165308;
        public static final int home_page_lay = 2131165426;
        public static final int home_page_title = 2131165538;
        public static final int home_panicbuying = 2131165561;
        public static final int home_personal_center = 2131165437;
        public static final int home_personal_center_img = 2131165436;
        public static final int home_personal_center_lay = 2131165435;
        public static final int home_purchase = 2131165565;
        public static final int home_search_edit = 2131165583;
        public static final int home_shopping_cart = 2131165434;
        public static final int home_shopping_cart_img = 2131165433;
        public static final int home_shopping_cart_lay = 2131165432;
        public static final int horizontal = 2131165202;
        public static final int hot_more = 2131165517;
        public static final int hot_this_week_gallery = 2131165519;
        public static final int hot_this_week_lay = 2131165515;
        public static final int hot_this_week_lay2 = 2131165518;
        public static final int hot_this_week_title = 2131165516;
        public static final int icon = 2131165993;
        public static final int icon_layout = 2131165992;
        public static final int id_clipImageLayout = 2131165929;
        public static final int id_content = 2131165438;
        public static final int id_flowlayout = 2131165279;
        public static final int id_list_dir = 2131165633;
        public static final int id_tv_loadingmsg = 2131165322;
        public static final int im_money = 2131166026;
        public static final int im_reward = 2131166025;
        public static final int image = 2131165358;
        public static final int image2 = 2131165366;
        public static final int image3 = 2131165369;
        public static final int imageRemoveBtn = 2131165970;
        /**
         * imageView 2131165969, image_view 2131165867 and imageview 2131165919 are three distinct
         * ids whose names differ only in case and an underscore.
         */
        public static final int imageView = 2131165969;
        public static final int image_view = 2131165867;
        public static final int imagesLinearLayout = 2131165966;
        public static final int imageview = 2131165919;
        public static final int imageview2 = 2131165760;
        public static final int imageview_lay = 2131165991;
        public static final int imgRichpushBtnBack = 2131165624;
        public static final int imgView = 2131165625;
        public static final int income = 2131165589;
        public static final int input_vc_code = 2131165662;
        public static final int integral_details_lay = 2131165587;
        public static final int integral_details_layout = 2131165592;
        public static final int integral_details_title = 2131165596;
        public static final int integral_goods_listview = 2131165534;
        public static final int integral_image = 2131165475;
        public static final int integral_image2 = 2131165484;
        public static final int integral_price = 2131165386;
        public static final int integral_price_2 = 2131165483;
        public static final int integral_price_title = 2131165776;
        public static final int integral_title = 2131165486;
        public static final int integral_unit = 2131165777;
        public static final int item_child = 2131165995;
        public static final int item_grida_image = 2131165615;
        public static final int item_information_title = 2131165789;
        public static final int item_lay = 2131165584;
        public static final int item_popupwindows_Photo = 2131165613;
        public static final int item_popupwindows_camera = 2131165612;
        public static final int item_popupwindows_cancel = 2131165614;
        public static final int item_single_select_root = 2131165616;
        public static final int item_video_new_select_img = 2131165618;
        public static final int item_video_new_select_txt_time = 2131165619;
        public static final int iv_qr_image = 2131165878;
        public static final int kefu = 2131165348;
        public static final int kefu_img = 2131165404;
        public static final int kefu_lay = 2131165628;
        public static final int kefu_map = 2131165632;
        public static final int kefu_phone = 2131165630;
        public static final int latest_announcement = 2131165851;
        public static final int launch_product_query = 2131165191;
        public static final int lay = 2131165270;
        public static final int lay1 = 2131165811;
        public static final int lay2 = 2131165278;
        public static final int lay3 = 2131165372;
        public static final int lay_2 = 2131165477;
        public static final int layout = 2131165364;
        public static final int left = 2131165198;
        public static final int left_lay = 2131166018;
        public static final int left_listview = 2131166019;
        public static final int left_menu = 2131165673;
        public static final int left_return_btn = 2131165215;
        public static final int left_search_btn = 2131165580;
        public static final int left_single_location = 2131166011;
        public static final int line = 2131165217;
        public static final int line2 = 2131165234;
        public static final int line3 = 2131165451;
        public static final int line_layout = 2131165449;
        public static final int line_title = 2131165347;
        /**
         * listView 2131165454, list_view 2131165771 and listview 2131165999 are three separate
         * ids; the spelling decides which one is looked up.
         */
        public static final int listView = 2131165454;
        public static final int list_PullToRefreshView = 2131165563;
        public static final int list_game = 2131165746;
        public static final int list_view = 2131165771;
        public static final int listview = 2131165999;
        public static final int ll_popup = 2131165611;
        public static final int loading_lay = 2131165658;
        public static final int login = 2131165667;
        public static final int login_layout = 2131165660;
        public static final int logistics_lay = 2131165844;
        public static final int logoImageView = 2131165974;
        public static final int lucky_number = 2131165646;
        public static final int lucky_number_lay = 2131165644;
        public static final int lucky_number_title = 2131165645;
        public static final int luckynum_lay = 2131165332;
        public static final int mainRelLayout = 2131165957;
        public static final int main_pull_refresh_view = 2131165536;
        public static final int main_pull_refresh_view2 = 2131165462;
        public static final int main_pull_refresh_view_integral = 2131165533;
        public static final int mall_address = 2131165710;
        public static final int mall_address_img = 2131165709;
        public static final int mall_address_lay = 2131165708;
        public static final int margin = 2131165201;
        public static final int media_controller_progress = 2131165979;
        public static final int menu_frame = 2131165671;
        public static final int message = 2131165325;
        public static final int message_box_layout = 2131165674;
        public static final int message_lay = 2131165679;
        public static final int mobile_phone = 2131165238;
        public static final int more_lay = 2131166017;
        public static final int myGrid = 2131165856;
        public static final int myImage = 2131165439;
        public static final int myText = 2131165860;
        public static final int my_about_us = 2131165729;
        public static final int my_about_us_img = 2131165728;
        public static final int my_about_us_lay = 2131165727;
        public static final int my_after_service = 2131165726;
        public static final int my_after_service_img = 2131165725;
        public static final int my_after_service_lay = 2131165724;
        public static final int my_collection = 2131165502;
        public static final int my_collection_img = 2131165501;
        public static final int my_collection_lay = 2131165500;
        public static final int my_convenience_services = 2131165720;
        public static final int my_convenience_services_img = 2131165719;
        public static final int my_convenience_services_lay = 2131165718;
        public static final int my_game_center = 2131165717;
        public static final int my_game_center_img = 2131165716;
        public static final int my_game_center_lay = 2131165715;
        public static final int my_gold = 2131165821;
        public static final int my_gold_num = 2131165822;
        public static final int my_indiana_records = 2131165704;
        public static final int my_indiana_records_img = 2131165703;
        public static final int my_indiana_records_lay = 2131165702;
        public static final int my_layout = 2131165684;
        public static final int my_message_box = 2131165698;
        public static final int my_message_box_img = 2131165697;
        public static final int my_message_box_lay = 2131165696;
        public static final int my_numb = 2131165651;
        public static final int my_order = 2131165691;
        public static final int my_order_img = 2131165690;
        public static final int my_order_lay = 2131165689;
        public static final int my_order_layout = 2131165806;
        public static final int my_order_listview = 2131165808;
        public static final int my_order_listview_item_child = 2131165333;
        public static final int my_progress = 2131165340;
        public static final int my_progress_lay = 2131165339;
        public static final int my_progress_text = 2131165341;
        public static final int my_qr_code = 2131165877;
        public static final int my_shake_records = 2131165707;
        public static final int my_shake_records_img = 2131165706;
        public static final int my_shake_records_lay = 2131165705;
        public static final int my_shopcar = 2131165701;
        public static final int my_shopcar_img = 2131165700;
        public static final int my_shopcar_lay = 2131165699;
        public static final int my_title = 2131165411;
        public static final int my_warranty_card = 2131165723;
        public static final int my_warranty_card_img = 2131165722;
        public static final int my_warranty_card_lay = 2131165721;
        public static final int mycenter_head = 2131165685;
        public static final int mycenter_head_account_num = 2131165688;
        public static final int mycenter_head_data = 2131165687;
        public static final int mycenter_head_image = 2131165686;
        public static final int name = 2131165237;
        public static final int nameTextView = 2131165975;
        public static final int negativeButton = 2131165328;
        public static final int net_unwork_lay = 2131165833;
        public static final int network_btn = 2131165836;
        public static final int new_password = 2131165309;
        public static final int new_version = 2131165212;
        public static final int noGoods = 2131165659;
        public static final int noScrollgridview = 2131165220;
        public static final int no_book_goods = 2131165732;
        public static final int no_data = 2131165562;
        public static final int no_goods = 2131165319;
        public static final int no_integral = 2131165593;
        public static final int no_message = 2131165675;
        public static final int no_order = 2131165809;
        public static final int no_record_warranty = 2131166042;
        public static final int no_text = 2131165802;
        public static final int no_warranty_card = 2131166030;
        public static final int noaddress_lay = 2131165247;
        public static final int nointegral_text = 2131165595;
        public static final int nomessage = 2131165676;
        public static final int nomessage_text = 2131165677;
        public static final int num_title = 2131165778;
        /**
         * numb through numb4 hold 2131165334 to 2131165337; the unsuffixed numb is the lowest of
         * the four.
         */
        public static final int numb = 2131165334;
        public static final int numb2 = 2131165335;
        public static final int numb3 = 2131165336;
        public static final int numb4 = 2131165337;
        public static final int numb_update = 2131165838;
        public static final int number = 2131165779;
        public static final int number_lay = 2131165543;
        public static final int number_lay_2 = 2131165553;
        public static final int okImageView = 2131165972;
        public static final int ok_button = 2131165855;
        public static final int old_goods_listview = 2131165463;
        public static final int old_password = 2131165304;
        public static final int old_password_lay = 2131165303;
        public static final int old_price = 2131165474;
        public static final int old_price_2 = 2131165482;
        public static final int onclick = 2131165357;
        public static final int order_ceck_listview = 2131165750;
        public static final int order_detail = 2131165783;
        public static final int order_detail_top = 2131165784;
        public static final int order_detial_listview = 2131165791;
        public static final int order_list_top = 2131165807;
        public static final int order_listview = 2131165810;
        public static final int order_num = 2131165786;
        public static final int order_num_title = 2131165785;
        public static final int order_pay_way = 2131165792;
        public static final int order_price = 2131165794;
        public static final int order_price_check = 2131165752;
        public static final int order_price_check_title = 2131165751;
        public static final int order_status = 2131165787;
        public static final int order_time = 2131165798;
        public static final int order_tracking = 2131165499;
        public static final int order_tracking_img = 2131165498;
        public static final int order_tracking_lay = 2131165497;
        public static final int original_price = 2131165388;
        public static final int panicbuying_list = 2131165410;
        public static final int parent = 2131165610;
        public static final int password = 2131165661;
        public static final int pause = 2131165978;
        public static final int pay_title = 2131165841;
        public static final int pay_way = 2131165842;
        public static final int periphery_integral = 2131165609;
        public static final int periphery_integral_img = 2131165608;
        public static final int periphery_integral_lay = 2131165607;
        public static final int phone = 2131165252;
        public static final int pic2 = 2131165817;
        public static final int pic_delete = 2131165735;
        public static final int pic_lay = 2131165585;
        public static final int play_btn = 2131165994;
        public static final int play_introduction = 2131165848;
        public static final int popLayoutId = 2131165620;
        public static final int pop_layout = 2131165269;
        public static final int positiontextview = 2131165863;
        public static final int positiveButton = 2131165323;
        public static final int preview = 2131165859;
        public static final int preview_view = 2131165296;
        public static final int price = 2131165272;
        public static final int price2 = 2131165738;
        public static final int price_2 = 2131165481;
        public static final int private_content = 2131165680;
        public static final int product_description = 2131166036;
        public static final int product_labeling = 2131166033;
        public static final int product_name = 2131166032;
        public static final int product_name_lay = 2131166031;
        public static final int progress_bar = 2131165546;
        public static final int progress_bar_2 = 2131165556;
        public static final int progress_lay = 2131165320;
        public static final int progressbar = 2131165986;
        public static final int public_list = 2131165871;
        public static final int pull_to_load_image = 2131165901;
        public static final int pull_to_load_progress = 2131165900;
        public static final int pull_to_load_text = 2131165902;
        public static final int pull_to_refresh_header = 2131165899;
        public static final int pull_to_refresh_image = 2131165905;
        public static final int pull_to_refresh_progress = 2131165903;
        public static final int pull_to_refresh_text = 2131165906;
        public static final int pull_to_refresh_updated_at = 2131165907;
        public static final int purchase_PullToRefreshView = 2131165566;
        public static final int purchase_PullToRefreshView2 = 2131165568;
        public static final int purchase_goods_grid = 2131165569;
        public static final int purchase_goods_list = 2131165567;
        public static final int qcontent = 2131165681;
        public static final int qr_button_return = 2131165881;
        public static final int qr_code_share = 2131165882;
        public static final int qr_code_textview = 2131165880;
        public static final int qr_code_view = 2131165874;
        public static final int qr_theme = 2131165879;
        public static final int qrcode_btn = 2131165579;
        public static final int qrcode_btn_text = 2131165578;
        public static final int quick_lay = 2131165509;
        public static final int quit = 2131165192;
        public static final int radioGroup = 2131165422;
        /**
         * The radio button ids do not follow their suffixes: radioGroupButton0 is 2131165424 but
         * radioGroupButton1 is 2131165423, and radioGroupButton2 is 2131165759 while
         * radioGroupButton3 is 2131165758. Mapping a button index to an id by arithmetic would
         * select the wrong view.
         */
        public static final int radioGroupButton0 = 2131165424;
        public static final int radioGroupButton1 = 2131165423;
        public static final int radioGroupButton2 = 2131165759;
        public static final int radioGroupButton3 = 2131165758;
        public static final int ranking = 2131165371;
        public static final int recharge_record = 2131165824;
        public static final int record_warranty_describe = 2131166044;
        public static final int record_warranty_time = 2131166043;
        public static final int refresh_view = 2131165873;
        public static final int register = 2131165666;
        public static final int register_layout = 2131165908;
        public static final int relative = 2131166013;
        public static final int remaining_number = 2131165826;
        public static final int remaining_number_title = 2131165827;
        public static final int reply_content = 2131165682;
        public static final int restart_preview = 2131165193;
        public static final int result_bxk_listview = 2131166029;
        public static final int result_payment = 2131165790;
        public static final int return_btn = 2131165284;
        public static final int return_scan_result = 2131165194;
        public static final int return_to_top = 2131165539;
        public static final int right = 2131165199;
        public static final int right_add_btn = 2131166000;
        public static final int right_delete_btn = 2131166001;
        public static final int right_frame = 2131165911;
        public static final int right_irannounced = 2131166009;
        public static final int right_irannounced_row = 2131166010;
        public static final int right_lay = 2131166020;
        public static final int right_listview = 2131166021;
        public static final int right_order_tracking = 2131166006;
        public static final int right_qrcode_btn = 2131165577;
        public static final int right_share_btn = 2131166002;
        public static final int right_share_title = 2131166003;
        public static final int right_single_double_row = 2131166007;
        public static final int rightoff_involved_in = 2131165412;
        public static final int rightoff_involved_in_2 = 2131165560;
        public static final int rlRichpushTitleBar = 2131165623;
        public static final int rotating_btn = 2131165934;
        public static final int saled_lay = 2131165389;
        public static final int save = 2131165244;
        public static final int save_btn = 2131165932;
        public static final int save_btn_text = 2131165933;
        public static final int scrollView = 2131165749;
        public static final int scrollview_move = 2131165909;
        public static final int search_book_contents_failed = 2131165195;
        public static final int search_book_contents_succeeded = 2131165196;
        public static final int search_btn = 2131165457;
        public static final int search_clean_word = 2131165459;
        public static final int search_edit = 2131165458;
        public static final int search_edit_btn = 2131165582;
        public static final int search_edit_text = 2131165581;
        public static final int search_layout = 2131165912;
        public static final int search_line_title = 2131165460;
        public static final int search_listview = 2131165916;
        public static final int search_return_btn = 2131165456;
        public static final int search_text = 2131165920;
        public static final int search_title = 2131165917;
        public static final int search_title_btn = 2131165918;
        public static final int search_title_lay = 2131165455;
        public static final int select_all_text = 2131165665;
        /**
         * selected_view holds the lowest id in this class, 2131165184.
         */
        public static final int selected_view = 2131165184;
        public static final int selectimg_send = 2131165218;
        public static final int send_button = 2131165864;
        public static final int send_integral = 2131165742;
        public static final int send_integral_title = 2131165382;
        public static final int send_integral_unit = 2131165741;
        public static final int service_info = 2131165294;
        public static final int service_time = 2131165295;
        public static final int service_title = 2131165293;
        public static final int shakeBg = 2131165922;
        public static final int shakeImgDown = 2131165924;
        public static final int shakeImgUp = 2131165923;
        public static final int shake_layout = 2131165921;
        public static final int shake_shake_btn = 2131165300;
        public static final int shake_title_bar = 2131165925;
        public static final int shake_winning_log = 2131165926;
        public static final int share = 2131165349;
        public static final int share_btn = 2131165542;
        public static final int share_btn_2 = 2131165552;
        public static final int shop_adress = 2131165396;
        public static final int shop_adress_lay = 2131165395;
        public static final int shop_attributes = 2131165394;
        public static final int shop_attributes_lay = 2131165393;
        public static final int shop_car_layout = 2131165938;
        public static final int shop_car_listview = 2131165955;
        public static final int shop_name = 2131165288;
        public static final int shopcar_bottom_lay = 2131165940;
        public static final int shopcar_buy = 2131165942;
        public static final int shopcar_buy_num = 2131165944;
        public static final int shopcar_buy_title = 2131165943;
        public static final int shopcar_image = 2131165952;
        public static final int shopcar_integral_title = 2131165948;
        public static final int shopcar_noshoping = 2131165951;
        public static final int shopcar_price_title = 2131165945;
        public static final int shopcar_select_all = 2131165941;
        public static final int shopcar_sum_integral = 2131165950;
        public static final int shopcar_sum_price = 2131165947;
        public static final int shopcar_sum_price_title = 2131165946;
        public static final int shopcar_sum_price_title2 = 2131165949;
        public static final int shopcar_titel1 = 2131165953;
        public static final int shopcar_title = 2131165939;
        public static final int shopping_integral = 2131165606;
        public static final int shopping_integral_img = 2131165605;
        public static final int shopping_integral_lay = 2131165604;
        public static final int show_password = 2131165305;
        public static final int show_password2 = 2131165310;
        public static final int show_password3 = 2131165312;
        public static final int shrink = 2131165981;
        public static final int single_double_row = 2131166008;
        public static final int single_goods_content = 2131165572;
        public static final int single_goods_image = 2131165571;
        public static final int single_integral_image = 2131165576;
        public static final int single_integral_price = 2131165575;
        public static final int single_lay = 2131165540;
        public static final int single_lay_2 = 2131165550;
        public static final int single_location = 2131166012;
        public static final int single_old_price = 2131165574;
        public static final int single_onclick = 2131165570;
        public static final int single_price = 2131165573;
        public static final int single_select_chk = 2131165617;
        public static final int slidingmenumain = 2131165977;
        public static final int sms_verification = 2131165314;
        public static final int sms_verification_btn = 2131165315;
        public static final int sms_verification_lay = 2131165313;
        public static final int sold_labels = 2131165409;
        public static final int spending = 2131165590;
        public static final int start_time = 2131165373;
        public static final int starting_time = 2131166034;
        public static final int stye_describe = 2131165277;
        public static final int submit_address = 2131165832;
        public static final int submit_address_title = 2131165652;
        public static final int submit_order = 2131165767;
        public static final int submit_order1 = 2131165804;
        public static final int sure = 2131165316;
        public static final int surfaceView_title = 2131166024;
        public static final int sv_goods = 2131165378;
        public static final int tab_label = 2131165987;
        public static final int tabhost = 2131165464;
        public static final int ten_yuan = 2131165850;
        /**
         * The listing sorts these names as text, giving text10, text100, text20, text200, text5,
         * text50. Their values instead rise with the number in the name: text5 2131165413, text10
         * 2131165414, text20 2131165415, text50 2131165416, text100 2131165417, text200
         * 2131165418.
         */
        public static final int text10 = 2131165414;
        public static final int text100 = 2131165417;
        public static final int text20 = 2131165415;
        public static final int text200 = 2131165418;
        public static final int text5 = 2131165413;
        public static final int text50 = 2131165416;
        public static final int textCounterTextView = 2131165964;
        public static final int textEditText = 2131165962;
        public static final int text_no_data = 2131165872;
        public static final int the_address_title = 2131165825;
        public static final int the_connect = 2131165374;
        public static final int the_content = 2131165670;
        public static final int the_content_lay = 2131165669;
        public static final int the_detailed_lay = 2131165485;
        public static final int the_distribution = 2131165761;
        public static final int the_distribution_lay = 2131165829;
        public static final int the_distribution_title = 2131165830;
        public static final int the_end_time = 2131165647;
        public static final int the_fraction = 2131165367;
        public static final int the_gold = 2131165695;
        public static final int the_gold_img = 2131165693;
        public static final int the_gold_lay = 2131165692;
        public static final int the_gold_title = 2131165694;
        public static final int the_has_announced = 2131165894;
        public static final int the_has_announced_lay = 2131165893;
        public static final int the_has_announced_line = 2131165895;
        public static final int the_hasin = 2131165891;
        public static final int the_hasin_lay = 2131165890;
        public static final int the_hasin_line = 2131165892;
        public static final int the_headlines = 2131165854;
        public static final int the_headlines_lay = 2131165852;
        public static final int the_headlines_log = 2131165853;
        public static final int the_integral = 2131165370;
        public static final int the_integral_lay = 2131165368;
        public static final int the_integral_price = 2131165385;
        public static final int the_integral_price_title = 2131165387;
        public static final int the_latest_goods_title = 2131165529;
        public static final int the_line = 2131165355;
        public static final int the_line2 = 2131165421;
        public static final int the_line3 = 2131165523;
        public static final int the_line_2 = 2131165480;
        public static final int the_message_box = 2131165508;
        public static final int the_message_box_img = 2131165507;
        public static final int the_message_box_lay = 2131165506;
        public static final int the_more_goods = 2131165530;
        public static final int the_name = 2131165989;
        public static final int the_packet_tail = 2131165828;
        public static final int the_participate_in = 2131165331;
        public static final int the_participate_in2 = 2131165650;
        public static final int the_participate_in_lay = 2131165649;
        public static final int the_participate_in_title = 2131165330;
        public static final int the_pay_lay = 2131165419;
        public static final int the_pay_title = 2131165420;
        public static final int the_price = 2131165656;
        public static final int the_start_time = 2131165648;
        public static final int the_sun = 2131165654;
        public static final int the_sun_lay = 2131165997;
        public static final int the_sun_title = 2131165998;
        public static final int the_surplus = 2131165548;
        public static final int the_surplus_2 = 2131165558;
        public static final int the_surplus_title = 2131165549;
        public static final int the_surplus_title_2 = 2131165559;
        public static final int the_time = 2131165657;
        public static final int the_title = 2131165931;
        public static final int the_type = 2131165639;
        public static final int the_whole = 2131165888;
        public static final int the_whole_lay = 2131165887;
        public static final int the_whole_line = 2131165889;
        public static final int the_winner = 2131165642;
        public static final int the_winner_lay = 2131165640;
        public static final int the_winner_numb = 2131165643;
        public static final int the_winner_title = 2131165641;
        public static final int the_winning_log = 2131165655;
        public static final int the_zambia = 2131165990;
        public static final int time = 2131165813;
        public static final int title = 2131165256;
        public static final int titleEditText = 2131165959;
        public static final int titleLayout = 2131165958;
        public static final int title_layout = 2131165840;
        public static final int title_log = 2131165896;
        public static final int title_name = 2131165897;
        public static final int to_pay = 2131165814;
        public static final int todays_more = 2131165512;
        public static final int todays_recommendation_gallery = 2131165514;
        public static final int todays_recommendation_lay = 2131165510;
        public static final int todays_recommendation_lay2 = 2131165513;
        public static final int todays_recommendation_title = 2131165511;
        public static final int toggle = 2131165868;
        public static final int toggle_button = 2131165869;
        public static final int top = 2131165208;
        public static final int total_balance = 2131165591;
        public static final int total_integral = 2131165599;
        public static final int total_integral_get = 2131165796;
        public static final int total_integral_num = 2131165600;
        public static final int total_integral_title = 2131165757;
        public static final int total_required = 2131165544;
        public static final int total_required_2 = 2131165554;
        public static final int total_sum = 2131165797;
        public static final int total_sum_check = 2131165770;
        public static final int total_sum_check_lay = 2131165768;
        public static final int total_sum_check_title = 2131165769;
        public static final int trading_time = 2131165588;
        public static final int tvRichpushTitle = 2131165626;
        public static final int tv_hint = 2131165441;
        public static final int tv_scan_result = 2131165876;
        public static final int txt_price = 2131165812;
        public static final int txt_time = 2131165799;
        public static final int type_lay = 2131165672;
        public static final int type_name = 2131166022;
        public static final int type_search_lay = 2131165317;
        public static final int uadd = 2131165839;
        public static final int udecrease = 2131165837;
        public static final int umeng_xp_loading = 2131165321;
        public static final int unwork_image = 2131165834;
        public static final int unwork_txt = 2131165835;
        public static final int vc_image = 2131165663;
        public static final int vertical = 2131165203;
        public static final int video = 2131165491;
        public static final int videoView = 2131166014;
        public static final int video_imag = 2131165985;
        public static final int video_inner_container = 2131165982;
        public static final int video_new_img_back = 2131165222;
        public static final int video_new_img_delete = 2131165230;
        public static final int video_new_img_enter = 2131165232;
        public static final int video_new_img_flashlight = 2131165223;
        public static final int video_new_img_right = 2131165224;
        public static final int video_new_img_start = 2131165231;
        public static final int video_new_img_time_atlast = 2131165227;
        public static final int video_new_img_time_start = 2131165229;
        public static final int video_new_img_video = 2131166016;
        public static final int video_new_relative = 2131165226;
        public static final int video_new_seekbar = 2131165228;
        public static final int video_new_select_gridview = 2131165235;
        public static final int video_new_surfaceview = 2131165225;
        public static final int video_playBtn = 2131165492;
        public static final int video_title = 2131165221;
        public static final int video_view = 2131165983;
        public static final int viewGroup = 2131165379;
        public static final int viewGroup_imag = 2131165846;
        public static final int viewGroup_lay = 2131165214;
        public static final int view_tag_id = 2131165197;
        public static final int viewfinder_view = 2131165297;
        public static final int viewpager2 = 2131165213;
        public static final int viewpager_imag = 2131165845;
        public static final int voice_lay = 2131165914;
        public static final int voice_search = 2131165915;
        public static final int warranty_card = 2131166028;
        public static final int warranty_card_record_lay = 2131166041;
        public static final int warranty_date = 2131165400;
        public static final int warranty_date_title = 2131165399;
        public static final int warranty_in = 2131165398;
        public static final int warranty_record = 2131166037;
        public static final int warranty_record_lay = 2131166038;
        public static final int warranty_time = 2131166035;
        public static final int wayto_express = 2131165793;
        public static final int wayto_express_title = 2131165843;
        public static final int webView = 2131165586;
        public static final int welcome_layout = 2131166045;
        public static final int winning_layout = 2131165927;
        public static final int wvPopwin = 2131165621;
        public static final int yuan_indiana_btn = 2131165301;
    }

    /**
     * A single integer resource id, 2131361792.
     */
    public static final class IntegerRes {
        public static final int list_selector_anim_fading_duration = 2131361792;
    }

    /**
     * Lists 136 layout ids alphabetically; in this class the values also rise by one in listing
     * order, from about_our_layout 2130903040 to welcom 2130903175. Fields should still be picked
     * by name, since nothing here enforces that order.
     */
    public static final class LayoutRes {
        public static final int about_our_layout = 2130903040;
        public static final int ac_image_pager = 2130903041;
        public static final int activity_selectimg = 2130903042;
        public static final int activity_video_new = 2130903043;
        public static final int activity_video_new_select = 2130903044;
        public static final int adress_edit_layout = 2130903045;
        public static final int adress_layout = 2130903046;
        public static final int adress_listview_item = 2130903047;
        public static final int after_service_layout = 2130903048;
        public static final int alert_dialog = 2130903049;
        public static final int around_store_listview = 2130903050;
        public static final int around_storelist_headlan_lay = 2130903051;
        public static final int brand_layout = 2130903052;
        public static final int camera = 2130903053;
        public static final int center_music_more_window = 2130903054;
        public static final int change_password = 2130903055;
        public static final int common_goods_lay = 2130903056;
        public static final int customprogressdialog = 2130903057;
        public static final int customprogressdialog2 = 2130903058;
        public static final int dialog_address_layout = 2130903059;
        public static final int dialog_normal_bombscreen_layout = 2130903060;
        public static final int dialog_normal_layout = 2130903061;
        public static final int dialog_notitle_normal_layout = 2130903062;
        public static final int dialog_pbnum_list_layout = 2130903063;
        /**
         * dialog_pbnum_list_tiem is used as it is spelled. Its value, 2130903064, sits one above
         * dialog_pbnum_list_layout.
         */
        public static final int dialog_pbnum_list_tiem = 2130903064;
        public static final int dialog_upgrade_layout = 2130903065;
        public static final int download_notify = 2130903066;
        public static final int event_detail = 2130903067;
        public static final int event_detail_headlan_lay = 2130903068;
        public static final int game_integral_item = 2130903069;
        public static final int game_item = 2130903070;
        public static final int game_ranking_item = 2130903071;
        public static final int game_round_item = 2130903072;
        /**
         * This goods_detail, 2130903073, is a different id from LayoutAltRes.goods_detail,
         * 2131492864.
         */
        public static final int goods_detail = 2130903073;
        public static final int goto_recharge_layout = 2130903074;
        public static final int home = 2130903075;
        public static final int home_around_store_item = 2130903076;
        public static final int home_aroundstore_lay = 2130903077;
        public static final int home_discount2 = 2130903078;
        public static final int home_discount_lay = 2130903079;
        public static final int home_event = 2130903080;
        public static final int home_event_item = 2130903081;
        public static final int home_goods_item3 = 2130903082;
        public static final int home_goods_item4 = 2130903083;
        public static final int home_headlan_lay = 2130903084;
        public static final int home_integral = 2130903085;
        public static final int home_page_lay = 2130903086;
        public static final int home_panicbuying_item = 2130903087;
        public static final int home_panicbuying_lay = 2130903088;
        public static final int home_purchase_lay = 2130903089;
        public static final int home_single_item = 2130903090;
        public static final int homepage_title_bar = 2130903091;
        public static final int horizontal_scrollview_layout_item = 2130903092;
        public static final int html_graphic_details = 2130903093;
        public static final int integral_details_item = 2130903094;
        public static final int integral_details_layout = 2130903095;
        public static final int integralshopping_headlan_lay = 2130903096;
        public static final int item_popupwindows = 2130903097;
        public static final int item_published_grida = 2130903098;
        public static final int item_single_select = 2130903099;
        public static final int item_video_new_select_gridview = 2130903100;
        public static final int jpush_popwin_layout = 2130903101;
        public static final int jpush_webview_layout = 2130903102;
        public static final int jpushmsg_layout = 2130903103;
        public static final int kefu_view = 2130903104;
        public static final int list_dir = 2130903105;
        public static final int list_dir_item = 2130903106;
        public static final int list_panicbuying_item = 2130903107;
        public static final int list_panicbuying_item2 = 2130903108;
        public static final int list_rechargerecord_item = 2130903109;
        public static final int loading_lay = 2130903110;
        public static final int login_layout = 2130903111;
        public static final int logistics_listview_item_child = 2130903112;
        public static final int menu_frame = 2130903113;
        public static final int message_box_layout = 2130903114;
        public static final int message_item = 2130903115;
        public static final int my_center_page = 2130903116;
        public static final int my_collection_layout = 2130903117;
        public static final int my_collection_listview_item = 2130903118;
        public static final int my_game_center = 2130903119;
        public static final int my_order_check = 2130903120;
        public static final int my_order_check_item = 2130903121;
        public static final int my_order_details = 2130903122;
        public static final int my_order_layout = 2130903123;
        public static final int my_order_listview_item = 2130903124;
        public static final int my_order_listview_item_child = 2130903125;
        public static final int my_smallchange_lay = 2130903126;
        public static final int mypb_order_check = 2130903127;
        public static final int network_unwork = 2130903128;
        public static final int number_update = 2130903129;
        public static final int order_tracking_dialog = 2130903130;
        public static final int panicbuy_headlan_lay = 2130903131;
        public static final int plugin_camera_album = 2130903132;
        public static final int plugin_camera_gallery = 2130903133;
        public static final int plugin_camera_select_imageview = 2130903134;
        public static final int public_list_layout = 2130903135;
        public static final int qr_code = 2130903136;
        public static final int ranking_list_layout = 2130903137;
        public static final int records_list_layout = 2130903138;
        public static final int records_list_layout2 = 2130903139;
        public static final int refresh_footer = 2130903140;
        public static final int refresh_header = 2130903141;
        public static final int register_layout = 2130903142;
        public static final int right_frame = 2130903143;
        public static final int search_layout = 2130903144;
        public static final int search_title_bar = 2130903145;
        public static final int shake_activity = 2130903146;
        public static final int shake_list_item = 2130903147;
        public static final int shake_winning_lay = 2130903148;
        public static final int shear_pictures_lay = 2130903149;
        public static final int shopping_car_listview_item = 2130903150;
        public static final int shopping_cart_layout = 2130903151;
        public static final int skyblue_editpage = 2130903152;
        public static final int skyblue_editpage_at_layout = 2130903153;
        public static final int skyblue_editpage_inc_image_layout = 2130903154;
        public static final int skyblue_share_actionbar = 2130903155;
        public static final int skyblue_share_platform_list = 2130903156;
        public static final int skyblue_share_platform_list_item = 2130903157;
        public static final int slidingmenumain = 2130903158;
        public static final int super_video_media_controller = 2130903159;
        public static final int super_video_view = 2130903160;
        public static final int tabhost_title = 2130903161;
        public static final int the_sun_item = 2130903162;
        public static final int the_sun_item_child = 2130903163;
        public static final int the_sun_layout = 2130903164;
        public static final int the_title_bar = 2130903165;
        public static final int the_video_recording = 2130903166;
        public static final int type_layout = 2130903167;
        public static final int type_list_item = 2130903168;
        public static final int upgrade_dialog_message_item = 2130903169;
        public static final int video_player_layout = 2130903170;
        public static final int view_drop_gold_animation = 2130903171;
        public static final int warranty_card = 2130903172;
        public static final int warranty_card_children = 2130903173;
        public static final int warranty_card_record = 2130903174;
        /**
         * welcom holds the highest layout id in this class, 2130903175.
         */
        public static final int welcom = 2130903175;
    }

    /**
     * Holds two more layout ids, 2131492864 and 2131492865, in a range separate from LayoutRes.
     * goods_detail here does not equal LayoutRes.goods_detail, and main has no same-named
     * counterpart there, so callers must pick the class deliberately.
     */
    public static final class LayoutAltRes {
        public static final int goods_detail = 2131492864;
        public static final int main = 2131492865;
    }

    /**
     * Nine raw resource ids, 2131034112 to 2131034120, rising by one in alphabetical order.
     */
    public static final class RawRes {
        public static final int bdspeech_recognition_cancel = 2131034112;
        public static final int bdspeech_recognition_error = 2131034113;
        public static final int bdspeech_recognition_start = 2131034114;
        public static final int bdspeech_recognition_success = 2131034115;
        public static final int bdspeech_speech_end = 2131034116;
        public static final int beep = 2131034117;
        public static final int gifwelcome = 2131034118;
        public static final int progress_style = 2131034119;
        public static final int realm_properties = 2131034120;
    }

    /**
     * Holds string ids from 2131099648 (instapager_login_html) to 2131100187 (get_points). The
     * listing is alphabetical and the values follow a different order. Numbered variants do not
     * track their suffixes: toast_reminder_colourful5 is 2131099817 but toast_reminder_colourful12
     * is 2131100003.
     */
    public static final class StringRes {
        public static final int abandon_video = 2131100175;
        public static final int about_us = 2131100065;
        public static final int account_already_exists = 2131100002;
        public static final int account_cannot_empty = 2131100001;
        public static final int action_settings = 2131099754;
        public static final int add_anew_address = 2131100051;
        public static final int add_failure = 2131099895;
        public static final int add_new_address = 2131100037;
        public static final int address = 2131100038;
        public static final int address_cannot_empty = 2131100055;
        /**
         * address_cant_be_empty 2131099961, address_cannot_empty 2131100055 and address_is_empty
         * 2131100036 are three separate strings; choosing one by the meaning of its name still
         * yields a distinct id.
         */
        public static final int address_cant_be_empty = 2131099961;
        public static final int address_is_empty = 2131100036;
        public static final int addto_cart = 2131099908;
        public static final int advertisement = 2131100178;
        public static final int after_accessories_price = 2131100094;
        public static final int after_sales_service = 2131100062;
        public static final int after_service_details = 2131100093;
        public static final int after_the_address = 2131100090;
        public static final int after_the_contact = 2131100091;
        public static final int after_the_phone = 2131100092;
        public static final int again_according_the_exit = 2131099845;
        public static final int alipay = 2131099729;
        public static final int alipay_client_inavailable = 2131099681;
        public static final int all_pictures = 2131100149;
        public static final int all_thegoods = 2131099766;
        public static final int also_didnt_like = 2131099770;
        public static final int android_version = 2131099921;
        public static final int answer = 2131099918;
        public static final int apk_installation = 2131099928;
        public static final int app_name = 2131099753;
        public static final int application_is_downloading = 2131099823;
        public static final int automatic_login = 2131099997;
        public static final int award_points = 2131099869;
        public static final int baidutieba = 2131099726;
        public static final int baidutieba_client_inavailable = 2131099679;
        public static final int become_invalid = 2131099934;
        public static final int being_sent = 2131100163;
        public static final int bluetooth = 2131099716;
        public static final int call_service_failure = 2131099972;
        public static final int camera_picture = 2131099788;
        public static final int cancel = 2131099737;
        public static final int cancel_failure = 2131099987;
        public static final int cancel_success = 2131099986;
        public static final int cancel_the_order = 2131099980;
        public static final int cancel_the_scan = 2131099931;
        public static final int cannot_be_empty = 2131099913;
        public static final int cannot_be_empty2 = 2131100161;
        public static final int canot_add_to_cart = 2131099874;
        public static final int cargo_shipping = 2131099945;
        public static final int cart_is_empty = 2131099883;
        public static final int cash_on_delivery = 2131099950;
        public static final int change_password = 2131100027;
        public static final int check_my_number = 2131100120;
        public static final int check_new_version = 2131100096;
        public static final int check_the_order = 2131099960;
        public static final int choose_contact_address = 2131100043;
        public static final int classification = 2131099897;
        public static final int click_link_install = 2131099929;
        public static final int click_remove = 2131099904;
        public static final int click_tosee_more = 2131099843;
        public static final int commodity_description = 2131099892;
        public static final int confirm_password = 2131100017;
        public static final int consulting = 2131099910;
        public static final int consulting_is_submitted = 2131099914;
        public static final int consumption_integral = 2131099887;
        public static final int contact_address = 2131100045;
        public static final int contact_canot_empty = 2131100053;
        public static final int contact_customer_service = 2131099831;
        public static final int contact_phone_number = 2131100041;
        public static final int continue_tobuy = 2131099877;
        public static final int convenience_services = 2131100067;
        public static final int courier_company = 2131099977;
        public static final int currency_symbol = 2131100099;
        public static final int currency_symbol2 = 2131100100;
        public static final int decoration_upgrade = 2131100143;
        public static final int delete_failed = 2131099893;
        public static final int delete_success = 2131100058;
        public static final int detailed_address = 2131100044;
        public static final int determine = 2131099819;
        public static final int determine_the_dial = 2131099806;
        public static final int dialog_message = 2131100103;
        public static final int dialog_message2 = 2131100104;
        public static final int dont_have_order = 2131099933;
        public static final int douban = 2131099697;
        public static final int download = 2131100068;
        public static final int download_application = 2131099923;
        public static final int download_complete = 2131099783;
        public static final int download_failed = 2131099784;
        public static final int download_progress = 2131099822;
        public static final int download_the_update = 2131099781;
        public static final int downloading = 2131100069;
        public static final int dropbox = 2131099707;
        public static final int each_number = 2131100106;
        public static final int edit_content_characters = 2131100162;
        public static final int edit_state = 2131099896;
        public static final int edittext_limit = 2131099804;
        public static final int email = 2131099692;
        public static final int enter_goods = 2131099902;
        public static final int enter_goods_type = 2131099765;
        public static final int enter_store = 2131099903;
        public static final int entertainment_remit = 2131100064;
        public static final int event = 2131099791;
        public static final int event_details = 2131099855;
        public static final int event_goods = 2131099779;
        public static final int event_hasbeen_loaded = 2131099780;
        public static final int evernote = 2131099699;
        public static final int express_mail_free = 2131099952;
        public static final int facebook = 2131099688;
        public static final int facebookmessenger = 2131099725;
        public static final int failed_addto_cart = 2131099879;
        public static final int failed_get_address = 2131100050;
        public static final int failed_to_get = 2131100098;
        public static final int failure = 2131099809;
        public static final int fill_new_password = 2131100031;
        public static final int fill_old_password = 2131100030;
        public static final int finish = 2131099738;
        public static final int five_yuan = 2131100140;
        public static final int flickr = 2131099705;
        public static final int for_failure = 2131100080;
        public static final int forgot_password = 2131099998;
        public static final int foursquare = 2131099702;
        public static final int from_five_yuan = 2131100145;
        public static final int from_one_yuan = 2131100144;
        public static final int from_ten_yuan = 2131100146;
        public static final int future_generations = 2131099885;
        public static final int game_integral = 2131099849;
        public static final int get_into = 2131100179;
        public static final int get_points = 2131100187;
        public static final int go_upgrade = 2131099785;
        public static final int gold = 2131099949;
        public static final int gold2 = 2131100128;
        public static final int goods = 2131099790;
        public static final int goods_collection = 2131099907;
        public static final int goods_details = 2131099861;
        public static final int goods_details2 = 2131099862;
        public static final int goods_details3 = 2131099863;
        public static final int goods_details4 = 2131099864;
        public static final int goods_loading_in = 2131099811;
        public static final int google_plus_client_inavailable = 2131099670;
        public static final int googleplus = 2131099701;
        public static final int goto_recharge = 2131100129;
        public static final int goto_recharge2 = 2131100137;
        public static final int goto_shopping_settlement = 2131099876;
        public static final int guess_you_like = 2131099839;
        public static final int guess_you_like2 = 2131099842;
        public static final int has_ended = 2131100183;
        public static final int has_involved_in = 2131100107;
        public static final int has_involved_in2 = 2131100122;
        public static final int has_joined_collection = 2131099880;
        public static final int hasbeen_add_cart = 2131099875;
        public static final int hasnot_been = 2131099890;
        public static final int havenot_card = 2131100079;
        public static final int havenot_gold = 2131100132;
        public static final int hello_world = 2131099755;
        public static final int hide_the_record = 2131100088;
        public static final int hold_down_pat = 2131100170;
        public static final int home_around_store_text = 2131099759;
        public static final int home_discount_text = 2131099768;
        public static final int home_event_text = 2131099757;
        public static final int home_integral_text = 2131099769;
        public static final int home_integralshopping_text = 2131099761;
        public static final int home_page_text = 2131099756;
        public static final int home_panicbuying_text = 2131099764;
        public static final int home_personal_center_text = 2131099763;
        public static final int home_purchase_text = 2131099760;
        public static final int home_shopping_cart_text = 2131099762;
        public static final int home_vip_discount_text = 2131099758;
        public static final int homepage = 2131100071;
        public static final int hot_this_week = 2131099838;
        public static final int hot_this_week2 = 2131099841;
        public static final int how_can_missit = 2131099829;
        public static final int immediately_change = 2131099852;
        public static final int in_distribution = 2131099951;
        public static final int in_order_to_submit = 2131099963;
        public static final int in_registered = 2131100022;
        public static final int in_the_login = 2131100015;
        public static final int income = 2131100074;
        public static final int indiana_records = 2131099833;
        public static final int input_consult_content = 2131099911;
        public static final int instagram = 2131099709;
        public static final int instagram_client_inavailable = 2131099673;
        public static final int installation_failed = 2131099782;
        public static final int instant_recharge = 2131100136;
        public static final int instapager_email_or_password_incorrect = 2131099724;
        /**
         * instapager_login_html holds the lowest string id in the class, 2131099648.
         */
        public static final int instapager_login_html = 2131099648;
        public static final int instapaper = 2131099719;
        public static final int instapaper_email = 2131099720;
        public static final int instapaper_login = 2131099722;
        public static final int instapaper_logining = 2131099723;
        public static final int instapaper_pwd = 2131099721;
        public static final int integral = 2131099795;
        public static final int integral_details = 2131100060;
        public static final int integral_details2 = 2131100077;
        public static final int integral_sum = 2131099773;
        public static final int inventory = 2131100102;
        public static final int ios_version = 2131099922;
        public static final int item_information = 2131099938;
        public static final int join_collection_failure = 2131099881;
        public static final int kaixin = 2131099691;
        public static final int kakaostory = 2131099714;
        public static final int kakaostory_client_inavailable = 2131099677;
        public static final int kakaotalk = 2131099713;
        public static final int kakaotalk_client_inavailable = 2131099676;
        public static final int laiwang = 2131099727;
        public static final int laiwang_client_inavailable = 2131099680;
        public static final int laiwangmoments = 2131099728;
        public static final int latest_announcement = 2131100133;
        public static final int leave_message = 2131099955;
        public static final int leave_message2 = 2131099956;
        public static final int length_warranty = 2131100084;
        public static final int line = 2131099715;
        public static final int line_client_inavailable = 2131099675;
        public static final int linkedin = 2131099700;
        public static final int list_friends = 2131099746;
        public static final int log_out = 2131099774;
        public static final int login = 2131099999;
        public static final int login_failed = 2131100016;
        public static final int login_failed2 = 2131100024;
        public static final int logistics_single_number = 2131099954;
        public static final int logistics_tracking = 2131099979;
        public static final int logout = 2131100066;
        public static final int look_full_text = 2131099778;
        public static final int lucky_number = 2131100115;
        public static final int members = 2131099776;
        public static final int method_of_payment = 2131099947;
        public static final int mingdao = 2131099712;
        public static final int mingdao_share_content = 2131099733;
        public static final int mobile_phone = 2131100042;
        public static final int mobile_phone_number = 2131100039;
        public static final int modify_failure = 2131100035;
        public static final int modify_success = 2131100034;
        public static final int modify_the_address = 2131100052;
        public static final int modify_the_picture = 2131099786;
        public static final int months = 2131099873;
        public static final int more_and_more = 2131099830;
        public static final int multi_share = 2131099742;
        public static final int must_least_five = 2131100171;
        public static final int my_center = 2131100059;
        public static final int my_collection = 2131099834;
        public static final int my_gold = 2131100138;
        public static final int my_order = 2131099932;
        public static final int my_qr_code = 2131099836;
        public static final int my_qrcode = 2131099927;
        public static final int my_shipping_address = 2131100061;
        public static final int my_warranty_card = 2131100063;
        public static final int neteasemicroblog = 2131099696;
        public static final int new_password_empty = 2131100033;
        public static final int nex_again_say = 2131099820;
        public static final int no_goods = 2131099898;
        public static final int no_integral = 2131100072;
        public static final int no_message = 2131099978;
        public static final int no_photo = 2131100154;
        public static final int nohave_goods = 2131099812;
        public static final int nomaintenance_record = 2131100089;
        public static final int nomore_data = 2131099901;
        public static final int not_enough_integral = 2131099967;
        public static final int not_provide = 2131099853;
        public static final int not_received = 2131099909;
        public static final int not_start = 2131100182;
        public static final int old_password_empty = 2131100032;
        public static final int online_payment = 2131099948;
        public static final int online_payment2 = 2131099946;
        public static final int only_choose_num = 2131100155;
        public static final int open = 2131100070;
        public static final int order_details = 2131099982;
        public static final int order_dialog_btn = 2131099974;
        public static final int order_dialog_btn2 = 2131099975;
        public static final int order_dialog_message = 2131099973;
        public static final int order_submitted_successfully = 2131099966;
        public static final int order_tracking = 2131099832;
        public static final int orders_submitted_fail = 2131099968;
        public static final int password_isnot_consistent = 2131100021;
        public static final int password_request = 2131100029;
        public static final int payment_failure = 2131099969;
        public static final int periphery_integral = 2131099851;
        public static final int phone_number_canot_empty = 2131100054;
        public static final int photo_picture = 2131099787;
        public static final int pinterest = 2131099704;
        public static final int pinterest_client_inavailable = 2131099672;
        public static final int place_order_time = 2131099941;
        public static final int play_introduction = 2131100139;
        public static final int please_enter = 2131099906;
        public static final int please_enter_password = 2131099994;
        public static final int please_fill_phone = 2131099992;
        public static final int please_later = 2131099844;
        public static final int please_leave_message_input = 2131099957;
        public static final int please_name = 2131099905;
        public static final int please_sure_password = 2131100018;
        public static final int pocket = 2131099718;
        public static final int preview = 2131100152;
        public static final int price_zero_submitted_invalid = 2131099964;
        public static final int price_zero_submitted_invalid2 = 2131099965;
        public static final int product_description = 2131100085;
        public static final int product_identification = 2131100082;
        public static final int product_name = 2131100081;
        /**
         * The refresh labels fall into two runs. The header labels pull, release and refreshing
         * are 2131099796 to 2131099798, and the footer release, pull, pull2 and refreshing labels
         * are 2131099799 to 2131099802, in that value order rather than their listing order.
         */
        public static final int pull_to_refresh = 2131099748;
        public static final int pull_to_refresh_footer_pull_label = 2131099800;
        public static final int pull_to_refresh_footer_pull_label2 = 2131099801;
        public static final int pull_to_refresh_footer_refreshing_label = 2131099802;
        public static final int pull_to_refresh_footer_release_label = 2131099799;
        public static final int pull_to_refresh_pull_label = 2131099796;
        public static final int pull_to_refresh_refreshing_label = 2131099798;
        public static final int pull_to_refresh_release_label = 2131099797;
        public static final int qq = 2131099703;
        public static final int qq_client_inavailable = 2131099671;
        public static final int qzone = 2131099684;
        public static final int ranking = 2131100180;
        public static final int ranking_list = 2131100184;
        /**
         * re_acquisition, re_acquisition2 and re_acquisition3 hold consecutive ids, 2131100012 to
         * 2131100014.
         */
        public static final int re_acquisition = 2131100012;
        public static final int re_acquisition2 = 2131100013;
        public static final int re_acquisition3 = 2131100014;
        public static final int receiving_contacts = 2131100040;
        public static final int recharge_record = 2131100130;
        public static final int recomm_prefecture_video_erro = 2131100148;
        public static final int records_warranty = 2131100086;
        public static final int records_warranty2 = 2131100087;
        public static final int reduce_failure = 2131099894;
        public static final int refreshing = 2131099750;
        public static final int register_now = 2131100019;
        public static final int registered = 2131100000;
        public static final int registration_failed = 2131100026;
        public static final int registration_successful = 2131100023;
        public static final int release_to_refresh = 2131099749;
        public static final int renren = 2131099690;
        public static final int return_to_top = 2131099767;
        public static final int rightoff_involved_in = 2131100109;
        public static final int save = 2131100048;
        public static final int save_success = 2131100056;
        public static final int scan_qrcode_or_barcode = 2131099930;
        public static final int scan_results = 2131099920;
        public static final int search = 2131099899;
        public static final int search2 = 2131099900;
        public static final int select_a_friend = 2131099752;
        public static final int select_one_plat_at_least = 2131099745;
        public static final int select_payment_method = 2131100135;
        public static final int select_recharge_amount = 2131100134;
        public static final int selectimg_send = 2131100157;
        public static final int send_fail = 2131100165;
        public static final int send_success = 2131100164;
        public static final int send_the_goods = 2131099970;
        public static final int service_information = 2131100101;
        public static final int service_tele = 2131099807;
        public static final int services = 2131099794;
        public static final int set_default_address = 2131100047;
        public static final int set_password = 2131100028;
        public static final int set_up = 2131099777;
        public static final int settlement = 2131099771;
        public static final int shake2share = 2131099751;
        public static final int shake_to_shake = 2131100166;
        public static final int shake_to_shake_record = 2131100177;
        public static final int share = 2131099741;
        public static final int share_canceled = 2131099744;
        public static final int share_completed = 2131099743;
        public static final int share_failed = 2131099747;
        public static final int share_to = 2131099740;
        public static final int share_to_baidutieba = 2131099730;
        public static final int share_to_mingdao = 2131099734;
        public static final int share_to_qq = 2131099732;
        public static final int share_to_qzone = 2131099731;
        public static final int share_to_qzone_default = 2131099735;
        public static final int sharing = 2131099739;
        public static final int shopping_cart = 2131099793;
        public static final int shopping_integral = 2131099850;
        public static final int shortmessage = 2131099693;
        public static final int sinaweibo = 2131099682;
        public static final int single_must_least_three = 2131100174;
        public static final int slide_enter_page = 2131099825;
        public static final int snapped_up = 2131099868;
        public static final int sohumicroblog = 2131099694;
        public static final int sohusuishenkan = 2131099695;
        public static final int spending = 2131100075;
        public static final int ssdk_recomm_app_friends_title = 2131099650;
        public static final int ssdk_recomm_click_for_more = 2131099662;
        public static final int ssdk_recomm_close = 2131099661;
        public static final int ssdk_recomm_download = 2131099651;
        public static final int ssdk_recomm_friends_sharing = 2131099653;
        public static final int ssdk_recomm_share_before_date = 2131099657;
        public static final int ssdk_recomm_share_before_hour = 2131099656;
        public static final int ssdk_recomm_share_before_minute = 2131099655;
        public static final int ssdk_recomm_share_before_second = 2131099654;
        public static final int ssdk_recomm_share_completed = 2131099664;
        public static final int ssdk_recomm_share_failed = 2131099665;
        public static final int ssdk_recomm_share_msg_link = 2131099659;
        public static final int ssdk_recomm_share_share_to_another_plats = 2131099649;
        public static final int ssdk_recomm_share_to = 2131099658;
        public static final int ssdk_recomm_today_news = 2131099660;
        public static final int ssdk_recomm_view_count = 2131099652;
        public static final int ssdk_recomm_webpage_def_title = 2131099663;
        public static final int starting_time = 2131100083;
        public static final int stay_in_this = 2131099878;
        public static final int submit = 2131099912;
        public static final int submit_failure = 2131099916;
        public static final int submit_goods_information = 2131100049;
        public static final int submit_orders = 2131099958;
        public static final int successful_click_install = 2131099821;
        public static final int sure_cancel_order = 2131099983;
        public static final int sure_delete_address = 2131100057;
        public static final int sure_to_submit = 2131099962;
        public static final int sure_with_map_query = 2131099808;
        public static final int temporarily_no_data = 2131100097;
        public static final int temporarily_no_data2 = 2131100131;
        public static final int ten_yuan = 2131100141;
        public static final int tencentweibo = 2131099683;
        public static final int the_account = 2131099991;
        public static final int the_balance = 2131100076;
        public static final int the_cancellation_order = 2131099984;
        public static final int the_carrier = 2131099953;
        public static final int the_check_address = 2131100127;
        public static final int the_choice = 2131100151;
        public static final int the_collection_btn = 2131099859;
        public static final int the_confirm = 2131099889;
        public static final int the_consignee = 2131099943;
        public static final int the_deal = 2131099936;
        public static final int the_delete_order = 2131099985;
        public static final int the_delivery_of = 2131099935;
        public static final int the_discount = 2131099872;
        public static final int the_editor = 2131099882;
        public static final int the_error = 2131100173;
        public static final int the_exit_edit = 2131100160;
        public static final int the_flicking = 2131099926;
        public static final int the_fraction = 2131100186;
        public static final int the_freight = 2131099940;
        public static final int the_frequency = 2131100119;
        public static final int the_guest_service = 2131099858;
        public static final int the_has_announced_text = 2131100112;
        public static final int the_hasin_text = 2131100111;
        public static final int the_hasin_text2 = 2131100126;
        public static final int the_immediate_payment = 2131100125;
        public static final int the_input_verification_code = 2131099996;
        public static final int the_integral = 2131099847;
        public static final int the_latest_goods = 2131099828;
        public static final int the_library = 2131099866;
        public static final int the_map = 2131099857;
        public static final int the_message = 2131099919;
        public static final int the_message_box = 2131099835;
        public static final int the_number_of = 2131099959;
        public static final int the_open_time = 2131100116;
        public static final int the_order_amount = 2131099886;
        public static final int the_order_details = 2131099942;
        public static final int the_order_nom = 2131099937;
        public static final int the_original_price = 2131099871;
        public static final int the_out = 2131100159;
        public static final int the_packet_tail = 2131100123;
        public static final int the_participate_in_title = 2131100118;
        public static final int the_password = 2131099993;
        public static final int the_pictures = 2131100153;
        public static final int the_price = 2131099854;
        public static final int the_price2 = 2131099870;
        public static final int the_problem = 2131099917;
        public static final int the_recharge = 2131100176;
        public static final int the_record_video = 2131100168;
        /**
         * the_return, 2131099924, and ther_return, 2131099827, are separate ids; ther_return is
         * used as it is spelled.
         */
        public static final int the_return = 2131099924;
        public static final int the_sale = 2131099865;
        public static final int the_selected_attributes = 2131099789;
        public static final int the_share = 2131099925;
        public static final int the_shipping_address = 2131099944;
        public static final int the_sold_out = 2131100124;
        public static final int the_start_time = 2131100117;
        public static final int the_success = 2131099810;
        public static final int the_sun = 2131100142;
        public static final int the_sun2 = 2131100156;
        public static final int the_surplus = 2131100108;
        public static final int the_thought = 2131100158;
        public static final int the_total_amount = 2131099939;
        public static final int the_total_required = 2131100105;
        public static final int the_total_required2 = 2131100121;
        public static final int the_user = 2131100185;
        public static final int the_version_number = 2131100095;
        public static final int the_video = 2131100167;
        public static final int the_warranty_date = 2131099867;
        public static final int the_whole_text = 2131100110;
        public static final int the_winner = 2131100113;
        public static final int the_winner_numb = 2131100114;
        public static final int the_zambia = 2131100147;
        public static final int the_zhang = 2131100150;
        public static final int ther_return = 2131099827;
        public static final int title_activity_goods_detail = 2131099803;
        public static final int to_buy = 2131099860;
        public static final int to_call = 2131099856;
        public static final int to_confirm_receipt = 2131099989;
        public static final int to_confirm_receipt2 = 2131099990;
        public static final int to_pay_for = 2131099981;
        public static final int to_redeem = 2131099846;
        public static final int to_submit_orders = 2131099988;
        public static final int toast_reminder_colourful = 2131099813;
        /**
         * Because names sort as text, toast_reminder_colourful12 to 17 are listed before
         * toast_reminder_colourful2, although 12 holds 2131100003 and 2 holds 2131099814.
         */
        public static final int toast_reminder_colourful12 = 2131100003;
        public static final int toast_reminder_colourful13 = 2131100004;
        public static final int toast_reminder_colourful14 = 2131100005;
        public static final int toast_reminder_colourful15 = 2131100006;
        public static final int toast_reminder_colourful16 = 2131100007;
        public static final int toast_reminder_colourful17 = 2131100020;
        public static final int toast_reminder_colourful2 = 2131099814;
        public static final int toast_reminder_colourful3 = 2131099815;
        public static final int toast_reminder_colourful4 = 2131099816;
        public static final int toast_reminder_colourful5 = 2131099817;
        public static final int toast_reminder_colourful6 = 2131099826;
        public static final int toast_reminder_colourful9 = 2131099915;
        public static final int todays_recommendation = 2131099837;
        public static final int todays_recommendation2 = 2131099840;
        public static final int togo = 2131100181;
        public static final int tosettle_accounts = 2131099888;
        public static final int total_integral = 2131099848;
        public static final int total_sum = 2131099772;
        public static final int tourists = 2131099775;
        public static final int trade_name = 2131099891;
        public static final int transaction_records = 2131100073;
        public static final int tumblr = 2131099706;
        public static final int twitter = 2131099689;
        public static final int update_shopnum = 2131099824;
        public static final int use_login_button = 2131099736;
        public static final int user_already_exists = 2131100025;
        public static final int verification_code = 2131099995;
        public static final int verification_code_failed = 2131100010;
        public static final int verification_code_isno = 2131100008;
        public static final int verification_code_isno2 = 2131100011;
        public static final int verification_code_iswrong = 2131100009;
        public static final int version_update = 2131099818;
        public static final int video_recording_not_supported = 2131100172;
        public static final int vip = 2131099792;
        public static final int visit_the = 2131099884;
        public static final int vkontakte = 2131099708;
        public static final int waiting_for_payment = 2131099971;
        public static final int warm_prompt = 2131099805;
        public static final int warranty_card_has = 2131100078;
        public static final int website = 2131099667;
        public static final int wechat = 2131099685;
        public static final int wechat_client_inavailable = 2131099669;
        public static final int wechatfavorite = 2131099687;
        public static final int wechatmoments = 2131099686;
        public static final int weibo_oauth_regiseter = 2131099666;
        public static final int weibo_upload_content = 2131099668;
        public static final int whatsapp = 2131099717;
        public static final int whatsapp_client_inavailable = 2131099678;
        public static final int when_long = 2131100169;
        public static final int wifi_not_open = 2131099976;
        public static final int yixin = 2131099710;
        public static final int yixin_client_inavailable = 2131099674;
        public static final int yixinmoments = 2131099711;
        public static final int youdao = 2131099698;
        public static final int zip_code = 2131100046;
    }

    /**
     * Twenty-one style ids, 2131427328 to 2131427348, with capitalised names listed first.
     * MyDialogStyle holds the lowest value, 2131427328, even though it sits mid-list.
     */
    public static final class StyleRes {
        public static final int AnimationPreview = 2131427331;
        public static final int AnimationWindow = 2131427332;
        public static final int AppBaseTheme = 2131427329;
        public static final int AppTheme = 2131427330;
        public static final int ContentOverlay = 2131427341;
        public static final int CustomDialog = 2131427336;
        public static final int CustomDialogStyle = 2131427342;
        public static final int CustomProgressDialog = 2131427338;
        /**
         * Dialog, 2131427335, and dialog, 2131427337, differ only in case and are different
         * styles.
         */
        public static final int Dialog = 2131427335;
        public static final int EditBackground = 2131427348;
        public static final int HaveTitle = 2131427347;
        public static final int MYProgressBar = 2131427339;
        public static final int MyDialogStyle = 2131427328;
        public static final int NoTitle = 2131427346;
        public static final int RighttoLeftAnimationWindow = 2131427333;
        /**
         * Theme_AppStartLoadTranslucent 2131427340 and Theme_CustomDialog 2131427344 are distinct
         * from CustomDialog 2131427336 and CustomDialogStyle 2131427342.
         */
        public static final int Theme_AppStartLoadTranslucent = 2131427340;
        public static final int Theme_CustomDialog = 2131427344;
        public static final int ZheZhao = 2131427345;
        public static final int anim_popup_dir = 2131427334;
        public static final int dialog = 2131427337;
        public static final int mydialog = 2131427343;
    }

    /**
     * Pairs each int array of attribute ids with small index constants named Array_attribute,
     * where Array_attribute is the position of that attribute in Array. So Array[Array_attribute]
     * gives back the AttrRes value: SlidingMenu[SlidingMenu_fadeDegree] is SlidingMenu[11], which
     * is 2130771979, AttrRes.fadeDegree. Reordering an array without renumbering its constants
     * would make every lookup return a different attribute.
     */
    public static final class StyleableRes {
        /**
         * Index 0 of CustomTheme, whose only element is 2130771985, AttrRes.gifViewStyle.
         */
        public static final int CustomTheme_gifViewStyle = 0;
        /**
         * Index 1 of FlipViewController, which holds 2130771990, AttrRes.animationBitmapFormat;
         * orientation takes index 0 because its value, 2130771989, is lower.
         */
        public static final int FlipViewController_animationBitmapFormat = 1;
        public static final int FlipViewController_orientation = 0;
        /**
         * GifView[0] is 2130771983 (AttrRes.gif) and GifView[1] is 2130771984 (AttrRes.paused).
         */
        public static final int GifView_gif = 0;
        public static final int GifView_paused = 1;
        /**
         * SlidingMenu[3] is 2130771971, AttrRes.behindOffset.
         */
        public static final int SlidingMenu_behindOffset = 3;
        /**
         * SlidingMenu[5] is 2130771973, AttrRes.behindScrollScale.
         */
        public static final int SlidingMenu_behindScrollScale = 5;
        /**
         * SlidingMenu[4] is 2130771972, AttrRes.behindWidth.
         */
        public static final int SlidingMenu_behindWidth = 4;
        /**
         * SlidingMenu[11] is 2130771979, AttrRes.fadeDegree.
         */
        public static final int SlidingMenu_fadeDegree = 11;
        /**
         * SlidingMenu[10] is 2130771978, AttrRes.fadeEnabled.
         */
        public static final int SlidingMenu_fadeEnabled = 10;
        /**
         * SlidingMenu[0] is 2130771968, AttrRes.mode, the first and lowest value in that array.
         */
        public static final int SlidingMenu_mode = 0;
        /**
         * 13 is the last valid index of SlidingMenu, a fourteen-element array; it reads
         * 2130771981, AttrRes.selectorDrawable.
         */
        public static final int SlidingMenu_selectorDrawable = 13;
        /**
         * SlidingMenu[12] is 2130771980, AttrRes.selectorEnabled.
         */
        public static final int SlidingMenu_selectorEnabled = 12;
        /**
         * SlidingMenu[8] is 2130771976, AttrRes.shadowDrawable.
         */
        public static final int SlidingMenu_shadowDrawable = 8;
        /**
         * SlidingMenu[9] is 2130771977, AttrRes.shadowWidth.
         */
        public static final int SlidingMenu_shadowWidth = 9;
        /**
         * SlidingMenu[6] is 2130771974, AttrRes.touchModeAbove.
         */
        public static final int SlidingMenu_touchModeAbove = 6;
        /**
         * SlidingMenu[7] is 2130771975, AttrRes.touchModeBehind.
         */
        public static final int SlidingMenu_touchModeBehind = 7;
        /**
         * SlidingMenu[1] is 2130771969, AttrRes.viewAbove.
         */
        public static final int SlidingMenu_viewAbove = 1;
        /**
         * SlidingMenu[2] is 2130771970, AttrRes.viewBehind.
         */
        public static final int SlidingMenu_viewBehind = 2;
        /**
         * auto3d has one element, so its only valid index is 0, which reads 2130771991,
         * AttrRes.textSize.
         */
        public static final int auto3d_textSize = 0;
        /**
         * roundedimageview[1] is 2130771987, AttrRes.border_inside_color.
         */
        public static final int roundedimageview_border_inside_color = 1;
        /**
         * roundedimageview[2] is 2130771988, AttrRes.border_outside_color, the last element.
         */
        public static final int roundedimageview_border_outside_color = 2;
        /**
         * roundedimageview[0] is 2130771986, AttrRes.border_thickness.
         */
        public static final int roundedimageview_border_thickness = 0;
        /**
         * Unlike the int fields, these array fields are not compile-time constants. Callers read
         * them from StyleableRes at run time, and the first such read triggers initialisation of
         * the class, which builds every array listed here.
         */
        public static final int[] CustomTheme = new int[]{2130771985};
        /**
         * Holds orientation then animationBitmapFormat, in ascending value order, matching the
         * index constants 0 and 1.
         */
        public static final int[] FlipViewController = new int[]{2130771989, 2130771990};
        /**
         * Holds gif then paused, in ascending value order, matching GifView_gif = 0 and
         * GifView_paused = 1.
         */
        public static final int[] GifView = new int[]{2130771983, 2130771984};
        /**
         * Fourteen consecutive attribute values from 2130771968 to 2130771981. Here each element's
         * offset from the first equals its index constant: fadeDegree is 2130771979 − 2130771968 =
         * 11.
         */
        public static final int[] SlidingMenu = new int[]{2130771968, 2130771969, 2130771970, 2130771971, 2130771972,
                2130771973, 2130771974, 2130771975, 2130771976, 2130771977, 2130771978, 2130771979, 2130771980, 2130771981};
        /**
         * Holds only AttrRes.textSize, so auto3d_textSize must stay 0.
         */
        public static final int[] auto3d = new int[]{2130771991};
        /**
         * Holds border_thickness, border_inside_color and border_outside_color in ascending value
         * order, matching index constants 0, 1 and 2.
         */
        public static final int[] roundedimageview = new int[]{2130771986, 2130771987, 2130771988};
    }
}
