/*
 * While playback is active, this mixin answers method_5715 on class_746 at its head with
 * InputPlayback.isSneaking() and skips the original body. Otherwise the original method runs
 * unchanged.
 */
package net.dalsavio.ghostreplay.mixin;

import net.dalsavio.ghostreplay.playback.InputPlayback;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_746;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Environment(EnvType.CLIENT)
@Mixin(class_746.class)
public class ClientPlayerEntityMixin {
    @Inject(method = "method_5715", at = @At("HEAD"), cancellable = true)
    private void onIsSneaking(CallbackInfoReturnable<Boolean> cir) {
        if (InputPlayback.isPlaybackActive()) {
            // Возвращаем записанное состояние шифта
            cir.setReturnValue(InputPlayback.isSneaking());
        }
    }
}
