// Stand-in for Cloth Config.
package me.shedaniel.clothconfig2.api;

import java.util.*;

import net.minecraft.network.chat.*;

public class ConfigCategory {
    final Component name;
    final List<ConfigEntryBuilder.Entry<?>> entries = new ArrayList<>();

    ConfigCategory(Component name) { this.name = name; }

    public ConfigCategory addEntry(ConfigEntryBuilder.Entry<?> entry) {
        entries.add(entry);
        return this;
    }

    @Override
    public String toString() {
        // Prints the category name with one indented line per entry. Cloth Config's category gives
        // no such listing.
        StringBuilder text = new StringBuilder("[" + name + "]\n");
        entries.forEach(entry -> text.append("  ").append(entry).append("\n"));
        return text.toString();
    }
}
