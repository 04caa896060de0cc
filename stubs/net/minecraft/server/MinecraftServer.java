// Stand-in for Minecraft's server (not rebuilt): its overworld and command manager.
package net.minecraft.server;

import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_3218;

public class MinecraftServer {
	private final class_3218 overworld;
	private final class_2170 commandManager = new class_2170();

	public MinecraftServer(class_3218 overworld) {
		this.overworld = overworld;
	}

	public class_3218 method_30002() {
		return overworld;
	}

	public class_2170 method_3734() {
		return commandManager;
	}

	public class_2168 method_3739() {
		return new class_2168();
	}
}
