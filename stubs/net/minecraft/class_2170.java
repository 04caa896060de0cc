// Stand-in for Minecraft's CommandManager (class_2170): prints each command and keeps it, in order, instead of running it.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_2170 {
	public final List<String> commands = new ArrayList<>();

	public void method_44252(class_2168 source, String command) {
		System.out.println("/" + command);
		commands.add(command);
	}
}
