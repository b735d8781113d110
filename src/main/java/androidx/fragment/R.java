package androidx.fragment;

public final class R {

    /**
     * Holds only static int constants for color resources.
     */
    public static final class color {
        public final static int notification_action_color_filter = 2131034336;
        public final static int notification_icon_bg_color = 2131034337;
        public final static int ripple_material_light = 2131034351;
        public final static int secondary_text_default_material_light = 2131034353;

        /**
         * Private constructor keeps this class from being instantiated.
         */
        private color() {
        }
    }
}
