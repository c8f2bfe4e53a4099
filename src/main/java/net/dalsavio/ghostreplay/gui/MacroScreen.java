/*
 * Lists saved macro names from MacroManager.listMacros in a scrollable list, with Load, Unload,
 * Delete and Close buttons in a centered row below it. Which buttons are active comes from
 * updateButtons, which reads the list's selection and whether MacroManager has a loaded macro; it
 * is called after init, after a left click selects an entry, and after each button action that
 * changes state. Each entry and the top-left label compare against the loaded macro's name, so
 * they reflect loading as soon as the next frame draws.
 */
package net.dalsavio.ghostreplay.gui;

import java.util.List;

import net.dalsavio.ghostreplay.macro.MacroManager;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_350;
import net.minecraft.class_364;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_6381;
import net.minecraft.class_6382;

import org.jetbrains.annotations.Nullable;
import org.lwjgl.glfw.GLFW;

@Environment(EnvType.CLIENT)
public class MacroScreen extends class_437 {
    private MacroListWidget macroList;
    private class_4185 loadButton;
    private class_4185 unloadButton;
    private class_4185 deleteButton;
    private class_4185 closeButton;

    public MacroScreen() {
        super(class_2561.method_43470("Ghost Replay - Macros"));
    }

    @Override
    protected void method_25426() {
        // Lista de macros
        macroList = new MacroListWidget(field_22787, field_22789, field_22790 - 64, 32, 25, this);
        // The list is added with method_25429, not method_37063 like the buttons, and is drawn
        // explicitly in method_25394.
        this.method_25429(macroList);

        // Botones
        int buttonY = field_22790 - 28;
        int buttonWidth = 75;
        int spacing = 5;
        // Four 75-wide buttons with three 5-wide gaps give 315; with field_22789 = 427, startX =
        // (427 - 315) / 2 = 56 and the buttons start at 56, 136, 216 and 296. When field_22789 is
        // below 315, startX is negative.
        int totalWidth = buttonWidth * 4 + spacing * 3;
        int startX = (field_22789 - totalWidth) / 2;

        loadButton = class_4185.method_46430(class_2561.method_43470("Load"), button -> {
            MacroListWidget.MacroEntry selected = macroList.method_25334();
            if (selected != null) {
                // updateButtons runs only when loadMacro returns true; on a false return the
                // button states are left unchanged.
                if (MacroManager.loadMacro(selected.name)) {
                    updateButtons();
                }
            }
        }).method_46434(startX, buttonY, buttonWidth, 20).method_46431();
        this.method_37063(loadButton);

        unloadButton = class_4185.method_46430(class_2561.method_43470("Unload"), button -> {
            MacroManager.unloadMacro();
            updateButtons();
        }).method_46434(startX + buttonWidth + spacing, buttonY, buttonWidth, 20).method_46431();
        this.method_37063(unloadButton);

        deleteButton = class_4185.method_46430(class_2561.method_43470("Delete"), button -> {
            MacroListWidget.MacroEntry selected = macroList.method_25334();
            if (selected != null) {
                MacroManager.deleteMacro(selected.name);
                // reload rebuilds every entry from listMacros, so the list shows whatever names
                // remain after deleteMacro.
                macroList.reload();
                updateButtons();
            }
        }).method_46434(startX + (buttonWidth + spacing) * 2, buttonY, buttonWidth, 20).method_46431();
        this.method_37063(deleteButton);

        closeButton = class_4185.method_46430(class_2561.method_43470("Close"), button -> {
            this.field_22787.method_1507(null);
        }).method_46434(startX + (buttonWidth + spacing) * 3, buttonY, buttonWidth, 20).method_46431();
        this.method_37063(closeButton);

        // Called last because it dereferences loadButton, unloadButton and deleteButton, which are
        // all assigned above.
        updateButtons();
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // The list and text are drawn after the super call, so they are painted over whatever it
        // draws.
        super.method_25394(context, mouseX, mouseY, delta);

        // Renderizar la lista
        macroList.method_25394(context, mouseX, mouseY, delta);

        // Título
        context.method_27534(this.field_22793, this.field_22785, field_22789 / 2, 10, 0xFFFFFF);

        // Información del macro cargado
        if (MacroManager.getLoadedMacro() != null) {
            // Drawn at x 10 on the same row as the centered title.
            String loadedText = "§aLoaded: " + MacroManager.getLoadedMacro().name;
            context.method_25303(this.field_22793, loadedText, 10, 10, 0xFFFFFF);
        }
    }

    /**
     * Load and Delete need a selected entry since both act on its name; Unload needs a loaded
     * macro. Each flag is recomputed from current state, not toggled.
     */
    private void updateButtons() {
        MacroListWidget.MacroEntry selected = macroList.method_25334();
        loadButton.field_22763 = selected != null;
        deleteButton.field_22763 = selected != null;
        unloadButton.field_22763 = MacroManager.getLoadedMacro() != null;
    }

    @Override
    public boolean method_25421() {
        return true;
    }

    @Environment(EnvType.CLIENT)
    public static class MacroListWidget extends class_350<MacroListWidget.MacroEntry> {
        private final MacroScreen parentScreen;

        public MacroListWidget(class_310 client, int width, int height, int top, int itemHeight, MacroScreen parent) {
            super(client, width, height, top, itemHeight);
            this.parentScreen = parent;
            // Called from the constructor so the entries exist before the screen's first
            // updateButtons call.
            reload();
        }

        /**
         * Clears all entries with method_25339, then adds one per name in the order listMacros
         * returns them; a repeated name would appear as separate entries.
         */
        public void reload() {
            this.method_25339();
            List<String> macros = MacroManager.listMacros();
            for (String name : macros) {
                this.method_25321(new MacroEntry(name));
            }
        }

        /**
         * Only the left button on an entry selects it and refreshes the parent's buttons.
         * Other buttons, and clicks outside an entry, fall through to the default handling.
         */
        @Override
        public boolean method_25402(double mouseX, double mouseY, int button) {
            if (button == GLFW.GLFW_MOUSE_BUTTON_LEFT) {
                MacroEntry entry = this.method_25308(mouseX, mouseY);
                if (entry != null) {
                    this.method_25313(entry);
                    parentScreen.updateButtons();
                    return true;
                }
            }
            return super.method_25402(mouseX, mouseY, button);
        }

        public int method_25322() {
            // Returns a fixed 300 whatever width the widget was built with.
            return 300;
        }

        @Override
        protected void method_47399(class_6382 builder) {
            // A line naming the selection is added through method_37034 only when an entry is
            // selected; otherwise the builder gets nothing.
            MacroEntry selected = this.method_25334();
            if (selected != null) {
                builder.method_37034(class_6381.field_33788, class_2561.method_43470("Selected macro: " + selected.name));
            }
        }

        @Nullable
        @Override
        public class_364 method_25399() {
            // Delegates to super.method_25336, so the result can be null as the annotation allows.
            return super.method_25336();
        }

        @Environment(EnvType.CLIENT)
        public static class MacroEntry extends class_350.class_351<MacroEntry> {
            /**
             * This name is the key passed to loadMacro and deleteMacro and compared against the
             * loaded macro's name.
             */
            public final String name;

            public MacroEntry(String name) {
                this.name = name;
            }

            @Override
            public void method_25343(class_332 context, int index, int y, int x, int entryWidth, int entryHeight, int mouseX, int mouseY, boolean hovered, float tickDelta) {
                // Matching is by name equality only, so two entries with the same name as the
                // loaded macro would both show as loaded.
                boolean isLoaded = MacroManager.getLoadedMacro() != null && 
                                 MacroManager.getLoadedMacro().name.equals(name);
                
                // With "Farm" loaded, that entry shows "§aFarm §7(loaded)"; every other entry
                // shows its bare name.
                String displayName = isLoaded ? "§a" + name + " §7(loaded)" : name;
                // Text is inset 5 pixels right and down from the entry's x and y.
                context.method_51433(class_310.method_1551().field_1772, displayName, x + 5, y + 5, 0xFFFFFF, false);
            }
        }
    }
}
