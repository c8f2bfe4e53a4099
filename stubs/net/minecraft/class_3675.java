// Stand-in for Minecraft's InputUtil (class_3675), written from this mod's calls; not part of the mod jar.
package net.minecraft;

public class class_3675 {
    public enum class_307 {
        field_1668
    }
}
