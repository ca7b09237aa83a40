/*
 * Runs the mod inside the console host and checks how it rewrites join and leave chat lines and
 * how it treats its settings file. Each test deletes the file first, plays lines as incoming chat
 * and matches the output. A rewritten line is followed by one line per styled part, giving its
 * quoted text, colour and any flags. The last test calls the network handler directly instead of
 * going through the host's console.
 */
package com.welrirex.customizejoinleave;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import net.minecraft.class_2561;
import net.minecraft.class_634;
import net.minecraft.class_7439;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class JoinLeaveTest {
    /**
     * The default join line has white brackets, a green "+", a yellow name and no bold.
     */
    private static final String DEFAULT_JOIN = "[chat] [+] Steve\n  \"[\" #FFFFFF\n  \"+\" #55FF55\n  \"]\" #FFFFFF\n  \"Steve\" #FFFF55\n";

    @BeforeEach
    void firstStart() throws Exception {
        Files.deleteIfExists(Host.SETTINGS);
    }

    @Test
    void firstStartWritesTheDefaultSettings() throws Exception {
        // Typing no lines still starts the client, which writes the default file of 18 keys.
        Host.play();
        JsonObject settings = Host.settings();
        assertEquals(18, settings.size());
        assertEquals("+", settings.get("joinSymbol").getAsString());
        assertEquals("#FF5555", settings.get("leaveSymbolColor").getAsString());
        assertFalse(settings.get("joinBold").getAsBoolean());
    }

    @Test
    void joinLinesAreRewritten() throws Exception {
        // A join line in another language is rewritten in the same way.
        String chat = Host.play("Steve joined the game", "Alex a rejoint la partie");
        assertTrue(chat.contains(DEFAULT_JOIN), chat);
        assertTrue(chat.contains("[chat] [+] Alex\n"), chat);
    }

    @Test
    void leaveLineIsRewritten() throws Exception {
        String chat = Host.play("Steve left the game");
        assertTrue(chat.contains("[chat] [-] Steve\n  \"[\" #FFFFFF\n  \"-\" #FF5555\n  \"]\" #FFFFFF\n  \"Steve\" #FFFF55\n"), chat);
    }

    @Test
    void blacklistedAndOtherLinesAreLeftAlone() throws Exception {
        // endsWith proves that both lines print unchanged and that no styled parts follow them.
        String chat = Host.play("Blockhead joined the game", "Hello everyone");
        assertTrue(chat.endsWith("[chat] Blockhead joined the game\n[chat] Hello everyone\n"), chat);
    }

    @Test
    void namedHexAndBadColoursFromAHandEditedFile() throws Exception {
        Files.createDirectories(Host.SETTINGS.getParent());
        // Colour names are read in either case ("gold", "RED"). The unknown name "nocolor" and the
        // bad hex "#GGGGGG" both show as white. Keys left out keep their defaults, such as the
        // white right bracket, and joinBold applies to every join part.
        Files.writeString(Host.SETTINGS, "{\"joinSymbol\": \"*\", \"joinSymbolColor\": \"gold\", \"joinBracketLeftColor\": \"RED\","
                + " \"joinPlayerNameColor\": \"nocolor\", \"joinBold\": true, \"leavePlayerNameColor\": \"#GGGGGG\"}");
        String chat = Host.play("Steve joined the game", "Steve left the game");
        assertTrue(chat.contains("[chat] [*] Steve\n  \"[\" #FF5555 bold\n  \"*\" #FFAA00 bold\n  \"]\" #FFFFFF bold\n  \"Steve\" #FFFFFF bold\n"), chat);
        assertTrue(chat.contains("  \"]\" #FFFFFF\n  \"Steve\" #FFFFFF\n"), chat);
    }

    @Test
    void anEmptyOrBrokenSettingsFileIsWrittenAgainWithTheDefaults() throws Exception {
        Files.createDirectories(Host.SETTINGS.getParent());
        // Both an empty file and an object cut off before its closing brace fall back to the
        // defaults and are written again, so joinSymbol reads "+" after each run.
        for (String file : new String[] {"", "{\"joinSymbol\": \"*\""}) {
            Files.writeString(Host.SETTINGS, file);
            assertTrue(Host.play("Steve joined the game").contains(DEFAULT_JOIN));
            assertEquals("+", Host.settings().get("joinSymbol").getAsString());
        }
    }

    @Test
    void aPacketWithNoTextPassesAndTheOverlayFlagIsKept() throws Exception {
        Host.play();
        ByteArrayOutputStream shown = new ByteArrayOutputStream();
        // The handler prints to its own stream, so only what it shows is compared.
        class_634 networkHandler = new class_634(new PrintStream(shown, true, StandardCharsets.UTF_8));
        // A packet with null text prints nothing. The next packet, whose overlay flag is true,
        // prints under "[hotbar]" instead of "[chat]".
        networkHandler.onGameMessage(new class_7439(null, false));
        networkHandler.onGameMessage(new class_7439(class_2561.method_43470("Steve joined the game"), true));
        assertEquals(DEFAULT_JOIN.replace("[chat]", "[hotbar]"), shown.toString(StandardCharsets.UTF_8));
    }
}
