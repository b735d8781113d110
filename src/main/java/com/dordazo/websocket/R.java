package com.dordazo.websocket;

public final class R {

    public static final class string {

        public static final int app_name = 2131689501;

        /**
         * Holds only constants and cannot be instantiated.
         */
        private string() {
        }
    }
}
