/*
 * Stand-in for Minecraft's MutableText (intermediary class_5250), which no registry serves: a
 * literal or translatable part with a style and siblings. See README, "Stand-ins".
 */
package net.minecraft;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class class_5250 implements class_2561 {
    /** The language table, filled by the host from every loaded mod's en_us.json. */
    public static final Map<String, String> LANGUAGE = new HashMap<>();

    private final String literal;
    private final String key;
    private final List<class_2561> siblings = new ArrayList<>();
    private class_2583 style = class_2583.field_24360;

    class_5250(String literal, String key) {
        this.literal = literal;
        this.key = key;
    }

    /** Appends a sibling. */
    public class_5250 method_10852(class_2561 sibling) {
        siblings.add(sibling);
        return this;
    }

    /** Sets the style. */
    public class_5250 method_10862(class_2583 style) {
        this.style = style;
        return this;
    }

    private String ownString() {
        return key == null ? literal : LANGUAGE.getOrDefault(key, key);
    }

    @Override
    public String getString() {
        StringBuilder string = new StringBuilder(ownString());
        for (class_2561 sibling : siblings) {
            string.append(sibling.getString());
        }
        return string.toString();
    }

    /** Host: prints each styled part, own part first, as its text in quotes and then its style. */
    public void printStyledParts(PrintStream out) {
        if (!ownString().isEmpty() && !style.toString().isEmpty()) {
            out.println("  \"" + ownString() + "\" " + style);
        }
        for (class_2561 sibling : siblings) {
            ((class_5250) sibling).printStyledParts(out);
        }
    }
}
