package com.itheima.wheelpicker;

public final class R {
  private R() {}

  public static final class array {
    public static final int WheelArrayDefault = 0x7f030000;
    public static final int WheelArrayWeek = 0x7f030001;

    private array() {}
  }

  public static final class attr {
    public static final int wheel_atmospheric = 0x7f040534;
    public static final int wheel_curtain = 0x7f040535;
    public static final int wheel_curtain_color = 0x7f040536;
    public static final int wheel_curved = 0x7f040537;
    public static final int wheel_cyclic = 0x7f040538;
    public static final int wheel_data = 0x7f040539;
    public static final int wheel_indicator = 0x7f04053a;
    public static final int wheel_indicator_color = 0x7f04053b;
    public static final int wheel_indicator_size = 0x7f04053c;
    public static final int wheel_item_align = 0x7f04053d;
    public static final int wheel_item_space = 0x7f04053e;
    public static final int wheel_item_text_color = 0x7f04053f;
    public static final int wheel_item_text_size = 0x7f040540;
    public static final int wheel_maximum_width_text = 0x7f040541;
    public static final int wheel_maximum_width_text_position = 0x7f040542;
    public static final int wheel_same_width = 0x7f040543;
    public static final int wheel_selected_item_position = 0x7f040544;
    public static final int wheel_selected_item_text_color = 0x7f040545;
    public static final int wheel_visible_item_count = 0x7f040546;

    private attr() {}
  }

  public static final class dimen {
    /** Default Wheel Properties
     */
    public static final int WheelIndicatorSize = 0x7f070004;
    public static final int WheelItemSpace = 0x7f070005;
    public static final int WheelItemTextSize = 0x7f070006;
    public static final int WheelMargins = 0x7f070007;
    private dimen() {}
  }

  public static final class id {
    public static final int center = 0x7f0900a4;
    public static final int left = 0x7f0902aa;
    public static final int right = 0x7f0903c2;
    public static final int wheel_date_picker_day = 0x7f09057d;
    public static final int wheel_date_picker_day_tv = 0x7f09057e;
    public static final int wheel_date_picker_month = 0x7f09057f;
    public static final int wheel_date_picker_month_tv = 0x7f090580;
    public static final int wheel_date_picker_year = 0x7f090581;
    public static final int wheel_date_picker_year_tv = 0x7f090582;

    private id() {}
  }

  public static final class layout {
    public static final int view_wheel_date_picker = 0x7f0c016a;

    private layout() {}
  }

  public static final class string {
    public static final int Day = 0x7f100002;
    public static final int Month = 0x7f10000f;
    public static final int Year = 0x7f100023;

    private string() {}
  }

  public static final class styleable {
    public static final int[] WheelPicker = { 0x7f040534, 0x7f040535, 0x7f040536, 0x7f040537,
      0x7f040538, 0x7f040539, 0x7f04053a, 0x7f04053b, 0x7f04053c, 0x7f04053d, 0x7f04053e,
      0x7f04053f, 0x7f040540, 0x7f040541, 0x7f040542, 0x7f040543, 0x7f040544, 0x7f040545,
      0x7f040546 };
    public static final int WheelPicker_wheel_atmospheric = 0;
    public static final int WheelPicker_wheel_curtain = 1;
    public static final int WheelPicker_wheel_curtain_color = 2;
    public static final int WheelPicker_wheel_curved = 3;
    public static final int WheelPicker_wheel_cyclic = 4;
    public static final int WheelPicker_wheel_data = 5;
    public static final int WheelPicker_wheel_indicator = 6;
    public static final int WheelPicker_wheel_indicator_color = 7;
    public static final int WheelPicker_wheel_indicator_size = 8;
    public static final int WheelPicker_wheel_item_align = 9;
    public static final int WheelPicker_wheel_item_space = 10;
    public static final int WheelPicker_wheel_item_text_color = 11;
    public static final int WheelPicker_wheel_item_text_size = 12;
    public static final int WheelPicker_wheel_maximum_width_text = 13;
    public static final int WheelPicker_wheel_maximum_width_text_position = 14;
    public static final int WheelPicker_wheel_same_width = 15;
    public static final int WheelPicker_wheel_selected_item_position = 16;
    public static final int WheelPicker_wheel_selected_item_text_color = 17;
    public static final int WheelPicker_wheel_visible_item_count = 18;

    private styleable() {}
  }
}
