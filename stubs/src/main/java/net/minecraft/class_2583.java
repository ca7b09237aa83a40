/*
 * Stand-in for Minecraft's Style (intermediary class_2583), which no registry serves: an immutable
 * colour, bold and italic. See README, "Stand-ins".
 */
package net.minecraft;

public final class class_2583 {
    /** The empty style. */
    public static final class_2583 field_24360 = new class_2583(null, null, null);

    private final class_5251 color;
    private final Boolean bold;
    private final Boolean italic;

    private class_2583(class_5251 color, Boolean bold, Boolean italic) {
        this.color = color;
        this.bold = bold;
        this.italic = italic;
    }

    /** With the colour. */
    public class_2583 method_27703(class_5251 color) {
        return new class_2583(color, bold, italic);
    }

    /** With bold. */
    public class_2583 method_10982(Boolean bold) {
        return new class_2583(color, bold, italic);
    }

    /** With italic. */
    public class_2583 method_10978(Boolean italic) {
        return new class_2583(color, bold, italic);
    }

    /** Host: the colour as #RRGGBB, then bold and italic where set; empty for the empty style. */
    @Override
    public String toString() {
        String shown = color == null ? "" : color.toString();
        if (Boolean.TRUE.equals(bold)) shown += " bold";
        if (Boolean.TRUE.equals(italic)) shown += " italic";
        return shown.trim();
    }
}
