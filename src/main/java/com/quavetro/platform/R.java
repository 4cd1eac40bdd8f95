package com.quavetro.platform;

public final class R {

    private R() {
    }

    public static final class anim {
        public static int dialog_in = 0x7f01001e;
        public static int dialog_out = 0x7f01001f;
        public static int rotate_enter = 0x7f010034;
        public static int rotate_exit = 0x7f010035;

        private anim() {
        }
    }

    public static final class array {
        public static int seniorMacroData = 0x7f03000c;
        public static int seniorMacroDataNoLighting = 0x7f03000d;
        public static int simpleMacroData = 0x7f03000e;

        private array() {
        }
    }

    public static final class attr {
        public static int batteryColor = 0x7f040086;
        public static int batteryOrientation = 0x7f040087;
        public static int batteryPower = 0x7f040088;
        public static int bg_cornerRadius = 0x7f040095;
        public static int bigValue = 0x7f040096;
        public static int image_height = 0x7f04026d;
        public static int image_width = 0x7f04026e;
        public static int inColor = 0x7f04026f;
        public static int item_cornerRadius = 0x7f04029c;
        public static int l_text_color = 0x7f0402a1;
        public static int l_text_size = 0x7f0402a2;
        public static int lineHeight = 0x7f0402fd;
        public static int lineTextSize = 0x7f0402ff;
        public static int lineTextSize_land = 0x7f040300;
        public static int line_color = 0x7f040301;
        public static int normal_color = 0x7f04039d;
        public static int num_text_color = 0x7f0403a0;
        public static int num_text_size = 0x7f0403a1;
        public static int outColor = 0x7f0403ac;
        public static int pointTextSize = 0x7f0403ce;
        public static int pointTextSize_land = 0x7f0403cf;
        public static int rockerBackground = 0x7f0403fe;
        public static int rockerCallBackMode = 0x7f0403ff;
        public static int rockerScale = 0x7f040400;
        public static int rockerSpeedLevel = 0x7f040401;
        public static int ruleColor = 0x7f040406;
        public static int ruleLineHeight = 0x7f040407;
        public static int ruleTextColor = 0x7f040408;
        public static int ruleTextSize = 0x7f040409;
        public static int ruleUnit = 0x7f04040a;
        public static int select_radius = 0x7f040418;
        public static int selectedIcon = 0x7f04041b;
        public static int smallValue = 0x7f040442;
        public static int small_margin = 0x7f040443;
        public static int stroke_width = 0x7f0404a9;
        public static int text = 0x7f0404e0;
        public static int text_color = 0x7f040521;
        public static int text_size = 0x7f040522;
        public static int unit = 0x7f040579;
        public static int unselectedIcon = 0x7f04057a;
        public static int viewColor = 0x7f040583;
        public static int viewGravity = 0x7f040584;
        public static int viewSize = 0x7f040586;
        public static int xLineText = 0x7f04059e;
        public static int xLineText_land = 0x7f04059f;
        public static int yLineText = 0x7f0405a0;
        public static int yLineText_land = 0x7f0405a1;
        public static int areaBackground = 0x7f04003d;
        public static int bar_text_color = 0x7f040081;
        public static int bar_text_size = 0x7f040082;
        public static int equal = 0x7f0401da;
        public static int hasRule = 0x7f040244;
        public static int imageBig = 0x7f040266;
        public static int imageLow = 0x7f040268;
        public static int legendBackground = 0x7f0402f5;
        public static int legendBackground_land = 0x7f0402f6;
        public static int lineBackground = 0x7f0402fb;
        public static int lineBackground_land = 0x7f0402fc;
        public static int progress = 0x7f0403e0;
        public static int progress_color = 0x7f0403e3;
        public static int progress_style = 0x7f0403e4;
        public static int textColor = 0x7f04050c;
        public static int textColor_land = 0x7f04050f;
        public static int textSize = 0x7f04051f;

        private attr() {
        }
    }

    public static final class color {
        public static int backColor = 0x7f060024;
        public static int black = 0x7f060029;
        public static int button_style = 0x7f060033;
        public static int color_3d3d = 0x7f06003a;
        public static int color_4E514E = 0x7f06003b;
        public static int color_ab = 0x7f06003c;
        public static int color_ccc = 0x7f06003d;
        public static int item_spinner = 0x7f060080;
        public static int menu_1 = 0x7f0602fd;
        public static int menu_2 = 0x7f0602fe;
        public static int menu_3 = 0x7f0602ff;
        public static int shape_selected = 0x7f060370;
        public static int shape_spinner = 0x7f060371;
        public static int shape_un_selected = 0x7f060372;
        public static int theme_bottom = 0x7f06037b;
        public static int transparent = 0x7f06037e;
        public static int white = 0x7f06037f;
        public static int white_00 = 0x7f060380;
        public static int white_10 = 0x7f060381;
        public static int white_20 = 0x7f060382;
        public static int white_30 = 0x7f060383;
        public static int white_40 = 0x7f060384;
        public static int white_50 = 0x7f060385;
        public static int white_60 = 0x7f060386;
        public static int white_70 = 0x7f060387;
        public static int white_80 = 0x7f060388;
        public static int white_90 = 0x7f060389;
        public static int dominant_1 = 0x7f060073;
        public static int dominant_2 = 0x7f060074;
        public static int dominant_3 = 0x7f060075;
        public static int dominant_4 = 0x7f060076;
        public static int dominant_6 = 0x7f060077;
        public static int main_color1 = 0x7f060234;
        public static int main_color10 = 0x7f060235;
        public static int main_color11 = 0x7f060236;
        public static int main_color12 = 0x7f060237;
        public static int main_color13 = 0x7f060238;
        public static int main_color14 = 0x7f060239;
        public static int main_color15 = 0x7f06023a;
        public static int main_color16 = 0x7f06023b;
        public static int main_color17 = 0x7f06023c;
        public static int main_color18 = 0x7f06023d;
        public static int main_color19 = 0x7f06023e;
        public static int main_color2 = 0x7f06023f;
        public static int main_color20 = 0x7f060240;
        public static int main_color21 = 0x7f060241;
        public static int main_color22 = 0x7f060242;
        public static int main_color23 = 0x7f060243;
        public static int main_color24 = 0x7f060244;
        public static int main_color25 = 0x7f060245;
        public static int main_color26 = 0x7f060246;
        public static int main_color27 = 0x7f060247;
        public static int main_color28 = 0x7f060248;
        public static int main_color29 = 0x7f060249;
        public static int main_color3 = 0x7f06024a;
        public static int main_color30 = 0x7f06024b;
        public static int main_color31 = 0x7f06024c;
        public static int main_color32 = 0x7f06024d;
        public static int main_color33 = 0x7f06024e;
        public static int main_color34 = 0x7f06024f;
        public static int main_color35 = 0x7f060250;
        public static int main_color36 = 0x7f060251;
        public static int main_color37 = 0x7f060252;
        public static int main_color4 = 0x7f060253;
        public static int main_color5 = 0x7f060254;
        public static int main_color6 = 0x7f060255;
        public static int main_color7 = 0x7f060256;
        public static int main_color8 = 0x7f060257;
        public static int main_color9 = 0x7f060258;
        public static int secondary_1 = 0x7f060352;
        public static int secondary_10 = 0x7f060353;
        public static int secondary_11 = 0x7f060354;
        public static int secondary_12 = 0x7f060355;
        public static int secondary_13 = 0x7f060356;
        public static int secondary_14 = 0x7f060357;
        public static int secondary_15 = 0x7f060358;
        public static int secondary_16 = 0x7f060359;
        public static int secondary_17 = 0x7f06035a;
        public static int secondary_18 = 0x7f06035b;
        public static int secondary_19 = 0x7f06035c;
        public static int secondary_2 = 0x7f06035d;
        public static int secondary_20 = 0x7f06035e;
        public static int secondary_21 = 0x7f06035f;
        public static int secondary_22 = 0x7f060360;
        public static int secondary_23 = 0x7f060361;
        public static int secondary_24 = 0x7f060362;
        public static int secondary_25 = 0x7f060363;
        public static int secondary_26 = 0x7f060364;
        public static int secondary_3 = 0x7f060365;
        public static int secondary_4 = 0x7f060366;
        public static int secondary_5 = 0x7f060367;
        public static int secondary_6 = 0x7f060368;
        public static int secondary_7 = 0x7f060369;
        public static int secondary_8 = 0x7f06036a;
        public static int secondary_9 = 0x7f06036b;

        private color() {
        }
    }
}
