/*
 * Stand-in for Minecraft's Formatting (intermediary class_124), which no registry serves: its
 * sixteen colours. See README, "Stand-ins".
 */
package net.minecraft;

public enum class_124 {
    field_1074("black", 0x000000),
    field_1058("dark_blue", 0x0000AA),
    field_1077("dark_green", 0x00AA00),
    field_1062("dark_aqua", 0x00AAAA),
    field_1079("dark_red", 0xAA0000),
    field_1064("dark_purple", 0xAA00AA),
    field_1065("gold", 0xFFAA00),
    field_1080("gray", 0xAAAAAA),
    field_1063("dark_gray", 0x555555),
    field_1078("blue", 0x5555FF),
    field_1060("green", 0x55FF55),
    field_1075("aqua", 0x55FFFF),
    field_1061("red", 0xFF5555),
    field_1076("light_purple", 0xFF55FF),
    field_1054("yellow", 0xFFFF55),
    field_1068("white", 0xFFFFFF);

    private final String name;
    final int rgb;

    class_124(String name, int rgb) {
        this.name = name;
        this.rgb = rgb;
    }

    /** The formatting of that name, or null when there is none. */
    public static class_124 method_533(String name) {
        for (class_124 formatting : values()) {
            if (formatting.name.equals(name)) {
                return formatting;
            }
        }
        return null;
    }
}
