/*
 * Stand-in for Minecraft's Screen (intermediary class_437), which no registry serves. The stand-in
 * host shows a screen as text and hands it each console line while it is open.
 */
package net.minecraft;

import java.io.PrintStream;

public abstract class class_437 {
    protected final class_2561 title;

    protected class_437(class_2561 title) {
        this.title = title;
    }

    /** Host: prints the screen. */
    public abstract void print(PrintStream out);

    /** Host: takes a line typed on this screen; returns the screen open after it, the parent once closed. */
    public abstract class_437 input(String line, PrintStream out);
}
