package com.zenveria.seven.app;

import com.zenveria.seven.ProcessEnd;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.content.Context;
import com.zenveria.seven.core.utils.TimeProvider;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SevenApplicationTest {

    @After
    public void stopKoin() throws ReflectiveOperationException {
        ProcessEnd.now();
    }

    @Test
    public void startsFromTheManifestWithKoin() {
        Application app = RuntimeEnvironment.getApplication();
        assertSame(SevenApplication.class, app.getClass());
        assertSame(app, SevenApplication.getAppContext());
        assertSame(app, KoinJavaComponent.get(Context.class));
        assertNotNull(KoinJavaComponent.get(TimeProvider.class));
    }
}
