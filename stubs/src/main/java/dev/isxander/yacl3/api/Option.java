/*
 * Stand-in for YACL's Option, which no registry serves: a value bound to a getter and a setter,
 * edited on the screen through its controller. An edit stays pending until the screen saves.
 */
package dev.isxander.yacl3.api;

import dev.isxander.yacl3.api.controller.ControllerBuilder;

import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.class_2561;

public final class Option<T> {
    final class_2561 name;
    private final Supplier<T> getter;
    private final Consumer<T> setter;
    private ControllerBuilder<T> controller;
    private T pending;
    private boolean edited;

    private Option(class_2561 name, Supplier<T> getter, Consumer<T> setter) {
        this.name = name;
        this.getter = getter;
        this.setter = setter;
    }

    public static <T> Builder<T> createBuilder() {
        return new Builder<>();
    }

    /** The value shown: the pending edit, else the current value read through the getter. */
    String shown() {
        return edited ? pending + " (not saved)" : String.valueOf(getter.get());
    }

    /** Takes the text typed after the option's number as a pending edit. */
    void edit(String text) {
        pending = controller.edit(edited ? pending : getter.get(), text);
        edited = true;
    }

    /** Applies the pending edit through the setter. */
    void apply() {
        if (edited) {
            setter.accept(pending);
            edited = false;
        }
    }

    public static final class Builder<T> {
        private class_2561 name;
        private Supplier<T> getter;
        private Consumer<T> setter;
        private Function<Option<T>, ControllerBuilder<T>> controller;

        public Builder<T> name(class_2561 name) {
            this.name = name;
            return this;
        }

        public Builder<T> description(OptionDescription description) {
            return this;
        }

        /** The default is what the game's reset button would set; the console has none. */
        public Builder<T> binding(T defaultValue, Supplier<T> getter, Consumer<T> setter) {
            this.getter = getter;
            this.setter = setter;
            return this;
        }

        public Builder<T> controller(Function<Option<T>, ControllerBuilder<T>> controller) {
            this.controller = controller;
            return this;
        }

        public Option<T> build() {
            Option<T> option = new Option<>(name, getter, setter);
            option.controller = controller.apply(option);
            return option;
        }
    }
}
