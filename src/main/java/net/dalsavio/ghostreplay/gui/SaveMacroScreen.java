/*
 * Name dialog that KeybindManager opens after stopping a recording with events. Save trims the
 * text field, does nothing for an empty result, and closes the screen only when
 * MacroManager.saveMacro returns true; Discard closes without calling MacroManager. Enter while
 * nameField.method_25370() is true goes through the Save button instead of reaching the default
 * key handling.
 */
package net.dalsavio.ghostreplay.gui;

import net.dalsavio.ghostreplay.macro.MacroManager;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_4185;
import net.minecraft.class_437;

import org.lwjgl.glfw.GLFW;

@Environment(EnvType.CLIENT)
public class SaveMacroScreen extends class_437 {
    private class_342 nameField;
    private class_4185 saveButton;
    private class_4185 discardButton;

    public SaveMacroScreen() {
        super(class_2561.method_43470("Save Macro"));
    }

    @Override
    protected void method_25426() {
        int centerX = field_22789 / 2;
        int centerY = field_22790 / 2;

        // Campo de texto para el nombre
        nameField = new class_342(this.field_22793, centerX - 100, centerY - 20, 200, 20, class_2561.method_43470("Macro Name"));
        nameField.method_1880(50);
        // Saving without editing uses "My Macro" as the name.
        nameField.method_1852("My Macro");
        nameField.method_25365(true);
        this.method_25429(nameField);
        this.method_37063(nameField);

        // Botón Save
        saveButton = class_4185.method_46430(class_2561.method_43470("Save"), button -> {
            // Surrounding spaces are dropped: "  Farm  " becomes "Farm", and a name of only spaces
            // becomes empty, so Save does nothing and the dialog stays open.
            String name = nameField.method_1882().trim();
            if (!name.isEmpty()) {
                // On a false return the dialog stays open with its text, so another name can be
                // tried.
                if (MacroManager.saveMacro(name)) {
                    this.field_22787.method_1507(null);
                }
            }
        }).method_46434(centerX - 105, centerY + 20, 100, 20).method_46431();
        this.method_37063(saveButton);

        // Botón Discard
        discardButton = class_4185.method_46430(class_2561.method_43470("Discard"), button -> {
            this.field_22787.method_1507(null);
        }).method_46434(centerX + 5, centerY + 20, 100, 20).method_46431();
        this.method_37063(discardButton);
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // The title is drawn 50 above the vertical center, above the text field at 20 above it.
        super.method_25394(context, mouseX, mouseY, delta);
        
        // Título
        context.method_25300(this.field_22793, "Save Macro", field_22789 / 2, field_22790 / 2 - 50, 0xFFFFFF);
    }

    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        // Enter triggers Save only when nameField.method_25370() is true.
        // Otherwise the key goes to the default handling.
        if (keyCode == GLFW.GLFW_KEY_ENTER && nameField.method_25370()) {
            // Returns true afterwards even when nothing was saved, such as for an empty name or a
            // false return from saveMacro.
            saveButton.method_25306();
            return true;
        }
        return super.method_25404(keyCode, scanCode, modifiers);
    }

    @Override
    public boolean method_25421() {
        return true;
    }
}
