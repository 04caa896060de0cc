/*
 * Checks the mod's fabric.mod.json against the code. It finds the first class named under main,
 * client and fabric-datagen and checks that each implements the Fabric interface for that
 * entrypoint. It then reads the mixin config named under mixins and loads its client class. A
 * class that can't be found makes Class.forName throw, which fails the test.
 */
package com.calnolin.eclipsecore;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.datagen.v1.DataGeneratorEntrypoint;
import org.junit.jupiter.api.Test;

class ModMetadataTest {
	private static String read(String resource) throws Exception {
		return new String(ModMetadataTest.class.getResourceAsStream("/" + resource).readAllBytes(), StandardCharsets.UTF_8);
	}

	// El primer nombre bajo esa clave, en una lista o solo
	private static String first(String json, String key) {
		// The optional bracket lets both `"main": ["a.B"]` and `"main": "a.B"` give a.B.
		Matcher value = Pattern.compile("\"" + key + "\"\\s*:\\s*\\[?\\s*\"([^\"]+)\"").matcher(json);
		// If the key is absent, find fails and group(1) throws IllegalStateException.
		value.find();
		return value.group(1);
	}

	@Test
	void entrypointsAndMixinsNameClassesOfTheModOfTheTypeFabricExpects() throws Exception {
		String mod = read("fabric.mod.json");
		assertTrue(ModInitializer.class.isAssignableFrom(Class.forName(first(mod, "main"))));
		assertTrue(ClientModInitializer.class.isAssignableFrom(Class.forName(first(mod, "client"))));
		assertTrue(DataGeneratorEntrypoint.class.isAssignableFrom(Class.forName(first(mod, "fabric-datagen"))));
		String mixins = read(first(mod, "mixins"));
		// No assertion is needed: a missing class throws ClassNotFoundException.
		Class.forName(first(mixins, "package") + "." + first(mixins, "client"));
	}
}
