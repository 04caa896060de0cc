/*
 * Client-only Fabric entry point whose initializer is empty, so the mod adds no client-side
 * behavior here.
 */
package com.calnolin.eclipsecore;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class EclipseCoreClient implements ClientModInitializer {
	@Override
	public void onInitializeClient() {

	}
}
