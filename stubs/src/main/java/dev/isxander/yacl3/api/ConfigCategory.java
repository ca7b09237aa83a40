/*
 * Stand-in for YACL's ConfigCategory, which no registry serves: a named list of option groups.
 * Its tooltip shows on hover in the game and has no place on the console.
 */
package dev.isxander.yacl3.api;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_2561;

public final class ConfigCategory {
    final class_2561 name;
    final List<OptionGroup> groups;

    private ConfigCategory(class_2561 name, List<OptionGroup> groups) {
        this.name = name;
        this.groups = groups;
    }

    public static Builder createBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private class_2561 name;
        private final List<OptionGroup> groups = new ArrayList<>();

        public Builder name(class_2561 name) {
            this.name = name;
            return this;
        }

        public Builder tooltip(class_2561... tooltip) {
            return this;
        }

        public Builder group(OptionGroup group) {
            groups.add(group);
            return this;
        }

        public ConfigCategory build() {
            return new ConfigCategory(name, groups);
        }
    }
}
