package io.ralvino.webcachedimageview;

public final class R {
	public static final class id {
		public static final int no_cache = 0x7f050000;
		public static final int memory = 0x7f050001;
		public static final int disk = 0x7f050002;
	}
	public static final class attr {
		public static final int cache_mode = 0x7f010000;
		public static final int memoryPercentToUse = 0x7f010001;
	}
	public static final class styleable {
		public static final int[] WebCachedImageView = {
			0x7f010000, 0x7f010001
		};
		public static final int WebCachedImageView_cache_mode = 0;
		public static final int WebCachedImageView_memoryPercentToUse = 1;
	}
}
