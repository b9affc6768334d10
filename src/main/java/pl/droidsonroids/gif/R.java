package pl.droidsonroids.gif;

public final class R {
    private R() {}

    public static final class styleable {
        public static final int GifTextureView_gifSource = 0;
        public static final int GifTextureView_isOpaque = 1;
        public static final int GifView_freezesAnimation = 0;

        public static final int[] GifTextureView = new int[]{2130968972, 2130969009};
        public static final int[] GifView = new int[]{2130968959};

        private styleable() {}
    }

    public static final class attr {
        public static final int freezesAnimation = 2130968959;
        public static final int gifSource = 2130968972;
        public static final int isOpaque = 2130969009;

        private attr() {}
    }
}
