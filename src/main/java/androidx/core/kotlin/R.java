package androidx.core.kotlin;

public final class R {
  private R() {
  }

  public static final class attr {
    public static final int font = 0x7f0400b6;

    public static final int fontProviderAuthority = 0x7f0400b8;

    public static final int fontProviderCerts = 0x7f0400b9;

    public static final int fontProviderFetchStrategy = 0x7f0400ba;

    public static final int fontProviderFetchTimeout = 0x7f0400bb;

    public static final int fontProviderPackage = 0x7f0400bc;

    public static final int fontProviderQuery = 0x7f0400bd;

    public static final int fontStyle = 0x7f0400be;

    public static final int fontWeight = 0x7f0400bf;

    private attr() {
    }
  }

  public static final class bool {
    public static final int abc_action_bar_embed_tabs = 0x7f050000;

    private bool() {
    }
  }

  public static final class color {
    public static final int notification_action_color_filter = 0x7f060063;

    public static final int notification_icon_bg_color = 0x7f060064;

    public static final int ripple_material_light = 0x7f060070;

    public static final int secondary_text_default_material_light = 0x7f060072;

    private color() {
    }
  }

  public static final class dimen {
    public static final int compat_button_inset_horizontal_material = 0x7f070050;

    public static final int compat_button_inset_vertical_material = 0x7f070051;

    public static final int compat_button_padding_horizontal_material = 0x7f070052;

    public static final int compat_button_padding_vertical_material = 0x7f070053;

    public static final int compat_control_corner_material = 0x7f070054;

    public static final int notification_action_icon_size = 0x7f0700b8;

    public static final int notification_action_text_size = 0x7f0700b9;

    public static final int notification_big_circle_margin = 0x7f0700ba;

    public static final int notification_content_margin_start = 0x7f0700bb;

    public static final int notification_large_icon_height = 0x7f0700bc;

    public static final int notification_large_icon_width = 0x7f0700bd;

    public static final int notification_main_column_padding_top = 0x7f0700be;

    public static final int notification_media_narrow_margin = 0x7f0700bf;

    public static final int notification_right_icon_size = 0x7f0700c0;

    public static final int notification_right_side_padding_top = 0x7f0700c1;

    public static final int notification_small_icon_background_padding = 0x7f0700c2;

    public static final int notification_small_icon_size_as_large = 0x7f0700c3;

    public static final int notification_subtext_size = 0x7f0700c4;

    public static final int notification_top_pad = 0x7f0700c5;

    public static final int notification_top_pad_large_text = 0x7f0700c6;

    private dimen() {
    }
  }

  public static final class drawable {
    public static final int notification_action_background = 0x7f08007f;

    public static final int notification_bg = 0x7f080080;

    public static final int notification_bg_low = 0x7f080081;

    public static final int notification_bg_low_normal = 0x7f080082;

    public static final int notification_bg_low_pressed = 0x7f080083;

    public static final int notification_bg_normal = 0x7f080084;

    public static final int notification_bg_normal_pressed = 0x7f080085;

    public static final int notification_icon_background = 0x7f080086;

    public static final int notification_template_icon_bg = 0x7f080087;

    public static final int notification_template_icon_low_bg = 0x7f080088;

    public static final int notification_tile_bg = 0x7f080089;

    public static final int notify_panel_notification_icon_bg = 0x7f08008a;

    private drawable() {
    }
  }

  public static final class id {
    public static final int action_container = 0x7f09000f;

    public static final int action_divider = 0x7f090011;

    public static final int action_image = 0x7f090012;

    public static final int action_text = 0x7f09001b;

    public static final int actions = 0x7f09001c;

    public static final int async = 0x7f090023;

    public static final int blocking = 0x7f090027;

    public static final int chronometer = 0x7f090032;

    public static final int forever = 0x7f090057;

    public static final int icon = 0x7f090061;

    public static final int icon_group = 0x7f090063;

    public static final int info = 0x7f090067;

    public static final int italic = 0x7f09006a;

    public static final int line1 = 0x7f090070;

    public static final int line3 = 0x7f090071;

    public static final int normal = 0x7f090099;

    public static final int notification_background = 0x7f09009a;

    public static final int notification_main_column = 0x7f09009b;

    public static final int notification_main_column_container = 0x7f09009c;

    public static final int right_icon = 0x7f0900a8;

    public static final int right_side = 0x7f0900a9;

    public static final int tag_transition_group = 0x7f0900e0;

    public static final int text = 0x7f0900e1;

    public static final int text2 = 0x7f0900e2;

    public static final int time = 0x7f0900ec;

    public static final int title = 0x7f0900ee;

    private id() {
    }
  }

  public static final class integer {
    public static final int status_bar_notification_info_maxnum = 0x7f0a0009;

    private integer() {
    }
  }

  public static final class layout {
    public static final int notification_action = 0x7f0b0050;

    public static final int notification_action_tombstone = 0x7f0b0051;

    public static final int notification_template_custom_big = 0x7f0b0058;

    public static final int notification_template_icon_group = 0x7f0b0059;

    public static final int notification_template_part_chronometer = 0x7f0b005d;

    public static final int notification_template_part_time = 0x7f0b005e;

    private layout() {
    }
  }

  public static final class string {
    public static final int status_bar_notification_info_overflow = 0x7f0e0059;

    private string() {
    }
  }

  public static final class style {
    public static final int TextAppearance_Compat_Notification = 0x7f0f0126;

    public static final int TextAppearance_Compat_Notification_Info = 0x7f0f0127;

    public static final int TextAppearance_Compat_Notification_Line2 = 0x7f0f0129;

    public static final int TextAppearance_Compat_Notification_Time = 0x7f0f012c;

    public static final int TextAppearance_Compat_Notification_Title = 0x7f0f012e;

    public static final int Widget_Compat_NotificationActionContainer = 0x7f0f01ad;

    public static final int Widget_Compat_NotificationActionText = 0x7f0f01ae;

    private style() {
    }
  }

  public static final class styleable {
    public static final int[] FontFamily = {0x7f0400b8, 0x7f0400b9, 0x7f0400ba, 0x7f0400bb, 0x7f0400bc, 0x7f0400bd};

    public static final int FontFamilyFont_android_font = 0;

    public static final int FontFamilyFont_android_fontStyle = 2;

    public static final int FontFamilyFont_android_fontWeight = 1;

    public static final int FontFamilyFont_font = 3;

    public static final int FontFamilyFont_fontStyle = 4;

    public static final int FontFamilyFont_fontWeight = 5;

    public static final int[] FontFamilyFont = {0x01010532, 0x01010533, 0x0101053f, 0x7f0400b6, 0x7f0400be, 0x7f0400bf};

    public static final int FontFamily_fontProviderAuthority = 0;

    public static final int FontFamily_fontProviderCerts = 1;

    public static final int FontFamily_fontProviderFetchStrategy = 2;

    public static final int FontFamily_fontProviderFetchTimeout = 3;

    public static final int FontFamily_fontProviderPackage = 4;

    public static final int FontFamily_fontProviderQuery = 5;

    private styleable() {
    }
  }
}
