package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.WindowManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class TdgaActivityTest {
    private ActivityController<TdgaActivity> controller;

    @Before
    public void launch() {
        TdgaActivity.tdga_account = null;
        controller = Robolectric.buildActivity(TdgaActivity.class).setup();
    }

    /** What the TalkingData stand-in logged, oldest first. */
    static List<String> reported() {
        List<String> lines = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("TalkingData")) {
            lines.add(item.msg);
        }
        return lines;
    }

    @Test
    public void launchKeepsScreenOnAndReportsInitResumeThenPause() {
        TdgaActivity activity = controller.get();
        assertSame(activity, TdgaActivity.TAI);
        assertTrue((activity.getWindow().getAttributes().flags
                & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        controller.pause();
        assertEquals(List.of("init [org.cocos2dx.cpp, YOUR_TALKINGDATA_APP_ID, yyb]",
                "onResume [TdgaActivity]", "onPause [TdgaActivity]"), reported());
    }
}
