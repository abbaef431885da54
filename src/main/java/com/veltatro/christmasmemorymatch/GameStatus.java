/*
 * Lists the game states, from opened through to game over.
 */
package com.veltatro.christmasmemorymatch;

public enum GameStatus {
    OPENED,
    STARTED,
    PAUSED,
    NEXT_LEVEL,
    COMPLETED,
    GAME_OVER
}
