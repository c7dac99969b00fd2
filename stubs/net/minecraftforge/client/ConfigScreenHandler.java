// Stand-in for Forge.
package net.minecraftforge.client;

import java.util.function.*;

import net.minecraft.client.*;
import net.minecraft.client.gui.screens.*;

public class ConfigScreenHandler {
    public record ConfigScreenFactory(BiFunction<Minecraft, Screen, Screen> screenFunction) {
    }
}
