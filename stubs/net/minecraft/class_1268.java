// Stand-in for Minecraft's Hand (class_1268), written from this mod's calls; not part of the mod jar.
package net.minecraft;

public enum class_1268 {
    field_5808
}
