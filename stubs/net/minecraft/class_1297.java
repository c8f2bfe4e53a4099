// Stand-in for Minecraft's Entity (class_1297); not part of the mod jar.
package net.minecraft;

public class class_1297 {
}
