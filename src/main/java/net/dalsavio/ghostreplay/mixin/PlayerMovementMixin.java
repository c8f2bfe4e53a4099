/*
 * While playback is active, calls InputPlayback.applyMovement at the head of every method_5773
 * call on class_746. The original method then continues, because the injection does not cancel.
 */
package net.dalsavio.ghostreplay.mixin;

import net.dalsavio.ghostreplay.playback.InputPlayback;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_746;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(class_746.class)
public class PlayerMovementMixin {
    @Inject(method = "method_5773", at = @At("HEAD"))
    private void onTick(CallbackInfo ci) {
        if (InputPlayback.isPlaybackActive()) {
            InputPlayback.applyMovement();
        }
    }
}
