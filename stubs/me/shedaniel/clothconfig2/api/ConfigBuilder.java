// Stand-in for Cloth Config.
package me.shedaniel.clothconfig2.api;

import java.util.*;

import net.minecraft.client.gui.screens.*;
import net.minecraft.network.chat.*;

public class ConfigBuilder {
    private final Map<String, ConfigCategory> categories = new LinkedHashMap<>();
    private Component title;
    private Runnable savingRunnable;

    public static ConfigBuilder create() { return new ConfigBuilder(); }

    /** The stand-in screen never closes back to its parent. */
    public ConfigBuilder setParentScreen(Screen parent) { return this; }

    public ConfigBuilder setTitle(Component title) {
        this.title = title;
        return this;
    }

    public ConfigBuilder setSavingRunnable(Runnable savingRunnable) {
        this.savingRunnable = savingRunnable;
        return this;
    }

    public ConfigCategory getOrCreateCategory(Component name) {
        return categories.computeIfAbsent(name.toString(), key -> new ConfigCategory(name));
    }

    public ConfigEntryBuilder entryBuilder() { return new ConfigEntryBuilder(); }
    /**
     * build returns a screen that keeps its entries as text and saves only when save() is called.
     * Cloth Config's build returns a drawn GUI screen.
     */
    public Screen build() { return new ConfigScreen(); }

    /** The screen as text: its title, then each tab with its entries. */
    public class ConfigScreen extends Screen {
        ConfigScreen() { super(ConfigBuilder.this.title); }

        public ConfigEntryBuilder.Entry<?> entry(String label) {
            return categories.values().stream().flatMap(category -> category.entries.stream())
                    .filter(entry -> entry.label.toString().equals(label)).findFirst().orElseThrow();
        }

        /** The Save button: each entry's save consumer, then the saving runnable. */
        public void save() {
            categories.values().forEach(category -> category.entries.forEach(ConfigEntryBuilder.Entry::save));
            savingRunnable.run();
        }

        @Override
        public String toString() {
            StringBuilder text = new StringBuilder("== " + title + " ==\n");
            categories.values().forEach(category -> text.append(category));
            return text.toString();
        }
    }
}
