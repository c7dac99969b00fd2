package com.example.opticore.config;

/** AUTO follows the stutter risk; MANUAL uses the Manual Shader Cull Percentage. */
public enum CullMode {
    AUTO,
    MANUAL
}
