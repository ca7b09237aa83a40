/*
 * Stand-in for YACL's TickBoxControllerBuilder, which no registry serves: a tick box, toggled by a
 * click.
 */
package dev.isxander.yacl3.api.controller;

import dev.isxander.yacl3.api.Option;

public interface TickBoxControllerBuilder extends ControllerBuilder<Boolean> {
    static TickBoxControllerBuilder create(Option<Boolean> option) {
        return (value, text) -> !value;
    }
}
