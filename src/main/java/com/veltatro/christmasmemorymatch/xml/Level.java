/*
 * Holds one level's settings read from XML and builds its cards. LevelLoader fills the fields
 * through the setters and addTop, then calls init(activity, scene) to bind the scene and work out
 * the pair count. create then resets the scene and builds two cards per face texture in shuffled
 * order, and unload frees the cards' resources.
 */
package com.veltatro.christmasmemorymatch.xml;

import com.veltatro.christmasmemorymatch.sprites.Card;
import com.veltatro.christmasmemorymatch.utils.SceneUtility;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.ui.activity.BaseGameActivity;

/**
 * @description Класс Level - логика игровой сцены
 */
public class Level
{
	private int mLevelId;             // номер уровня
	private int mCols;		          // ширина
	private int mRows;		          // высота
	private int mTime;		          // время таймера
	private int mTimeUp;              // прибавляемое время таймеру
	private int mSize;		          // размер камней
	private int mCountPairs;	      // количество прорисованых пар камней
	private String mBack;		      // текстура задней стороны камней
	private Scene mLevelScene;	      // игровая сцена
	private BaseGameActivity mBaseGameActivity;
	private List<String> mTopList;   // список текстур передней стороны камней
	private List<Card> mCards;       // список камней
		
	public Level(int levelId)
	{
		mLevelId = levelId;
		mCols = 0;
		mRows = 0;
		mTime = 0;
		mTimeUp = 0;
		mSize = 0;
		mCountPairs = 0;
		mBack = null;
		mLevelScene = null;
		mTopList = new ArrayList<String>();
		mCards = new ArrayList<Card>();
	}
	
	public void addTop(String top)
	{
	    mTopList.add(top);
	}
	
	public void init(BaseGameActivity baseGameActivity, Scene scene)
	{
		mBaseGameActivity = baseGameActivity;
		mLevelScene = scene;
        mLevelScene.setBackgroundEnabled(false);
        // Integer division drops an odd cell: 5 columns by 3 rows give 15 / 2 = 7 pairs, which is
        // 14 cards.
        mCountPairs = (mCols * mRows) / 2;
	    mLevelScene.reset();
	    mLevelScene.detachChildren();
	}
	
	/**
	 * initialise cards
	 */
	private void init()
	{
		// mTopList needs at least mCountPairs entries. Each face goes to exactly two cards that
		// share the same index, and that shared index is what makes them a pair.
		for(int index = 0; index < mCountPairs; index++)
		{
			addCard(mBaseGameActivity, mTopList.get(index), index);
			addCard(mBaseGameActivity, mTopList.get(index), index);
		}
		// Shuffling after both copies are added scatters each pair across the list.
		Collections.shuffle(mCards);
	}
	
	/**
	 * creates entity of cards
	 * @param baseGameActivity - Base Game Activity
	 * @param top - top side of card	
	 * @param index -position in the list
	 */
	private void addCard(BaseGameActivity baseGameActivity, String top, int index)
	{
		Card card = Card.initInstance(baseGameActivity, mSize, top, mBack, index);
		mCards.add(card);
	}
	
	/**
	 * creates game
	 */
	public void create()
	{
	    // reset runs first, so cards from an earlier round are reset and dropped before new ones
	    // are added; without it mCards would keep growing.
	    reset();
		init();
	}
	
	/**
	 * resets scene
	 */
	public void reset()
	{
		SceneUtility.clearChildScene(mLevelScene);
        mLevelScene.clearTouchAreas();
        mLevelScene.clearUpdateHandlers();
        mLevelScene.reset();
        
        // On the first create the list is empty and only the scene is cleared.
        if(mCards.isEmpty() == false)
        {
           for(Card card : mCards)
              card.reset();
           
           // Clearing after each card is reset leaves mCards empty for the next init.
           mCards.clear();
        }
	}
	
	/**
	 * frees resourses
	 */
	public void unload()
	{
		// Frees the cards' resources but keeps them in mCards; a later reset removes them.
		if(mCards.isEmpty() == false)
		{
		    for(Card card : mCards)
		    	card.freeResources();
		}
	}
	
	public String getBack() 
	{
		return mBack;
	}

	public List<Card> getCards() 
	{
		return mCards;
	}

	public int getCols() 
	{
		return mCols;
	}

	public int getCountPairs() 
	{
		return mCountPairs;
	}

	public int getLevelId() 
	{
		return mLevelId;
	}

	public int getRows() 
	{
		return mRows;
	}

	public Scene getScene()
	{
		return mLevelScene;
	}

	public int getSize()
	{
		return mSize;
	}

	public int getTime() 
	{
		return mTime;
	}

	public int getTimeUp() 
	{
		return mTimeUp;
	}

	public List<String> getTopList()
	{
		return mTopList;
	}

	public void setBack(String back) 
	{
		mBack = back;
	}

	public void setCards(List<Card> cards)
	{
		mCards = cards;
	}

	public void setCols(int cols)
	{
		mCols = cols;
	}

	public void setLevelId(int levelId) 
	{
		mLevelId = levelId;
	}

	public void setRows(int rows)
	{
		mRows = rows;
	}

	public void setSize(int size) 
	{
		mSize = size;
	}

	public void setTime(int time) 
	{
		mTime = time;
	}

	public void setTimeUp(int timeUp) 
	{
		mTimeUp = timeUp;
	}

	public void setTopList(List<String> top)
	{
		mTopList = top;
	}
}
