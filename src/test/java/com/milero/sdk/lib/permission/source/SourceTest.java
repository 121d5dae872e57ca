/*
 * Robolectric tests for the two permission Source wrappers, checking that each answers getContext,
 * the rationale query and activity starts through what it wraps. ContextSource is tried with an
 * activity and then with the application, which cannot take a result back; FragmentSource is tried
 * with a fragment attached to an activity. The rationale answers come from the shadow package
 * manager, set in each test.
 */
package com.milero.sdk.lib.permission.source;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Fragment;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SourceTest {

    private static final String CAMERA = Manifest.permission.CAMERA;

    /**
     * Fields are built per test, since JUnit makes a new instance for each test method.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void contextSourceActsThroughItsContext() {
        // Only CAMERA is set to show a rationale, so READ_CONTACTS answers false later.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(CAMERA, true);
        Source source = new ContextSource(activity);
        assertSame(activity, source.getContext());
        assertTrue(source.isShowRationalePermission(CAMERA));
        source.startActivity(new Intent("one"));
        assertEquals("one", shadowOf(activity).getNextStartedActivity().getAction());
        // From an activity the request code 7 is kept on the for-result record.
        source.startActivityForResult(new Intent("two"), 7);
        assertEquals(7, shadowOf(activity).getNextStartedActivityForResult().requestCode);

        // Not an activity: a new task, and no result.
        source = new ContextSource(app);
        assertTrue(source.isShowRationalePermission(CAMERA));
        assertFalse(source.isShowRationalePermission(Manifest.permission.READ_CONTACTS));
        source.startActivityForResult(new Intent("three"), 8);
        // The start is read from the application's plain started list, not a for-result list; the
        // flag is tested with a mask because other flag bits may also be set.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals("three", started.getAction());
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void fragmentSourceActsThroughItsFragment() {
        Fragment fragment = new Fragment();
        // commitNow attaches the fragment before the next line, so getContext already returns the
        // host activity.
        activity.getFragmentManager().beginTransaction().add(fragment, "source").commitNow();
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(CAMERA, true);
        Source source = new FragmentSource(fragment);
        assertSame(activity, source.getContext());
        assertTrue(source.isShowRationalePermission(CAMERA));
        source.startActivity(new Intent("one"));
        assertEquals("one", shadowOf(activity).getNextStartedActivity().getAction());
        source.startActivityForResult(new Intent("two"), 7);
        // The fragment's for-result start is recorded on its host activity, where it is read back.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("two", started.intent.getAction());
    }
}
