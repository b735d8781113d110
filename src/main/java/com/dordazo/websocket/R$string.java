package com.dordazo.websocket;

public final class R$string {

    public static final int app_name = 2131689501;

    /**
     * Holds only constants and cannot be instantiated.
     */
    private R$string() {
    }
}
