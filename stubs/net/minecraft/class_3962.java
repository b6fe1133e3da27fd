// Stand-in for Minecraft's ComposterBlock.
package net.minecraft;

public class class_3962 extends class_2248 {
}
