package com.alex.alexswitch;

public final class R {
  private R() {}

  public static final class attr {
    public static final int animationTime = 0x7f040049;
    public static final int buttonColor = 0x7f0400a9;
    public static final int closeColor = 0x7f040130;
    public static final int isOpen = 0x7f0402a6;
    public static final int openColor = 0x7f040397;

    private attr() {}
  }

  public static final class string {
    public static final int app_name = 0x7f10007e;

    private string() {}
  }

  public static final class styleable {
    public static final int[] ISwitch = { 0x7f040049, 0x7f0400a9, 0x7f040130, 0x7f0402a6,
        0x7f040397 };
    public static final int ISwitch_animationTime = 0;
    public static final int ISwitch_buttonColor = 1;
    public static final int ISwitch_closeColor = 2;
    public static final int ISwitch_isOpen = 3;
    public static final int ISwitch_openColor = 4;

    private styleable() {}
  }
}
