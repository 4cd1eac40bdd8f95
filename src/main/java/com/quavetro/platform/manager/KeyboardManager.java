/*
 * Defines a fixed table of keyboard keys for the UI: ninety-nine integer key codes as public
 * constants, plus a builder that turns each code into a Keyboard model. Each model carries its
 * code, its constant's name as a string, and three mipmap image resource ids (default, selected
 * and shown). getKeyboardList creates a new list of fresh Keyboard objects on every call, in a
 * fixed display order that is not the numeric order of the codes. The two getKeyboard overloads
 * rebuild that list and scan it front to back, one matching on the name string and one on the
 * code, and return the first hit or null. No state is kept between calls, so callers may change
 * returned objects without affecting later lookups.
 */
package com.quavetro.platform.manager;

import com.quavetro.platform.R;
import com.quavetro.platform.ui.model.Keyboard;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds only static members and no instance fields. Every method call recomputes its result from
 * the constants and resource ids below, so there is no initialisation order to respect and nothing
 * to reset.
 */
public class KeyboardManager {


    /**
     * Letter codes run contiguously from 0x04 to 0x1d, one per letter in alphabet order, so KEY_A
     * + n gives the nth letter after A (for example KEY_A + 2 = 0x06 = KEY_C). A single code
     * stands for both the lower-case and the upper-case character, so case is not encoded in the
     * value.
     */
    public static final int KEY_A                      = 0x04;//'a' and 'A'
    public static final int KEY_B                      = 0x05;//'b' and 'B'
    public static final int KEY_C                      = 0x06;//'c' and 'C'
    public static final int KEY_D                      = 0x07;//'d' and 'D'
    public static final int KEY_E                      = 0x08;//'e' and 'E'
    public static final int KEY_F                      = 0x09;//'f' and 'F'
    public static final int KEY_G                      = 0x0a;//'g' and 'G'
    public static final int KEY_H                      = 0x0b;//'h' and 'H'
    public static final int KEY_I                      = 0x0c;//'i' and 'I'
    public static final int KEY_J                      = 0x0d;//'j' and 'J'
    public static final int KEY_K                      = 0x0e;//'k' and 'K'
    public static final int KEY_L                      = 0x0f;//'l' and 'L'
    public static final int KEY_M                      = 0x10;//'m' and 'M'
    public static final int KEY_N                      = 0x11;//'n' and 'N'
    public static final int KEY_O                      = 0x12;//'o' and 'O'
    public static final int KEY_P                      = 0x13;//'p' and 'P'
    public static final int KEY_Q                      = 0x14;//'q' and 'Q'
    public static final int KEY_R                      = 0x15;//'r' and 'R'
    public static final int KEY_S                      = 0x16;//'s' and 'S'
    public static final int KEY_T                      = 0x17;//'t' and 'T'
    public static final int KEY_U                      = 0x18;//'u' and 'U'
    public static final int KEY_V                      = 0x19;//'v' and 'V'
    public static final int KEY_W                      = 0x1a;//'w' and 'W'
    public static final int KEY_X                      = 0x1b;//'x' and 'X'
    public static final int KEY_Y                      = 0x1c;//'y' and 'Y'
    public static final int KEY_Z                      = 0x1d;//'z' and 'Z'
    /**
     * Digit codes continue straight on from KEY_Z at 0x1e but run 1 through 9 and then 0, so KEY_0
     * is the highest (0x27) rather than the lowest. Arithmetic such as KEY_1 + (d - 1) holds only
     * for d from 1 to 9, and KEY_0 has to be handled on its own.
     */
    public static final int KEY_1                      = 0x1e;//'1' and '!'
    public static final int KEY_2                      = 0x1f;//'2' and '@'
    public static final int KEY_3                      = 0x20;//'3' and '#'
    public static final int KEY_4                      = 0x21;//'4' and '$'
    public static final int KEY_5                      = 0x22;//'5' and '%'
    public static final int KEY_6                      = 0x23;//'6' and '^'
    public static final int KEY_7                      = 0x24;//'7' and '&'
    public static final int KEY_8                      = 0x25;//'8' and '*'
    public static final int KEY_9                      = 0x26;//'9' and '('
    public static final int KEY_0                      = 0x27;//'0' and ')'
    /**
     * Control keys 0x28 to 0x2c follow the digits with no gap, which keeps the whole run from
     * KEY_A up to KEY_RIGHT_SLASH at 0x31 contiguous.
     */
    public static final int KEY_ENTER                  = 0x28;//Return (ENTER)
    public static final int KEY_ESC                    = 0x29;//ESCAPE
    public static final int KEY_BACKSPACE              = 0x2a;//DELETE (Backspace)
    public static final int KEY_TAB                    = 0x2b;//Tab
    public static final int KEY_SPACE                  = 0x2c;//Spacebar
    /**
     * Like the letters and digits, each punctuation code covers both an unshifted and a shifted
     * character, so one entry serves both.
     */
    public static final int KEY_LINE                   = 0x2d;//'-' and '_'
    public static final int KEY_EQUAL                  = 0x2e;//'=' and '+'
    public static final int KEY_LEFT_SQUARE            = 0x2f;//'[' and '{'
    public static final int KEY_RIGHT_SQUARE           = 0x30;//']' and '}'
    public static final int KEY_RIGHT_SLASH            = 0x31;//'\' and '|'
    /**
     * The value 0x32 between KEY_RIGHT_SLASH and KEY_SEMICOLON has no constant, so
     * getKeyboard(0x32) finds no entry and returns null.
     */
    public static final int KEY_SEMICOLON              = 0x33;//';' and ':'
    public static final int KEY_QUOTATION              = 0x34;//''' and '"'
    public static final int KEY_TILDE                  = 0x35;//'`' and '~'
    public static final int KEY_COMMA                  = 0x36;//',' and '<'
    public static final int KEY_PERIOD                 = 0x37;//'.' and '>'
    public static final int KEY_LEFT_SLASH             = 0x38;//'/' and '?'
    public static final int KEY_CAPS                   = 0x39;//Caps Lock
    /**
     * From KEY_CAPS at 0x39 through KEY_F12 at 0x45 the codes are again contiguous, so KEY_F1 + (n
     * - 1) gives function key n for n from 1 to 12; for example, n = 5 gives 0x3a + 4 = 0x3e =
     * KEY_F5.
     */
    public static final int KEY_F1                     = 0x3a;//F1
    public static final int KEY_F2                     = 0x3b;//F2
    public static final int KEY_F3                     = 0x3c;//F3
    public static final int KEY_F4                     = 0x3d;//F4
    public static final int KEY_F5                     = 0x3e;//F5
    public static final int KEY_F6                     = 0x3f;//F6
    public static final int KEY_F7                     = 0x40;//F7
    public static final int KEY_F8                     = 0x41;//F8
    public static final int KEY_F9                     = 0x42;//F9
    public static final int KEY_F10                    = 0x43;//F10
    public static final int KEY_F11                    = 0x44;//F11
    public static final int KEY_F12                    = 0x45;//F12
    /**
     * The codes 0x49 to 0x52 are not declared in numeric order. KEY_INSERT, KEY_DELETE and the
     * arrows come first, while 0x4a, 0x4b, 0x4d and 0x4e appear further down under the KEYPAD_
     * names. The values 0x46 to 0x48 have no constant at all and look up as null.
     */
    public static final int KEY_INSERT                 = 0x49;//INSERT
    public static final int KEY_DELETE                 = 0x4c;//DELETE (Forward Delete)
    /**
     * Arrow codes are contiguous but ordered right, left, down, up (0x4f to 0x52), so code that
     * steps through them by adding 1 follows that order.
     */
    public static final int KEY_RIGHT                  = 0x4f;//Arrow Right
    public static final int KEY_LEFT                   = 0x50;//Arrow Left
    public static final int KEY_DOWN                   = 0x51;//Arrow Down
    public static final int KEY_UP                     = 0x52;//Arrow Up
    /**
     * These four are declared as 0x4a, 0x4d, 0x4e, 0x4b, and the list built below keeps the same
     * order, so iteration yields HOME, END, PAGE DOWN, PAGE UP rather than the numeric order.
     */
    public static final int KEYPAD_HOME                = 0x4a;//HOME
    public static final int KEYPAD_END                 = 0x4d;//END
    public static final int KEYPAD_PAGE_DOWN           = 0x4e;//PAGE DOWN
    public static final int KEYPAD_PAGE_UP             = 0x4b;//PAGE UP
    /**
     * The block from KEYPAD_NUM at 0x53 to KEYPAD_SPOT at 0x63 is contiguous, operators first and
     * then digits. Like the main digit row, keypad digits run 1 to 9 and then 0, so KEYPAD_0 is
     * 0x62, one above KEYPAD_9.
     */
    public static final int KEYPAD_NUM                 = 0x53;//NUM LOCK
    public static final int KEYPAD_BIAS                = 0x54;//'/'
    public static final int KEYPAD_STAR                = 0x55;//'*'
    public static final int KEYPAD_MINUS               = 0x56;//'-'
    public static final int KEYPAD_PLUS                = 0x57;//'+'
    /**
     * KEYPAD_ENTER (0x58) is a separate code from KEY_ENTER (0x28), so a lookup by either code
     * returns its own entry, even though the two share one show image in the list below.
     */
    public static final int KEYPAD_ENTER               = 0x58;//'Enter'
    public static final int KEYPAD_1                   = 0x59;//'1'
    public static final int KEYPAD_2                   = 0x5a;//'2'
    public static final int KEYPAD_3                   = 0x5b;//'3'
    public static final int KEYPAD_4                   = 0x5c;//'4'
    public static final int KEYPAD_5                   = 0x5d;//'5'
    public static final int KEYPAD_6                   = 0x5e;//'6'
    public static final int KEYPAD_7                   = 0x5f;//'7'
    public static final int KEYPAD_8                   = 0x60;//'8'
    public static final int KEYPAD_9                   = 0x61;//'9'
    public static final int KEYPAD_0                   = 0x62;//'0'
    /**
     * KEYPAD_SPOT is the highest code outside the modifiers; nothing from 0x64 to 0xdf has a
     * constant, so those values look up as null.
     */
    public static final int KEYPAD_SPOT                = 0x63;//'.' and 'Delete'
    /**
     * Modifier codes sit far above the rest, from 0xe0 to 0xe7, yet still fit in one unsigned byte
     * like every other value here. They are declared out of numeric order, and 0xe3 has no
     * constant.
     */
    public static final int KEY_LEFT_CTRL              = 0xe0;//Left Control
    public static final int KEY_LEFT_SHIFT             = 0xe1;//Left Shift
    public static final int KEY_LEFT_ALT               = 0xe2;//Left Alt
    /**
     * KEY_WIN holds the highest code in the class, 0xe7, although it is declared between the left
     * and right modifiers; the builder below still adds it last.
     */
    public static final int KEY_WIN                    = 0xe7;//Windows Start
    public static final int KEY_RIGHT_CTRL             = 0xe4;//Right Control
    public static final int KEY_RIGHT_SHIFT            = 0xe5;//Right Shift
    public static final int KEY_RIGHT_ALT              = 0xe6;//Right Alt

    /**
     * Finds a key by its name string, which for every entry built below is the exact text of its
     * constant's name, such as "KEY_A" or "KEYPAD_HOME". The match is exact and case sensitive, so
     * "key_a" or "KEY_A " find nothing, and a null argument matches no name, since String.equals
     * with null is false. Each call builds the full 99-entry list afresh and walks it in order, so
     * the cost is linear and the result is a new object not shared with any other call.
     */
    public static Keyboard getKeyboard(String keyboardName){
        // Iterates the freshly built list, so a Keyboard changed by an earlier caller never
        // affects the search.
        for(Keyboard keyboard:getKeyboardList()){
            if(null!=keyboard){
                // The first entry whose name matches wins; the names set below are all distinct,
                // so at most one entry can match.
                if(keyboard.getName().equals(keyboardName)){
                    return keyboard;
                }
            }
        }
        // Reached when no name matched, including for the empty string and names that have no
        // constant, so callers must check for null before using the result.
        return null;
    }

    /**
     * Builds the whole key table. Each block creates a new Keyboard, sets its code from the
     * constant and its name to the constant's name as text, sets three mipmap resource ids
     * (default, selected, shown), and appends it. The list has exactly 99 entries, one for each
     * constant declared above. Its order is the order of these blocks, which is also the order
     * both lookups search in. A new ArrayList and new Keyboard objects are made on each call, so a
     * caller may add, remove or edit entries without changing what the next call returns.
     */
    public static List<Keyboard> getKeyboardList(){
        // Starts empty and is filled only by add, so the list's size and order follow the blocks
        // below exactly.
        List<Keyboard> keyboardList = new ArrayList<>();
        // The same variable is reassigned to a new Keyboard before each block. Reusing the old
        // instance instead would make every list slot point at one object holding the last key's
        // values.
        Keyboard keyboard = new Keyboard();
        // Every block follows this five-step pattern. To add a key, declare its constant, copy a
        // block, keep the setName string identical to the constant's name so getKeyboard(String)
        // can find it, and supply the three image ids.
        keyboard.setKey(KEY_A);
        keyboard.setName("KEY_A");
        // The R.mipmap fields are int ids generated by the Android build from the app's image
        // resources, so a missing image shows up as a compile error on this line rather than at
        // run time.
        keyboard.setDefaultImage(R.mipmap.icon_key_a);
        // Each entry carries three separate ids and nothing ties them to the key code, so two keys
        // may share images, as the shift, ctrl and alt pairs below do.
        keyboard.setSelectImage(R.mipmap.icon_key_a_select);
        keyboard.setShowImage(R.mipmap.icon_key_a_value);
        // Appending here fixes this key's position: KEY_A is index 0, KEY_B index 1, and so on
        // through the letters to KEY_Z at index 25.
        keyboardList.add(keyboard);
        keyboard = new Keyboard();
        keyboard.setKey(KEY_B);
        keyboard.setName("KEY_B");
        keyboard.setDefaultImage(R.mipmap.icon_key_b);
        keyboard.setSelectImage(R.mipmap.icon_key_b_select);
        keyboard.setShowImage(R.mipmap.icon_key_b_value);
        keyboardList.add(keyboard);
        keyboard = new Keyboard();
        keyboard.setKey(KEY_C);
        keyboard.setName("KEY_C");
        keyboard.setDefaultImage(R.mipmap.icon_key_c);
        keyboard.setSelectImage(R.mipmap.icon_key_c_select);
        keyboard.setShowImage(R.mipmap.icon_key_c_value);
        keyboardList.add(keyboard);
        keyboard = new Keyboard();
        keyboard.setKey(KEY_D);
        keyboard.setName("KEY_D");
        keyboard.setDefaultImage(R.mipmap.icon_key_d);
        keyboard.setSelectImage(R.mipmap.icon_key_d_select);
        keyboard.setShowImage(R.mipmap.icon_key_d_value);
        keyboardList.add(keyboard);
        keyboard = new Keyboard();
        keyboard.setKey(KEY_E);
        keyboard.setName("KEY_E");
        keyboard.setDefaultImage(R.mipmap.icon_key_e);
        keyboard.setSelectImage(R.mipmap.icon_key_e_select);
        keyboard.setShowImage(R.mipmap.icon_key_e_value);
        keyboardList.add(keyboard);
        keyboard = new Keyboard();
        keyboard.setKey(KEY_F);
        keyboard.setName("KEY_F");
        keyboard.setDefaultImage(R.mipmap.icon_key_f);
        keyboard.setSelectImage(R.mipmap.icon_key_f_select);
        keyboard.setShowImage(R.mipmap.icon_key_f_value);
        keyboardList.add(keyboard);
        keyboard = new Keyboard();
        keyboard.setKey(KEY_G);
        keyboard.setName("KEY_G");
        keyboard.setDefaultImage(R.mipmap.icon_key_g);
        keyboard.setSelectImage(R.mipmap.icon_key_g_select);
        keyboard.setShowImage(R.mipmap.icon_key_g_value);
        keyboardList.add(keyboard);
        keyboard = new Keyboard();
        keyboard.setKey(KEY_H);
        keyboard.setName("KEY_H");
        keyboard.setDefaultImage(R.mipmap.icon_key_h);
        keyboard.setSelectImage(R.mipmap.icon_key_h_select);
        keyboard.setShowImage(R.mipmap.icon_key_h_value);
        keyboardList.add(keyboard);
        keyboard = new Keyboard();
        keyboard.setKey(KEY_I);
        keyboard.setName("KEY_I");
        keyboard.setDefaultImage(R.mipmap.icon_key_i);
        keyboard.setSelectImage(R.mipmap.icon_key_i_select);
        keyboard.setShowImage(R.mipmap.icon_key_i_value);
        keyboardList.add(keyboard);
        keyboard = new Keyboard();
        keyboard.setKey(KEY_J);
        keyboard.setName("KEY_J");
        keyboard.setDefaultImage(R.mipmap.icon_key_j);
        keyboard.setSelectImage(R.mipmap.icon_key_j_select);
        keyboard.setShowImage(R.mipmap.icon_key_j_value);
        keyboardList.add(keyboard);
        keyboard = new Keyboard();
        keyboard.setKey(KEY_K);
        keyboard.setName("KEY_K");
        keyboard.setDefaultImage(R.mipmap.icon_key_k);
        keyboard.setSelectImage(R.mipmap.icon_key_k_select);
        keyboard.setShowImage(R.mipmap.icon_key_k_value);
        keyboardList.add(keyboard);
        keyboard = new Keyboard();
        keyboard.setKey(KEY_L);
        keyboard.setName("KEY_L");
        keyboard.setDefaultImage(R.mipmap.icon_key_l);
        keyboard.setSelectImage(R.mipmap.icon_key_l_select);
        keyboard.setShowImage(R.mipmap.icon_key_l_value);
        keyboardList.add(keyboard);
        keyboard = new Keyboard();
        keyboard.setKey(KEY_M);
        keyboard.setName("KEY_M");
        keyboard.setDefaultImage(R.mipmap.icon_key_m);
        keyboard.setSelectImage(R.mipmap.icon_key_m_select);
        keyboard.setShowImage(R.mipmap.icon_key_m_value);
        keyboardList.add(keyboard);
        keyboard = new Keyboard();
        keyboard.setKey(KEY_N);
        keyboard.setName("KEY_N");
        keyboard.setDefaultImage(R.mipmap.icon_key_n);
        keyboard.setSelectImage(R.mipmap.icon_key_n_select);
        keyboard.setShowImage(R.mipmap.icon_key_n_value);
        keyboardList.add(keyboard);
        keyboard = new Keyboard();
        keyboard.setKey(KEY_O);
        keyboard.setName("KEY_O");
        keyboard.setDefaultImage(R.mipmap.icon_key_o);
        keyboard.setSelectImage(R.mipmap.icon_key_o_select);
        keyboard.setShowImage(R.mipmap.icon_key_o_value);
        keyboardList.add(keyboard);
        keyboard = new Keyboard();
        keyboard.setKey(KEY_P);
        keyboard.setName("KEY_P");
        keyboard.setDefaultImage(R.mipmap.icon_key_p);
        keyboard.setSelectImage(R.mipmap.icon_key_p_select);
        keyboard.setShowImage(R.mipmap.icon_key_p_value);
        keyboardList.add(keyboard);
        keyboard = new Keyboard();
        keyboard.setKey(KEY_Q);
        keyboard.setName("KEY_Q");
        keyboard.setDefaultImage(R.mipmap.icon_key_q);
        keyboard.setSelectImage(R.mipmap.icon_key_q_select);
        keyboard.setShowImage(R.mipmap.icon_key_q_value);
        keyboardList.add(keyboard);
        keyboard = new Keyboard();
        keyboard.setKey(KEY_R);
        keyboard.setName("KEY_R");
        keyboard.setDefaultImage(R.mipmap.icon_key_r);
        keyboard.setSelectImage(R.mipmap.icon_key_r_select);
        keyboard.setShowImage(R.mipmap.icon_key_r_value);
        keyboardList.add(keyboard);
        keyboard = new Keyboard();
        keyboard.setKey(KEY_S);
        keyboard.setName("KEY_S");
        keyboard.setDefaultImage(R.mipmap.icon_key_s);
        keyboard.setSelectImage(R.mipmap.icon_key_s_select);
        keyboard.setShowImage(R.mipmap.icon_key_s_value);
        keyboardList.add(keyboard);
        keyboard = new Keyboard();
        keyboard.setKey(KEY_T);
        keyboard.setName("KEY_T");
        keyboard.setDefaultImage(R.mipmap.icon_key_t);
        keyboard.setSelectImage(R.mipmap.icon_key_t_select);
        keyboard.setShowImage(R.mipmap.icon_key_t_value);
        keyboardList.add(keyboard);
        keyboard = new Keyboard();
        keyboard.setKey(KEY_U);
        keyboard.setName("KEY_U");
        keyboard.setDefaultImage(R.mipmap.icon_key_u);
        keyboard.setSelectImage(R.mipmap.icon_key_u_select);
        keyboard.setShowImage(R.mipmap.icon_key_u_value);
        keyboardList.add(keyboard);
        keyboard = new Keyboard();
        keyboard.setKey(KEY_V);
        keyboard.setName("KEY_V");
        keyboard.setDefaultImage(R.mipmap.icon_key_v);
        keyboard.setSelectImage(R.mipmap.icon_key_v_select);
        keyboard.setShowImage(R.mipmap.icon_key_v_value);
        keyboardList.add(keyboard);
        keyboard = new Keyboard();
        keyboard.setKey(KEY_W);
        keyboard.setName("KEY_W");
        keyboard.setDefaultImage(R.mipmap.icon_key_w);
        keyboard.setSelectImage(R.mipmap.icon_key_w_select);
        keyboard.setShowImage(R.mipmap.icon_key_w_value);
        keyboardList.add(keyboard);
        keyboard = new Keyboard();
        keyboard.setKey(KEY_X);
        keyboard.setName("KEY_X");
        keyboard.setDefaultImage(R.mipmap.icon_key_x);
        keyboard.setSelectImage(R.mipmap.icon_key_x_select);
        keyboard.setShowImage(R.mipmap.icon_key_x_value);
        keyboardList.add(keyboard);
        keyboard = new Keyboard();
        keyboard.setKey(KEY_Y);
        keyboard.setName("KEY_Y");
        keyboard.setDefaultImage(R.mipmap.icon_key_y);
        keyboard.setSelectImage(R.mipmap.icon_key_y_select);
        keyboard.setShowImage(R.mipmap.icon_key_y_value);
        keyboardList.add(keyboard);
        keyboard = new Keyboard();
        keyboard.setKey(KEY_Z);
        keyboard.setName("KEY_Z");
        keyboard.setDefaultImage(R.mipmap.icon_key_z);
        keyboard.setSelectImage(R.mipmap.icon_key_z_select);
        keyboard.setShowImage(R.mipmap.icon_key_z_value);
        keyboardList.add(keyboard);
        // Digits follow the letters at indexes 26 to 35, in the same 1-to-9-then-0 order as their
        // codes, so KEY_0 lands at index 35.
        keyboard = new Keyboard();
        keyboard.setKey(KEY_1);
        keyboard.setName("KEY_1");
        keyboard.setDefaultImage(R.mipmap.icon_key_1);
        keyboard.setSelectImage(R.mipmap.icon_key_1_select);
        keyboard.setShowImage(R.mipmap.icon_key_1_value);
        keyboardList.add(keyboard);
        keyboard = new Keyboard();
        keyboard.setKey(KEY_2);
        keyboard.setName("KEY_2");
        keyboard.setDefaultImage(R.mipmap.icon_key_2);
        keyboard.setSelectImage(R.mipmap.icon_key_2_select);
        keyboard.setShowImage(R.mipmap.icon_key_2_value);
        keyboardList.add(keyboard);
        keyboard = new Keyboard();
        keyboard.setKey(KEY_3);
        keyboard.setName("KEY_3");
        keyboard.setDefaultImage(R.mipmap.icon_key_3);
        keyboard.setSelectImage(R.mipmap.icon_key_3_select);
        keyboard.setShowImage(R.mipmap.icon_key_3_value);
        keyboardList.add(keyboard);
        keyboard = new Keyboard();
        keyboard.setKey(KEY_4);
        keyboard.setName("KEY_4");
        keyboard.setDefaultImage(R.mipmap.icon_key_4);
        keyboard.setSelectImage(R.mipmap.icon_key_4_select);
        keyboard.setShowImage(R.mipmap.icon_key_4_value);
        keyboardList.add(keyboard);
        keyboard = new Keyboard();
        keyboard.setKey(KEY_5);
        keyboard.setName("KEY_5");
        keyboard.setDefaultImage(R.mipmap.icon_key_5);
        keyboard.setSelectImage(R.mipmap.icon_key_5_select);
        keyboard.setShowImage(R.mipmap.icon_key_5_value);
        keyboardList.add(keyboard);
        keyboard = new Keyboard();
        keyboard.setKey(KEY_6);
        keyboard.setName("KEY_6");
        keyboard.setDefaultImage(R.mipmap.icon_key_6);
        keyboard.setSelectImage(R.mipmap.icon_key_6_select);
        keyboard.setShowImage(R.mipmap.icon_key_6_value);
        keyboardList.add(keyboard);
        keyboard = new Keyboard();
        keyboard.setKey(KEY_7);
        keyboard.setName("KEY_7");
        keyboard.setDefaultImage(R.mipmap.icon_key_7);
        keyboard.setSelectImage(R.mipmap.icon_key_7_select);
        keyboard.setShowImage(R.mipmap.icon_key_7_value);
        keyboardList.add(keyboard);
        keyboard = new Keyboard();
        keyboard.setKey(KEY_8);
        keyboard.setName("KEY_8");
        keyboard.setDefaultImage(R.mipmap.icon_key_8);
        keyboard.setSelectImage(R.mipmap.icon_key_8_select);
        keyboard.setShowImage(R.mipmap.icon_key_8_value);
        keyboardList.add(keyboard);
        keyboard = new Keyboard();
        keyboard.setKey(KEY_9);
        keyboard.setName("KEY_9");
        keyboard.setDefaultImage(R.mipmap.icon_key_9);
        keyboard.setSelectImage(R.mipmap.icon_key_9_select);
        keyboard.setShowImage(R.mipmap.icon_key_9_value);
        keyboardList.add(keyboard);
        keyboard = new Keyboard();
        keyboard.setKey(KEY_0);
        keyboard.setName("KEY_0");
        keyboard.setDefaultImage(R.mipmap.icon_key_0);
        keyboard.setSelectImage(R.mipmap.icon_key_0_select);
        keyboard.setShowImage(R.mipmap.icon_key_0_value);
        keyboardList.add(keyboard);
        // Enter, Esc, Backspace, Tab and Space take indexes 36 to 40, in code order 0x28 to 0x2c.
        keyboard = new Keyboard();
        keyboard.setKey(KEY_ENTER);
        keyboard.setName("KEY_ENTER");
        keyboard.setDefaultImage(R.mipmap.icon_key_enter);
        keyboard.setSelectImage(R.mipmap.icon_key_enter_select);
        keyboard.setShowImage(R.mipmap.icon_key_enter_value);
        keyboardList.add(keyboard);
        keyboard = new Keyboard();
        keyboard.setKey(KEY_ESC);
        keyboard.setName("KEY_ESC");
        keyboard.setDefaultImage(R.mipmap.icon_key_esc);
        keyboard.setSelectImage(R.mipmap.icon_key_esc_select);
        keyboard.setShowImage(R.mipmap.icon_key_esc_value);
        keyboardList.add(keyboard);
        keyboard = new Keyboard();
        keyboard.setKey(KEY_BACKSPACE);
        keyboard.setName("KEY_BACKSPACE");
        keyboard.setDefaultImage(R.mipmap.icon_key_backspace);
        keyboard.setSelectImage(R.mipmap.icon_key_backspace_select);
        keyboard.setShowImage(R.mipmap.icon_key_backspace_value);
        keyboardList.add(keyboard);
        keyboard = new Keyboard();
        keyboard.setKey(KEY_TAB);
        keyboard.setName("KEY_TAB");
        keyboard.setDefaultImage(R.mipmap.icon_key_tab);
        keyboard.setSelectImage(R.mipmap.icon_key_tab_select);
        keyboard.setShowImage(R.mipmap.icon_key_tab_value);
        keyboardList.add(keyboard);
        keyboard = new Keyboard();
        keyboard.setKey(KEY_SPACE);
        keyboard.setName("KEY_SPACE");
        keyboard.setDefaultImage(R.mipmap.icon_key_space);
        keyboard.setSelectImage(R.mipmap.icon_key_space_select);
        keyboard.setShowImage(R.mipmap.icon_key_space_value);
        keyboardList.add(keyboard);
        // The eleven punctuation keys follow at indexes 41 to 51, in code order from 0x2d to 0x38.
        keyboard = new Keyboard();
        keyboard.setKey(KEY_LINE);
        keyboard.setName("KEY_LINE");
        keyboard.setDefaultImage(R.mipmap.icon_key_line);
        keyboard.setSelectImage(R.mipmap.icon_key_line_select);
        keyboard.setShowImage(R.mipmap.icon_key_line_value);
        keyboardList.add(keyboard);
        keyboard = new Keyboard();
        keyboard.setKey(KEY_EQUAL);
        keyboard.setName("KEY_EQUAL");
        keyboard.setDefaultImage(R.mipmap.icon_key_equal);
        keyboard.setSelectImage(R.mipmap.icon_key_equal_select);
        keyboard.setShowImage(R.mipmap.icon_key_equal_value);
        keyboardList.add(keyboard);
        keyboard = new Keyboard();
        keyboard.setKey(KEY_LEFT_SQUARE);
        keyboard.setName("KEY_LEFT_SQUARE");
        keyboard.setDefaultImage(R.mipmap.icon_key_left_square);
        keyboard.setSelectImage(R.mipmap.icon_key_left_square_select);
        keyboard.setShowImage(R.mipmap.icon_key_left_square_value);
        keyboardList.add(keyboard);
        keyboard = new Keyboard();
        keyboard.setKey(KEY_RIGHT_SQUARE);
        keyboard.setName("KEY_RIGHT_SQUARE");
        keyboard.setDefaultImage(R.mipmap.icon_key_right_square);
        keyboard.setSelectImage(R.mipmap.icon_key_right_square_select);
        keyboard.setShowImage(R.mipmap.icon_key_right_square_value);
        keyboardList.add(keyboard);
        keyboard = new Keyboard();
        keyboard.setKey(KEY_RIGHT_SLASH);
        keyboard.setName("KEY_RIGHT_SLASH");
        keyboard.setDefaultImage(R.mipmap.icon_key_right_slash);
        keyboard.setSelectImage(R.mipmap.icon_key_right_slash_select);
        keyboard.setShowImage(R.mipmap.icon_key_right_slash_value);
        keyboardList.add(keyboard);
        keyboard = new Keyboard();
        keyboard.setKey(KEY_SEMICOLON);
        keyboard.setName("KEY_SEMICOLON");
        keyboard.setDefaultImage(R.mipmap.icon_key_semicolon);
        keyboard.setSelectImage(R.mipmap.icon_key_semicolon_select);
        keyboard.setShowImage(R.mipmap.icon_key_semicolon_value);
        keyboardList.add(keyboard);
        keyboard = new Keyboard();
        keyboard.setKey(KEY_QUOTATION);
        keyboard.setName("KEY_QUOTATION");
        keyboard.setDefaultImage(R.mipmap.icon_key_quotation);
        keyboard.setSelectImage(R.mipmap.icon_key_quotation_select);
        keyboard.setShowImage(R.mipmap.icon_key_quotation_value);
        keyboardList.add(keyboard);
        keyboard = new Keyboard();
        keyboard.setKey(KEY_TILDE);
        keyboard.setName("KEY_TILDE");
        keyboard.setDefaultImage(R.mipmap.icon_key_tilde);
        keyboard.setSelectImage(R.mipmap.icon_key_tilde_select);
        keyboard.setShowImage(R.mipmap.icon_key_tilde_value);
        keyboardList.add(keyboard);
        keyboard = new Keyboard();
        keyboard.setKey(KEY_COMMA);
        keyboard.setName("KEY_COMMA");
        keyboard.setDefaultImage(R.mipmap.icon_key_comma);
        keyboard.setSelectImage(R.mipmap.icon_key_comma_select);
        keyboard.setShowImage(R.mipmap.icon_key_comma_value);
        keyboardList.add(keyboard);
        keyboard = new Keyboard();
        keyboard.setKey(KEY_PERIOD);
        keyboard.setName("KEY_PERIOD");
        keyboard.setDefaultImage(R.mipmap.icon_key_period);
        keyboard.setSelectImage(R.mipmap.icon_key_period_select);
        keyboard.setShowImage(R.mipmap.icon_key_period_value);
        keyboardList.add(keyboard);
        keyboard = new Keyboard();
        keyboard.setKey(KEY_LEFT_SLASH);
        keyboard.setName("KEY_LEFT_SLASH");
        keyboard.setDefaultImage(R.mipmap.icon_key_left_slash);
        keyboard.setSelectImage(R.mipmap.icon_key_left_slash_select);
        keyboard.setShowImage(R.mipmap.icon_key_left_slash_value);
        keyboardList.add(keyboard);
        // Caps Lock (index 52) and the twelve function keys (indexes 53 to 64) follow, matching
        // the contiguous codes 0x39 to 0x45.
        keyboard = new Keyboard();
        keyboard.setKey(KEY_CAPS);
        keyboard.setName("KEY_CAPS");
        keyboard.setDefaultImage(R.mipmap.icon_key_caps);
        keyboard.setSelectImage(R.mipmap.icon_key_caps_select);
        keyboard.setShowImage(R.mipmap.icon_key_caps_value);
        keyboardList.add(keyboard);
        keyboard = new Keyboard();
        keyboard.setKey(KEY_F1);
        keyboard.setName("KEY_F1");
        keyboard.setDefaultImage(R.mipmap.icon_key_f1);
        keyboard.setSelectImage(R.mipmap.icon_key_f1_select);
        keyboard.setShowImage(R.mipmap.icon_key_f1_value);
        keyboardList.add(keyboard);
        keyboard = new Keyboard();
        keyboard.setKey(KEY_F2);
        keyboard.setName("KEY_F2");
        keyboard.setDefaultImage(R.mipmap.icon_key_f2);
        keyboard.setSelectImage(R.mipmap.icon_key_f2_select);
        keyboard.setShowImage(R.mipmap.icon_key_f2_value);
        keyboardList.add(keyboard);
        keyboard = new Keyboard();
        keyboard.setKey(KEY_F3);
        keyboard.setName("KEY_F3");
        keyboard.setDefaultImage(R.mipmap.icon_key_f3);
        keyboard.setSelectImage(R.mipmap.icon_key_f3_select);
        keyboard.setShowImage(R.mipmap.icon_key_f3_value);
        keyboardList.add(keyboard);
        keyboard = new Keyboard();
        keyboard.setKey(KEY_F4);
        keyboard.setName("KEY_F4");
        keyboard.setDefaultImage(R.mipmap.icon_key_f4);
        keyboard.setSelectImage(R.mipmap.icon_key_f4_select);
        keyboard.setShowImage(R.mipmap.icon_key_f4_value);
        keyboardList.add(keyboard);
        keyboard = new Keyboard();
        keyboard.setKey(KEY_F5);
        keyboard.setName("KEY_F5");
        keyboard.setDefaultImage(R.mipmap.icon_key_f5);
        keyboard.setSelectImage(R.mipmap.icon_key_f5_select);
        keyboard.setShowImage(R.mipmap.icon_key_f5_value);
        keyboardList.add(keyboard);
        keyboard = new Keyboard();
        keyboard.setKey(KEY_F6);
        keyboard.setName("KEY_F6");
        keyboard.setDefaultImage(R.mipmap.icon_key_f6);
        keyboard.setSelectImage(R.mipmap.icon_key_f6_select);
        keyboard.setShowImage(R.mipmap.icon_key_f6_value);
        keyboardList.add(keyboard);
        keyboard = new Keyboard();
        keyboard.setKey(KEY_F7);
        keyboard.setName("KEY_F7");
        keyboard.setDefaultImage(R.mipmap.icon_key_f7);
        keyboard.setSelectImage(R.mipmap.icon_key_f7_select);
        keyboard.setShowImage(R.mipmap.icon_key_f7_value);
        keyboardList.add(keyboard);
        keyboard = new Keyboard();
        keyboard.setKey(KEY_F8);
        keyboard.setName("KEY_F8");
        keyboard.setDefaultImage(R.mipmap.icon_key_f8);
        keyboard.setSelectImage(R.mipmap.icon_key_f8_select);
        keyboard.setShowImage(R.mipmap.icon_key_f8_value);
        keyboardList.add(keyboard);
        keyboard = new Keyboard();
        keyboard.setKey(KEY_F9);
        keyboard.setName("KEY_F9");
        keyboard.setDefaultImage(R.mipmap.icon_key_f9);
        keyboard.setSelectImage(R.mipmap.icon_key_f9_select);
        keyboard.setShowImage(R.mipmap.icon_key_f9_value);
        keyboardList.add(keyboard);
        keyboard = new Keyboard();
        keyboard.setKey(KEY_F10);
        keyboard.setName("KEY_F10");
        keyboard.setDefaultImage(R.mipmap.icon_key_f10);
        keyboard.setSelectImage(R.mipmap.icon_key_f10_select);
        keyboard.setShowImage(R.mipmap.icon_key_f10_value);
        keyboardList.add(keyboard);
        keyboard = new Keyboard();
        keyboard.setKey(KEY_F11);
        keyboard.setName("KEY_F11");
        keyboard.setDefaultImage(R.mipmap.icon_key_f11);
        keyboard.setSelectImage(R.mipmap.icon_key_f11_select);
        keyboard.setShowImage(R.mipmap.icon_key_f11_value);
        keyboardList.add(keyboard);
        keyboard = new Keyboard();
        keyboard.setKey(KEY_F12);
        keyboard.setName("KEY_F12");
        keyboard.setDefaultImage(R.mipmap.icon_key_f12);
        keyboard.setSelectImage(R.mipmap.icon_key_f12_select);
        keyboard.setShowImage(R.mipmap.icon_key_f12_value);
        keyboardList.add(keyboard);
        // Insert and Delete use the image names icon_key_ins and icon_key_del, which do not repeat
        // the constant names, so image names cannot be derived from constant names here.
        keyboard = new Keyboard();
        keyboard.setKey(KEY_INSERT);
        keyboard.setName("KEY_INSERT");
        keyboard.setDefaultImage(R.mipmap.icon_key_ins);
        keyboard.setSelectImage(R.mipmap.icon_key_ins_select);
        keyboard.setShowImage(R.mipmap.icon_key_ins_value);
        keyboardList.add(keyboard);
        keyboard = new Keyboard();
        keyboard.setKey(KEY_DELETE);
        keyboard.setName("KEY_DELETE");
        keyboard.setDefaultImage(R.mipmap.icon_key_del);
        keyboard.setSelectImage(R.mipmap.icon_key_del_select);
        keyboard.setShowImage(R.mipmap.icon_key_del_value);
        keyboardList.add(keyboard);
        // The four arrows keep their declared right, left, down, up order at indexes 67 to 70.
        keyboard = new Keyboard();
        keyboard.setKey(KEY_RIGHT);
        keyboard.setName("KEY_RIGHT");
        keyboard.setDefaultImage(R.mipmap.icon_key_right);
        keyboard.setSelectImage(R.mipmap.icon_key_right_select);
        keyboard.setShowImage(R.mipmap.icon_key_right_value);
        keyboardList.add(keyboard);
        keyboard = new Keyboard();
        keyboard.setKey(KEY_LEFT);
        keyboard.setName("KEY_LEFT");
        keyboard.setDefaultImage(R.mipmap.icon_key_left);
        keyboard.setSelectImage(R.mipmap.icon_key_left_select);
        keyboard.setShowImage(R.mipmap.icon_key_left_value);
        keyboardList.add(keyboard);
        keyboard = new Keyboard();
        keyboard.setKey(KEY_DOWN);
        keyboard.setName("KEY_DOWN");
        keyboard.setDefaultImage(R.mipmap.icon_key_down);
        keyboard.setSelectImage(R.mipmap.icon_key_down_select);
        keyboard.setShowImage(R.mipmap.icon_key_down_value);
        keyboardList.add(keyboard);
        keyboard = new Keyboard();
        keyboard.setKey(KEY_UP);
        keyboard.setName("KEY_UP");
        keyboard.setDefaultImage(R.mipmap.icon_key_up);
        keyboard.setSelectImage(R.mipmap.icon_key_up_select);
        keyboard.setShowImage(R.mipmap.icon_key_up_value);
        keyboardList.add(keyboard);
        // Home, End, Page Down and Page Up sit at indexes 71 to 74 in their declared order, so
        // this stretch of the list is not sorted by code (0x4a, 0x4d, 0x4e, 0x4b).
        keyboard = new Keyboard();
        keyboard.setKey(KEYPAD_HOME);
        keyboard.setName("KEYPAD_HOME");
        keyboard.setDefaultImage(R.mipmap.icon_key_home);
        keyboard.setSelectImage(R.mipmap.icon_key_home_select);
        keyboard.setShowImage(R.mipmap.icon_key_home_value);
        keyboardList.add(keyboard);
        keyboard = new Keyboard();
        keyboard.setKey(KEYPAD_END);
        keyboard.setName("KEYPAD_END");
        keyboard.setDefaultImage(R.mipmap.icon_key_end);
        keyboard.setSelectImage(R.mipmap.icon_key_end_select);
        keyboard.setShowImage(R.mipmap.icon_key_end_value);
        keyboardList.add(keyboard);
        keyboard = new Keyboard();
        keyboard.setKey(KEYPAD_PAGE_DOWN);
        keyboard.setName("KEYPAD_PAGE_DOWN");
        keyboard.setDefaultImage(R.mipmap.icon_key_pgdn);
        keyboard.setSelectImage(R.mipmap.icon_key_pgdn_select);
        keyboard.setShowImage(R.mipmap.icon_key_pgdn_value);
        keyboardList.add(keyboard);
        keyboard = new Keyboard();
        keyboard.setKey(KEYPAD_PAGE_UP);
        keyboard.setName("KEYPAD_PAGE_UP");
        keyboard.setDefaultImage(R.mipmap.icon_key_pgup);
        keyboard.setSelectImage(R.mipmap.icon_key_pgup_select);
        keyboard.setShowImage(R.mipmap.icon_key_pgup_value);
        keyboardList.add(keyboard);
        // Num Lock and the keypad operator keys take indexes 75 to 79; their images use plain
        // names such as icon_key_star, without a pad prefix.
        keyboard = new Keyboard();
        keyboard.setKey(KEYPAD_NUM);
        keyboard.setName("KEYPAD_NUM");
        keyboard.setDefaultImage(R.mipmap.icon_key_num);
        keyboard.setSelectImage(R.mipmap.icon_key_num_select);
        keyboard.setShowImage(R.mipmap.icon_key_num_value);
        keyboardList.add(keyboard);
        keyboard = new Keyboard();
        keyboard.setKey(KEYPAD_BIAS);
        keyboard.setName("KEYPAD_BIAS");
        keyboard.setDefaultImage(R.mipmap.icon_key_bias);
        keyboard.setSelectImage(R.mipmap.icon_key_bias_select);
        keyboard.setShowImage(R.mipmap.icon_key_bias_value);
        keyboardList.add(keyboard);
        keyboard = new Keyboard();
        keyboard.setKey(KEYPAD_STAR);
        keyboard.setName("KEYPAD_STAR");
        keyboard.setDefaultImage(R.mipmap.icon_key_star);
        keyboard.setSelectImage(R.mipmap.icon_key_star_select);
        keyboard.setShowImage(R.mipmap.icon_key_star_value);
        keyboardList.add(keyboard);
        keyboard = new Keyboard();
        keyboard.setKey(KEYPAD_MINUS);
        keyboard.setName("KEYPAD_MINUS");
        keyboard.setDefaultImage(R.mipmap.icon_key_minus);
        keyboard.setSelectImage(R.mipmap.icon_key_minus_select);
        keyboard.setShowImage(R.mipmap.icon_key_minus_value);
        keyboardList.add(keyboard);
        keyboard = new Keyboard();
        keyboard.setKey(KEYPAD_PLUS);
        keyboard.setName("KEYPAD_PLUS");
        keyboard.setDefaultImage(R.mipmap.icon_key_plus);
        keyboard.setSelectImage(R.mipmap.icon_key_plus_select);
        keyboard.setShowImage(R.mipmap.icon_key_plus_value);
        keyboardList.add(keyboard);
        // Keypad Enter (index 80) gets its own default and selected images, whose names carry a
        // pad prefix that sets them apart from the main Enter key's images.
        keyboard = new Keyboard();
        keyboard.setKey(KEYPAD_ENTER);
        keyboard.setName("KEYPAD_ENTER");
        keyboard.setDefaultImage(R.mipmap.icon_key_pad_enter);
        keyboard.setSelectImage(R.mipmap.icon_key_pad_enter_select);
        // The shown image here is the same resource as the main Enter key's, so both Enter entries
        // display the same value image while differing in their other two.
        keyboard.setShowImage(R.mipmap.icon_key_enter_value);
        keyboardList.add(keyboard);
        // Keypad digits occupy indexes 81 to 90 in 1-to-9-then-0 order, with the keypad period key
        // following at 91. Unlike the operator keys above, their images all carry the pad prefix.
        keyboard = new Keyboard();
        keyboard.setKey(KEYPAD_1);
        keyboard.setName("KEYPAD_1");
        keyboard.setDefaultImage(R.mipmap.icon_key_pad_1);
        keyboard.setSelectImage(R.mipmap.icon_key_pad_1_select);
        keyboard.setShowImage(R.mipmap.icon_key_pad_1_value);
        keyboardList.add(keyboard);
        keyboard = new Keyboard();
        keyboard.setKey(KEYPAD_2);
        keyboard.setName("KEYPAD_2");
        keyboard.setDefaultImage(R.mipmap.icon_key_pad_2);
        keyboard.setSelectImage(R.mipmap.icon_key_pad_2_select);
        keyboard.setShowImage(R.mipmap.icon_key_pad_2_value);
        keyboardList.add(keyboard);
        keyboard = new Keyboard();
        keyboard.setKey(KEYPAD_3);
        keyboard.setName("KEYPAD_3");
        keyboard.setDefaultImage(R.mipmap.icon_key_pad_3);
        keyboard.setSelectImage(R.mipmap.icon_key_pad_3_select);
        keyboard.setShowImage(R.mipmap.icon_key_pad_3_value);
        keyboardList.add(keyboard);
        keyboard = new Keyboard();
        keyboard.setKey(KEYPAD_4);
        keyboard.setName("KEYPAD_4");
        keyboard.setDefaultImage(R.mipmap.icon_key_pad_4);
        keyboard.setSelectImage(R.mipmap.icon_key_pad_4_select);
        keyboard.setShowImage(R.mipmap.icon_key_pad_4_value);
        keyboardList.add(keyboard);
        keyboard = new Keyboard();
        keyboard.setKey(KEYPAD_5);
        keyboard.setName("KEYPAD_5");
        keyboard.setDefaultImage(R.mipmap.icon_key_pad_5);
        keyboard.setSelectImage(R.mipmap.icon_key_pad_5_select);
        keyboard.setShowImage(R.mipmap.icon_key_pad_5_value);
        keyboardList.add(keyboard);
        keyboard = new Keyboard();
        keyboard.setKey(KEYPAD_6);
        keyboard.setName("KEYPAD_6");
        keyboard.setDefaultImage(R.mipmap.icon_key_pad_6);
        keyboard.setSelectImage(R.mipmap.icon_key_pad_6_select);
        keyboard.setShowImage(R.mipmap.icon_key_pad_6_value);
        keyboardList.add(keyboard);
        keyboard = new Keyboard();
        keyboard.setKey(KEYPAD_7);
        keyboard.setName("KEYPAD_7");
        keyboard.setDefaultImage(R.mipmap.icon_key_pad_7);
        keyboard.setSelectImage(R.mipmap.icon_key_pad_7_select);
        keyboard.setShowImage(R.mipmap.icon_key_pad_7_value);
        keyboardList.add(keyboard);
        keyboard = new Keyboard();
        keyboard.setKey(KEYPAD_8);
        keyboard.setName("KEYPAD_8");
        keyboard.setDefaultImage(R.mipmap.icon_key_pad_8);
        keyboard.setSelectImage(R.mipmap.icon_key_pad_8_select);
        keyboard.setShowImage(R.mipmap.icon_key_pad_8_value);
        keyboardList.add(keyboard);
        keyboard = new Keyboard();
        keyboard.setKey(KEYPAD_9);
        keyboard.setName("KEYPAD_9");
        keyboard.setDefaultImage(R.mipmap.icon_key_pad_9);
        keyboard.setSelectImage(R.mipmap.icon_key_pad_9_select);
        keyboard.setShowImage(R.mipmap.icon_key_pad_9_value);
        keyboardList.add(keyboard);
        keyboard = new Keyboard();
        keyboard.setKey(KEYPAD_0);
        keyboard.setName("KEYPAD_0");
        keyboard.setDefaultImage(R.mipmap.icon_key_pad_0);
        keyboard.setSelectImage(R.mipmap.icon_key_pad_0_select);
        keyboard.setShowImage(R.mipmap.icon_key_pad_0_value);
        keyboardList.add(keyboard);
        keyboard = new Keyboard();
        keyboard.setKey(KEYPAD_SPOT);
        keyboard.setName("KEYPAD_SPOT");
        keyboard.setDefaultImage(R.mipmap.icon_key_spot);
        keyboard.setSelectImage(R.mipmap.icon_key_spot_select);
        keyboard.setShowImage(R.mipmap.icon_key_spot_value);
        keyboardList.add(keyboard);
        // Modifiers come last, in the order left shift, right shift, left ctrl, right ctrl, left
        // alt, right alt, Windows. This differs from their code order, which puts ctrl (0xe0)
        // before shift (0xe1).
        keyboard = new Keyboard();
        keyboard.setKey(KEY_LEFT_SHIFT);
        keyboard.setName("KEY_LEFT_SHIFT");
        keyboard.setDefaultImage(R.mipmap.icon_key_shift);
        keyboard.setSelectImage(R.mipmap.icon_key_shift_select);
        keyboard.setShowImage(R.mipmap.icon_key_shift_value);
        keyboardList.add(keyboard);
        // Right Shift reuses every image id of Left Shift, so the two entries look identical and
        // are told apart only by key code and name.
        keyboard = new Keyboard();
        keyboard.setKey(KEY_RIGHT_SHIFT);
        keyboard.setName("KEY_RIGHT_SHIFT");
        keyboard.setDefaultImage(R.mipmap.icon_key_shift);
        keyboard.setSelectImage(R.mipmap.icon_key_shift_select);
        keyboard.setShowImage(R.mipmap.icon_key_shift_value);
        keyboardList.add(keyboard);
        // Left Ctrl sits at index 94 even though its code 0xe0 is the lowest of the modifiers.
        keyboard = new Keyboard();
        keyboard.setKey(KEY_LEFT_CTRL);
        keyboard.setName("KEY_LEFT_CTRL");
        keyboard.setDefaultImage(R.mipmap.icon_key_ctrl);
        keyboard.setSelectImage(R.mipmap.icon_key_ctrl_select);
        keyboard.setShowImage(R.mipmap.icon_key_ctrl_value);
        keyboardList.add(keyboard);
        // Right Ctrl shares all three images with Left Ctrl, the same way the shift and alt pairs
        // share theirs.
        keyboard = new Keyboard();
        keyboard.setKey(KEY_RIGHT_CTRL);
        keyboard.setName("KEY_RIGHT_CTRL");
        keyboard.setDefaultImage(R.mipmap.icon_key_ctrl);
        keyboard.setSelectImage(R.mipmap.icon_key_ctrl_select);
        keyboard.setShowImage(R.mipmap.icon_key_ctrl_value);
        keyboardList.add(keyboard);
        keyboard = new Keyboard();
        keyboard.setKey(KEY_LEFT_ALT);
        keyboard.setName("KEY_LEFT_ALT");
        keyboard.setDefaultImage(R.mipmap.icon_key_alt);
        keyboard.setSelectImage(R.mipmap.icon_key_alt_select);
        keyboard.setShowImage(R.mipmap.icon_key_alt_value);
        keyboardList.add(keyboard);
        keyboard = new Keyboard();
        keyboard.setKey(KEY_RIGHT_ALT);
        keyboard.setName("KEY_RIGHT_ALT");
        keyboard.setDefaultImage(R.mipmap.icon_key_alt);
        keyboard.setSelectImage(R.mipmap.icon_key_alt_select);
        keyboard.setShowImage(R.mipmap.icon_key_alt_value);
        keyboardList.add(keyboard);
        // The Windows key is the last entry, at index 98, and the only modifier added here without
        // a left/right partner.
        keyboard = new Keyboard();
        keyboard.setKey(KEY_WIN);
        keyboard.setName("KEY_WIN");
        keyboard.setDefaultImage(R.mipmap.icon_key_win);
        keyboard.setSelectImage(R.mipmap.icon_key_win_select);
        keyboard.setShowImage(R.mipmap.icon_key_win_value);
        keyboardList.add(keyboard);
        // The returned list is the ArrayList made at the top of this call, so it is mutable and
        // owned by the caller alone.
        return keyboardList;
    }

    /**
     * Finds a key by its numeric code; for example, getKeyboard(0x2c) or getKeyboard(KEY_SPACE)
     * returns the Space entry at index 40. Codes with no constant, such as 0x32, 0xe3 or any
     * negative value, return null. Like the name lookup, it rebuilds the full list and scans it
     * from the front, so each call costs a full table build plus up to 99 comparisons, and the
     * returned object is new on every call.
     */
    public static Keyboard getKeyboard(int key){
        // Because the scan runs in list order, keys near the end, such as the modifiers, take the
        // most comparisons to reach.
        for(Keyboard keyboard:getKeyboardList()){
            if(null!=keyboard){
                // All constants are positive, up to 0xe7 = 231, so a code held in a Java byte must
                // be widened with & 0xff before this call; a byte holding 0xe0 cast straight to
                // int becomes -32, which equals no constant.
                if(keyboard.getKey()==key){
                    return keyboard;
                }
            }
        }
        // Reached only when no entry's code equals key, so callers must handle null.
        return null;
    }
}
