/*
 * Runs MainActivity under Robolectric with the sample apps installed and checks the listed apps,
 * row checking, search, sorting and its persistence, and uninstall requests. start gives each test
 * a fully set-up activity; rows idles the main looper first, so the list exists even when an ad
 * holds it back. row reads a child of the list by its place, so it is meaningful only after rows
 * has laid the list out.
 */
package kr.co.pridera.uninstall.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;
import java.util.List;

import kr.co.pridera.uninstall.MainApplication;
import kr.co.pridera.uninstall.R;
import kr.co.pridera.uninstall.SampleApps;
import kr.co.pridera.uninstall.adapter.MainListAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity activity;

    @Before
    public void start() throws Exception {
        SampleApps.installSamples();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** The rows of the list but the app's own, whose package file the host makes. */
    private static List<String> rows(MainActivity activity) {
        List<String> rows = SampleApps.rows(activity);
        // Matched by the label followed by the space that rows puts before the size.
        rows.removeIf(row -> row.startsWith("Uninstall "));
        return rows;
    }

    private View row(int position) {
        return ((RecyclerView) activity.findViewById(R.id.rcv_list)).getChildAt(position);
    }

    private String checkedCount() {
        return ((TextView) activity.findViewById(R.id.txtv_count)).getText().toString();
    }

    @Test
    public void startInjectsTheActivityAndListsTheUserApps() {
        assertSame(activity.getApplication(), MainApplication.instance);
        // The component built for the activity must implement the entry point generated for
        // MainActivity.
        assertTrue(activity.generatedComponent() instanceof MainActivityEntryPoint);
        // Name order puts capitals first, so Calculator and Notes come before atlas. Sizes are
        // formatted: 1536 bytes gives 1.5 KB, 700 gives 700 B, 3 × 1024 × 1024 gives 3 MB; System
        // UI is left out by its FLAG_SYSTEM.
        assertEquals(Arrays.asList("Calculator 1.5 KB", "Notes 700 B", "atlas 3 MB"), rows(activity));
        // Zero bytes is a bare 0, without a unit.
        assertEquals("0", MainListAdapter.Companion.formatSize(0));
    }

    @Test
    public void tappingARowOrItsBoxTogglesTheCheck() {
        rows(activity);
        // Tapping the row checks its box, tints it with alphaPrivate and updates the count line.
        row(0).performClick();
        assertTrue(((CheckBox) row(0).findViewById(R.id.chk_choise)).isChecked());
        assertEquals(activity.getColor(R.color.alphaPrivate), ((ColorDrawable) row(0).getBackground()).getColor());
        assertEquals("1 checked", checkedCount());

        // Tapping the box itself unchecks it and turns the row white again.
        row(0).findViewById(R.id.chk_choise).performClick();
        assertEquals(Color.WHITE, ((ColorDrawable) row(0).getBackground()).getColor());
        assertEquals("0 checked", checkedCount());
    }

    @Test
    public void searchFiltersByTitleIgnoringCase() {
        EditText search = activity.findViewById(R.id.edt_search);
        // Calculator and atlas both contain at whatever the case; Notes does not.
        search.setText("AT");
        assertEquals(Arrays.asList("Calculator 1.5 KB", "atlas 3 MB"), rows(activity));
        search.setText("");
        assertEquals(3, rows(activity).size());
    }

    @Test
    public void sortOrderIsAppliedAndKeptForTheNextStart() {
        Spinner sort = activity.findViewById(R.id.spn_sort);
        sort.setSelection(4); // install time, oldest first
        // Install times 1000, 2000 and 3000 give atlas, Notes, Calculator.
        assertEquals(Arrays.asList("atlas 3 MB", "Notes 700 B", "Calculator 1.5 KB"), rows(activity));
        sort.setSelection(3); // size, largest first
        List<String> bySize = rows(activity);
        assertEquals(Arrays.asList("atlas 3 MB", "Calculator 1.5 KB", "Notes 700 B"), bySize);
        EditText search = activity.findViewById(R.id.edt_search);
        search.setText("AT");
        // Filtering keeps the chosen size order.
        assertEquals(Arrays.asList("atlas 3 MB", "Calculator 1.5 KB"), rows(activity));
        search.setText("");
        // Clearing the filter brings back every row, still in size order.
        assertEquals(bySize, rows(activity));

        // The new activity reads the stored sort code, so its rows and its control both show
        // largest first at position 3.
        MainActivity next = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(bySize, rows(next));
        assertEquals(3, ((Spinner) next.findViewById(R.id.spn_sort)).getSelectedItemPosition());
    }

    @Test
    public void uninstallRequestsEachCheckedApp() {
        View uninstall = activity.findViewById(R.id.btn_uninstall);
        // Nothing is checked yet, so the click starts no activity.
        uninstall.performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());

        rows(activity);
        // The own app's row counts among the children, so default name order puts Calculator at 0,
        // Notes at 1, the own app at 2 and atlas at 3; these check Notes and atlas.
        row(1).performClick();
        row(3).performClick();
        uninstall.performClick();
        // The host hands the requests back last first.
        for (String packageName : Arrays.asList("com.example.atlas", "com.example.notes")) {
            Intent request = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_DELETE, request.getAction());
            assertEquals("package:" + packageName, request.getDataString());
        }
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
