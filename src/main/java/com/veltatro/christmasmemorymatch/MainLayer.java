/*
 * Three main-scene layers; getOrdinal gives positions, from BACKGROUND 0 to SPRITE_PARTICLE 2.
 */
package com.veltatro.christmasmemorymatch;

public enum MainLayer {
    BACKGROUND,
    SNOW_PARTICLE,
    SPRITE_PARTICLE;

    public int getOrdinal(){
        return this.ordinal();
    }
}
