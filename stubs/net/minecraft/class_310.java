// Stand-in for Minecraft's client (class_310): the target of the mod's client mixin.
package net.minecraft;

public class class_310 {
}
