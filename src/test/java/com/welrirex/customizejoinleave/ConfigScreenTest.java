/*
 * Drives the mod's config screen through the console host. Each test opens it with ":config
 * customizejoinleave", types edits, saves or closes, then sends a join line and checks both the
 * printed chat and the saved settings JSON. Deleting the settings file before each test makes
 * every run start from the defaults.
 */
package com.welrirex.customizejoinleave;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ConfigScreenTest {
    @BeforeEach
    void firstStart() throws Exception {
        Files.deleteIfExists(Host.SETTINGS);
    }

    @Test
    void editsSavedOnTheScreenReachTheNextJoinAndTheFile() throws Exception {
        // Option 2 takes the text "#" (the join symbol) and option 8 is a tick box that one click
        // turns on (bold). "save" applies both pending edits before "close", so the join line that
        // follows shows them.
        String out = Host.play(":config customizejoinleave", "2 #", "8", "save", "close", "Steve joined the game");
        assertTrue(out.contains("== Join and Leave Messages ==\nJoin Messages\n  Format\n    1. Left Bracket: [\n"), out);
        assertTrue(out.contains("    18. Italic: false\n"), out);
        // Once bold is set, each styled part prints with "bold" after its colour.
        assertTrue(out.contains("[chat] [#] Steve\n  \"[\" #FFFFFF bold\n  \"#\" #55FF55 bold\n  \"]\" #FFFFFF bold\n  \"Steve\" #FFFF55 bold\n"), out);
        assertEquals("#", Host.settings().get("joinSymbol").getAsString());
        assertTrue(Host.settings().get("joinBold").getAsBoolean());
    }

    @Test
    void anEmptyTextIsSavedAndAnEditClosedWithoutSaveIsDropped() throws Exception {
        // Option 1 typed with no text becomes an empty left bracket and is saved. "3 >" is still
        // pending when "close" comes, so it reaches neither the file nor the join line.
        String out = Host.play(":config customizejoinleave", "1", "save", "3 >", "close", "Steve joined the game");
        assertTrue(out.contains("[chat] +] Steve\n"), out);
        assertEquals("", Host.settings().get("joinBracketLeft").getAsString());
        assertEquals("]", Host.settings().get("joinBracketRight").getAsString());
    }
}
