/*
 * Holds the join and leave message settings as public fields, keeps them in a pretty-printed JSON
 * file in the loader's config directory, and turns them into styled chat components on demand.
 * load() produces the one instance the rest of the mod shares. createGui binds screen options
 * straight to that instance's fields, and the screen's save action calls save() to write them
 * back. buildJoinMessage and buildLeaveMessage read the fields at call time, so any edit, saved or
 * not, shows up on their next call. Both builders share parseColor, which turns each color string
 * into a value with a fallback instead of failing.
 */
package com.welrirex.customizejoinleave.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import dev.isxander.yacl3.api.ConfigCategory;
import dev.isxander.yacl3.api.Option;
import dev.isxander.yacl3.api.OptionDescription;
import dev.isxander.yacl3.api.OptionGroup;
import dev.isxander.yacl3.api.YetAnotherConfigLib;
import dev.isxander.yacl3.api.controller.StringControllerBuilder;
import dev.isxander.yacl3.api.controller.TickBoxControllerBuilder;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Locale;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_2583;
import net.minecraft.class_437;
import net.minecraft.class_5250;
import net.minecraft.class_5251;

/**
 * Gson reads and writes every non-static field, so adding a field adds a JSON key. Renaming or
 * removing one means the old key's saved value is no longer read on the next load.
 */
public class ModConfig {
    // Join message settings
    public String joinBracketLeft = "[";
    /**
     * The symbol sits between the two brackets with no space; with the defaults the join line
     * reads "[+] player1".
     */
    public String joinSymbol = "+";
    public String joinBracketRight = "]";
    /**
     * Color fields take either "#" plus a hex value or a name that parseColor lowercases and looks
     * up through class_124.method_533. Anything it cannot resolve renders in the field_1068
     * fallback instead of raising an error.
     */
    public String joinBracketLeftColor = "#FFFFFF";
    public String joinSymbolColor = "#55FF55";
    public String joinBracketRightColor = "#FFFFFF";
    public String joinPlayerNameColor = "#FFFF55";
    /**
     * Bold and italic apply to the brackets, symbol and name alike; the single space between them
     * is appended without a style.
     */
    public boolean joinBold = false;
    public boolean joinItalic = false;
    
    // Leave message settings
    public String leaveBracketLeft = "[";
    /**
     * The leave settings mirror the join ones field for field and are read only by
     * buildLeaveMessage and the leave category of the screen.
     */
    public String leaveSymbol = "-";
    public String leaveBracketRight = "]";
    public String leaveBracketLeftColor = "#FFFFFF";
    public String leaveSymbolColor = "#FF5555";
    public String leaveBracketRightColor = "#FFFFFF";
    public String leavePlayerNameColor = "#FFFF55";
    public boolean leaveBold = false;
    public boolean leaveItalic = false;
    
    /**
     * Pretty printing writes one field per line; parsing accepts the file whether it is indented
     * or compact.
     */
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    /**
     * Resolved once at class initialization from the loader's config directory; load() and save()
     * share this single path.
     */
    private static final File CONFIG_FILE = new File(
            FabricLoader.getInstance().getConfigDir().toFile(),
            "customizejoinleave.json"
    );
    
    /**
     * Returns the saved config, or a fresh default one that is written straight to disk. A file
     * that exists but cannot be read or parsed is therefore overwritten with defaults.
     */
    public static ModConfig load() {
        // A missing file skips straight to writing defaults below, and nothing is logged in that
        // case.
        if (CONFIG_FILE.exists()) {
            try (FileReader reader = new FileReader(CONFIG_FILE)) {
                // Gson builds the object through the no-argument constructor, so keys absent from
                // the file keep their field-initializer defaults, while unknown keys are ignored.
                ModConfig loaded = GSON.fromJson(reader, ModConfig.class);
                // An empty file yields null; fall back to defaults then
                if (loaded != null) {
                    return loaded;
                }
            } catch (IOException | JsonParseException e) {
                // Read and parse failures are only reported, not rethrown, so startup carries on
                // with defaults. A JSON value of the wrong type, such as text for a boolean, also
                // lands here as a parse error.
                System.err.println("Failed to load config: " + e.getMessage());
            }
        }
        
        // Reached when the file is missing, empty, or failed to read or parse.
        ModConfig config = new ModConfig();
        // Saving at once means the first run leaves a complete file listing every key with its
        // default.
        config.save();
        return config;
    }
    
    /**
     * Writes every field of this instance and replaces the whole file; the settings screen calls
     * it through its save action.
     */
    public void save() {
        try {
            // Creates the config directory if needed and ignores the boolean result. A directory
            // that is still missing surfaces as an IOException from the writer below.
            CONFIG_FILE.getParentFile().mkdirs();
            // FileWriter truncates any existing file before writing, and closing it through
            // try-with-resources flushes the JSON text out.
            try (FileWriter writer = new FileWriter(CONFIG_FILE)) {
                GSON.toJson(this, writer);
            }
        } catch (IOException e) {
            // Failures are only printed and the caller is not told, so the in-memory values keep
            // applying even though the file was not updated.
            System.err.println("Failed to save config: " + e.getMessage());
        }
    }
    
    /**
     * Builds the join line as five children appended to a method_43473() root in fixed order: left
     * bracket, symbol, right bracket, one space, player name. With the defaults and playerName
     * "player1" that gives "[+] player1", with #FFFFFF brackets, a #55FF55 symbol and a #FFFF55
     * name. The fields are read on each call, so unsaved screen edits apply too.
     */
    public class_2561 buildJoinMessage(String playerName) {
        class_5250 message = class_2561.method_43473();
        
        // Left bracket
        class_2583 bracketLeftStyle = class_2583.field_24360.method_27703(parseColor(joinBracketLeftColor));
        // Each style call returns a value that is reassigned here. Bold and italic are added only
        // when their flags are true, so false leaves the color-only style built from field_24360.
        if (joinBold) bracketLeftStyle = bracketLeftStyle.method_10982(true);
        if (joinItalic) bracketLeftStyle = bracketLeftStyle.method_10978(true);
        // Any string, including an empty one, is appended as it stands; nothing here trims or
        // checks it.
        message.method_10852(class_2561.method_43470(joinBracketLeft).method_10862(bracketLeftStyle));
        
        // Symbol
        class_2583 symbolStyle = class_2583.field_24360.method_27703(parseColor(joinSymbolColor));
        if (joinBold) symbolStyle = symbolStyle.method_10982(true);
        if (joinItalic) symbolStyle = symbolStyle.method_10978(true);
        message.method_10852(class_2561.method_43470(joinSymbol).method_10862(symbolStyle));
        
        // Right bracket
        class_2583 bracketRightStyle = class_2583.field_24360.method_27703(parseColor(joinBracketRightColor));
        if (joinBold) bracketRightStyle = bracketRightStyle.method_10982(true);
        if (joinItalic) bracketRightStyle = bracketRightStyle.method_10978(true);
        message.method_10852(class_2561.method_43470(joinBracketRight).method_10862(bracketRightStyle));
        
        // Space
        message.method_10852(class_2561.method_43470(" "));
        
        // Player name
        class_2583 nameStyle = class_2583.field_24360.method_27703(parseColor(joinPlayerNameColor));
        if (joinBold) nameStyle = nameStyle.method_10982(true);
        if (joinItalic) nameStyle = nameStyle.method_10978(true);
        // playerName is used exactly as given, and its style takes the same bold and italic flags
        // as the brackets.
        message.method_10852(class_2561.method_43470(playerName).method_10862(nameStyle));
        
        return message;
    }
    
    /**
     * Same five-part layout as buildJoinMessage, but it reads only the leave fields. With the
     * defaults and "player1" it yields "[-] player1" with a #FF5555 symbol. The two builders share
     * no helper beyond parseColor, so a change to one layout must be copied to the other.
     */
    public class_2561 buildLeaveMessage(String playerName) {
        class_5250 message = class_2561.method_43473();
        
        // Left bracket
        class_2583 bracketLeftStyle = class_2583.field_24360.method_27703(parseColor(leaveBracketLeftColor));
        if (leaveBold) bracketLeftStyle = bracketLeftStyle.method_10982(true);
        if (leaveItalic) bracketLeftStyle = bracketLeftStyle.method_10978(true);
        message.method_10852(class_2561.method_43470(leaveBracketLeft).method_10862(bracketLeftStyle));
        
        // Symbol
        class_2583 symbolStyle = class_2583.field_24360.method_27703(parseColor(leaveSymbolColor));
        if (leaveBold) symbolStyle = symbolStyle.method_10982(true);
        if (leaveItalic) symbolStyle = symbolStyle.method_10978(true);
        message.method_10852(class_2561.method_43470(leaveSymbol).method_10862(symbolStyle));
        
        // Right bracket
        class_2583 bracketRightStyle = class_2583.field_24360.method_27703(parseColor(leaveBracketRightColor));
        if (leaveBold) bracketRightStyle = bracketRightStyle.method_10982(true);
        if (leaveItalic) bracketRightStyle = bracketRightStyle.method_10978(true);
        message.method_10852(class_2561.method_43470(leaveBracketRight).method_10862(bracketRightStyle));
        
        // Space
        message.method_10852(class_2561.method_43470(" "));
        
        // Player name
        class_2583 nameStyle = class_2583.field_24360.method_27703(parseColor(leavePlayerNameColor));
        if (leaveBold) nameStyle = nameStyle.method_10982(true);
        if (leaveItalic) nameStyle = nameStyle.method_10978(true);
        message.method_10852(class_2561.method_43470(playerName).method_10862(nameStyle));
        
        return message;
    }
    
    /**
     * Turns a stored color string into a class_5251 and returns a value in every branch. Anything
     * that cannot be resolved becomes method_27718(class_124.field_1068), so a bad entry changes
     * one segment's color instead of breaking the whole message.
     */
    private class_5251 parseColor(String colorString) {
        // The "#" prefix picks the hex branch; every other string, including an empty one, goes to
        // the name lookup.
        if (colorString.startsWith("#")) {
            try {
                // method_27719 returns a result object, and when result() is empty the orElse
                // fallback applies. A parsed "#55FF55" is used as is, while a rejected string gets
                // the field_1068 color.
                return class_5251.method_27719(colorString).result().orElse(class_5251.method_27718(class_124.field_1068));
            } catch (Exception e) {
                // Any exception thrown while parsing maps to the same fallback, so the hex branch
                // never throws.
                return class_5251.method_27718(class_124.field_1068);
            }
        } else {
            // Try parsing as a formatting color name
            class_124 formatting = class_124.method_533(colorString.toLowerCase(Locale.ROOT));
            // Lowercasing with Locale.ROOT makes "Gold" and "gold" give the same lookup key
            // whatever the system locale is. A null lookup result takes the same field_1068
            // fallback as the hex branch.
            return formatting != null ? class_5251.method_27718(formatting) : class_5251.method_27718(class_124.field_1068);
        }
    }
    
    /**
     * Builds a fresh settings screen on each call and passes parent to generateScreen; the
     * screen's options read and write this instance's fields directly.
     */
    public class_437 createGui(class_437 parent) {
        // Two categories, join and leave, each hold three groups: bracket and symbol text, the
        // four colors, and the bold and italic toggles. In every binding the first argument is the
        // reset default and repeats the field initializer, and the description shows that same
        // literal, so changing a default means editing all three places. Color entries are free
        // text with no checks here; parseColor handles bad values when a message is built. The
        // save action calls save(), which writes every field, not just the ones changed on screen.
        return YetAnotherConfigLib.createBuilder()
                .title(class_2561.method_43471("customizejoinleave.title"))
                .category(ConfigCategory.createBuilder()
                        .name(class_2561.method_43471("category.customizejoinleave.join_messages"))
                        .tooltip(class_2561.method_43471("category.customizejoinleave.join_messages.tooltip"))
                        .group(OptionGroup.createBuilder()
                                .name(class_2561.method_43471("group.customizejoinleave.format"))
                                .option(Option.<String>createBuilder()
                                        .name(class_2561.method_43471("option.customizejoinleave.join_bracket_left"))
                                        .description(OptionDescription.of(class_2561.method_43470("[")))
                                        .binding("[", () -> joinBracketLeft, val -> joinBracketLeft = val)
                                        .controller(StringControllerBuilder::create)
                                        .build())
                                .option(Option.<String>createBuilder()
                                        .name(class_2561.method_43471("option.customizejoinleave.join_symbol"))
                                        .description(OptionDescription.of(class_2561.method_43470("+")))
                                        .binding("+", () -> joinSymbol, val -> joinSymbol = val)
                                        .controller(StringControllerBuilder::create)
                                        .build())
                                .option(Option.<String>createBuilder()
                                        .name(class_2561.method_43471("option.customizejoinleave.join_bracket_right"))
                                        .description(OptionDescription.of(class_2561.method_43470("]")))
                                        .binding("]", () -> joinBracketRight, val -> joinBracketRight = val)
                                        .controller(StringControllerBuilder::create)
                                        .build())
                                .build())
                        .group(OptionGroup.createBuilder()
                                .name(class_2561.method_43471("group.customizejoinleave.colors"))
                                .option(Option.<String>createBuilder()
                                        .name(class_2561.method_43471("option.customizejoinleave.join_bracket_left_color"))
                                        .description(OptionDescription.of(class_2561.method_43470("#FFFFFF")))
                                        .binding("#FFFFFF", () -> joinBracketLeftColor, val -> joinBracketLeftColor = val)
                                        .controller(StringControllerBuilder::create)
                                        .build())
                                .option(Option.<String>createBuilder()
                                        .name(class_2561.method_43471("option.customizejoinleave.join_symbol_color"))
                                        .description(OptionDescription.of(class_2561.method_43470("#55FF55")))
                                        .binding("#55FF55", () -> joinSymbolColor, val -> joinSymbolColor = val)
                                        .controller(StringControllerBuilder::create)
                                        .build())
                                .option(Option.<String>createBuilder()
                                        .name(class_2561.method_43471("option.customizejoinleave.join_bracket_right_color"))
                                        .description(OptionDescription.of(class_2561.method_43470("#FFFFFF")))
                                        .binding("#FFFFFF", () -> joinBracketRightColor, val -> joinBracketRightColor = val)
                                        .controller(StringControllerBuilder::create)
                                        .build())
                                .option(Option.<String>createBuilder()
                                        .name(class_2561.method_43471("option.customizejoinleave.join_player_name_color"))
                                        .description(OptionDescription.of(class_2561.method_43470("#FFFF55")))
                                        .binding("#FFFF55", () -> joinPlayerNameColor, val -> joinPlayerNameColor = val)
                                        .controller(StringControllerBuilder::create)
                                        .build())
                                .build())
                        .group(OptionGroup.createBuilder()
                                .name(class_2561.method_43471("group.customizejoinleave.formatting"))
                                .option(Option.<Boolean>createBuilder()
                                        .name(class_2561.method_43471("option.customizejoinleave.join_bold"))
                                        .description(OptionDescription.of(class_2561.method_43470("false")))
                                        .binding(false, () -> joinBold, val -> joinBold = val)
                                        .controller(TickBoxControllerBuilder::create)
                                        .build())
                                .option(Option.<Boolean>createBuilder()
                                        .name(class_2561.method_43471("option.customizejoinleave.join_italic"))
                                        .description(OptionDescription.of(class_2561.method_43470("false")))
                                        .binding(false, () -> joinItalic, val -> joinItalic = val)
                                        .controller(TickBoxControllerBuilder::create)
                                        .build())
                                .build())
                        .build())
                .category(ConfigCategory.createBuilder()
                        .name(class_2561.method_43471("category.customizejoinleave.leave_messages"))
                        .tooltip(class_2561.method_43471("category.customizejoinleave.leave_messages.tooltip"))
                        .group(OptionGroup.createBuilder()
                                .name(class_2561.method_43471("group.customizejoinleave.format"))
                                .option(Option.<String>createBuilder()
                                        .name(class_2561.method_43471("option.customizejoinleave.leave_bracket_left"))
                                        .description(OptionDescription.of(class_2561.method_43470("[")))
                                        .binding("[", () -> leaveBracketLeft, val -> leaveBracketLeft = val)
                                        .controller(StringControllerBuilder::create)
                                        .build())
                                .option(Option.<String>createBuilder()
                                        .name(class_2561.method_43471("option.customizejoinleave.leave_symbol"))
                                        .description(OptionDescription.of(class_2561.method_43470("-")))
                                        .binding("-", () -> leaveSymbol, val -> leaveSymbol = val)
                                        .controller(StringControllerBuilder::create)
                                        .build())
                                .option(Option.<String>createBuilder()
                                        .name(class_2561.method_43471("option.customizejoinleave.leave_bracket_right"))
                                        .description(OptionDescription.of(class_2561.method_43470("]")))
                                        .binding("]", () -> leaveBracketRight, val -> leaveBracketRight = val)
                                        .controller(StringControllerBuilder::create)
                                        .build())
                                .build())
                        .group(OptionGroup.createBuilder()
                                .name(class_2561.method_43471("group.customizejoinleave.colors"))
                                .option(Option.<String>createBuilder()
                                        .name(class_2561.method_43471("option.customizejoinleave.leave_bracket_left_color"))
                                        .description(OptionDescription.of(class_2561.method_43470("#FFFFFF")))
                                        .binding("#FFFFFF", () -> leaveBracketLeftColor, val -> leaveBracketLeftColor = val)
                                        .controller(StringControllerBuilder::create)
                                        .build())
                                .option(Option.<String>createBuilder()
                                        .name(class_2561.method_43471("option.customizejoinleave.leave_symbol_color"))
                                        .description(OptionDescription.of(class_2561.method_43470("#FF5555")))
                                        .binding("#FF5555", () -> leaveSymbolColor, val -> leaveSymbolColor = val)
                                        .controller(StringControllerBuilder::create)
                                        .build())
                                .option(Option.<String>createBuilder()
                                        .name(class_2561.method_43471("option.customizejoinleave.leave_bracket_right_color"))
                                        .description(OptionDescription.of(class_2561.method_43470("#FFFFFF")))
                                        .binding("#FFFFFF", () -> leaveBracketRightColor, val -> leaveBracketRightColor = val)
                                        .controller(StringControllerBuilder::create)
                                        .build())
                                .option(Option.<String>createBuilder()
                                        .name(class_2561.method_43471("option.customizejoinleave.leave_player_name_color"))
                                        .description(OptionDescription.of(class_2561.method_43470("#FFFF55")))
                                        .binding("#FFFF55", () -> leavePlayerNameColor, val -> leavePlayerNameColor = val)
                                        .controller(StringControllerBuilder::create)
                                        .build())
                                .build())
                        .group(OptionGroup.createBuilder()
                                .name(class_2561.method_43471("group.customizejoinleave.formatting"))
                                .option(Option.<Boolean>createBuilder()
                                        .name(class_2561.method_43471("option.customizejoinleave.leave_bold"))
                                        .description(OptionDescription.of(class_2561.method_43470("false")))
                                        .binding(false, () -> leaveBold, val -> leaveBold = val)
                                        .controller(TickBoxControllerBuilder::create)
                                        .build())
                                .option(Option.<Boolean>createBuilder()
                                        .name(class_2561.method_43471("option.customizejoinleave.leave_italic"))
                                        .description(OptionDescription.of(class_2561.method_43470("false")))
                                        .binding(false, () -> leaveItalic, val -> leaveItalic = val)
                                        .controller(TickBoxControllerBuilder::create)
                                        .build())
                                .build())
                        .build())
                .save(this::save)
                .build()
                .generateScreen(parent);
    }
}
