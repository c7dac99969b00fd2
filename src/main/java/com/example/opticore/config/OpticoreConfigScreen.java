/*
 * Builds a Cloth Config settings screen whose entries edit the fields of the shared
 * ConfigManager.CONFIG object in place. createScreen creates four categories and adds one entry
 * per setting. Each entry starts from the field's current value, carries a default, and has a save
 * consumer that writes the edited value back into CONFIG. On save, Cloth Config applies the entry
 * save consumers and then runs the saving runnable, which persists CONFIG and refreshes
 * FastAccessConfig, the class the render-time mixins read from.
 */
package com.example.opticore.config;

import me.shedaniel.clothconfig2.api.ConfigBuilder;
import me.shedaniel.clothconfig2.api.ConfigCategory;
import me.shedaniel.clothconfig2.api.ConfigEntryBuilder;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class OpticoreConfigScreen {

    /**
     * Builds a new screen on every call, and the parent is the screen shown again when it closes.
     * Each entry reads CONFIG while it is being built, so a screen shows the values as they were
     * when it was created, not later changes made elsewhere.
     */
    public static Screen createScreen(Screen parent) {
        ConfigBuilder builder = ConfigBuilder.create()
                .setParentScreen(parent)
                .setTitle(Component.m_237113_("Opticores Settings"));

        // The order inside the runnable matters: CONFIG is saved first and
        // FastAccessConfig.updateCache runs second, so the cache is rebuilt from the newly written
        // values. If updateCache were dropped, the saved file would change while the mixins went
        // on using the values cached before the edit.
        builder.setSavingRunnable(() -> {
            ConfigManager.save();
            FastAccessConfig.updateCache();
        });

        // Categories become tabs in the order they are created here, and within a tab the entries
        // appear in the order addEntry is called below.
        ConfigCategory cullingCategory = builder.getOrCreateCategory(Component.m_237113_("Entity Culling"));
        ConfigCategory visualsCategory = builder.getOrCreateCategory(Component.m_237113_("Visuals & Shadows"));
        ConfigCategory worldCategory = builder.getOrCreateCategory(Component.m_237113_("World & Chunk Loading"));
        ConfigCategory advancedCategory = builder.getOrCreateCategory(Component.m_237113_("Advanced"));

        // The one entry builder is shared by all categories. Each start call returns a fresh field
        // builder, and build() finishes it.
        ConfigEntryBuilder entryBuilder = builder.entryBuilder();

        // Labels marked (Sq) hold squared block distances, so the default 4096 is 64 × 64 and 1024
        // is 32 × 32. These int fields set no minimum or maximum, so zero or negative input
        // reaches CONFIG unchanged.
        cullingCategory.addEntry(entryBuilder.startIntField(Component.m_237113_("Passive Mob Render Distance (Sq)"), ConfigManager.CONFIG.passiveMobDistanceSq)
                .setDefaultValue(4096)
                .setSaveConsumer(newValue -> ConfigManager.CONFIG.passiveMobDistanceSq = newValue)
                .build());

        cullingCategory.addEntry(entryBuilder.startIntField(Component.m_237113_("Hostile Mob Render Distance (Sq)"), ConfigManager.CONFIG.hostileMobDistanceSq)
                .setDefaultValue(4096)
                .setSaveConsumer(newValue -> ConfigManager.CONFIG.hostileMobDistanceSq = newValue)
                .build());

        // Armor stands and dropped items default to 1024, a quarter of the 4096 used by the other
        // entity groups in this category.
        cullingCategory.addEntry(entryBuilder.startIntField(Component.m_237113_("Armor Stand Render Distance (Sq)"), ConfigManager.CONFIG.armorStandDistanceSq)
                .setDefaultValue(1024)
                .setSaveConsumer(newValue -> ConfigManager.CONFIG.armorStandDistanceSq = newValue)
                .build());

        cullingCategory.addEntry(entryBuilder.startIntField(Component.m_237113_("Dropped Item Render Distance (Sq)"), ConfigManager.CONFIG.droppedItemDistanceSq)
                .setDefaultValue(1024)
                .setSaveConsumer(newValue -> ConfigManager.CONFIG.droppedItemDistanceSq = newValue)
                .build());

        cullingCategory.addEntry(entryBuilder.startIntField(Component.m_237113_("Misc Entity Render Distance (Sq)"), ConfigManager.CONFIG.miscEntityDistanceSq)
                .setDefaultValue(4096)
                .setSaveConsumer(newValue -> ConfigManager.CONFIG.miscEntityDistanceSq = newValue)
                .build());

        cullingCategory.addEntry(entryBuilder.startIntField(Component.m_237113_("Storage Render Distance (Sq)"), ConfigManager.CONFIG.storageDistanceSq)
                .setDefaultValue(4096)
                .setSaveConsumer(newValue -> ConfigManager.CONFIG.storageDistanceSq = newValue)
                .build());

        cullingCategory.addEntry(entryBuilder.startIntField(Component.m_237113_("Decorative Render Distance (Sq)"), ConfigManager.CONFIG.decorativeDistanceSq)
                .setDefaultValue(4096)
                .setSaveConsumer(newValue -> ConfigManager.CONFIG.decorativeDistanceSq = newValue)
                .build());

        cullingCategory.addEntry(entryBuilder.startIntField(Component.m_237113_("Machine Render Distance (Sq)"), ConfigManager.CONFIG.machineDistanceSq)
                .setDefaultValue(4096)
                .setSaveConsumer(newValue -> ConfigManager.CONFIG.machineDistanceSq = newValue)
                .build());

        // Unlike the entries above, this value is not labelled as squared. The item-frame mixin
        // compares its squared distance with FastAccessConfig.ITEM_FRAME_2D_DISTANCE_SQ and never
        // reads this field directly.
        cullingCategory.addEntry(entryBuilder.startIntField(Component.m_237113_("Item Frame 2D Distance"), ConfigManager.CONFIG.itemFrame2DDistance)
                .setDefaultValue(12)
                .setSaveConsumer(newValue -> ConfigManager.CONFIG.itemFrame2DDistance = newValue)
                .build());

        // Boolean toggles write true or false straight into CONFIG. MixinParticleManager reads
        // this one through FastAccessConfig.AGGRESSIVE_PARTICLE_CULLING, so the change takes
        // effect only after a save.
        visualsCategory.addEntry(entryBuilder.startBooleanToggle(Component.m_237113_("Aggressive Particle Culling"), ConfigManager.CONFIG.aggressiveParticleCulling)
                .setDefaultValue(true)
                .setSaveConsumer(newValue -> ConfigManager.CONFIG.aggressiveParticleCulling = newValue)
                .build());

        visualsCategory.addEntry(entryBuilder.startBooleanToggle(Component.m_237113_("Disable Distant Animations"), ConfigManager.CONFIG.disableDistantAnimations)
                .setDefaultValue(true)
                .setSaveConsumer(newValue -> ConfigManager.CONFIG.disableDistantAnimations = newValue)
                .build());

        visualsCategory.addEntry(entryBuilder.startBooleanToggle(Component.m_237113_("Disable Distant Shadows"), ConfigManager.CONFIG.disableDistantShadows)
                .setDefaultValue(true)
                .setSaveConsumer(newValue -> ConfigManager.CONFIG.disableDistantShadows = newValue)
                .build());

        visualsCategory.addEntry(entryBuilder.startBooleanToggle(Component.m_237113_("Aggressive Shader Culling"), ConfigManager.CONFIG.aggressiveShaderCulling)
                .setDefaultValue(true)
                .setSaveConsumer(newValue -> ConfigManager.CONFIG.aggressiveShaderCulling = newValue)
                .build());

        // The selector cycles through the constants of CullMode and resets to AUTO.
        visualsCategory.addEntry(entryBuilder.startEnumSelector(Component.m_237113_("Shader Cull Mode"), CullMode.class, ConfigManager.CONFIG.shaderCullMode)
                .setDefaultValue(CullMode.AUTO)
                .setSaveConsumer(newValue -> ConfigManager.CONFIG.shaderCullMode = newValue)
                .build());

        // The slider limits input to 0 through 100. It is the only numeric entry here with a
        // range, and it is stored whatever Shader Cull Mode is set to.
        visualsCategory.addEntry(entryBuilder.startIntSlider(Component.m_237113_("Manual Shader Cull Percentage"), ConfigManager.CONFIG.manualShaderCullPercentage, 0, 100)
                .setDefaultValue(25)
                .setSaveConsumer(newValue -> ConfigManager.CONFIG.manualShaderCullPercentage = newValue)
                .build());

        // MixinLevelRenderer checks FastAccessConfig.ENABLE_LOAD_STABILIZER every frame. When it
        // is off, isStutterRisk is forced to false, which keeps particle culling at its wider
        // threshold.
        visualsCategory.addEntry(entryBuilder.startBooleanToggle(Component.m_237113_("Enable Load Stabilizer"), ConfigManager.CONFIG.enableLoadStabilizer)
                .setDefaultValue(true)
                .setSaveConsumer(newValue -> ConfigManager.CONFIG.enableLoadStabilizer = newValue)
                .build());

        // The three chunk-update counts have no bounds. Their defaults step down from 10 at rest
        // to 4 when sprinting and 1 with elytra.
        worldCategory.addEntry(entryBuilder.startIntField(Component.m_237113_("Chunk Updates (Resting)"), ConfigManager.CONFIG.chunkUpdatesResting)
                .setDefaultValue(10)
                .setSaveConsumer(newValue -> ConfigManager.CONFIG.chunkUpdatesResting = newValue)
                .build());

        worldCategory.addEntry(entryBuilder.startIntField(Component.m_237113_("Chunk Updates (Sprinting)"), ConfigManager.CONFIG.chunkUpdatesSprinting)
                .setDefaultValue(4)
                .setSaveConsumer(newValue -> ConfigManager.CONFIG.chunkUpdatesSprinting = newValue)
                .build());

        worldCategory.addEntry(entryBuilder.startIntField(Component.m_237113_("Chunk Updates (Elytra)"), ConfigManager.CONFIG.chunkUpdatesElytra)
                .setDefaultValue(1)
                .setSaveConsumer(newValue -> ConfigManager.CONFIG.chunkUpdatesElytra = newValue)
                .build());

        // Debug mode is the only boolean here that defaults to false.
        advancedCategory.addEntry(entryBuilder.startBooleanToggle(Component.m_237113_("Debug Mode"), ConfigManager.CONFIG.debugMode)
                .setDefaultValue(false)
                .setSaveConsumer(newValue -> ConfigManager.CONFIG.debugMode = newValue)
                .build());

        return builder.build();
    }
}
