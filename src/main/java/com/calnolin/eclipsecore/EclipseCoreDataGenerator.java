/*
 * Fabric data-generation entry point, limited to the client environment. It adds no providers to
 * the generator it receives, so it produces no generated data.
 */
package com.calnolin.eclipsecore;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.datagen.v1.DataGeneratorEntrypoint;
import net.fabricmc.fabric.api.datagen.v1.FabricDataGenerator;

@Environment(EnvType.CLIENT)
public class EclipseCoreDataGenerator implements DataGeneratorEntrypoint {
	@Override
	public void onInitializeDataGenerator(FabricDataGenerator fabricDataGenerator) {
		// No providers added!
	}
}
