// Stand-in for Minecraft's RespawnAnchorBlock.
package net.minecraft;

public class class_4969 extends class_2248 {
}
