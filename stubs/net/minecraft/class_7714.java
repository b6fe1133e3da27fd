// Stand-in for Minecraft's ChiseledBookshelfBlock.
package net.minecraft;

public class class_7714 extends class_2248 {
}
