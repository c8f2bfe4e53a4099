package net.dalsavio.ghostreplay.mixin;

import net.dalsavio.ghostreplay.input.InputRecorder;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_309;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(class_309.class)
public class KeyboardMixin {
    /**
     * Hands every key event, with its GLFW action, to the recorder before the game handles it.
     * Nothing is cancelled; the recorder decides whether it keeps the event.
     */
    @Inject(method = "method_1466", at = @At("HEAD"))
    private void onKey(long window, int key, int scancode, int action, int modifiers, CallbackInfo ci) {
        InputRecorder.recordKey(System.nanoTime(), key, action);
    }
}
