/*
 * Stand-in for the Unity engine's player class (the engine is not part of this project). It holds
 * only the static Activity that the engine sets for the game and that the plug-in reads.
 */
package com.unity3d.player;

import android.app.Activity;

public class UnityPlayer {
    public static Activity currentActivity;
}
