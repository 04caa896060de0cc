/*
 * Client-only mixin on class_310. It declares no members, so it adds nothing to that class.
 */
package com.calnolin.eclipsecore.mixin.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_310;

import org.spongepowered.asm.mixin.Mixin;

@Environment(EnvType.CLIENT)
@Mixin(class_310.class)
public class ExampleClientMixin {

}
