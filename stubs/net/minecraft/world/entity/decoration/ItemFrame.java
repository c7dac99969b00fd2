// Stand-in for Minecraft.
package net.minecraft.world.entity.decoration;

import net.minecraft.world.entity.*;
import net.minecraft.world.item.*;

public class ItemFrame extends Entity {
    /**
     * One fixed stack that cannot be replaced.
     */
    public final ItemStack item = new ItemStack();

    public ItemFrame(double x, double y, double z) { super(x, y, z); }
}
