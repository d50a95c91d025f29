/*
 * Maps drawable resource names to int IDs as public static final fields of a final class that
 * cannot be instantiated, so a misspelled name fails at compile time instead of at run time. Some
 * fields get their value in the declaration and are compile-time constants. The others are blank
 * finals that the static initializer assigns, so their values are fixed only once the class is
 * initialized. Read in declaration order, the IDs strictly increase and share the 0x7f08 upper
 * half. The lower half has gaps, so no ID can be computed from another by adding an offset.
 */
package com.lantalin.ui.element.traditional;

/**
 * Holds no instance state. Every member is a static int read through the class name, such as
 * R$drawable.ic_common_back, and being final the class cannot be subclassed.
 */
public final class R$drawable {

  /**
   * An initialized static final int like this is a constant variable, so the compiler copies
   * 0x7f0800af into every class that references it. Changing the value here has no effect on those
   * classes until they are recompiled too.
   */
  public static final int bg_bind_phone_dialog = 0x7f0800af;
  public static final int bg_common_switch = 0x7f0800b0;
  /**
   * Declared without a value, this is a blank final that the static block sets to 0x7f0800b6. It
   * is not a constant expression, so it cannot be a switch case label or an annotation value, and
   * each read goes to the field after class initialization.
   */
  public static final int bg_manage_apk_img_default;
  public static final int bg_page_common = 0x7f0800b7;
  public static final int bg_page_index = 0x7f0800b8;
  public static final int bg_splash = 0x7f0800b9;
  /**
   * Set to 0x7f0800c2 in the static block, which places it between bg_splash (0x7f0800b9) and
   * divider_common_detail_bottom (0x7f0800c8) in the ascending sequence.
   */
  public static final int carousel_bg_f4_12;
  public static final int divider_common_detail_bottom = 0x7f0800c8;
  public static final int divider_group_plus = 0x7f0800c9;
  public static final int divider_search_home_prepare_key = 0x7f0800ca;
  public static final int divider_store_search = 0x7f0800cb;
  public static final int dot_home_msg_recommend_active = 0x7f0800cd;
  /**
   * The values jump from 0x7f0800cd on the field above to 0x7f080122 here, one of the gaps that
   * make offset arithmetic between IDs unreliable.
   */
  public static final int ic_album_detail_post = 0x7f080122;
  /**
   * This collect_false and collect_true pair gets 0x7f080123 and 0x7f080124 in the static block.
   * Being one apart follows from the ordering, not from a rule the class enforces, so look each
   * one up by name.
   */
  public static final int ic_apk_detail_collect_false;
  public static final int ic_apk_detail_collect_true;
  public static final int ic_apk_detail_community;
  public static final int ic_apk_detail_posts_count;
  public static final int ic_apk_detail_request_update;
  public static final int ic_apk_detail_share_count;
  public static final int ic_apk_posts_icon_activity;
  public static final int ic_apk_posts_icon_all;
  public static final int ic_apk_posts_icon_log;
  public static final int ic_apk_posts_icon_video;
  /**
   * The suffixes 1 to 4 get 0x7f08012d through 0x7f080130 in order, but the suffix belongs to the
   * name only: filter3 equals 0x7f08012d plus 2 because of this run, not by construction.
   */
  public static final int ic_apk_type_filter1;
  public static final int ic_apk_type_filter2;
  public static final int ic_apk_type_filter3;
  public static final int ic_apk_type_filter4;
  /**
   * These thirteen area icons run without a break from 0x7f080131 (br) to 0x7f08013d (us). The
   * ic_search_home_area fields further down hold a separate run of IDs, so the two sets are not
   * interchangeable.
   */
  public static final int ic_area_icon_br;
  public static final int ic_area_icon_by;
  public static final int ic_area_icon_ca;
  public static final int ic_area_icon_chn;
  public static final int ic_area_icon_id;
  public static final int ic_area_icon_jp;
  public static final int ic_area_icon_kr;
  public static final int ic_area_icon_my;
  public static final int ic_area_icon_ph;
  public static final int ic_area_icon_sg;
  public static final int ic_area_icon_th;
  public static final int ic_area_icon_uk;
  public static final int ic_area_icon_us;
  /**
   * Set to 0x7f08013f, two above ic_area_icon_us (0x7f08013d), so the run of blank finals before
   * it does not continue straight into this constant.
   */
  public static final int ic_bind_email_code = 0x7f08013f;
  public static final int ic_bind_email_email = 0x7f080140;
  public static final int ic_chat_group_file_select = 0x7f080141;
  public static final int ic_chat_group_file_uload = 0x7f080142;
  /**
   * The fourteen ic_chat_home blank finals take 0x7f080143 through 0x7f080150 in declaration
   * order.
   */
  public static final int ic_chat_home_emoticon_default_false;
  public static final int ic_chat_home_emoticon_default_true;
  public static final int ic_chat_home_emoticon_img_false;
  public static final int ic_chat_home_emoticon_img_true;
  public static final int ic_chat_home_error;
  public static final int ic_chat_home_more_album;
  public static final int ic_chat_home_more_apk;
  public static final int ic_chat_home_more_img;
  public static final int ic_chat_home_popup_copy;
  public static final int ic_chat_home_popup_emoticon;
  public static final int ic_chat_home_popup_revoke;
  public static final int ic_chat_home_posts_video;
  public static final int ic_chat_home_uload_paused;
  public static final int ic_chat_home_uload_working;
  public static final int ic_common_album_create = 0x7f080153;
  public static final int ic_common_android;
  public static final int ic_common_back;
  public static final int ic_common_back2;
  public static final int ic_common_check_false;
  public static final int ic_common_check_true;
  /**
   * This constant (0x7f080159) sits between the blank finals ic_common_check_true (0x7f080158) and
   * ic_common_collect_false (0x7f08015a). Whether a field is set inline or in the static block
   * does not follow its value range, so both kinds are interleaved.
   */
  public static final int ic_common_close = 0x7f080159;
  public static final int ic_common_collect_false;
  public static final int ic_common_collect_true;
  public static final int ic_common_down = 0x7f08015c;
  public static final int ic_common_download = 0x7f08015d;
  public static final int ic_common_filter;
  public static final int ic_common_group_icon = 0x7f08015f;
  public static final int ic_common_image_count;
  public static final int ic_common_like_count = 0x7f080161;

  /**
   * Its value, 0x7f080162, comes from the static block and is one above the constant
   * ic_common_like_count (0x7f080161).
   */
  public static final int ic_common_like_false;

  public static final int ic_common_like_true;

  public static final int ic_common_manage_record;

  /**
   * The seven ic_common_media IDs run from 0x7f080165 (bilibili) to 0x7f08016b (youtube).
   */
  public static final int ic_common_media_bilibili;

  public static final int ic_common_media_facebook;
  public static final int ic_common_media_google;
  public static final int ic_common_media_home;
  public static final int ic_common_media_naver;
  public static final int ic_common_media_twitter;
  public static final int ic_common_media_youtube;
  public static final int ic_common_minus = 0x7f08016c;
  public static final int ic_common_more;
  public static final int ic_common_more2;
  public static final int ic_common_more3;
  public static final int ic_common_plus_sign;
  public static final int ic_common_reply = 0x7f080171;
  public static final int ic_common_reply_count = 0x7f080172;
  public static final int ic_common_search = 0x7f080173;
  public static final int ic_common_search2;
  public static final int ic_common_search3;
  public static final int ic_common_select_apk = 0x7f080176;
  /**
   * A false and true pair that is not adjacent: select_false is 0x7f080177 and select_true is
   * 0x7f080179, because ic_common_select_img (0x7f080178) falls between them in the ordering.
   */
  public static final int ic_common_select_false;

  public static final int ic_common_select_img = 0x7f080178;

  public static final int ic_common_select_true;

  public static final int ic_common_selected = 0x7f08017a;
  public static final int ic_common_setting;

  public static final int ic_common_setting1;
  public static final int ic_common_share = 0x7f08017d;
  public static final int ic_common_sort = 0x7f08017e;

  public static final int ic_common_top_setting = 0x7f08017f;
  public static final int ic_common_video_icon = 0x7f080180;
  /**
   * mute_no and mute_yes get 0x7f080181 and 0x7f080182 in the static block, followed by
   * ic_common_video_play at 0x7f080183.
   */
  public static final int ic_common_video_mute_no;

  public static final int ic_common_video_mute_yes;
  public static final int ic_common_video_play;
  public static final int ic_common_watch_count = 0x7f080184;

    /**
     * Set to 0x7f080185 in the static block. Its extra indentation has no effect on the
     * declaration.
     */
    public static final int ic_community_apk_sort;

  public static final int ic_create_album_drag = 0x7f080186;
  public static final int ic_create_album_none_cover;
  public static final int ic_create_album_top = 0x7f080188;
  /**
   * The ten ic_create_course blank finals take 0x7f080189 through 0x7f080192. Renaming any field
   * here breaks every reference to it at compile time, so names are kept exactly as they stand.
   */
  public static final int ic_create_course_anonymous;
  public static final int ic_create_course_clsoe;
  public static final int ic_create_course_font;
  public static final int ic_create_course_font_bold;
  public static final int ic_create_course_font_delete;
  public static final int ic_create_course_font_italic;
  public static final int ic_create_course_font_underline;
  public static final int ic_create_course_img;
  public static final int ic_create_course_more;
  public static final int ic_create_course_video;
  public static final int ic_create_posts_apk = 0x7f080193;
  public static final int ic_create_posts_group = 0x7f080194;
  public static final int ic_create_posts_img = 0x7f080195;
  public static final int ic_create_posts_video;
  public static final int ic_dialog_share_apk_im_more = 0x7f080197;
  public static final int ic_down_times_dialog_click = 0x7f080198;
  public static final int ic_down_times_dialog_new = 0x7f080199;

  /**
   * The group_create fields, the home_bottom fields and ic_home_conversation_verify form one
   * unbroken run of thirteen values, from 0x7f08019a to 0x7f0801a6.
   */
  public static final int ic_group_create_type_private;
  public static final int ic_group_create_type_public;
  /**
   * Each home_bottom tab has a checked ID and a normal ID, and the checked one is the lower of the
   * two in every pair. For example, index_checked is 0x7f08019c and index_normal is 0x7f08019d.
   */
  public static final int ic_home_bottom_index_checked;
  public static final int ic_home_bottom_index_normal;
  public static final int ic_home_bottom_message_checked;
  public static final int ic_home_bottom_message_normal;
  public static final int ic_home_bottom_personal_checked;
  public static final int ic_home_bottom_personal_normal;
  public static final int ic_home_bottom_shop_checked;
  public static final int ic_home_bottom_shop_normal;
  public static final int ic_home_bottom_square_checked;
  public static final int ic_home_bottom_square_normal;
  public static final int ic_home_conversation_verify;
  public static final int ic_home_message_more = 0x7f0801a7;
  public static final int ic_home_notice = 0x7f0801a8;
  public static final int ic_home_square_create = 0x7f0801a9;
  public static final int ic_home_square_notice = 0x7f0801aa;
  public static final int ic_image_select_plus = 0x7f0801ab;
  public static final int ic_image_watcher_save = 0x7f0801ac;
  public static final int ic_index_album_create = 0x7f0801ad;
  public static final int ic_index_album_pub;
  public static final int ic_index_recommend_time;
  public static final int ic_index_stock_google = 0x7f0801b0;
  public static final int ic_index_stock_score = 0x7f0801b1;
  public static final int ic_index_type_all;
  public static final int ic_index_type_more = 0x7f0801b3;
  public static final int ic_interactive_filter_all = 0x7f0801b4;
  public static final int ic_interactive_filter_like = 0x7f0801b5;
  public static final int ic_interactive_filter_reply = 0x7f0801b6;
  /**
   * 0x7f0801b8 here follows 0x7f0801b6 on ic_interactive_filter_reply, another gap in the
   * sequence.
   */
  public static final int ic_launcher_foreground = 0x7f0801b8;
  public static final int ic_manage_group_tools_file;
  public static final int ic_message_abnormal_tip = 0x7f0801bd;
  public static final int ic_message_plus_select_group = 0x7f0801be;
  public static final int ic_message_plus_select_user = 0x7f0801bf;
  /**
   * The values jump from 0x7f0801bf to 0x7f0801c4 here. The personal fields that follow alternate
   * between constants and static-block assignments within 0x7f0801c4 to 0x7f0801cc.
   */
  public static final int ic_personal_device = 0x7f0801c4;
  public static final int ic_personal_download_icon;
  public static final int ic_personal_more_iocn;
  public static final int ic_personal_others_chat = 0x7f0801c7;
  public static final int ic_personal_phone_icon;
  public static final int ic_personal_posts_comment_icon;
  public static final int ic_personal_posts_comment_text;
  public static final int ic_personal_share = 0x7f0801cb;
  public static final int ic_persone_upload_icon;
  /**
   * The fourteen ic_posts_detail and ic_posts fields take 0x7f0801cd through 0x7f0801da without a
   * break.
   */
  public static final int ic_posts_detail_collect_false;

  public static final int ic_posts_detail_collect_true;
  public static final int ic_posts_detail_like_false;
  public static final int ic_posts_detail_like_true;
  public static final int ic_posts_detail_more_delete;
  public static final int ic_posts_detail_more_edit;
  public static final int ic_posts_detail_more_hide;
  public static final int ic_posts_detail_more_report;
  public static final int ic_posts_detail_more_top;
  public static final int ic_posts_detail_share;
  public static final int ic_posts_like;
  public static final int ic_posts_reply;
  public static final int ic_posts_topic_prefix;
  public static final int ic_posts_watch;
  /**
   * empty is 0x7f0801db and error is 0x7f0801dc, and the next field starts at 0x7f0801de.
   */
  public static final int ic_rv_full_status_empty;
  public static final int ic_rv_full_status_error;
  /**
   * The thirteen search_home_area IDs, from 0x7f0801de (belarus) to 0x7f0801ea (usa), are distinct
   * from the ic_area_icon run, even where the suffixes match, such as jp and kr.
   */
  public static final int ic_search_home_area_belarus;
  public static final int ic_search_home_area_brazil;
  public static final int ic_search_home_area_canada;
  public static final int ic_search_home_area_china;
  public static final int ic_search_home_area_england;
  public static final int ic_search_home_area_indonesia;
  public static final int ic_search_home_area_jp;
  public static final int ic_search_home_area_kr;
  public static final int ic_search_home_area_malaysia;
  public static final int ic_search_home_area_ph;
  public static final int ic_search_home_area_singapore;
  public static final int ic_search_home_area_th;
  public static final int ic_search_home_area_usa;
  public static final int ic_search_home_hot;
  public static final int ic_search_home_recommend;
  public static final int ic_search_result_area = 0x7f0801ed;
  public static final int ic_search_result_hot = 0x7f0801ee;
  public static final int ic_share_dialog_album;
  public static final int ic_share_dialog_copy;
  public static final int ic_share_dialog_report;
  public static final int ic_share_dialog_share;
  /**
   * ic_splash (0x7f0801f3) and bg_splash (0x7f0800b9) are separate IDs despite the shared suffix.
   */
  public static final int ic_splash = 0x7f0801f3;
  public static final int ic_square_notice;
  public static final int ic_square_pub;

  public static final int ic_square_pub_apk = 0x7f0801f6;
  public static final int ic_square_pub_course = 0x7f0801f7;
  public static final int ic_square_pub_patch = 0x7f0801f8;
  public static final int ic_square_pub_posts = 0x7f0801f9;
  /**
   * The three ic_stock_icon fields and the three ic_store_apk_sort fields fill 0x7f0801fa through
   * 0x7f0801ff, just below indicator_common.
   */
  public static final int ic_stock_icon_pass;
  public static final int ic_stock_icon_refuse;
  public static final int ic_stock_icon_verifying;
  public static final int ic_store_apk_sort_1;
  public static final int ic_store_apk_sort_2;
  public static final int ic_store_apk_sort_3;
  /**
   * At 0x7f080200 this is the highest ID in the class. Unlike the entries just above it, it is a
   * constant inlined at compile time.
   */
  public static final int indicator_common = 0x7f080200;

  static {
    // The static block runs once, when the class is initialized, and must assign each blank final
    // exactly once: leaving one out or assigning one twice is a compile error. Assignments here
    // follow declaration order, though Java does not require that.
    bg_manage_apk_img_default = 0x7f0800b6;
    carousel_bg_f4_12 = 0x7f0800c2;
    ic_apk_detail_collect_false = 0x7f080123;
    ic_apk_detail_collect_true = 0x7f080124;
    ic_apk_detail_community = 0x7f080125;
    ic_apk_detail_posts_count = 0x7f080126;
    ic_apk_detail_request_update = 0x7f080127;
    ic_apk_detail_share_count = 0x7f080128;
    ic_apk_posts_icon_activity = 0x7f080129;
    ic_apk_posts_icon_all = 0x7f08012a;
    ic_apk_posts_icon_log = 0x7f08012b;
    ic_apk_posts_icon_video = 0x7f08012c;
    ic_apk_type_filter1 = 0x7f08012d;
    ic_apk_type_filter2 = 0x7f08012e;
    ic_apk_type_filter3 = 0x7f08012f;
    ic_apk_type_filter4 = 0x7f080130;
    ic_area_icon_br = 0x7f080131;
    ic_area_icon_by = 0x7f080132;
    ic_area_icon_ca = 0x7f080133;
    ic_area_icon_chn = 0x7f080134;
    ic_area_icon_id = 0x7f080135;
    ic_area_icon_jp = 0x7f080136;
    ic_area_icon_kr = 0x7f080137;
    ic_area_icon_my = 0x7f080138;
    ic_area_icon_ph = 0x7f080139;
    ic_area_icon_sg = 0x7f08013a;
    ic_area_icon_th = 0x7f08013b;
    ic_area_icon_uk = 0x7f08013c;
    ic_area_icon_us = 0x7f08013d;
    ic_chat_home_emoticon_default_false = 0x7f080143;
    ic_chat_home_emoticon_default_true = 0x7f080144;
    ic_chat_home_emoticon_img_false = 0x7f080145;
    ic_chat_home_emoticon_img_true = 0x7f080146;
    ic_chat_home_error = 0x7f080147;
    ic_chat_home_more_album = 0x7f080148;
    ic_chat_home_more_apk = 0x7f080149;
    ic_chat_home_more_img = 0x7f08014a;
    ic_chat_home_popup_copy = 0x7f08014b;
    ic_chat_home_popup_emoticon = 0x7f08014c;
    ic_chat_home_popup_revoke = 0x7f08014d;
    ic_chat_home_posts_video = 0x7f08014e;
    ic_chat_home_uload_paused = 0x7f08014f;
    ic_chat_home_uload_working = 0x7f080150;
    ic_common_android = 0x7f080154;
    ic_common_back = 0x7f080155;
    ic_common_back2 = 0x7f080156;
    ic_common_check_false = 0x7f080157;
    ic_common_check_true = 0x7f080158;
    ic_common_collect_false = 0x7f08015a;
    ic_common_collect_true = 0x7f08015b;
    ic_common_filter = 0x7f08015e;
    ic_common_image_count = 0x7f080160;
    ic_common_like_false = 0x7f080162;
    ic_common_like_true = 0x7f080163;
    ic_common_manage_record = 0x7f080164;
    ic_common_media_bilibili = 0x7f080165;
    ic_common_media_facebook = 0x7f080166;
    ic_common_media_google = 0x7f080167;
    ic_common_media_home = 0x7f080168;
    ic_common_media_naver = 0x7f080169;
    ic_common_media_twitter = 0x7f08016a;
    ic_common_media_youtube = 0x7f08016b;
    ic_common_more = 0x7f08016d;
    ic_common_more2 = 0x7f08016e;
    ic_common_more3 = 0x7f08016f;
    ic_common_plus_sign = 0x7f080170;
    ic_common_search2 = 0x7f080174;
    ic_common_search3 = 0x7f080175;
    ic_common_select_false = 0x7f080177;
    ic_common_select_true = 0x7f080179;
    ic_common_setting = 0x7f08017b;
    ic_common_setting1 = 0x7f08017c;
    ic_common_video_mute_no = 0x7f080181;
    ic_common_video_mute_yes = 0x7f080182;
    ic_common_video_play = 0x7f080183;
    ic_community_apk_sort = 0x7f080185;
    ic_create_album_none_cover = 0x7f080187;
    ic_create_course_anonymous = 0x7f080189;
    ic_create_course_clsoe = 0x7f08018a;
    ic_create_course_font = 0x7f08018b;
    ic_create_course_font_bold = 0x7f08018c;
    ic_create_course_font_delete = 0x7f08018d;
    ic_create_course_font_italic = 0x7f08018e;
    ic_create_course_font_underline = 0x7f08018f;
    ic_create_course_img = 0x7f080190;
    ic_create_course_more = 0x7f080191;
    ic_create_course_video = 0x7f080192;
    ic_create_posts_video = 0x7f080196;
    ic_group_create_type_private = 0x7f08019a;
    ic_group_create_type_public = 0x7f08019b;
    ic_home_bottom_index_checked = 0x7f08019c;
    ic_home_bottom_index_normal = 0x7f08019d;
    ic_home_bottom_message_checked = 0x7f08019e;
    ic_home_bottom_message_normal = 0x7f08019f;
    ic_home_bottom_personal_checked = 0x7f0801a0;
    ic_home_bottom_personal_normal = 0x7f0801a1;
    ic_home_bottom_shop_checked = 0x7f0801a2;
    ic_home_bottom_shop_normal = 0x7f0801a3;
    ic_home_bottom_square_checked = 0x7f0801a4;
    ic_home_bottom_square_normal = 0x7f0801a5;
    ic_home_conversation_verify = 0x7f0801a6;
    ic_index_album_pub = 0x7f0801ae;
    ic_index_recommend_time = 0x7f0801af;
    ic_index_type_all = 0x7f0801b2;
    ic_manage_group_tools_file = 0x7f0801bc;
    ic_personal_download_icon = 0x7f0801c5;
    ic_personal_more_iocn = 0x7f0801c6;
    ic_personal_phone_icon = 0x7f0801c8;
    ic_personal_posts_comment_icon = 0x7f0801c9;
    ic_personal_posts_comment_text = 0x7f0801ca;
    ic_persone_upload_icon = 0x7f0801cc;
    ic_posts_detail_collect_false = 0x7f0801cd;
    ic_posts_detail_collect_true = 0x7f0801ce;
    ic_posts_detail_like_false = 0x7f0801cf;
    ic_posts_detail_like_true = 0x7f0801d0;
    ic_posts_detail_more_delete = 0x7f0801d1;
    ic_posts_detail_more_edit = 0x7f0801d2;
    ic_posts_detail_more_hide = 0x7f0801d3;
    ic_posts_detail_more_report = 0x7f0801d4;
    ic_posts_detail_more_top = 0x7f0801d5;
    ic_posts_detail_share = 0x7f0801d6;
    ic_posts_like = 0x7f0801d7;
    ic_posts_reply = 0x7f0801d8;
    ic_posts_topic_prefix = 0x7f0801d9;
    ic_posts_watch = 0x7f0801da;
    ic_rv_full_status_empty = 0x7f0801db;
    ic_rv_full_status_error = 0x7f0801dc;
    ic_search_home_area_belarus = 0x7f0801de;
    ic_search_home_area_brazil = 0x7f0801df;
    ic_search_home_area_canada = 0x7f0801e0;
    ic_search_home_area_china = 0x7f0801e1;
    ic_search_home_area_england = 0x7f0801e2;
    ic_search_home_area_indonesia = 0x7f0801e3;
    ic_search_home_area_jp = 0x7f0801e4;
    ic_search_home_area_kr = 0x7f0801e5;
    ic_search_home_area_malaysia = 0x7f0801e6;
    ic_search_home_area_ph = 0x7f0801e7;
    ic_search_home_area_singapore = 0x7f0801e8;
    ic_search_home_area_th = 0x7f0801e9;
    ic_search_home_area_usa = 0x7f0801ea;
    ic_search_home_hot = 0x7f0801eb;
    ic_search_home_recommend = 0x7f0801ec;
    ic_share_dialog_album = 0x7f0801ef;
    ic_share_dialog_copy = 0x7f0801f0;
    ic_share_dialog_report = 0x7f0801f1;
    ic_share_dialog_share = 0x7f0801f2;
    ic_square_notice = 0x7f0801f4;
    ic_square_pub = 0x7f0801f5;
    ic_stock_icon_pass = 0x7f0801fa;
    ic_stock_icon_refuse = 0x7f0801fb;
    ic_stock_icon_verifying = 0x7f0801fc;
    ic_store_apk_sort_1 = 0x7f0801fd;
    ic_store_apk_sort_2 = 0x7f0801fe;
    ic_store_apk_sort_3 = 0x7f0801ff;
  }

  /**
   * The private constructor keeps the class from being instantiated, so it is used only through
   * its static fields.
   */
  private R$drawable() {}
}
