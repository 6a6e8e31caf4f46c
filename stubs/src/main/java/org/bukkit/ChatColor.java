// Stand-in of the Bukkit API: chat colour and format codes.
package org.bukkit;

/**
 * Gives its codes only through toString and the three static helpers; Bukkit's ChatColor also
 * offers lookups such as getByChar, getChar and isColor, which this stub lacks.
 */
public enum ChatColor {
    BLACK('0'), DARK_BLUE('1'), DARK_GREEN('2'), DARK_AQUA('3'), DARK_RED('4'), DARK_PURPLE('5'), GOLD('6'),
    GRAY('7'), DARK_GRAY('8'), BLUE('9'), GREEN('a'), AQUA('b'), RED('c'), LIGHT_PURPLE('d'), YELLOW('e'),
    WHITE('f'), MAGIC('k'), BOLD('l'), STRIKETHROUGH('m'), UNDERLINE('n'), ITALIC('o'), RESET('r');

    public static final char COLOR_CHAR = '\u00A7';
    // Codes in the order of the constants above.
    private static final String CODES = "0123456789abcdefklmnor";

    private final char code;

    ChatColor(char code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return new String(new char[] {COLOR_CHAR, code});
    }

    public static String translateAlternateColorCodes(char altColorChar, String text) {
        char[] c = text.toCharArray();
        for (int i = 0; i + 1 < c.length; i++) {
            if (c[i] == altColorChar && CODES.indexOf(Character.toLowerCase(c[i + 1])) >= 0) {
                c[i] = COLOR_CHAR;
                c[i + 1] = Character.toLowerCase(c[i + 1]);
            }
        }
        return new String(c);
    }

    public static String stripColor(String text) {
        return text == null ? null : text.replaceAll("(?i)" + COLOR_CHAR + "[0-9a-fk-or]", "");
    }

    public static String getLastColors(String text) {
        StringBuilder out = new StringBuilder();
        for (int i = text.length() - 2; i >= 0; i--) {
            int k = text.charAt(i) == COLOR_CHAR ? CODES.indexOf(Character.toLowerCase(text.charAt(i + 1))) : -1;
            if (k < 0) {
                continue;
            }
            out.insert(0, values()[k]);
            if (k < 16 || values()[k] == RESET) {
                break; // a colour or reset ends what is in effect
            }
        }
        return out.toString();
    }
}
