package com.quick.games.challenge.resources;

public final class R {
    private R() {}

    public static final class drawable {
        private drawable() {}

        public static final int small_icon = 0x7f080129;
    }
}
