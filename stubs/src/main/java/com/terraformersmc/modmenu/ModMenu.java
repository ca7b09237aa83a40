/*
 * Stand-in for Mod Menu's Configure button, which the stand-in host presses for ":config <mod id>".
 */
package com.terraformersmc.modmenu;

import com.terraformersmc.modmenu.api.ModMenuApi;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_437;

public final class ModMenu {
    private ModMenu() {
    }

    /** Opens the config screen of the mod's modmenu entrypoint over the current screen; null when it has none. */
    public static class_437 configure(String modId, class_437 current) throws ReflectiveOperationException {
        for (ModMenuApi api : FabricLoader.getInstance().createEntrypoints(modId, "modmenu", ModMenuApi.class)) {
            class_437 screen = api.getModConfigScreenFactory().create(current);
            if (screen != null) {
                return screen;
            }
        }
        return null;
    }
}
