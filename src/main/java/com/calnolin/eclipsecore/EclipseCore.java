/*
 * Counts server ticks for this session and marks a blood moon at 5400 seconds and a super blood
 * moon at 10800 seconds as pending, announcing each in chat. A pending event starts only at the
 * next nightfall, through server commands. The first non-night tick after a night with an event
 * runs the reset commands. The tick callback shares all state through instance fields that are
 * never saved, so the schedule starts over with each session.
 */
package com.calnolin.eclipsecore;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_3218;
import net.minecraft.server.MinecraftServer;

public class EclipseCore implements ModInitializer {

	// ================== TIEMPOS ==================
	// 1er evento en 1h30m de SESIÓN (TPS 20)
	private static final int BLOOD_MOON_SECONDS = 5400;        // 1h30m
	// 2º evento a las 3h de SESIÓN
	private static final int SUPER_BLOOD_MOON_SECONDS = 10800; // 3h
	/**
	 * Converts ticks to seconds, so the blood moon threshold falls at tick 5400 × 20 = 108000.
	 */
	private static final int TICKS_PER_SECOND = 20;

	// Tiempo de SESIÓN (suma de ticks desde que arrancó el server)
	private long sessionTicks = 0;

	// Estado eventos por sesión
	private boolean pendingBlood = false;      // se resolverá al anochecer
	private boolean pendingSuperBlood = false; // se resolverá al anochecer

	/**
	 * Each event is marked once per session, even though seconds keep rising past its threshold.
	 */
	private boolean bloodScheduled = false;
	private boolean superScheduled = false;

	/**
	 * Set only when an event starts, so the reset commands never run after an ordinary night.
	 */
	private boolean crimsonActive = false;

	// Para detectar cuando cae la noche
	private boolean wasNight = false;

	@Override
	public void onInitialize() {
		System.out.println("[EclipseCore] Cargado (modo sesión).");

		ServerTickEvents.END_SERVER_TICK.register(server -> {
			class_3218 world = server.method_30002();
			// Ticks where this returns null are not counted toward session time.
			if (world == null) return;

			// Sumar tiempo de sesión
			sessionTicks++;

			// ====== 1) MARCAR EVENTOS PENDIENTES POR TIEMPO ======
			if (sessionTicks % TICKS_PER_SECOND == 0) { // cada segundo
				// Example: tick 216000 gives 10800 seconds, which marks the super blood moon; the
				// blood moon was marked earlier, at 5400.
				long seconds = sessionTicks / TICKS_PER_SECOND;

				if (!bloodScheduled && seconds >= BLOOD_MOON_SECONDS) {
					bloodScheduled = true;
					pendingBlood = true;
					announceToChat(server, "Se siente una presencia... algo viene en la noche.");
					System.out.println("[EclipseCore] Blood Moon marcada como PENDIENTE (sesión).");
				}

				if (!superScheduled && seconds >= SUPER_BLOOD_MOON_SECONDS) {
					superScheduled = true;
					pendingSuperBlood = true;
					announceToChat(server, "El cielo tiembla... la noche final se acerca.");
					System.out.println("[EclipseCore] Super Blood Moon marcada como PENDIENTE (sesión).");
				}
			}

			// ====== 2) DETECTAR ANOCHECER / AMANECER ======
			long dayTime = world.method_8532() % 24000L;
			// The value is taken modulo the 24000-tick day, so the 13000–23000 window repeats each
			// day.
			boolean isNightNow = dayTime >= 13000 && dayTime <= 23000;
			// Needs the previous tick to be day and the time to be in 13000–13030, so it fires at
			// most once per night.
			boolean nightJustStarted = !wasNight && (dayTime >= 13000 && dayTime <= 13030);

			// === Al anochecer: activar evento rojo si hay pendiente ===
			if (nightJustStarted) {
				if (pendingBlood) {
					pendingBlood = false;
					startBloodMoon(server);
					crimsonActive = true;
				} else if (pendingSuperBlood) {
					pendingSuperBlood = false;
					startSuperBloodMoon(server);
					crimsonActive = true;
				}
			}

			// === Si pasó la madrugada, resetear a normal ===
			if (wasNight && !isNightNow && crimsonActive) {
				crimsonActive = false;
				endCrimson(server);
			}

			// Saved last, so the next tick compares against this tick's state.
			wasNight = isNightNow;
		});
	}

	// ======================== EVENTOS ========================

	private void startBloodMoon(MinecraftServer server) {
		runCmd(server, "weather clear 999999");
		runCmd(server, "ec setLunarEvent enhancedcelestials:blood_moon");
		runCmd(server, "gamestage expert");

		runCmd(server, "title @a title {\"text\":\"LA LUNA CARMESÍ SE ALZA\",\"color\":\"dark_red\",\"bold\":true}");
		runCmd(server, "title @a subtitle {\"text\":\"La oscuridad cae...\",\"color\":\"gray\"}");
		announceToChat(server, "☾ LA LUNA CARMESÍ SE ALZA ☾");
	}

	private void startSuperBloodMoon(MinecraftServer server) {
		runCmd(server, "weather clear 999999");
		runCmd(server, "ec setLunarEvent enhancedcelestials:super_blood_moon");
		runCmd(server, "gamestage expert");

		runCmd(server, "title @a title {\"text\":\"EL CIELO SE PARTE EN ROJO\",\"color\":\"red\",\"bold\":true}");
		runCmd(server, "title @a subtitle {\"text\":\"Nadie está a salvo...\",\"color\":\"gray\"}");
		announceToChat(server, "☾ EL CIELO SE PARTE EN ROJO ☾");
	}

	/**
	 * Sets the lunar event back to default and the game stage back to normal; it does not reset
	 * the weather.
	 */
	private void endCrimson(MinecraftServer server) {
		runCmd(server, "ec setLunarEvent enhancedcelestials:default");
		runCmd(server, "gamestage normal");

		runCmd(server, "title @a title {\"text\":\"EL ECLIPSE SE DISIPA\",\"color\":\"gray\",\"bold\":true}");
		runCmd(server, "title @a subtitle {\"text\":\"Por ahora...\",\"color\":\"dark_gray\"}");
		announceToChat(server, "El eclipse se disipa... por ahora.");
	}

	// ======================== HELPERS ========================

	private void runCmd(MinecraftServer server, String cmd) {
		server.method_3734().method_44252(server.method_3739(), cmd);
	}

	private void announceToChat(MinecraftServer server, String msg) {
		// The message is escaped so that quotes or backslashes cannot break the JSON text
		// component.
		runCmd(server, "tellraw @a {\"text\":\"" + escapeJson(msg) + "\",\"color\":\"gray\"}");
	}

	private String escapeJson(String s) {
		// A null message gives an empty chat line.
		if (s == null) return "";
		// Backslashes are doubled first; otherwise the backslashes added before quotes would be
		// doubled too. Example: a"b becomes a\"b.
		return s.replace("\\", "\\\\").replace("\"", "\\\"");
	}
}
