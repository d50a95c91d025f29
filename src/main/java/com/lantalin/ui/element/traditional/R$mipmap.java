/*
 * Holds mipmap resource IDs as static final ints in the same two styles: inline constants that are
 * copied into referencing classes, and blank finals set once by the static initializer. Values
 * share the 0x7f10 upper half and strictly increase in declaration order, with a gap between
 * 0x7f10000e and 0x7f100011.
 */
package com.lantalin.ui.element.traditional;

public final class R$mipmap {
  public static final int bg_common_card = 0x7f100000;
  public static final int bg_personal_others = 0x7f100001;

    public static final int ic_apk_detail_safe;

  public static final int ic_apk_detail_user;
  public static final int ic_apk_detail_verify;
  public static final int ic_chat_home_emoticon;
  public static final int ic_chat_home_more;
  public static final int ic_create_course_album;
  public static final int ic_create_course_apk;
  public static final int ic_create_course_group;
  public static final int ic_create_course_posts;
  public static final int ic_create_course_user;
  public static final int ic_create_course_vote = 0x7f10000c;
  public static final int ic_home_notice_bg = 0x7f10000d;
  public static final int ic_home_square_notice = 0x7f10000e;
  public static final int ic_personal_manager = 0x7f100011;
  public static final int ic_update_dialog_top = 0x7f100012;
  public static final int personal_bg;

  static {
    // The ten blank finals from ic_apk_detail_safe to ic_create_course_user take 0x7f100002
    // through 0x7f10000b in order. personal_bg gets 0x7f100013, the highest mipmap ID.
    ic_apk_detail_safe = 0x7f100002;
    ic_apk_detail_user = 0x7f100003;
    ic_apk_detail_verify = 0x7f100004;
    ic_chat_home_emoticon = 0x7f100005;
    ic_chat_home_more = 0x7f100006;
    ic_create_course_album = 0x7f100007;
    ic_create_course_apk = 0x7f100008;
    ic_create_course_group = 0x7f100009;
    ic_create_course_posts = 0x7f10000a;
    ic_create_course_user = 0x7f10000b;
    personal_bg = 0x7f100013;
  }

  private R$mipmap() {}
}
