// Stand-in for Minecraft's Formatting.
package net.minecraft;

public enum class_124 {
	field_1061('c');

	public final char code;

	class_124(char code) {
		this.code = code;
	}
}
