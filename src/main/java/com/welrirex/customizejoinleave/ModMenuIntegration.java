/*
 * Gives Mod Menu a factory that builds the settings screen from the shared config loaded at client
 * startup.
 */
package com.welrirex.customizejoinleave;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

public class ModMenuIntegration implements ModMenuApi {
    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        return parent -> CustomizeJoinLeave.config.createGui(parent);
    }
}
