/*
 * Stand-in for Mod Menu's ModMenuApi, which no registry serves: a mod's modmenu entrypoint.
 */
package com.terraformersmc.modmenu.api;

public interface ModMenuApi {
    /** By default, no config screen. */
    default ConfigScreenFactory<?> getModConfigScreenFactory() {
        return parent -> null;
    }
}
