/*
 * Tracks matched pairs for one level and ends the level when the last pair is found. Each
 * checkResult call counts a pair and updates level data through MemoryMatch. On the final pair it
 * synchronizes on the particle container's lock and waits there unless checkInc returns true. It
 * then shows the next-level or game-complete menu.
 */
package com.veltatro.christmasmemorymatch;

import com.veltatro.christmasmemorymatch.audio.SoundAdapter;
import com.veltatro.christmasmemorymatch.audio.sound.SoundAsset;
import com.veltatro.christmasmemorymatch.sprites.ParticleEffect;

public class ResultListener {


    private int mCountOpenedPairs;
    private int mCountPairs;
    private MemoryMatch mMemoryMatch;

    public ResultListener(MemoryMatch memoryMatch, int countPairs) {
        mMemoryMatch = memoryMatch;
        mCountPairs = countPairs;
        mCountOpenedPairs = 0;
    }

    public void checkResult() {
        mCountOpenedPairs ++;
        mMemoryMatch.increaseLevelDate();
        mMemoryMatch.updateLevelDate();
        // With 8 pairs only the eighth call passes, because the count must equal the total
        // exactly.
        if (checkPairsCount()) {
            synchronized (ParticleEffect.ParticleContainer.mSync) {
                try {
                    if(!ParticleEffect.ParticleContainer.checkInc()){
                        ParticleEffect.ParticleContainer.mSync.wait();
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // Stops if the game left STARTED, for example while it was waiting.
                if (!GameStatus.STARTED.equals(mMemoryMatch.getGameStatus())) {
                    return;
                }
                SoundAdapter.playSound(SoundAsset.LEVEL_COMPLETE);
                if(mMemoryMatch.hasNextLevel()){
                    mMemoryMatch.showNextLevelMenu();
                }else {
                    mMemoryMatch.showGameCompleteMenu();
                }
            }
        }
    }

    public boolean checkPairsCount() {
        return mCountOpenedPairs == mCountPairs;
    }
}
