/*
 * Stand-in for YACL's config screen, which no registry serves, on the stand-in host's console: it
 * prints its title, categories, groups and numbered options with their values, and takes
 * "<n> <text>", "<n>", "save" and "close".
 */
package dev.isxander.yacl3.api;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_2561;
import net.minecraft.class_437;

final class YACLScreen extends class_437 {
    private final List<ConfigCategory> categories;
    private final Runnable save;
    private final class_437 parent;
    private final List<Option<?>> options = new ArrayList<>();

    YACLScreen(class_2561 title, List<ConfigCategory> categories, Runnable save, class_437 parent) {
        super(title);
        this.categories = categories;
        this.save = save;
        this.parent = parent;
        for (ConfigCategory category : categories) {
            for (OptionGroup group : category.groups) {
                options.addAll(group.options);
            }
        }
    }

    /**
     * Unlike YACL's drawn screen, this one prints text to the console. Its option numbers run
     * across all categories in the flattened order.
     */
    @Override
    public void print(PrintStream out) {
        out.println("== " + title.getString() + " ==");
        for (ConfigCategory category : categories) {
            out.println(category.name.getString());
            for (OptionGroup group : category.groups) {
                out.println("  " + group.name.getString());
                for (Option<?> option : group.options) {
                    out.println("    " + (options.indexOf(option) + 1) + ". " + option.name.getString() + ": " + option.shown());
                }
            }
        }
        out.println("<n> <text> sets text option n, <n> clicks tick box n; save; close");
    }

    @Override
    public class_437 input(String line, PrintStream out) {
        if (line.equals("save")) {
            options.forEach(Option::apply);
            save.run();
            out.println("Saved.");
            return this;
        }
        if (line.equals("close")) {
            out.println("Closed.");
            return parent;
        }
        String[] numberAndText = line.split(" ", 2);
        try {
            options.get(Integer.parseInt(numberAndText[0]) - 1).edit(numberAndText.length > 1 ? numberAndText[1] : "");
        } catch (IndexOutOfBoundsException | NumberFormatException e) {
            out.println("No option or command: " + line);
        }
        return this;
    }
}
