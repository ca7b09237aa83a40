package com.welrirex.customizejoinleave;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.client.main.Main;

/**
 * Starts the stand-in host on lines typed at its console. All tests share one game dir, because
 * ModConfig fixes its file's path once per JVM.
 */
final class Host {
    static final Path GAME_DIR = Path.of("target", "test-run");
    static final Path SETTINGS = GAME_DIR.resolve("config").resolve(CustomizeJoinLeave.MOD_ID + ".json");

    private Host() {
    }

    /** Starts the client, types the lines and returns all that it printed. */
    static String play(String... lines) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Main.run(GAME_DIR, new BufferedReader(new StringReader(String.join("\n", lines))),
                new PrintStream(out, true, StandardCharsets.UTF_8));
        return out.toString(StandardCharsets.UTF_8);
    }

    static JsonObject settings() throws IOException {
        return JsonParser.parseString(Files.readString(SETTINGS)).getAsJsonObject();
    }
}
