// Stand-in for Minecraft's ServerWorld (class_3218): only its time of day, which the stand-in server advances.
package net.minecraft;

public class class_3218 {
	public long timeOfDay;

	public long method_8532() {
		return timeOfDay;
	}
}
