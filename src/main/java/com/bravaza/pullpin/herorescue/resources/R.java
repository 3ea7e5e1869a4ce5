package com.bravaza.pullpin.herorescue.resources;

/**
 * Subset of Android's generated R class holding the resource IDs used by the app.
 */
public final class R {
    private R() {}

    public static final class drawable {
        private drawable() {}
        public static final int notify_icon_small = 0x7f0600bd;
    }

    public static final class xml {
        private xml() {}
        public static final int my_backup_rules = 0x7f0f0000;
    }
}
