package com.lantalin.ui.element.traditional;

/**
 * Raw resource IDs, with type byte 0x12. Here loading is entry 0.
 */
public final class R$raw {

  // aapt resource value: 0x7f120000
  public static final int loading;

  static {
    loading = 0x7f120000;
  }

  private R$raw() {}
}
