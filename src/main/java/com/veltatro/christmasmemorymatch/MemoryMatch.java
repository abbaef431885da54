/*
 * Runs a card memory-match game as an AndEngine activity. It sizes the camera to the display,
 * loads graphics, font, sound and menus, and builds a main scene made of layer entities that hold
 * the background, snow and whichever menu or level scene is shown. Play moves through mGameStatus:
 * startGame resets the level index and score, and startLevel loads the Stage at mNextLevel from
 * assets, lays out the cards and starts a one-second countdown that ends in game over at zero.
 * Each finished level adds its remaining time as score, and game over or completion rewrites the
 * stored high-score table. replayLevel can put back the table as it was before that rewrite. Many
 * scene changes are posted with runOnUpdateThread so they run on the engine's update thread.
 */
package com.veltatro.christmasmemorymatch;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.veltatro.ads.AdsAdapter;
import com.veltatro.christmasmemorymatch.audio.SoundAdapter;
import com.veltatro.christmasmemorymatch.audio.sound.SoundAsset;
import com.veltatro.christmasmemorymatch.db.MemoryDbAdapter;
import com.veltatro.christmasmemorymatch.db.MemoryDbManager;
import com.veltatro.christmasmemorymatch.menu.Menu;
import com.veltatro.christmasmemorymatch.menu.MenuSceneMemory;
import com.veltatro.christmasmemorymatch.menu.main.GameMenu;
import com.veltatro.christmasmemorymatch.menu.main.PlayMenu;
import com.veltatro.christmasmemorymatch.menu.scene.GameCompleteMenu;
import com.veltatro.christmasmemorymatch.menu.scene.GameOverMenu;
import com.veltatro.christmasmemorymatch.menu.scene.NextLevelMenu;
import com.veltatro.christmasmemorymatch.menu.scene.QuitGameMenu;
import com.veltatro.christmasmemorymatch.menu.scene.QuitPlayMenu;
import com.veltatro.christmasmemorymatch.menu.scene.scores.HighScoresMenu;
import com.veltatro.christmasmemorymatch.settings.Options;
import com.veltatro.christmasmemorymatch.sprites.Card;
import com.veltatro.christmasmemorymatch.sprites.PairResult;
import com.veltatro.christmasmemorymatch.sprites.ParticleEffect;
import com.veltatro.christmasmemorymatch.sprites.SnowParticle;
import com.veltatro.christmasmemorymatch.utils.FontUtility;
import com.veltatro.christmasmemorymatch.utils.GlobalUtils;
import com.veltatro.christmasmemorymatch.utils.SceneUtility;
import com.veltatro.christmasmemorymatch.utils.inapppurchase.InAppUtility;
import com.veltatro.christmasmemorymatch.xml.Level;
import com.veltatro.christmasmemorymatch.xml.LevelLoader;
import com.veltatro.christmasmemorymatch.xml.Stage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.audio.music.MusicFactory;
import org.anddev.andengine.audio.sound.SoundFactory;
import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.menu.MenuScene;
import org.anddev.andengine.entity.scene.menu.item.IMenuItem;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.entity.util.FPSLogger;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.font.FontFactory;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.util.GLHelper;
import org.anddev.andengine.opengl.view.RenderSurfaceView;
import org.anddev.andengine.ui.activity.BaseGameActivity;
import org.anddev.andengine.util.HorizontalAlign;
import org.xml.sax.SAXException;

public class MemoryMatch extends BaseGameActivity implements
        MenuScene.IOnMenuItemClickListener {

    public static final String TAG = "MemoryMatch";

    public static final String MAIN_MENU_MUSIC = "music.mp3";

    public static final String GAME_BACKGROUND = "background.jpg";

    /**
     * Fraction of one cell's pitch used as the gap between cards; a 120px pitch gives a 12px gap.
     */
    public static final float DENCSITY_SEPARATOR = 0.1f;

    public static final int FONT_SIZE = 10;

    /**
     * Countdown tick, used both as the TimerHandler interval in seconds and, through
     * GlobalUtils.getMs, as the amount taken off the remaining time on each tick.
     */
    public static final int TIMER_DELAY = 1;

    /**
     * Margin around the level and time labels in the top info row, scaled by
     * GlobalUtils.applyDimension before use.
     */
    public static final int TOP_ITEM_SEP = 10;

    private MemoryCamera mCamera;

    private BitmapTextureAtlas mBackgroundTexture;

    private TextureRegion mBackgroundTextureRegion;

    private Scene mMainScene;

    /**
     * Passed to LevelLoader on every level load; the field itself is never reassigned.
     */
    private final Scene mLevelScene = new Scene();

    private GameMenu mGameMenu;

    private Sprite mBackgroundSprite;

    private Font mFont;

    private TimerHandler mTimeHandler;

    private ChangeableText mTextTimeValue;

    private Level mLevel;

    /**
     * Remaining level time held as a Date whose millisecond value counts down; the score is also
     * taken from this value.
     */
    private Date mLevelDate;

    private PlayMenu mPlayMenu;

    private NextLevelMenu mNextLevelMenu;

    private GameCompleteMenu mGameCompleteMenu;

    private GameOverMenu mGameOverMenu;

    private HighScoresMenu mHighScoresMenu;

    private QuitPlayMenu mQuitPlayMenu;

    private QuitGameMenu mQuitGameMenu;

    private ResultListener mResultListener;

    private int mCameraWidth;

    private int mCameraHeight;

    /**
     * Card edge length in pixels, set by initScale for the current grid.
     */
    private int mSizeSprite;

    /**
     * Gap between cards in pixels, set by initScale together with mSizeSprite.
     */
    private int mSepPx;

    /**
     * Index into Stage.values() for the level to load; hasNextLevel steps it forward and
     * replayLevel steps it back.
     */
    private int mNextLevel;

    private int mLevelScore;

    private int mTotalScore;

    /**
     * Drives back-key handling, the timer callback and showMenu; the game starts in OPENED, which
     * is the main menu.
     */
    private GameStatus mGameStatus = GameStatus.OPENED;

    private InAppUtility mInAppUtility;

    private int mTopItemSep;

    /**
     * Milliseconds added to the remaining time by increaseLevelDate, read from the level's time-up
     * setting.
     */
    private long mLevelTimeUp;

    /**
     * True once saveTotalScore has rewritten the high-score table in the current game, so
     * returnTotalScore knows to restore mScores.
     */
    private boolean mSavedScore;

    /**
     * Snapshot of the stored scores taken before the last rewrite; saveTotalScore replaces it on
     * every call.
     */
    private List<Integer> mScores;

    public MemoryMatch() {
        mScores = new ArrayList<Integer>();
        mNextLevel = 0;
        mSavedScore = false;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        // Options are set up before super.onCreate, so they are ready before the base activity
        // creates the engine.
        Options.init(this);
        super.onCreate(savedInstanceState);
        AdsAdapter.init(this);
        mInAppUtility = new InAppUtility(this,
                getString(R.string.inapp_license));
    }

    @Override
    public void onDestroy() {
        // Null when onCreate did not get as far as creating the purchase helper.
        if (mInAppUtility != null) {
            mInAppUtility.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onSetContentView() {
        // The base view is replaced by a full-window RelativeLayout with a new render surface
        // centred in it, sized by the base class's layout params.
        super.onSetContentView();
        final RelativeLayout relativeLayout = new RelativeLayout(this);
        final ViewGroup.LayoutParams relativeLayoutLayoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
        this.mRenderSurfaceView = new RenderSurfaceView(this);
        this.mRenderSurfaceView.setRenderer(this.mEngine);
        final android.widget.RelativeLayout.LayoutParams surfaceViewLayoutParams = new RelativeLayout.LayoutParams(
                super.createSurfaceViewLayoutParams());
        surfaceViewLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        relativeLayout.addView(this.mRenderSurfaceView, surfaceViewLayoutParams);
        this.setContentView(relativeLayout, relativeLayoutLayoutParams);
    }

    @Override
    public Engine onLoadEngine() {
        // The camera covers the whole display in pixels, so all layout below works in screen
        // pixels; the ratio policy keeps that aspect.
        final Display display = getWindowManager().getDefaultDisplay();
        final int CAMERA_WIDTH = display.getWidth();
        final int CAMERA_HEIGHT = display.getHeight();
        this.mCamera = new MemoryCamera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
        this.mCamera.setZClippingPlanes(-100, 100);
        final EngineOptions engineOptions = new EngineOptions(true,
                EngineOptions.ScreenOrientation.PORTRAIT,
                new RatioResolutionPolicy(CAMERA_WIDTH, CAMERA_HEIGHT),
                this.mCamera);
        engineOptions.setNeedsSound(true);
        engineOptions.setNeedsMusic(true);
        // Vertex buffer objects are turned off for all rendering.
        engineOptions.getRenderOptions().disableExtensionVertexBufferObjects();
        return new Engine(engineOptions);
    }

    @Override
    public void onLoadResources() {
        MemoryDbManager.initMemoryDbManager(this);
        GlobalUtils.init(this);
        // Camera size is cached as ints for the integer layout maths in initScene and initScale.
        mCameraWidth = (int) mCamera.getWidth();
        mCameraHeight = (int) mCamera.getHeight();
        mTopItemSep = GlobalUtils.applyDimension(TOP_ITEM_SEP);
        // Asset base paths must be set before any createFromAsset, font or sound load below uses
        // them.
        BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
        FontFactory.setAssetBasePath("font/");
        SoundFactory.setAssetBasePath("mfx/");
        MusicFactory.setAssetBasePath("mfx/");
        // The background image is placed at the atlas origin and loaded once for the whole run.
        mBackgroundTexture = new BitmapTextureAtlas(512, 1024,
                TextureOptions.DEFAULT);
        mBackgroundTextureRegion = BitmapTextureAtlasTextureRegionFactory
                .createFromAsset(mBackgroundTexture, this, GAME_BACKGROUND, 0,
                        0);
        mEngine.getTextureManager().loadTexture(mBackgroundTexture);
        mFont = FontUtility.loadFontGame("Bayday.ttf", FONT_SIZE, this, mEngine)
                .getFont();
        // The shared helpers are initialised after the base paths and the font, since they load
        // their own assets through the engine.
        SoundAdapter.init(this, mEngine);
        SnowParticle.init(this);
        Menu.init(this, mEngine);
        ParticleEffect.init(this);
    }

    @Override
    public Scene onLoadScene() {
        mEngine.registerUpdateHandler(new FPSLogger());
        mGameMenu = (GameMenu) Menu.getGameMenu();
        mPlayMenu = (PlayMenu) Menu.getPlayMenu();
        mNextLevelMenu = Menu.getNextLevelMenu();
        mGameCompleteMenu = Menu.getGameCompleteMenu();
        mGameOverMenu = Menu.getGameOverMenu();
        mQuitPlayMenu = Menu.getQuitPlayMenu();
        mQuitGameMenu = Menu.getQuitGameMenu();
        mHighScoresMenu = Menu.getHighScoresMenu();
        // The background spans the camera width and its full height, with dithering enabled when
        // it is first drawn.
        mBackgroundSprite = new Sprite(0, 0, mCameraWidth,
                mCamera.getFullHeight(), mBackgroundTextureRegion) {
            @Override
            protected void onInitDraw(final GL10 pGL) {
                super.onInitDraw(pGL);
                GLHelper.enableDither(pGL);
            }
        };
        mMainScene = new Scene();
        // One empty entity is added per MainLayer value, and children are later fetched by
        // ordinal, so the order of MainLayer decides draw order.
        for (int i = 0, size = MainLayer.values().length; i < size; i++) {
            mMainScene.attachChild(new Entity());
        }
        mMainScene.getChild(MainLayer.BACKGROUND.ordinal()).attachChild(
                mBackgroundSprite);
        mMainScene.getChild(MainLayer.SNOW_PARTICLE.ordinal()).attachChild(
                SnowParticle.getParticleSystem());
        // show start screen
        SceneUtility.attachChildScene(mMainScene, mGameMenu);
        setGameStatus(GameStatus.OPENED);
        SoundAdapter.playMusic(MAIN_MENU_MUSIC);
        return mMainScene;
    }

    /**
     * Initializes time and classic game board. Display information about level:
     * level number, level time, remaining time.
     * 
     * @param levelScene
     *            Level scene.
     */
    private void initScene(final Scene levelScene) {
        // Reads the level settings, then places the info row and registers the countdown timer on
        // the level scene. Next it sizes the grid with initScale and hands each card its position
        // and size.
        final int levelNumber = mLevel.getLevelId();
        final long timeMs = GlobalUtils.getMs(mLevel.getTime());
        mLevelTimeUp = GlobalUtils.getMs(mLevel.getTimeUp());
        final int xCount = mLevel.getCols();
        final int yCount = mLevel.getRows();
        final List<Card> cards = mLevel.getCards();
        final String levelLabel = getString(R.string.game_level);
        final int levelLabelWidth = mFont.getStringWidth(levelLabel);
        // The level label sits at the left margin, and its number follows after the label width
        // plus one more margin.
        final Text levelLabelText = new Text(mTopItemSep, mTopItemSep, mFont,
                levelLabel, HorizontalAlign.CENTER);
        final Text levelValueText = new Text(mTopItemSep + mTopItemSep
                + levelLabelWidth, mTopItemSep, mFont,
                Integer.toString(levelNumber), HorizontalAlign.CENTER);
        final String timeLabel = getString(R.string.game_time);
        final int timeLabelWidth = mFont.getStringWidth(timeLabel);
        mLevelDate = new Date(timeMs);
        final String timeText = GlobalUtils.formatTime(mLevelDate);
        // The time pair is right-aligned from the camera width: with width 480, margin 10, label
        // 50 and value 40, the label is at 480-30-50-40=360 and the value at 480-20-40=420.
        final Text timeLabelText = new Text(mCameraWidth - mTopItemSep
                - mTopItemSep - mTopItemSep - timeLabelWidth
                - mFont.getStringWidth(timeText), mTopItemSep, mFont,
                timeLabel, HorizontalAlign.CENTER);
        // Its width is measured from the starting text, so later values are expected to keep that
        // text length.
        mTextTimeValue = new ChangeableText(mCameraWidth - mTopItemSep
                - mTopItemSep - mFont.getStringWidth(timeText), mTopItemSep,
                mFont, timeText);
        final IEntity levelInfo = levelScene.getChild(LevelLayer.INFO
                .getOrdinal());
        levelInfo.attachChild(levelLabelText);
        levelInfo.attachChild(levelValueText);
        levelInfo.attachChild(timeLabelText);
        levelInfo.attachChild(mTextTimeValue);
        final int timeStep = (int) GlobalUtils.getMs(TIMER_DELAY);
        mTimeHandler = new TimerHandler(TIMER_DELAY, true, new ITimerCallback() {
            @Override
            public void onTimePassed(final TimerHandler pTimerHandler) {
                // Time only runs while the status is STARTED; in any other status the callback
                // does nothing.
                if (GameStatus.STARTED.equals(getGameStatus())) {
                    final long dateTime = mLevelDate.getTime() - timeStep;
                    mLevelDate.setTime(dateTime);
                    updateLevelDate();
                    // Reaching zero or less shows the game-over menu; the value is not clamped, so
                    // a tick past zero is still shown.
                    if (dateTime <= 0) {
                        showGameOverMenu();
                    }
                }
            }
        });
        levelScene.registerUpdateHandler(mTimeHandler);
        final int widthFront = mCameraWidth;
        // One font line height is kept back for the info row, and it is added again to the start Y
        // so the grid sits below that row.
        final int heightFront = mCameraHeight - mFont.getLineHeight();
        initScale(xCount, yCount, widthFront, heightFront);
        // Total grid width is the cards plus the gaps between them: 4 columns of 105px with 12px
        // gaps give 420+36=456.
        final int cardsWidth = (mSizeSprite * xCount) + (mSepPx * (xCount - 1));
        final int cardsHeight = (mSizeSprite * yCount) + (mSepPx * (yCount - 1));
        final int startYCoordinate = heightFront / 2 - cardsHeight / 2
                + mFont.getLineHeight();
        final int startXCoordinate = widthFront / 2 - cardsWidth / 2;
        int x = startXCoordinate;
        int y = startYCoordinate;
        final Iterator<Card> iterator = cards.iterator();
        // Cards are handed out column by column, x in the outer loop and y in the inner one. The
        // list must hold at least cols*rows cards, and any extra cards are never placed.
        if (iterator.hasNext()) {
            final int separatorSprite = mSizeSprite + mSepPx;
            for (int i = 0; i < xCount; i++) {
                y = startYCoordinate;
                for (int j = 0; j < yCount; j++) {
                    iterator.next().loadScene(levelScene, x, y, mSizeSprite);
                    y += separatorSprite;
                }
                x += separatorSprite;
            }
        }
    }

    /**
     * Calculates cell size of the field depending on the number of cells.
     * 
     * @param numberCellsX
     *            number of cells along the first axis.
     * @param numberCellsY
     *            number of cells along the second axis.
     * @param widthFront
     *            width of the playing area.
     * @param heightFront
     *            height of the playing area.
     */
    private void initScale(int numberCellsX, final int numberCellsY,
            int widthFront, final int heightFront) {
        // The smaller of the column and row pitch decides the cell size. For 480x700 with 4x5
        // cells, 120<140, so the gap is 12 and the size is (480-12*5)/4=105. For 480x400 with 4x5,
        // 120>=80, so the gap is 8 and the size is (400-8*6)/5=70. The size always leaves room for
        // count+1 gaps.
        final int checkFill = widthFront / numberCellsX;
        if (checkFill < (heightFront / numberCellsY)) {
            mSepPx = (int) (checkFill * DENCSITY_SEPARATOR);
        } else {
            mSepPx = (int) ((heightFront / numberCellsY) * DENCSITY_SEPARATOR);
            // the height limits the cell size
            widthFront = heightFront;
            numberCellsX = numberCellsY;
        }
        mSizeSprite = (widthFront - (mSepPx * (numberCellsX + 1)))
                / (numberCellsX);
    }

    @Override
    public boolean onKeyDown(final int pKeyCode, final KeyEvent pEvent) {
        // The hardware menu key toggles the pause menu through showPlayScene instead of opening an
        // Android options menu.
        if ((pKeyCode == KeyEvent.KEYCODE_MENU)
                && (pEvent.getAction() == KeyEvent.ACTION_DOWN)) {
            showPlayScene();
            return true;
        } else {
            return super.onKeyDown(pKeyCode, pEvent);
        }
    }

    @Override
    public boolean onMenuItemClicked(final MenuScene pMenuScene,
            final IMenuItem pMenuItem, final float pMenuItemLocalX,
            final float pMenuItemLocalY) {
        // Every menu scene that reports clicks here must be a MenuSceneMemory; the item id is
        // passed to its checkMenuItem, and the click sound plays first.
        final MenuSceneMemory scene = (MenuSceneMemory) pMenuScene;
        SoundAdapter.playSound(SoundAsset.PRESS_BUTTON);
        return scene.checkMenuItem(this, pMenuItem.getID());
    }

    @Override
    public void onBackPressed() {
        SoundAdapter.playSound(SoundAsset.PRESS_BUTTON);
        final GameStatus status = getGameStatus();
        // After all levels are done, back goes straight to the main menu; in any other status it
        // opens or closes the matching quit or pause menu.
        if (GameStatus.COMPLETED.equals(status)) {
            showMainMenu();
        } else {
            showQuitMenu();
        }
    }

    @Override
    public void onResumeGame() {
        // Music is released on pause and restored on resume.
        SoundAdapter.restoreMusic();
    }

    @Override
    public void onPauseGame() {
        SoundAdapter.destroyMusic();
        // A running level gets the pause menu on pause, unless that menu is already shown.
        if (GameStatus.STARTED.equals(getGameStatus())
                && !SceneUtility.hasChildScene(mMainScene, mPlayMenu)) {
            runOnUpdateThread(new Runnable() {
                @Override
                public void run() {
                    showMenu(mPlayMenu);
                    mPlayMenu.updateSound();
                }
            });
        }
    }

    /**
     * Shows main game menu.
     */
    public void showMainMenu() {
        runOnUpdateThread(new Runnable() {
            @Override
            public void run() {
                // Status is set back to OPENED and the level is reset before the scenes are
                // swapped, so later back presses act as on the main menu.
                setGameStatus(GameStatus.OPENED);
                if (mLevel != null) {
                    mLevel.reset();
                }
                SceneUtility.clearChildScene(mMainScene);
                SceneUtility.attachChildScene(mMainScene, mGameMenu);
                mGameMenu.updateSound();
            }
        });
    }

    /**
     * Shows screen of the game. If the game was not started or level was not
     * shown, does nothing.
     */
    public void showPlayScene() {
        // Does nothing on the main menu. When the pause menu is open it closes it; otherwise it
        // closes any quit menu and then opens the pause menu.
        final GameStatus gameStatus = getGameStatus();
        if (!GameStatus.OPENED.equals(gameStatus)) {
            if (SceneUtility.hasChildScene(mMainScene, mPlayMenu)) {
                mPlayMenu.back();
            } else {
                if (SceneUtility.hasChildScene(mMainScene, mQuitPlayMenu)) {
                    mQuitPlayMenu.back();
                }
                if (SceneUtility.hasChildScene(mMainScene, mQuitGameMenu)) {
                    mQuitGameMenu.back();
                }
                runOnUpdateThread(new Runnable() {
                    @Override
                    public void run() {
                        showMenu(mPlayMenu);
                        mPlayMenu.updateSound();
                    }
                });
            }
        }
    }

    /**
     * Shows quit menu.
     */
    public void showQuitMenu() {
        // On the main menu, back first closes any submenu of the game menu and only then asks to
        // quit the game. During play it closes the quit-play or pause menu if one is shown, or
        // else opens the pause menu.
        if (GameStatus.OPENED.equals(getGameStatus())) {
            if (mGameMenu.hasChildScene()) {
                mGameMenu.getChildScene().back();
            } else {
                showMenu(mQuitGameMenu);
            }
        } else {
            if (SceneUtility.hasChildScene(mMainScene, mQuitPlayMenu)) {
                mQuitPlayMenu.back();
            } else {
                if (SceneUtility.hasChildScene(mMainScene, mPlayMenu)) {
                    mPlayMenu.back();
                } else {
                    runOnUpdateThread(new Runnable() {
                        @Override
                        public void run() {
                            showMenu(mPlayMenu);
                            mPlayMenu.updateSound();
                        }
                    });
                }
            }
        }
    }

    /**
     * Starts the game: initializes the required parameters and start first
     * level.
     */
    public void startGame() {
        // A new game has saved nothing yet, so no replay in it restores an earlier game's snapshot.
        mSavedScore = false;
        // Index and total score are reset first, so nextLevel loads the first stage starting from
        // zero points.
        resetGameLevel();
        nextLevel();
    }

    /**
     * Resets level score and starting a new game level.
     */
    public void nextLevel() {
        // Only the level score is cleared; the total carries over from earlier levels.
        resetLevelScore();
        startLevel();
    }

    /**
     * Replays the current game level: decrease the next level if needed, start
     * initializing the level.
     */
    public void replayLevel() {
        final GameStatus gameStatus = getGameStatus();
        // In NEXT_LEVEL the index has already moved on, so it is stepped back to reload the level
        // just finished.
        if (GameStatus.NEXT_LEVEL.equals(gameStatus)) {
            mNextLevel--;
        }
        // A NEXT_LEVEL or COMPLETED status means calculateScore already added this level's score,
        // so it is taken off again; after game over it was never added.
        if (GameStatus.NEXT_LEVEL.equals(gameStatus)
                || GameStatus.COMPLETED.equals(gameStatus)) {
            mTotalScore -= mLevelScore;
        }
        // A high-score table that was rewritten in this game is put back as it was before the
        // rewrite.
        returnTotalScore();
        startLevel();
    }

    /**
     * Starting the current level of the game.
     */
    private void startLevel() {
        SoundAdapter.playSound(SoundAsset.LEVEL_START);
        // The stage is fixed here from the current index, before the load is posted to the update
        // thread.
        final Stage stage = Stage.values()[mNextLevel];
        runOnUpdateThread(new Runnable() {
            @Override
            public void run() {
                // The previous level is reset before the new one is loaded into the shared
                // mLevelScene.
                if (mLevel != null) {
                    mLevel.reset();
                }
                try {
                    mLevel = LevelLoader.loadLevelFromAsset(MemoryMatch.this,
                            stage, mLevelScene);
                    initLevelScene(mLevel);
                } catch (final SAXException e) {
                    Log.e(TAG, e.getMessage());
                    e.printStackTrace();

                }
                // The current child scene, a menu or the old level, is removed before the new
                // level scene is attached.
                SceneUtility.clearChildScene(mMainScene);
                mMainScene.getChild(LevelLayer.PARTICLE.getOrdinal()).reset();
                // A new listener is made for each level with that level's pair count and given to
                // PairResult.
                mResultListener = new ResultListener(MemoryMatch.this,
                        mLevel.getCountPairs());
                PairResult.init(mResultListener);
                // Status becomes STARTED before the scene is built and attached, so the countdown
                // counts from the first tick.
                setGameStatus(GameStatus.STARTED);
                mLevel.create();
                initScene(mLevel.getScene());
                SceneUtility.attachChildScene(mMainScene, mLevel.getScene());
                AdsAdapter.initInterstitial();
            }
        });
    }

    /**
     * Initializes the level scene.
     * 
     * @param level
     *            level.
     */
    private void initLevelScene(final Level level) {
        // One empty entity is added per LevelLayer value. initScene fetches the INFO layer by
        // ordinal, so this must run before it.
        final Scene levelScene = level.getScene();
        for (int i = 0; i < LevelLayer.values().length; i++) {
            levelScene.attachChild(new Entity());
        }
    }

    /**
     * Check next level. If level does not exist - game complete.
     */
    public boolean hasNextLevel() {
        // Advances the index as a side effect. With five stages, index 3 becomes 4 and the call
        // returns true; at index 4 it returns false and leaves the index unchanged.
        if (mNextLevel < Stage.values().length - 1) {
            mNextLevel++;
            return true;
        }
        return false;
    }

    /**
     * Shows high scores from database.
     */
    public void showHighScoresMenu() {
        runOnUpdateThread(new Runnable() {
            @Override
            public void run() {
                mHighScoresMenu.updateMenu();
                showMenu(mHighScoresMenu);
            }
        });
    }

    /**
     * Calculates score for a level.
     */
    private void calculateScore() {
        // score = 1/10 second time left to the end of the game.
        mLevelScore = ((int) mLevelDate.getTime()) / 100;
        mTotalScore += mLevelScore;
    }

    /**
     * Show menu at the end of the current level.
     */
    public void showNextLevelMenu() {
        runOnUpdateThread(new Runnable() {
            @Override
            public void run() {
                // Status is set before the score is added, and replayLevel relies on NEXT_LEVEL to
                // know the score was added.
                setGameStatus(GameStatus.NEXT_LEVEL);
                calculateScore();
                mNextLevelMenu.updateMenu(mLevelScore, mTotalScore);
                showMenu(mNextLevelMenu);
                AdsAdapter.showInterstitial();
            }
        });
    }

    /**
     * Saves score for the game (modifies the table of records showing the top
     * 3). Only works if the current score is higher than the existing results.
     */
    private void saveTotalScore() {
        // Reads every stored score into a fresh snapshot and sets the flag if the total beats any
        // one of them. An empty table never sets it.
        final Cursor result = MemoryDbManager.fetchArcadeAllItems();
        startManagingCursor(result);
        mScores = new ArrayList<Integer>();
        while (result.moveToNext()) {
            final int score = result.getInt(result
                    .getColumnIndex(MemoryDbAdapter.KEY_SCORE));
            mScores.add(score);
            if (mTotalScore > score) {
                mSavedScore = true;
            }
        }
        // The table is rewritten as the three highest of the stored scores plus the new total, in
        // descending order; a table of fewer than three keeps all it had plus the total.
        if (mSavedScore) {
            // For example, a stored 500, 300, 200 and a total of 350 become 500, 350, 300.
            MemoryDbManager.deleteAllItems();
            final List<Integer> copyScores = new ArrayList<Integer>(mScores);
            copyScores.add(mTotalScore);
            Collections.sort(copyScores, Collections.reverseOrder());
            for (int i = 0; i < MemoryDbAdapter.COUNT_RECORDS && i < copyScores.size(); i++) {
                MemoryDbManager.saveItem(copyScores.get(i));
            }
        }
    }

    /**
     * Returns the previous standings, if the flag is active.
     */
    private void returnTotalScore() {
        // Restores only when this game rewrote the table and the snapshot is not empty, then
        // clears the flag so a second replay does not restore again.
        if (mSavedScore && (mScores.size() != 0)) {
            MemoryDbManager.deleteAllItems();
            for (final Integer integer : mScores) {
                MemoryDbManager.saveItem(integer);
            }
            mSavedScore = false;
        }
    }

    /**
     * Shows menu completing all levels of the game. Set status, calculated and
     * stored results show the menu.
     */
    public void showGameCompleteMenu() {
        runOnUpdateThread(new Runnable() {
            @Override
            public void run() {
                // Status, final level score and saved table are all settled before the menu reads
                // them.
                setGameStatus(GameStatus.COMPLETED);
                calculateScore();
                saveTotalScore();
                mGameCompleteMenu.updateMenu(mLevelScore, mTotalScore);
                showMenu(mGameCompleteMenu);
                AdsAdapter.showInterstitial();
            }
        });
    }

    /**
     * Shows menu failure. Set status, calculated and stored results show the
     * menu.
     */
    public void showGameOverMenu() {
        runOnUpdateThread(new Runnable() {
            @Override
            public void run() {
                // No level score is added on timeout, so the total holds only the levels already
                // finished.
                setGameStatus(GameStatus.GAME_OVER);
                saveTotalScore();
                mGameOverMenu.updateMenu(mTotalScore);
                showMenu(mGameOverMenu);
                AdsAdapter.showInterstitial();
            }
        });
    }

    /**
     * Shows a quit / continue game.
     */
    public void showQuitPlayMenu() {
        runOnUpdateThread(new Runnable() {
            @Override
            public void run() {
                showMenu(mQuitPlayMenu);
            }
        });
    }

    /**
     * Shows the menu specified in the game depending on current status.
     * 
     * @param menu
     *            - a menu to display.
     */
    private void showMenu(final MenuScene menu) {
        // While a level runs, the menu is attached only when mResultListener.checkPairsCount()
        // returns false. Outside the main menu, particle effects are reset before any menu is
        // shown.
        if (!GameStatus.OPENED.equals(getGameStatus())) {
            if (GameStatus.STARTED.equals(getGameStatus())) {
                if (!mResultListener.checkPairsCount()) {
                    ParticleEffect.resetEffects();
                    SceneUtility.attachMenuScene(mMainScene, menu);
                }
            } else {
                ParticleEffect.resetEffects();
                SceneUtility.attachMenuScene(mMainScene, menu);
            }
        } else {
            SceneUtility.attachMenuScene(mMainScene, menu);
        }
    }

    /**
     * Shows more games.
     */
    public void showMoreGames() {
        // Opens the link from the app's resources with an ACTION_VIEW intent.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri
                .parse(getString(R.string.link_more_games))));
    }

    /**
     * Exits from the game.
     */
    public void quitGame() {
        finish();
    }

    /**
     * Resets level for the initial game.
     */
    public void resetGameLevel() {
        // Returns to the first stage and clears the total score; the level score is cleared
        // separately by nextLevel.
        mNextLevel = 0;
        resetTotalScore();
    }

    /**
     * Resets level score.
     */
    public void resetLevelScore() {
        mLevelScore = 0;
    }

    /**
     * Resets total score.
     */
    public void resetTotalScore() {
        mTotalScore = 0;
    }

    /**
     * Updates the text information on the remaining time.
     */
    public void updateLevelDate() {
        // Must run after mLevelDate changes for the new time to show.
        mTextTimeValue.setText(GlobalUtils.formatTime(mLevelDate));
    }

    /**
     * Increases the time level according to set parameters.
     */
    public void increaseLevelDate() {
        // Resetting the timer starts a full new tick interval, so the added time is not cut short
        // by a tick that was already partly elapsed.
        mTimeHandler.reset();
        mLevelDate.setTime(mLevelDate.getTime() + mLevelTimeUp);
    }

    public Scene getMainScene() {
        return mMainScene;
    }

    public GameMenu getGameMenu() {
        return mGameMenu;
    }

    public GameStatus getGameStatus() {
        return mGameStatus;
    }

    public void setGameStatus(final GameStatus gameStatus) {
        mGameStatus = gameStatus;
    }

    public NextLevelMenu getNextLevelMenu() {
        return mNextLevelMenu;
    }

    public PlayMenu getPlayMenu() {
        return mPlayMenu;
    }

    public QuitPlayMenu getQuitPlayMenu() {
        return mQuitPlayMenu;
    }

    @Override
    public void onLoadComplete() {
    }

}
