/*
 * Stand-in for Minecraft's Text (intermediary class_2561), which no registry serves: only the
 * members the mod calls. See README, "Stand-ins".
 */
package net.minecraft;

public interface class_2561 {
    /** An empty text. */
    static class_5250 method_43473() {
        return new class_5250("", null);
    }

    /** A literal text. */
    static class_5250 method_43470(String string) {
        return new class_5250(string, null);
    }

    /** A translatable text, shown through the language table, or as the key where it is missing. */
    static class_5250 method_43471(String key) {
        return new class_5250(null, key);
    }

    /** All visible characters: the own part, then the siblings'. */
    String getString();
}
