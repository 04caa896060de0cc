/*
 * Tests the mod's main entrypoints against the stub server: each test makes a server, ticks it,
 * and compares the commands it sent, keyed by tick, with the expected map. The tick listeners sit
 * in a static list that all servers share. It is cleared and the mods are loaded again before each
 * test.
 */
package com.calnolin.eclipsecore;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.stream.Collectors;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_3218;
import net.minecraft.server.MinecraftServer;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class EclipseCoreTest {
	private static final String BLOOD_MOON = "weather clear 999999; ec setLunarEvent enhancedcelestials:blood_moon; gamestage expert; "
			+ "title @a title LA LUNA CARMESÍ SE ALZA; title @a subtitle La oscuridad cae...; tellraw @a ☾ LA LUNA CARMESÍ SE ALZA ☾";

	@BeforeEach
	void loadMods() throws Exception {
		// Without this, each test's loadMods would add one more set of listeners, and every
		// command would come several times.
		ServerTickEvents.END_SERVER_TICK.listeners.clear();
		MinecraftServer.loadMods();
	}

	// Los comandos de cada tick que dio alguno, con solo el texto de sus JSON
	private static Map<Integer, String> run(MinecraftServer server, int ticks) {
		Map<Integer, String> byTick = new TreeMap<>();
		List<String> commands = server.method_3734().commands;
		for (int tick = 1; tick <= ticks; tick++) {
			// The server's command list only grows, so the commands from this tick are the ones
			// past the size it had before.
			int before = commands.size();
			server.tick();
			// The lazy group stops at the first closing quote and the trailing .* drops the rest,
			// so `tellraw @a {"text":"Hola","color":"red"}` becomes `tellraw @a Hola`.
			if (commands.size() > before) byTick.put(tick, commands.subList(before, commands.size()).stream()
					.map(c -> c.replaceAll(" \\{\"text\":\"(.*?)\".*", " $1")).collect(Collectors.joining("; ")));
		}
		return byTick;
	}

	@Test
	void crimsonNightsRiseAtTheNightfallAfterTheirSessionTimeAndEndAtDawn() {
		String end = "ec setLunarEvent enhancedcelestials:default; gamestage normal; title @a title EL ECLIPSE SE DISIPA; "
				+ "title @a subtitle Por ahora...; tellraw @a El eclipse se disipa... por ahora.";
		// Time of day starts at 0 and gains one each tick. Tick 109000 is day time 13000 (109000 −
		// 4×24000) and 119001 is 23001. Ticks 229000 and 239001 give the same day times, counted
		// from 216000.
		assertEquals(Map.of(108000, "tellraw @a Se siente una presencia... algo viene en la noche.", 109000, BLOOD_MOON, 119001, end,
				216000, "tellraw @a El cielo tiembla... la noche final se acerca.",
				229000, "weather clear 999999; ec setLunarEvent enhancedcelestials:super_blood_moon; gamestage expert; "
						+ "title @a title EL CIELO SE PARTE EN ROJO; title @a subtitle Nadie está a salvo...; tellraw @a ☾ EL CIELO SE PARTE EN ROJO ☾",
				239001, end), run(new MinecraftServer(new class_3218()), 240000));
	}

	@Test
	void atANightfallWithBothPendingOnlyTheBloodMoonRises() {
		MinecraftServer server = new MinecraftServer(new class_3218());
		for (int tick = 0; tick < 216000; tick++) {
			server.method_30002().timeOfDay = 0; // siempre de día: los dos eventos quedan pendientes
			server.tick();
		}
		// The loop sets time 0 before each tick, so after it the time is 1 and at run tick 12999
		// it is 13000, nightfall.
		assertEquals(Map.of(12999, BLOOD_MOON), run(server, 13030));
	}

	@Test
	void ticksOnAServerWithNoOverworldCountNoSessionTime() {
		// This server has no overworld, but its ticks still fire the shared listeners. The warning
		// still comes at exactly 108000 on the next server, which shows those ticks added no
		// session time.
		run(new MinecraftServer(null), 108000);
		assertEquals(Set.of(108000), run(new MinecraftServer(new class_3218()), 108000).keySet());
	}
}
