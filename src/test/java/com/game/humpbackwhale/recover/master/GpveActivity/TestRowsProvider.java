/*
 * Serves the rows that tests register, keyed by the URI's authority: register() builds a
 * MatrixCursor and creates this provider under that authority, and query() hands the cursor back.
 * loaded() starts a search screen and waits until its recover button becomes fully opaque, which
 * marks the end of loading. It then lays the list out so tests can reach the view holders.
 */
package com.game.humpbackwhale.recover.master.GpveActivity;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;

import java.util.HashMap;
import java.util.Map;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * Test provider for the sms, call_log and com.android.contacts authorities: a query answers the
 * rows the test gave for the uri's authority. Also starts a search screen and waits for its load.
 */
public class TestRowsProvider extends ContentProvider {
    /**
     * Static and shared by every test. Registering an authority again replaces its cursor. The
     * same cursor object is returned by each query.
     */
    private static final Map<String, MatrixCursor> ROWS = new HashMap<>();

    static void register(String authority, String[] columns, Object[]... rows) {
        MatrixCursor cursor = new MatrixCursor(columns);
        for (Object[] row : rows) {
            cursor.addRow(row);
        }
        ROWS.put(authority, cursor);
        // Creating the provider under the given authority makes content queries for that authority
        // reach this class.
        Robolectric.buildContentProvider(TestRowsProvider.class).create(authority);
    }

    /** Starts the screen and waits (bounded) until its presenter has shown the loaded sections. */
    static <T extends GpveAbstractSearchActivity> T loaded(Class<T> screen) throws InterruptedException {
        T activity = Robolectric.buildActivity(screen).setup().get();
        // Polls for at most 500 × 10 ms. If the alpha never reaches 1, the method still returns,
        // and the caller's assertions fail instead.
        for (int i = 0; i < 500 && activity.reRecove_gpve.getAlpha() != 1f; i++) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idle();
        }
        layout(activity.rc_list_gpve);
        return activity;
    }

    static void layout(RecyclerView list) {
        // A height of 4000 pixels leaves room for every row the tests register, so each position
        // has a view holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Projection, selection and sort order are ignored, so rows must be registered in the
        // order the screen expects. An authority that was never registered returns null.
        return ROWS.get(uri.getAuthority());
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
