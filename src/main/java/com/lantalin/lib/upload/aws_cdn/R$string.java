/*
 * Holds six compile-time int constants in a final class, so the Java compiler inlines their values
 * wherever they are referenced.
 */
package com.lantalin.lib.upload.aws_cdn;

public final class R$string {
  public static final int string_aws_cdn_uload_cancel_title = 2131952077;
  public static final int string_aws_cdn_uload_channel = 2131952078;
  public static final int string_aws_cdn_uload_fail_title = 2131952079;
  public static final int string_aws_cdn_uload_progress_format = 2131952080;
  public static final int string_aws_cdn_uload_success_title = 2131952081;
  public static final int string_aws_cdn_uload_working_title = 2131952082;
  
  /**
   * Private so the class is never instantiated and its fields are reached only statically.
   */
  private R$string() {}
}
