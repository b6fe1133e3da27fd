// Stand-in for Minecraft's ItemStack.
package net.minecraft;

public final class class_1799 {
	public static final class_1799 field_8037 = new class_1799("air", 0);
	public final String item;
	public final int count;

	public class_1799(String item, int count) {
		this.item = item;
		this.count = count;
	}

	public boolean method_7960() {
		// Checks only the count; Minecraft also treats an air item as empty.
		return count <= 0;
	}

	public static boolean method_7973(class_1799 left, class_1799 right) {
		return left.item.equals(right.item) && left.count == right.count;
	}

	public String toString() {
		return method_7960() ? "empty" : count + " " + item;
	}
}
