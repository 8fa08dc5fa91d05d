package com.draradex.rxnetty;

public final class R {
  private R() {}
  public static final class string {
    public static final int app_name=0x7f1200f5;
    private string() {}
  }
}
