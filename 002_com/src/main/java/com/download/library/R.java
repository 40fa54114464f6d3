package com.download.library;

public final class R {
    private R() {
    }

    public static final class string {
        public static final int download_click_open = 0x7f14019a;
        public static final int download_coming_soon_download = 0x7f14019b;
        public static final int download_current_downloaded_length = 0x7f14019c;
        public static final int download_current_downloading_progress = 0x7f14019d;
        public static final int download_download_fail = 0x7f14019e;
        public static final int download_file_download = 0x7f14019f;
        public static final int download_paused = 0x7f1401a0;
        public static final int download_tips = 0x7f1401a1;
        public static final int download_trickter = 0x7f1401a2;

        private string() {
        }
    }

    public static final class xml {
        public static final int download_files_public = 0x7f180002;

        private xml() {
        }
    }
}
