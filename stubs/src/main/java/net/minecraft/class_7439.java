/*
 * Stand-in for Minecraft's GameMessageS2CPacket (intermediary class_7439), which no registry
 * serves: a system message's text, and whether it shows above the hotbar instead of in chat.
 */
package net.minecraft;

public record class_7439(class_2561 comp_763, boolean comp_906) {
}
