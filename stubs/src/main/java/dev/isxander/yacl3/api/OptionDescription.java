/*
 * Stand-in for YACL's OptionDescription, which no registry serves. The description shows beside a
 * focused option in the game and has no place on the console.
 */
package dev.isxander.yacl3.api;

import net.minecraft.class_2561;

public final class OptionDescription {
    private OptionDescription() {
    }

    public static OptionDescription of(class_2561... description) {
        return new OptionDescription();
    }
}
