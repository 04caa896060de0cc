// Stand-in for Minecraft's ServerCommandSource (class_2168): who runs a command.
package net.minecraft;

public class class_2168 {
}
