// Stand-in for Minecraft's server (not rebuilt): loads the `main` entrypoints as Fabric Loader does, then each
// tick advances the overworld's time of day and fires END_SERVER_TICK.
package net.minecraft.server;

import java.util.regex.Matcher;
import java.util.regex.Pattern;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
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

	/**
	 * Unlike Minecraft's server, which ticks worlds, entities and much more, this stub only adds
	 * one to the overworld's time of day, if there is one, and runs the END_SERVER_TICK listeners.
	 */
	public void tick() {
		if (overworld != null) overworld.timeOfDay++;
		for (ServerTickEvents.EndTick listener : ServerTickEvents.END_SERVER_TICK.listeners) listener.onEndTick(this);
	}

	public static void loadMods() throws Exception {
		String json = new String(MinecraftServer.class.getResourceAsStream("/fabric.mod.json").readAllBytes());
		Matcher main = Pattern.compile("\"main\"\\s*:\\s*\\[([^\\]]*)]").matcher(json);
		main.find();
		Matcher name = Pattern.compile("\"([^\"]+)\"").matcher(main.group(1));
		while (name.find()) {
			((ModInitializer) Class.forName(name.group(1)).getDeclaredConstructor().newInstance()).onInitialize();
		}
	}

	public static void main(String[] args) throws Exception {
		loadMods();
		MinecraftServer server = new MinecraftServer(new class_3218());
		int ticks = args.length > 0 ? Integer.parseInt(args[0]) : 240000;
		for (int i = 0; i < ticks; i++) server.tick();
	}
}
