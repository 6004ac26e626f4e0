package com.rd.pageindicatorview;

public final class R {
	public static final class styleable {
		public static final int[] PageIndicatorView = new int[] {
				2130772201, 2130772202, 2130772203, 2130772204, 2130772205,
				2130772206, 2130772207, 2130772208, 2130772209, 2130772210,
				2130772211, 2130772212, 2130772213, 2130772214, 2130772215,
				2130772216 };
		public static final int PageIndicatorView_piv_animationDuration = 13;
		public static final int PageIndicatorView_piv_animationType = 14;
		public static final int PageIndicatorView_piv_autoVisibility = 9;
		public static final int PageIndicatorView_piv_count = 3;
		public static final int PageIndicatorView_piv_dynamicCount = 4;
		public static final int PageIndicatorView_piv_interactiveAnimation = 12;
		public static final int PageIndicatorView_piv_orientation = 0;
		public static final int PageIndicatorView_piv_padding = 6;
		public static final int PageIndicatorView_piv_radius = 5;
		public static final int PageIndicatorView_piv_rtl_mode = 15;
		public static final int PageIndicatorView_piv_scaleFactor = 8;
		public static final int PageIndicatorView_piv_select = 2;
		public static final int PageIndicatorView_piv_selectedColor = 11;
		public static final int PageIndicatorView_piv_strokeWidth = 7;
		public static final int PageIndicatorView_piv_unselectedColor = 10;
		public static final int PageIndicatorView_piv_viewPager = 1;
	}
}
