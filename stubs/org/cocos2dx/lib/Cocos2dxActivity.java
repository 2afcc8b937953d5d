/*
 * Stand-in for the cocos2d-x engine's activity, which is not part of this project: a plain
 * Activity, so that TdgaActivity builds and starts. It renders nothing and loads no native code.
 */
package org.cocos2dx.lib;

import android.app.Activity;

public class Cocos2dxActivity extends Activity {
}
