package com.telridor.bubbleshooter;

public final class R {

    public static final class attr {
        public static final int adSize = 2130771970;
        public static final int adSizes = 2130771971;
        public static final int adUnitId = 2130771972;
        public static final int cache_mode = 2130771968;
        public static final int cameraBearing = 2130771974;
        public static final int cameraTargetLat = 2130771975;
        public static final int cameraTargetLng = 2130771976;
        public static final int cameraTilt = 2130771977;
        public static final int cameraZoom = 2130771978;
        public static final int flipDrawable = 2130771989;
        public static final int flipDuration = 2130771990;
        public static final int flipInterpolator = 2130771991;
        public static final int flipRotations = 2130771992;
        public static final int isAnimated = 2130771987;
        public static final int isFlipped = 2130771988;
        public static final int mapType = 2130771973;
        public static final int memoryPercentToUse = 2130771969;
        public static final int reverseRotation = 2130771993;
        public static final int uiCompass = 2130771979;
        public static final int uiRotateGestures = 2130771980;
        public static final int uiScrollGestures = 2130771981;
        public static final int uiTiltGestures = 2130771982;
        public static final int uiZoomControls = 2130771983;
        public static final int uiZoomGestures = 2130771984;
        public static final int useViewLifecycle = 2130771985;
        public static final int zOrderOnTop = 2130771986;
    }

    public static final class bool {
        public static final int default_fiv_isAnimated = 2131296256;
        public static final int default_fiv_isFlipped = 2131296257;
        public static final int default_fiv_isRotationReversed = 2131296258;
    }

    public static final class color {
        public static final int AccentColor = 2131099658;
        public static final int BlurbColor = 2131099662;
        public static final int ButtonTextColor = 2131099661;
        public static final int PopupColor = 2131099659;
        public static final int PopupTextColor = 2131099660;
        public static final int SignOutButtonBackground = 2131099663;
        public static final int SignOutButtonTextColor = 2131099664;
        public static final int common_action_bar_splitter = 2131099657;
        public static final int common_signin_btn_dark_text_default = 2131099648;
        public static final int common_signin_btn_dark_text_disabled = 2131099650;
        public static final int common_signin_btn_dark_text_focused = 2131099651;
        public static final int common_signin_btn_dark_text_pressed = 2131099649;
        public static final int common_signin_btn_default_background = 2131099656;
        public static final int common_signin_btn_light_text_default = 2131099652;
        public static final int common_signin_btn_light_text_disabled = 2131099654;
        public static final int common_signin_btn_light_text_focused = 2131099655;
        public static final int common_signin_btn_light_text_pressed = 2131099653;
        public static final int common_signin_btn_text_dark = 2131099665;
        public static final int common_signin_btn_text_light = 2131099666;
    }

    public static final class dimen {
        public static final int TitleSize = 2131361792;
    }

    public static final class drawable {
        public static final int clock256 = 2130837504;
        public static final int common_signin_btn_icon_dark = 2130837505;
        public static final int common_signin_btn_icon_disabled_dark = 2130837506;
        public static final int common_signin_btn_icon_disabled_focus_dark = 2130837507;
        public static final int common_signin_btn_icon_disabled_focus_light = 2130837508;
        public static final int common_signin_btn_icon_disabled_light = 2130837509;
        public static final int common_signin_btn_icon_focus_dark = 2130837510;
        public static final int common_signin_btn_icon_focus_light = 2130837511;
        public static final int common_signin_btn_icon_light = 2130837512;
        public static final int common_signin_btn_icon_normal_dark = 2130837513;
        public static final int common_signin_btn_icon_normal_light = 2130837514;
        public static final int common_signin_btn_icon_pressed_dark = 2130837515;
        public static final int common_signin_btn_icon_pressed_light = 2130837516;
        public static final int common_signin_btn_text_dark = 2130837517;
        public static final int common_signin_btn_text_disabled_dark = 2130837518;
        public static final int common_signin_btn_text_disabled_focus_dark = 2130837519;
        public static final int common_signin_btn_text_disabled_focus_light = 2130837520;
        public static final int common_signin_btn_text_disabled_light = 2130837521;
        public static final int common_signin_btn_text_focus_dark = 2130837522;
        public static final int common_signin_btn_text_focus_light = 2130837523;
        public static final int common_signin_btn_text_light = 2130837524;
        public static final int common_signin_btn_text_normal_dark = 2130837525;
        public static final int common_signin_btn_text_normal_light = 2130837526;
        public static final int common_signin_btn_text_pressed_dark = 2130837527;
        public static final int common_signin_btn_text_pressed_light = 2130837528;
        public static final int ic_launcher = 2130837529;
        public static final int ic_plusone_medium_off_client = 2130837530;
        public static final int ic_plusone_small_off_client = 2130837531;
        public static final int ic_plusone_standard_off_client = 2130837532;
        public static final int ic_plusone_tall_off_client = 2130837533;
        public static final int medal = 2130837534;
        public static final int star256 = 2130837535;
    }

    public static final class id {
        public static final int SCROLLER_ID = 2131034135;
        public static final int adImageView = 2131034132;
        public static final int app_name_balls_txt = 2131034125;
        public static final int app_name_wheel_txt = 2131034124;
        public static final int btn_result_main_menu = 2131034137;
        public static final int btn_result_new_game = 2131034138;
        public static final int button_high_score = 2131034127;
        public static final int button_howtoplay = 2131034128;
        public static final int button_more_games = 2131034131;
        public static final int button_rate_app = 2131034130;
        public static final int button_sound = 2131034129;
        public static final int button_start = 2131034126;
        public static final int disk = 2131034114;
        public static final int hybrid = 2131034119;
        public static final int memory = 2131034113;
        public static final int no_cache = 2131034112;
        public static final int none = 2131034115;
        public static final int normal = 2131034116;
        public static final int rowTextView = 2131034139;
        public static final int satellite = 2131034117;
        public static final int screen_main = 2131034123;
        public static final int screen_wait = 2131034133;
        public static final int screen_wait_text = 2131034134;
        public static final int terrain = 2131034118;
        public static final int text_help = 2131034136;
        public static final int x = 2131034120;
        public static final int y = 2131034121;
        public static final int z = 2131034122;
    }

    public static final class integer {
        public static final int default_fiv_duration = 2131230721;
        public static final int default_fiv_rotations = 2131230722;
        public static final int google_play_services_version = 2131230720;
    }

    public static final class layout {
        public static final int activity_main = 2130903040;
        public static final int result_view = 2130903041;
        public static final int simple_row = 2130903042;
    }

    public static final class raw {
        public static final int gameloop = 2130968576;
        public static final int gameover = 2130968577;
        public static final int win = 2130968578;
    }

    public static final class string {
        public static final int Congrats = 2131165235;
        public static final int ads_already_removed = 2131165252;
        public static final int ads_removal_success = 2131165253;
        public static final int app_id = 2131165214;
        public static final int app_name = 2131165216;
        public static final int app_name_balls = 2131165220;
        public static final int app_name_wheel = 2131165219;
        public static final int auth_client_needs_enabling_title = 2131165205;
        public static final int auth_client_needs_installation_title = 2131165206;
        public static final int auth_client_needs_update_title = 2131165207;
        public static final int auth_client_play_services_err_notification_msg = 2131165208;
        public static final int auth_client_requested_by_msg = 2131165209;
        public static final int auth_client_using_bad_version_title = 2131165204;
        public static final int common_google_play_services_enable_button = 2131165190;
        public static final int common_google_play_services_enable_text = 2131165189;
        public static final int common_google_play_services_enable_title = 2131165188;
        public static final int common_google_play_services_install_button = 2131165187;
        public static final int common_google_play_services_install_text_phone = 2131165185;
        public static final int common_google_play_services_install_text_tablet = 2131165186;
        public static final int common_google_play_services_install_title = 2131165184;
        public static final int common_google_play_services_invalid_account_text = 2131165196;
        public static final int common_google_play_services_invalid_account_title = 2131165195;
        public static final int common_google_play_services_network_error_text = 2131165194;
        public static final int common_google_play_services_network_error_title = 2131165193;
        public static final int common_google_play_services_unknown_issue = 2131165197;
        public static final int common_google_play_services_unsupported_date_text = 2131165200;
        public static final int common_google_play_services_unsupported_text = 2131165199;
        public static final int common_google_play_services_unsupported_title = 2131165198;
        public static final int common_google_play_services_update_button = 2131165201;
        public static final int common_google_play_services_update_text = 2131165192;
        public static final int common_google_play_services_update_title = 2131165191;
        public static final int common_signin_button_text = 2131165202;
        public static final int common_signin_button_text_long = 2131165203;
        public static final int error = 2131165222;
        public static final int error_inapp = 2131165254;
        public static final int error_login = 2131165232;
        public static final int exit = 2131165228;
        public static final int exit_app_message = 2131165233;
        public static final int exit_game_message = 2131165234;
        public static final int follow_us = 2131165241;
        public static final int game_over = 2131165247;
        public static final int game_problem = 2131165223;
        public static final int game_title = 2131165218;
        public static final int gamehelper_app_misconfigured = 2131165211;
        public static final int gamehelper_license_failed = 2131165212;
        public static final int gamehelper_sign_in_failed = 2131165210;
        public static final int gamehelper_unknown_error = 2131165213;
        public static final int google_plus_warning = 2131165244;
        public static final int google_plus_warning1 = 2131165245;
        public static final int help_text = 2131165243;
        public static final int high_scores = 2131165225;
        public static final int how_to_play = 2131165240;
        public static final int leaderboard_id = 2131165215;
        public static final int login_error = 2131165242;
        public static final int main_menu = 2131165230;
        public static final int more_games = 2131165239;
        public static final int new_game = 2131165231;
        public static final int no = 2131165227;
        public static final int no_internet_connection = 2131165221;
        public static final int not_premium = 2131165251;
        public static final int ok = 2131165246;
        public static final int please_wait = 2131165217;
        public static final int premium = 2131165250;
        public static final int quit_game = 2131165248;
        public static final int rate_app = 2131165236;
        public static final int remove_ads = 2131165249;
        public static final int restart = 2131165229;
        public static final int sound_off = 2131165238;
        public static final int sound_on = 2131165237;
        public static final int start_game = 2131165224;
        public static final int yes = 2131165226;
    }

    public static final class style {
        public static final int AppBaseTheme = 2131427341;
        public static final int AppTheme = 2131427328;
        public static final int Blurb = 2131427334;
        public static final int BlurbLarge = 2131427335;
        public static final int ButtonText = 2131427332;
        public static final int ButtonTextBlack = 2131427340;
        public static final int Dialog = 2131427337;
        public static final int DialogTitle = 2131427338;
        public static final int DialogWindowTitle = 2131427339;
        public static final int GameScreen = 2131427329;
        public static final int GameTitle = 2131427333;
        public static final int GameplayScreen = 2131427331;
        public static final int LLScreen = 2131427330;
        public static final int SignInButton = 2131427336;
    }

    public static final class styleable {
        public static final int AdsAttrs_adSize = 0;
        public static final int AdsAttrs_adSizes = 1;
        public static final int AdsAttrs_adUnitId = 2;
        public static final int FlipImageView_flipDrawable = 2;
        public static final int FlipImageView_flipDuration = 3;
        public static final int FlipImageView_flipInterpolator = 4;
        public static final int FlipImageView_flipRotations = 5;
        public static final int FlipImageView_isAnimated = 0;
        public static final int FlipImageView_isFlipped = 1;
        public static final int FlipImageView_reverseRotation = 6;
        public static final int MapAttrs_cameraBearing = 1;
        public static final int MapAttrs_cameraTargetLat = 2;
        public static final int MapAttrs_cameraTargetLng = 3;
        public static final int MapAttrs_cameraTilt = 4;
        public static final int MapAttrs_cameraZoom = 5;
        public static final int MapAttrs_mapType = 0;
        public static final int MapAttrs_uiCompass = 6;
        public static final int MapAttrs_uiRotateGestures = 7;
        public static final int MapAttrs_uiScrollGestures = 8;
        public static final int MapAttrs_uiTiltGestures = 9;
        public static final int MapAttrs_uiZoomControls = 10;
        public static final int MapAttrs_uiZoomGestures = 11;
        public static final int MapAttrs_useViewLifecycle = 12;
        public static final int MapAttrs_zOrderOnTop = 13;
        public static final int WebCachedImageView_cache_mode = 0;
        public static final int WebCachedImageView_memoryPercentToUse = 1;
        public static final int[] AdsAttrs = {R.attr.adSize, R.attr.adSizes, R.attr.adUnitId};
        public static final int[] FlipImageView = {R.attr.isAnimated, R.attr.isFlipped, R.attr.flipDrawable, R.attr.flipDuration, R.attr.flipInterpolator, R.attr.flipRotations, R.attr.reverseRotation};
        public static final int[] MapAttrs = {R.attr.mapType, R.attr.cameraBearing, R.attr.cameraTargetLat, R.attr.cameraTargetLng, R.attr.cameraTilt, R.attr.cameraZoom, R.attr.uiCompass, R.attr.uiRotateGestures, R.attr.uiScrollGestures, R.attr.uiTiltGestures, R.attr.uiZoomControls, R.attr.uiZoomGestures, R.attr.useViewLifecycle, R.attr.zOrderOnTop};
        public static final int[] WebCachedImageView = {R.attr.cache_mode, R.attr.memoryPercentToUse};
    }
}
