/*
 * Stand-in for YACL's StringControllerBuilder, which no registry serves: a text field.
 */
package dev.isxander.yacl3.api.controller;

import dev.isxander.yacl3.api.Option;

public interface StringControllerBuilder extends ControllerBuilder<String> {
    static StringControllerBuilder create(Option<String> option) {
        return (value, text) -> text;
    }
}
