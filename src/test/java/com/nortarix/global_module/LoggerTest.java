/*
 * Robolectric tests of the Logger switch: with logging off, the logging and toast helpers write
 * nothing to the log or screen except LogMessage given true as its last argument. With logging on,
 * tags or messages carry the QA prefix, format arguments are applied and toasts appear.
 */
package com.nortarix.global_module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoggerTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void nothingIsWrittenWhileLoggingIsOff() {
        Logger.setJavaLogFlagEnable(false);
        Logger.logmsg("Tag", "message");
        Logger.logmsg("Tag", "%d", 1);
        Logger.logMsg(context, "Tag", "message");
        Logger.LogMessage("Tag", "unasked", false);
        Logger.showToast(context, "toast");

        // Checking with endsWith also catches entries whose tag got the prefix.
        assertTrue(ShadowLog.getLogs().stream().noneMatch(log -> log.tag.endsWith("Tag")));
        assertNull(ShadowToast.getLatestToast());

        Logger.LogMessage("Tag", "asked", true);
        // A true last argument writes even while logging is off, and does so under the bare tag.
        assertEquals("asked", ShadowLog.getLogsForTag("Tag").get(0).msg);
    }

    @Test
    public void loggingOnPrefixesTagOrMessage() {
        Logger.setJavaLogFlagEnable(true);
        Logger.logmsg("Tag", "message");
        Logger.logmsg("Tag", "%s has %d", "level", 3);
        Logger.logMsg(context, "Tag", "message");
        Logger.showToast(context, "toast");

        // logmsg puts the prefix on the tag, while the context overload logMsg below keeps the tag
        // and puts the prefix on the message.
        assertEquals("message", ShadowLog.getLogsForTag("IlyonQaLogs>>>>Tag").get(0).msg);
        // The format arguments are applied, so "%s has %d" with level and 3 becomes level has 3.
        assertEquals("level has 3", ShadowLog.getLogsForTag("IlyonQaLogs>>>>Tag").get(1).msg);
        assertEquals("IlyonQaLogs>>>>message", ShadowLog.getLogsForTag("Tag").get(0).msg);
        assertEquals("toast", ShadowToast.getTextOfLatestToast());
    }
}
