/*
 * Handles a chain of nested child scenes by recursion. Scenes are attached at the deepest child,
 * the whole chain can be cleared from the bottom up, and a search checks the descendants of a
 * scene.
 */
package com.veltatro.christmasmemorymatch.utils;

import org.anddev.andengine.entity.scene.Scene;

public class SceneUtility {

	/**
	 * Walks down the chain and attaches scene below the last child, modal for update and touch. It
	 * attaches nothing if scene equals a scene met on the way.
	 */
	public static void attachMenuScene(Scene template, Scene scene) {
		if (!template.equals(scene)) {
			if (template.hasChildScene()) {
				attachMenuScene(template.getChildScene(), scene);
			} else {
				template.setChildScene(scene, false, true, true);
			}
		}
	}

	/**
	 * Same walk as attachMenuScene, but the attached scene is modal only for touch, so the scenes
	 * above keep updating.
	 */
	public static void attachChildScene(Scene template, Scene scene) {
		if (!template.equals(scene)) {
			if (template.hasChildScene()) {
				attachChildScene(template.getChildScene(), scene);
			} else {
				template.setChildScene(scene, false, false, true);
			}
		}
	}

	/**
	 * Clears the deepest link first, then each parent's link on the way back up.
	 */
	public static void clearChildScene(Scene template) {
		if (template.hasChildScene()) {
			clearChildScene(template.getChildScene());
			template.clearChildScene();
		}
	}

	/**
	 * Looks only at descendants: a scene that equals template itself gives false.
	 */
	public static boolean hasChildScene(Scene template, Scene scene) {
		if (template.hasChildScene()) {
			Scene childScene = template.getChildScene();
			return childScene.equals(scene) || hasChildScene(childScene, scene);
		}
		return false;
	}
}
