package com.welrirex.customizejoinleave;

import com.welrirex.customizejoinleave.config.ModConfig;

import net.fabricmc.api.ClientModInitializer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CustomizeJoinLeave implements ClientModInitializer {
    public static final String MOD_ID = "customizejoinleave";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    /**
     * Shared instance read by ModMenuIntegration; it stays null until onInitializeClient assigns
     * it below.
     */
    public static ModConfig config;

    @Override
    public void onInitializeClient() {
        LOGGER.info("Initializing Customize Join Leave mod");
        // Loading also writes a default file when none exists or it cannot be read or parsed.
        config = ModConfig.load();
        LOGGER.info("Customize Join Leave mod initialized successfully");
    }
}
