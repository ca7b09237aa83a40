/*
 * The stand-in host: plays Minecraft with Fabric Loader and Mod Menu on a text console. It starts
 * the mods on the class path as Fabric would, with the game dir run/, builds the language table
 * from their en_us.json files, then takes each line typed as a system chat message from the
 * server and prints what reaches the chat. ":config <mod id>" presses that mod's Configure button
 * in Mod Menu; while a screen is open, lines go to it. End of input ends the client.
 */
package net.minecraft.client.main;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.terraformersmc.modmenu.ModMenu;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.Map;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_2561;
import net.minecraft.class_437;
import net.minecraft.class_5250;
import net.minecraft.class_634;
import net.minecraft.class_7439;

public final class Main {
    private Main() {
    }

    public static void main(String[] args) throws Exception {
        run(Path.of("run"), new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8)), System.out);
    }

    public static void run(Path gameDir, BufferedReader console, PrintStream out) throws Exception {
        FabricLoader loader = FabricLoader.getInstance();
        loader.load(gameDir);
        for (String modId : loader.getModIds()) {
            try (InputStream lang = Main.class.getResourceAsStream("/assets/" + modId + "/lang/en_us.json")) {
                if (lang != null) {
                    class_5250.LANGUAGE.putAll(new Gson().<Map<String, String>>fromJson(
                            new InputStreamReader(lang, StandardCharsets.UTF_8), new TypeToken<Map<String, String>>() { }.getType()));
                }
            }
        }
        class_634 networkHandler = new class_634(out);
        class_437 screen = null;
        out.println("Type a chat message from the server, or :config <mod id>. Mods: " + loader.getModIds());
        for (String line; (line = console.readLine()) != null; ) {
            if (screen != null) {
                screen = screen.input(line, out);
            } else if (line.startsWith(":config ")) {
                String modId = line.substring(":config ".length()).trim();
                screen = ModMenu.configure(modId, null);
                if (screen == null) {
                    out.println("No config screen for " + modId);
                }
            } else {
                networkHandler.onGameMessage(new class_7439(class_2561.method_43470(line), false));
            }
            if (screen != null) {
                screen.print(out);
            }
        }
    }
}
