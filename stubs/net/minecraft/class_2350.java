// Stand-in for Minecraft's Direction (class_2350): only the side the host aims at; not part of the mod jar.
package net.minecraft;

public enum class_2350 {
    UP
}
