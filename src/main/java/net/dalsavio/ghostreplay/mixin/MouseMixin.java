package net.dalsavio.ghostreplay.mixin;

import net.dalsavio.ghostreplay.input.InputRecorder;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_310;
import net.minecraft.class_312;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(class_312.class)
public class MouseMixin {
    @Inject(method = "method_1601", at = @At("HEAD"))
    private void onMouseButton(long window, int button, int action, int mods, CallbackInfo ci) {
        InputRecorder.recordMouseButton(System.nanoTime(), button, action);
    }

    /**
     * At HEAD the mouse still holds the last cursor position, so the move's delta is taken from it.
     */
    @Inject(method = "method_1600", at = @At("HEAD"))
    private void onCursorPos(long window, double x, double y, CallbackInfo ci) {
        class_312 mouse = class_310.method_1551().field_1729;
        InputRecorder.recordMouseMove(System.nanoTime(), x - mouse.method_1603(), y - mouse.method_1604());
    }
}
