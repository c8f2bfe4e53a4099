package net.dalsavio.ghostreplay.mixin;

import net.dalsavio.ghostreplay.playback.InputPlayback;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_743;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(class_743.class)
public class KeyboardInputMixin {
    /**
     * Cancelling at HEAD skips the whole method, so physical keys are not read while playback is
     * active. Clearing the playback flag restores normal input.
     */
    @Inject(method = "method_3129", at = @At("HEAD"), cancellable = true)
    private void onInputTick(CallbackInfo ci) {
        // Если есть активное воспроизведение, блокируем физическую клавиатуру
        // Это позволит использовать только записанный ввод
        if (InputPlayback.isPlaybackActive()) {
            ci.cancel();
        }
        // Если воспроизведение не активно, нормальное управление с клавиатуры продолжает работать
    }
}
