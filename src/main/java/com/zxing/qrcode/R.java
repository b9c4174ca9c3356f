package com.zxing.qrcode;

public final class R {
    public static final class array {
        public static final int country_codes = 0x7F0C0004;
        public static final int preferences_front_light_options = 0x7F0C000C;
        public static final int preferences_front_light_values = 0x7F0C000D;
    }

    public static final class color {
        public static final int contents_text = 0x7F0D0031;
        public static final int encode_view = 0x7F0D0040;
        public static final int possible_result_points = 0x7F0D006B;
        public static final int result_minor_text = 0x7F0D0076;
        public static final int result_points = 0x7F0D0077;
        public static final int result_text = 0x7F0D0078;
        public static final int result_view = 0x7F0D0079;
        public static final int status_text = 0x7F0D0080;
        public static final int transparent = 0x7F0D008A;
        public static final int viewfinder_laser = 0x7F0D008B;
        public static final int viewfinder_mask = 0x7F0D008C;
    }

    public static final class dimen {
        public static final int activity_horizontal_margin = 0x7F090019;
        public static final int activity_vertical_margin = 0x7F09004C;
        public static final int half_padding = 0x7F09009A;
        public static final int standard_padding = 0x7F0900B0;
    }

    public static final class id {
        public static final int decode = 0x7F0E0005;
        public static final int decode_failed = 0x7F0E0006;
        public static final int decode_succeeded = 0x7F0E0007;
        public static final int launch_product_query = 0x7F0E000B;
        public static final int preview_view = 0x7F0E0125;
        public static final int quit = 0x7F0E000E;
        public static final int restart_preview = 0x7F0E000F;
        public static final int return_scan_result = 0x7F0E0010;
        public static final int status_view = 0x7F0E0128;
        public static final int tv_back = 0x7F0E0127;
        public static final int viewfinder_view = 0x7F0E0126;
    }

    public static final class layout {
        public static final int capture = 0x7F040040;
    }

    public static final class mipmap {
        public static final int icon_back = 0x7F03000C;
    }

    public static final class raw {
        public static final int beep = 0x7F060000;
    }

    public static final class string {
        public static final int app_name = 0x7F07001B;
        public static final int app_picker_name = 0x7F07001D;
        public static final int bookmark_picker_name = 0x7F070032;
        public static final int button_add_calendar = 0x7F070038;
        public static final int button_add_contact = 0x7F070039;
        public static final int button_book_search = 0x7F07003A;
        public static final int button_cancel = 0x7F07003B;
        public static final int button_custom_product_search = 0x7F07003C;
        public static final int button_dial = 0x7F07003D;
        public static final int button_email = 0x7F07003E;
        public static final int button_get_directions = 0x7F07003F;
        public static final int button_mms = 0x7F070040;
        public static final int button_ok = 0x7F070041;
        public static final int button_open_browser = 0x7F070042;
        public static final int button_product_search = 0x7F070043;
        public static final int button_search_book_contents = 0x7F070044;
        public static final int button_share_app = 0x7F070045;
        public static final int button_share_bookmark = 0x7F070046;
        public static final int button_share_by_email = 0x7F070047;
        public static final int button_share_by_sms = 0x7F070048;
        public static final int button_share_clipboard = 0x7F070049;
        public static final int button_share_contact = 0x7F07004A;
        public static final int button_show_map = 0x7F07004B;
        public static final int button_sms = 0x7F07004C;
        public static final int button_web_search = 0x7F07004D;
        public static final int button_wifi = 0x7F07004E;
        public static final int contents_contact = 0x7F07006C;
        public static final int contents_email = 0x7F07006D;
        public static final int contents_location = 0x7F07006E;
        public static final int contents_phone = 0x7F07006F;
        public static final int contents_sms = 0x7F070070;
        public static final int contents_text = 0x7F070071;
        public static final int history_clear_one_history_text = 0x7F0700B1;
        public static final int history_clear_text = 0x7F0700B2;
        public static final int history_email_title = 0x7F0700B3;
        public static final int history_empty = 0x7F0700B4;
        public static final int history_empty_detail = 0x7F0700B5;
        public static final int history_send = 0x7F0700B6;
        public static final int history_title = 0x7F0700B7;
        public static final int menu_encode_mecard = 0x7F0700D0;
        public static final int menu_encode_vcard = 0x7F0700D1;
        public static final int menu_help = 0x7F0700D2;
        public static final int menu_history = 0x7F0700D3;
        public static final int menu_settings = 0x7F0700D4;
        public static final int menu_share = 0x7F0700D5;
        public static final int msg_bulk_mode_scanned = 0x7F0700D7;
        public static final int msg_camera_framework_bug = 0x7F0700D8;
        public static final int msg_default_format = 0x7F0700D9;
        public static final int msg_default_meta = 0x7F0700DA;
        public static final int msg_default_mms_subject = 0x7F0700DB;
        public static final int msg_default_status = 0x7F0700DC;
        public static final int msg_default_time = 0x7F0700DD;
        public static final int msg_default_type = 0x7F0700DE;
        public static final int msg_encode_contents_failed = 0x7F0700DF;
        public static final int msg_error = 0x7F0700E0;
        public static final int msg_google_books = 0x7F0700E1;
        public static final int msg_google_product = 0x7F0700E2;
        public static final int msg_intent_failed = 0x7F0700E3;
        public static final int msg_invalid_value = 0x7F0700E4;
        public static final int msg_redirect = 0x7F0700E5;
        public static final int msg_sbc_book_not_searchable = 0x7F0700E6;
        public static final int msg_sbc_failed = 0x7F0700E7;
        public static final int msg_sbc_no_page_returned = 0x7F0700E8;
        public static final int msg_sbc_page = 0x7F0700E9;
        public static final int msg_sbc_results = 0x7F0700EA;
        public static final int msg_sbc_searching_book = 0x7F0700EB;
        public static final int msg_sbc_snippet_unavailable = 0x7F0700EC;
        public static final int msg_share_explanation = 0x7F0700ED;
        public static final int msg_share_text = 0x7F0700EE;
        public static final int msg_sure = 0x7F0700EF;
        public static final int msg_unmount_usb = 0x7F0700F0;
        public static final int preferences_actions_title = 0x7F07012B;
        public static final int preferences_auto_focus_title = 0x7F07012C;
        public static final int preferences_auto_open_web_title = 0x7F07012D;
        public static final int preferences_bulk_mode_summary = 0x7F07012E;
        public static final int preferences_bulk_mode_title = 0x7F07012F;
        public static final int preferences_copy_to_clipboard_title = 0x7F070130;
        public static final int preferences_custom_product_search_summary = 0x7F070131;
        public static final int preferences_custom_product_search_title = 0x7F070132;
        public static final int preferences_decode_1D_industrial_title = 0x7F070133;
        public static final int preferences_decode_1D_product_title = 0x7F070134;
        public static final int preferences_decode_Aztec_title = 0x7F070135;
        public static final int preferences_decode_Data_Matrix_title = 0x7F070136;
        public static final int preferences_decode_PDF417_title = 0x7F070137;
        public static final int preferences_decode_QR_title = 0x7F070138;
        public static final int preferences_device_bug_workarounds_title = 0x7F070139;
        public static final int preferences_disable_barcode_scene_mode_title = 0x7F07013A;
        public static final int preferences_disable_continuous_focus_summary = 0x7F07013B;
        public static final int preferences_disable_continuous_focus_title = 0x7F07013C;
        public static final int preferences_disable_exposure_title = 0x7F07013D;
        public static final int preferences_disable_metering_title = 0x7F07013E;
        public static final int preferences_front_light_auto = 0x7F07013F;
        public static final int preferences_front_light_off = 0x7F070140;
        public static final int preferences_front_light_on = 0x7F070141;
        public static final int preferences_front_light_summary = 0x7F070142;
        public static final int preferences_front_light_title = 0x7F070143;
        public static final int preferences_general_title = 0x7F070144;
        public static final int preferences_history_summary = 0x7F070145;
        public static final int preferences_history_title = 0x7F070146;
        public static final int preferences_invert_scan_summary = 0x7F070147;
        public static final int preferences_invert_scan_title = 0x7F070148;
        public static final int preferences_name = 0x7F070149;
        public static final int preferences_orientation_title = 0x7F07014A;
        public static final int preferences_play_beep_title = 0x7F07014B;
        public static final int preferences_remember_duplicates_summary = 0x7F07014C;
        public static final int preferences_remember_duplicates_title = 0x7F07014D;
        public static final int preferences_result_title = 0x7F07014E;
        public static final int preferences_scanning_title = 0x7F07014F;
        public static final int preferences_search_country = 0x7F070150;
        public static final int preferences_supplemental_summary = 0x7F070151;
        public static final int preferences_supplemental_title = 0x7F070152;
        public static final int preferences_vibrate_title = 0x7F070153;
        public static final int result_address_book = 0x7F070168;
        public static final int result_calendar = 0x7F070169;
        public static final int result_email_address = 0x7F07016A;
        public static final int result_geo = 0x7F07016B;
        public static final int result_isbn = 0x7F07016C;
        public static final int result_product = 0x7F07016D;
        public static final int result_sms = 0x7F07016E;
        public static final int result_tel = 0x7F07016F;
        public static final int result_text = 0x7F070170;
        public static final int result_uri = 0x7F070171;
        public static final int result_wifi = 0x7F070172;
        public static final int sbc_name = 0x7F070176;
        public static final int wifi_changing_network = 0x7F0701A0;
    }

    public static final class style {
        public static final int CaptureTheme = 0x7F0A00C5;
    }

}
