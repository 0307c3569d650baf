package com.solleza.marblerun;

public final class R {
    private R() {}

    public static final class color {
        private color() {}

        public static int black = 0x7f050021;
        public static int buttonClicked = 0x7f050028;
        public static int buttonInactive = 0x7f050029;
        public static int buttonInactive2 = 0x7f05002a;
        public static int childPageBackground = 0x7f050033;
        public static int headerBackground = 0x7f050062;
        public static int headerClicked = 0x7f050063;
        public static int headerForeground = 0x7f050064;
        public static int kannWeg2 = 0x7f050067;
        public static int sectionBorder = 0x7f0503b1;
        public static int sectionHeader = 0x7f0503b2;
        public static int symbolInactive = 0x7f0503b9;
        public static int transparent = 0x7f0503bc;
        public static int white = 0x7f0503bd;
        public static int yellow = 0x7f0503be;
    }

    public static final class drawable {
        private drawable() {}

        public static int circle_green = 0x7f070082;
        public static int circle_red = 0x7f070083;
        public static int close = 0x7f070084;
        public static int coin = 0x7f070085;
        public static int cross = 0x7f070086;
        public static int dot = 0x7f07008c;
        public static int forward = 0x7f07008d;
        public static int ic_launcher_background = 0x7f07009a;
        public static int ic_launcher_foreground = 0x7f07009b;
        public static int icon = 0x7f0700a5;
        public static int info = 0x7f0700a6;
        public static int info_brusher = 0x7f0700a7;
        public static int info_color_bumber = 0x7f0700a8;
        public static int info_curve_blocker = 0x7f0700a9;
        public static int info_curve_switch = 0x7f0700aa;
        public static int info_curve_with_star = 0x7f0700ab;
        public static int info_line_fixed = 0x7f0700ac;
        public static int info_multiplicator = 0x7f0700ad;
        public static int info_source = 0x7f0700ae;
        public static int info_switch = 0x7f0700af;
        public static int info_target = 0x7f0700b0;
        public static int info_transporter = 0x7f0700b1;
        public static int launcher_background = 0x7f0700b2;
        public static int locked = 0x7f0700b3;
        public static int menu_white = 0x7f0700ca;
        public static int moving = 0x7f0700cb;
        public static int next = 0x7f0700f2;
        public static int play = 0x7f070100;
        public static int reset = 0x7f070101;
        public static int switch_off = 0x7f070102;
        public static int switch_on = 0x7f070103;
    }

    public static final class font {
        private font() {}

        public static int momo = 0x7f080000;
        public static int nunito_bold = 0x7f080001;
        public static int unicephalon = 0x7f080002;
    }

    public static final class id {
        private id() {}

        public static int Bottom = 0x7f090003;
        public static int Center = 0x7f090005;
        public static int Left = 0x7f090007;
        public static int Right = 0x7f09000a;
        public static int Top = 0x7f090012;
        public static int Yellow = 0x7f090013;
        public static int main = 0x7f0900fc;
        public static int receivers = 0x7f090175;
    }

    public static final class layout {
        private layout() {}

        public static int activity_main = 0x7f0c001c;
    }

    public static final class mipmap {
        private mipmap() {}

        public static int ic_launcher = 0x7f0e0000;
        public static int ic_launcher_round = 0x7f0e0001;
        public static int launcher = 0x7f0e0002;
        public static int launcher_foreground = 0x7f0e0003;
        public static int launcher_round = 0x7f0e0004;
    }

    public static final class raw {
        private raw() {}

        public static int collect04 = 0x7f100000;
        public static int fanfare = 0x7f100001;
        public static int knock = 0x7f100002;
        public static int knock2 = 0x7f100003;
        public static int laser = 0x7f100004;
        public static int rolling01 = 0x7f100005;
        public static int rolling02 = 0x7f100006;
        public static int silent = 0x7f100007;
        public static int snap = 0x7f100008;
        public static int switcher = 0x7f100009;
    }

    public static final class string {
        private string() {}

        public static int app_name = 0x7f11001c;
        public static int app_version = 0x7f11001d;
        public static int dev_preferences = 0x7f11002f;
        public static int help = 0x7f110035;
        public static int help_price = 0x7f110036;
        public static int impressum_header = 0x7f110039;
        public static int impressum_text = 0x7f11003a;
        public static int info_brusher = 0x7f11003b;
        public static int info_color_bumber = 0x7f11003c;
        public static int info_curve = 0x7f11003d;
        public static int info_curve_blocker = 0x7f11003e;
        public static int info_curve_switch = 0x7f11003f;
        public static int info_general = 0x7f110040;
        public static int info_line_fixed = 0x7f110041;
        public static int info_multiplicator = 0x7f110042;
        public static int info_source = 0x7f110043;
        public static int info_switch = 0x7f110044;
        public static int info_target = 0x7f110045;
        public static int info_transporter = 0x7f110046;
        public static int instructions = 0x7f110047;
        public static int level = 0x7f110049;
        public static int libs_header = 0x7f11004a;
        public static int licenses_hint = 0x7f11004b;
        public static int licenses_text1 = 0x7f11004c;
        public static int licenses_text2 = 0x7f11004d;
        public static int preferences = 0x7f1100be;
        public static int score = 0x7f1100bf;
        public static int solved = 0x7f1100c6;
        public static int sound = 0x7f1100c7;
    }

    public static final class style {
        private style() {}

        public static int Base_Theme_Marblerun = 0x7f120058;
        public static int Theme_Marblerun = 0x7f12026c;
    }

    public static final class xml {
        private xml() {}

        public static int backup_rules = 0x7f140000;
        public static int data_extraction_rules = 0x7f140001;
    }
}
