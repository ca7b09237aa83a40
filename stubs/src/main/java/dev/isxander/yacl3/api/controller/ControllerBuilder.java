/*
 * Stand-in for YACL's ControllerBuilder, which no registry serves: how the screen edits an option.
 */
package dev.isxander.yacl3.api.controller;

@FunctionalInterface
public interface ControllerBuilder<T> {
    /** The value after the user's input, given the text typed after the option's number. */
    T edit(T value, String text);
}
