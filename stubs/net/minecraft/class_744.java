// Stand-in for Minecraft's Input (class_744), written from this mod's calls; not part of the mod jar.
package net.minecraft;

public class class_744 {
    public float field_3905;
    public float field_3907;

    public void method_3129() {
    }
}
