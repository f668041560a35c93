package com.garmefen.draft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;


import com.garmefen.draft.application.SmartApplication;
import com.garmefen.draft.config.ProcessConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The start: the application named in the manifest fills Env from res/values. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void applicationReadsTheSettings() {
        assertEquals(SmartApplication.class, RuntimeEnvironment.getApplication().getClass());
        assertEquals("http://127.0.0.1:8931", ProcessConfig.env.API_DOMAIN);
        assertEquals("http://127.0.0.1:8931", ProcessConfig.env.PAY_DOMAIN);
        assertFalse(ProcessConfig.env.IsDev);
        assertFalse(ProcessConfig.env.GoogleVersion);
    }
}
