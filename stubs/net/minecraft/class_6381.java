// Stand-in for Minecraft's NarrationPart (class_6381), written from this mod's calls; not part of the mod jar.
package net.minecraft;

public enum class_6381 {
    field_33788
}
