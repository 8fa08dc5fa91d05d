package com.draradex.rxwidget;

public final class R {
  private R() {}
  public static final class color {
    public static final int black=0x7f060030;
    public static final int text_blue=0x7f0601c9;
    public static final int white=0x7f060220;
    public static final int window_bg_gray=0x7f060227;
    private color() {}
  }
  public static final class drawable {
    public static final int selector_btn_choose_or_not_bottom=0x7f080130;
    public static final int selector_btn_choose_or_not_left=0x7f080131;
    public static final int selector_btn_choose_or_not_right=0x7f080132;
    public static final int shape_btn_chooseed_gray_bg_bottom=0x7f0801c7;
    public static final int shape_btn_chooseed_gray_bg_left=0x7f0801c8;
    public static final int shape_btn_chooseed_gray_bg_right=0x7f0801c9;
    public static final int shape_btn_not_choose_white_bottom=0x7f0801cb;
    public static final int shape_btn_not_choose_white_left=0x7f0801cc;
    public static final int shape_btn_not_choose_white_right=0x7f0801cd;
    public static final int shape_custom_alert_dialog=0x7f0801d7;
    private drawable() {}
  }
  public static final class id {
    public static final int btnNegative=0x7f0a0080;
    public static final int btnPositive=0x7f0a0083;
    public static final int line=0x7f0a01e0;
    public static final int lyContent=0x7f0a0237;
    public static final int tvMessage=0x7f0a051e;
    public static final int tvTitle=0x7f0a05d1;
    private id() {}
  }
  public static final class layout {
    public static final int custom_alert_dialog=0x7f0d009e;
    private layout() {}
  }
  public static final class string {
    public static final int app_name=0x7f1200f5;
    private string() {}
  }
  public static final class style {
    public static final int AlertActivity_AlertStyle=0x7f130000;
    private style() {}
  }
}
