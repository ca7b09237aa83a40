/*
 * Stand-in for YetAnotherConfigLib (YACL v3), which no registry serves: a config of categories
 * whose screen (YACLScreen) the stand-in host shows on its console.
 */
package dev.isxander.yacl3.api;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_2561;
import net.minecraft.class_437;

public final class YetAnotherConfigLib {
    private final class_2561 title;
    private final List<ConfigCategory> categories;
    private final Runnable save;

    private YetAnotherConfigLib(class_2561 title, List<ConfigCategory> categories, Runnable save) {
        this.title = title;
        this.categories = categories;
        this.save = save;
    }

    public static Builder createBuilder() {
        return new Builder();
    }

    public class_437 generateScreen(class_437 parent) {
        return new YACLScreen(title, categories, save, parent);
    }

    public static final class Builder {
        private class_2561 title;
        private final List<ConfigCategory> categories = new ArrayList<>();
        private Runnable save = () -> { };

        public Builder title(class_2561 title) {
            this.title = title;
            return this;
        }

        public Builder category(ConfigCategory category) {
            categories.add(category);
            return this;
        }

        public Builder save(Runnable save) {
            this.save = save;
            return this;
        }

        /**
         * YACL rejects a missing title or an empty category list at build time, but this stub
         * checks neither.
         */
        public YetAnotherConfigLib build() {
            return new YetAnotherConfigLib(title, categories, save);
        }
    }
}
