/*
 * Tests for choosing quotes from the bundled database, through the filtered quotes list and
 * through the authors tab. openTab goes from the canvas through AddingQuotes to DisplayQuotes,
 * reads the chosen tab's intent and starts that activity itself, keeping AddingQuotes' controller
 * so that a picked quote can be delivered back. rows and type read the list and wait for its
 * asynchronous filter. Another test breaks the first database copy and checks that the next start
 * retries it.
 */
package com.dorsalia.phototext;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.res.AssetManager;
import android.os.SystemClock;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Quotes from the bundled database, by list and by author. Robolectric's TabHost keeps
 * the tabs' intents without starting them, so the tests start each tab's activity from its
 * intent; and the host's ActivityThread lacks the SDK sandbox check that LocalActivityManager
 * runs, which NoSandbox answers as Android does for an app's own activities.
 */
@Config(shadows = QuotesTest.NoSandbox.class)
public class QuotesTest extends AppTest {

    /**
     * Stands in for a class outside the public SDK; returning false for every intent lets
     * LocalActivityManager start the group's child activities.
     */
    @Implements(className = "android.app.sdksandbox.sandboxactivity.SdkSandboxActivityAuthority", isInAndroidSdk = false)
    public static class NoSandbox {
        /**
         * Any intent is answered false, whatever the context.
         */
        @Implementation
        protected static boolean isSdkSandboxActivityIntent(Context context, Intent intent) {
            return false;
        }
    }

    /**
     * Kept so the quote chosen later can be sent back to this same activity through newIntent.
     */
    ActivityController<AddingQuotes> addingController;

    /** The activity of a DisplayQuotes tab, started from the tab's intent as the tab host would. */
    <T extends Activity> T openTab(String tag, Class<T> type) {
        MainActivity main = startOnCanvas();
        // A double tap on the canvas image starts AddingQuotes.
        doubleTap(main.findViewById(R.id.imageView));
        addingController = Robolectric.buildActivity(AddingQuotes.class, shadowOf(main).getNextStartedActivity()).setup();
        addingController.get().findViewById(R.id.btn_editText_quotes).performClick();
        DisplayQuotes display = follow(addingController.get(), DisplayQuotes.class);
        // The tab's content is an intent, not a started activity, so the test starts the activity
        // itself after checking that the class matches.
        Intent intent = shadowOf(shadowOf(display.getTabHost()).getSpecByTag(tag)).getContentAsIntent();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static List<String> rows(ListView list) {
        List<String> rows = new ArrayList<String>();
        for (int i = 0; i < list.getAdapter().getCount(); i++)
            rows.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.txtView)).getText().toString());
        return rows;
    }

    /** Types into a filter field and waits for the list's background filtering to finish. */
    static List<String> type(EditText field, ListView list, String text) throws InterruptedException {
        List<String> before = rows(list);
        field.setText(text);
        // Polls at most 100 times, 20 ms apart, until the rows change; if a filter leaves the rows
        // unchanged, it returns the same rows after about 2 s.
        for (int i = 0; i < 100 && rows(list).equals(before); i++) {
            SystemClock.sleep(20);
            idle();
        }
        return rows(list);
    }

    static void tap(ListView list, int position) {
        // Passes the row's view and uses the position as the id.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    @Test
    public void quoteFromTheListGoesIntoTheText() throws Exception {
        QuotesActivity quotes = openTab("0", QuotesActivity.class);
        ListView list = (ListView) quotes.findViewById(R.id.listQuotes);
        // The bundled database holds 8 quotes.
        assertEquals(8, rows(list).size());

        List<String> found = type((EditText) quotes.findViewById(R.id.quotesEditText), list, "sea");
        assertEquals(1, found.size());
        assertEquals("The sea does not hurry, yet it reaches every shore.", found.get(0));
        assertEquals(0, type((EditText) quotes.findViewById(R.id.quotesEditText), list, "zzz").size());
        // Filtering by "Kindness" puts that quote at row 0 for the tap below.
        type((EditText) quotes.findViewById(R.id.quotesEditText), list, "Kindness");

        tap(list, 0);
        ShowSelectedQuotesActvity selected = follow(quotes, ShowSelectedQuotesActvity.class);
        assertEquals("Kindness costs nothing and shines in every light.",
                ((TextView) selected.findViewById(R.id.selectedQuoteTxtView)).getText().toString());
        selected.findViewById(R.id.btnOk).performClick();
        Intent back = shadowOf(selected).getNextStartedActivity();
        assertEquals(AddingQuotes.class.getName(), back.getComponent().getClassName());
        // CLEAR_TOP brings back the existing AddingQuotes, so the intent goes to its onNewIntent
        // rather than to a new instance.
        assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        addingController.newIntent(back);
        assertEquals("Kindness costs nothing and shines in every light.",
                ((EditText) addingController.get().findViewById(R.id.editText)).getText().toString());
    }

    @Test
    public void aFailedDatabaseCopyIsTriedAgainOnTheNextStart() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Assets that lack the database's chunks, as when one is missing.
        Context noChunks = new ContextWrapper(app) {
            @Override
            public AssetManager getAssets() {
                // An empty AssetManager has none of the database's chunks, so the copy fails with
                // IOException.
                return new AssetManager();
            }
        };
        try {
            DBhelper.getDatabase(noChunks).createDatabase();
        } catch (IOException expected) {
        }
        // A failed copy leaves no database file behind, so the next start copies again.
        assertFalse(app.getDatabasePath("quotedatabase").exists());

        // Clears the cached helper so that the next getDatabase builds one from the real assets.
        DBhelper.instance = null;
        QuotesActivity quotes = openTab("0", QuotesActivity.class);
        assertEquals(8, rows((ListView) quotes.findViewById(R.id.listQuotes)).size());
    }

    @Test
    public void cancelReturnsToTheList() {
        ShowSelectedQuotesActvity selected = Robolectric.buildActivity(ShowSelectedQuotesActvity.class,
                new Intent().putExtra("quote", "Some words")).setup().get();
        selected.findViewById(R.id.btnCancel).performClick();
        assertTrue(selected.isFinishing());
    }

    @Test
    public void authorsTabListsEachAuthorAndTheirQuotes() throws Exception {
        TabGroup2Activity group = openTab("1", TabGroup2Activity.class);
        // The group registers its first child under the id "AuthorsActivity".
        Activity authors = group.getLocalActivityManager().getActivity("AuthorsActivity");
        // LocalActivityManager hands the group in as the parent; Robolectric's activity shadow keeps its own.
        shadowOf(authors).setParent(group);
        ListView list = (ListView) authors.findViewById(R.id.listQuotes);
        // 4 authors; the lowercase "holt" matches "Mira Holt", so the author filter ignores case.
        assertEquals(4, rows(list).size());
        List<String> found = type((EditText) authors.findViewById(R.id.quotesEditText), list, "holt");
        assertEquals(1, found.size());
        assertEquals("Mira Holt", found.get(0));

        tap(list, 0);
        AuthorQuotesActivity quotes = (AuthorQuotesActivity) group.getLocalActivityManager().getActivity("AuthorQuotesActivity");
        assertNotNull(quotes);
        View content = group.findViewById(android.R.id.content);
        // The author's quotes activity is shown inside the group's content view instead of a
        // window of its own.
        assertSame(content, quotes.getWindow().getDecorView().getParent());
        ListView quoteList = (ListView) quotes.findViewById(R.id.listAuthorQuotes);
        assertEquals(3, rows(quoteList).size());
        tap(quoteList, 1);
        // Tapping a quote starts the selected-quote screen with that row's text as the "quote"
        // extra.
        assertEquals(rows(quoteList).get(1), shadowOf(quotes).getNextStartedActivity().getStringExtra("quote"));

        // The first back destroys the author's quotes and shows the authors list in the group
        // again; the second finishes the group.
        group.onBackPressed();
        assertTrue(quotes.isDestroyed());
        assertSame(content, authors.getWindow().getDecorView().getParent());
        group.onBackPressed();
        assertTrue(group.isFinishing());
    }
}
