// Stand-in for Minecraft's AbstractTexture.
package net.minecraft;

public abstract class class_1044 {
	public boolean bilinear;
	public boolean mipmap;

	public void method_4527(boolean bilinear, boolean mipmap) {
		// Only stores the flags; Minecraft's texture also sets GL filtering.
		this.bilinear = bilinear;
		this.mipmap = mipmap;
	}
}
