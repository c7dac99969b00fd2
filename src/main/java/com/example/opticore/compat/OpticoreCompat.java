package com.example.opticore.compat;

import net.minecraft.client.renderer.culling.Frustum;

/** What Opticore shares with other mods. */
public class OpticoreCompat {
    /** This frame's view frustum, at the camera. */
    public static volatile Frustum currentFrustum;
}
