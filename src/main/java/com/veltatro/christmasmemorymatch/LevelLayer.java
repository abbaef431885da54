/*
 * Three level layers; getOrdinal gives each one's position, from INFO 0 to CARDS 2.
 */
package com.veltatro.christmasmemorymatch;

public enum LevelLayer {
    INFO,
    PARTICLE,
    CARDS;

    public int getOrdinal(){
        return this.ordinal();
    }
}
