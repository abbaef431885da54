package com.veltatro.christmasmemorymatch;

public final class R {
    private R() {
    }

    public static final class string {
        private string() {
        }
        public static int best_score=2131820656;
        public static int game_level=2131820821;
        public static int game_time=2131820822;
        public static int high_score_record=2131820825;
        public static int your_score=2131821105;
        public static int link_more_games=2131820844;
        public static int menu_main_menu =2131820901;
        public static int menu_play_again=2131820904;
        public static int menu_quit=2131820905;
        public static int menu_next_level=2131820903;
        public static int menu_continue=2131820897;
        public static int dialog_yes=2131820734;
        public static int dialog_no=2131820731;
        public static int dialog_ok=2131820732;
        public static int dialog_submit=2131820733;
        public static int level_complete=2131820842;
        public static int level_score=2131820843;
        public static int total_score=2131820974;
        public static int menu_game_over=2131820899;
        public static int menu_try_again=2131820908;
        public static int menu_high_scores=2131820900;
        public static int menu_replay=2131820906;
        public static int menu_game_complete=2131820898;
        public static int play_menu_quit=2131820956;
        public static int play_menu_quit_progress=2131820958;
        public static int play_menu_quit_continue=2131820957;
        public static int app_name=2131820639;
        public static int admob_app_id=2131820574;

        public static int appodeal_id=2131820654;
        public static int inapp_license=2131820837;
        public static int menu_arcade=2131820896;
        public static int menu_timed_challenge=2131820907;
        public static int menu_more_games=2131820902;

    }

    public static final class drawable {
        private drawable() {
        }
        public static int icon=2131231259;
    }

    public static final class xml {
        private xml() {
        }
        public static int network_security_config=2132017160;
    }
}
