/*
 * Stand-in for Minecraft's ClientPlayNetworkHandler (intermediary class_634), which no registry
 * serves. It shows each game message by printing it; first, the mixin handlers that the stand-in
 * loader applied to onGameMessage run, as woven mixin code would.
 */
package net.minecraft;

import java.io.PrintStream;

import net.fabricmc.loader.api.FabricLoader;

public class class_634 {
    private final PrintStream out;

    public class_634(PrintStream out) {
        this.out = out;
    }

    public void onGameMessage(class_7439 packet) {
        packet = FabricLoader.getInstance().modifyArgument(this, "onGameMessage", class_7439.class, packet);
        class_2561 text = packet.comp_763();
        if (text == null) {
            return;
        }
        out.println((packet.comp_906() ? "[hotbar] " : "[chat] ") + text.getString());
        ((class_5250) text).printStyledParts(out);
    }
}
