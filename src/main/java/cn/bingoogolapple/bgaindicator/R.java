package cn.bingoogolapple.bgaindicator;

public final class R {
   public static final class attr {
      public static final int indicator_dividerColor = 2130772280;
      public static final int indicator_dividerVerticalMargin = 2130772282;
      public static final int indicator_dividerWidth = 2130772281;
      public static final int indicator_hasDivider = 2130772279;
      public static final int indicator_textColor = 2130772273;
      public static final int indicator_textSizeNormal = 2130772274;
      public static final int indicator_textSizeSelected = 2130772275;
      public static final int indicator_triangleColor = 2130772277;
      public static final int indicator_triangleHeight = 2130772278;
      public static final int indicator_triangleHorizontalMargin = 2130772276;
   }

   public static final class id {
      public static final int tv_indicator_title = 2131757373;
   }

   public static final class layout {
      public static final int view_indicator = 2130969328;
   }

   public static final class styleable {
      public static final int[] BGAIndicator = new int[]{
         2130772273,
         2130772274,
         2130772275,
         2130772276,
         2130772277,
         2130772278,
         2130772279,
         2130772280,
         2130772281,
         2130772282
      };
      public static final int BGAIndicator_indicator_dividerColor = 7;
      public static final int BGAIndicator_indicator_dividerVerticalMargin = 9;
      public static final int BGAIndicator_indicator_dividerWidth = 8;
      public static final int BGAIndicator_indicator_hasDivider = 6;
      public static final int BGAIndicator_indicator_textColor = 0;
      public static final int BGAIndicator_indicator_textSizeNormal = 1;
      public static final int BGAIndicator_indicator_textSizeSelected = 2;
      public static final int BGAIndicator_indicator_triangleColor = 4;
      public static final int BGAIndicator_indicator_triangleHeight = 5;
      public static final int BGAIndicator_indicator_triangleHorizontalMargin = 3;
   }
}
