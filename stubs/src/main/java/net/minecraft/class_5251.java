/*
 * Stand-in for Minecraft's TextColor (intermediary class_5251), which no registry serves. See
 * README, "Stand-ins".
 */
package net.minecraft;

import com.mojang.serialization.DataResult;

public final class class_5251 {
    private final int rgb;

    private class_5251(int rgb) {
        this.rgb = rgb;
    }

    /** Parses "#RRGGBB" or a colour name; an error result for anything else. */
    public static DataResult<class_5251> method_27719(String color) {
        if (color.matches("#\\p{XDigit}{6}")) {
            return DataResult.success(new class_5251(Integer.parseInt(color.substring(1), 16)));
        }
        class_124 formatting = class_124.method_533(color);
        if (formatting != null) {
            return DataResult.success(method_27718(formatting));
        }
        return DataResult.error(() -> "Not a colour: " + color);
    }

    /** The colour of a formatting. */
    public static class_5251 method_27718(class_124 formatting) {
        return new class_5251(formatting.rgb);
    }

    /** Host: the colour as #RRGGBB. */
    @Override
    public String toString() {
        return String.format("#%06X", rgb);
    }
}
