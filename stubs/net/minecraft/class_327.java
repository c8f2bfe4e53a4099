// Stand-in for Minecraft's TextRenderer (class_327): nothing is measured or drawn here; not part of the mod jar.
package net.minecraft;

public class class_327 {
}
