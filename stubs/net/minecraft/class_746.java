// Stand-in for Minecraft's ClientPlayerEntity (class_746), written from this mod's calls; not part of the mod jar.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** Keeps its chat, look, sneak, sprint and ground state, and counts its jumps and hand swings. */
public class class_746 {
    public class_744 field_3913 = new class_743();
    public final List<String> messages = new ArrayList<>();
    public boolean sprinting;
    public boolean onGround = true;
    public int jumps;
    public int swings;
    private boolean sneaking;
    private float yaw;
    private float pitch;

    public void method_7353(class_2561 message, boolean overlay) {
        // This stub keeps overlay text with the chat; Minecraft shows it on the action bar
        // instead.
        messages.add(message.toString());
    }

    public boolean method_5715() {
        return sneaking;
    }

    public void method_5660(boolean sneaking) {
        this.sneaking = sneaking;
    }

    public void method_5728(boolean sprinting) {
        this.sprinting = sprinting;
    }

    public boolean method_24828() {
        return onGround;
    }

    public void method_6043() {
        jumps++;
    }

    public void method_6104(class_1268 hand) {
        swings++;
    }

    public float method_36454() {
        return yaw;
    }

    public float method_36455() {
        return pitch;
    }

    public void method_36456(float yaw) {
        this.yaw = yaw;
    }

    public void method_36457(float pitch) {
        this.pitch = pitch;
    }
}
